/*
 * Stand-in for the platform's RqlStatement, as the module uses it.
 */
package atg.repository.rql;

public class RqlStatement  {
}
