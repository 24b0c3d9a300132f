/*
 * Stand-in for the platform's query: a condition over the items of a view.
 */
package atg.repository;

public interface Query {

  /** Returns true when the item meets the condition. */
  boolean matches(RepositoryItem pItem);

  /** Returns a readable form of the query. */
  String getQueryRepresentation();
}
