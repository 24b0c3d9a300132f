package atg.commerce.search.refinement.admin;

import atg.nucleus.GenericService;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.DocumentSubmitterSession;
import atg.repository.search.indexing.IndexingException;

/**
 * This factory is used to create {@link RefinementConfigurationXMLHandler}
 * objects for submitting the refinement configuration XML via
 * {@link atg.repository.search.indexing.DocumentSubmitterSession}.
 */
public class DocumentSubmitterXMLHandlerFactory
    extends GenericService
    implements RefinementConfigurationXMLHandlerFactory {
  /**
   * This is the version of this class.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/DocumentSubmitterXMLHandlerFactory.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  @Override
  public RefinementConfigurationXMLHandler createHandler(Context pContext) {
    // The session is captured once, so every XML this handler receives is submitted through the
    // same session.
    final DocumentSubmitterSession session =
      pContext.getDocumentSubmitterSession();
    return new RefinementConfigurationXMLHandler() {
      @Override
      public void handleRefinementConfigurationXML(byte[] xml)
          throws IndexingException {
        // The bytes are decoded with the platform default charset.
        session.submitRefinementConfig(new String(xml));
      }
    };
  }
}
