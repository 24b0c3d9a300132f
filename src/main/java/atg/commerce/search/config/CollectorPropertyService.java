package atg.commerce.search.config;

import atg.commerce.catalog.CatalogTools;
import atg.commerce.inventory.InventoryManager;
import atg.nucleus.GenericService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings that the search update collectors share: the inventory and catalog they read,
 * the format of the document keys they produce, and the output and display names of the
 * availability status they index.
 */
public class CollectorPropertyService extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * The availability statuses of an inventory item, in the order of their inventory codes.
   */
  public enum AvailabilityStatus {
    IN_STOCK(InventoryManager.AVAILABILITY_STATUS_IN_STOCK),
    OUT_OF_STOCK(InventoryManager.AVAILABILITY_STATUS_OUT_OF_STOCK),
    PREORDERABLE(InventoryManager.AVAILABILITY_STATUS_PREORDERABLE),
    BACKORDERABLE(InventoryManager.AVAILABILITY_STATUS_BACKORDERABLE),
    DERIVED(InventoryManager.AVAILABILITY_STATUS_DERIVED),
    DISCONTINUED(InventoryManager.AVAILABILITY_STATUS_DISCONTINUED),
    UNAVAILABLE(-1);

    private final int mCode;

    AvailabilityStatus(int pCode) { mCode = pCode; }

    /** The inventory code of this status */
    public int getCode() { return mCode; }

    /**
     * The status of an inventory code, or null for an unknown code.
     */
    public static AvailabilityStatus getAvailabilityStatus(int pCode) {
      AvailabilityStatus[] all = values();
      for (int i = 0; i < all.length; i++) {
        if (all[i].mCode == pCode)
          return all[i];
      }
      return null;
    }
  }

  InventoryManager mInventoryManager;
  /** @beaninfo description: The inventory whose availability is indexed */
  public void setInventoryManager(InventoryManager p) { mInventoryManager = p; }
  /** The inventory whose availability is indexed */
  public InventoryManager getInventoryManager() { return mInventoryManager; }

  CatalogTools mCatalogTools;
  /** @beaninfo description: The catalog tools */
  public void setCatalogTools(CatalogTools p) { mCatalogTools = p; }
  /** The catalog tools */
  public CatalogTools getCatalogTools() { return mCatalogTools; }

  String mKeyFormatPattern = "{0}";
  /** @beaninfo description: The pattern of document keys; {0} is the item id */
  public void setKeyFormatPattern(String p) { mKeyFormatPattern = p; }
  /** The pattern of document keys; {0} is the item id */
  public String getKeyFormatPattern() { return mKeyFormatPattern; }

  /** The format of document keys */
  public MessageFormat getKeyFormat() { return new MessageFormat(getKeyFormatPattern()); }

  String mChildSKUsPropertyName = "childSKUs";
  /** @beaninfo description: The product property that lists its SKUs */
  public void setChildSKUsPropertyName(String p) { mChildSKUsPropertyName = p; }
  /** The product property that lists its SKUs */
  public String getChildSKUsPropertyName() { return mChildSKUsPropertyName; }

  String mAvailabilityStatusOutputName = "inventoryAvailability";
  /** @beaninfo description: The output name of the availability status */
  public void setAvailabilityStatusOutputName(String p) { mAvailabilityStatusOutputName = p; }
  /** The output name of the availability status */
  public String getAvailabilityStatusOutputName() { return mAvailabilityStatusOutputName; }

  String mResourceBundleName = "atg.commerce.inventory.Resources";
  /** @beaninfo description: The bundle of the display names */
  public void setResourceBundleName(String p) { mResourceBundleName = p; }
  /** The bundle of the display names */
  public String getResourceBundleName() { return mResourceBundleName; }

  String mAvailabilityStatusDisplayNameResource = "availabilityStatus";
  /** @beaninfo description: The bundle key of the availability status display name */
  public void setAvailabilityStatusDisplayNameResource(String p) { mAvailabilityStatusDisplayNameResource = p; }
  /** The bundle key of the availability status display name */
  public String getAvailabilityStatusDisplayNameResource() { return mAvailabilityStatusDisplayNameResource; }

  Map<String, String> mAvailabilityStatusResourceMap = new HashMap<String, String>();
  /** @beaninfo description: Status name to the bundle key of its display text */
  public void setAvailabilityStatusResourceMap(Map<String, String> p) { mAvailabilityStatusResourceMap = p; }
  /** Status name to the bundle key of its display text */
  public Map<String, String> getAvailabilityStatusResourceMap() { return mAvailabilityStatusResourceMap; }
}
