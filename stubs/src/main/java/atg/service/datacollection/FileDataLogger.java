// Stand-in for the platform class that the module runs in: a data logger that writes each data
// item it receives as one line of a text file.
package atg.service.datacollection;

import atg.beans.DynamicBeans;
import atg.nucleus.GenericService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Appends a line per data item to logFileName: the values of the fields (property paths of the
 * item, such as "submitOrder.orderId"), separated by tabs; the item's text if no field is named.
 */
public class FileDataLogger extends GenericService implements DataListener {

  String mLogFileName;

  /**
   * Returns the path of the file that the lines are appended to.
   */
  public String getLogFileName() {
    return mLogFileName;
  }

  /**
   * Sets the path of the file that the lines are appended to; its directory is made if missing.
   */
  public void setLogFileName(String pLogFileName) {
    mLogFileName = pLogFileName;
  }

  String[] mFields = new String[0];

  /**
   * Returns the property paths of an item that make its line.
   */
  public String[] getFields() {
    return mFields;
  }

  /**
   * Sets the property paths of an item that make its line.
   */
  public void setFields(String[] pFields) {
    mFields = pFields == null ? new String[0] : pFields;
  }

  /**
   * Writes the item's line to the file.
   */
  public synchronized void addDataItem(Object pDataItem) {
    StringBuilder line = new StringBuilder();
    if (mFields.length == 0)
      line.append(pDataItem);
    for (int i = 0; i < mFields.length; i++) {
      if (i > 0)
        line.append('\t');
      line.append(fieldValue(pDataItem, mFields[i]));
    }
    File file = new File(mLogFileName);
    if (file.getAbsoluteFile().getParentFile() != null)
      file.getAbsoluteFile().getParentFile().mkdirs();
    try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
      out.write(line.append('\n').toString());
    }
    catch (IOException exc) {
      if (isLoggingError())
        logError("Cannot write to " + mLogFileName, exc);
    }
  }

  /**
   * Returns the text of the item's value at the property path; empty if it is null or unreadable.
   */
  String fieldValue(Object pDataItem, String pField) {
    try {
      Object value = DynamicBeans.getSubPropertyValue(pDataItem, pField);
      return value == null ? "" : value.toString();
    }
    catch (Exception exc) {
      if (isLoggingError())
        logError("Cannot read " + pField + " of " + pDataItem, exc);
      return "";
    }
  }
}
