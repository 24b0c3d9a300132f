package atg.commerce.fulfillment.scenario;

import atg.commerce.messaging.CommerceMessageImpl;
import atg.repository.RepositoryItem;

/**
 * The base of the commerce messages that scenarios react to: a commerce message that names the
 * profile it concerns.
 */
public class ScenarioEvent extends CommerceMessageImpl
{
  public static String CLASS_VERSION = "$Id$";

  private RepositoryItem mProfile;

  /** The profile the event concerns */
  public RepositoryItem getProfile() { return mProfile; }

  /** Sets the profile the event concerns */
  public void setProfile(RepositoryItem pProfile) { mProfile = pProfile; }
}
