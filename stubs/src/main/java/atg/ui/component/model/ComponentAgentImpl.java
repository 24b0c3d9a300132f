/* Stand-in for the console's server-side component agent: it calls a public method of a
   component that the container resolves by path. */
package atg.ui.component.model;

import atg.nucleus.GenericService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls component methods for the console.
 */
public class ComponentAgentImpl extends GenericService {

  /**
   * Calls a method of the component at a path.
   * @param pPath the component path
   * @param pMethodName the method name
   * @param pTypes the parameter types
   * @param pArgs the arguments
   * @param pReturnString true to return the result's text instead of the result
   * @return the result
   * @throws Exception if there is no such component or method, or the method throws
   */
  public Object invokeComponentMethod(String pPath, String pMethodName, Class[] pTypes, Object[] pArgs,
                                      boolean pReturnString) throws Exception {
    Object component = resolveName(pPath);
    if (component == null)
      throw new IllegalArgumentException("no component " + pPath);
    Method method = component.getClass().getMethod(pMethodName, pTypes);
    try {
      Object result = method.invoke(component, pArgs);
      return (pReturnString && result != null) ? result.toString() : result;
    }
    catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof Exception)
        throw (Exception) cause;
      throw e;
    }
  }
}
