package atg.commerce.invoice;

import atg.commerce.invoice.pipeline.InvoicePipelineArgs;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.nucleus.GenericService;
import atg.payment.invoicerequest.InvoiceRequestInfo;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.service.idgen.IdGenerator;
import atg.service.idgen.IdGeneratorException;
import atg.service.pipeline.PipelineManager;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.ResourceBundle;

import javax.transaction.TransactionManager;

/**
 * The InvoiceManager service provides methods for creating, loading,
 * updating, and removing repository items that represent invoices. These
 * methods run pipeline chains to perform last-second initialization and 
 * cleanup of invoice objects.
 *
 */
public class InvoiceManager extends GenericService
{

  /**
   * Class version string
   */  
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/invoice/InvoiceManager.java#2 $$Change: 890057 $";

  //-----------------------------------
  /** The resource bundle for invoice messages. 
   */
  static final String RESOURCE_NAME = 
   "atg.commerce.invoice.MessageResources";

  //-----------------------------------
  /** The default invoice message resources. 
   */
  protected static ResourceBundle sDefaultResources = 
    LayeredResourceBundle.getBundle(RESOURCE_NAME, 
                                    LangLicense.getLicensedDefault());

  //-----------------------------------
  // property: TransactionManager
  //-----------------------------------
  TransactionManager mTransactionManager;

  /**
   * Set the TransactionManager.
   *
   * @param pTransactionManager the TransactionManager for this service.
   */
  public void setTransactionManager(TransactionManager pTransactionManager)
  {
    mTransactionManager = pTransactionManager;
  }

  /**
   * Get the TransactionManager.
   *
   * @return Returns the TransactionManager for this service.
   */
  public TransactionManager getTransactionManager()
  {
    return mTransactionManager;
  }

  //-----------------------------------
  // property: PipelineManager
  //-----------------------------------
  PipelineManager mPipelineManager;

  /**
   * Set the PipelineManager. This is the PipelineManager
   * used to run the pipeline chains that implement invoice
   * processing.
   *
   * @param pPipelineManager the PipelineManager for this service.
   */
  public void setPipelineManager(PipelineManager pPipelineManager)
  {
    mPipelineManager = pPipelineManager;
  }

  /**
   * Get the PipelineManager used to run the invoice pipeline chains.
   *
   * @return Returns the PipelineManager for this service.
   */
  public PipelineManager getPipelineManager()
  {
    return mPipelineManager;
  }

  //-----------------------------------
  // property: CreateInvoiceChainName
  //-----------------------------------
  String mCreateInvoiceChainName = "createInvoice";

  /**
   * Set the name of the pipeline chain to be run when createInvoice is called.
   * Default name is "createInvoice".
   *
   * @param pCreateInvoiceChainName the CreateInvoiceChainName for this service.
   */
  public void setCreateInvoiceChainName(String pCreateInvoiceChainName)
  {
    mCreateInvoiceChainName = pCreateInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when createInvoice is called.
   * The default name is "createInvoice".
   *
   * @return Returns the CreateInvoiceChainName for this service.
   */
  public String getCreateInvoiceChainName()
  {
    return mCreateInvoiceChainName;
  }

  //-----------------------------------
  // property: InitializeInvoiceChainName
  //-----------------------------------
  String mInitializeInvoiceChainName = "initializeInvoice";

  /**
   * Set the name of the pipeline chain to be run when createInvoice is called
   * with InvoiceRequest arguments.
   *
   * @param pInitializeInvoiceChainName the InitializeInvoiceChainName for this service.
   */
  public void setInitializeInvoiceChainName(String pInitializeInvoiceChainName)
  {
    mInitializeInvoiceChainName = pInitializeInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when createInvoice is called
   * with InvoiceRequest arguments. The default is "initializeInvoice".
   *
   * @return Returns the InitializeInvoiceChainName for this service.
   */
  public String getInitializeInvoiceChainName()
  {
    return mInitializeInvoiceChainName;
  }

  //-----------------------------------
  // property: AddInvoiceChainName
  //-----------------------------------
  String mAddInvoiceChainName = "addInvoice";

  /**
   * Set the name of the pipeline chain to be run when addInvoice is called.
   * Default is "addInvoice".
   *
   * @param pAddInvoiceChainName the AddInvoiceChainName for this service.
   */
  public void setAddInvoiceChainName(String pAddInvoiceChainName)
  {
    mAddInvoiceChainName = pAddInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when addInvoice is called.
   * The default is "addInvoice".
   *
   * @return Returns the AddInvoiceChainName for this service.
   */
  public String getAddInvoiceChainName()
  {
    return mAddInvoiceChainName;
  }

  //-----------------------------------
  // property: LoadInvoiceChainName
  //-----------------------------------
  String mLoadInvoiceChainName = "loadInvoice";

  /**
   * Set the name of the pipeline chain to be run when loadInvoice is called.
   * The default is "loadInvoice".
   *
   * @param pLoadInvoiceChainName the LoadInvoiceChainName for this service.
   */
  public void setLoadInvoiceChainName(String pLoadInvoiceChainName)
  {
    mLoadInvoiceChainName = pLoadInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when loadInvoice is called.
   * The default is "loadInvoice".
   *
   * @return Returns the LoadInvoiceChainName for this service.
   */
  public String getLoadInvoiceChainName()
  {
    return mLoadInvoiceChainName;
  }

  //-----------------------------------
  // property: UpdateInvoiceChainName
  //-----------------------------------
  String mUpdateInvoiceChainName = "updateInvoice";

  /**
   * Set the name of the pipeline chain to be run when updateInvoice is called.
   * The default is "updateInvoice".
   *
   * @param pUpdateInvoiceChainName the UpdateInvoiceChainName for this service.
   */
  public void setUpdateInvoiceChainName(String pUpdateInvoiceChainName)
  {
    mUpdateInvoiceChainName = pUpdateInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when updateInvoice is called.
   * The default is "updateInvoice".
   *
   * @return Returns the UpdateInvoiceChainName for this service.
   */
  public String getUpdateInvoiceChainName()
  {
    return mUpdateInvoiceChainName;
  }

  //-----------------------------------
  // property: RemoveInvoiceChainName
  //-----------------------------------
  String mRemoveInvoiceChainName = "removeInvoice";

  /**
   * Set the name of the pipeline chain to be run when removeInvoice is called.
   * The default is "removeInvoice".
   *
   * @param pRemoveInvoiceChainName the RemoveInvoiceChainName for this service.
   */
  public void setRemoveInvoiceChainName(String pRemoveInvoiceChainName)
  {
    mRemoveInvoiceChainName = pRemoveInvoiceChainName;
  }

  /**
   * Get the name of the pipeline chain to be run when removeInvoice is called.
   * The default is "removeInvoice".
   *
   * @return Returns the RemoveInvoiceChainName for this service.
   */
  public String getRemoveInvoiceChainName()
  {
    return mRemoveInvoiceChainName;
  }

  //-----------------------------------
  // property: InvoiceTools
  //-----------------------------------
  InvoiceTools mInvoiceTools;

  /**
   * Set the InvoiceTools. InvoiceManager uses it to create invoice
   * objects, add them to the repository, load, update and remove invoices.
   *
   * @param pInvoiceTools the InvoiceTools for this service.
   */
  public void setInvoiceTools(InvoiceTools pInvoiceTools)
  {
    mInvoiceTools = pInvoiceTools;
  }

  /**
   * Get the InvoiceTools.
   *
   * @return Returns the InvoiceTools for this service.
   */
  public InvoiceTools getInvoiceTools()
  {
    return mInvoiceTools;
  }

  //-----------------------------------
  // property: IdGenerator
  //-----------------------------------
  IdGenerator mIdGenerator;

  /**
   * Set the IdGenerator used to generate invoice numbers.
   *
   * @param pIdGenerator the IdGenerator for this service.
   */
  public void setIdGenerator(IdGenerator pIdGenerator)
  {
    mIdGenerator = pIdGenerator;
  }

  /**
   * Get the IdGenerator used to generate invoice numbers.
   *
   * @return Returns the IdGenerator for this service.
   */
  public IdGenerator getIdGenerator()
  {
    return mIdGenerator;
  }

  //-----------------------------------
  // property: InvoiceNumberIdSpace
  //-----------------------------------
  String mInvoiceNumberIdSpace;

  /**
   * Set the InvoiceNumberIdSpace, the name of the id space
   * used to generate new invoice numbers.
   *
   * @param pInvoiceNumberIdSpace the InvoiceNumberIdSpace for this service.
   */
  public void setInvoiceNumberIdSpace(String pInvoiceNumberIdSpace)
  {
    mInvoiceNumberIdSpace = pInvoiceNumberIdSpace;
  }

  /**
   * Get the InvoiceNumberIdSpace.
   *
   * @return Returns the InvoiceNumberIdSpace for this service.
   */
  public String getInvoiceNumberIdSpace()
  {
    return mInvoiceNumberIdSpace;
  }

  /**
   * Return a new invoice number.
   * The IdGenerator generates it in the InvoiceNumberIdSpace id space.
   * <p>
   * @return a new invoice number
   */
  public String getNextInvoiceNumber()
    throws InvoiceException
  {
    try {
      // The id comes from whichever id space is configured. An IdGeneratorException is rewrapped
      // so that callers of this class only handle InvoiceException.
      return getIdGenerator().generateStringId(getInvoiceNumberIdSpace());
    } catch (IdGeneratorException ige) {
      throw new InvoiceException(ige);
    }
  
  }  

  //----------------------------------------------------------------
  // -----------------  Repository Operations ----------------------
  //----------------------------------------------------------------
  
  /**
   * Create a new invoice repository item.
   * <p>
   * The createInvoice pipeline chain is run for the new item.
   *
   * @param pInvoiceNumber The desired invoice number.
   * @return The MutableRepositoryItem object that was created.
   */
  public MutableRepositoryItem createInvoice(String pInvoiceNumber)
    throws InvoiceException, InvoicePipelineException
  {
    // Each repository operation in this class follows the same shape. It begins a demarcation,
    // does the repository call, then runs its chain. end() in the finally block closes the
    // demarcation even when the tools call or the chain throws.
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());

        MutableRepositoryItem item = getInvoiceTools().createInvoice(pInvoiceNumber);

        // The createInvoice chain sees the new item before it has been added to the repository.
        // Adding it is a separate step done by addInvoice.
        runPipelineChain(getCreateInvoiceChainName(), item);

        return item;
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      // Only demarcation failures are converted here. InvoicePipelineException and other
      // InvoiceExceptions raised inside pass out unchanged.
      throw new InvoiceException(tde);
    }
  }

  /**
   * Create a new invoice with the next invoice number.
   * <p>
   * The createInvoice pipeline chain is run for the new item.
   *
   * @return The MutableRepositoryItem object that was created.
   */
  public MutableRepositoryItem createInvoice() 
    throws InvoiceException, InvoicePipelineException
  {
    // The number is drawn before the create call begins its demarcation. It is consumed even if
    // creation then fails.
    return createInvoice(getNextInvoiceNumber());
  }

  /**
   * Create a new invoice from invoice request information.
   * <p>
   * The createInvoice and initializeInvoice pipeline chains are run,
   * then the invoice is added to the repository.
   *
   * @param pInvoiceNumber The desired invoice number.
   * @param pInfo   Invoice request information used to initialize
   *                the invoice.
   * @return The repository item for the invoice that was created.
   */
  public RepositoryItem createInvoice(String pInvoiceNumber, InvoiceRequestInfo pInfo)
    throws InvoiceException, InvoicePipelineException
  {
    // The order matters. The create chain runs first, then the initialize chain fills the item
    // from pInfo, and only then is it added. That way the stored item and the addInvoice chain
    // both see the initialized data. If either chain reports errors, the exception is thrown and
    // addInvoice is never reached.
    MutableRepositoryItem invoice = createInvoice(pInvoiceNumber);

    // Insert registered pipeline chain for initializing the invoice.    
    runPipelineChain(getInitializeInvoiceChainName(), invoice, pInfo);

    // Now add the invoice to the repository
    return addInvoice(invoice);
  }

  /**
   * Create a new invoice from invoice request information,
   * using the next invoice number.
   *
   * @param pInfo Invoice request information used to initialize
   *              the invoice.
   * @return The repository item for the invoice that was created.
   */
  public RepositoryItem createInvoice(InvoiceRequestInfo pInfo)
    throws InvoiceException, InvoicePipelineException
  {
    // Same number handling as the no-argument createInvoice.
    return createInvoice(getNextInvoiceNumber(), pInfo);
  }

  /**
   * Add a new invoice to the repository.
   * <p>
   * This method runs the addInvoice pipeline chain
   * if the invoice was added.
   *
   * @param pInvoice The invoice to be added.
   * @return The repository item for the invoice that was added.
   */
  public RepositoryItem addInvoice(MutableRepositoryItem pInvoice)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
    
        RepositoryItem item = getInvoiceTools().addInvoice(pInvoice);
  
        // A null result from the tools skips the addInvoice chain and is passed back to the caller
        // as null.
        if (item != null)
          runPipelineChain(getAddInvoiceChainName(), item);
      
        return item;
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }
  
  /**
   * Load an invoice.
   * <p>
   * This method does not lock the invoice for update. This call
   * runs the loadInvoice pipeline chain if the invoice is found.
   * 
   * Note that this method never throws itemNotFound. Instead it returns null.
   *
   * @param pRepositoryId The repository ID of the item to load.
   * @return The repository item for the invoice that was loaded.
   */
  public RepositoryItem loadInvoice(String pRepositoryId)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
    
        // An unknown id yields null with no chain run, so callers must check for null rather than
        // catch a not-found exception.
        RepositoryItem item = getInvoiceTools().getInvoice(pRepositoryId);
      
        if (item != null)
          runPipelineChain(getLoadInvoiceChainName(), item);
      
        return item;
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  /**
   * Load an invoice for update.
   * <p>
   * The loadInvoice pipeline chain is run if the invoice is found.
   * <p>
   * Note that this method never throws itemNotFound. Instead it returns null.
   *
   * @param pRepositoryId The repository ID of the item to load.
   * @return The repository item for the invoice that was loaded.
   */
  public MutableRepositoryItem loadInvoiceForUpdate(String pRepositoryId)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());

        // Same null contract as loadInvoice. Both loaders run the loadInvoice chain, so that chain
        // must tolerate mutable and read-only items alike.
        MutableRepositoryItem item = getInvoiceTools().getInvoiceForUpdate(pRepositoryId);
          
        // run the pipeline chain for loading the invoice
        if (item != null)
          runPipelineChain(getLoadInvoiceChainName(), item);
      
        return item;
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  /**
   * Remove an invoice from the repository.
   * <p>
   * The invoice removeInvoice pipeline chain is run.
   *
   * @param pInvoice The invoice that should be removed from the repository.
   */
  public void removeInvoice(RepositoryItem pInvoice)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
    
        // The removal happens before the chain runs. The removeInvoice chain therefore sees an
        // item already removed through the tools. A chain error is thrown after the removal call
        // has returned.
        getInvoiceTools().removeInvoice(pInvoice);
        runPipelineChain(getRemoveInvoiceChainName(), pInvoice);

      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  /**
   * Remove an invoice from the repository.
   * <p>
   * Note that if the invoice is not found, the method never throws itemNotFound. 
   * Instead it returns normally.
   * <p>
   * The invoice removeInvoice pipeline chain is run.
   *
   * @param pRepositoryId The ID of the invoice that will be removed.
   */
  public void removeInvoice(String pRepositoryId)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
    
        // Looking the item up first makes a missing id a silent no-op. No chain is run in that
        // case.
        RepositoryItem item = getInvoiceTools().getInvoice(pRepositoryId);
        if (item != null) {
          getInvoiceTools().removeInvoice(item);
          runPipelineChain(getRemoveInvoiceChainName(), item);
        }
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  /**
   * Update an invoice in the repository.
   * <p>
   * The invoice updateInvoice pipeline chain is run.
   *
   * @param pInvoice The invoice that should be updated in the repository.
   */
  public void updateInvoice(MutableRepositoryItem pInvoice)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
    
        // The update is written before the updateInvoice chain runs, so the chain sees the
        // already-updated item.
        getInvoiceTools().updateInvoice(pInvoice);
        runPipelineChain(getUpdateInvoiceChainName(), pInvoice);

      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  /**
   * Get the invoices with the given invoice number.
   * <p>
   * The loadInvoice pipeline chain is run for each loaded invoice.
   *
   * @param pInvoiceNumber The invoice number for the invoice to be returned.
   * @return An array of repository items representing the invoices.
   */
  public RepositoryItem[] getInvoicesForInvoiceNumber(String pInvoiceNumber)
    throws InvoiceException, InvoicePipelineException
  {
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        td.begin(getTransactionManager());
 
        // A null or empty array is returned as is, without running any chain. For a non-empty
        // array the chain runs once per item, in array order. A chain error on one item stops the
        // loop, after earlier items have already been processed.
        RepositoryItem[] items = getInvoiceTools().findInvoicesByInvoiceNumber(pInvoiceNumber);
        if (items != null)
          for (int n = 0; n < items.length; n++)
            runPipelineChain(getLoadInvoiceChainName(), items[n]);
      
        return items;
      }
      finally {
        td.end();
      }
    }
    catch (TransactionDemarcationException tde) {
      throw new InvoiceException(tde);
    }
  }

  //--------------------------------------
  //--------------------------------------
  //--- Utility methods for these tasks.--
  //--------------------------------------
  /**
   * Run the named pipeline chain.
   * If the named pipeline chain is not defined, it is skipped and
   * null is returned.
   *
   * @return the PipelineResult object, or null if the chain is not defined.
   */
  protected PipelineResult runPipelineChain(String pChainName, RepositoryItem pItem)
    throws InvoiceException, InvoicePipelineException
  {
    // Chains run through this overload receive a null InvoiceRequestInfo.
    return runPipelineChain(pChainName, pItem, null);
  }
  
  /**
   * Run the named pipeline chain.
   * If the named pipeline chain is not defined, it is skipped and
   * null is returned.
   *
   * @param pInfo   Invoice request information passed to the chain;
   *                may be null.
   * @return the PipelineResult object, or null if the chain is not defined.
   */
  protected PipelineResult runPipelineChain(String pChainName, RepositoryItem pItem, InvoiceRequestInfo pInfo)
    throws InvoiceException, InvoicePipelineException
  {
    try {
      PipelineManager pmgr = getPipelineManager();
      
      // A chain name with no definition in the PipelineManager is skipped, and the method returns
      // null. Setting a chain-name property to an undefined name therefore turns that step off
      // silently. No caller here uses the returned result.
      if (pmgr.chainExists(pChainName)) {
        if (isLoggingDebug()) logDebug("Running pipeline chain named " + pChainName);
        
        PipelineResult result = pmgr.runProcess(pChainName, 
                                                createPipelineArgs(pItem, pInfo));

        // throwPipelineException always throws. The result is therefore returned only when the
        // chain reported no errors.
        if (result.hasErrors())
          throwPipelineException(pChainName, result);
        
        return result;
      }
      if (isLoggingDebug()) logDebug("Skipping undefined pipeline chain named " + pChainName);

      return null;
    }
    catch (RunProcessException rpe) {
      // A failure to run the chain becomes InvoiceException. Errors that the chain itself reports
      // in its result become InvoicePipelineException instead. Callers can tell the two apart by
      // type.
      throw new InvoiceException(rpe);
    }
  }

  /**
   * Create a common PipelineArgs object without an
   * InvoiceRequestInfo object. Equivalent
   * to createPipelineArgs(pItem, null);
   */
  protected InvoicePipelineArgs createPipelineArgs(RepositoryItem pItem)
  {
    return createPipelineArgs(pItem, null);
  }

  /**
   * Create a common PipelineArgs object.  
   *
   * @param pInfo   Invoice request information to include in the args;
   *                may be null.
   */
  protected InvoicePipelineArgs createPipelineArgs(RepositoryItem pItem, InvoiceRequestInfo pInfo)
  {
    // The args carry this manager along with the item and info, so chain processors can call back
    // into it.
    return new InvoicePipelineArgs(this, pItem, pInfo);
  }

  /**
   * Throw an invoice pipeline exception that contains 
   * the pipeline result.
   *
   * @param pChainName    The name of the pipeline chain that generated error;
   *                      inserted into the message string.
   * @param pResult       The PipelineResult object; set the invoice-pipeline exception. 
   * @exception InvoicePipelineException always thrown.
   */
  protected void throwPipelineException(String pChainName, PipelineResult pResult)
    throws InvoicePipelineException
  {
    // The message text comes from the "pipelineReportedErrors" resource, with the chain name as
    // its only argument. The bundle is loaded once, at class initialization, for the licensed
    // default locale.
    String msg = ResourceUtils.getMsgResource("pipelineReportedErrors",
                                              RESOURCE_NAME,
                                              sDefaultResources,
                                              new Object[] {pChainName});

    throw new InvoicePipelineException(msg, pResult);
  }

}
