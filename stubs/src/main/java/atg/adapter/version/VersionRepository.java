/*
 * Stand-in for the platform's VersionRepository, as the module uses it.
 */
package atg.adapter.version;

public class VersionRepository  {
}
