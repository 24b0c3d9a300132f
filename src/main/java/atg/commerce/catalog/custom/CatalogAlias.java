package atg.commerce.catalog.custom;

import atg.beans.DynamicPropertyDescriptor;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivedPropertyDescriptor;

import java.util.Enumeration;

//------------------------------------------------------------------------------

/**
 * <p>
 * The CatalogAlias derived property descriptor class simply maps against another
 * repository item's property.  The <I>propertyName</I> attribute of the property
 * definition holds a dot-separated path: every segment but the last names a
 * property leading from the item to the referenced item, and the last segment
 * names the property whose value is returned from that referenced item.
 * </p>
 *
 * @beta
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogAlias.java#2 $
 */
public class CatalogAlias extends DerivedPropertyDescriptor {

  /**
   * Class version string
   * 
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogAlias.java#2 $$Change: 890057 $";

  /**
   * Name of the attribute/element for the sibling/aliased property
   * @beta
   */
  final static String PROPERTY_NAME = "propertyName";

  /**
   * Name of the type that is represented by this class
   * @beta
   */
  final static String TYPE_NAME = "object";

  //
  // Register this class in the property type hash
  //
  static {
    // Runs when the class loads and maps the type name "object" to this class, so property
    // definitions of that type are built as CatalogAlias.
    RepositoryPropertyDescriptor.registerPropertyDescriptorClass (
      TYPE_NAME,CatalogAlias.class);
  }

  // ------------------------------------
  // Instance variables
  // ------------------------------------
  String mPropertyName = null;

  // ------------------------------------
  // Methods
  // ------------------------------------
  /**
   * Get the property value.  First it has to get the aliased sibling
   * property value in order to then get the actual attribute within that
   * aliased property;
   * 
   * @param pItem RepositoryItem that you are trying
   * @param pVal Value of this property in the specified RepositoryItem
   * @return Value of this derived property.
   * @beta
   */
  public Object getPropertyValue (RepositoryItemImpl pItem, Object pVal) {
    // Without a propertyName attribute there is nothing to alias, so the value is null.
    if (mPropertyName == null) {
      return null;
    }
    
    //
    // First get the aliased item
    //
    Object referencedItem = null;
    String subreferencedProperty = mPropertyName;
    RepositoryItem item = pItem;
    String property = null;
    // For example, with "parentCategory.displayName" the loop reads parentCategory from pItem and
    // leaves "displayName" to read from that item. A path with no dot reads directly from pItem.
    while (item != null && subreferencedProperty.indexOf('.') != -1) {
      property = subreferencedProperty.substring(0,subreferencedProperty.indexOf('.'));
      // Each intermediate value must be a RepositoryItem or null. A null ends the walk, and the
      // result is then null.
      item = (RepositoryItem)(item.getPropertyValue(property));
      subreferencedProperty = subreferencedProperty.substring(subreferencedProperty.indexOf('.')+1);
    }
    referencedItem = item;

    //
    // Now get the aliased property's value from the referenced item
    //
    if (referencedItem != null) {
      return ((RepositoryItem)referencedItem).getPropertyValue(subreferencedProperty);
    }

    return null;
  }

  //--------------------------------------------------
  /**
   * Sets an attribute.  For the 'propertyName' attribute this also records
   * the aliased property path and, when the item descriptor's property of
   * that name is derived, takes over its derivation and its
   * 'collectionProperty' attribute.<P>
   * 
   * @param pAttributeName name of the attribute to set
   * @param pVal Value of this attribute
   * @beta
   */
  public void setValue (String pAttributeName, Object pVal) {
    // The superclass stores every attribute first, including null values, before the null check
    // below.
    super.setValue(pAttributeName,pVal);
    if ((pVal==null)||(pAttributeName==null)){return;};

    // Attribute names are matched ignoring case.
    if (pAttributeName.equalsIgnoreCase(PROPERTY_NAME)){
      mPropertyName = pVal.toString();

      // The derivation is copied only when the item descriptor is already attached at the moment
      // this attribute is set.
      if (this.getItemDescriptor() != null) {

        // Get the derivation from the item descriptor's property of that name
        // and set it into this property
        DynamicPropertyDescriptor catalogsDynRD =
          this.getItemDescriptor().getPropertyDescriptor(mPropertyName);

        if (catalogsDynRD instanceof DerivedPropertyDescriptor) {
          DerivedPropertyDescriptor catalogsDPD = ((DerivedPropertyDescriptor)catalogsDynRD);
          Derivation catalogsDerivation = catalogsDPD.getDerivation();
          setDerivation(catalogsDerivation);

          // Copy the collectionProperty attribute from that property
          for (Enumeration e = catalogsDynRD.attributeNames(); e.hasMoreElements(); ) {
            String key = (String)e.nextElement();
            // Setting collectionProperty this way does not recurse further, since only
            // propertyName enters this branch.
            if (key.equals("collectionProperty"))
              setValue(key, catalogsDynRD.getValue(key));
          }
        }
      }
    }
  }

  /**
   * Returns the name of the type represented by this class.
   * @return The name of the type.
   * @beta
   */
  public String getTypeName() {
    return TYPE_NAME;
  }

  /**
   * Delegates to the superclass.
   * @beta
   */
  public void setPropertyType (Class pClass) {
    super.setPropertyType(pClass);
  }

  /**
   * Returns true
   *
   * @return true
   * @beta
   */
  public boolean isQueryable () {
    return true;
  }

  /**
   * By default this property is not writable
   * @return false
   * @beta
   */
  public boolean isWritable () {
    // Values come from the referenced item, so they cannot be set through this property.
    return false;
  }

  /**
   * By default this property is always readable
   * @return true
   * @beta
   */
  public boolean isReadable () {
    return true;
  }

  /**
   * Returns false
   * @return false
   * @beta
   */
  public boolean isHidden () {
    return false;
  }

  /**
   * Returns true
   * @return true
   * @beta
   */
  public boolean isExpert () {
    return true;
  }

  /**
   * Returns true
   * @return true
   * @beta
   */
  public boolean isDerived () {
    return true;
  }
}
