package atg.commerce.search.refinement.admin;

import atg.nucleus.TimedOperationService;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.IndexingSynchronization;

/**
 * Runs refinement configuration generation as an indexing synchronization step when an indexing
 * session starts; nothing is done when the session ends. Each run is timed through
 * TimedOperationService.
 */
public class RefinementConfigurationSubmitter extends TimedOperationService implements IndexingSynchronization {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefinementConfigurationSubmitter.java#2 $$Change: 890057 $";

  /**
   * Generator used to generate refinement configurations
   */
  public RefinementConfigurationGenerator mRefinementConfigurationGenerator;

  /**
   * Set the RefinementConfigurationGenerator to use to generate refine
   * configurations.
   * 
   * @param pRefinementConfigurationGenerator
   *          Generator to use for refine configuration generation.
   */
  public void setRefinementConfigurationGenerator(RefinementConfigurationGenerator pRefinementConfigurationGenerator) {
    this.mRefinementConfigurationGenerator = pRefinementConfigurationGenerator;
  }

  /**
   * Get the RefinementConfigurationGenerator to use to generate refine
   * configurations.
   * 
   * @return Generator to use for refine configuration generation.
   */
  public RefinementConfigurationGenerator getRefinementConfigurationGenerator() {
    return mRefinementConfigurationGenerator;
  }

  /**
   * Factory used to create RefinementConfigurationXMLHandler instances, which
   * are in turn used to submit generated configurations to the engine.
   */
  public RefinementConfigurationXMLHandlerFactory mRefinementConfigurationXMLHandlerFactory;

  public RefinementConfigurationXMLHandlerFactory getRefinementConfigurationXMLHandlerFactory() {
    return mRefinementConfigurationXMLHandlerFactory;
  }

  public void setRefinementConfigurationXMLHandlerFactory(RefinementConfigurationXMLHandlerFactory pFactory) {
    mRefinementConfigurationXMLHandlerFactory = pFactory;
  }

  /* (non-Javadoc)
   * @see atg.repository.search.indexing.IndexingSynchronization#afterSessionStart(atg.repository.search.indexing.Context)
   */
  @Override
  public void afterSessionStart(Context pContext) throws IndexingException {
    // create a RefinementConfigurationXMLHandler
    // using the factory
    // create a collector using the generator
    // run the generator and pass the handler to it.

    runGenerator(pContext);
  }

  /* (non-Javadoc)
   * @see atg.repository.search.indexing.IndexingSynchronization#beforeSessionEnd(atg.repository.search.indexing.Context)
   */
  @Override
  public void beforeSessionEnd(Context pContext) throws IndexingException {

  }

  /**
   * Builds the handler before collecting, then generates with the no-argument collect().
   * notifyHandledRequest is reached only when generation returns normally, so a thrown exception
   * leaves the run untimed.
   */
  public void runGenerator(Context pContext) throws IndexingException {
    long start = getRequestStartTime();
    RefinementConfigurationXMLHandler handler = getRefinementConfigurationXMLHandlerFactory().createHandler(pContext);
    RefinementConfigurationCollector collector = getRefinementConfigurationGenerator().collect();
    getRefinementConfigurationGenerator().generate(collector, handler);
    notifyHandledRequest(start);
  }

  /**
   * Passes a null context, so the handler factory must accept null.
   */
  public void runGeneratorWithNoContext() throws IndexingException {
    runGenerator(null);
  }
}
