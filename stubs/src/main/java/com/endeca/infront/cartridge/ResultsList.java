/* Stand-in for the guided-search library's results list result. */
package com.endeca.infront.cartridge;

import com.endeca.infront.assembler.ContentItem;
import com.endeca.infront.cartridge.model.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of result records.
 */
public class ResultsList extends ContentItem {

  /**
   * Creates an empty list.
   */
  public ResultsList() {
    super("ResultsList");
    put("records", new ArrayList<Record>());
  }

  /**
   * Returns the records.
   * @return the records
   */
  public List<Record> getRecords() {
    return (List<Record>) get("records");
  }
}
