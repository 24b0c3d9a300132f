/*
 * Stand-in for the platform class atg.service.pipeline.PipelineManager that the module runs in.
 *
 * It reads its definitionFile, an XML file at a path in the config path (for example
 * /atg/commerce/commercepipeline.xml), in this form:
 *
 *   <pipelines>
 *     <chain name="loadOrder" first="loadOrderObject">
 *       <link name="loadOrderObject" component="/atg/commerce/order/processor/LoadOrderObject">
 *         <next code="1" link="loadItems"/>
 *       </link>
 *       <link name="loadItems" class="atg.commerce.order.processor.SomeProcessor"/>
 *     </chain>
 *   </pipelines>
 *
 * A link's processor is a component path, resolved through the container, or a class, created once.
 * A chain starts at its "first" link, or at its first link when none is named. After each
 * processor its return code picks the link of the matching <next>; a code with none ends the
 * chain. STOP_CHAIN_EXECUTION_AND_ROLLBACK (-1) also marks the current transaction rollback-only
 * when a transactionManager is set. A processor that throws ends the chain with a
 * RunProcessException. The file is read from every config directory that holds it; a chain in a
 * later directory replaces the chain of the same name in an earlier one.
 */
package atg.service.pipeline;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.transaction.SystemException;
import javax.transaction.TransactionManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs named chains of pipeline processors over a parameter object.
 */
public class PipelineManager extends GenericService {

  /** One link of a chain: its processor and the next link by return code */
  static class Link {
    String mName;
    String mComponent;
    String mClassName;
    PipelineProcessor mProcessor;
    Map<Integer, String> mNext = new HashMap<Integer, String>();
  }

  /** One chain: its links by name and the first link's name */
  static class Chain {
    String mFirst;
    Map<String, Link> mLinks = new LinkedHashMap<String, Link>();
  }

  /** The chains by name, read from the definition file */
  Map<String, Chain> mChains;

  String mDefinitionFile;

  /**
   * Sets the config path of the XML file that defines the chains.
   * @param pDefinitionFile the path, such as /atg/commerce/commercepipeline.xml
   */
  public void setDefinitionFile(String pDefinitionFile) {
    mDefinitionFile = pDefinitionFile;
    mChains = null;
  }

  /**
   * Returns the config path of the XML file that defines the chains.
   * @return the path
   */
  public String getDefinitionFile() {
    return mDefinitionFile;
  }

  TransactionManager mTransactionManager;

  /**
   * Sets the transaction manager whose current transaction a rollback code marks.
   * @param pTransactionManager the transaction manager
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }

  /**
   * Returns the transaction manager whose current transaction a rollback code marks.
   * @return the transaction manager
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }

  /**
   * Reads the chains when the component starts.
   * @exception ServiceException if the definition file cannot be read
   */
  public void doStartService() throws ServiceException {
    try {
      getChains();
    }
    catch (RunProcessException e) {
      throw new ServiceException(e);
    }
  }

  /**
   * Whether the definition holds a chain of this name.
   * @param pChainId the chain name
   * @return true if the chain is defined; false if not, or if the definition file cannot be read
   */
  public boolean chainExists(String pChainId) {
    try {
      return getChains().containsKey(pChainId);
    }
    catch (RunProcessException e) {
      if (isLoggingError())
        logError(e);
      return false;
    }
  }

  /**
   * Runs a chain over a parameter object.
   * @param pChainId the chain name
   * @param pParam the parameter object handed to each processor
   * @return the result with the errors that the processors added
   * @exception RunProcessException if the chain is unknown or a processor throws
   */
  public PipelineResult runProcess(String pChainId, Object pParam)
    throws RunProcessException
  {
    Chain chain = getChains().get(pChainId);
    if (chain == null) {
      throw new RunProcessException("Pipeline chain not found: " + pChainId);
    }
    PipelineResult result = new PipelineResultImpl();
    String linkName = chain.mFirst;
    while (linkName != null) {
      Link link = chain.mLinks.get(linkName);
      if (link == null) {
        throw new RunProcessException("Pipeline link not found: " + pChainId + "/" + linkName);
      }
      if (isLoggingDebug()) {
        logDebug("Running " + pChainId + "/" + linkName);
      }
      int code;
      try {
        code = getProcessor(link).runProcess(pParam, result);
      }
      catch (RunProcessException e) {
        setRollbackOnly();
        throw e;
      }
      catch (Exception e) {
        setRollbackOnly();
        throw new RunProcessException("Pipeline link " + pChainId + "/" + linkName + " failed", e);
      }
      if (code == PipelineProcessor.STOP_CHAIN_EXECUTION_AND_ROLLBACK) {
        setRollbackOnly();
      }
      linkName = link.mNext.get(Integer.valueOf(code));
    }
    return result;
  }

  /**
   * Marks the current transaction, if any, rollback-only.
   */
  void setRollbackOnly() {
    if (mTransactionManager == null) {
      return;
    }
    try {
      if (mTransactionManager.getTransaction() != null) {
        mTransactionManager.setRollbackOnly();
      }
    }
    catch (SystemException e) {
      if (isLoggingError()) {
        logError(e);
      }
    }
  }

  /**
   * Returns the processor of a link, resolving its component or creating its class on first use.
   * @param pLink the link
   * @return the processor
   * @exception RunProcessException if it cannot be found or created
   */
  synchronized PipelineProcessor getProcessor(Link pLink) throws RunProcessException {
    if (pLink.mProcessor == null) {
      Object processor;
      try {
        if (pLink.mComponent != null) {
          processor = resolveName(pLink.mComponent);
        }
        else {
          processor = Class.forName(pLink.mClassName).newInstance();
        }
      }
      catch (Exception e) {
        throw new RunProcessException("Cannot create the processor " + pLink.mClassName, e);
      }
      if (!(processor instanceof PipelineProcessor)) {
        throw new RunProcessException("Not a pipeline processor: " + pLink.mName + " = "
                                      + (pLink.mComponent != null ? pLink.mComponent : pLink.mClassName));
      }
      pLink.mProcessor = (PipelineProcessor) processor;
    }
    return pLink.mProcessor;
  }

  /**
   * Returns the chains, reading the definition file from the config path on first use.
   * @return the chains by name
   * @exception RunProcessException if the file cannot be read
   */
  synchronized Map<String, Chain> getChains() throws RunProcessException {
    if (mChains == null) {
      Map<String, Chain> chains = new HashMap<String, Chain>();
      if (mDefinitionFile != null) {
        Nucleus nucleus = getNucleus() != null ? getNucleus() : Nucleus.getGlobalNucleus();
        File[] configPath = nucleus.getConfigPath();
        for (int i = 0; i < configPath.length; i++) {
          File file = new File(configPath[i], mDefinitionFile);
          if (file.isFile()) {
            readChains(file, chains);
          }
        }
      }
      mChains = chains;
    }
    return mChains;
  }

  /**
   * Reads the chains of one definition file.
   * @param pFile the file
   * @param pChains the chains by name, to which those of the file are put
   * @exception RunProcessException if the file cannot be read
   */
  void readChains(File pFile, Map<String, Chain> pChains) throws RunProcessException {
    Document document;
    try {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pFile);
    }
    catch (Exception e) {
      throw new RunProcessException("Cannot read the pipeline definition " + pFile, e);
    }
    NodeList chainNodes = document.getElementsByTagName("chain");
    for (int c = 0; c < chainNodes.getLength(); c++) {
      Element chainElement = (Element) chainNodes.item(c);
      Chain chain = new Chain();
      NodeList linkNodes = chainElement.getElementsByTagName("link");
      for (int l = 0; l < linkNodes.getLength(); l++) {
        Element linkElement = (Element) linkNodes.item(l);
        Link link = new Link();
        link.mName = linkElement.getAttribute("name");
        link.mComponent = attribute(linkElement, "component");
        link.mClassName = attribute(linkElement, "class");
        NodeList nextNodes = linkElement.getElementsByTagName("next");
        for (int n = 0; n < nextNodes.getLength(); n++) {
          Element next = (Element) nextNodes.item(n);
          link.mNext.put(Integer.valueOf(next.getAttribute("code").trim()), next.getAttribute("link"));
        }
        chain.mLinks.put(link.mName, link);
        if (l == 0) {
          chain.mFirst = link.mName;
        }
      }
      String first = attribute(chainElement, "first");
      if (first != null) {
        chain.mFirst = first;
      }
      pChains.put(chainElement.getAttribute("name"), chain);
    }
  }

  /**
   * Returns an attribute of an element, or null when it is absent or empty.
   */
  static String attribute(Element pElement, String pName) {
    String value = pElement.getAttribute(pName);
    return value.length() == 0 ? null : value;
  }
}
