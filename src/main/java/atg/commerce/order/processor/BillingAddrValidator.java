package atg.commerce.order.processor;

import atg.core.util.Address;
import atg.service.pipeline.PipelineResult;

/**
 *
 * Validates a billing address.
 *
 */

public interface BillingAddrValidator
{
  /**
   * The two overloads differ only in how messages are found: one takes a ResourceBundle directly,
   * the other takes a Locale.
   */
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/processor/BillingAddrValidator.java#2 $$Change: 890057 $";

  /**
   *  Add error codes and error messages if any information in the address is invalid.
   *  @param pAddr - the address to validate
   *  @param pResult - the result in which the error messages are registered
   *  @param pId - the ID of the address
   *  @param pResources - the ResourceBundle used to look up error messages
   */
  public void validateBillingAddress(Address pAddr, String pId, PipelineResult pResult,
                                     java.util.ResourceBundle pResources);

  /**
   *  Add error codes and error messages if any information in the address is invalid.
   *  @param pAddr - the address to validate
   *  @param pResult - the result in which the error messages are registered
   *  @param pId - the ID of the address
   *  @param pLocale - the locale to use to look up error messages
   */
  public void validateBillingAddress(Address pAddr, String pId, PipelineResult pResult, 
                                     java.util.Locale pLocale);
}
