/*
 * Stand-in for the platform's switching data source event: tells listeners
 * of a step in switching a data source (the type).
 */
package atg.service.jdbc;

import java.util.EventObject;

public class SwitchingDataSourceEvent extends EventObject {

  int mType;

  public SwitchingDataSourceEvent(SwitchingDataSource pSource, int pType) {
    super(pSource);
    mType = pType;
  }

  /** Returns the kind of step. */
  public int getType() {
    return mType;
  }
}
