/*
 * These are the map keys that InvoicePipelineArgs uses for its entries. Each string has to stay
 * distinct, because two keys with the same value would overwrite each other's entry in the map.
 */
package atg.commerce.invoice.pipeline;

public interface InvoicePipelineConstants
{
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/pipeline/InvoicePipelineConstants.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------

  public static final String INVOICE_MANAGER = "InvoiceManager";
  public static final String INVOICE_ITEM = "InvoiceItem";
  public static final String INVOICE_REQUEST_INFO = "InvoiceRequestInfo";


} // interface InvoicePipelineConstants
