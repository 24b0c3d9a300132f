/*
 * A pipeline processor that ignores its parameter, prints a missing-parameter message, records
 * "Error4" in the result and returns 1, the only code it declares.
 */
package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * This processor stores a missing-parameter error in the pipelineresult. It
 * always returns 1. 
 *
 */

public class TestProcessor4 implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestProcessor4.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    // The message is printed without examining pParam, whatever was passed.
    System.out.println("Test Processor 4 is working... you forgot to give us something.");
    pResult.addError("Error4", "No parameter given.");
    return 1;
  }

  public int[] getRetCodes () {
    int[] retCodes = {1};
    return retCodes;
  }

}
