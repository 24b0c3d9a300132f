// Stand-in for the platform class that the module runs in: the manifest of an import into a
// repository, handed to the listeners of the import.
package atg.adapter.gsa.sqlimport;

/**
 * Describes an import into a repository.
 */
public class ImportManifest {
}
