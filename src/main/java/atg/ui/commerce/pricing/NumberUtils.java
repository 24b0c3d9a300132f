package atg.ui.commerce.pricing;

import atg.commerce.pricing.Constants;
import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * A NumberUtils provides utility methods to parse and validate
 * number strings according to the number format of the user's locale.
 *
 * Decimal numbers may have up to 3 parts: 
 * an optional prefix symbol "-", used to indicate the number is negative; an integer part; 
 * and a floating point part.  The integer part is either a plain sequence of digits or
 * digits separated by the locale's grouping separator (i.e. 1-3 digits before 
 * the first separator, and 3 digits exactly after each separator).
 * The floating point part comprises the locale's decimal separator, followed by digits, and
 * an optional exponent of an "E" followed by digits.
 *
 * Non-decimal numbers have two parts: an optional prefix symbol "-", followed by an integer part.
 * 
 * The supported types are int, long, float, double and short, their wrapper
 * classes and the wrapper arrays. Values above the maximum of the type are rejected.
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/NumberUtils.java#2 $
 */
public class NumberUtils
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/NumberUtils.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------
  // regex strings for non-decimal numbers (i.e. integers)
  public static final String NON_FLOATING_POINT_PART_ONE = "^(-?)(\\d+|(\\d{1,3}(";
  /**
   * The grouping separator goes between part one and part two. With a comma the pattern is
   * ^(-?)(\d+|(\d{1,3}(,\d{3})*))$, so "1234" and "1,234" match but "12,34" and "+5" do not.
   */
  public static final String NON_FLOATING_POINT_PART_TWO = "\\d{3})*))$";
  
  // regex strings for decimal numbers
  public static final String FLOATING_POINT_PART_ONE = "^(-?)(\\d+|(\\d{1,3}(";
  /**
   * In decimal patterns the integer part is optional, so ".5" is accepted. The decimal separator
   * is inserted before part three.
   */
  public static final String FLOATING_POINT_PART_TWO = "\\d{3})*))?(";
  /**
   * An exponent is allowed only after the decimal separator, as an uppercase E with unsigned
   * digits, e.g. "1.5E3". Because every part is optional, an empty string also matches.
   */
  public static final String FLOATING_POINT_PART_THREE = "\\d+([E](\\d+))?)?$";
	
//---------------------------------------------------------------
  /** 
   * Parses a single number string, formatted for the user's locale,
   * into a Number matching the given type.
   * @param pValue Input string to be parsed
   * @param pType Object class type
   * @return the parsed number, or null if an argument is null or the type is not supported
   * @throws NumberFormatException if the format is invalid or the value is too large
   */
  public static Number parseValue(String pValue, Class<?> pType) throws NumberFormatException {
	  Number n = null;
	  if ((null != pValue) && (null != pType))
	  {
	    // Separators and the number format are rebuilt from the user's locale on each call, so the
	    // same string can parse differently for different users.
	    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(ServletUtil.getUserLocale());
	    String nsep = ""+formatSymbols.getGroupingSeparator();
	    String dsep = ""+formatSymbols.getDecimalSeparator();
	    NumberFormat nf = NumberFormat.getNumberInstance(ServletUtil.getUserLocale());
	    // Each branch accepts the primitive, wrapper and wrapper-array class alike. Any other
	    // type, such as Byte or BigDecimal, falls through and null is returned.
	    if (Integer.class.isAssignableFrom(pType)||
  		  int.class.isAssignableFrom(pType)||
  		  Integer[].class.isAssignableFrom(pType) ) 
	    {
		  if (!isValidNonFloatingPointFormat(pValue))
  		  {
		     throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
			

			pValue));		
	  }
	  else
	  {
	    try {
	        // Parse with the number format of the current user locale
			n = nf.parse(removeSpaces(pValue));
	    }
	    catch(Exception e)
	    {
	  	  throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
				
				
				pValue));
	    }
	    // In a comma-grouping locale, for example, "2,147,483,647" passes and "2,147,483,648"
	    // raises MAX_VALUE_EXCEEDED.
	    if (n.doubleValue()>(double)Integer.MAX_VALUE || n.doubleValue()<(double)Integer.MIN_VALUE)
		{
			throw new NumberFormatException(MessageFormat.format(Constants.MAX_VALUE_EXCEEDED,
					
					pValue));
		}
	    else
	    {
	  	  n=n.intValue();
	    }
	  }
	  }
	  else if (Double.class.isAssignableFrom(pType)||
  	  	 double.class.isAssignableFrom(pType)||
  	  	 Double[].class.isAssignableFrom(pType))
	  {
		    if (!isValidFloatingPointFormat(pValue))
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
		    	
		    	pValue));		
		  }
		  else
		  {
		    try {
				// Parse failures, including an empty string the pattern let through, are reported
				// as INVALID_NUMBER.
				n = nf.parse(removeSpaces(pValue));
		    }
		    catch(Exception e)
		    {
		  	  throw new NumberFormatException(MessageFormat.format(Constants.
		  			  INVALID_NUMBER, pValue));
		    }
		    
		    // A finite double can never exceed Double.MAX_VALUE, so this only rejects an infinite
		    // parse result.
		    if (n.doubleValue()>Double.MAX_VALUE)
		    {
		    	
		       throw new NumberFormatException(MessageFormat.format(Constants.MAX_VALUE_EXCEEDED,
		  		
		  		pValue));
		    } 
		      
		    // Whole numbers within the long range come back as Long rather than Double, e.g.
		    // "1,000" gives Long 1000 and "1.5" gives Double 1.5. Callers must accept either.
		    if (pValue.contains(dsep)||(n.doubleValue()>(double)Long.MAX_VALUE))
		    {
		      n=n.doubleValue();
		    }
		    else
		    {
		  	  // Grouping separators are stripped because the Long constructor accepts only an
		  	  // optional sign and digits.
		  	  pValue = removeSpaces(pValue).replace(nsep,"");
		  	  n = new Long(pValue); 
		    }
		  } 
	  }
	  else if (Float.class.isAssignableFrom(pType)||
	    	 float.class.isAssignableFrom(pType)||
	    	 Float[].class.isAssignableFrom(pType))
	  {
		  if (!isValidFloatingPointFormat(pValue))
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
		    	
		    	pValue));		
		  }
		  else
		  {
		    try {
			n = nf.parse(removeSpaces(pValue));
		    }
		    catch(Exception e)
		    {
		  	  throw new NumberFormatException(MessageFormat.format(Constants.
		  			  INVALID_NUMBER, pValue));
    		}
		    
		    if (n.doubleValue()>(double)Float.MAX_VALUE)
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.MAX_VALUE_EXCEEDED,
		 		
		 		pValue));
		    }
		    else
		    if (pValue.contains(dsep)) 
		    {
		      // Only a value containing the decimal separator is returned as a Float.
		      n=n.floatValue();
		    }
		    else
		    {
		  	   pValue = removeSpaces(pValue).replace(nsep,"");
		  	   n = new Long(pValue); 
		    }
		  } 
	  }
	  else if (Long.class.isAssignableFrom(pType)||
	    	 long.class.isAssignableFrom(pType)||
	    	 Long[].class.isAssignableFrom(pType))
	  {
		  if (!isValidNonFloatingPointFormat(pValue))
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
		    	pValue));		
		  }
		  else
		  {
		    try {
				n = nf.parse(removeSpaces(pValue));
		    }
		    catch(Exception e)
		    {
		  	  throw new NumberFormatException(MessageFormat.format(Constants.
		  			  INVALID_NUMBER, pValue));
	    	}
		    if (n.doubleValue()>(double)Long.MAX_VALUE)
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.MAX_VALUE_EXCEEDED,
		   		
		   		pValue));
		    }
		    else
		    {
		  	   n=n.longValue();
		    }
		  }
	  }
	  else if (Short.class.isAssignableFrom(pType)||
	    	 short.class.isAssignableFrom(pType)||
	    	 Short[].class.isAssignableFrom(pType))
	  { 
		  if (!isValidNonFloatingPointFormat(pValue))
		    {
		       throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,
		    	
		    	pValue));		
		  }
		  else
		  {
		    try {
				n = nf.parse(removeSpaces(pValue));
		    }
		    catch(Exception e)
		    {
		  	  throw new NumberFormatException(MessageFormat.format(Constants.
		  			  INVALID_NUMBER, pValue));
	    	}
		    if (n.doubleValue()>(double)Short.MAX_VALUE || n.doubleValue()<(double)Short.MIN_VALUE)
			{
				throw new NumberFormatException(MessageFormat.format(Constants.MAX_VALUE_EXCEEDED,
						
						pValue));
			}
			else
			{
			  	n=n.shortValue();
			}
		  }
	  }
	}
	return n;
  }
  
  /**
   * Checks whether the value is a valid decimal number in the
   * number format of the user's locale.
   * @param pValue Input string to be checked
   * @return Boolean
   */
  public static Boolean isValidFloatingPointFormat(String pValue) {
	boolean isValid = true;
	DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(ServletUtil.getUserLocale());
	String regex = FLOATING_POINT_PART_ONE;
	String grpSep="";
	char groupingSeparator = formatSymbols.getGroupingSeparator();
	int grpIntVal = (int) groupingSeparator;
	// 46 is '.', a regex metacharacter, so it is escaped. 160 and 32, the non-breaking and
	// ordinary space, both become \s, so a typed space matches either.
	if(grpIntVal == 46)
	{
		grpSep = grpSep + "\\"+groupingSeparator;
	}
	else if(grpIntVal == 160 || grpIntVal == 32)
	{
		grpSep = grpSep + "\\s";
	}
	else
	{
		grpSep = grpSep + groupingSeparator;
	}
	regex = regex + grpSep;
	regex = regex + FLOATING_POINT_PART_TWO;
	String decSep="";
	char decimalSeparator = formatSymbols.getDecimalSeparator();
	if(decimalSeparator == '.')
	{
		decSep = decSep + "\\"+decimalSeparator;
	}
	else
	{
		decSep = decSep + decimalSeparator;
	}
	regex = regex + decSep;
	regex = regex + FLOATING_POINT_PART_THREE;
	// pValue must not be null. matches() requires the whole string to fit the pattern.
	if(!pValue.matches(regex))
	{
		isValid = false;
	}
	return isValid;
  }
//---------------------------------------------------------------
/**
 * Checks whether the value is a valid non-decimal number in the
 * number format of the user's locale.
 * @param pValue Input string to be checked
 * @return Boolean
 */
public static Boolean isValidNonFloatingPointFormat(String pValue) {
	boolean isValid = true;
	DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(ServletUtil.getUserLocale());
	String regex = NON_FLOATING_POINT_PART_ONE;
	String grpSep="";
	char groupingSeparator = formatSymbols.getGroupingSeparator();
	int grpIntVal = (int) groupingSeparator;
	if(grpIntVal == 46)
	{
		grpSep = grpSep + "\\"+groupingSeparator;
	}
	else if(grpIntVal == 160 || grpIntVal == 32)
	{
		grpSep = grpSep + "\\s";
	}
	else
	{
		grpSep = grpSep + groupingSeparator;
	}
	regex = regex + grpSep;
	regex = regex + NON_FLOATING_POINT_PART_TWO;
	
	if(!pValue.matches(regex))
	{
		isValid = false;
	}
	return isValid;
}
	
  //---------------------------------------------------------------
  public static char getDecimalSeparator()
  {
    DecimalFormatSymbols formatSymbols =
        new DecimalFormatSymbols(ServletUtil.getUserLocale());
    char decimalSeparator = formatSymbols.getDecimalSeparator();
    return decimalSeparator;
  }
  //---------------------------------------------------------------
  /**
   * Returns true iff the class is a primitive Number type, such as 
   * int, long, double, 
   * @param pClassType
   * @return true if number type
   */
  public static boolean isPrimitiveNumber(Class<?> pClassType) 
  {
	if (null == pClassType)
	{
	  return false;
	}
	// isAssignableFrom between primitive classes holds only for the identical class, so wrappers
	// such as Integer, as well as byte and char, all return false.
	if (int.class.isAssignableFrom(pClassType))
	{
	  return true;
	}       
	else if (double.class.isAssignableFrom(pClassType))
	{
	  return true;
	}
	else if (float.class.isAssignableFrom(pClassType))
	{
	  return true;
	}
	else if (long.class.isAssignableFrom(pClassType))
	{
	  return true;
	}
	else if (short.class.isAssignableFrom(pClassType))
	{
	  return true;
	}
	else
	{
	  return false;
	}
  }
//---------------------------------------------------------------
/**
 * Removes regular and non-breaking spaces
 * @param pValue
 */
public static String removeSpaces(String pValue)
{
	if(pValue != null)
	{
    	int len = pValue.length();
		StringBuffer sbuf = new StringBuffer(len);
		
		for (int i =0; i < len; i++) 
		{
		    char c = pValue.charAt(i);
		    int intCharVal = (int)c;
		    // Only U+0020 and U+00A0 are removed and other whitespace stays, e.g. "1 234" becomes
		    // "1234".
		    if (intCharVal != 160 && intCharVal != 32) 
		    {
		        sbuf.append(c);
		    }
		}
		pValue =  sbuf.toString();
	}
	return pValue;
}


}
