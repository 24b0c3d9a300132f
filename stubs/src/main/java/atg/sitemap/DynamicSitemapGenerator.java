// Stand-in for the platform class that the module runs in: writes the sitemap URLs of the items
// of one item descriptor.
package atg.sitemap;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one URL per item of itemDescriptorName in sourceRepository from urlTemplate, in which
 * each {property} is replaced by the item's value ({repositoryId} by its id).
 */
public class DynamicSitemapGenerator extends GenericService {

  Repository mSourceRepository;

  /**
   * Returns the repository of the items.
   */
  public Repository getSourceRepository() {
    return mSourceRepository;
  }

  /**
   * Sets the repository of the items.
   */
  public void setSourceRepository(Repository pSourceRepository) {
    mSourceRepository = pSourceRepository;
  }

  String mItemDescriptorName;

  /**
   * Returns the item descriptor of the items.
   */
  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  /**
   * Sets the item descriptor of the items.
   */
  public void setItemDescriptorName(String pItemDescriptorName) {
    mItemDescriptorName = pItemDescriptorName;
  }

  String mUrlTemplate;

  /**
   * Returns the URL template.
   */
  public String getUrlTemplate() {
    return mUrlTemplate;
  }

  /**
   * Sets the URL template, such as "/product.jsp?productId={repositoryId}".
   */
  public void setUrlTemplate(String pUrlTemplate) {
    mUrlTemplate = pUrlTemplate;
  }

  /**
   * Prepares the generation for a site; the base does nothing.
   */
  protected void preGenerateSitemapUrls(SitemapGeneratorService pSitemapGeneratorService,
                                        String pSiteId) {
  }

  /**
   * Returns the URLs of the items for the site, after preGenerateSitemapUrls.
   */
  public List<String> generateSitemapUrls(SitemapGeneratorService pSitemapGeneratorService,
                                          String pSiteId)
    throws RepositoryException, PropertyNotFoundException
  {
    preGenerateSitemapUrls(pSitemapGeneratorService, pSiteId);
    List<String> urls = new ArrayList<String>();
    RepositoryView view = getSourceRepository().getView(getItemDescriptorName());
    RepositoryItem[] items =
      view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    for (int i = 0; items != null && i < items.length; i++)
      urls.add(fillTemplate(items[i]));
    return urls;
  }

  /**
   * Returns the template with each {property} replaced by the item's value.
   */
  String fillTemplate(RepositoryItem pItem) throws PropertyNotFoundException {
    StringBuilder sb = new StringBuilder();
    int start = 0;
    int open;
    while ((open = mUrlTemplate.indexOf('{', start)) >= 0) {
      int close = mUrlTemplate.indexOf('}', open);
      if (close < 0)
        break;
      sb.append(mUrlTemplate, start, open);
      String name = mUrlTemplate.substring(open + 1, close);
      Object value = "repositoryId".equals(name) ? pItem.getRepositoryId() :
        DynamicBeans.getPropertyValue(pItem, name);
      sb.append(value);
      start = close + 1;
    }
    return sb.append(mUrlTemplate.substring(start)).toString();
  }
}
