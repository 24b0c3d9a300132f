package atg.commerce.order.purchase;

import atg.commerce.order.HandlingInstruction;

import java.io.Serializable;

/**
 * A HandlingInstructionInfo holds a quantity for a single HandlingInstruction.
 *
 */
public class HandlingInstructionInfo implements Serializable {
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/HandlingInstructionInfo.java#2 $$Change: 890057 $";

  /** Constant for Java serialization */
  static final long serialVersionUID = -8929391848630711660L;

  //-------------------------------------
  //
  // Property: handlingInstruction
  //
  //-------------------------------------

  /**
   * The handling instruction
   */
  HandlingInstruction mHandlingInstruction;
  
  /**
   * Sets property handlingInstruction
   *   
   */
  public void setHandlingInstruction(HandlingInstruction pHandlingInstruction) {
    // Only stores the reference; the quantity is not changed to match the new instruction.
    mHandlingInstruction = pHandlingInstruction;
  }

  /**
   * Returns property handlingInstruction
   *   
   */
  public HandlingInstruction getHandlingInstruction() {
    return mHandlingInstruction;
  }

  //-------------------------------------
  //
  // Property: quantity
  //
  //-------------------------------------

  /**
   * The quantity
   */
  long mQuantity;

  /**
   * Sets property quantity
   *   
   */
  public void setQuantity(long pQuantity) {
    // Changes only this info's quantity, never the quantity held by the handling instruction.
    mQuantity = pQuantity;
  }

  /**
   * Returns property quantity
   *   
   */
  public long getQuantity() {
    return mQuantity;
  }

  //-------------------------------------
  //
  // Constructors:
  //
  //-------------------------------------

  public HandlingInstructionInfo() {
  }

  /**
   *  Construct a HandlingInstructionInfo for a particular handling instruction
   */
  public HandlingInstructionInfo(HandlingInstruction pHandlingInstruction) {
    // The quantity is copied once at construction, so later changes to the instruction's quantity
    // are not seen here. With a null instruction the quantity stays 0.
    mHandlingInstruction = pHandlingInstruction;
    if (mHandlingInstruction != null)
      setQuantity(mHandlingInstruction.getQuantity());
  }

  //-------------------------------------
  //
  // Methods:
  //
  //-------------------------------------

  /**
   * Returns a string representing this HandlingInstructionInfo object.
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("HandlingInstructionInfo[ ");

    // A null instruction prints as "null".
    sb.append("handlingInstruction:").append(getHandlingInstruction()).append("; ");
    sb.append("quantity:").append(getQuantity()).append("; ");
    
    sb.append("]");
    return sb.toString();
  }

} // of class HandlingInstructionInfo
