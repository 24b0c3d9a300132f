/*
 * Stand-in for the platform's GSAPropertySetter, as the module uses it.
 */
package atg.adapter.gsa.xml;

public class GSAPropertySetter  {
}
