/*
 * A pipeline processor that ignores both its parameter and the result, prints a message and
 * returns 1, its only declared code. It records no error.
 */
package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * This processor prints a message and always returns 1.
 *
 */

public class TestProcessor5 implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestProcessor5.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    // Nothing here checks that pParam is a two-letter string.
    System.out.println("Test Processor 5 is working... thank you for a 2 letter string.");
    return 1;
  }

  public int[] getRetCodes () {
    int[] retCodes = {1};
    return retCodes;
  }

}
