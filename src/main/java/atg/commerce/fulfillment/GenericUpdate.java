package atg.commerce.fulfillment;

/**
 * Changes one property of its target from an old to a new value.
 */
public class GenericUpdate extends IdTargetModification
{
  public static String CLASS_VERSION = "$Id$";

  private String mPropertyName;
  private Object mOriginalValue;
  private Object mNewValue;

  /** The property changed */
  public String getPropertyName() { return mPropertyName; }

  /** Sets the property changed */
  public void setPropertyName(String pPropertyName) { mPropertyName = pPropertyName; }

  /** The value before */
  public Object getOriginalValue() { return mOriginalValue; }

  /** Sets the value before */
  public void setOriginalValue(Object pOriginalValue) { mOriginalValue = pOriginalValue; }

  /** The value after */
  public Object getNewValue() { return mNewValue; }

  /** Sets the value after */
  public void setNewValue(Object pNewValue) { mNewValue = pNewValue; }
}
