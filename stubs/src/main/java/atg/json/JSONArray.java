// Stand-in for the platform class that the module runs in: a JSON array.
package atg.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array of values, in order.
 */
public class JSONArray implements Iterable<Object> {

  List<Object> mValues = new ArrayList<Object>();

  /**
   * Appends a value.
   */
  public boolean add(Object pValue) {
    return mValues.add(pValue);
  }

  public Iterator<Object> iterator() {
    return mValues.iterator();
  }

  /**
   * Returns the JSON text of the array.
   */
  public String toString() {
    return JSONObject.toElement(this).toString();
  }
}
