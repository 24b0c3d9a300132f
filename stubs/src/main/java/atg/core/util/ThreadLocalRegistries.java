// Stand-in for the platform class that the module runs in: registries of thread locals that are
// cleared together when a job ends.
package atg.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of thread locals that are cleared together.
 */
public class ThreadLocalRegistries {

  /** The thread locals cleared when a job ends on a thread */
  public static final ThreadLocalRegistries JOB_REGISTRY = new ThreadLocalRegistries();

  List<ThreadLocal> mThreadLocals = new ArrayList<ThreadLocal>();

  /**
   * Registers a thread local to clear.
   */
  public synchronized void registerThreadLocal(ThreadLocal pThreadLocal) {
    mThreadLocals.add(pThreadLocal);
  }

}
