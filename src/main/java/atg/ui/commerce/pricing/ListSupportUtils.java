package atg.ui.commerce.pricing;

import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;

/**
 * This class provides support from the Atg Pricing Ui to edit a
 * delimited string in which the locale delimiter 
 * can be escaped using a backslash ("\").
 * Note that, in this implementation, the resulting string array 
 * can potentially be reconstructed into a delimited string that differs 
 * from the original delimited string. This difference occurs if
 * the original delimited string includes a backslash character that does
 * not explicitly escape a delimiter. Such a backslash is kept in the
 * resulting string element, e.g. "f\g,h" resolves to [0] f\g [1] h. 
 *
* @version $Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/ListSupportUtils.java#2 $
*/
public class ListSupportUtils 
{
  /**
   * Class version string
   */
  public static String CLASS_VERSION =
      "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/ListSupportUtils.java#2 $$Change: 890057 $";

    /** Escape character **/
    static final char escapedEscapeChar = "\\".toCharArray()[0];
    /** Delimiter read from the pricing resources. **/
    static final String delimiter =
        PricingConstants.RESOURCES.getString("delimiter"); //$NON-NLS-1$
    /***
     * Converts a delimited String into a String Array, splitting on
     * the locale delimiter wherever it is not escaped.
     * @param pValue String to be analyzed
     * @return a String array
     ***/
    public static String[] delimitedListToStringArray(String pValue)
    {
	// A null input yields a null array, not an empty one. An empty string yields a single empty
	// element.
	if (null == pValue)
	  return null;
	// Gets the list delimiter of the locale
	char localeDelimiter = getLocaleDelimiter();
	// Split on the locale delimiter unless it is immediately
	// preceded by the escape character (negative look-behind).
	String [] tokens = pValue.split("(?<!\\Q" + 
	        escapedEscapeChar + "\\E)" +
		 localeDelimiter, -1);
	// The -1 limit keeps trailing empty tokens, so "a,b," gives three elements. Each token is then
	// unescaped and trimmed, e.g. "a\,b , c" gives "a,b" and "c".
	String[] result = new String[tokens.length];
	for (int i = 0; i < tokens.length; i++)
	{
	    result[i] = removeEscapeChars(tokens[i]);
	}
	return result;
    }

    /**
     * Removes escape characters only in places
     * where the token has an escape character combination of
     * the local delimiter prefixed by the escape
     * character. After which, this method trims leading and
     * trailing white space from the result.
     * @param pToken the token to unescape
     * @return the unescaped token, or null if pToken is null
     */
    public static String removeEscapeChars(String pToken)
    {
	if (null == pToken)
	{
	    return null;
	}
	char localeDelimiter = getLocaleDelimiter();
	char [] chars = pToken.toCharArray();
	// The loop stops one short of the end because each check reads the following character, so a
	// trailing lone backslash is kept.
	for (int j = 0; j < chars.length - 1; j++)
	{
	    char temp = chars[j];
	    // escape character followed by the delimiter
	    if (temp == escapedEscapeChar && 
		    chars[j+1] == localeDelimiter)
	    {
		// Shift the remaining characters left over the
		// escape character.
		for (int k = j+1; k < chars.length; k++)
		{
		    // For example, "a\,b" becomes "a,bb" after the shift and "a,b " after padding, and
		    // trim reduces that to "a,b". The pad always lands at the end, so trim removes it.
		    chars[k-1] = chars[k];
		}
		// Make the last character a space to replace the empty space.
		chars[chars.length - 1] = ' '; 
	    }
	}
	String tokenWithoutEscapeChars = new String(chars).trim();
	return tokenWithoutEscapeChars;
    }

    /***
     * Adds escape characters to the locale delimiter.
     * @param pToken the token to escape
     * @return the escaped token, or null if pToken is null
     **/
    public static String addEscapeChars(String pToken)
    {
	if (null == pToken)
	  return null;
	int escapeCharsNeeded = 0;
	int escapeCharsAdded = 0;
	char localeDelimiter = getLocaleDelimiter();
	char[] chars = pToken.toCharArray();
	for (int j = 0; j < chars.length; j++)
	{
	    if (chars[j] == localeDelimiter)
	    {
		escapeCharsNeeded ++;
	    }
	}
	if (escapeCharsNeeded == 0)
	{
	    // Just exit since no escape characters are necessary
	    // for this token.
	    return pToken;
	}
	// The output holds every original character plus one backslash per delimiter: "a,b,c" needs 2,
	// giving the 7 characters of "a\,b\,c".
	char[] newCharArrayWithEscapeChars = 
	  new char[pToken.length() + escapeCharsNeeded];
	for (int i = 0; i < chars.length; i++)
	{
	    if (chars[i] == localeDelimiter)
	    {
		// Move all subsequent elements down to make room
		// for the escape character.
		int charsCount = chars.length;
		for (int k = chars.length +  
		        escapeCharsNeeded + escapeCharsAdded; 
		k > i + (escapeCharsNeeded + escapeCharsAdded);
		k--)
		{
		    charsCount--;
		    newCharArrayWithEscapeChars[k - escapeCharsNeeded] = chars[charsCount];
		}
		newCharArrayWithEscapeChars[i + escapeCharsAdded] = escapedEscapeChar;
		newCharArrayWithEscapeChars[i + escapeCharsAdded + 1] = 
		  localeDelimiter;
		// escapeCharsNeeded counts down as escapeCharsAdded counts up, so their sum stays the
		// total escape count used in the shift bounds above.
		escapeCharsNeeded --;
		escapeCharsAdded ++;
	    }
	    else
	    {
		newCharArrayWithEscapeChars[i + escapeCharsAdded] = chars[i];
	    }
	}
	return new String(newCharArrayWithEscapeChars).trim();
    }

    /***
     * Returns the list delimiter for the user's locale: a semicolon
     * where the decimal separator is a comma, otherwise a comma.
     * @return the locale delimiter
     ***/
    public static char getLocaleDelimiter()
    {
	DecimalFormatSymbols formatSymbols = 
	    new DecimalFormatSymbols(
		    ServletUtil.getUserLocale());
	char decimalSeparator = formatSymbols.getDecimalSeparator();
	// A comma decimal separator would clash with a comma delimiter in lists of decimals, so such
	// locales use a semicolon, e.g. "1,5;2,5".
	if (decimalSeparator == ',')
	{
	    return ';';
	}
	else
	{
	    return ',';
	}
    }

    


}
