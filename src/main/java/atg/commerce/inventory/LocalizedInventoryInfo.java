package atg.commerce.inventory;

import atg.core.util.ResourceUtils;
import atg.nucleus.logging.ApplicationLogging;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.RequestLocale;
import atg.servlet.ServletUtil;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Extends InventoryInfo by returning localized status messages for the
 * currently active request locale.
 */
public class LocalizedInventoryInfo extends InventoryInfo {
    
    public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/LocalizedInventoryInfo.java#2 $$Change: 890057 $";
    
    
    /**
     * These are keys into the atg.commerce.inventory.Resources bundle; renaming one requires the
     * same key in every localized bundle file.
     */
    private static String BACKORDERABLE_MSG = "backorderable";
    private static String INSTOCK_MSG = "inStock";
    private static String OUTOFSTOCK_MSG = "outOfStock";
    private static String PREORDERABLE_MSG = "preorderable";
    private static String DISCONTINUED_MSG = "discontinued";
    
    /**
     * Constructor.
     * @param pInventoryId
     * @param pInventoryManager
     */
    public LocalizedInventoryInfo(String pInventoryId,
            InventoryManager pInventoryManager) {
        super(pInventoryId, pInventoryManager);
    }

    /**
     * Constructor.
     * @param pInventoryId
     * @param pLocationId
     * @param pInventoryManager
     */
    public LocalizedInventoryInfo(String pInventoryId, String pLocationId,
            InventoryManager pInventoryManager) {
        super(pInventoryId, pLocationId, pInventoryManager);
    }

    /**
     * Constructor.
     * @param pInventoryId
     * @param pInventoryManager
     * @param pLog
     */
    public LocalizedInventoryInfo(String pInventoryId,
            InventoryManager pInventoryManager, ApplicationLogging pLog) {
        super(pInventoryId, pInventoryManager, pLog);
    }

    /**
     * Constructor.
     * @param pInventoryId
     * @param pLocationId
     * @param pInventoryManager
     * @param pLog
     */
    public LocalizedInventoryInfo(String pInventoryId, String pLocationId,
            InventoryManager pInventoryManager, ApplicationLogging pLog) {
        super(pInventoryId, pLocationId, pInventoryManager, pLog);
    }

    /**
     * @return the availability status, as a user-friendly string, if that
     * status is available.
     */
    public String getAvailabilityStatusMsg() {
        // A null status gives a null message, and the check also keeps intValue from unboxing
        // null.
        Integer status = getAvailabilityStatus();
        String statusMsg = null;
        if (status != null) {
            statusMsg = getStatusMsgAsUserResource
                (getAvailabilityStatus().intValue());
        }
        return statusMsg;
    }
    
    /**
     * Given an integer representing an availability status, returns the
     * status as a string. The status is looked up from the user resources so
     * the string can be customised depending on the application.
     */
    private String getStatusMsgAsUserResource(int pStatus) {
        // The bundle is looked up on every call, so the message follows the locale of the request
        // in progress at call time.
        ResourceBundle bundle = getResourceBundle();
        // Without a bundle the superclass's unlocalized message is returned instead.
        if (bundle != null) {
            String key = null;
            // Only these five codes map to a key; any other value, including 1004, returns null.
            switch(pStatus) {
                case 1000:
                    key = INSTOCK_MSG;
                    break;
                case 1001:
                    key = OUTOFSTOCK_MSG;
                    break;
                case 1002:
                    key = PREORDERABLE_MSG;
                    break;
                case 1003:
                    key = BACKORDERABLE_MSG;
                    break;
                case 1005:
                    key = DISCONTINUED_MSG;
                    break;
                default:
                    return null;
            }
            
            if (key == null) {
                return null;
            }

            // ResourceBundle.getString throws MissingResourceException when the bundle has no
            // entry for the key.
            return bundle.getString(key);
        }
        else {
            return super.getAvailabilityStatusMsg();
        }
        
    }
    
    /**
     * @return the resource bundle for the current request locale.
     */
    protected ResourceBundle getResourceBundle() {

        // get the locale from the current request
        Locale locale = null;
        // Outside a request there is no current request, so the locale stays null and the bundle
        // is loaded without a locale argument.
        DynamoHttpServletRequest request = ServletUtil.getCurrentRequest();
        
        if(request != null)
        {
            // The Dynamo request locale is preferred; the servlet request's own locale is used
            // only when it is absent.
            RequestLocale rlocale = request.getRequestLocale();
            if (rlocale == null ) {
                locale = request.getLocale();
            }
            else {
                locale = rlocale.getLocale();
            }
        }
        
        ResourceBundle resourceBundle = null;
        if (locale == null) {
            resourceBundle = ResourceUtils.getBundle
                ("atg.commerce.inventory.Resources");
        }
        else {
            resourceBundle = ResourceUtils.getBundle
                ("atg.commerce.inventory.Resources", locale);
        }

        return resourceBundle;
    }
    
}
