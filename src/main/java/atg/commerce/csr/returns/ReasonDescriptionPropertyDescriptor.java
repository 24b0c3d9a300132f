package atg.commerce.csr.returns;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.servlet.ServletUtil;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This <code>PropertyDescriptor</code> is specially created for return reasons.
 * DB Table for ReturnReason should have a code and corresponding description
 * as a resource key e.g. xit_return_reason_code - ReasonCode
 * 							description - whyReturned
 * 
 * When this descriptor is used as a property descriptor on any item, the code is translated to
 * description and locale specific message is retreived. Add entries in resource bundle as below
 * 
 * whyReturned=Wrong Size&lt;br/&gt;Changed Mind\n
 * whyReturned_es_ES =Translated text
 * 
 *
 *
 */
public class ReasonDescriptionPropertyDescriptor
  extends  RepositoryPropertyDescriptor
{
  //-------------------------------------
  // Constants
  //-------------------------------------
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReasonDescriptionPropertyDescriptor.java#2 $$Change: 890057 $";

  private static final long serialVersionUID = 4703237945081453268L;

  private static final String TYPE_NAME                 = "Reason Description";
  private static final String RESOURCE_BUNDLE_ATTR      = "resourceBundle";
  private static final String DESCRIPTION_PROPERTY_NAME = "description"; 
  //-------------------------------------
  // Member Variables
  //-------------------------------------
  private String mResourceBundle = "atg.commerce.csr.returns.ReturnReasonMessages";

  //-------------------------------------
  // Constructors
  //-------------------------------------
  
  static {
    // Runs once when the class loads, so repository definitions can name the "Reason Description"
    // type.
    RepositoryPropertyDescriptor.registerPropertyDescriptorClass(TYPE_NAME, ReasonDescriptionPropertyDescriptor.class);
  }
  
  /**
   * Default constructor
   */
  public ReasonDescriptionPropertyDescriptor()
  {
    super();
    // The value is always a localized message, so the type is fixed to String.
    setPropertyType( String.class );
  }

  /**
   * Constructor with name, type, and short description specified.
   * 
   * @param pName - name of the property
   * @param pPropertyType - type of the property's value
   * @param pShortDescription - description of the property's purpose
   */
  public ReasonDescriptionPropertyDescriptor( String pName, Class pPropertyType, String pShortDescription )
  {
    super(pName, pPropertyType, pShortDescription);
    // Any pPropertyType passed in is overridden, because the value returned is always a String.
    setPropertyType( String.class );
  }

  //-------------------------------------
  // Inherited Methods
  //-------------------------------------

  /**
   * @see atg.repository.RepositoryPropertyDescriptor#getTypeName
   */
  public String getTypeName()
  { 
    return TYPE_NAME;
  }

  /**
   * Returns false (this isn't a queryable property).
   */
  public boolean isQueryable()
  {
    return false; 
  }
  
  /**
   * Returns false (can't be set)
   * @return false
   */
  public boolean isWritable ()
  {
    return false;
  }

  /**
   * Returns the localized text for the item's description key, or null if
   * the item or its description key is missing.
   */
  public Object getPropertyValue( RepositoryItemImpl pItem,Object pMember )
  {	
	  if (pItem==null) {
      return null;
      }
	  
	  // The item's description property holds a resource key, not the display text.
	  String descriptionKey = (String) pItem.getPropertyValue(DESCRIPTION_PROPERTY_NAME);
	  // A null or empty key returns null without loading any bundle.
	  if (StringUtils.isEmpty(descriptionKey)) {
      return null;
      }
	  	  
	  return getResourceString( descriptionKey );
	  
  }
  
  /**
   * Get string from bundle using resource key.
   * @param pResourceKey the resource key
   * @return String
   */
  private String getResourceString( String pResourceKey )
  {
    try
      {             
        // The locale comes from the current request, and the layered bundle is resolved for that
        // locale on every read.
        Locale locale = ServletUtil.getUserLocale(ServletUtil.getCurrentRequest());
        ResourceBundle bundle = 
          LayeredResourceBundle.getBundle(mResourceBundle,locale);
      
        return ResourceUtils.getMsgResource(pResourceKey,null, bundle);
      }
    catch( MissingResourceException mre ){
      // A missing key is printed to standard error and read as null, so the item read does not
      // fail.
      System.err.println("There is a missing resource key :: " + pResourceKey);
      return null;
    }
  }

  

 
  /**
   * Captures runtime attributes set on this property descriptor; a
   * resourceBundle attribute replaces the bundle used for descriptions.
   * @param pAttributeName - name of the attribute
   * @param pValue - value of the attribute
   */
  @Override
  public void setValue(String pAttributeName, Object pValue) {
    // The attribute is passed to super first, so it is stored even when it is not the bundle name.
    super.setValue(pAttributeName, pValue);
    
    // A null name or value leaves the bundle unchanged. "resourceBundle" matches in any case, so
    // "ResourceBundle" also switches it.
    if (pValue != null && pAttributeName != null) {
      if(pAttributeName.equalsIgnoreCase(RESOURCE_BUNDLE_ATTR)) {
       mResourceBundle = pValue.toString();
      }
    }
    
  }
}
