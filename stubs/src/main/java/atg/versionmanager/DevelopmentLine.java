/*
 * Stand-in for the platform's DevelopmentLine, as the module uses it.
 */
package atg.versionmanager;

public class DevelopmentLine  {
}
