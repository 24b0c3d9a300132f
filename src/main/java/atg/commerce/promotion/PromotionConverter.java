package atg.commerce.promotion;

import atg.core.util.ResourceUtils;
import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.scenario.ScenarioException;
import atg.scenario.xref.converter.ReferenceTargetConverterImpl;
import atg.service.dynamo.LangLicense;

import java.util.ResourceBundle;

/**
 * This is a special converter that understands the various promotion
 * references.  The representation of the Reference in the XML File
 * is the promotion Id.  This class maps that ID to the displayName of
 * that promotion and utilizes this as the referent in the scenario.
 **/

public class PromotionConverter
  extends ReferenceTargetConverterImpl
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionConverter.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // Resources
  //---------------------------------------------------------------------------
  /** Resource file where ScenarioManager resources are located */
  final static String MY_RESOURCE_NAME = "atg.scenario.ScenarioResources";
  /** ResourceBundle for errors */
  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** Path to PromotionTools component */
  public final static String PROMOTION_TOOLS_PATH =
    "/atg/commerce/promotion/PromotionTools";

  /** Initialized references to necessary service components */
  static PromotionTools mPromotionTools = ((PromotionTools)
                               Nucleus.getGlobalNucleus().
                                 resolveName(PROMOTION_TOOLS_PATH));

  //---------------------------------------------------------------------------
  /**
   * Default constructor
   **/

  public PromotionConverter() {}

  //---------------------------------------------------------------------------
  /**
   * This constructor sets up an initial reference type.
   **/

  public PromotionConverter(String pReferenceType)
  {
    // The reference type is handed to the base converter unchanged. The default constructor leaves
    // it to the base class.
    super( pReferenceType );
  }

  //---------------------------------------------------------------------------
  /**
   * This method converts from the repository promotion Id to the
   * displayName of the specified promotion.
   * @param pString the promotionId from the scenario
   * @return the promotion displayName, or the promotionId if no such promotion exists
   * @throws ScenarioException if the promotionId is null or the repository lookup fails
   **/

  public Object getXrefItemValue(String pString)
    throws ScenarioException
  {
    // A null id is rejected with the converterInvalidClass message. Its two arguments are the
    // literal strings "null" and "java.util.String".
    if ( pString == null ) {
      Object[] args = new Object[] {"null", "java.util.String" };

      throw new ScenarioException( ResourceUtils.getMsgResource("converterInvalidClass",
                                                                MY_RESOURCE_NAME,
                                                                sResourceBundle, args) );
    }
    // mPromotionTools is resolved once from the global Nucleus when the class loads. Every
    // converter instance shares that single lookup.
    Repository promotions = mPromotionTools.getPromotions();
    String promotionType = mPromotionTools.getBasePromotionItemType();
    try {
      // The lookup is limited to the base promotion item type named by PromotionTools.
      RepositoryItem promotion = promotions.getItem(pString,promotionType);
      // An id with no matching promotion comes back unchanged, so the scenario still has a
      // referent to show.
      if (promotion==null){
        return pString;
      }
      // If the promotion exists but has no displayName, the result is null, not the id.
      String promoDisplayName = (String) promotion.getPropertyValue("displayName");

      return promoDisplayName;
    }
    catch (RepositoryException re) {
      // Repository failures are rethrown wrapped, so callers only ever see ScenarioException.
      throw new ScenarioException(re);
    }
  }
}
