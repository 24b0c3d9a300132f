/* Stand-in for the search platform's enumeration of indexed property types. */
package atg.repository.search.indexing.specifier;

/**
 * The type of an indexed property; toString gives the lower-case type name.
 */
public enum PropertyTypeEnum {
  UNKNOWN, STRING, INTEGER, FLOAT, BOOLEAN, DATE, ENUM, ITEM;

  public String toString() {
    return name().toLowerCase();
  }

  /**
   * Returns the type with the given name, or UNKNOWN.
   * @param pName a type name in any case, or null
   * @return the type
   */
  public static PropertyTypeEnum getTypeForName(String pName) {
    if (pName != null) {
      PropertyTypeEnum[] types = values();
      for (int i = 0; i < types.length; i++) {
        if (types[i].name().equalsIgnoreCase(pName))
          return types[i];
      }
    }
    return UNKNOWN;
  }
}
