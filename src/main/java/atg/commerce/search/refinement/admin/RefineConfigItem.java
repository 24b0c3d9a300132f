package atg.commerce.search.refinement.admin;

import atg.nucleus.logging.LoggingSupport;
import atg.repository.search.indexing.IndexingException;
import atg.search.adapter.customization.CustomizationItem;
import atg.search.adapter.customization.CustomizationType;
import atg.search.adapter.exception.AdapterException;
import atg.search.adapter.loader.AcquireSession;
import atg.search.adapter.loader.AcquireSessionStatus;
import atg.search.adapter.loader.LoaderCommandResponse;
import atg.search.adapter.loader.LoaderCommandResponseCode;
import atg.search.adapter.loader.command.AddRefinement;

import java.io.UnsupportedEncodingException;

/**
 *  @Version $Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefineConfigItem.java#2 $$Change: 890057 $
 */
public class RefineConfigItem extends LoggingSupport
  implements CustomizationItem, RefinementConfigurationXMLHandler {

  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/RefineConfigItem.java#2 $$Change: 890057 $";

  /**
   * Every RefineConfigItem uses this key, so within one session only the first item that runs
   * collects and generates. Later items just report EDone.
   */
  private static final String REFINE_CONFIG_COMPLETE_ATTRIBUTE_KEY = 
    "refine_config_acquire_customizations_complete";

  private RefinementConfigurationGenerator mRefineConfigGenerator = null;
  private AcquireSessionStatus mAcquireSessionStatus = null;

  //---------------------------------------------------------------------------
  //  property: id
  //---------------------------------------------------------------------------

  private String mId;

  /**
   * Sets the ID
   */
  public void setId(String pId) {
    mId = pId;
  }

  /**
   * Returns the id of the RefineConfigItem
   */
  public String getId() {
    return mId;
  }

  //---------------------------------------------------------------------------
  //  property: displayName
  //---------------------------------------------------------------------------
  private String mDisplayName;

  /**
   * Sets the display name of the refine configuration customization item
   */
  public void setDisplayName(String pDisplayName) {
    mDisplayName = pDisplayName;
  }

  /**
   * Returns the display name of the refine configuration customization item
   */
  public String getDisplayName() {
    return mDisplayName;
  }

                                                                                
  //---------------------------------------------------------------------------
  //  property: customizationType
  //---------------------------------------------------------------------------

  private static final CustomizationType mCustomizationType = CustomizationType.REFINEMENT_CONFIGURATION;

  /**
   * Returns the customization type of the RefineConfigItem
   */
  public CustomizationType getCustomizationType() {
    return mCustomizationType;
  }

  //---------------------------------------------------------------------------
  //  property: CustomizationTimestamp
  //---------------------------------------------------------------------------
  private static final long mTimestamp = 0;
                                                                                
  /**
   * 
   * Returns the time stamp of the RefineConfigItem
   */

  public long getTimestamp() {
    // Always 0; the field is a constant.
    return mTimestamp;
  }

  //---------------------------------------------------------------------------
  //  property: session
  //---------------------------------------------------------------------------

  private AcquireSession mSession;

  /**
   * Sets the session to the parameter
   */
  public void setSession(AcquireSession pSession) {
    mSession = pSession;
  }

  /**
   * Returns the acquire session the session
   */
  public AcquireSession getSession() {
    return mSession;
  }

  /**
   * Creates a RefineConfigItem.
   *
   * @param  pGenerator the RefinementConfigurationGenerator used to 
   *         collect and generate the RefinementConfigurationDocument
   */

  public RefineConfigItem(RefinementConfigurationGenerator pGenerator) {
    mRefineConfigGenerator = pGenerator;
  }

  /**
   *  Acquire all the RefinementConfiguration Customizations.
   *  
   * @param pSession - The current AcquireCustomization session. 
   *                 CustomizationItem may access its session information. 
   *                 For example, the indexName can be retrieved from the 
   *                 AcquireSession's IndexInformation object, obtained with a 
   *                 a call to getIndexInfo().
   * @return AcquireSessionStatus - get AcquireSessionStatus at the 
   *                 end of acquireCustomizations.  Valid status are:
   *                 EDone, EError and ECancelled.
   * @throws AdapterException
   **/
  public AcquireSessionStatus acquireCustomizations(AcquireSession pSession) 
    throws AdapterException {

    boolean proceed = false;
    // Any non-null value counts as done, not only the string "complete".
    Object value = pSession.getAttribute(REFINE_CONFIG_COMPLETE_ATTRIBUTE_KEY);

    if (value == null) {
      proceed = true;
    }

    // The attribute is set before collect and generate run. If either throws, the session still
    // counts as complete, and a later call in it returns EDone.
    if (proceed) {
      // Mark the REFINE_CONFIG_COMPLETE_ATTRIBUTE_KEY attribute in the
      // session as complete
      pSession.setAttribute(REFINE_CONFIG_COMPLETE_ATTRIBUTE_KEY, 
        new String("complete"));

      // Set the AcquireSession so that when handleReinementConfigurationXML
      // is called, it has a session so that it may be used to process the
      // document. 

      RefinementConfigurationCollector collector = 
        mRefineConfigGenerator.collect(pSession.getIndexInfo());
      // Assigned after collect but before generate. If generate calls back into
      // handleRefinementConfigurationXML, the session must already be set at that point.
      mSession  = pSession;
      mRefineConfigGenerator.generate(collector, this);
    
    } else {
      // If the RefinementConfiguration's generated had already been collected
      // we set the return value to EDone 

      mAcquireSessionStatus = AcquireSessionStatus.EDone;
    }
    
    // This stays null if no document is handled during generate, since nothing else assigns it on
    // this path.
    return mAcquireSessionStatus;
  } //-- End of acquireCustomizations

  /**
   * Implements the interface method.  The document is added to the current
   * search engine via an AddRefinement command.
   * 
   *
   * @throws IndexingException
   *     If the XML document cannot be decoded as UTF-8.
   */
  @Override
  public void handleRefinementConfigurationXML(byte[] pRefinementConfigurationXML) throws IndexingException {
    AddRefinement command = new AddRefinement();

    try {
      // UTF-8 is a charset every Java runtime supports, so this catch is not reached in practice.
      command.getSpecificSearchEngineRequest().setFileContent(new String(pRefinementConfigurationXML, "UTF-8"));
    } 
    catch (UnsupportedEncodingException e) {
      if (isLoggingError()) {
        logError(e);
      }
      throw new IndexingException(e);
    }

    LoaderCommandResponse commandResponse;
 
    // This needs mSession to be set, either by acquireCustomizations or by setSession.
    commandResponse = mSession.processCommand (command);

    AcquireSessionStatus status = null;
    LoaderCommandResponseCode code = commandResponse.getResponseCode();

    // EFailed maps to EError and EAborted to ECancelled. Every other response code maps to EDone.
    if (code.equals (LoaderCommandResponseCode.EFailed)) {
          status = AcquireSessionStatus.EError;
    }       
    else if (code.equals(LoaderCommandResponseCode.EAborted)) {
          status = AcquireSessionStatus.ECancelled;
    }       
    else {  
          status = AcquireSessionStatus.EDone;
    }   

    // Each handled document overwrites the status. When several are sent, only the last response
    // decides what acquireCustomizations returns.
    mAcquireSessionStatus = status;
                                                                                
  }
}
