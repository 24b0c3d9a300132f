/*
 * Stand-in for the platform's SQL repository table: the name of a table an
 * item descriptor's definition gives (table attribute), for SQL that runs
 * beside the in-memory repository.
 */
package atg.adapter.gsa;

public class Table {

  String mName;

  public Table(String pName) {
    mName = pName;
  }

  /** Returns the table name. */
  public String getName() {
    return mName;
  }
}
