/*
 * A pipeline processor that prints a line, records an "Error1" entry in the result, sleeps 1.5
 * seconds and then returns 1. The chain can therefore continue while the result already carries an
 * error.
 */
package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * This is a test. There's nothing really going on here.
 *
 */

public class TestPipelineProcessor implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestPipelineProcessor.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

		int retval = 1;

    System.out.println("Inside Test Pipeline Processor");

    // record an error in the result
    pResult.addError("Error1", "I just ran this processor");
    Thread.sleep(1500);

    return retval;
  }

  /**
   * Declares codes 1 through 4, although runProcess only ever returns 1.
   */
  public int[] getRetCodes () {
    int[] ret = new int[4];
    ret[0] = 1;
    ret[1] = 2;
    ret[2] = 3;
    ret[3] = 4;
    return ret;
  }

}
