package atg.commerce.catalog.custom;

import atg.adapter.gsa.GSARepository;
import atg.repository.RepositoryException;

//------------------------------------------------------------------------------

/**
 * AncestorGeneratorHelper is an interface for building id ranges.
 *
 * 
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/AncestorGeneratorHelper.java#2 $
 */
public interface AncestorGeneratorHelper {

  /**
   * Class version string
   * @beta
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/AncestorGeneratorHelper.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Methods
  //-------------------------------------

  /**
   * Returns an array of ids based on the specified batchSize.
   * @param pRepository a GSA repository instance
   * @param pBatchSize the maximum ids in one range.
   * @return an array of ids, if there are no items in the repository it
   * returns an array of 0 length.
   * @throws RepositoryException
   * @beta
   */
  public String[] buildProductRange(GSARepository pRepository, int pBatchSize)
    throws RepositoryException;

  //-------------------------------------

  /**
   * Returns an array of ids based on the specified batchSize.
   * @param pRepository a GSA repository instance
   * @param pBatchSize the maximum ids in one range.
   * @return an array of ids, if there are no items in the repository it
   * returns an array of 0 length.
   * @throws RepositoryException
   * @beta
   */
  public String[] buildSkuRange(GSARepository pRepository, int pBatchSize)
    throws RepositoryException;
}// end AncestorGeneratorHelper class
//------------------------------------------------------------------------------
