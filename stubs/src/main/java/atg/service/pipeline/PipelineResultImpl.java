/*
 * Stand-in for the platform class atg.service.pipeline.PipelineResultImpl that the module runs
 * in: the PipelineResult that PipelineManager hands to each chain.
 */
package atg.service.pipeline;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A PipelineResult that keeps its errors in a map, in the order they were added.
 */
public class PipelineResultImpl implements PipelineResult {

  /** The errors by key */
  Map<Object, Object> mErrorMap = new LinkedHashMap<Object, Object>();

  /**
   * Returns the errors by key.
   * @return the error map
   */
  public Map<Object, Object> getErrorMap() {
    return mErrorMap;
  }

  /** {@inheritDoc} */
  public void addError(Object pKey, Object pError) {
    mErrorMap.put(pKey, pError);
  }

  /** {@inheritDoc} */
  public boolean hasErrors() {
    return !mErrorMap.isEmpty();
  }

  /** {@inheritDoc} */
  public Object[] getErrors() {
    return mErrorMap.values().toArray();
  }

  /** {@inheritDoc} */
  public Object[] getErrorKeys() {
    return mErrorMap.keySet().toArray();
  }

  /** {@inheritDoc} */
  public Object getError(Object pKey) {
    return mErrorMap.get(pKey);
  }

  /** {@inheritDoc} */
  public void copyInto(PipelineResult pResult) {
    if (pResult == null || pResult == this) {
      return;
    }
    Object[] keys = pResult.getErrorKeys();
    for (int i = 0; i < keys.length; i++) {
      addError(keys[i], pResult.getError(keys[i]));
    }
  }

  /**
   * Lists the errors by key.
   * @return the errors
   */
  public String toString() {
    return "PipelineResult" + mErrorMap;
  }
}
