// Stand-in for the platform class that the module runs in: validates actor chains and reports
// messages per chain.
package atg.service.actor;

/**
 * Validates actor chains; its results are lists of messages keyed by chain.
 */
public interface ActorChainValidationService {

  /**
   * One validation message.
   */
  public static class ActorChainValidationMessage {

    String mMessage;

    public ActorChainValidationMessage(String pMessage) {
      mMessage = pMessage;
    }

    /**
     * Returns the text of the message.
     */
    public String getMessage() {
      return mMessage;
    }
  }
}
