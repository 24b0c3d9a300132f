/*
 * Stand-in for the platform's SwitchingDataSourceEvent, as the module uses it.
 */
package atg.service.jdbc;

public class SwitchingDataSourceEvent  {
}
