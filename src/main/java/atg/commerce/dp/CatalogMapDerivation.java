package atg.commerce.dp;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;
import atg.servlet.ServletUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class derives a property based on a map where the provided
 * keys are catalogs.  The implementation looks for the catalog
 * in a ThreadLocal which is set before a derived property is
 * read, and falls back to the catalog of the current profile.
 * 
 * <P>
 * The class assumes that the property expression resolves to a map.
 * The current catalog is then used to retrieve the proper value from
 * the map.
 */

public class CatalogMapDerivation extends DerivationMethodImpl {
  public static String CLASS_VERSION ="$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/CatalogMapDerivation.java#2 $$Change: 890057 $";

  // Strings
  protected static final String DERIVATION_NAME = "catalogMapDerivation";
  protected static final String DISPLAY_NAME =
    "Derive by the current catalog";
  protected static final String SHORT_DESCRIPTION =
    "Get value mapped to by current catalog";
  protected static final String PROFILE_CATALOG_PROPERTY = "catalog";
  protected static final String CATALOG_KEY_PROPERTY = "id";
  /** Type of the property in the repository. **/
  protected static final String MAP_TYPE_NAME = "map";

  /**
   * Registers this class with the derivation class, passing
   * its name and the class that implements this derivation method.
   */
  static{
    // This runs at class load, so the name is registered only once this class has been loaded.
    Derivation.registerDerivationMethod(DERIVATION_NAME, CatalogMapDerivation.class);
  }

  /**
   * ctor
   */
  public CatalogMapDerivation(){
    super();
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }

  /**
   * Resolves each expression and checks that it does not reference the
   * derived property itself and that it is of map type.  Returns the list
   * of errors found.
   */
  public List validate() {
    LinkedList errors = new LinkedList();

    RepositoryPropertyDescriptor prop = getPropertyDescriptor();

    // Without a descriptor there is nothing to test references against, so validation stops with
    // this one error.
    if (prop == null) {
      errors.add(new RepositoryException("ERR_NO_DP"));

      return errors;
    }

    List expressions = getDerivation().getExpressionList();

    for (Iterator i = expressions.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();

      try {
        pe.resolve();
      }
      catch (RepositoryException re) {
        errors.add(re);

        // An unresolved expression has no descriptor, so its other checks are skipped.
        continue;
      }

      RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor();

      if (pe.references(prop)) {
        errors.add(new RepositoryException(Constants.ERR_DP_REFERENCES_DP));
      }

      // Each expression must be a map, since the value is looked up by catalog key.
      if (!epd.getTypeName().equals(MAP_TYPE_NAME)) {
        errors.add(new RepositoryException(Constants.MUST_BE_MAP));
      }
    }

    return errors;
  }

  /**
   * This method derives the proper property.  It derives a map then uses
   * the appropriate key.
   */
  public Object derivePropertyValue(RepositoryItemImpl pItem)
                             throws RepositoryException{
    return derivePropertyValue((Object)pItem);
  }

  /**
   * This method derives the proper property.  It derives a map then uses
   * the appropriate key.
   */
  public Object derivePropertyValue(Object pBean)
                             throws RepositoryException{
    Object value = null;
    List exps = getDerivation().getExpressionList();

    // The key is computed once per call and is null when there is no catalog. With a null key,
    // only a map holding a null key can match.
    String key = getKey();

    for (Iterator i = exps.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      value = pe.evaluate(pBean);

      // Expressions are tried in order, and the first map that contains the key wins even if its
      // value is null. For example, maps {cat1: null} and then {cat1: 5} yield a wrapped null, not
      // 5.
      if (value instanceof Map && ((Map)value).containsKey(key)) {
        Object returnValue = ((Map)value).get(key);
        return wrap(pBean, returnValue);
      }
    }

    // This is reached when no map holds the key, or there are no expressions.
    return null;
  }

  /**
   * Returns the property expression (which specifies where the value
   * comes from) for this property.
   */
  public Expression getPropertyOrigin(RepositoryItemImpl pItem)
    throws RepositoryException {
    Object value = null;

    List exps = getDerivation().getExpressionList();
    String key = getKey();

    for (Iterator i = exps.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      value = pe.evaluate(pItem);

      if (value instanceof Map && ((Map)value).containsKey(key)) {
        // This uses the same first-match rule as derivePropertyValue, so it returns the expression
        // whose map supplied the value.
        return pe;
      }
    }

    return null;
  }

  /**
   * Returns true
   */
  public boolean isQueryable() {
    return true;
  }

  /**
   * Gets the current catalog.  Subclasses can use a different mechanism.
   * Throws an exception for internal errors.
   */
  protected Object getCatalog()
                       throws PropertyNotFoundException{

    // First check the ThreadLocal.
    Object catalog = null;
    // The thread local takes precedence over the profile, even when the profile names a different
    // catalog.
    catalog = CatalogContext.getCurrentCatalog();
    if (catalog != null) return catalog;

    // then check the profile
    Object profile = getProfile();

    // Having no profile means having no catalog, which is not an error.
    if (profile == null) {
      return null;
    }

    try {
      // The catalog is the profile's "catalog" property, which may itself be null.
      catalog = DynamicBeans.getPropertyValue(profile,
                                              PROFILE_CATALOG_PROPERTY);
    }
    catch (PropertyNotFoundException e) {
      // This just means that there's nothing in there
      return null;
    }

    return catalog;
  }

  /**
   * Returns the current profile so that the catalog property can be retrieved
   * from it.  Default implementation returns the current user's profile.
   * Subclasses can return a different object if they want.
   */
  protected Object getProfile() {
    return ServletUtil.getCurrentUserProfile();
  }

  /**
   * Returns the catalog key being used.
   */
  protected String getKey()
                          throws RepositoryException {
    Object key = null;
    Object catalog = null;

    // Wrap any failure to look up the catalog
    try {
      catalog = getCatalog();
    }
    catch (PropertyNotFoundException e) {
      throw new RepositoryException(e);
    }

    // getCatalog returns null if the property is missing or if the
    // property exists and has no value.  In either case, we will return
    // null without error.
    if (catalog != null) {

      // Use the catalog ID to look up the map entry.
      try {
        // The map key is the catalog's id property as a string. For example, a catalog whose id is
        // cat10 reads the map entry "cat10".
        key = DynamicBeans.getPropertyValue(catalog, CATALOG_KEY_PROPERTY);
      }
      catch (PropertyNotFoundException exc) {
        // A missing ID property is an error unless the catalog is
        // a RepositoryItem.
        if (!(catalog instanceof RepositoryItem)) {
          throw new RepositoryException(exc);
        }
      }

      // Fall back to the repository ID of the catalog item.
      if (key == null && (catalog instanceof RepositoryItem)) {
        // This also covers a repository item whose id property exists but is null.
        key = ((RepositoryItem)catalog).getRepositoryId();
      }
    }

    // If not found, a null is just fine.
    return key != null ? key.toString() : null;
  }

  /**
   * Builds a query that matches items for which every property expression
   * yields a null value for the current catalog key, or, if there is no
   * key, a null or empty map.
   */
  public Query createIsNullQuery(QueryBuilder pBuilder,
                                 PropertyQueryExpression pParentProperty,
                                 List pChildPropertyList)
    throws RepositoryException {
    Derivation derivation = getDerivation();

    List list = derivation.getDepthFirstExpressionList();
    List pieces = new LinkedList();
    // A null key switches the test from the entry for the key to a null-or-empty map.
    String key = getKey();

    for (Iterator i = list.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      QueryExpression qe = pe.toQueryExpression(pBuilder);

      // This will flatten qe into one that's based on the parent property
      // queried in parentProperty.
      qe = rebuildExpression(pBuilder, qe, pParentProperty,
                             pChildPropertyList);
      Query subject = null;

      // If there is a key, we can easily fetch the value.
      if (key != null) {
        QueryExpression pqe = pBuilder.createPropertyQueryExpression(qe, key);
        subject = pBuilder.createIsNullQuery(pqe);
      }
      else {
        // Return true if the value is null or empty
        QueryExpression mapSize = pBuilder.createCountQueryExpression(qe);
        // The map's entry count is compared with zero.
        QueryExpression isZero = pBuilder.createConstantQueryExpression(0);

        Query isEmpty =
          pBuilder.createComparisonQuery(mapSize, isZero, QueryBuilder.EQUALS);
        Query isNull = pBuilder.createIsNullQuery(qe);
        Query[] orThese = new Query[] {
          isNull,
          isEmpty
        };
        subject = pBuilder.createOrQuery(orThese);
      }

      pieces.add(subject);
    }

    Query[] elements = (Query[])pieces.toArray(new Query[pieces.size()]);

    // Every expression must pass for the item to match.
    return pBuilder.createAndQuery(elements);
  }

  /**
   * Builds a query against the derived property.  An AND query is created
   * for every expression, to make sure that any expression that's not
   * appropriate for the current catalog isn't used; the results are
   * combined with an OR query.
   */
  protected Query createQuery(int pQueryType,
                              boolean pDerivedPropertyOnLeft,
                              boolean pCountDerivedProperty,
                              QueryExpression pOther, int pOperator,
                              boolean pIgnoreCase,
                              QueryExpression pMinScore,
                              QueryExpression pSearchStringFormat,
                              Query pItemQuery,
                              QueryBuilder pBuilder,
                              PropertyQueryExpression pParentProperty,
                              List pChildPropertyList)
    throws RepositoryException {
    Derivation derivation = getDerivation();
    List list = derivation.getDepthFirstExpressionList();
    List pieces = new LinkedList();

    // For each property expression, the AND statement starts with the
    // actual comparison.  Additional entries are added for every key
    // fetch from every prior expression.  An OR query gathers them up
    // and returns them.
    List catalogExpressions = new LinkedList();

    // Querying needs a key: a null key throws on the first expression. With no expressions,
    // nothing is thrown and an empty OR is built.
    String key = getKey();

    for (Iterator i = list.iterator(); i.hasNext();) {
      QueryExpression derivePropQE = null;
      PropertyExpression pe = (PropertyExpression)i.next();
      QueryExpression qe = pe.toQueryExpression(pBuilder);
      qe = rebuildExpression(pBuilder, qe, pParentProperty, pChildPropertyList);

      // If there is a key, we can easily fetch the value.
      if (key != null) {
        derivePropQE = pBuilder.createPropertyQueryExpression(qe, key);

        if (pCountDerivedProperty) {
          derivePropQE = pBuilder.createCountQueryExpression(derivePropQE);
        }

        QueryExpression left;
        QueryExpression right;

        if (pDerivedPropertyOnLeft) {
          left = derivePropQE;
          right = pOther;
        }
        else {
          left = pOther;
          right = derivePropQE;
        }

        // Translate the query types
        Query subject = null;

        // Only query types 1 to 4, 6 and 7 are translated here.
        switch (pQueryType) {
        case 1:
          subject = pBuilder.createComparisonQuery(left, right, pOperator);

          break;

        case 2:
          subject = pBuilder.createIncludesQuery(left, right);

          break;

        case 3:
          subject = pBuilder.createIncludesAnyQuery(left, right);

          break;

        case 4:
          subject = pBuilder.createIncludesAllQuery(left, right);

          break;

        case 6:
          subject =
            pBuilder.createPatternMatchQuery(left, right, pOperator,
                                             pIgnoreCase);

          break;

        case 7:
          subject =
            pBuilder.createTextSearchQuery(left, right, pSearchStringFormat,
                                           pMinScore);

          break;
        }

        // For example, the third expression gets its own test plus two is-null checks on the keys
        // of the first two expressions, so numParts is 3.
        int numParts = catalogExpressions.size() + 1;
        Query[] elements;

        if (key != null) {
          elements = new Query[numParts];
        }
        else {
          elements = new Query[1];
        }

        elements[0] = subject;

        int catIdx = 1;

        if (key != null) {
          for (Iterator catIter = catalogExpressions.iterator();
               catIter.hasNext() ; ) {
            QueryExpression nqe = (QueryExpression)catIter.next();
            // Each earlier expression must have no entry for the key. This matches the first-match
            // rule of derivePropertyValue, so an item counts under a later map only when no
            // earlier map holds the key.
            Query wrongCatalog =
              pBuilder.createIsNullQuery(pBuilder.createPropertyQueryExpression(nqe,
                                                                                key));
            elements[catIdx++] = wrongCatalog;
          }
        }
        Query main = pBuilder.createAndQuery(elements);
        pieces.add(main);
        // This is added only after this expression's AND is built, so it constrains later
        // expressions only.
        catalogExpressions.add(qe);
      }
      else {
        // Querying requires a current catalog
        throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
      }
    }

    Query[] elements = (Query[])pieces.toArray(new Query[pieces.size()]);

    // The item matches when any expression is the first to hold the key and also passes the test.
    return pBuilder.createOrQuery(elements);
  }

}
