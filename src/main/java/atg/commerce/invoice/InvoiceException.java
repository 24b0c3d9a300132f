package atg.commerce.invoice;

import atg.core.exception.ContainerException;

/**
 * This class presents an exception resulting from 
 * invoice processing.
 */
public class InvoiceException extends ContainerException
{

  /**
   * Class version string
   */  
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/InvoiceException.java#2 $$Change: 890057 $";

  /**
   * Empty constructor.
   */
  public InvoiceException() {}

  /**
   * Construct with a string.
   * @param pStr The string for this exception.
   */
  public InvoiceException(String pStr)
  {
    // Keeps only the message, with no cause attached.
    super(pStr);
  }

  /**
   * Construct with a throwable object.
   * @param pSourceException The exception for this exception.
   */
  public InvoiceException(Throwable pSourceException)
  {
    // InvoiceManager uses this form to wrap IdGenerator, transaction-demarcation and pipeline-run
    // failures, so callers see a single checked type with the original failure kept as the cause.
    super(pSourceException);
  }

  /**
   * Construct with a string and a throwable object.
   * @param pStr The string for this exception.
   * @param pSourceException The exception for this exception.
   */
  public InvoiceException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
}
