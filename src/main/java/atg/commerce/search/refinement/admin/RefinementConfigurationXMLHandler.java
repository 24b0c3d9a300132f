package atg.commerce.search.refinement.admin;

import atg.repository.search.indexing.IndexingException;

/**
 * Interface to be implemented by classes intended to handle the generated
 * XML describing refinement configurations
 */
public interface RefinementConfigurationXMLHandler {
  
  /**
   * generateXMLsAndSubmitToEngine calls the handler once per set of refinement elements, each time
   * with one complete document in a new array. An IndexingException thrown by the handler ends
   * that method and leaves later sets unprocessed.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefinementConfigurationXMLHandler.java#2 $$Change: 890057 $";
  
  /**
   * Handle newly generated XML document contents. An implementation of
   * this interface must decide what to do with the generated XML. An
   * implementation might write the contents to the file system, send
   * it to the search engine, or something else.<P>
   * 
   * The method is passed a byte[]. Any intermediate
   * representations are left to the implementation. This may mean that
   * a new stream and/or DOM Document must be created to process the
   * passed byte[].
   * 
   * @param pXMLBytes byte[] representing the newly generated XML document
   * @throws IndexingException
   */
  public void handleRefinementConfigurationXML(byte[] pXMLBytes) throws IndexingException;

}
