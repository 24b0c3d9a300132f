// Stand-in for the platform class that the module runs in: an error while an actor chain runs or
// is validated.
package atg.service.actor;

/**
 * An actor chain error.
 */
public class ActorException extends Exception {

  public ActorException(String pMessage) {
    super(pMessage);
  }

  public ActorException(Throwable pCause) {
    super(pCause);
  }
}
