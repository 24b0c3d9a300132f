/* Stand-in for the guided-search library's assembler exception. */
package com.endeca.infront.assembler;

/**
 * Thrown when the assembler can't produce a page.
 */
public class AssemblerException extends Exception {

  /**
   * Creates the exception.
   * @param pMessage the message
   * @param pCause the cause, or null
   */
  public AssemblerException(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
}
