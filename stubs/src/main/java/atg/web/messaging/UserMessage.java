// Stand-in for the platform class that the module runs in: a message for the user, named by an
// identifier within a message group, with its parameters.
package atg.web.messaging;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A user message.
 */
public class UserMessage implements Serializable {

  String mIdentifier;
  String mMessageGroup;
  String mSummary;
  int mPriority;
  String mType;
  Object[] mParams;

  public UserMessage(String pIdentifier, String pMessageGroup, String pSummary, int pPriority,
                     String pType, Object[] pParams) {
    mIdentifier = pIdentifier;
    mMessageGroup = pMessageGroup;
    mSummary = pSummary;
    mPriority = pPriority;
    mType = pType;
    mParams = pParams == null ? new Object[0] : pParams;
  }

  /**
   * Returns the identifier.
   */
  public String getIdentifier() {
    return mIdentifier;
  }

  /**
   * Returns the message group.
   */
  public String getMessageGroup() {
    return mMessageGroup;
  }

  /**
   * Returns the type, such as "information".
   */
  public String getType() {
    return mType;
  }

  /**
   * Returns the parameters.
   */
  public Object[] getParams() {
    return mParams;
  }

  /**
   * Sets the parameters.
   */
  public void setParams(Object[] pParams) {
    mParams = pParams == null ? new Object[0] : pParams;
  }

  public String toString() {
    return mMessageGroup + "/" + mIdentifier + " (" + mType + ", " + mPriority + "): " +
      mSummary + " " + Arrays.asList(mParams);
  }
}
