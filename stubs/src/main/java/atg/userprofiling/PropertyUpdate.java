/*
 * Stand-in for the platform class atg.userprofiling.PropertyUpdate that the module runs in.
 * Only the members that the module calls.
 */
package atg.userprofiling;

import java.io.Serializable;

/**
 * A change of one property: its name with the old and the new value.
 */
public class PropertyUpdate implements Serializable {

  int mUpdateType;
  String mPropertyName;
  Object mOldValue;
  Object mNewValue;

  /**
   * Creates an update.
   * @param pUpdateType the kind of update
   * @param pPropertyName the property (path)
   * @param pOldValue the value before
   * @param pNewValue the value after
   */
  public PropertyUpdate(int pUpdateType, String pPropertyName, Object pOldValue, Object pNewValue) {
    mUpdateType = pUpdateType;
    mPropertyName = pPropertyName;
    mOldValue = pOldValue;
    mNewValue = pNewValue;
  }

  /**
   * Returns the property (path).
   * @return the property name
   */
  public String getPropertyName() {
    return mPropertyName;
  }

  /**
   * Returns the value before.
   * @return the old value
   */
  public Object getOldValue() {
    return mOldValue;
  }

  /**
   * Returns the value after.
   * @return the new value
   */
  public Object getNewValue() {
    return mNewValue;
  }

  /**
   * Shows the change.
   * @return the text
   */
  public String toString() {
    return mPropertyName + ": " + mOldValue + " -> " + mNewValue;
  }
}
