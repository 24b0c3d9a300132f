// Stand-in for the platform class that the module runs in: a feature descriptor that also keeps
// the resource keys of its display name and short description.
package atg.beans;

import java.beans.FeatureDescriptor;
import java.io.Serializable;

/**
 * A feature descriptor with resource keys for its texts.
 */
public class SerializableFeatureDescriptor extends FeatureDescriptor implements Serializable {

  String mDisplayNameResource;
  String mShortDescriptionResource;

  /**
   * Returns the resource key of the display name.
   */
  public String getDisplayNameResource() {
    return mDisplayNameResource;
  }

  /**
   * Sets the resource key of the display name.
   */
  public void setDisplayNameResource(String pDisplayNameResource) {
    mDisplayNameResource = pDisplayNameResource;
  }

  /**
   * Returns the resource key of the short description.
   */
  public String getShortDescriptionResource() {
    return mShortDescriptionResource;
  }

  /**
   * Sets the resource key of the short description.
   */
  public void setShortDescriptionResource(String pShortDescriptionResource) {
    mShortDescriptionResource = pShortDescriptionResource;
  }
}
