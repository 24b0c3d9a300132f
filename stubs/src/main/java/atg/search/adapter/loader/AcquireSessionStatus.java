/* Stand-in for the search engine's outcomes of acquiring customization data. */
package atg.search.adapter.loader;

/**
 * The outcome of acquiring an item.
 */
public enum AcquireSessionStatus {
  EDone, EError, ECancelled
}
