// Stand-in for the platform class that the module runs in: a JSON object. Text is read and
// written by Gson.
package atg.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: named values, which are strings, numbers, booleans, null, JSONObjects and
 * JSONArrays.
 */
public class JSONObject {

  Map<String, Object> mValues = new LinkedHashMap<String, Object>();

  public JSONObject() {
  }

  /**
   * Reads a JSON object from its text.
   */
  public JSONObject(String pText) throws JSONException {
    try {
      JsonElement element = JsonParser.parseString(pText);
      if (!element.isJsonObject())
        throw new JSONException("Not a JSON object: " + pText);
      mValues = ((JSONObject)fromElement(element)).mValues;
    }
    catch (JsonParseException exc) {
      throw new JSONException(exc);
    }
  }

  /**
   * Sets the named value.
   */
  public JSONObject put(String pName, Object pValue) throws JSONException {
    if (pName == null)
      throw new JSONException("Null key");
    mValues.put(pName, pValue);
    return this;
  }

  /**
   * Returns the named value; a missing name throws.
   */
  public Object get(String pName) throws JSONException {
    if (!mValues.containsKey(pName))
      throw new JSONException("No value for " + pName);
    return mValues.get(pName);
  }

  /**
   * Returns the named object.
   */
  public JSONObject getJSONObject(String pName) throws JSONException {
    Object value = get(pName);
    if (!(value instanceof JSONObject))
      throw new JSONException(pName + " is not a JSON object");
    return (JSONObject)value;
  }

  /**
   * Returns the named array.
   */
  public JSONArray getJSONArray(String pName) throws JSONException {
    Object value = get(pName);
    if (!(value instanceof JSONArray))
      throw new JSONException(pName + " is not a JSON array");
    return (JSONArray)value;
  }

  /**
   * Returns the named value as a string.
   */
  public String getString(String pName) throws JSONException {
    Object value = get(pName);
    return value == null ? null : value.toString();
  }

  /**
   * Returns the named number, or a string that holds one, as a long.
   */
  public long getLong(String pName) throws JSONException {
    Object value = get(pName);
    if (value instanceof Number)
      return ((Number)value).longValue();
    try {
      return (long)Double.parseDouble(String.valueOf(value));
    }
    catch (NumberFormatException exc) {
      throw new JSONException(pName + " is not a number");
    }
  }

  /**
   * Returns the JSON text of the object.
   */
  public String toString() {
    return toElement(this).toString();
  }

  /**
   * Returns the value of a Gson element: JSONObject, JSONArray, String, Number, Boolean or null.
   */
  static Object fromElement(JsonElement pElement) {
    if (pElement == null || pElement.isJsonNull())
      return null;
    if (pElement.isJsonObject()) {
      JSONObject object = new JSONObject();
      for (Map.Entry<String, JsonElement> entry : pElement.getAsJsonObject().entrySet())
        object.mValues.put(entry.getKey(), fromElement(entry.getValue()));
      return object;
    }
    if (pElement.isJsonArray()) {
      JSONArray array = new JSONArray();
      for (JsonElement element : pElement.getAsJsonArray())
        array.add(fromElement(element));
      return array;
    }
    JsonPrimitive primitive = pElement.getAsJsonPrimitive();
    if (primitive.isBoolean())
      return Boolean.valueOf(primitive.getAsBoolean());
    if (primitive.isNumber()) {
      String text = primitive.getAsString();
      if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0)
        return Long.valueOf(primitive.getAsLong());
      return Double.valueOf(primitive.getAsDouble());
    }
    return primitive.getAsString();
  }

  /**
   * Returns the Gson element of a value; other objects are written as their strings.
   */
  static JsonElement toElement(Object pValue) {
    if (pValue == null)
      return JsonNull.INSTANCE;
    if (pValue instanceof JSONObject) {
      JsonObject object = new JsonObject();
      for (Map.Entry<String, Object> entry : ((JSONObject)pValue).mValues.entrySet())
        object.add(entry.getKey(), toElement(entry.getValue()));
      return object;
    }
    if (pValue instanceof JSONArray) {
      JsonArray array = new JsonArray();
      for (Iterator it = ((JSONArray)pValue).iterator(); it.hasNext();)
        array.add(toElement(it.next()));
      return array;
    }
    if (pValue instanceof Number)
      return new JsonPrimitive((Number)pValue);
    if (pValue instanceof Boolean)
      return new JsonPrimitive((Boolean)pValue);
    return new JsonPrimitive(pValue.toString());
  }
}
