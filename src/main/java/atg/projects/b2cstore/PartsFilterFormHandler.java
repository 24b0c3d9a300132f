package atg.projects.b2cstore;

import atg.targeting.FilterFormHandler;

/**
 * Builds a targeting ruleset string from the form's manufacturer, frame and price choices.
 */
public class PartsFilterFormHandler extends FilterFormHandler {
	//-------------------------------------
	// Class version string
	//-------------------------------------
	
	public static String  CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/PartsFilterFormHandler.java#2 $$Change: 890057 $";
	
	/** Value for price search type indicating any price */
	public static final String PRICE_ALL = "allPrices";
	/** Value for price search type indicating specific price categories */
	public static final String PRICE_CATEGORY = "priceCategory";
	
	private String[] mManufacturers;
	private String mFrameType;
	private String mPriceCategory;
	/**
	 * With these defaults every part rule is empty, so the ruleset accepts everything.
	 */
	private String mPriceSelectionType = PRICE_ALL;
	private boolean mAllManufacturers = true;
	private boolean mAnyFrame = true;
	
	/**
	 * Sets whether we should not include the manufacturer in search rules.
	 */
	public void setSearchAllManufacturers(boolean pBool)
	{
		this.mAllManufacturers = pBool;
	}
	
	/**
	 * Returns whether we should not include the manufacturer in search rules.
	 */
	public boolean getSearchAllManufacturers()
	{
		return this.mAllManufacturers; 
	}
	
	/**
	 * Sets the list of manufacturers that the search should include.
	 */
	public void setManufacturers(String[] pManufacturers)
	{
		this.mManufacturers = pManufacturers;
	}
	
	/**
	 * Returns the list of manufacturers that the search should include.
	 */
	public String[] getManufacturers()
	{
		return this.mManufacturers;
	}
	
	/**
	 * Describes the mechanism that should be used to filter the search 
	 * based on price.  Valid values are the public static constants PRICE_ALL
	 * and PRICE_CATEGORY
	 */
	public void setPriceSelectionType(String pPriceType)
	{
		this.mPriceSelectionType = pPriceType;
	}
	
	/**
	 * Returns the mechanism that is used to filter the search based on price.
	 * Will be equal to one of the public static constants PRICE_ALL or 
	 * PRICE_CATEGORY.
	 */
	public String getPriceSelectionType()
	{
		return this.mPriceSelectionType;
	}
	
	/**
	 * Set the price range that should be included in the search results.
	 */
	public void setPriceCategory(String pPriceCategory)
	{
		this.mPriceCategory = pPriceCategory;
	}
	
	/**
	 * Get the price range that should be included in the search results.
	 */
	public String getPriceCategory()
	{
		return this.mPriceCategory;
	}

	/**
	 * Set whether any kind of frame should be included, or whether frame type 
	 * should be a restricted search parameter.
	 */
	public void setAnyFrame(boolean pBool)
	{
		this.mAnyFrame = pBool;
	}

	/**
	 * If false, indicates that the frame type should be included as a search 
	 * parameter.
	 */
	public boolean isAnyFrame()
	{
		return this.mAnyFrame;
	}
	
	/**
	 * Sets the type of frame that should be included in search results.
	 */
	public void setFrameType(String pFrame)
	{
		this.mFrameType = pFrame;
	}
	
	/**
	 * Returns the type of frame that should be included in search results.
	 */
	public String getFrameType()
	{
		return this.mFrameType;
	}
	
	/**
	 * Calculate a rule representing the search requirements.
	 */
	public String getRuleRepresentation()
	{
		// Shape: <ruleset><accepts><rule op=and>parts</rule></accepts></ruleset>, with tab and
		// newline indentation.
		String rule = "<ruleset>\n\t<accepts>";
		String acceptRule = this.getManufacturerRule() + 
			this.getFrameRule() + this.getPriceRule();
		// The parts are joined with AND. If all three are empty, op=any is used instead, which
		// matches every item.
		if(acceptRule.length() > 0)
			rule += "\n\t\t<rule op=and>" + acceptRule + "\n\t\t</rule>";
		else
			rule += "\n\t\t<rule op=any></rule>";
		rule += "\n\t</accepts>\n</ruleset>";
		return rule;
	}
	
	/**
	 * Get a rule representing the manufacturer part of the search requirements.
	 */
	protected String getManufacturerRule()
	{
    	// A manufacturer rule is added only when searchAllManufacturers is false and the array is
    	// non-null. A null array adds no restriction, while an empty array gives the constant
    	// "[]".
    	if(!this.getSearchAllManufacturers())
    	{
			// The constant is a bracketed list: manufacturers "a" and "b" give constant="[a, b]".
			StringBuffer rule = new StringBuffer("\n\t\t\t<rule op=isOneOf>" + 
				"\n\t\t\t\t<valueof target=\"manufacturer.id\">" + 
				"\n\t\t\t\t<valueof constant=\"[");
			String[] manufacturers = this.getManufacturers();
			if(manufacturers != null)
			{
				final int length = manufacturers.length;
				for(int i = 0; i < length; i++)
				{
					if(i > 0)
						rule.append(", ");
					// Each name is escaped so that a quote inside it cannot end the constant
					// attribute.
					rule.append(escapeAttributeValue(manufacturers[i]));
				}
				return rule.append("]\">\n\t\t\t</rule>").toString();
			}
    	}
		return "";
	}
	
	/**
	 * Get a rule representing the frame part of the search requirements.
	 */
	protected String getFrameRule()
	{
		// When any frame is not allowed, items must have type frame-fit-product and list the
		// chosen frame type among their compatibleframes.
		if(!this.isAnyFrame())
		{
			return new StringBuilder()
				.append("\n\t\t\t<rule op=and>" + 
					"\n\t\t\t\t<rule op=eq>" + 
					"\n\t\t\t\t\t<valueof target=\"type\">" + 
					"\n\t\t\t\t\t<valueof constant=\"frame-fit-product\">" + 
					"\n\t\t\t\t</rule>" + 
					"\n\t\t\t\t<rule op=isOneOf>" + 
					"\n\t\t\t\t\t<valueof constant=\"")
				.append(escapeAttributeValue(this.getFrameType()))
				.append("\">")
				.append("\n\t\t\t\t\t<valueof target=\"compatibleframes\">")
				.append("\n\t\t\t\t</rule>")
				.append("\n\t\t\t</rule>")
				.toString();
		}
		return "";
	}
	
	/**
	 * Get a rule representing the pricing part of the search requirements.
	 */
	protected String getPriceRule()
	{
		// The comparison ignores case. Any other value, including allPrices, adds no price rule.
		if(this.getPriceSelectionType().equalsIgnoreCase(PRICE_CATEGORY))
		{
			return "\n\t\t\t<rule op=eq>" + 
				"\n\t\t\t\t<valueof target=\"priceRange\">" + 
				"\n\t\t\t\t<valueof constant=\"" + escapeAttributeValue(this.getPriceCategory()) + "\">" + 
				"\n\t\t\t</rule>";
		}
		return "";
	}
	
	/**
	 * Encodes markup characters so the value stays inside its rule attribute.
	 */
	private static String escapeAttributeValue(String pValue)
	{
		// A null value is returned as null.
		if(pValue == null)
			return null;
		// Each character is examined once, so the ampersands of the entities added here are not
		// escaped again. For example, A&"B becomes A&amp;&quot;B.
		StringBuilder out = new StringBuilder(pValue.length());
		for(int i = 0; i < pValue.length(); i++)
		{
			char c = pValue.charAt(i);
			switch(c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
