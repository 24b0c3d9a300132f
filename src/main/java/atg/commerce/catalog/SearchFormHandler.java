package atg.commerce.catalog;

import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Searches the catalog for the items of the configured types whose text properties contain the
 * search input (case ignored). The items found are the search results; the form then goes to
 * the success URL, or to the error URL with a form exception.
 */
public class SearchFormHandler extends GenericFormHandler
{
  public static String CLASS_VERSION = "$Id$";

  CatalogTools mCatalogTools;

  /** @param pCatalogTools the tools that name the catalog */
  public void setCatalogTools(CatalogTools pCatalogTools) {
    mCatalogTools = pCatalogTools;
  }

  /** @return the tools that name the catalog */
  public CatalogTools getCatalogTools() {
    return mCatalogTools;
  }

  String[] mItemTypes = { "product" };

  /** @param pItemTypes the item types searched */
  public void setItemTypes(String[] pItemTypes) {
    mItemTypes = pItemTypes;
  }

  /** @return the item types searched */
  public String[] getItemTypes() {
    return mItemTypes;
  }

  String[] mTextSearchPropertyNames = { "displayName", "description" };

  /** @param pNames the text properties searched */
  public void setTextSearchPropertyNames(String[] pNames) {
    mTextSearchPropertyNames = pNames;
  }

  /** @return the text properties searched */
  public String[] getTextSearchPropertyNames() {
    return mTextSearchPropertyNames;
  }

  String mSearchInput;

  /** @param pSearchInput the text searched for */
  public void setSearchInput(String pSearchInput) {
    mSearchInput = pSearchInput;
  }

  /** @return the text searched for */
  public String getSearchInput() {
    return mSearchInput;
  }

  Collection mSearchResults = new ArrayList();

  /** @return the items found by the last search */
  public Collection getSearchResults() {
    return mSearchResults;
  }

  /** @return the number of items found by the last search */
  public int getResultSetSize() {
    return mSearchResults.size();
  }

  String mSuccessURL;
  String mErrorURL;

  /** @param pURL where the form goes after a search */
  public void setSuccessURL(String pURL) {
    mSuccessURL = pURL;
  }

  /** @return where the form goes after a search */
  public String getSuccessURL() {
    return mSuccessURL;
  }

  /** @param pURL where the form goes when the search fails */
  public void setErrorURL(String pURL) {
    mErrorURL = pURL;
  }

  /** @return where the form goes when the search fails */
  public String getErrorURL() {
    return mErrorURL;
  }

  /**
   * Searches the catalog.
   * @return false if the form redirected
   */
  public boolean handleSearch(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    List results = new ArrayList();
    String input = getSearchInput();
    Repository catalog = (getCatalogTools() == null) ? null : getCatalogTools().getCatalog();
    if (input == null || input.trim().length() == 0)
      addFormException(new DropletException("Enter the text to search for.", "noSearchInput"));
    else if (catalog != null) {
      try {
        for (int t = 0; t < getItemTypes().length; t++) {
          RepositoryView view = catalog.getView(getItemTypes()[t]);
          QueryBuilder builder = view.getQueryBuilder();
          List queries = new ArrayList();
          for (int p = 0; p < getTextSearchPropertyNames().length; p++) {
            if (!catalog.getItemDescriptor(getItemTypes()[t]).hasProperty(getTextSearchPropertyNames()[p]))
              continue;
            queries.add(builder.createPatternMatchQuery(
              builder.createPropertyQueryExpression(getTextSearchPropertyNames()[p]),
              builder.createConstantQueryExpression(input.trim()), QueryBuilder.CONTAINS, true));
          }
          if (queries.isEmpty())
            continue;
          RepositoryItem[] found = view.executeQuery(builder.createOrQuery((Query[])queries.toArray(new Query[queries.size()])));
          if (found != null)
            results.addAll(Arrays.asList(found));
        }
      }
      catch (RepositoryException exc) {
        addFormException(new DropletException(exc.toString()));
      }
    }
    mSearchResults = results;
    return checkFormRedirect(getSuccessURL(), getErrorURL(), pRequest, pResponse);
  }
}
