/*
 * Stand-in for the platform's WorkspaceRepositoryImpl, as the module uses it.
 */
package atg.versionmanager.impl;

public class WorkspaceRepositoryImpl  {
}
