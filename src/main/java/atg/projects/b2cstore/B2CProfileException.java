package atg.projects.b2cstore;

/**
 * This class adds three extra fields to the basic
 * Exception:
 * <ul>
 * <li> code<br>
 * <li> message<br>
 * <li> description<br>
 * </ul>
 * Getter and setter methods exist for each of these fields.
 */
public class B2CProfileException
  extends Exception
{
  //-------------------------------------
  // Class version string
  //-------------------------------------

  public static String  CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/B2CProfileException.java#2 $$Change: 890057 $";

  /**
   * Only the code, message and description fields below are read by this class; the Exception's
   * own detail message is never set.
   */
  String mErrorCode = null;

  public void setCode(String pCode)
  {
    mErrorCode = pCode;
  }

  public String getCode()
  {
    return mErrorCode;
  }

  String mErrorMessage = null;

  public void setMessage(String pMessage)
  {
    mErrorMessage = pMessage;
  }

  /**
   * Overrides Throwable.getMessage, so callers get the message given here rather than an inherited
   * detail message.
   */
  public String getMessage()
  {
    return mErrorMessage;
  }

  String mDescription = null;

  public void setDescription(String pDescription)
  {
    mDescription = pDescription;
  }
  
  public String getDescription()
  {
    return mDescription;
  }
  
  public B2CProfileException(String code, String message, String description)
  {
    setCode(code);
    setMessage(message);
    setDescription(description);
  }

  /**
   * A missing description is stored as "" rather than null.
   */
  public B2CProfileException(String code, String message)
  {
    setCode(code);
    setMessage(message);
    setDescription("");
  }

  /**
   * A missing message and description are both stored as "" rather than null.
   */
  public B2CProfileException(String code)
  {
    setCode(code);
    setMessage("");
    setDescription("");
  }  
  
  /**
   * With code "E1" and message "Bad login" this gives
   * "atg.projects.b2cstore.B2CProfileException[Bad login; E1]". A subclass shows its own name,
   * since getClass() is used.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getClass().getName());
    buf.append('[');
    buf.append(getMessage());
    buf.append("; ");
    buf.append(getCode());
    buf.append(']');
    return buf.toString();
  }

} // class B2CProfileException
