package atg.commerce.csr.returns;

/**
 * Contract for turning a source object into a destination object. Callers must allow copy to
 * return null: ClaimableCopier does this when the source has no balance left.
 */
public interface Copier {
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/returns/Copier.java#2 $$Change: 890057 $";

  /**
   * Creates a destination object for the given name.
   * @param pDestName the destination name
   * @return a destination object
   * @throws CopierException if an error occurs
   */
  public Object createDestination(String pDestName)
  throws CopierException;

  /**
   * Copies source object's properties to given destination object.
   * @param pSrcObject the source object
   * @param pDestObject the destination object
   * @return merged source and destination object properties
   * @throws CopierException if an error occurs
   */
  public Object copy(Object pSrcObject, Object pDestObject)
  throws CopierException;
}
