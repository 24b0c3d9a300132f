/*
 * Stand-in for the platform's NavHistory, as the module uses it.
 */
package atg.repository.servlet;

public class NavHistory  {
}
