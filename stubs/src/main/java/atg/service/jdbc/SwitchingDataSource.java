/*
 * Stand-in for the platform's switching data source: a data source that
 * switches between underlying ones and tells its listeners of each step.
 * It holds no database connection here; only the listeners are kept.
 */
package atg.service.jdbc;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public abstract class SwitchingDataSource implements DataSource {

  List<SwitchingDataSourceEventListener> mListeners = new ArrayList<SwitchingDataSourceEventListener>();

  /** Adds a listener. */
  public synchronized void addSwitchingDataSourceEventListener(SwitchingDataSourceEventListener pListener) {
    mListeners.add(pListener);
  }

  /** Returns true when the object listens. */
  public synchronized boolean hasListener(Object pListener) {
    return mListeners.contains(pListener);
  }

  /** Tells each listener of a step. */
  public void fireEvent(int pType) {
    SwitchingDataSourceEvent event = new SwitchingDataSourceEvent(this, pType);
    List<SwitchingDataSourceEventListener> listeners;
    synchronized (this) {
      listeners = new ArrayList<SwitchingDataSourceEventListener>(mListeners);
    }
    for (SwitchingDataSourceEventListener listener : listeners) {
      listener.sendEvent(event);
    }
  }
}
