/* Stand-in for the guided-search library's cartridge handler exception. */
package com.endeca.infront.assembler;

/**
 * Thrown when a cartridge handler fails.
 */
public class CartridgeHandlerException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   */
  public CartridgeHandlerException(String pMessage) {
    super(pMessage);
  }

  /**
   * Creates the exception.
   * @param pCause the cause
   */
  public CartridgeHandlerException(Throwable pCause) {
    super(pCause);
  }
}
