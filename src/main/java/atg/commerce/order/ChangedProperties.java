package atg.commerce.order;

import atg.repository.MutableRepositoryItem;

import java.util.Observer;
import java.util.Set;

/**
 * Tracks changed properties of an object backed by a repository item.
 *
 */

public interface ChangedProperties extends Observer {
  /** Standard version string */
  static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/ChangedProperties.java#2 $$Change: 890057 $";

  //===========================================
  // Methods
  //===========================================


  /**
   * The getSaveAllProperties method returns the saveAllProperties property. A false setting to
   * this property instructs the implementation to save only changed properties as indicated
   * when a property value is set.
   *
   * @return Boolean denoting whether or not to save all properties.
   **/
  public boolean getSaveAllProperties();

  /**
   * Sets the saveAllProperties property.
   *
   * @param pSaveAllProperties - boolean denoting whether or not to save all properties.
   **/
  public void setSaveAllProperties( boolean pSaveAllProperties );

  
  /**
   * The isChanged method returns true if any properties have changed. This method is
   * used to determine when an item needs to be saved.
   *
   * @return Boolean indicating whether a property has changed.
   **/
  public boolean isChanged();

  
  /**
   * The setChanged method is called to explicitly set this object's changed state.
   *
   * @param pChanged boolean denoting whether or not properties have changed.
   **/
  public void setChanged( boolean pChanged );

  /**
   * The getChangedProperties method returns the properties that have changed.
   * This method is used to determine when an item needs to be saved.
   *
   * @return Set of properties which have changed.
   **/
  public Set getChangedProperties();
  
  
  /**
   * Adds a changed property to the set of changed properties.
   **/
  public void addChangedProperty(String pChangedProperty);

  
  /**
   * The clearChangedProperties method clears the set of changed properties.
   **/
  public void clearChangedProperties();

  /**
   * The getRepositoryItem method returns the repository item that backs this object.
   *
   * @return RepositoryItem that backs this object.
   **/
  public MutableRepositoryItem getRepositoryItem();

  /**
   * Sets the backing repository item.
   **/
  public void setRepositoryItem(MutableRepositoryItem pRepositoryItem );

  /**
   * Retrieves the value of a property in the backing repository item.
   *
   * @return Object representing the property value in the backing repository item.
   **/
  public Object getPropertyValue(String pPropertyName);

  /**
   * Sets a property value in the backing repository item.
   **/
  public void setPropertyValue(String pPropertyName, Object pPropertyValue);
}
