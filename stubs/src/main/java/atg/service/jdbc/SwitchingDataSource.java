/*
 * Stand-in for the platform's SwitchingDataSource, as the module uses it.
 */
package atg.service.jdbc;

public class SwitchingDataSource  {
}
