/*
 * Test processor whose runProcess stores each parameter map in a static list and returns 1.
 */
package atg.commerce.approval;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test processor: keeps the parameters of each chain run. */
public class RecordingProcessor implements PipelineProcessor {

  /**
   * Static and shared by all tests, so a test that counts runs clears it first.
   */
  static List<Map> sRuns = new ArrayList<Map>();

  public int runProcess(Object pParam, PipelineResult pResult) {
    sRuns.add((Map) pParam);
    return 1;
  }

  public int[] getRetCodes() {
    return new int[] { 1 };
  }
}
