package atg.commerce.fulfillment;

/**
 * Adds a target object (an item, shipping or payment group) to a container object.
 */
public class GenericAdd extends IdTargetModification
{
  public static String CLASS_VERSION = "$Id$";

  private Object mTargetValue;
  private Object mContainerValue;

  /** The object added */
  public Object getTargetValue() { return mTargetValue; }

  /** Sets the object added */
  public void setTargetValue(Object pTargetValue) { mTargetValue = pTargetValue; }

  /** The object it is added to */
  public Object getContainerValue() { return mContainerValue; }

  /** Sets the object it is added to */
  public void setContainerValue(Object pContainerValue) { mContainerValue = pContainerValue; }
}
