/* Stand-in for the search engine's session of acquiring customization data: it keeps and prints
   the refinement configurations that it is sent. */
package atg.search.adapter.loader;

import atg.search.adapter.loader.command.AddRefinement;
import atg.search.index.IndexInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries attributes between items, and processes their commands.
 */
public class AcquireSession {

  private IndexInfo mIndexInfo;
  private Map<String, Object> mAttributes = new HashMap<String, Object>();
  private List<String> mRefinements = new ArrayList<String>();
  private List<AcquireSessionStatus> mStatuses = new ArrayList<AcquireSessionStatus>();

  /**
   * Creates a session.
   * @param pIndexInfo the index being built
   */
  public AcquireSession(IndexInfo pIndexInfo) {
    mIndexInfo = pIndexInfo;
  }

  /**
   * Returns the index being built.
   * @return the index information
   */
  public IndexInfo getIndexInfo() {
    return mIndexInfo;
  }

  /**
   * Returns an attribute.
   * @param pName the name
   * @return the value or null
   */
  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  /**
   * Sets an attribute.
   * @param pName the name
   * @param pValue the value
   */
  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  /**
   * Processes a command: keeps and prints the refinement configuration it adds.
   * @param pCommand the command
   * @return EFailed for an empty configuration, else ESucceeded
   */
  public LoaderCommandResponse processCommand(AddRefinement pCommand) {
    String content = pCommand.getSpecificSearchEngineRequest().getFileContent();
    if (content == null || content.length() == 0)
      return new LoaderCommandResponse(LoaderCommandResponseCode.EFailed, "empty refinement configuration");
    mRefinements.add(content);
    System.out.println("added refinement configuration:\n" + content);
    return new LoaderCommandResponse(LoaderCommandResponseCode.ESucceeded, null);
  }

  /**
   * Returns the refinement configurations added.
   * @return the configurations
   */
  public List<String> getRefinements() {
    return mRefinements;
  }

  /**
   * Returns the outcomes of the items acquired.
   * @return the outcomes
   */
  public List<AcquireSessionStatus> getStatuses() {
    return mStatuses;
  }
}
