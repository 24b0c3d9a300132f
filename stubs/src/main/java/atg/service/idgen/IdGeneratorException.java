/*
 * Stand-in for the platform's id generator exception.
 */
package atg.service.idgen;

public class IdGeneratorException extends Exception {

  public IdGeneratorException(String pMessage) {
    super(pMessage);
  }

  public IdGeneratorException(Throwable pSourceException) {
    super(pSourceException);
  }

  public IdGeneratorException(String pMessage, Throwable pSourceException) {
    super(pMessage, pSourceException);
  }
}
