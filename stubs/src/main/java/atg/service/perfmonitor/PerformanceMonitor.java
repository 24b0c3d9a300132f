// Stand-in for the platform class that the module runs in: keeps the operations that are running
// on each thread and checks that they end in order.
package atg.service.perfmonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks nested operations. Each thread keeps a stack of started operations; ending or cancelling
 * one that was not started throws PerfStackMismatchException.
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
   * Removes the named operation, the latest one started, from the thread's stack, with any
   * operations started after it that were never ended.
   */
  static void pop(String pOperationName, String pParameter) throws PerfStackMismatchException {
    List<String[]> stack = sStacks.get();
    for (int i = stack.size() - 1; i >= 0; i--) {
      String[] entry = stack.get(i);
      if (pOperationName.equals(entry[0]) &&
          (pParameter == null ? entry[1] == null : pParameter.equals(entry[1]))) {
        stack.subList(i, stack.size()).clear();
        return;
      }
    }
    throw new PerfStackMismatchException("Operation " + pOperationName + "/" + pParameter +
                                         " was not started on this thread");
  }
}
