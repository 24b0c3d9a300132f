// Stand-in for the platform class that the module runs in: a JSON text that cannot be read, or a
// value that is missing or of the wrong type.
package atg.json;

/**
 * A JSON error.
 */
public class JSONException extends Exception {

  public JSONException(String pMessage) {
    super(pMessage);
  }

  public JSONException(Throwable pCause) {
    super(pCause == null ? null : pCause.toString(), pCause);
  }
}
