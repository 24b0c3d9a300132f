// Stand-in for the platform class that the module runs in: a data listener that may hold items
// until it is flushed.
package atg.service.datacollection;

/**
 * Collects data items and writes out what it holds on flush.
 */
public interface DataCollector extends DataListener {

  /**
   * Writes out the items held.
   */
  public void flush();
}
