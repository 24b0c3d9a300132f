/*
 * Stand-in for the platform's derivation: the method and expressions that
 * give a derived property its value. Methods register by name.
 */
package atg.repository.dp;

import atg.repository.RepositoryException;
import atg.repository.RepositoryPropertyDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Derivation {

  static final Map<String, Class> sMethods = new HashMap<String, Class>();

  /** Registers a derivation method class under a name. */
  public static void registerDerivationMethod(String pName, Class pMethodClass) {
    sMethods.put(pName, pMethodClass);
  }

  /** Returns the class registered under a name, or null. */
  public static Class getDerivationMethodClass(String pName) {
    return sMethods.get(pName);
  }

  RepositoryPropertyDescriptor mPropertyDescriptor;
  DerivationMethodImpl mMethod;
  List mExpressions = new ArrayList();

  public Derivation(RepositoryPropertyDescriptor pPropertyDescriptor, DerivationMethodImpl pMethod) {
    mPropertyDescriptor = pPropertyDescriptor;
    mMethod = pMethod;
    pMethod.setDerivation(this);
  }

  /** Returns the derived property's descriptor. */
  public RepositoryPropertyDescriptor getPropertyDescriptor() {
    return mPropertyDescriptor;
  }

  /** Returns the derivation method. */
  public DerivationMethodImpl getMethod() {
    return mMethod;
  }

  /** Adds an expression after the others. */
  public void addExpression(Expression pExpression) {
    mExpressions.add(pExpression);
  }

  /** Returns the expressions in the order defined. */
  public List getExpressionList() {
    return mExpressions;
  }

  /** Returns the expressions, nested ones after their parents (here all are flat). */
  public List getDepthFirstExpressionList() throws RepositoryException {
    return new ArrayList(mExpressions);
  }

  /** Returns the derived value for an item or bean. */
  public Object derivePropertyValue(Object pBean) throws RepositoryException {
    return mMethod.derivePropertyValue(pBean);
  }
}
