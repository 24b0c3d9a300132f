package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * Checks the length of the parameter string passed in.
 * If it is 4 or more letters long, it returns 4. Otherwise it returns the length
 * of the parameter string.
 *
 */

public class TestProcessor2 implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestProcessor2.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    System.out.println("Test Processor 2 is working... ");
    
    // pParam must be a non-null String; otherwise this cast or length call throws.
    int length = ((String) pParam).length();
    
    // Caps at 4: "ab" returns 2, "hello" returns 4, and an empty string returns 0.
    if (length < 4) return length;
    else return 4;
  }

  public int[] getRetCodes () {
    int[] retCodes = {1, 2, 3, 4};
    return retCodes;
  }

}
