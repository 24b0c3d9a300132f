/*
 * Stand-in for the platform's GetService, as the module uses it.
 */
package atg.repository.xml;

public class GetService  {
}
