/*
 * Stand-in for the platform type atg.service.pipeline.PipelineResult that the module runs in.
 * Only the members that the module calls.
 */
package atg.service.pipeline;

/**
 * The result of a pipeline chain: the errors that its processors added, by key.
 */
public interface PipelineResult {

  /**
   * Adds an error under a key; an error already under that key is replaced.
   * @param pKey the error key
   * @param pError the error, a message or a map of messages
   */
  public void addError(Object pKey, Object pError);

  /**
   * Returns whether any error was added.
   * @return true if there are errors
   */
  public boolean hasErrors();

  /**
   * Returns the errors, in the order they were added.
   * @return the errors
   */
  public Object[] getErrors();

  /**
   * Returns the error keys, in the order they were added.
   * @return the keys
   */
  public Object[] getErrorKeys();

  /**
   * Returns the error under a key.
   * @param pKey the key
   * @return the error, or null
   */
  public Object getError(Object pKey);

  /**
   * Copies the errors of another result into this one.
   * @param pResult the result whose errors are added to this one
   */
  public void copyInto(PipelineResult pResult);
}
