package atg.commerce.catalog.custom;

import atg.multisite.Site;
import atg.nucleus.naming.ParameterName;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.servlet.ItemLookupDroplet;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

/**
 * This Dynamo Servlet Bean looks for a RepositoryItem by its id from within a
 * Repository and limits the results to the current catalog and current site.
 * 
 */

public class CatalogItemLookupDroplet extends ItemLookupDroplet {
	/**
	 * Version marker string; nothing in this class reads it.
	 */
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogItemLookupDroplet.java#4 $$Change: 890057 $";

	/**
	 * Names of the input parameters. repositoryKey, catalog and catalogs are always read;
	 * repository, itemDescriptor and filterByCatalog are read only when isUseParams() is true.
	 */
	static final ParameterName ELEMENT_NAME = ParameterName
			.getParameterName("elementName");
	static final ParameterName REPOSITORY_PARAM = ParameterName
			.getParameterName("repository");
	static final ParameterName ID_PARAM = ParameterName.getParameterName("id");
	static final ParameterName REPOSITORY_KEY_PARAM = ParameterName
			.getParameterName("repositoryKey");
	static final ParameterName ITEM_DESCRIPTOR_PARAM = ParameterName
			.getParameterName("itemDescriptor");
	static final ParameterName CATALOG_PARAM = ParameterName
			.getParameterName("catalog");
	static final ParameterName CATALOGS_PARAM = ParameterName
			.getParameterName("catalogs");
	static final ParameterName FILTER_BY_CATALOG_PARAM = ParameterName
			.getParameterName("filterByCatalog");

	/**
	 * Default name under which the found item is bound when no elementName parameter is given.
	 */
	static final String ELEMENT = "element";
	static final String ERROR = "error";
	static final String OUTPUT_OPARAM = "output";
	/**
	 * The wrongSite oparam has no constant and is named by a literal in service, so a rename must
	 * change that literal and the BeanInfo entry together.
	 */
	static final String WRONG_OPARAM = "wrongCatalog";
	static final String EMPTY_OPARAM = "empty";
	static final String NO_CATALOG_OPARAM = "noCatalog";
	/**
	 * Name of the profile property used as the fallback catalog when no catalog or catalogs
	 * parameter resolves.
	 */
	static final String CATALOG = "catalog";
	/**
	 * Name of the item property that lists the catalogs an item belongs to.
	 */
	static final String CATALOGS = "catalogs";

	// ---------------------------------------------------------------

	public RepositoryItem getProfile() {
		// May return null, and service treats null as a user who is not logged in.
		return ServletUtil.getCurrentUserProfile();
	}

	// ----------------------------------------------------------------------------------
	// Property: filterByCatalog
	// ----------------------------------------------------------------------------------
	boolean mFilterByCatalog = true;

	public void setFilterByCatalog(boolean pFilterByCatalogs) {
		mFilterByCatalog = pFilterByCatalogs;
	}

	public boolean isFilterByCatalog() {
		return mFilterByCatalog;
	}

	// ----------------------------------------------------------------------------------
	/**
	 * Looks for the item specified by the "id" input parameter. Places the
	 * found item in the "element" parameter. If the item exists
	 * and is in the requested catalog, the oparam "output" is rendered.
	 * If the item is not found in the repository, the oparam "emtpy" is
	 * rendered.
	 * If the item is found in the repository but <i> not in the requested
	 * catalog</i>, the oparam "wrongCatalog" is rendered.
	 * If any exception is thrown looking up the item in the repository, the
	 * exception is placed in the "error" parameter and is not re-thrown.
	 * 
	 * @param pRequest
	 * @param pResponse
	 * @exception ServletException
	 * *            An error occurred
	 * @exception IOException
	 * *            An I/O error occurred
	 */
	public void service(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		Transaction tr = null;

		try {
			// The lookup and all oparam rendering run inside this transaction. The finally block
			// commits it even when rendering throws, but only if one was returned here.
			tr = ensureTransaction();
			RepositoryItem item = null;
			// A null id makes findItem return null without a lookup, which renders the empty
			// oparam.
			String id = pRequest.getParameter(ID_PARAM);

			//
			// Find the item using the properties set
			//
			try {
				item = findItem(id, getItemDescriptor(pRequest),
						getRepository(pRequest));
			} catch (RepositoryException exc) {
				// The error is logged and exposed as the error parameter but not rethrown. item
				// stays null, so the empty oparam renders with error available.
				if (isLoggingError())
					logError(exc);
				pRequest.setParameter(ERROR, exc);
			}

			String elementName = pRequest.getParameter(ELEMENT_NAME);

			if (elementName == null) {
				elementName = ELEMENT;
			}

			if (item != null) {
				if (isLoggingDebug())
					logDebug("Item Found: " + item);

				// check the site first
				boolean foundSite = false;
				boolean found = false;
				// With site filtering off, every item counts as being on the site.
				if (isFilterBySite(pRequest)) {
					Collection<Site> sites = getSites(pRequest);
					if (isItemInSites(item, sites)) {
						foundSite = true;
					}
				} else {
					foundSite = true;
				}
				// These three values are read even when filtering is off, because the
				// anonymous-user test below checks catalogParam and catalogs.
				boolean filterCatalogs = isFilterByCatalog(pRequest);
				Object catalogParam = pRequest.getObjectParameter(CATALOG_PARAM);
				Collection<RepositoryItem> catalogs = getCatalogs(pRequest);

				// The catalog check runs only after the site check passes. An item on the wrong
				// site keeps found false and reaches the wrongSite branch.
				if (filterCatalogs && foundSite) {
					if (isLoggingDebug())
						logDebug("Filter by catalog");

					// A non-empty catalogs parameter takes precedence. The single catalog
					// parameter, and then the profile catalog, are used only when catalogs is
					// absent or empty.
					if (catalogs == null || catalogs.isEmpty()) {
						RepositoryItem repItem = null;
						// A catalog parameter that is not a RepositoryItem is ignored, and the
						// profile catalog is used instead.
						if (catalogParam instanceof RepositoryItem) {
							repItem = (RepositoryItem) catalogParam;
						} else {
							if ((catalogParam != null) && isLoggingDebug())
								logDebug("The catalog parameter must be a repository item.");
							// if the user is not anonymous, use their catalog
							if (getProfile() != null)
								repItem = (RepositoryItem) getProfile()
										.getPropertyValue(CATALOG);
						}

						// If nothing resolved, catalogs keeps its earlier value. That is null when
						// no catalogs parameter was given, or the empty collection that was
						// passed.
						if (repItem != null) {
							catalogs = new ArrayList<RepositoryItem>();
							catalogs.add(repItem);
						}
					}
					// A null catalogs value makes this false, even for an item with no catalogs
					// property.
					found = isItemInCatalogs(item, catalogs);
				} else {
					// Without catalog filtering, the site result alone decides.
					found = foundSite;
				}
				// if catalog filtering is requested but no user is logged in
				// and no catalog or catalogs parameter was supplied, just
				// return the element and service the output oparam
				if ((filterCatalogs == true) && (getProfile() == null)
						&& (catalogs == null)
						&& (catalogParam == null) && foundSite) {
					pRequest.setParameter(elementName, item);
					pRequest.serviceLocalParameter(OUTPUT_OPARAM, pRequest,
							pResponse);
				}

				//
				// Look on the site for the item
				//
				else if (found) {
					if (isLoggingDebug())
						logDebug("This item is in the correct catalog and site.");
					pRequest.setParameter(elementName, item);
					pRequest.serviceLocalParameter(OUTPUT_OPARAM, pRequest,
							pResponse);
				} else {
					// Branch order decides the oparam: wrong site first, then an unresolvable
					// catalog, then the wrong catalog. Each one binds the item so the oparam can
					// show it.
					if (!foundSite) {
						//
						// item not in site show appropriate oparam
						//
						if (isLoggingDebug())
							logDebug("Item is not part of the correct site.");
						pRequest.setParameter(elementName, item);
						pRequest.serviceLocalParameter("wrongSite", pRequest,
								pResponse);
					} else if (catalogs == null) {
						if(isLoggingDebug())
							logDebug("Droplet could not identify the user's catalog.");
						pRequest.setParameter(elementName, item);
						pRequest.serviceLocalParameter(NO_CATALOG_OPARAM, pRequest, pResponse);
					}
						else 
						{
						if (isLoggingDebug())
							logDebug("This item is not in the correct catalog.");								
						pRequest.setParameter(elementName, item);
						pRequest.serviceLocalParameter(WRONG_OPARAM, pRequest,
								pResponse);
						}
				}
			}
			//
			// Item was not found in the repository.
			//

			else {
				if (isLoggingDebug())
					logDebug("Empty Item for id " + id);
				// No element is bound for the empty oparam.
				pRequest.serviceLocalParameter(EMPTY_OPARAM, pRequest, pResponse);
			}
		} finally {
			if (tr != null)
				commitTransaction(tr);
		}
	}

	/**
	 * Look for the item specified by pId and pItemDescriptorName in the
	 * specified repository.
	 * 
	 * @param pId
	 *            A string representing the id of the item to look for.
	 * @param pItemDescriptorName
	 *            A string representing the item descriptor name of the item to
	 *            look for. If this is null then the default item is used.
	 * @exception RepositoryException
	 * *                if there was an error with the lookup
	 * 
	 * @return RepositoryItem the repository item
	 */
	protected RepositoryItem findItem(String pId, String pItemDescriptorName,
			Repository pRepository) throws RepositoryException {

		RepositoryItem item = null;

		// A null repository or a null id skips the lookup and returns null.
		if ((pRepository != null) && (pId != null)) {
			if (isLoggingDebug())
				logDebug("Find item: id=" + pId + "; type="
						+ pItemDescriptorName);

			// Without a descriptor name, the repository's default view name is used.
			if (pItemDescriptorName != null)
				item = pRepository.getItem(pId, pItemDescriptorName);
			else
				item = pRepository.getItem(pId, pRepository.getDefaultViewName());

			// The configured repository is tried only when it is a different instance from the one
			// just searched, so the same repository is never queried twice.
			if (item == null && isGetDefaultItem()
					&& pRepository != getRepository()
					&& getRepository() != null) {
				if (isLoggingDebug())
					logDebug("Item not found, look in default repository. id="
							+ pId + "; type=" + pItemDescriptorName);
				if (pItemDescriptorName != null) {
					item = getRepository().getItem(pId, pItemDescriptorName);
				} else {
					String defaultViewName = getRepository()
							.getDefaultViewName();
					item = getRepository().getItem(pId, defaultViewName);
				}

			}
		} // if the properties from the parameters are set

		return item;
	}

	/**
	 * Find the repository that has been mapped with the pRepositoryKey. If a
	 * repository cannot be found, the default from the getRepository() method
	 * is returned if setUseDefaultRepository is turned on.
	 * 
	 * @param pRepositoryKey
	 *            The key to find the alternate repository with.
	 * @return the repository to use, or null if none applies.
	 */
	protected Repository getRepositoryForCatalogItemLookup(String pRepositoryKey) {
		// Starts from the configured repository. That result stands when no alternate map is set
		// or no key is given.
		Repository rep = getRepository();

		// try a mapped repository if alternate repositories are set.
		if ((getAlternateRepositories() != null) && (pRepositoryKey != null)) {
			Object obj = getAlternateRepositories().get(pRepositoryKey);

			// A mapped value is used only if it is a Repository. A missing key, or a value of
			// another type, keeps the default only when isUseDefaultRepository() is true.
			// Otherwise the result is null, and findItem then finds nothing.
			if (obj instanceof Repository) {
				rep = (Repository) obj;
				if (isLoggingDebug())
					logDebug("Using alternate repository " + rep.getRepositoryName());
			} else if (!isUseDefaultRepository()) {
				rep = null;
			}
			if (isLoggingDebug())
				logDebug("Alternate repository not found and do not use the default");

		} // of alternate repositories set
		return rep;
	}

	/**
	 * Determine if the item passed in is a member of any of the catalogs passed
	 * in. If the item does not have a "catalogs" property, then it is
	 * considered a part of <i> all</i> catalogs.
	 * 
	 * @param pItem
	 *            A repository item to check.
	 * @param pCatalogs
	 *            Repository items that represent the catalogs to check for
	 *            membership.
	 * @return a boolean that indicates whether or not the given <b>item</b> is
	 *         in any of the given <b>catalogs</b>.
	 */
	protected 
	@SuppressWarnings(value = { "unchecked" })
	boolean isItemInCatalogs(RepositoryItem pItem,
			Collection<RepositoryItem> pCatalogs) {
		// This check comes before the rule that items without a catalogs property belong to all
		// catalogs, so a null catalog list is never a match.
		if ((pItem == null) || (pCatalogs == null)) {
			return false;
		}
		try {
			RepositoryItemDescriptor desc = pItem.getItemDescriptor();

			// First check if the item has a catalogs property.
			// If it does not then assume it is a part of all catalogs
			if (!desc.hasProperty(CATALOGS)) {
				if (isLoggingDebug()) {
					logDebug(new StringBuilder()
					.append("The given item (")
					.append(pItem)
					.append(") does not have a \"")
					.append(CATALOGS)
					.append("\" property").toString());
					logDebug("It will be considered a part of all catalogs.");
				}
				return true;
			}
		} catch (RepositoryException e) {
			logError(e);
		}

		RepositoryItem catalog;
		// An item whose catalogs property is null belongs to no catalog. A match on any one of
		// pCatalogs is enough, and an empty pCatalogs never matches.
		Collection catalogs = (Collection) pItem
				.getPropertyValue(CATALOGS);
		if (catalogs != null) {
			for (Iterator iter = pCatalogs.iterator(); iter.hasNext();) {
				// Every element of pCatalogs must be a RepositoryItem because of this cast.
				// getCatalogs does not check element types.
				catalog = (RepositoryItem) iter.next();

				if (isLoggingDebug()) {
					logDebug("Is item in catalog " + catalog);
				}
				if (catalogs.contains(catalog)) {
					if (isLoggingDebug()) {
						logDebug("Item is a part of catalog " + catalog);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get the itemDescriptor parameter
	 */

	private String getItemDescriptor(DynamoHttpServletRequest pRequest) {
		// The configured descriptor is used unless isUseParams() is true and the request supplies
		// a String value.
		String itemDescriptorName = getItemDescriptor();
		if (isUseParams()) {
			Object obj = pRequest.getParameter(ITEM_DESCRIPTOR_PARAM);
			if (obj instanceof String) {
				itemDescriptorName = (String) obj;
				if (isLoggingDebug())
					logDebug("Use item descriptor parameter "
							+ itemDescriptorName);
			}
		}

		return itemDescriptorName;
	}

	/**
	 * Check the filterByCatalog parameter for a boolean
	 */
	protected boolean isFilterByCatalog(DynamoHttpServletRequest pRequest) {
		// Accepts a Boolean, or the exact strings "true" and "false". Any other value, such as
		// "TRUE", logs a warning and keeps the configured value.
		boolean filterByCatalog = isFilterByCatalog();
		if (isUseParams()) {
			Object obj = pRequest.getObjectParameter(FILTER_BY_CATALOG_PARAM);

			if (obj instanceof Boolean) {
				filterByCatalog = ((Boolean) obj).booleanValue();
				if (isLoggingDebug())
					logDebug("Use FilterByCatalog parameter " + filterByCatalog);
			} else if (obj instanceof String) {
				if (((String) obj).equals("true")) {
					filterByCatalog = true;
				} else if (((String) obj).equals("false")) {
					filterByCatalog = false;
				} else {
					if (isLoggingWarning())
						logWarning("Cannot parse " + FILTER_BY_CATALOG_PARAM
								+ " " + obj.toString());
				}
			}
		}
		return filterByCatalog;
	}

	/**
	 * Override to get the repository
	 */

	protected Repository getRepository(DynamoHttpServletRequest pRequest) {
		// repositoryKey is honoured whatever isUseParams() returns. A repository parameter
		// overrides it only when isUseParams() is true and the value is a Repository.
		Repository repository = getRepositoryForCatalogItemLookup(pRequest.getParameter(REPOSITORY_KEY_PARAM));
		if (isUseParams()) {
			Object obj = pRequest.getObjectParameter(REPOSITORY_PARAM);
			if (obj instanceof Repository) {
				repository = (Repository) obj;
				if (isLoggingDebug())
					logDebug("Using parameter repository "
							+ repository.getRepositoryName());
			}
		}
		return repository;
	}

	protected Collection<RepositoryItem> getCatalogs(DynamoHttpServletRequest pRequest) {
		// Any Collection is accepted, not only the Set the BeanInfo declares. Any other type
		// yields null, and the catalog or profile fallback is then used.
		Object catalogsParam = pRequest.getObjectParameter(CATALOGS_PARAM);
		if (catalogsParam instanceof Collection<?>)
			return (Collection<RepositoryItem>)catalogsParam;
		return null;
	}
}
