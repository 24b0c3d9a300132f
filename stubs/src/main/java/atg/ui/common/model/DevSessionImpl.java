/* Stand-in for the console's server-side session of a console user. */
package atg.ui.common.model;

/**
 * The session of a console user.
 */
public class DevSessionImpl {

  private String mUserName;

  /**
   * Creates a session.
   * @param pUserName the user's name
   */
  public DevSessionImpl(String pUserName) {
    mUserName = pUserName;
  }

  /**
   * Returns the user's name.
   * @return the name
   */
  public String getUserName() {
    return mUserName;
  }
}
