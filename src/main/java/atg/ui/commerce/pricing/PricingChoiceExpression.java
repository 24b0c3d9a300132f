package atg.ui.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicPropertyDescriptor;
import atg.ui.common.beans.BeanUtilities;
import atg.ui.common.model.PropertyFilter;
import atg.ui.common.model.StandardPropertyFilter;
import atg.ui.common.propeditor.PropertyDescriptorUtilities;
import atg.ui.expreditor.PropertyChoiceExpression;

import java.util.Collection;

/**  
 * A property choice expression for pricing rules.
 */
public class PricingChoiceExpression
  extends PropertyChoiceExpression
{
    //---------------------------------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/PricingChoiceExpression.java#2 $$Change: 890057 $";


    //---------------------------------------------------------------
    // 
    // Member variables
    // 
    //---------------------------------------------------------------
    private static PropertyFilter PRICING_PROPERTY_FILTER = null;

    private DynamicBeanInfo mInfo;
    private Object mDefaults;
    private boolean mInitialized = false;
    private boolean mRecalculateOnRefresh = false;


    //---------------------------------------------------------------
    /**
     * Creates a new <code>PricingChoiceExpression</code> instance.
     */
    public PricingChoiceExpression()
    {
    }


    //---------------------------------------------------------------
    /**
     * Creates a new <code>PricingChoiceExpression</code>.
     *
     * @param pInfo the bean info describing the supported properties
     */
    public PricingChoiceExpression(DynamicBeanInfo pInfo)
    {
	// Only this constructor passes bean info to the superclass.
	super(pInfo);
    }


    //---------------------------------------------------------------
    /**
     * Returns the shared pricing property filter, creating it on first use.
     */
    public PropertyFilter getPropertyFilter()
    {
	// One filter is shared by every instance and created on the first call. As an inner class it
	// stays tied to the instance that created it.
	if (PRICING_PROPERTY_FILTER == null) {
	    PRICING_PROPERTY_FILTER = new PricingPropertyFilter();
	}
	return PRICING_PROPERTY_FILTER;
    }


    //---------------------------------------------------------------
    /**
     * The PricingPropertyFilter ensures that only properties that can
     * be queried for are displayed.
     */
    public class PricingPropertyFilter
	extends StandardPropertyFilter
    {
	//-------------------------------------
	/**
	 * Creates a new PricingPropertyFilter.
	 */
	public PricingPropertyFilter() 
	{
	    super(true);
	}

    
	//-------------------------------------
	/*
         * @see atg.ui.common.model.StandardPropertyFilter#acceptProperty(atg.beans.DynamicPropertyDescriptor)
	 */
	@Override
	public boolean acceptProperty(DynamicPropertyDescriptor dpd)
	{
	    // A property must pass the standard filter and also be UI-queryable; failing either hides
	    // it.
	    return super.acceptProperty(dpd) && 
		PropertyDescriptorUtilities.isPropertyUIQueryable(dpd);
	}

    } // class PricingPropertyFilter


    //---------------------------------------------------------------
    /**
     * Returns true if the property is a value type. Collections without
     * a component type get String as their component type first.
     */
    protected boolean isValidType(DynamicPropertyDescriptor pDescriptor)
    {
	// Default the component type of collections to String when unset.
	if (Collection.class.isAssignableFrom(pDescriptor.getPropertyType()) 
	 && null == pDescriptor.getComponentPropertyType())
	{
	    // This changes the descriptor itself, so the String component type stays for every later
	    // user of it, e.g. a List property with no component type becomes a list of String.
	    pDescriptor.setComponentPropertyType(String.class);
	}
	return BeanUtilities.isValueType(pDescriptor);
    }

} // class PricingChoiceExpression
