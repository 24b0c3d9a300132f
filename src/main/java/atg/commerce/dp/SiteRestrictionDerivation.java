package atg.commerce.dp;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.query.PropertyQueryExpression;
import atg.ui.repository.model.RepositoryItemState;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Derives a boolean indicating whether a product, category or promotion has site restrictions
 * using the underlying sites and siteGroups properties.  A product must be available in every
 * site specified by the sites and siteGroups property. For each siteGroup specified, the product
 * must be available in every site associated with that siteGroup. If both the sites and siteGroups
 * properties are empty, product is available in all sites. Promotions and categories may be
 * available in only some sites.
 *
 * Derived Property is registered with derepresentation tag
 * <code>
 *  <pre>
 *   &lt;derivation&gt;
 *     &lt;derivedPropertyMethod&gt;SiteRestrictionDerivation&lt;/derivedPropertyMethod&gt;
 *   &lt;/derivation&gt;
 *  </pre>
 * </code>
 *
 */
public class SiteRestrictionDerivation extends DerivationMethodImpl {

  /** Class Version String.
   */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/SiteRestrictionDerivation.java#2 $$Change: 890057 $";

  /** Derivation Name
   */
  protected static final String DERIVATION_NAME = "SiteRestrictionDerivation";

  /** sites property Name
   */
  protected static final String SITES_PROPERTY_NAME = "sites";

  /** siteGroups property Name
   */
  protected static final String SITE_GROUPS_PROPERTY_NAME = "siteGroups";

  //------------------------------------------------------------------------------
  // static initialize
  //------------------------------------------------------------------------------

  static {
    // Registering in a static block makes this derivation available as soon as the class loads.
    // DERIVATION_NAME must equal the derivedPropertyMethod value in the repository definition.
    Derivation.registerDerivationMethod (DERIVATION_NAME,
                                         SiteRestrictionDerivation.class);
  }

  //-------------------------------------
  // Constructors
  //-------------------------------------

  public SiteRestrictionDerivation () {
    // The instance name matches the registered name, so both refer to this one derivation.
    setName (DERIVATION_NAME);
  }

  /**
   * Generate Query based on underline properties of derived property.
   * The query should select all items that are restricted to some sites, i.e. sites or siteGroups is not empy.
   *
   * @param   pQueryType          The type of query being generated
   * @param   pDerivedPropertyOnLeft        Indicates whether the derived property
   *     will be on the left or right side of the query expression.  Not
   *     currently used for simple Derived Properties.
   * @param   pCountDerivedProperty         Indicates whether the query is being
   *     done to return the count of items (with non-null values for the derived
   *     property).  This value will be false when doing the query to return the
   *     values of the Derived Property for a set of items.  If true, this
   *     query will likely be conjoined with queries of underlying properties for
   *     the same query type using the normal rules for conjoining those queries.
   *     Not currently used for simple Derived Properties.
   * @param   pOther          The other QueryExpression for the query
   *     expression.  If the Derived Property is on the right side, the Derived
   *     Property should be on the left side of the QueryExpression.
   * @param   pOperator           The numeric value of one of the
   *     atg.repository.query.QueryBuilder operator constants.  Not
   *     currently used for simple Derived Properties.
   * @param   pIgnoreCase         Indicates whether the comparison should
   *     be done with case ignored.  If true, upper-to-lower case conversion
   *     will be done before doing the test.  Not currently used for simple Derived Properties.
   * @param   pMinScore             The minimum score for search
   * @param   pSearchStringFormat   How the search string is formatted
   * @param   pItemQuery            The query being done on the item.  Not
   *     currently used for simple Derived Properties.
   * @param   pBuilder            The builder/parent of the query being
   *     created.
   * @param   pParentProperty         The parent property that is used to scope query
   *     to the repository item type that this property is a member of.  Not
   *     currently used for simple Derived Properties.
   * @param   pChildPropertyList      The list of properties on this item that
   *     are dependency properties for the Derived Property.  Not currently used
   *     for simple Derived Properties.
   * @return              The Query (created using the QueryBuilder
   *     createQuery* methods) which can be used to execute the query if it
   *     can be successfully converted to another query or a query that
   *     returns the correct value.  If no query can be created, null
   *     should be returned.
   * @exception   RepositoryException     Any Repository Exception that occurs
   * @see atg.repository.Query
   * @see atg.repository.QueryBuilder
   */
  @SuppressWarnings("rawtypes")
  protected Query createQuery(int pQueryType, boolean pDerivedPropertyOnLeft, boolean pCountDerivedProperty,
      QueryExpression pOther, int pOperator, boolean pIgnoreCase, QueryExpression pMinScore,
      QueryExpression pSearchStringFormat, Query pItemQuery, QueryBuilder pBuilder,
      PropertyQueryExpression pParentProperty, List pChildPropertyList) throws RepositoryException {

    // Only the sites and siteGroups properties go into the query; none of the other parameters
    // change the result.
    QueryExpression sitesProperty = pBuilder.createPropertyQueryExpression(SITES_PROPERTY_NAME);
    QueryExpression siteGroupsProperty = pBuilder.createPropertyQueryExpression(SITE_GROUPS_PROPERTY_NAME);
    QueryExpression trueExpression = pBuilder.createConstantQueryExpression(true);

    // Each property gets its own null test; the two tests are combined with AND below.
    Query sitesQuery = pBuilder.createIsNullQuery(sitesProperty);
    Query siteGroupsQuery = pBuilder.createIsNullQuery(siteGroupsProperty);
    Query[] bothQueries = new Query[]{sitesQuery, siteGroupsQuery};
    
    // Comparing equal to the constant true (or, with a not-equal operator, to anything else)
    // selects restricted items, where at least one of the two properties is not null, by negating
    // the AND. Otherwise the query selects items where both properties are null.
    if (pOther.equals(trueExpression) != (pOperator == QueryBuilder.NOT_EQUALS)) {
      return pBuilder.createNotQuery(pBuilder.createAndQuery(bothQueries));
    } else {
      return pBuilder.createAndQuery(bothQueries);
    }
  }

  /**
   * This method is called when the Derived Property is created or the parent
   * item is inserted or updated and a value needs to be computed for a new or
   * updated item.  The <code>RepositoryItemImpl</code> parameter provides access
   * to any property values in this repository and to children items in this
   * repository, but includes no data in any other repositories it is mapped to.  It
   * is not recommended to call <code>getPropertyValue</code> or other methods on the
   * item normally, since this will cause a recursive calls into get item from the
   * repository.
   *
   * @param pItem The item used to generate the derived property value
   */
  public Object derivePropertyValue (RepositoryItemImpl pItem)
      throws RepositoryException {
    // The cast to Object sends the call to the Object overload, so this method does not call
    // itself again.
    return derivePropertyValue((Object) pItem);
  }

  /**
   *
   * Derive value of the Derived Property.
   * @param pBean The bean used to generate the derived property value
   *
   * @return {@link Boolean}
   * @throws RepositoryException
   */
  @SuppressWarnings("rawtypes")
  public Object derivePropertyValue (Object pBean)
      throws RepositoryException {

    // Both sets stay null unless the bean is a RepositoryItem or a RepositoryItemState. The Set
    // casts need both properties to hold Set values.
    Set sites = null;
    Set siteGroups = null;
    if (pBean instanceof RepositoryItem) {
      sites = (Set) ((RepositoryItem) pBean).getPropertyValue(SITES_PROPERTY_NAME);
      siteGroups = (Set) ((RepositoryItem) pBean).getPropertyValue(SITE_GROUPS_PROPERTY_NAME);
    }
    else if (pBean instanceof RepositoryItemState){
      sites = (Set) ((RepositoryItemState) pBean).getPropertyValue(SITES_PROPERTY_NAME);
      siteGroups = (Set) ((RepositoryItemState) pBean).getPropertyValue(SITE_GROUPS_PROPERTY_NAME);
    }
    // False, meaning unrestricted, only when both sets are empty; one entry in either set marks
    // the item as site-restricted. The result is autoboxed to Boolean.
    if (sites.size() <= 0 && siteGroups.size() <= 0){
      return false;
    }
    else {
      return true;
    }
  }


  /**
   * Return true if this derivation method can be used to evaluate queries.
   * In that case, the createQuery method will be called for queries that
   * involve the derived property.  The created query will then be called
   * instead of doing value-by-value matching on return repositoryItems.  If
   * false is returned, this property will not be included in any queries to
   * the database.  A derivation object is only queriable if it has an associated
   * Derived Property.
   * @return true is it is queriable
   */
  public boolean isQueryable() {
    // Using query implementation in this class
    return true;
  }

  /**
   * Derived Property registered with derepresentation tag will be validated
   * by following validate method of derivation.
   * @return A list of errors encountered during validation, or an empty list
   * if the settings are valid.
   */
  public List<RepositoryException> validate () {
    // An empty list means the configuration is valid.
    LinkedList<RepositoryException> errors = new LinkedList<RepositoryException> ();
    // The derivation can only be used once it is bound to a derived property descriptor; if none
    // is bound, ERR_NO_DP is reported.
    RepositoryPropertyDescriptor prop = getPropertyDescriptor();

    if  (prop == null) {
      errors.add (new RepositoryException(Constants.ERR_NO_DP));
    }

    return errors;
  } 
}
