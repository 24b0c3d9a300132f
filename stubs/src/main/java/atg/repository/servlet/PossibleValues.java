/*
 * Stand-in for the platform's possible values droplet: lists the items of an
 * item descriptor, or the values a property may take (an enumerated
 * property's options, an item property's items), in parameter "values", then
 * renders "output". Parameters: itemDescriptorName, propertyName,
 * useCodeForValue, sortProperties ("+name,-price").
 */
package atg.repository.servlet;

import atg.repository.ItemDescriptorImpl;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

public class PossibleValues extends DynamoServlet {

  Repository mRepository;

  /** Returns the repository. */
  public Repository getRepository() {
    return mRepository;
  }

  /** Sets the repository. */
  public void setRepository(Repository pRepository) {
    mRepository = pRepository;
  }

  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    SortDirectives sort = null;
    String sortProperties = pRequest.getParameter("sortProperties");
    if (sortProperties != null && sortProperties.trim().length() > 0) {
      sort = new SortDirectives();
      String[] names = sortProperties.split(",");
      for (int i = 0; i < names.length; i++) {
        String name = names[i].trim();
        int direction = name.startsWith("-") ? SortDirective.DIR_DESCENDING : SortDirective.DIR_ASCENDING;
        if (name.startsWith("-") || name.startsWith("+")) {
          name = name.substring(1);
        }
        sort.addDirective(new SortDirective(name, direction));
      }
    }
    Object values = getRepositoryValues(pRequest.getParameter("itemDescriptorName"),
      pRequest.getParameter("propertyName"), pRequest.getParameter("useCodeForValue"), sort);
    pRequest.setParameter("values", values);
    pRequest.serviceLocalParameter("output", pRequest, pResponse);
  }

  /** Returns the query that selects the items listed: all of them. */
  protected Query getRepositoryItemQuery(RepositoryItemDescriptor pItemDescriptor, QueryBuilder pQueryBuilder)
    throws RepositoryException {
    return pQueryBuilder.createUnconstrainedQuery();
  }

  /**
   * Returns the items of the descriptor (RepositoryItem[]), or with a
   * property name the property's options (String[]) or the items it may
   * refer to. The code flag is not used: options here have no codes.
   */
  protected Object getRepositoryValues(String pItemDescriptorName, String pPropertyName,
      String pUseCodeForValue, SortDirectives pSortDirectives) {
    try {
      RepositoryItemDescriptor desc = mRepository.getItemDescriptor(pItemDescriptorName);
      if (pPropertyName != null && desc instanceof ItemDescriptorImpl) {
        RepositoryPropertyDescriptor pd = ((ItemDescriptorImpl) desc).getRepositoryPropertyDescriptor(pPropertyName);
        if (pd == null) {
          return null;
        }
        if (!pd.getOptions().isEmpty()) {
          return pd.getOptions().toArray(new String[pd.getOptions().size()]);
        }
        desc = pd.getPropertyItemDescriptor() != null ? pd.getPropertyItemDescriptor() : pd.getComponentItemDescriptor();
        if (desc == null) {
          return null;
        }
      }
      RepositoryView view = desc.getRepositoryView();
      Query query = getRepositoryItemQuery(desc, view.getQueryBuilder());
      return query == null ? null : view.executeQuery(query, pSortDirectives);
    }
    catch (RepositoryException exc) {
      if (isLoggingError()) {
        logError(exc);
      }
      return null;
    }
  }
}
