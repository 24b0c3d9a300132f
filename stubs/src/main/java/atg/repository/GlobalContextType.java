/*
 * Stand-in for the platform's GlobalContextType, as the module uses it.
 */
package atg.repository;

public class GlobalContextType  {
}
