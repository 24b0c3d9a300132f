/* Stand-in for the search engine's response codes of loader commands. */
package atg.search.adapter.loader;

/**
 * The outcome of a loader command.
 */
public enum LoaderCommandResponseCode {
  ESucceeded, EFailed, EAborted
}
