/*
 * Stand-in for the platform's ItemLookupDroplet, as the module uses it.
 */
package atg.repository.servlet;

public class ItemLookupDroplet  {
}
