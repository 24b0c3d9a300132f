/*
 * Holds a set of configurable strings, each one the name of a promotion property, with one field,
 * one setter and one getter per name. Most fields start as a string literal equal to the accessor
 * name with its first letter lowered, so an unconfigured component still returns usable names;
 * RelativeExpiration, PromoStatusExpirationDate, TimeUntilExpire and OneUsePerOrder start null
 * instead. No method reads another field, validates input or computes anything, so accessors can
 * be called in any order and each getter returns the last value set. The setter/getter pairs
 * follow the bean property pattern, so each name can be changed through component configuration.
 */
package atg.commerce.pricing;

import atg.nucleus.GenericService;

/**
 * 
 * This holder is used to hold all the properties of a promotion that should appear on the 
 * administration user interface, but do not appear in the PMDL (either the promotion data 
 * or the PMDL rule).  These parameters are built into the user interface and are provided
 * here for reference purposes in case the internal property names need to change.
 *
 *
 */

public class PricingModelProperties extends GenericService{

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PricingModelProperties.java#2 $$Change: 890057 $";

    //-------------------------------------
    // property: DisplayName
    //-------------------------------------

    String mDisplayName = "displayName";
  
    /**
     * Stores the given name as is, with no check for null or empty; after this call getDisplayName
     * no longer returns the default "displayName".
     */
    public void setDisplayName(String pDisplayName)  {
        mDisplayName = pDisplayName;
    }
  
    /**
     * Returns "displayName" until setDisplayName runs, then exactly what was passed, null
     * included.
     */
    public String getDisplayName() {
        return mDisplayName;
    }
  
  
    //-------------------------------------
    // property: Description
    //-------------------------------------

    String mDescription = "description";
  
    /**
     * Description and DiscountDescription are separate fields with defaults "description" and
     * "discountDescription", so setting one leaves the other unchanged.
     */
    public void setDescription(String pDescription)  {
        mDescription = pDescription;
    }
  
    public String getDescription() {
        return mDescription;
    }
  
  
    //-------------------------------------
    // property: Enabled
    //-------------------------------------

    String mEnabled = "enabled";
  
    /**
     * The field holds a property name, not a flag: passing "true" makes getEnabled return "true"
     * and switches nothing on or off.
     */
    public void setEnabled(String pEnabled)  {
        mEnabled = pEnabled;
    }
  
    public String getEnabled() {
        return mEnabled;
    }
  
  
    //-------------------------------------
    // property: CreationDate
    //-------------------------------------

    String mCreationDate = "creationDate";
  
    /**
     * Takes a property name as a String, default "creationDate"; nothing here parses or formats a
     * date.
     */
    public void setCreationDate(String pCreationDate)  {
        mCreationDate = pCreationDate;
    }
  
    public String getCreationDate() {
        return mCreationDate;
    }
  
     
    //-------------------------------------
    // property: StartDate
    //-------------------------------------

    String mStartDate = "startDate";
  
    /**
     * StartDate and EndDate are independent fields, so renaming one leaves the other at its own
     * default.
     */
    public void setStartDate(String pStartDate)  {
        mStartDate = pStartDate;
    }
  
    public String getStartDate() {
        return mStartDate;
    }
  
    //-------------------------------------
    // property: EndDate
    //-------------------------------------

    String mEndDate = "endDate";
  
    public void setEndDate(String pEndDate)  {
        mEndDate = pEndDate;
    }
  
    public String getEndDate() {
        return mEndDate;
    }
  
    //-------------------------------------
    // property: Media
    //-------------------------------------

    String mMedia = "media";
  
    /**
     * Stored unchanged; default "media".
     */
    public void setMedia(String pMedia)  {
        mMedia = pMedia;
    }
  
    public String getMedia() {
        return mMedia;
    }
  
    //-------------------------------------
    // property: Version
    //-------------------------------------

    String mVersion = "version";
  
    /**
     * Version and PmdlVersion are separate fields with defaults "version" and "pmdlVersion";
     * changing one does not affect the other.
     */
    public void setVersion(String pVersion)  {
        mVersion = pVersion;
    }
  
    public String getVersion() {
        return mVersion;
    }
  
    //-------------------------------------
    // property: Global
    //-------------------------------------

    String mGlobal = "global";
  
    /**
     * Takes the name of the property, default "global"; the value is a String and never a boolean.
     */
    public void setGlobal(String pGlobal)  {
        mGlobal = pGlobal;
    }
  
    public String getGlobal() {
        return mGlobal;
    }
  
    //-------------------------------------
    // property: Priority
    //-------------------------------------

    String mPriority = "priority";
  
    /**
     * Holds the property name "priority" by default; no numeric priority is kept or compared here.
     */
    public void setPriority(String pPriority)  {
        mPriority = pPriority;
    }
  
    public String getPriority() {
        return mPriority;
    }
  
    //-------------------------------------
    // property: Type
    //-------------------------------------

    String mType = "type";
  
    /**
     * Default "type"; this is a property name and is unrelated to the int constants of
     * PricingModelType.
     */
    public void setType(String pType)  {
        mType = pType;
    }
  
    public String getType() {
        return mType;
    }
  
    //-------------------------------------
    // property: PricingCalculatorService
    //-------------------------------------

    String mPricingCalculatorService = "pricingCalculatorService";
  
    /**
     * Default "pricingCalculatorService"; only the name string is kept, no service reference.
     */
    public void setPricingCalculatorService(String pPricingCalculatorService)  {
        mPricingCalculatorService = pPricingCalculatorService;
    }
  
    public String getPricingCalculatorService() {
        return mPricingCalculatorService;
    }
  
    //-------------------------------------
    // property: Adjuster
    //-------------------------------------

    String mAdjuster = "adjuster";
  
    public void setAdjuster(String pAdjuster)  {
        mAdjuster = pAdjuster;
    }
  
    public String getAdjuster() {
        return mAdjuster;
    }
  
    //-------------------------------------
    // property: PMDLRule
    //-------------------------------------

    String mPMDLRule = "pmdlRule";
  
    /**
     * The accessors use the upper-case spelling PMDLRule while the default value is "pmdlRule", so
     * the stored name differs in case from the accessor name.
     */
    public void setPMDLRule(String pPMDLRule)  {
        mPMDLRule = pPMDLRule;
    }
  
    public String getPMDLRule() {
        return mPMDLRule;
    }
  
    //-------------------------------------
    // property: Uses
    //-------------------------------------

    String mUses = "uses";
  
    /**
     * Default "uses"; a count of uses is not stored or tracked here, only the name of the
     * property.
     */
    public void setUses(String pUses)  {
        mUses = pUses;
    }
  
    public String getUses() {
        return mUses;
    }
  
    //-------------------------------------
    // property: BeginUsable
    //-------------------------------------

    String mBeginUsable = "beginUsable";
  
    /**
     * BeginUsable and EndUsable are stored separately, defaults "beginUsable" and "endUsable".
     */
    public void setBeginUsable(String pBeginUsable)  {
        mBeginUsable = pBeginUsable;
    }
  
    public String getBeginUsable() {
        return mBeginUsable;
    }
  
    //-------------------------------------
    // property: EndUsable
    //-------------------------------------

    String mEndUsable = "endUsable";
  
    public void setEndUsable(String pEndUsable)  {
        mEndUsable = pEndUsable;
    }
  
    public String getEndUsable() {
        return mEndUsable;
    }

    //-------------------------------------
    // property: GiveToAnonymousProfiles
    //-------------------------------------

    String mGiveToAnonymousProfiles = "giveToAnonymousProfiles";
  
    /**
     * Default "giveToAnonymousProfiles"; stored and returned as a String.
     */
    public void setGiveToAnonymousProfiles(String pGiveToAnonymousProfiles)  {
        mGiveToAnonymousProfiles = pGiveToAnonymousProfiles;
    }
  
    public String getGiveToAnonymousProfiles() {
        return mGiveToAnonymousProfiles;
    }

    //-------------------------------------
    // property: DiscountType
    //-------------------------------------

    String mDiscountType = "discountType";
  
    public void setDiscountType(String pDiscountType)  {
        mDiscountType = pDiscountType;
    }
  
    public String getDiscountType() {
        return mDiscountType;
    }
  
    //-------------------------------------
    // property: AllowMultiple
    //-------------------------------------

    String mAllowMultiple = "allowMultiple";
  
    /**
     * Default "allowMultiple"; the String is kept as given and never read as a boolean.
     */
    public void setAllowMultiple(String pAllowMultiple)  {
        mAllowMultiple = pAllowMultiple;
    }
  
    public String getAllowMultiple() {
        return mAllowMultiple;
    }
  
    //-------------------------------------
    // property: RelativeExpiration
    //-------------------------------------

    String mRelativeExpiration;
  
    /**
     * The field has no default, so getRelativeExpiration returns null until this setter runs; code
     * using the getter must allow for null.
     */
    public void setRelativeExpiration(String pRelativeExpiration)  {
        mRelativeExpiration = pRelativeExpiration;
    }
  
    public String getRelativeExpiration() {
        return mRelativeExpiration;
    }
  
    //-------------------------------------
    // property: PromoStatusGrantedDate
    //-------------------------------------

    String mPromoStatusGrantedDate = "grantedDate";
  
    /**
     * The default "grantedDate" drops the PromoStatus prefix of the accessor name, so the stored
     * value does not follow the lowered-accessor pattern of most fields.
     */
    public void setPromoStatusGrantedDate(String pPromoStatusGrantedDate)  {
        mPromoStatusGrantedDate = pPromoStatusGrantedDate;
    }
  
    public String getPromoStatusGrantedDate() {
        return mPromoStatusGrantedDate;
    }
  
    //-------------------------------------
    // property: PromoStatusExpirationDate
    //-------------------------------------

    String mPromoStatusExpirationDate;
  
    /**
     * Unlike PromoStatusGrantedDate this has no default, so getPromoStatusExpirationDate returns
     * null until set.
     */
    public void setPromoStatusExpirationDate(String pPromoStatusExpirationDate)  {
        mPromoStatusExpirationDate = pPromoStatusExpirationDate;
    }
  
    public String getPromoStatusExpirationDate() {
        return mPromoStatusExpirationDate;
    }
  
    //-------------------------------------
    // property: TimeUntilExpire
    //-------------------------------------

    String mTimeUntilExpire;
  
    /**
     * No default either: getTimeUntilExpire returns null until this setter is called.
     */
    public void setTimeUntilExpire(String pTimeUntilExpire)  {
        mTimeUntilExpire = pTimeUntilExpire;
    }
  
    public String getTimeUntilExpire() {
        return mTimeUntilExpire;
    }
  
    //-------------------------------------
    // property: OneUsePerOrder
    //-------------------------------------

    private String mOneUsePerOrder;
  
    /**
     * The field is private while the others are package-private, so other classes in this package
     * reach this name only through these accessors; it also starts null.
     */
    public void setOneUsePerOrder(String pOneUsePerOrder)  {
        mOneUsePerOrder = pOneUsePerOrder;
    }
  
    public String getOneUsePerOrder() {
        return mOneUsePerOrder;
    }
  
    //-------------------------------------
    // property: ClosenessQualifiers
    //-------------------------------------

    String mClosenessQualifiers = "closenessQualifiers";
  
    /**
     * Default "closenessQualifiers"; stored as is.
     */
    public void setClosenessQualifiers(String pClosenessQualifiers)  {
        mClosenessQualifiers = pClosenessQualifiers;
    }
  
    public String getClosenessQualifiers() {
        return mClosenessQualifiers;
    }
  
    //-------------------------------------
    // property: Upsell
    //-------------------------------------

    String mUpsell = "upsell";
  
    public void setUpsell(String pUpsell)  {
        mUpsell = pUpsell;
    }
  
    public String getUpsell() {
        return mUpsell;
    }
  
    //-------------------------------------
    // property: Sites
    //-------------------------------------

    String mSites = "sites";
  
    /**
     * Sites and SiteGroups are separate names, defaults "sites" and "siteGroups".
     */
    public void setSites(String pSites)  {
        mSites = pSites;
    }
  
    public String getSites() {
        return mSites;
    }
  
    //-------------------------------------
    // property: SiteGroups
    //-------------------------------------

    String mSiteGroups = "siteGroups";
  
    public void setSiteGroups(String pSiteGroups)  {
        mSiteGroups = pSiteGroups;
    }
  
    public String getSiteGroups() {
        return mSiteGroups;
    }
  
    //-------------------------------------
    // property: Template
    //-------------------------------------

    String mTemplate = "template";
  
    /**
     * Template and TemplateValues are separate fields, defaults "template" and "templateValues".
     */
    public void setTemplate(String pTemplate)  {
        mTemplate = pTemplate;
    }
  
    public String getTemplate() {
        return mTemplate;
    }
  
    //-------------------------------------
    // property: UIAccessLevel
    //-------------------------------------

    String mUIAccessLevel = "uiAccessLevel";
  
    /**
     * The default "uiAccessLevel" lowers the whole UI prefix, not just its first letter as the
     * accessor name would suggest.
     */
    public void setUIAccessLevel(String pUIAccessLevel)  {
        mUIAccessLevel = pUIAccessLevel;
    }
  
    public String getUIAccessLevel() {
        return mUIAccessLevel;
    }
  
    //-------------------------------------
    // property: TemplateValues
    //-------------------------------------

    String mTemplateValues = "templateValues";
  
    public void setTemplateValues(String pTemplateValues)  {
        mTemplateValues = pTemplateValues;
    }
  
    public String getTemplateValues() {
        return mTemplateValues;
    }
  
    //-------------------------------------
    // property: ParentFolder
    //-------------------------------------

    String mParentFolder = "parentFolder";
  
    /**
     * Default "parentFolder".
     */
    public void setParentFolder(String pParentFolder)  {
        mParentFolder = pParentFolder;
    }
  
    public String getParentFolder() {
        return mParentFolder;
    }
  
    //-------------------------------------
    // property: LastModified
    //-------------------------------------

    String mLastModified = "lastModified";
  
    /**
     * Default "lastModified"; a property name, not a timestamp.
     */
    public void setLastModified(String pLastModified)  {
        mLastModified = pLastModified;
    }
  
    public String getLastModified() {
        return mLastModified;
    }
  
    //-------------------------------------
    // property: PmdlVersion
    //-------------------------------------

    String mPmdlVersion = "pmdlVersion";
  
    public void setPmdlVersion(String pPmdlVersion)  {
        mPmdlVersion = pPmdlVersion;
    }
  
    public String getPmdlVersion() {
        return mPmdlVersion;
    }
  
    //-------------------------------------
    // property: QualifierService
    //-------------------------------------

    String mQualifierService = "qualifierService";
  
    /**
     * Default "qualifierService"; the name only, no service object.
     */
    public void setQualifierService(String pQualifierService)  {
        mQualifierService = pQualifierService;
    }
  
    public String getQualifierService() {
        return mQualifierService;
    }
  
    //-------------------------------------
    // property: EvaluateTargetItemsFirst
    //-------------------------------------

    String mEvaluateTargetItemsFirst = "evaluateTargetItemsFirst";
  
    /**
     * Default "evaluateTargetItemsFirst"; kept as a String.
     */
    public void setEvaluateTargetItemsFirst(String pEvaluateTargetItemsFirst)  {
        mEvaluateTargetItemsFirst = pEvaluateTargetItemsFirst;
    }
  
    public String getEvaluateTargetItemsFirst() {
        return mEvaluateTargetItemsFirst;
    }
  
    //-------------------------------------
    // property: ExcludedPromotions
    //-------------------------------------

    String mExcludedPromotions = "excludedPromotions";
  
    /**
     * ExcludedPromotions and IncludedPromotions are independent fields; setting either leaves the
     * other at its default.
     */
    public void setExcludedPromotions(String pExcludedPromotions)  {
        mExcludedPromotions = pExcludedPromotions;
    }
  
    public String getExcludedPromotions() {
        return mExcludedPromotions;
    }
  
    //-------------------------------------
    // property: IncludedPromotions
    //-------------------------------------

    String mIncludedPromotions = "includedPromotions";
  
    public void setIncludedPromotions(String pIncludedPromotions)  {
        mIncludedPromotions = pIncludedPromotions;
    }
  
    public String getIncludedPromotions() {
        return mIncludedPromotions;
    }
  
    //-------------------------------------
    // property: StackingRule
    //-------------------------------------

    String mStackingRule = "stackingRule";
  
    /**
     * StackingRule, StackingRuleOrderLimits and ExcludedStackingRules each keep their own name,
     * defaults "stackingRule", "orderLimits" and "excludedStackingRules".
     */
    public void setStackingRule(String pStackingRule)  {
        mStackingRule = pStackingRule;
    }
  
    public String getStackingRule() {
        return mStackingRule;
    }
  
    //-------------------------------------
    // property: stackingRuleOrderLimits
    //-------------------------------------

    String mStackingRuleOrderLimits = "orderLimits";
  
    /**
     * The default "orderLimits" omits the StackingRule prefix of the accessor name.
     */
    public void setStackingRuleOrderLimits(String pStackingRuleOrderLimits)  {
        mStackingRuleOrderLimits = pStackingRuleOrderLimits;
    }
  
    public String getStackingRuleOrderLimits() {
        return mStackingRuleOrderLimits;
    }
  
    //-------------------------------------
    // property: ExcludedStackingRules
    //-------------------------------------

    String mExcludedStackingRules = "excludedStackingRules";
  
    public void setExcludedStackingRules(String pExcludedStackingRules)  {
        mExcludedStackingRules = pExcludedStackingRules;
    }
  
    public String getExcludedStackingRules() {
        return mExcludedStackingRules;
    }

    //-------------------------------------
    // property: DiscountDescription
    //-------------------------------------

    String mDiscountDescription = "discountDescription";
  
    public void setDiscountDescription(String pDiscountDescription)  {
        mDiscountDescription = pDiscountDescription;
    }
  
    public String getDiscountDescription() {
        return mDiscountDescription;
    }
  
    //-------------------------------------
    // property: filterForQualifierDiscountedByAny
    //-------------------------------------

    String mFilterForQualifierDiscountedByAny = "filterForQualifierDiscountedByAny";
  
    /**
     * Each qualifier filter name has its own field, default equal to the accessor name with the
     * first letter lowered, here "filterForQualifierDiscountedByAny".
     */
    public void setFilterForQualifierDiscountedByAny(String pFilterForQualifierDiscountedByAny)  {
        mFilterForQualifierDiscountedByAny = pFilterForQualifierDiscountedByAny;
    }
  
    public String getFilterForQualifierDiscountedByAny() {
        return mFilterForQualifierDiscountedByAny;
    }
  
    //-------------------------------------
    // property: filterForQualifierOnSale
    //-------------------------------------

    String mFilterForQualifierOnSale = "filterForQualifierOnSale";
  
    public void setFilterForQualifierOnSale(String pFilterForQualifierOnSale)  {
        mFilterForQualifierOnSale = pFilterForQualifierOnSale;
    }
  
    public String getFilterForQualifierOnSale() {
        return mFilterForQualifierOnSale;
    }
  
    //-------------------------------------
    // property: filterForQualifierZeroPrices
    //-------------------------------------

    String mFilterForQualifierZeroPrices = "filterForQualifierZeroPrices";
  
    public void setFilterForQualifierZeroPrices(String pFilterForQualifierZeroPrices)  {
        mFilterForQualifierZeroPrices = pFilterForQualifierZeroPrices;
    }
  
    public String getFilterForQualifierZeroPrices() {
        return mFilterForQualifierZeroPrices;
    }
  
    //-------------------------------------
    // property: filterForQualifierNegativePrices
    //-------------------------------------

    String mFilterForQualifierNegativePrices = "filterForQualifierNegativePrices";
  
    public void setFilterForQualifierNegativePrices(String pFilterForQualifierNegativePrices)  {
        mFilterForQualifierNegativePrices = pFilterForQualifierNegativePrices;
    }
  
    public String getFilterForQualifierNegativePrices() {
        return mFilterForQualifierNegativePrices;
    }
  
    //-------------------------------------
    // property: filterForQualifierDiscountedByCurrent
    //-------------------------------------

    String mFilterForQualifierDiscountedByCurrent = "filterForQualifierDiscountedByCurrent";
  
    /**
     * Default "filterForQualifierDiscountedByCurrent"; separate from the target-side
     * filterForTargetDiscountedByCurrent.
     */
    public void setFilterForQualifierDiscountedByCurrent(String pFilterForQualifierDiscountedByCurrent)  {
        mFilterForQualifierDiscountedByCurrent = pFilterForQualifierDiscountedByCurrent;
    }
  
    public String getFilterForQualifierDiscountedByCurrent() {
        return mFilterForQualifierDiscountedByCurrent;
    }
  
    //-------------------------------------
    // property: filterForTargetActedAsQualifier
    //-------------------------------------

    String mFilterForTargetActedAsQualifier = "filterForTargetActedAsQualifier";
  
    /**
     * Target filter names are kept apart from the qualifier ones; default
     * "filterForTargetActedAsQualifier".
     */
    public void setFilterForTargetActedAsQualifier(String pFilterForTargetActedAsQualifier)  {
        mFilterForTargetActedAsQualifier = pFilterForTargetActedAsQualifier;
    }
  
    public String getFilterForTargetActedAsQualifier() {
        return mFilterForTargetActedAsQualifier;
    }
  
    //-------------------------------------
    // property: filterForTargetDiscountedByCurrent
    //-------------------------------------

    String mFilterForTargetDiscountedByCurrent = "filterForTargetDiscountedByCurrent";
  
    public void setFilterForTargetDiscountedByCurrent(String pFilterForTargetDiscountedByCurrent)  {
        mFilterForTargetDiscountedByCurrent = pFilterForTargetDiscountedByCurrent;
    }
  
    public String getFilterForTargetDiscountedByCurrent() {
        return mFilterForTargetDiscountedByCurrent;
    }
  
    //-------------------------------------
    // property: filterForTargetDiscountedByAny
    //-------------------------------------

    String mFilterForTargetDiscountedByAny = "filterForTargetDiscountedByAny";
  
    public void setFilterForTargetDiscountedByAny(String pFilterForTargetDiscountedByAny)  {
        mFilterForTargetDiscountedByAny = pFilterForTargetDiscountedByAny;
    }
  
    public String getFilterForTargetDiscountedByAny() {
        return mFilterForTargetDiscountedByAny;
    }
  
    //-------------------------------------
    // property: filterForTargetOnSale
    //-------------------------------------

    String mFilterForTargetOnSale = "filterForTargetOnSale";
  
    public void setFilterForTargetOnSale(String pFilterForTargetOnSale)  {
        mFilterForTargetOnSale = pFilterForTargetOnSale;
    }
  
    public String getFilterForTargetOnSale() {
        return mFilterForTargetOnSale;
    }
  
    //-------------------------------------
    // property: filterForTargetZeroPrices
    //-------------------------------------

    String mFilterForTargetZeroPrices = "filterForTargetZeroPrices";
  
    public void setFilterForTargetZeroPrices(String pFilterForTargetZeroPrices)  {
        mFilterForTargetZeroPrices = pFilterForTargetZeroPrices;
    }
  
    public String getFilterForTargetZeroPrices() {
        return mFilterForTargetZeroPrices;
    }
  
    //-------------------------------------
    // property: filterForTargetNegativePrices
    //-------------------------------------

    String mFilterForTargetNegativePrices = "filterForTargetNegativePrices";
  
    public void setFilterForTargetNegativePrices(String pFilterForTargetNegativePrices)  {
        mFilterForTargetNegativePrices = pFilterForTargetNegativePrices;
    }
  
    public String getFilterForTargetNegativePrices() {
        return mFilterForTargetNegativePrices;
    }
  
    //-------------------------------------
    // property: filterForTargetPriceLTOETPromoPrice
    //-------------------------------------

    String mFilterForTargetPriceLTOETPromoPrice = "filterForTargetPriceLTOETPromoPrice";
  
    /**
     * Default "filterForTargetPriceLTOETPromoPrice"; stored and returned exactly as given.
     */
    public void setFilterForTargetPriceLTOETPromoPrice(String pFilterForTargetPriceLTOETPromoPrice)  {
        mFilterForTargetPriceLTOETPromoPrice = pFilterForTargetPriceLTOETPromoPrice;
    }
  
    public String getFilterForTargetPriceLTOETPromoPrice() {
        return mFilterForTargetPriceLTOETPromoPrice;
    }
  
    //-------------------------------------
    // property: Id
    //-------------------------------------

    String mId = "id";
  
    /**
     * Default "id"; because the field is package-private, code in this package can also read or
     * write mId directly and bypass this setter.
     */
    public void setId(String pId)  {
        mId = pId;
    }
  
    public String getId() {
        return mId;
    }

    //-------------------------------------
    // property: EvaluationLimit
    //-------------------------------------

    String mEvaluationLimit = "evaluationLimit";
  
    /**
     * Holds the name as a String, default "evaluationLimit"; nothing here converts it to a number.
     */
    public void setEvaluationLimit(String pEvaluationLimit)  {
        mEvaluationLimit = pEvaluationLimit;
    }
  
    public String getEvaluationLimit() {
        return mEvaluationLimit;
    }
  
}
