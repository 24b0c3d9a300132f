package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**
 *
 * This processor checks to see if the parameter passed in is null,
 * a string, or something else. If it's null or not a string, it stores
 * an error in the pipelineresult. If the parameter is a
 * string, it returns 2.
 *
 */

public class TestProcessor1 implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestProcessor1.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    // Return codes: null gives 1, a non-String gives 3, and a String gives 2. Only the first two
    // add an error to the result.
    System.out.print("Test Processor 1 is working... ");

    // no parameter
	  if (pParam == null) {
      System.out.println("done");
      pResult.addError("Error1", "You forgot to provide a parameter.");
      return 1;
    }

    // incorrect parameter
    else if ( !(pParam instanceof String) ) {
      System.out.println("done.");
      pResult.addError("Error1", "You provided a parameter of the wrong type.");
      return 3;
    }
    
    // correct parameter
    else {
      System.out.println("you gave us " + (String) pParam + " ...done.");
      return 2;
    }
  }

  /**
   * Must list every value runProcess can return, which is 1, 2 and 3.
   */
  public int[] getRetCodes () {
    int[] retCodes = {1, 2, 3};
    return retCodes;
  }

}
