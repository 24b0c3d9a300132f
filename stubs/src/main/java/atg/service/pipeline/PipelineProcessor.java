/*
 * Stand-in for the platform type atg.service.pipeline.PipelineProcessor that the module runs in.
 * Only the members that the module calls.
 */
package atg.service.pipeline;

/**
 * One step of a pipeline chain. The PipelineManager calls runProcess with the chain's parameter
 * object and result; the returned code selects the next link of the chain.
 */
public interface PipelineProcessor {

  /** Ends the chain; the work done so far stays. */
  public static final int STOP_CHAIN_EXECUTION_AND_COMMIT = 0;

  /** Ends the chain and marks the current transaction for rollback. */
  public static final int STOP_CHAIN_EXECUTION_AND_ROLLBACK = -1;

  /**
   * Runs this step.
   * @param pParam the chain's parameter object
   * @param pResult the chain's result, which collects errors
   * @return the return code that selects the next link
   * @exception Exception if the step fails; the chain ends
   */
  public int runProcess(Object pParam, PipelineResult pResult) throws Exception;

  /**
   * Returns the codes that runProcess may return.
   * @return the return codes
   */
  public int[] getRetCodes();
}
