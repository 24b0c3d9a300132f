/*
 * Stand-in for the platform's GetException, as the module uses it.
 */
package atg.repository.xml;

public class GetException extends Exception {
}
