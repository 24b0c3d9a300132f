/*
 * Stand-in for the platform's derived property descriptor: a property whose
 * value its derivation computes from the item. A definition gives it as
 *
 *   <property name="x" data-type="string">
 *     <derivation method="collectionCount">
 *       <expression>path.to.property</expression>
 *     </derivation>
 *   </property>
 *
 * The method is a name registered with Derivation (the class is loaded by
 * its name when a definition names a class instead).
 */
package atg.repository.dp;

import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DerivedPropertyDescriptor extends RepositoryPropertyDescriptor {

  Derivation mDerivation;

  public DerivedPropertyDescriptor() {
    super();
    setWritable(false);
  }

  /** Returns the derivation. */
  public Derivation getDerivation() {
    return mDerivation;
  }

  /** Sets the derivation. */
  public void setDerivation(Derivation pDerivation) {
    mDerivation = pDerivation;
  }

  /**
   * Reads the derivation element of a definition.
   */
  public void readDerivation(Element pElement) throws RepositoryException {
    String method = pElement.getAttribute("method");
    Class methodClass = Derivation.getDerivationMethodClass(method);
    try {
      if (methodClass == null) {
        methodClass = Class.forName(method);
      }
      mDerivation = new Derivation(this, (DerivationMethodImpl) methodClass.newInstance());
    }
    catch (Exception exc) {
      throw new RepositoryException("No derivation method " + method + " for " + getName() + ": " + exc, exc);
    }
    NodeList nodes = pElement.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node instanceof Element && "expression".equals(node.getNodeName())) {
        mDerivation.addExpression(
          new PropertyExpression((ItemDescriptorImpl) getItemDescriptor(), node.getTextContent()));
      }
    }
  }

  /** Returns the value that the derivation computes for the item. */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {
    if (mDerivation == null) {
      return pValue;
    }
    try {
      return mDerivation.getMethod().derivePropertyValue(pItem);
    }
    catch (RepositoryException exc) {
      throw new IllegalStateException("Cannot derive " + getName() + " of " + pItem + ": " + exc, exc);
    }
  }
}
