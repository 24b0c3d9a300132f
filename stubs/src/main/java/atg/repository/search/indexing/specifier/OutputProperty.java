/* Stand-in for the search platform's output property of an indexing definition. */
package atg.repository.search.indexing.specifier;

/**
 * One property of the indexed document: its output name, the item property it reads and its type.
 */
public class OutputProperty {

  private String mName;
  private String mPropertyName;
  private PropertyTypeEnum mType;

  /**
   * Creates an output property from a specification "outputName[=propertyName][:type]".
   * @param pSpecification the specification
   */
  public OutputProperty(String pSpecification) {
    String spec = pSpecification.trim();
    mType = PropertyTypeEnum.UNKNOWN;
    int colon = spec.lastIndexOf(':');
    if (colon > 0) {
      mType = PropertyTypeEnum.getTypeForName(spec.substring(colon + 1));
      spec = spec.substring(0, colon);
    }
    int eq = spec.indexOf('=');
    if (eq > 0) {
      mName = spec.substring(0, eq);
      mPropertyName = spec.substring(eq + 1);
    }
    else {
      mName = spec;
      mPropertyName = spec;
    }
  }

  /**
   * Returns the output name.
   * @return the output name
   */
  public String getName() {
    return mName;
  }

  /**
   * Returns the name of the item property that gives the value.
   * @return the property name
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Returns the type.
   * @return the type
   */
  public PropertyTypeEnum getType() {
    return mType;
  }

  public String toString() {
    return mName;
  }
}
