package atg.commerce.csr.returns;

import atg.core.i18n.LocaleTools;
import atg.core.util.ResourceUtils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Defines returnable states.  This class provides the keys required to query 
 * for state descriptions and contains the implementation of how to do so based 
 * on user locale.
 *
 * <P>To add a new state or change the type of state being returned you must 
 * add the string constant for that state here and place\change\edit that state 
 * in the resource file below:
 *
 * <UL>
 *   <LI> atg.commerce.states.ReturnStateResources_&lt;locale&gt;.properties
 * </UL>
 *
 */
public class ReturnableStates  { 
    
    public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/ReturnableStates.java#2 $$Change: 890057 $";

    /** Return states properties resource file name. */
    protected static String sResourceFileName = 
                               "atg.commerce.states.ReturnStateResources";

    /** Item Returnable */
    public static final String ITEM_RETURNABLE = "ITEM_RETURNABLE";
    
    /** Item Already Returned*/
    public static final String ITEM_ALREADY_RETURNED = "ITEM_ALREADY_RETURNED";

    /** Item Not Returnable*/
    public static final String ITEM_NOT_RETURNABLE = "ITEM_NOT_RETURNABLE";
    
    /** Item Non Returnable */
    public static final String ITEM_NON_RETURNABLE = "ITEM_NON_RETURNABLE";
        
    /** Order Returnable*/
    public static final String ORDER_RETURNABLE = "ORDER_RETURNABLE";
    
    /** Order Not Fulfilled*/
    public static final String ORDER_NOT_FULFILLED = "ORDER_NOT_FULFILLED";

    /** Order No Items Returnable*/
    public static final String ORDER_NO_ITEMS_RETURNABLE = "ORDER_NO_ITEMS_RETURNABLE";
    
    /** Order Not Returnable*/
    public static final String ORDER_NOT_RETURNABLE = "ORDER_NOT_RETURNABLE";
                
    /** 
     *  Get the state description based on the passed-in code and locale.
     *  @param pState code representing the state 
     *  @param pLocale the locale to get the status in
     *  @return description of the state
     */
    public static String getStateDescription(String pState, Locale pLocale) {
        
        // A null locale falls back to the current user's locale from LocaleTools.
        Locale locale = pLocale;
        if (locale == null) {
            // get the locale from the user locale helper
            LocaleTools localeTools = LocaleTools.getInstance();
            locale = localeTools.getUserLocaleHelper().getLocale();
        }     
        ResourceBundle bundle = ResourceUtils.getBundle(sResourceFileName, 
                                                        locale);

        // Starting from the code means a key missing from the bundle returns the code itself, such
        // as "ORDER_RETURNABLE", rather than null.
        String descr = pState;
        try {
            // A null pState is not caught here, because ResourceBundle.getString throws
            // NullPointerException.
            descr = bundle.getString(pState);
        } catch (MissingResourceException e) {
            // A missing key prints a trace and falls through to returning the code.
            e.printStackTrace();
        }
        return descr;
    }
}
