/*
 * Stand-in for the platform's loading strategy context: the strategy
 * ("eager", "lazy") by which the current thread loads items. Items are all
 * in memory here, so the strategy is only kept.
 */
package atg.adapter.gsa;

import java.util.LinkedList;

public class LoadingStrategyContext {

  static final ThreadLocal<LinkedList<String>> sStrategies = new ThreadLocal<LinkedList<String>>();

  /** Makes a strategy the current thread's until popped. */
  public static void pushLoadStrategy(String pStrategy) {
    LinkedList<String> stack = sStrategies.get();
    if (stack == null) {
      stack = new LinkedList<String>();
      sStrategies.set(stack);
    }
    stack.addFirst(pStrategy);
  }

  /** Drops the strategy pushed last and returns it. */
  public static String popLoadStrategy() {
    LinkedList<String> stack = sStrategies.get();
    return stack == null || stack.isEmpty() ? null : stack.removeFirst();
  }

  /** Returns the current thread's strategy, or null. */
  public static String getCurrentLoadStrategy() {
    LinkedList<String> stack = sStrategies.get();
    return stack == null || stack.isEmpty() ? null : stack.getFirst();
  }
}
