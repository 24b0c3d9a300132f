/*
 * Stand-in for the platform's membership context: a context (a site) that
 * the current thread works in. Contexts are pushed and popped per thread.
 */
package atg.repository;

import java.util.LinkedList;
import java.util.Set;

public class MembershipContext {

  static final ThreadLocal<LinkedList<Set<MembershipContext>>> sStack =
    new ThreadLocal<LinkedList<Set<MembershipContext>>>();

  /** Makes a set of contexts the current thread's until popped. */
  public static void pushMembershipContexts(Set<MembershipContext> pContexts) {
    LinkedList<Set<MembershipContext>> stack = sStack.get();
    if (stack == null) {
      stack = new LinkedList<Set<MembershipContext>>();
      sStack.set(stack);
    }
    stack.addFirst(pContexts);
  }

  /** Drops the contexts pushed last. */
  public static Set<MembershipContext> popMembershipContexts() {
    LinkedList<Set<MembershipContext>> stack = sStack.get();
    return stack == null || stack.isEmpty() ? null : stack.removeFirst();
  }

  /** Returns the current thread's contexts, or null. */
  public static Set<MembershipContext> getCurrentMembershipContexts() {
    LinkedList<Set<MembershipContext>> stack = sStack.get();
    return stack == null || stack.isEmpty() ? null : stack.getFirst();
  }

  String mContextId;

  public MembershipContext(String pContextId) {
    mContextId = pContextId;
  }

  /** Returns the context id. */
  public String getContextId() {
    return mContextId;
  }

  public boolean equals(Object pOther) {
    return pOther instanceof MembershipContext && String.valueOf(mContextId).equals(
      String.valueOf(((MembershipContext) pOther).mContextId));
  }

  public int hashCode() {
    return String.valueOf(mContextId).hashCode();
  }
}
