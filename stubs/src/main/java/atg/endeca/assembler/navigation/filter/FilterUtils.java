/* Stand-in for the guided-search integration's record filter helpers: they write the engine's
   record filter syntax, "name:value", "OR(a,b)" and "AND(a,b)". */
package atg.endeca.assembler.navigation.filter;

/**
 * Builds record filter text.
 */
public class FilterUtils {

  /**
   * Returns a constraint.
   * @param pPropertyName the property name
   * @param pValue the value
   * @return the constraint
   */
  public static PropertyConstraint constraint(String pPropertyName, String pValue) {
    return new PropertyConstraint(pPropertyName, pValue);
  }

  /**
   * Returns the text of a constraint.
   * @param pConstraint the constraint
   * @return the filter text
   */
  public static String toString(PropertyConstraint pConstraint) {
    return pConstraint.toString();
  }

  /**
   * Returns a filter that any of the constraints satisfies; one constraint stands alone.
   * @param pConstraints the constraints
   * @return the filter text, or null for none
   */
  public static String or(PropertyConstraint[] pConstraints) {
    return join("OR", pConstraints);
  }

  /**
   * Returns a filter that all of the constraints must satisfy; one constraint stands alone.
   * @param pConstraints the constraints
   * @return the filter text, or null for none
   */
  public static String and(PropertyConstraint[] pConstraints) {
    return join("AND", pConstraints);
  }

  static String join(String pOperator, PropertyConstraint[] pConstraints) {
    if (pConstraints == null || pConstraints.length == 0)
      return null;
    if (pConstraints.length == 1)
      return pConstraints[0].toString();
    StringBuilder buf = new StringBuilder(pOperator).append('(');
    for (int i = 0; i < pConstraints.length; i++) {
      if (i > 0)
        buf.append(',');
      buf.append(pConstraints[i]);
    }
    return buf.append(')').toString();
  }
}
