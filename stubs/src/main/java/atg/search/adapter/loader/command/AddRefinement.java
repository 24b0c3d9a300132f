/* Stand-in for the search engine's loader command that adds a refinement configuration. */
package atg.search.adapter.loader.command;

/**
 * Adds the refinement configuration carried in its request's file content.
 */
public class AddRefinement {

  private Request mRequest = new Request();

  /**
   * Returns the engine request that the command carries.
   * @return the request
   */
  public Request getSpecificSearchEngineRequest() {
    return mRequest;
  }

  /**
   * The engine request: the configuration file's content.
   */
  public static class Request {

    private String mFileContent;

    /**
     * Sets the file content.
     * @param pFileContent the content
     */
    public void setFileContent(String pFileContent) {
      mFileContent = pFileContent;
    }

    /**
     * Returns the file content.
     * @return the content
     */
    public String getFileContent() {
      return mFileContent;
    }
  }
}
