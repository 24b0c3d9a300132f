// Stand-in for the platform class that the module runs in: small string helpers.
package atg.core.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

  /**
   * Returns true if the string is null or has no characters.
   */
  public static boolean isEmpty(String pString) {
    return pString == null || pString.length() == 0;
  }

  /**
   * Returns true if the string has characters.
   */
  public static boolean isNotEmpty(String pString) {
    return !isEmpty(pString);
  }

  /**
   * Returns true if the string is null or holds only white space.
   */
  public static boolean isBlank(String pString) {
    return pString == null || pString.trim().length() == 0;
  }

  /**
   * Returns the string in lower case, or null.
   */
  public static String toLowerCase(String pString) {
    return pString == null ? null : pString.toLowerCase();
  }

  /**
   * Returns the string without its last extension (the part from the last dot), or null.
   */
  public static String removeExtension(String pString) {
    if (pString == null)
      return null;
    int dot = pString.lastIndexOf('.');
    return dot < 0 ? pString : pString.substring(0, dot);
  }

  /**
   * Returns the string without any white space, or null.
   */
  public static String removeWhiteSpace(String pString) {
    if (pString == null)
      return null;
    StringBuilder sb = new StringBuilder(pString.length());
    for (int i = 0; i < pString.length(); i++) {
      char c = pString.charAt(i);
      if (!Character.isWhitespace(c))
        sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Returns the strings joined with the separator between them.
   */
  public static String joinStrings(String[] pStrings, char pSeparator) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; pStrings != null && i < pStrings.length; i++) {
      if (i > 0)
        sb.append(pSeparator);
      sb.append(pStrings[i]);
    }
    return sb.toString();
  }

  /**
   * Returns an array (of the first array's type) that holds the elements of both arrays, or the
   * other one when one of them is null.
   */
  public static Object[] join(Object[] pFirst, Object[] pSecond) {
    if (pFirst == null)
      return pSecond;
    if (pSecond == null)
      return pFirst;
    Object[] result = (Object[])Array.newInstance(pFirst.getClass().getComponentType(),
                                                  pFirst.length + pSecond.length);
    System.arraycopy(pFirst, 0, result, 0, pFirst.length);
    System.arraycopy(pSecond, 0, result, pFirst.length, pSecond.length);
    return result;
  }

  /**
   * Returns the parts of the string between the separator characters, empty parts included.
   */
  public static String[] splitStringAtCharacter(String pString, char pSeparator) {
    return splitStringAtString(pString, String.valueOf(pSeparator));
  }

  /**
   * Returns the parts of the string between the separators, empty parts included; null for null.
   */
  public static String[] splitStringAtString(String pString, String pSeparator) {
    if (pString == null)
      return null;
    List<String> parts = new ArrayList<String>();
    int start = 0;
    int index;
    while ((index = pString.indexOf(pSeparator, start)) >= 0) {
      parts.add(pString.substring(start, index));
      start = index + pSeparator.length();
    }
    parts.add(pString.substring(start));
    return parts.toArray(new String[parts.size()]);
  }
}
