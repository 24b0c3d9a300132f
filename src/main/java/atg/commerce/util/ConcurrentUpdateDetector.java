/*
 * Decides whether a throwable comes from a concurrent update by walking its chain of wrapped
 * source exceptions. isConcurrentUpdate returns true as soon as it meets a
 * ConcurrentUpdateException, InvalidVersionException or RemovedItemException. For a
 * ContainableException it recurses into the source exception, and for anything else, including
 * null, it returns false. main is a self-test: it builds bare, wrapped and multiply wrapped
 * exceptions, runs each through the check and prints a pass or fail line per case, then a summary.
 */
package atg.commerce.util;

import atg.commerce.CommerceException;
import atg.commerce.order.InvalidVersionException;
import atg.core.exception.ContainableException;
import atg.core.exception.ContainerException;
import atg.repository.ConcurrentUpdateException;
import atg.repository.RemovedItemException;
import atg.service.pipeline.RunProcessException;

/**
 * We detect concurrent updates by walking a chain of exceptions.
 * At some point we hit one of the three known exceptions that
 * can be a direct result of a concurrent update.
 * 
 * Or, then again, we can find no such exception at all, in which
 * case the exception is not treated as a concurrent update.
 */
public class ConcurrentUpdateDetector {
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/ConcurrentUpdateDetector.java#2 $$Change: 890057 $";
  
  /**
   * Recursion depth equals the wrapping depth. For a ContainerException around a
   * ContainerException around a ConcurrentUpdateException, the method recurses twice and the third
   * call returns true. A wrapper whose source is null ends the walk with false, because null
   * matches no instanceof test.
   */
  public static boolean isConcurrentUpdate(Throwable pException) {
    // The known types are tested before the wrapper branch, so a match returns true without
    // looking at any source it carries.
    if (pException instanceof ConcurrentUpdateException)
      return(true);
    else
    if (pException instanceof InvalidVersionException)
      return(true);
    else
    if (pException instanceof RemovedItemException)
      return(true);
    else
    if (pException instanceof ContainableException)
      return(isConcurrentUpdate(
               ((ContainableException)pException).getSourceException()));
    else
      return(false);
  }

  public static void main (String [] pArgs) {
    new ConcurrentUpdateDetector();

    Boolean TRUE = Boolean.TRUE;
    Boolean FALSE = Boolean.FALSE;

    // On their own, the three known types are expected to give true and the NullPointerException
    // false.
    Exception cue  = new ConcurrentUpdateException();
    Exception ive  = new InvalidVersionException();
    Exception rie  = new RemovedItemException();
    Exception npe  = new NullPointerException();

    // The expected results treat CommerceException, ContainerException and RunProcessException as
    // wrappers the check looks through, from one to three levels deep.
    Exception commerceCue = new CommerceException(cue);
    Exception commerceIve = new CommerceException(ive);
    Exception commerceRie = new CommerceException(rie);

    Exception containerCue = new ContainerException(cue);
    Exception containerIve = new ContainerException(ive);
    Exception containerRie = new ContainerException(rie);

    Exception containerContainerCue = new ContainerException(containerCue);
    Exception containerContainerIve = new ContainerException(containerIve);
    Exception containerContainerRie = new ContainerException(containerRie);

    Exception containerContainerContainerCue = new ContainerException(containerContainerCue);
    Exception containerContainerContainerIve = new ContainerException(containerContainerIve);
    Exception containerContainerContainerRie = new ContainerException(containerContainerRie);

    Exception processCommerceCue = new RunProcessException(commerceCue);
    Exception processCommerceIve = new RunProcessException(commerceIve);
    Exception processCommerceRie = new RunProcessException(commerceRie);
    Exception processContainerCue = new RunProcessException(containerCue);

    // A wrapped NullPointerException must stay false at any depth, since its chain holds none of
    // the known types.
    Exception processNpe = new RunProcessException(npe);

    Exception commerceProcessCommerceCue = new CommerceException(processCommerceCue);
    Exception commerceProcessCommerceIve = new CommerceException(processCommerceIve);
    Exception commerceProcessCommerceRie = new CommerceException(processCommerceRie);
    Exception commerceProcessContainerCue = new CommerceException(processContainerCue);
    Exception commerceProcessNpe = new CommerceException(processNpe);

    // The final null entry checks that a null throwable gives false rather than an error.
    Throwable[] input  = { cue, ive, rie, npe, commerceCue, commerceIve, commerceRie,
                           containerCue, containerIve, containerRie,
                           containerContainerCue, containerContainerIve, containerContainerRie,
                           containerContainerContainerCue, containerContainerContainerIve, containerContainerContainerRie,
                           processCommerceCue, processCommerceIve, processCommerceRie,  processContainerCue, processNpe,
                           commerceProcessCommerceCue, commerceProcessCommerceIve, commerceProcessCommerceRie, commerceProcessContainerCue, commerceProcessNpe,
                           null,
                         };

    // Each entry is the expected result for the input at the same index, so this array and the
    // input array must keep the same length and order.
    Object[] returnExpected = new Object[]{
                                           TRUE, TRUE, TRUE, FALSE, TRUE, TRUE, TRUE,
                                           TRUE,  TRUE, TRUE,
                                           TRUE, TRUE, TRUE,
                                           TRUE, TRUE, TRUE,
                                           TRUE, TRUE, TRUE, TRUE, FALSE,
                                           TRUE, TRUE, TRUE, TRUE, FALSE,
                                           FALSE,
                                          };

    Object[] returnResult = new Object[input.length];

    for (int idx = 0; idx<input.length; idx++){
      try {
        // The boolean result is boxed to a Boolean, so the later equals against Boolean.TRUE or
        // Boolean.FALSE compares values.
        returnResult[idx] = isConcurrentUpdate(input[idx]);
      } catch (Exception e) {
          // A thrown exception is stored as the result. It never equals a Boolean, so that case is
          // reported as a failure.
          returnResult[idx] = e;
      }
    }

    System.out.println("Method Test Results:  \n-------------------------------");
    boolean success_all = true;
    for (int idx = 0; idx<input.length; idx++){
      boolean success = false;
      // The null-on-both branch lets an expected value of null pass, but every expected value here
      // is a Boolean.
      if ((returnExpected[idx]==null && returnResult[idx]==null) ||
          (returnExpected[idx]!=null && returnExpected[idx].equals(returnResult[idx])))
        success = true;
      else
        success_all = false;

      System.out.println("Test " + (success ? "SUCCESS": "FAILURE") + ":  TestValue=\"" + input[idx] +
                         "\" Return Expected=\"" + returnExpected[idx] +
                         "\" Return Result=\"" + returnResult[idx]);
    }
    if (success_all)
      System.out.println("All tests succeeded");
    else
      System.out.println("Some tests failed");
  }
}
