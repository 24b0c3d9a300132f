/*
 * Stand-in for the platform's deadlock exception: a lock was not had in time.
 */
package atg.service.lockmanager;

public class DeadlockException extends LockManagerException {

  public DeadlockException(String pMessage) {
    super(pMessage);
  }
}
