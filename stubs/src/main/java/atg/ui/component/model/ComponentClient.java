/* Stand-in for the console's client of the component agent (in the same process here). */
package atg.ui.component.model;

/**
 * Calls server components for the console.
 */
public class ComponentClient {

  private ComponentAgentImpl mAgent;

  /**
   * Creates a client of an agent.
   * @param pAgent the agent
   */
  public ComponentClient(ComponentAgentImpl pAgent) {
    mAgent = pAgent;
  }

  /**
   * Calls a method of the component at a path.
   * @param pPath the component path
   * @param pMethodName the method name
   * @param pTypes the parameter types
   * @param pArgs the arguments
   * @param pReturnString true to return the result's text
   * @return the result
   * @throws Exception if the call fails
   */
  public Object invokeComponentMethod(String pPath, String pMethodName, Class[] pTypes, Object[] pArgs,
                                      boolean pReturnString) throws Exception {
    return mAgent.invokeComponentMethod(pPath, pMethodName, pTypes, pArgs, pReturnString);
  }
}
