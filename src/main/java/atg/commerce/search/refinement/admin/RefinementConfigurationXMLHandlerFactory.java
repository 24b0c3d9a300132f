/*
 * Supplies, per indexing Context, the handler that receives each generated refinement
 * configuration XML document.
 */
package atg.commerce.search.refinement.admin;

import atg.repository.search.indexing.Context;

public interface RefinementConfigurationXMLHandlerFactory {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefinementConfigurationXMLHandlerFactory.java#2 $$Change: 890057 $";
  
  /**
   * Implementations must accept a null Context, which the submitter passes when run without one.
   */
  public RefinementConfigurationXMLHandler createHandler(Context pContext);
  
}
