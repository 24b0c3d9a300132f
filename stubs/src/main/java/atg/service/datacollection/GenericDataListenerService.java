// Stand-in for the platform class that the module runs in: a data listener component that hands
// items on to its own data listeners.
package atg.service.datacollection;

import atg.nucleus.GenericService;

/**
 * Takes data items and sends them on to the configured dataListeners.
 */
public class GenericDataListenerService extends GenericService implements DataListener {

  DataListener[] mDataListeners = new DataListener[0];

  /**
   * Returns the listeners that items are sent to.
   */
  public DataListener[] getDataListeners() {
    return mDataListeners;
  }

  /**
   * Sets the listeners that items are sent to.
   */
  public void setDataListeners(DataListener[] pDataListeners) {
    mDataListeners = pDataListeners == null ? new DataListener[0] : pDataListeners;
  }

  /**
   * Takes a data item and sends it on unchanged.
   */
  public void addDataItem(Object pDataItem) {
    sendDataItem(pDataItem);
  }

  /**
   * Sends the item to each data listener.
   */
  protected void sendDataItem(Object pDataItem) {
    for (int i = 0; i < mDataListeners.length; i++)
      mDataListeners[i].addDataItem(pDataItem);
  }
}
