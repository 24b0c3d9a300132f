/*
 * Stand-in for the platform's listener of a switching data source.
 */
package atg.service.jdbc;

public interface SwitchingDataSourceEventListener {

  /** Called at each step of a switch. */
  void sendEvent(SwitchingDataSourceEvent pEvent);
}
