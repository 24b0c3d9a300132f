/*
 * Stand-in for the platform's SQL repository property descriptor: a plain
 * property of the in-memory GSARepository.
 */
package atg.adapter.gsa;

import atg.repository.RepositoryPropertyDescriptor;

public class GSAPropertyDescriptor extends RepositoryPropertyDescriptor {

  public GSAPropertyDescriptor() {
    super();
  }

  String[] mColumnNames;

  /** Returns the columns the definition names (the property's name when none). */
  public String[] getColumnNames() {
    return mColumnNames != null ? mColumnNames : new String[] { getName() };
  }

  /** Sets the column names. */
  public void setColumnNames(String[] pColumnNames) {
    mColumnNames = pColumnNames;
  }
}
