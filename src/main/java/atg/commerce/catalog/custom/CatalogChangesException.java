package atg.commerce.catalog.custom;

/**
 * Thrown, unchecked, when a change to the catalog cannot be carried to the items that depend
 * on it.
 */
public class CatalogChangesException extends RuntimeException
{
  /** @param pCause the failure */
  public CatalogChangesException(Throwable pCause) {
    super(pCause);
  }

  /** @param pMessage what went wrong */
  public CatalogChangesException(String pMessage) {
    super(pMessage);
  }
}
