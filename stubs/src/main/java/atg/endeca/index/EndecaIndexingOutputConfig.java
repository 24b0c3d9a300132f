/* Stand-in for the guided-search integration's indexing output configuration; it indexes as the
   search platform's configuration does. */
package atg.endeca.index;

import atg.repository.search.indexing.IndexingOutputConfig;

/**
 * The indexing output configuration of the guided-search engine.
 */
public class EndecaIndexingOutputConfig extends IndexingOutputConfig {
}
