/*
 * Holds the arguments of an invoice pipeline run as HashMap entries keyed by the
 * InvoicePipelineConstants names, with typed getters that cast the stored values back. Processors
 * such as SetPaymentDueDate cast their pipeline parameter to this class and read the manager, the
 * invoice item and the request info.
 */
package atg.commerce.invoice.pipeline;

import atg.commerce.invoice.InvoiceManager;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.repository.RepositoryItem;

import java.util.HashMap;

public class InvoicePipelineArgs extends HashMap implements InvoicePipelineConstants
{
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/pipeline/InvoicePipelineArgs.java#2 $$Change: 890057 $";


  //-------------------------------------
  // constructor(s)
  //-------------------------------------
  public InvoicePipelineArgs()
  {
    super();

  } // InvoicePipelineArgs()

  public InvoicePipelineArgs(InvoiceManager pManager, RepositoryItem pItem)
  {
    this(pManager, pItem, null);
  }
	
  /**
   * All three keys are put even when a value is null, so the two-argument constructor gives a
   * request info of null. A value of the wrong type stored under a key makes its getter throw
   * ClassCastException.
   */
  public InvoicePipelineArgs(InvoiceManager pManager, RepositoryItem pItem, InvoiceRequestInfo pInfo)
  {
    super();
    put(INVOICE_MANAGER, pManager);
    put(INVOICE_ITEM, pItem);
    put(INVOICE_REQUEST_INFO, pInfo);

  } // InvoicePipelineArgs()

  public InvoiceManager getInvoiceManager()
  {
    return (InvoiceManager) get(INVOICE_MANAGER);
  }

  public RepositoryItem getInvoice()
  {
    return (RepositoryItem) get(INVOICE_ITEM);
  }

  public InvoiceRequestInfo getInvoiceRequestInfo()
  {
    return (InvoiceRequestInfo) get(INVOICE_REQUEST_INFO);
  }

} // class InvoicePipelineArgs
