// Stand-in for the platform class that the module runs in: the configured columns of a table and
// the order that it is sorted in.
package atg.service.util;

import atg.nucleus.GenericService;

/**
 * Table columns ("heading=property" entries) and a sort string ("+property,-property").
 */
public class TableInfo extends GenericService {

  Column[] mTableColumns = new Column[0];
  String mSortString = "";

  /**
   * Sets the columns from "heading=property" entries.
   */
  public void setColumns(String[] pColumns) {
    Column[] columns = new Column[pColumns.length];
    for (int i = 0; i < pColumns.length; i++) {
      int eq = pColumns[i].indexOf('=');
      String heading = eq < 0 ? pColumns[i] : pColumns[i].substring(0, eq);
      columns[i] = new Column(heading.trim(), pColumns[i].substring(eq + 1).trim());
    }
    mTableColumns = columns;
  }

  /**
   * Returns the columns.
   */
  public Column[] getTableColumns() {
    return mTableColumns;
  }

  /**
   * Sets the sort string, such as "+price,-displayName".
   */
  public void setSortString(String pSortString) {
    mSortString = pSortString == null ? "" : pSortString;
  }

  /**
   * Returns the sort string.
   */
  public String getSortString() {
    return mSortString;
  }

  /**
   * Returns the first entry of the sort string.
   */
  public String getPrimarySortString() {
    int comma = mSortString.indexOf(',');
    return (comma < 0 ? mSortString : mSortString.substring(0, comma)).trim();
  }

  /**
   * One column: its heading and the property that it shows.
   */
  public static class Column {

    String mHeading;
    String mProperty;

    public Column(String pHeading, String pProperty) {
      mHeading = pHeading;
      mProperty = pProperty;
    }

    /**
     * Returns the heading.
     */
    public String getHeading() {
      return mHeading;
    }

    /**
     * Returns the property shown in the column.
     */
    public String getProperty() {
      return mProperty;
    }
  }
}
