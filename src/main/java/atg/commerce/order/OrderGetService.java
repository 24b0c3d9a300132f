package atg.commerce.order;

import atg.core.util.NumberFormat;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.xml.GetService;

import java.util.ArrayList;
import java.util.List;

/**
 * This class masks specific repository properties.
 * For example ccNumber property in each creditCard item is masked with Xs.
 * The properties to be masked should be defined in the masked-properties property.
 *  
 */
public class OrderGetService extends GetService {
  // ---------------------------------------------------------------------------
  /** Class version string. */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderGetService.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Property masked-properties
  List mMaskedProperties = new ArrayList();

  public List getMaskedProperties () {
    return mMaskedProperties;
  }

  /**
   * Passing null here makes getAdjustedValue throw NullPointerException. Pass an empty list to
   * mask nothing.
   */
  public void setMaskedProperties (List pMaskedProperties) {
    mMaskedProperties = pMaskedProperties;
  }

  // ---------------------------------------------------------------------------
  /**
   * Returns the value, masked if the property is one of the masked properties.
   * 
   * @param pPropertyDesc
   *          a RepositoryPropertyDescriptor value
   * @param pValue
   *          the raw property value
   * @return String the masked or unchanged value
   */
  public String getAdjustedValue(RepositoryPropertyDescriptor pPropertyDesc, String pValue) {
    
    // The match is on the exact property name only. A name in this list is masked on every item
    // type that has such a property, not just on creditCard.
    if (getMaskedProperties().contains(pPropertyDesc.getName())) {
        // Every masked property goes through the credit card formatter, whatever kind of value it
        // holds.
        return NumberFormat.formatCreditCardNumber(pValue);
      }
    
    return pValue;  
  }
}
