/* Stand-in for the search engine's kinds of customization data. */
package atg.search.adapter.customization;

/**
 * A kind of customization data that an adapter supplies to the engine.
 */
public enum CustomizationType {
  REFINEMENT_CONFIGURATION
}
