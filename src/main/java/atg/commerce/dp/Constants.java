/*
 * Holds localized message strings for the derivation classes, read from the UtilResource bundle in
 * the licensed default locale. Every message field is filled by getStringResource during static
 * initialization, in declaration order. This works only because sResourceBundle is declared, and
 * so initialized, above those fields. A key missing from the bundle throws
 * MissingResourceException during that initialization, which makes the whole class fail to load.
 * getIntResource builds on getStringResource to read a numeric entry.
 */
package atg.commerce.dp;

import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

//--------------------------------------------------------------------
/**
 * This class contains supporting strings and error messages for 
 * the production system.
 */

public class Constants
{
	public static String CLASS_VERSION = 
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/Constants.java#2 $$Change: 890057 $";

	//--------------------------------------------------------------------------------

	static final String RESOURCE_BUNDLE =
		"atg.commerce.dp.UtilResource";

	//--------------------------------------------------------------------------------
  
	private static ResourceBundle sResourceBundle =
		ResourceBundle.getBundle (RESOURCE_BUNDLE, LangLicense.getLicensedDefault());

	//--------------------------------------------------------------------------------
	// Error Messages

	public static final String ERR_NO_DP =
		getStringResource ("ErrNoDP");

	/**
	 * Like every field below, this is looked up once when the class loads, so later changes to the
	 * bundle are not seen.
	 */
	public static final String EMPTY_EXPRESSION_LIST =
		getStringResource ("EmptyExpressionList");

	public static final String ERR_DP_REFERENCES_DP =
		getStringResource ("ErrDPReferencesDP");

	/**
	 * This message is the error that CollectionCount.validate reports for a non-Integer property
	 * type.
	 */
	public static final String ERR_NO_INTEGER =
		getStringResource ("ErrNoInteger");

	public static final String INVALID_CATALOG_REFID =
		getStringResource ("InvalidCatalogRefId");

	/**
	 * The inventory derivation's name and labels come from the bundle, so they can differ by
	 * locale.
	 */
	public static final String INVENTORY_DERIVATION_NAME =
		getStringResource ("InventoryDerivationName");

	public static final String INVENTORY_DERIVATION_DISPLAY_NAME =
		getStringResource ("InventoryDerivationDisplayName");

	public static final String INVENTORY_DERIVATION_SHORT_DESCRIPTION =
		getStringResource ("InventoryDerivationShortDescription");

	public static final String ERR_MULTI_VALUE =
		getStringResource ("ErrMultiValue");

	public static final String MUST_BE_MAP =
		getStringResource ("MustBeMap");

	public static final String TYPE_MUST_BE_REPOSITORY_ITEM =
		getStringResource ("TypeMustBeRepositoryItem");

	public static final String MUST_HAVE_PROPERTY =
		getStringResource ("MustHaveProperty");
        
  public static final String MISSING_CATALOG =
		getStringResource ("MissingCatalog");
        
  public static final String PARENT_NOT_COLLECTION =
		getStringResource ("ParentNotCollection");

	public static final String ERR_DP_EXP_REFERENCES_DP =
		getStringResource ("ErrDpExpReferenceDp");

	public static final String ERR_DP_READABLE_OP_NOT =
		getStringResource ("ErrDpReadableOpNot");

	public static final String ERR_DP_QUERYABLE_OP_NOT =
		getStringResource ("ErrDpQueryableOpNot");

	public static final String ILLEGAL_TYPE_OF_EXPRESSION =
		getStringResource ("IllegalTypeOfExpression");

	public static final String ERR_NO_COUPON_BATCH_TOOLS =
		getStringResource ("ErrNoCouponBatchTools");

	public static final String ERR_NO_CLAIMABLE_REPOSITORY =
		getStringResource ("ErrNoClaimableRepository");

	public static final String ERR_NO_PMDL_PARSER =
		getStringResource ("ErrNoPmdlParser");

    //--------------------------------------------------------------------------------

	/**
	 * This method returns a String resource. No manipulation is done.
	 *
	 * @param pResourceName -- the name of the resource to be returned
	 */

	public static String getStringResource (String pResourceName)
		throws MissingResourceException
	{
		try
		{
			// ResourceBundle.getString throws MissingResourceException for an unknown key.
			String ret = sResourceBundle.getString (pResourceName);
			if (ret == null)
			{
				String str = "ERROR: Unable to load resource " + pResourceName;
				// The exception records this class and the key, so the caller can tell which entry
				// was absent.
				throw new MissingResourceException (str, "atg.commerce.dp.Constants", pResourceName);
			}
			return ret;
		}
		catch (MissingResourceException exc)
		{
			// The exception is rethrown unchanged, so callers see the original key and message.
			throw exc;
		}
	}

	public static int getIntResource (String pResourceName)
		throws MissingResourceException
	{
		String sval = getStringResource(pResourceName);
		// The text must parse as a decimal integer: an entry of "12" returns 12, while "abc"
		// throws NumberFormatException.
		return Integer.valueOf(sval).intValue();
	}

}	// Constants
