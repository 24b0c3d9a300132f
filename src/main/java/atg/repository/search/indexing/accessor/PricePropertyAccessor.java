/*
 * Exposes the commerce search producer's price property accessor under the repository indexing
 * accessor package, adding only a version string.
 */
package atg.repository.search.indexing.accessor;

public class PricePropertyAccessor extends atg.commerce.search.producer.PricePropertyAccessor {

  /** Class Version string. */
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/repository/search/indexing/accessor/PricePropertyAccessor.java#2 $$Change: 890057 $";

}
