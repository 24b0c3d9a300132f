/*
 * Serializable holder for one message: a timestamp, the name of the service that issued it, its
 * text and an int severity level, each set through a plain accessor with no checks.
 */
package atg.commerce.catalog;

import java.io.Serializable;

public class CMSMessage
  implements Serializable
{
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/CMSMessage.java#2 $$Change: 890057 $";

  public CMSMessage()
  {
  }

  /**
   * Stamps the creation time in milliseconds since the epoch, so getTime reports when the message
   * was built; the no-argument form leaves time 0, name and text null and level 0.
   */
  public CMSMessage(String pServiceName, int pLevel, String pText)
  {
    setTime(System.currentTimeMillis());
    setServiceName(pServiceName);
    setMessageText(pText);
    setLevel(pLevel);
  }

  long mTime = 0L;

  public void setTime(long pTime) {
    mTime = pTime;
  }

  public long getTime() {
    return mTime;
  }

  String mServiceName = null;

  public void setServiceName(String pServiceName) {
    mServiceName = pServiceName;
  }

  public String getServiceName() {
    return mServiceName;
  }

  String mMessageText = null;

  public void setMessageText(String pMessageText) {
    mMessageText = pMessageText;
  }

  public String getMessageText() {
    return mMessageText;
  }

  int mLevel = 0;

  public void setLevel(int pLevel) {
    mLevel = pLevel;
  }

  public int getLevel() {
    return mLevel;
  }
}
