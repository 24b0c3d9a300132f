package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * Reports that the parameter string has too many letters, stores an
 * error in the pipelineresult and always returns 1.
 *
 */

public class TestProcessor3 implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestProcessor3.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    System.out.print("Test Processor 3 is working... ");
  
    // Casting fails for non-String input, while a null prints as "null". The text is printed
    // whatever the actual length.
    System.out.println((String) pParam + " has more than 4 letters.");
    pResult.addError("Error3", "Too many letters.");
    // Always returns 1 after recording Error3, matching the single code in getRetCodes.
    return 1;
  }

  public int[] getRetCodes () {
    int[] retCodes = {1};
    return retCodes;
  }

}
