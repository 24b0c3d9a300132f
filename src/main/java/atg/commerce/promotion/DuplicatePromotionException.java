package atg.commerce.promotion;

/**
 *
 * Indicates that a copy of the promotion already exists.
 * 
 */
public class DuplicatePromotionException
  extends PromotionException
{
  //-------------------------------------
  public static final String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/DuplicatePromotionException.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Constructs a DuplicatePromotionException with no specified detail message.
   */
  public DuplicatePromotionException()
  {
  }
  /**
   * Constructs a DuplicatePromotionException with the specified detail message.
   * @param pStr the detail message
   */
  public DuplicatePromotionException(String pStr)
  {
    // Every constructor only delegates to PromotionException; this type adds no state and differs
    // from its parent only by its class.
    super(pStr);
  }

  /**
   * Constructs a DuplicatePromotionException with a user defined error code
   * and the specified detail message.
   * @param pErrorCode a String which uniquely identifies this exception
   * for the external world.
   * @param pStr the detail message
   */
  public DuplicatePromotionException(String pErrorCode, String pStr)
  {
    // The error code comes first here, while the (String, Throwable) form takes the message first.
    super(pErrorCode, pStr);
  }

  /**
   * Constructs a DuplicatePromotionException wrapping another exception
   * @param pSourceException the source exception you are wrapping
   */
  public DuplicatePromotionException(Throwable pSourceException)
  {
    super(pSourceException);
  }

  /**
   * Constructs a DuplicatePromotionException wrapping another exception, with
   * an additional message.
   * @param pStr the detail message
   * @param pSourceException the source exception you are wrapping
   */
  public DuplicatePromotionException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  }
}
