package atg.commerce.util;

import atg.nucleus.logging.ApplicationLogging;
import atg.service.pipeline.PipelineResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for working with atg pipelines.
 **/

public class PipelineUtils {
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/PipelineUtils.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Processes errors on the given PipelineResult, logging or handling each.
   * Each error value may be a single error, a Map of errors (whose values
   * are processed), or a Collection of errors.
   * @param pResult Pipeline result that may have errors.
   * @param pLogger Logger to use for debug and error logging.
   * @param pErrorHandler Custom handler for errors; if null, just logs them.
   * @return True if an error was encountered.
   **/
  public static boolean processPipelineErrors(PipelineResult pResult,
                                ApplicationLogging pLogger,
                                PipelineErrorHandler pErrorHandler)
  {
    boolean foundError = false;
    Object[] errorKeys;
    Object error;

    // pResult and pLogger must be non-null. The logger is queried for debug output even when a
    // handler is supplied.
    if (pResult.hasErrors()) {
      errorKeys = pResult.getErrorKeys();
      if (errorKeys != null) {
        for (int i = 0; i < errorKeys.length; i++)
        {
          error = pResult.getError(errorKeys[i]);

          if (pLogger.isLoggingDebug()) {
            pLogger.logDebug("PipelineError: key=" + errorKeys[i] +
                             "; error=" + error);
          }

          // Null error values are skipped and do not count as found.
          if (error != null) {
            String errorKey = errorKeys[i].toString();
            // if this is a Map, process all values in the map:
            // (Key is ignored)
            if (error instanceof Map) {
              // Map keys are dropped; each value is reported under the outer error key.
              Iterator i2 = ((Map)error).values().iterator();
              Object msg;
              while(i2.hasNext()) {
                msg = i2.next();
                if (pErrorHandler != null)
                  pErrorHandler.handlePipelineError(msg, errorKey);
                else if (pLogger.isLoggingError())
                  pLogger.logError(msg.toString());
              }
              // if this is a Collection, process all elements in the collect.
            } else if (error instanceof Collection) {
              Iterator i2 = ((Collection)error).iterator();
              Object msg;
              while(i2.hasNext()) {
                msg = i2.next();
                if (pErrorHandler != null)
                  pErrorHandler.handlePipelineError(msg, errorKey);
                else if (pLogger.isLoggingError())
                  pLogger.logError(msg.toString());
              }
            } else if (pErrorHandler != null)
              pErrorHandler.handlePipelineError(error, errorKey);
            else if (pLogger.isLoggingError())
              pLogger.logError(error.toString());
            // Set for any non-null error value, even an empty Map or Collection that produced no
            // report.
            foundError = true;
          }
        }
      }
    }
    return(foundError);
  } // end method
}
