/*
 * Describes the droplet's parameters to the Dynamo tooling. A static initializer builds
 * descriptors for the inputs, for the oparams, and for the values those oparams can read, then
 * wraps them in one bean descriptor that getBeanDescriptor returns. The initializer's steps must
 * stay in order, because later arrays reference the earlier descriptors.
 */
package atg.commerce.catalog.custom;

import atg.droplet.DropletBeanInfo;
import atg.droplet.ParamDescriptor;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoServlet;

import java.beans.BeanDescriptor;
import java.util.Set;

/**
 * Beaninfo class for CatalogItemLookupDroplet.
 */
public class CatalogItemLookupDropletBeanInfo extends DropletBeanInfo {
	public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/CatalogItemLookupDropletBeanInfo.java#2 $$Change: 890057 $";
	/**
	 * Passed to createBeanDescriptor along with the feature category below, to file the component
	 * under these headings.
	 */
	public static String FUNCTIONAL_COMPONENT_CATEGORY = "Servlet Beans";
	public static String FEATURE_COMPONENT_CATEGORY = "Catalog";

	/**
	 * Built once and placed in both the output and empty lists, so every oparam lists "error".
	 */
	private static final ParamDescriptor ERROR_PARAM;
	private static final ParamDescriptor sOutputDescriptors[];
	private static final ParamDescriptor sEmptyDescriptors[];
	private static final ParamDescriptor sParamDescriptors[];
	private static final BeanDescriptor sBeanDescriptor;

	static {
		// The id descriptor in the input list is the only entry that passes false for both
		// trailing flags; every other entry here passes true for the first.
		ERROR_PARAM = (new ParamDescriptor(
				"error",
				"Any exception that may have occured while looking up the item",
				java.lang.Exception.class, true, true));

		// Shared by output, wrongSite, wrongCatalog and noCatalog, since the droplet binds the
		// item before rendering each of them. The element name can be renamed through the
		// elementName input.
		sOutputDescriptors = (new ParamDescriptor[] {
				(new ParamDescriptor("element",
						"Set to the RepositoryItem corresponding to the id supplied",
						RepositoryItem.class, true, true)),
				ERROR_PARAM });

		// Empty gets only the error value, because the droplet renders it without binding any
		// item.
		sEmptyDescriptors = (new ParamDescriptor[] { ERROR_PARAM });

		// Must come after the two arrays above, or the oparam entries would capture null instead
		// of their value lists. The sites and filterBySite entries describe inputs that the
		// droplet reads through inherited helpers.
		sParamDescriptors = (new ParamDescriptor[] {
				(new ParamDescriptor("id",
						"The id of the item to lookup", String.class, false,
						false)),
				(new ParamDescriptor(
						"elementName",
						"This parameter can be used to change the default name of the element which is bound into the scope of the output oparam",
						String.class, true, false)),
				(new ParamDescriptor("repositoryKey",
						"A key to map to a secondary set of repositories",
						String.class, true, false)),
				(new ParamDescriptor("repository",
						"The repository within which to look for the item",
						Repository.class, true, false)),
				(new ParamDescriptor(
						"itemDescriptor",
						"The name of the Item Descriptor to use to load the item",
						String.class, true, false)),
				(new ParamDescriptor(
						"catalog",
						"The catalog to search in.  If this is null then Profile.catalog is used",
						RepositoryItem.class, true, false)),
				(new ParamDescriptor(
						"catalogs",
						"The catalogs to search in.  If this is null then Profile.catalog is used",
						Set.class, true, false)),
				(new ParamDescriptor(
				"sites", "The sites to search on. If this is null the site of the current site context is used",
				Set.class, true, false)),
				(new ParamDescriptor(
						"filterByCatalog",
						"Indicates if the item should be filtered out if it is in the wrong catalog",
						Boolean.class, true, false)),
				
				(new ParamDescriptor(
						"filterBySite",
						"Indicates if the item should be filtered out if it is for the wrong site",
						Boolean.class, true, false)),
				(new ParamDescriptor(
						"output",
						"Rendered if the item was found in the repository and is in the current user's catalog",
						DynamoServlet.class, true, true,
						sOutputDescriptors)),
				(new ParamDescriptor(
						"wrongSite",
						"Rendered if the item was found in the repository but is not on the current user's site",
						DynamoServlet.class, true, true,
						sOutputDescriptors)),
				(new ParamDescriptor(
						"wrongCatalog",
						"Rendered if the item was found in the repository but is not in the current user's catalog",
						DynamoServlet.class, true, true,
						sOutputDescriptors)),
				(new ParamDescriptor(
						"noCatalog",
						"Rendered if the droplet could not determine the current user's catalog",
						DynamoServlet.class, true, true,
						sOutputDescriptors)),
				(new ParamDescriptor(
						"empty",
						"Rendered if the item could not be found in the repository",
						DynamoServlet.class, true, true,
						sEmptyDescriptors)) });

		// Built last, because it needs the finished parameter array.
		sBeanDescriptor = createBeanDescriptor(
				CatalogItemLookupDroplet.class,
				null,
				"This Dynamo Servlet Bean looks for a RepositoryItem by its id from within a Repository and limits the results to the current catalog and current site.",
				sParamDescriptors, FUNCTIONAL_COMPONENT_CATEGORY,
				FEATURE_COMPONENT_CATEGORY);
	}

	/**
	 * Returns the same instance on every call; it is created once, when the class is initialized.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return sBeanDescriptor;
	}

}
