package atg.commerce.claimable;

import atg.commerce.pricing.PricingTools;
import atg.nucleus.Nucleus;
import atg.nucleus.logging.ApplicationLogging;
import atg.repository.Repository;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;

/**
 * <p>Property descriptor that represents the amount of store credit remaining
 * on a store credit item.</p>
 * 
 * <p>The available amount is calculated by subtracting the authorized amount from the
 * total credit amount.</p>
 *   
 */
public class AvailableAmount extends RepositoryPropertyDescriptor {
	/** File revision keyword */
	public static String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/claimable/AvailableAmount.java#2 $$Change: 890057 $";

	/** Property name */
	private static final String TYPE_NAME = "amountAvailable";
	/** Registered name of Pricing Tools component. */
	private static final String PRICING_TOOLS = "/atg/commerce/pricing/PricingTools";
  
  /** Attribute value used to define the credit amount property. */
  static final String AMOUNT_PROPERTY_PARAM = "amountProperty";
  
  /** Attribute value used to define the authorized amount property. */
  static final String AUTHORIZED_AMOUNT_PROPERTY_PARAM = "amountAuthorizedProperty";	
	
	/** Debug flag. */
	static final boolean DEBUG = false;

  /** amount property */
  String mAmountProperty = null; 
  
  /** authorized amount property */
  String mAuthorizedAmountProperty = null;
	
	/** Pricing tools for rounding the available amount. */
	private transient PricingTools mPricingTools = null;		

	// Registers this descriptor class so property descriptors with this type
	// have the registerd class set as property descriptor.
	static {
		// Runs when the class loads. It maps the descriptor type "amountAvailable" to this class
		// so repository definitions of that type use it.
		RepositoryPropertyDescriptor.registerPropertyDescriptorClass(TYPE_NAME,
				AvailableAmount.class);				
	}
	
	
  /**
   * Returns the pricing tools.  The pricing tools are used to round the 
   * remaining credit amount to the correct precision.
   * @return the pricing tools.
   */
  private PricingTools getPricingTools() {
    // The component is resolved on first use. Because the field is transient, it is resolved again
    // after deserialization.
    if (mPricingTools == null) {
      mPricingTools = (PricingTools) Nucleus.getGlobalNucleus().resolveName(PRICING_TOOLS);
    }
    return mPricingTools;
  }

  /** 
   * Default constructor
   */
  public AvailableAmount () {
    // The property type is always Double, whatever type a constructor is given.
    setPropertyType(Double.class);
  }
  
  /**
   * Constructor that takes a property name, property type and short description.
   * The property type is changed to Double.class.
   * @param pPropertyName the property name.
   * @param pPropertyType not used.
   * @param pShortDescription the property description.
   */
  public AvailableAmount(String pPropertyName, Class pPropertyType,
      String pShortDescription) {
    super(pPropertyName, pPropertyType, pShortDescription);
    setPropertyType(Double.class);
  }

  /**
   * Retrieves the property value of the item.  The property value is
   * determined by subtracting the authorized amount property value from the
   * credit amount property value.
   * 
   * @param pItem the repository item.
   * @param pValue not used.
   * @return the available amount property value.
   */
  public Object getPropertyValue(RepositoryItemImpl pItem, Object pValue) {

    Repository repository = pItem.getRepository();
		ApplicationLogging log = null;
		// log is set only when the repository implements ApplicationLogging.
		if (repository instanceof ApplicationLogging) {
			log = (ApplicationLogging)repository;
		}

		if (isLoggingDebug() && log != null)
      log.logDebug(getItemDescriptor().getItemDescriptorName() + "." + getName()
          + ": " +
  				"amountPropery: " + getValue(AMOUNT_PROPERTY_PARAM)
  				+ ", authorizedAmountProperty: " + getValue(AUTHORIZED_AMOUNT_PROPERTY_PARAM));
		
		double amount = 0.0;
    double amountAuthorized = 0.0;
    
    // These attribute values name the item properties to read. setValue records them.
    String amountName = (String) getValue(AMOUNT_PROPERTY_PARAM);
    String amountAuthedName = (String) getValue(AUTHORIZED_AMOUNT_PROPERTY_PARAM);
    // Both named properties must hold non-null Double values, because a null would throw
    // NullPointerException on unboxing.
    amount = (Double) pItem.getPropertyValue(amountName);
    if (isLoggingDebug() && log != null)
      log.logDebug("Amount: " + amount);

    amountAuthorized = (Double) pItem.getPropertyValue(amountAuthedName);
    if (isLoggingDebug() && log != null)
      log.logDebug("Amount authorized: " + amountAuthorized);
    
    // For example, amount 50.0 and authorized 12.5 give round(37.5). Nothing clamps the result, so
    // it is negative when more is authorized than credited.
    return new Double(getPricingTools().round(amount - amountAuthorized));
  }
  
  /**
   * Sets the key-value pairs for the descriptor.  There are two
   * keys: amountProperty and amountAuthorizedProperty.
   * 
   * @param pAttributeName the attribute name.
   * @param pValue the attribute value.
   */
  public void setValue(String pAttributeName, Object pValue) {
    // The superclass stores the attribute first so getValue sees it. Names match without regard to
    // case, and a null name or value leaves the fields unchanged.
    super.setValue(pAttributeName, pValue);
    if (pValue ==null || pAttributeName == null) {
      return;
    }
    if (pAttributeName.equalsIgnoreCase(AMOUNT_PROPERTY_PARAM)) {
      mAmountProperty = pValue.toString();
    } else if (pAttributeName.equalsIgnoreCase(AUTHORIZED_AMOUNT_PROPERTY_PARAM)) {
      mAuthorizedAmountProperty = pValue.toString();
    }
  }	
}
