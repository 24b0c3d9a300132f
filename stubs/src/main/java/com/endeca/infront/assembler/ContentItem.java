/* Stand-in for the guided-search library's content item: a map of named values that cartridge
   configurations and results are made of. */
package com.endeca.infront.assembler;

import java.util.LinkedHashMap;

/**
 * A content item: its type and its named values.
 */
public class ContentItem extends LinkedHashMap<String, Object> {

  /**
   * Creates an item of a type.
   * @param pType the type name
   */
  public ContentItem(String pType) {
    put("@type", pType);
  }

  /**
   * Returns the type name.
   * @return the type
   */
  public String getType() {
    return (String) get("@type");
  }
}
