/*
 * A pipeline processor that prints a line, records an "Error1" entry in the result and then
 * throws. It never returns a code, so none of its declared codes 1 through 4 is produced.
 */
package atg.commerce.devtest.pipeline;

import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

/**  
 * 
 * A simple processor that throws an exception.
 * 
 */

public class TestPipelineProcessorWithException implements PipelineProcessor {

  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/pipeline/TestPipelineProcessorWithException.java#2 $$Change: 890057 $";

  public int runProcess (Object pParam, PipelineResult pResult)
    throws Exception {

    System.out.println("Inside TestPipelineProcessorWithException");

    // record an error in the result
    pResult.addError("Error1", "I just ran this processor");
		// The error is added before the throw, so it stays in the result the caller sees.
		throw new Exception ("This is the TestPipelineProcessorWithException Exception.");
  }

  public int[] getRetCodes () {
    int[] ret = new int[4];
    ret[0] = 1;
    ret[1] = 2;
    ret[2] = 3;
    ret[3] = 4;
    return ret;
  }

}
