// Stand-in for the platform class that the module runs in: the base of the components that the
// actor chain validation service calls before it validates.
package atg.service.actor;

import atg.nucleus.GenericService;

import java.util.List;
import java.util.Map;

/**
 * Called before actor chains are validated; the base prepares nothing.
 */
public class GenericActorChainValidationServiceCallback extends GenericService {

  /**
   * Prepares the environment for validation; the results map collects messages by chain.
   */
  public Object preValidate(
    Map<String, List<ActorChainValidationService.ActorChainValidationMessage>> pValidationResults)
    throws ActorException
  {
    return null;
  }
}
