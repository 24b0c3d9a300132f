/*
 * Describes one named attribute as a mutable bean: the name comes from the constructor, the
 * required flag defaults to true, the data type defaults to String, and an optional array holds
 * allowed string values. toString builds its text through the getters, so a subclass that
 * overrides them changes the printed form.
 */
package atg.commerce.pricing;

public class DiscountAttributeInfo {

    // -----------------------------------------
    // Property: CLASS_VERSION
    // -----------------------------------------
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/DiscountAttributeInfo.java#2 $$Change: 890057 $";
    //-------------------------------------
	/**
	 * Constructor.
	 * @param pName the attribute (parameter) name
	 */
    public DiscountAttributeInfo (String pName) {
        // The name is set through setName, so a subclass override of setName also runs during
        // construction.
        setName(pName);
    }

    // ----------------------------------------
    // property: name
    String mName = null;

    public String getName() {
      return this.mName;
    }

    public void setName(String pName) {
      this.mName = pName;
    }

    // ----------------------------------------
    // property: required
    boolean mRequired = true;

    public boolean isRequired() {
      return this.mRequired;
    }

    public void setRequired(boolean pRequired) {
      this.mRequired = pRequired;
    }

    // ----------------------------------------
    // property: dataType
    protected Class<?> mDataType = String.class;

    /**
     * If the data type is set to null, toString throws a NullPointerException when it calls
     * getSimpleName.
     */
    public Class<?> getDataType() {
      return this.mDataType;
    }

    public void setDataType(Class<?> pDataType) {
      this.mDataType = pDataType;
    }

    // ----------------------------------------
    // property: enumeratedValues
    protected String[] mEnumeratedValues;

    /**
     * Returns the stored array itself. Null means there is no value list, and toString then leaves
     * out the values part.
     */
    public String[] getEnumeratedValues() {
      return this.mEnumeratedValues;
    }

    public void setEnumeratedValues(String[] pEnumeratedValues) {
      this.mEnumeratedValues = pEnumeratedValues;
    }

    /**
     * Returns human readable representation
     */
    @Override
    public String toString() {
    	StringBuffer buf = new StringBuffer("DiscountAttributeInfo:");
    	buf.append(" name=").append(getName());
    	buf.append(" required=").append(isRequired());
    	buf.append(" dataType=").append(getDataType().getSimpleName());
    	// Example: name color, required left at true, String type and values {red, blue} give
    	// "DiscountAttributeInfo: name=color required=true dataType=String values=[red][blue]".
    	String[] values = getEnumeratedValues();
    	if (values != null) {
    		buf.append(" values=");
    		for (String value : values) {
    			buf.append("[").append(value).append("]");
    		}
    	}
    	return buf.toString();
    }
}
