// Stand-in for the platform class that the module runs in: receives data items to collect.
package atg.service.datacollection;

/**
 * Receives data items.
 */
public interface DataListener {

  /**
   * Takes one data item.
   */
  public void addDataItem(Object pDataItem);
}
