package atg.commerce;

import atg.commerce.util.PipelineErrorHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * CommercePipelineException is the indicator for any exceptions that occur within
 *   any Commerce pipeline in the Customer Commerce application.
 * <BR>
 * Collects the pipeline errors by their error keys.
 */

public class CommercePipelineException
  extends CommerceException
  implements PipelineErrorHandler
{
  /////////////////////////////////////////////////////////////////////////////
  // static members
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/CommercePipelineException.java#2 $$Change: 890057 $";
  
  /////////////////////////////////////////////////////////////////////////////
  // members
  
  private Map mErrorMap = new HashMap();
  /**
   * Set by the first handled error only, and read by getMessage once mHasErrors is true.
   */
  private String mFirstErrorMessage = null;
  private boolean mHasErrors = false;

  
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Constructs a new CommercePipelineException with no associated message  and
   *   no SourceException.
   */
  public CommercePipelineException()
  {
    super();
  } // end of CommercePipelineException()


  /**
   * Constructs a new CommercePipelineException with the specified message and
   *   no SourceException.
   */
  public CommercePipelineException(String pStr)
  {
    super(pStr);
  } // end of CommercePipelineException(String)


  /**
   * Constructs a new CommercePipelineException with no message and
   *   the specified SourceException.
   */
  public CommercePipelineException(Throwable pSourceException)
  {
    super(pSourceException);
  } // end of CommercePipelineException(Throwable)


  /**
   * Constructs a new CommercePipelineException with the specified message and
   *   the specified SourceException.
   */
  public CommercePipelineException(String pStr, Throwable pSourceException)
  {
    super(pStr, pSourceException);
  } // end of CommercePipelineException(String, Throwable)


  /////////////////////////////////////////////////////////////////////////////
  // PipelineErrorHandler interface methods
  
  /**
   * Handle a pipeline processor error.
   *
   * @param pError the error which occurred.
   * @param pErrorKey a key into a localization message bundle.
   */
  public void handlePipelineError(Object pError, String pErrorKey)
  {
    // Errors are keyed by pErrorKey, so a second error with the same key replaces the earlier one
    // in the map. HashMap also accepts a null key.
    mErrorMap.put(pErrorKey, pError);
    // Only the first error sets the message. Later errors are added to the map but never change
    // what getMessage returns.
    if (!mHasErrors) {
      mHasErrors = true;
      // A String is used as the message itself, a Throwable gives its own message, and any other
      // object gives its toString value.
      if (pError instanceof String)
        mFirstErrorMessage = (String)pError;
      else if(pError instanceof Throwable)
        mFirstErrorMessage = ( (Throwable) pError ).getMessage();
      else
        mFirstErrorMessage = pError.toString();
    }
  }


  /**
   * Returns true if this handler contains any errors.
   *
   * @return true if the handler contains errors.
   */
  public boolean hasErrors()
  {
    return mHasErrors;
  }


  public String getMessage()
  {
    // Once any error is handled, the first error's message replaces the one given to the
    // constructor. It can be null when that first error was a Throwable without a message.
    if (hasErrors())
      return mFirstErrorMessage;
    else
      return super.getMessage();
  }


  /**
   * Returns the live map, not a copy. Callers see errors added later, and their own changes alter
   * this exception's error set.
   */
  public Map getErrors()
  {
    return mErrorMap;
  }

} // end of class CommercePipelineException
