/* Stand-in for the guided-search library's results list cartridge configuration. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;

/**
 * The configuration of a results list: the number of records per page.
 */
public class ResultsListConfig extends ContentItem {

  /**
   * Creates the configuration.
   * @param pRecordsPerPage the records per page
   */
  public ResultsListConfig(int pRecordsPerPage) {
    super("ResultsList");
    put("recordsPerPage", Integer.valueOf(pRecordsPerPage));
  }

  /**
   * Returns the records per page.
   * @return the count
   */
  public int getRecordsPerPage() {
    return ((Integer) get("recordsPerPage")).intValue();
  }
}
