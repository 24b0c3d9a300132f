package atg.commerce.search.refinement;

import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the source document of a generated refinement configuration: which catalog item the
 * facets come from (none for the global configuration) and which refinement elements they use.
 */
public class CommerceFacetSourceGenerator extends GenericService
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * A document whose root &lt;source&gt; names the source item (its item descriptor and id) and
   * holds one &lt;refineElement id="..."/&gt; for each element; pIncludeDescendants says whether
   * the items below the source item are included too.
   */
  public Document getSourceDocument(RepositoryItem pSourceItem, Set<RepositoryItem> pElements,
                                    boolean pIncludeDescendants)
  {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("source");
      doc.appendChild(root);
      if (pSourceItem != null) {
        root.setAttribute("itemDescriptor", pSourceItem.getItemDescriptor().getItemDescriptorName());
        root.setAttribute("id", pSourceItem.getRepositoryId());
      }
      else {
        root.setAttribute("global", "true");
      }
      root.setAttribute("descendants", String.valueOf(pIncludeDescendants));
      if (pElements != null) {
        for (Iterator<RepositoryItem> it = pElements.iterator(); it.hasNext(); ) {
          Element element = doc.createElement("refineElement");
          element.setAttribute("id", it.next().getRepositoryId());
          root.appendChild(element);
        }
      }
      return doc;
    }
    catch (ParserConfigurationException exc) {
      if (isLoggingError())
        logError(exc);
      return null;
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
      return null;
    }
  }
}
