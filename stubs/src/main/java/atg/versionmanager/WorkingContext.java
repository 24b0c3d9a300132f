/*
 * Stand-in for the platform's WorkingContext, as the module uses it.
 */
package atg.versionmanager;

public class WorkingContext  {
}
