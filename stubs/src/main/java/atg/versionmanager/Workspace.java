/*
 * Stand-in for the platform's Workspace, as the module uses it.
 */
package atg.versionmanager;

public class Workspace extends DevelopmentLine {
}
