package atg.commerce.pricing;

/**
 * Describes the characteristics (type) and attributes of a
 * calculator/discount structure handled by the pricing engine.
 * <P>
 * Each calculator has a set of attributes controlling the details of the
 * promotion, a set of allowable pricing model discount types for the determined
 * type of calculator and set of details. The attributes for these are
 * described here.
 * </p>
 */
public class CalculatorInfo {
	/**
	 * Version property for this release.
	 **/
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/CalculatorInfo.java#2 $$Change: 890057 $";

	/**
	 * The calculator type.
	 */
	String mCalculatorType;

	/**
	 * Property discountAttributes
	 **/
	/**
	 * The attributes describing the promotion itself such as a description, a
	 * targeted quantity etc.
	 **/
	DiscountAttributeInfo[] mDiscountStructureAttributeInfos = null;

	/**
	 * Property discountTypes
	 **/
	/**
	 * The different types of pricing models supported. These are defined by the
	 * calculator and may be none or many from a particular set determined by the
	 * calculator.
	 **/
	String[] mDiscountTypes = null;

	/**
	 * Property discountAttributes
	 **/
	/**
	 * The attributes describing the promotion itself such as a description, a
	 * targeted quantity etc.
	 * 
	 * @deprecated This has been replaced by discountDetails.
	 **/
	@Deprecated
	DiscountAttributeInfo[] mDiscountDetailAttributeInfos = null;

	/**
	 * The discountDetails property describes the formats and circumstances of
	 * various types of promotions. This replaces the single discountAttributes
	 * property.
	 **/
	protected DiscountDetailInfo[] mDiscountDetailInfos = null;

	/**
	 * Constructor Constructs a CalculatorInfo with the correct properties.
	 * 
	 * @param pCalculatorType
	 *            - the type of the calculator.
	 */
	public CalculatorInfo(String pCalculatorType) {
		// Every new instance starts with the three standard discount types. Callers that support
		// fewer or other types replace them with setDiscountTypes.
		setCalculatorType(pCalculatorType);
		setDiscountTypes(new String[] { "percentOff",
				"amountOff", "fixedPrice" });
	}

	/**
	 * Property calculatorType obtains the name of the calculator this describes
	 **/
	public String getCalculatorType() {
		return mCalculatorType;
	}

	public void setCalculatorType(String pCalculatorType) {
		mCalculatorType = pCalculatorType;
	}

	/**
	 * Property discountAttributes obtains the attributes of the promotion itself
	 * such as a description, a targeted quantity etc.
	 **/
	public DiscountAttributeInfo[] getDiscountStructureAttributeInfos() {
		return mDiscountStructureAttributeInfos;
	}

	public void setDiscountStructureAttributeInfos(
			DiscountAttributeInfo[] pDiscountStructureAttributeInfos) {
		// The array reference is stored as is, so later changes to the caller's array are visible
		// here.
		mDiscountStructureAttributeInfos = pDiscountStructureAttributeInfos;
	}

	/**
	 * obtains the discountDetailAttributes describing the promotion itself such as
	 * a description, a targeted quantity etc.
	 * 
	 * @deprecated
	 **/
	public DiscountAttributeInfo[] getDiscountAttributeInfos() {
		// This getter reads the same deprecated field that setDiscountDetailAttributeInfos writes,
		// even though the property names differ.
		return mDiscountDetailAttributeInfos;
	}

	/**
	 * sets the discountDetailAttributes describing the promotion itself such as
	 * a description, a targeted quantity etc.
	 * 
	 * @deprecated
	 **/
	public void setDiscountDetailAttributeInfos(
			DiscountAttributeInfo[] pDiscountDetailAttributeInfos) {
		mDiscountDetailAttributeInfos = pDiscountDetailAttributeInfos;
	}

	/**
	 * Property discountTypes The different types of pricing models supported. These
	 * are defined by the calculator and may be none or many from a particular set
	 * determined by the calculator.
	 **/
	public String[] getDiscountTypes() {
		return mDiscountTypes;
	}

	public void setDiscountTypes(String[] pDiscountTypes) {
		// The array is stored by reference, and null is allowed. toString skips a null array.
		mDiscountTypes = pDiscountTypes;
	}

	/**
	 * obtains the discountDetailInfos
	 **/
	public DiscountDetailInfo[] getDiscountDetailInfos() {
		return mDiscountDetailInfos;
	}

	public void setDiscountDetailInfos(DiscountDetailInfo[] pDiscountDetailInfos) {
		// The array is stored by reference. A null array or an empty array prints no detail
		// entries in toString.
		mDiscountDetailInfos = pDiscountDetailInfos;
	}

	/**
	 * This creates a DiscountDetailInfo instance.
	 **/
	public DiscountDetailInfo createDiscountDetailInfo() {
		// DiscountDetailInfo is an inner class and needs an enclosing CalculatorInfo. This factory
		// supplies that enclosing instance, so callers don't need the outer.new syntax.
		return new DiscountDetailInfo();
	}

	/**
	 * Overrides Object.toString.
	 **/
	@Override
	public String toString() {
		StringBuilder desc = new StringBuilder("CalculatorInfo:");
		// A null calculator type prints as "null" here rather than failing.
		desc.append(" calculatorType=" + getCalculatorType());
		String[] types = getDiscountTypes();
		if (types != null) {
			for (String type : types) {
				desc.append(" [discountType: ").append(type).append("]");
			}
		}

		// Only the deprecated detail attributes are printed. The discount structure attributes do
		// not appear in this string.
		DiscountAttributeInfo[] infos = getDiscountAttributeInfos();
		if (infos != null) {
			for (DiscountAttributeInfo info : infos) {
				desc.append(" [").append(info.toString()).append("]");
			}
		}

		DiscountDetailInfo[] detailInfos = this.getDiscountDetailInfos();
		if (detailInfos != null && detailInfos.length > 0) {
			for (DiscountDetailInfo detailInfo : detailInfos) {
				desc.append(" [").append(detailInfo.toString()).append("]");
			}
		}

		return desc.toString();
	}

	/**
	 * The DiscountDetailInfo describes the components of a discountDetail:
	 * a name and a set of attributes.
	 **/
	public class DiscountDetailInfo {
		/**
		 * propery name.
		 */
		protected String mName = null;

		/**
		 * propery attributes.
		 */
		protected DiscountAttributeInfo[] mDetailAttributes = null;

		/**
		 * obtains the name of this DiscountDetailInfo.
		 * 
		 * @return mName
		 */
		public String getName() {
			return this.mName;
		}

		/**
		 * sets the name of this DiscountDetailInfo.
		 * 
		 * @param pName
		 */
		public void setName(String pName) {
			mName = pName;
		}

		/**
		 * obtains the DiscountAttributeInfos for this DiscountDetailInfo.
		 * 
		 * @return mDetailAttributes
		 */
		public DiscountAttributeInfo[] getDetailAttributes() {
			return this.mDetailAttributes;
		}

		/**
		 * sets the DiscountAttributeInfo array for this DiscountDetailInfo.
		 * 
		 * @param pDetailAttributes
		 */
		public void setDetailAttributes(
				DiscountAttributeInfo[] pDetailAttributes) {
			mDetailAttributes = pDetailAttributes;
		}

		/**
		 * obtains a string representation of this DiscountDetailInfo.
		 */
		@Override
		public String toString() {
			// A null name prints as "null". Attributes are appended only when the array is
			// non-empty.
			StringBuilder buf = new StringBuilder("DiscountDetailInfo:");
			buf.append(" name=").append(this.getName());

			DiscountAttributeInfo[] atts = this.getDetailAttributes();
			if (atts != null && atts.length > 0) {
				for (DiscountAttributeInfo att : atts) {
					buf.append(" [").append(att.toString()).append("]");
				}
			}

			return buf.toString();
		}
	}

}
