package atg.commerce.order;

import atg.commerce.CommerceException;

import java.util.List;

/**
 * Implementations keep a list of property names. initializePropertyContainerPropertyNames builds
 * that list, and getPropertyContainerPropertyNames returns it. doPropertiesMatch compares this
 * object with the argument, copyProperties copies values from the argument into this object, and
 * arePropertiesEmpty reports whether every property on this object is null or empty.
 */
public interface ShippingGroupPropertyContainer
{
  /**
   * Class version string.
   */
  String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ShippingGroupPropertyContainer.java#2 $$Change: 890057 $";
  
  /**
   * Implementations should provide a way to determine if the properties in the
   * provided propertyContainer match what we have.
   * @param pPropertyContainer the container of properties containing the comparison object. 
   * @return true if all of the checked properties match between the controlling object 
   * (this object) and the container provided, otherwise false.
   * @throws CommerceException
   */
  public boolean doPropertiesMatch(ShippingGroupPropertyContainer pPropertyContainer)
       throws CommerceException;
  
  
  /**
   *Method used to copy properties, value by value, from the container provided to the 
   *current object.
   * 
   * @param pPropertyContainer the property container whose values should be copied.
   * @throws CommerceException 
   */
  public void copyProperties(ShippingGroupPropertyContainer pPropertyContainer) throws CommerceException;
  
  /**
   * Determines whether or not all properties in the controlling property container (the container
   * exposing this method is empty/null or not.
   * 
   * @return true if all properties are empty, otherwise false.
   * @throws CommerceException
   */
  public boolean arePropertiesEmpty()
       throws CommerceException;
  
  /**
   * The object exposing this method should keep a list of property names on hand, which this method should
   * retrieve.
   * @return a list (if any) of property names present in the object implementing 
   * ShippingGroupPropertyContainer
   */
  public List<String> getPropertyContainerPropertyNames(); 

  /**
   * The object implementing this method will determine the list of property names required to be
   * maintained and utilized by the object exposing this method.
   *  @return the list (if any) of property names present in the object implementing 
   * ShippingGroupPropertyContainer
   */
  public List<String> initializePropertyContainerPropertyNames();
  
}
