package atg.commerce.order;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This class is intended as a utility class for sorting elements that
 * implement CommerceIdentifier.  It sorts on the getId() method.
 *
 *
 */
public class CommerceIdentifierComparator 
  implements Comparator, Serializable {
  /** Standard version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CommerceIdentifierComparator.java#2 $$Change: 890057 $";


  /**
   * Compares its two arguments for order.  Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal
   * to, or greater than the second
   */
  @Override
  public int compare(Object pObject1, Object pObject2) {
    // Elements must implement CommerceIdentifier, or the cast throws ClassCastException.
    CommerceIdentifier o1 = (CommerceIdentifier) pObject1;
    CommerceIdentifier o2 = (CommerceIdentifier) pObject2;
    String id1 = o1.getId();
    String id2 = o2.getId();
    
    // Ids sort by String.compareTo, character by character, so "10" sorts before "9"; a null id
    // throws NullPointerException.
    return id1.compareTo(id2);
  }
  
}
