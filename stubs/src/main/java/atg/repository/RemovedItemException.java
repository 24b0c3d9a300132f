/*
 * Stand-in for the platform's removed item exception: thrown, unchecked,
 * when an item that was removed from its repository is read or updated.
 */
package atg.repository;

public class RemovedItemException extends RuntimeException {

  public RemovedItemException() {
    super();
  }

  public RemovedItemException(String pMessage) {
    super(pMessage);
  }
}
