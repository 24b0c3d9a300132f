// Stand-in for the platform class that the module runs in: keeps the operations that are running
// on each thread and checks that they end in order.
package atg.service.perfmonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks nested operations. Each thread keeps a stack of started operations; ending or cancelling
 * one must name the operation on top of the stack.
 */
public class PerformanceMonitor {

  static ThreadLocal<List<String[]>> sStacks = new ThreadLocal<List<String[]>>() {
    protected List<String[]> initialValue() {
      return new ArrayList<String[]>();
    }
  };

  /**
   * Starts the operation with its parameter on this thread.
   */
  public static void startOperation(String pOperationName, String pParameter) {
    sStacks.get().add(new String[] { pOperationName, pParameter });
  }

  /**
   * Ends the operation last started on this thread.
   */
  public static void endOperation(String pOperationName, String pParameter)
    throws PerfStackMismatchException
  {
    pop(pOperationName, pParameter);
  }

  /**
   * Drops the operation last started on this thread.
   */
  public static void cancelOperation(String pOperationName, String pParameter)
    throws PerfStackMismatchException
  {
    pop(pOperationName, pParameter);
  }

  /**
   * Removes the top of the thread's stack, which must be the named operation.
   */
  static void pop(String pOperationName, String pParameter) throws PerfStackMismatchException {
    List<String[]> stack = sStacks.get();
    if (stack.isEmpty())
      throw new PerfStackMismatchException("No operation started for " + pOperationName);
    String[] top = stack.remove(stack.size() - 1);
    if (!pOperationName.equals(top[0]) ||
        (pParameter == null ? top[1] != null : !pParameter.equals(top[1])))
      throw new PerfStackMismatchException("Ended " + pOperationName + "/" + pParameter +
                                           " but " + top[0] + "/" + top[1] + " was started");
  }
}
