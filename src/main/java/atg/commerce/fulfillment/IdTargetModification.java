package atg.commerce.fulfillment;

/**
 * A modification whose target is named by a target type (Modification.TARGET_ITEM, ...) and an
 * id, inside a container named the same way (the order of an item, for example).
 */
public abstract class IdTargetModification extends Modification
{
  public static String CLASS_VERSION = "$Id$";

  private int mTargetType;
  private String mTargetId;
  private int mContainerType;
  private String mContainerId;

  /** The type of the target */
  public int getTargetType() { return mTargetType; }

  /** Sets the type of the target */
  public void setTargetType(int pTargetType) { mTargetType = pTargetType; }

  /** The id of the target */
  public String getTargetId() { return mTargetId; }

  /** Sets the id of the target */
  public void setTargetId(String pTargetId) { mTargetId = pTargetId; }

  /** The type of the container */
  public int getContainerType() { return mContainerType; }

  /** Sets the type of the container */
  public void setContainerType(int pContainerType) { mContainerType = pContainerType; }

  /** The id of the container */
  public String getContainerId() { return mContainerId; }

  /** Sets the id of the container */
  public void setContainerId(String pContainerId) { mContainerId = pContainerId; }

  public String toString()
  {
    return super.toString() + "[target=" + mTargetType + ":" + mTargetId
      + ", container=" + mContainerType + ":" + mContainerId + "]";
  }
}
