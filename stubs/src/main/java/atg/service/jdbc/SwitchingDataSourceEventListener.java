/*
 * Stand-in for the platform's SwitchingDataSourceEventListener, as the module uses it.
 */
package atg.service.jdbc;

public interface SwitchingDataSourceEventListener  {
}
