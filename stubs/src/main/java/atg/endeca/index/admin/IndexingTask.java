/* Stand-in for the guided-search integration's indexing task: it runs its parts' baseline or
   partial updates in order, each followed by its cleanup. */
package atg.endeca.index.admin;

import atg.endeca.index.Indexable;
import atg.nucleus.GenericService;
import atg.repository.search.indexing.IndexingException;
import atg.repository.search.indexing.LoaderResults;

import java.util.ArrayList;
import java.util.List;

/**
 * An indexing job over its parts.
 */
public class IndexingTask extends GenericService {

  private Indexable[] mIndexables;

  /**
   * Sets the parts.
   * @param pIndexables the parts
   */
  public void setIndexables(Indexable[] pIndexables) {
    mIndexables = pIndexables;
  }

  /**
   * Returns the parts.
   * @return the parts
   */
  public Indexable[] getIndexables() {
    return mIndexables;
  }

  /**
   * Runs a baseline update of every part.
   * @return each part's results
   * @throws IndexingException if a part fails
   */
  public List<LoaderResults> performBaselineUpdate() throws IndexingException {
    return run(true);
  }

  /**
   * Runs a partial update of every part (a baseline one where the part asks for it).
   * @return each part's results
   * @throws IndexingException if a part fails
   */
  public List<LoaderResults> performPartialUpdate() throws IndexingException {
    return run(false);
  }

  List<LoaderResults> run(boolean pBaseline) throws IndexingException {
    List<LoaderResults> results = new ArrayList<LoaderResults>();
    if (mIndexables == null)
      return results;
    for (int i = 0; i < mIndexables.length; i++) {
      Indexable part = mIndexables[i];
      LoaderResults result = (pBaseline || part.isForceToBaseline())
        ? part.performBaselineUpdate(this) : part.performPartialUpdate(this);
      if (part.mayNeedCleanup())
        part.postIndexingCleanup(this, result == null || result.isSuccess(), result);
      results.add(result);
    }
    return results;
  }
}
