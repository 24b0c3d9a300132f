/* Stand-in for the guided-search library's cartridge handler interface, through which the
   assembler runs a handler. */
package com.endeca.infront.assembler;

/**
 * Turns a cartridge configuration into its result.
 */
public interface CartridgeHandler {

  /**
   * Runs the handler with its default configuration.
   * @return the result
   * @throws CartridgeHandlerException if it fails
   */
  public ContentItem processDefault() throws CartridgeHandlerException;
}
