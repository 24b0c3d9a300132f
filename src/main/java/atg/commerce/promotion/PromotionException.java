package atg.commerce.promotion;

import atg.commerce.CommerceException;

/**
 * A CommerceException that can carry an error code beside its message. The code stays null unless
 * the setter or the two-string constructor supplies one.
 */
public class PromotionException 
  extends CommerceException
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionException.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------------------
  private String mErrorCode;

  public void setErrorCode(String pErrorCode){mErrorCode = pErrorCode;}
  public String getErrorCode(){return mErrorCode;}

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------
  /**
   * Create an exception without a message
   **/
  public PromotionException()
    { super(); }
  /**
   * Create an exception with a message
   **/
  public PromotionException(String pStr) 
    { super(pStr); }
  
  /**
   * Create an exception with an error code and a message
   **/
  public PromotionException(String pErrorCode, String pStr)
    { 
      // The code comes first and the message second. Both are Strings, so swapped arguments still
      // compile and quietly store the message as the code.
      super(pStr);
      setErrorCode(pErrorCode);
    }
  
  /**
   * Create an exception that wraps another exception
   **/
  public PromotionException(Throwable pSourceException)
    { super(pSourceException); }
  /**
   * Create an exception that wraps another exception
   **/
  public PromotionException(String pStr,Throwable pSourceException)
    { super(pStr,pSourceException); }
}
