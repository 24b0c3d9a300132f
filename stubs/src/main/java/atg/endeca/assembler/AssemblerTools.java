/* Stand-in for the guided-search integration's assembler tools: it runs a cartridge handler,
   named by its component path, as the assembler would for a page. */
package atg.endeca.assembler;

import atg.nucleus.GenericService;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.nucleus.logging.VariableArgumentApplicationLogging;

import com.endeca.infront.assembler.AssemblerException;
import com.endeca.infront.assembler.CartridgeHandler;
import com.endeca.infront.assembler.CartridgeHandlerException;
import com.endeca.infront.assembler.ContentItem;

/**
 * Runs cartridge handlers and gives the assembler's logging.
 */
public class AssemblerTools extends GenericService {

  /** The logging of the assembler's classes */
  static ApplicationLoggingImpl sLogging = new ApplicationLoggingImpl("AssemblerTools");

  /**
   * Returns the logging of the assembler's classes.
   * @return the logging
   */
  public static VariableArgumentApplicationLogging getApplicationLogging() {
    return sLogging;
  }

  /**
   * Runs the cartridge handler at the given component path with its default configuration.
   * @param pHandlerPath the handler's component path
   * @return the handler's result
   * @throws AssemblerException if there is no such handler or it fails
   */
  public ContentItem invokeAssembler(String pHandlerPath) throws AssemblerException {
    Object handler = resolveName(pHandlerPath);
    if (!(handler instanceof CartridgeHandler))
      throw new AssemblerException("no cartridge handler at " + pHandlerPath, null);
    try {
      return ((CartridgeHandler) handler).processDefault();
    }
    catch (CartridgeHandlerException e) {
      throw new AssemblerException("cartridge handler " + pHandlerPath + " failed", e);
    }
  }
}
