package atg.commerce.dp;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.core.util.StringUtils;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.beans.IntrospectionException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * this class defines a derivation method that computes the parentCatalog
 * for a given category.
 */

public class ParentCatalog extends DerivationMethodImpl {

  /** CLASS_VERSION string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/ParentCatalog.java#2 $$Change: 890057 $";

  private boolean debug = false;
  
  //  class constants
  protected static final String DERIVATION_NAME = "ParentCatalog";
  protected static final String DISPLAY_NAME = "Compute the catalog that includes this category";
  protected static final String SHORT_DESCRIPTION = "For a category traverse its ancestor categories, till a category is found with null parent category. Return its parentCatalog.";

  /**
   * Names of attributes on the derived property's descriptor. Their values are the category
   * property names to read. parentCategoriesProperty is optional.
   */
  protected static final String PARENT_CATALOG_ATTRIBUTE_NAME = "parentCatalogProperty";
  protected static final String PARENT_CATEGORIES_ATTRIBUTE_NAME = "parentCategoriesProperty";

  /**
   * Constructor initializes the common fields for this class
   */
  public ParentCatalog() {
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }

  /**
   * Convenience method for accessing the property name of the 
   * parentCatalog property for a category
   */
  private String mParentCatalogProperty = null;
  protected String getParentCatalogProperty() throws RepositoryException {

    // The attribute is read once and cached. If it is unset the field stays null and is read again
    // on each call.
    if (mParentCatalogProperty == null) {
      RepositoryPropertyDescriptor pd = getDerivation().getPropertyDescriptor();
      mParentCatalogProperty = (String)pd.getValue(PARENT_CATALOG_ATTRIBUTE_NAME);
    } 

    return mParentCatalogProperty;
  }
  
  //---------------------------------------------------------------------------
  /** Force registration in repository configuration of this derivation method with static name */
  static {
    Derivation.registerDerivationMethod(DERIVATION_NAME, ParentCatalog.class);
  }

  /**
   * Convenience method for accessing the property name of the 
   * parentCategories property for a category
   */
  private String mParentCategoriesProperty = null;
  protected String getParentCategoriesProperty() throws RepositoryException {

    // Same caching rule as getParentCatalogProperty.
    if (mParentCategoriesProperty == null) {
      RepositoryPropertyDescriptor pd = getDerivation().getPropertyDescriptor();
      mParentCategoriesProperty = (String)pd.getValue(PARENT_CATEGORIES_ATTRIBUTE_NAME);
    } 

    return mParentCategoriesProperty;
  }

  /**
   * Validates this derivation method for a particular Repository Property Descriptor.
   */
  public List validate() {
    LinkedList errors = new LinkedList();

    RepositoryPropertyDescriptor prop = getPropertyDescriptor();

    // if we don't know the property descriptor we are totally screwed
    if (prop == null) {
      errors.add(new RepositoryException(Constants.ERR_NO_DP));
      return errors;
    }

    // Only the first expression is validated, matching what derivePropertyValue uses.
    PropertyExpression pe = getExpression();
    if (pe == null) {
      errors.add(new RepositoryException(Constants.EMPTY_EXPRESSION_LIST));
    } else {

      // pull out attributes from the property being derived
      // we can do this just once, because there is
      // only one expression used in this derivation and the values
      // of these attributes do not depend on the expression.

      boolean readable = prop.isReadable();
      boolean queryable = prop.isQueryable();

      // make sure the property descriptor of the property expression resolves
      try {
        pe.resolve();
      } catch (RepositoryException re) {
        // could not find property, so add the error to the list
        errors.add(re);
        // Returns at once because the later checks read the expression's descriptor, which did not
        // resolve.
        return errors;
      }

      RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor();
      // make sure the property descriptor isn't the same as the one
      // for which this derivation is being used, as that is circular and
      // won't ever work.
      if (pe.references(prop)) {
        errors.add(new RepositoryException(MessageFormat.format(Constants.ERR_DP_EXP_REFERENCES_DP,
                                                                new Object[]{pe.toString()})));
      }

      // check to see if the property we are deriving is readable,
      // if so then the leftmost property element must be readable.
      // a similar check ensues for queryable.
      if (readable) {
        if (!epd.isReadable()) {
          errors.add(new RepositoryException(MessageFormat.format(Constants.ERR_DP_READABLE_OP_NOT,
                                                                  new Object[]{pe.toString()})));
        }
      }

      if (queryable) {
        if (!epd.isQueryable()) {
          errors.add(new RepositoryException(MessageFormat.format(Constants.ERR_DP_QUERYABLE_OP_NOT,
                                                                  new Object[]{pe.toString()})));
        }
      }

    }

    return errors;
  }
  

  /**
   * derivePropertyValue computes the parentCatalog given a category item.
   * 
   * @param pItem RepositoryItemImpl representing the category.
   * @see atg.repository.dp.Derivation#derivePropertyValue
   */
  public Object derivePropertyValue(RepositoryItemImpl pItem) throws RepositoryException {
    return derivePropertyValue((Object) pItem);
  }

  /**
   * derivePropertyValue computes the parentCatalog given a category java bean.
   * 
   * @param pBean the category bean.
   * @see atg.repository.dp.Derivation#derivePropertyValue
   */
  public Object derivePropertyValue(Object pBean) throws RepositoryException {
    // Properties are read by name through DynamicBeans, so both repository items and plain beans
    // can be walked.
    String parentCatalogPropertyName = getParentCatalogProperty();
    PropertyExpression pe = getExpression();
    Object parentCategory = pe.evaluate(pBean);
    List foundCategories = new ArrayList();
    // The expression's own property name is the parent-category property read at each step of the
    // walk.
    String basePropertyName = pe.getPropertyDescriptor().getName();


    if (debug) { System.out.println("basePropertyName = " + basePropertyName); }

    Object parentCatalog = null;
    // The walk starts at the bean itself, so a category with its own parentCatalog returns it
    // without visiting any parent.
    parentCategory = pBean;

    // Stops at the first non-null catalog, at a category with no parent, or on a repeat, judged by
    // equals. For example, A -> B -> A with no catalog on either visits A and B once each and
    // returns null.
    while ((parentCatalog == null) && (parentCategory != null) && (!foundCategories.contains(parentCategory))) {
      // loop until the parentCatalog is found, the parent category is not found,
      // or we loop back to a category we already saw.
      try {
        // record the categories we've been through already, to avoid looping
        foundCategories.add(parentCategory);
        if (debug) { System.out.println("category = " + parentCategory); }
        parentCatalog = DynamicBeans.getPropertyValue(parentCategory, parentCatalogPropertyName);
        if (debug) { System.out.println("category.parentCatalog = " + parentCatalog); }

        // Get parent category to be traversed in the next loop.
        Object childCategory = parentCategory;
        parentCategory = DynamicBeans.getPropertyValue(parentCategory, basePropertyName);
        if (parentCategory == null)
        {
          // The parentCategories set is consulted only when the direct parent is null.
          parentCategory = getDefaultParentCategory(childCategory);
        }
        if (debug) { System.out.println("category.parentCategory = " + parentCategory); }
      }
      catch (PropertyNotFoundException pnfe) {
        // Both bean-access failures end the walk as a RepositoryException.
        throw new RepositoryException(pnfe);
      }
      catch (IntrospectionException ie) {
        throw new RepositoryException(ie);
      }
    }

    // parentCatalog is null when no visited category had one.
    return wrap(pBean, parentCatalog);
  }

  /**
   * Returns the expression this derivation is based on.
   *
   * @see atg.repository.dp.Derivation#getPropertyOrigin
   */
  public Expression getPropertyOrigin(RepositoryItemImpl pItem) throws RepositoryException {
    // The origin is the base expression, or null when none is configured.
    return getExpression();
  }

  /**
   * This derivation is not queryable.
   */
  public boolean isQueryable() {
    // Kept false to match createQuery, which always throws.
    return false;
  }

  // createQuery not supported for this derivation, since it won't be used for queries
  protected Query createQuery(int pQueryType,
                              boolean pDerivedPropertyOnLeft, boolean pCountDerivedProperty,
                              QueryExpression pOther, int pOperator,
                              boolean pIgnoreCase, QueryExpression pMinScore, QueryExpression pSearchStringFormat,
                              Query pItemQuery, QueryBuilder pBuilder, 
                              PropertyQueryExpression pParentProperty,
                              List pChildPropertyList)
      throws RepositoryException {
    throw new UnsupportedFeatureException();
  }

  /**
   * Simply returns the 1st PropertyExpression from the derivation.
   */
  protected PropertyExpression getExpression() {
    List<PropertyExpression> expressionList = getDerivation().getExpressionList();
    // Null for an absent or empty list.
    return ((expressionList == null || expressionList.isEmpty()) ? null : expressionList.get(0));
  }
  
  /**
   * Return parent category to the child category.
   */
  @SuppressWarnings("deprecation")
  protected Object getDefaultParentCategory(Object pChildCategory)
    throws IntrospectionException, PropertyNotFoundException, RepositoryException
  {
    String parentCategoriesPropertyName = getParentCategoriesProperty();
    // The fallback applies only when parentCategoriesProperty is configured and the child bean has
    // that property. Otherwise null ends the walk.
    if (!StringUtils.isEmpty(parentCategoriesPropertyName))
    {
      DynamicBeanInfo bi = DynamicBeans.getBeanInfo(pChildCategory);
      if (bi.hasProperty(parentCategoriesPropertyName))
      {
        Set parentCategories = (Set)DynamicBeans.getPropertyValue(pChildCategory, parentCategoriesPropertyName);
        // An empty or null set ends the walk. The element taken is whichever the set's iteration
        // yields first, so with several parents the choice depends on the set implementation.
        return parentCategories == null || parentCategories.isEmpty() ? null :  parentCategories.toArray()[0];
      }
    }
    return null;
  }

}
