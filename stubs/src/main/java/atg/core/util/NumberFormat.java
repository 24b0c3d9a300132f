// Stand-in for the platform class that the module runs in: number formatting helpers.
package atg.core.util;

/**
 * Number formatting helpers.
 */
public class NumberFormat {

  /**
   * Returns a card number with all but its last four digits masked by 'X', or null.
   */
  public static String formatCreditCardNumber(String pNumber) {
    if (pNumber == null)
      return null;
    int keep = Math.min(4, pNumber.length());
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < pNumber.length() - keep; i++)
      sb.append('X');
    return sb.append(pNumber.substring(pNumber.length() - keep)).toString();
  }
}
