/* Stand-in for the expression editor's type given by a class. */
package atg.ui.expreditor;

/**
 * The values of a class.
 */
public class ClassType implements ExpressionType {

  private Class mTypeClass;

  /**
   * Creates the type.
   * @param pTypeClass the class
   */
  public ClassType(Class pTypeClass) {
    mTypeClass = pTypeClass;
  }

  public Class getTypeClass() {
    return mTypeClass;
  }

  public String toString() {
    return mTypeClass == null ? "?" : mTypeClass.getName();
  }
}
