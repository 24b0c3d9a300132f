/*
 * Stand-in for the platform's VersionManager, as the module uses it.
 */
package atg.versionmanager;

public class VersionManager  {
}
