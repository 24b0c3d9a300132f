/* Stand-in for the guided-search integration's base of record filter builders, which add a
   record filter to each guided-search query. */
package atg.endeca.assembler.navigation.filter;

import atg.nucleus.GenericService;

/**
 * Builds the record filter of the current request.
 */
public abstract class RecordFilterBuilderImpl extends GenericService {

  /**
   * Returns the record filter of the current request.
   * @return the filter text, or null for no filter
   */
  public abstract String buildRecordFilter();
}
