/* Stand-in for the search platform's holder of what a refinement configuration XML describes
   besides its elements. */
package atg.repository.search.indexing.refinement;

import java.util.Set;

import org.w3c.dom.Document;

/**
 * The mapping values, the specificity and the facet source document of a refinement
 * configuration.
 */
public class RefineConfigXMLInfo {

  /** The mapping values the configuration applies to */
  public Set mMappingSet;

  /** How specific the configuration is: 0 for global, deeper is higher */
  public int mSpecificity;

  /** The document that describes the facets' source, or null */
  public Document mSourceDocument;
}
