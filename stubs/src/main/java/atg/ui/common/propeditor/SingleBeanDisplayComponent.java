/* Stand-in for the console's interface of components that show one bean. */
package atg.ui.common.propeditor;

import atg.beans.PropertyNotFoundException;

import java.beans.IntrospectionException;

/**
 * A component that shows one bean.
 */
public interface SingleBeanDisplayComponent {

  /**
   * Returns the key of the shown property.
   * @return the key
   */
  public String getKey();

  /**
   * Sets the key of the shown property.
   * @param pKey the key
   */
  public void setKey(String pKey);

  /**
   * Writes the edits to the bean.
   * @throws PropertyNotFoundException if a property is missing
   */
  public void update() throws PropertyNotFoundException;

  /**
   * Reads the bean again.
   * @throws PropertyNotFoundException if a property is missing
   */
  public void refresh() throws PropertyNotFoundException;

  /**
   * Shows a bean.
   * @param pBean the bean
   * @throws IntrospectionException if the bean can't be inspected
   * @throws PropertyNotFoundException if a property is missing
   */
  public void setBean(Object pBean) throws IntrospectionException, PropertyNotFoundException;

  /**
   * Returns the shown bean.
   * @return the bean
   */
  public Object getBean();
}
