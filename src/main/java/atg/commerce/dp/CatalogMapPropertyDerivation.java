package atg.commerce.dp;

import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.beans.PropertyNotFoundException;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivedPropertyDescriptor;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class derives a property based on a map where the provided
 * keys are catalogs.  The implementation assumes that the catalogs
 * are stored in a ThreadLocal which is set before a derived property is
 * read. 
 * 
 * <P>
 * The class assumes that the property expressions resolve to a map.
 * The current catalog is then used to retrieve the proper value from
 * the map.  
 * <p>
 * From this object from this map, the specified property is retrieved.
 * It is possible that the property does not exist on the returned object,
 * if this happens, an exception is thrown.
 * <p>
 * For queries the property is retrieved from the map of objects.
 * <p>
 * For example, if the map contains keyed entries of PriceBean objects,
 * then the propertyDescriptor for this property is expected to belong
 * to PriceBean.
 * <p>
 * This class is analogous to CatalogMapDerivation.
 */

public class CatalogMapPropertyDerivation extends CatalogMapDerivation {
  public static String CLASS_VERSION ="$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/CatalogMapPropertyDerivation.java#2 $$Change: 890057 $";

  // Debug Flag
  private boolean debug = false;
  
  // Strings
  protected static final String DERIVATION_NAME = "catalogMapPropertyDerivation";
  protected static final String DISPLAY_NAME =
    "Derive to a property by the current catalog";
  protected static final String SHORT_DESCRIPTION =
    "Get a property value from the object mapped to by current catalog";

  /**
   * Registers this class with the derivation class, passing
   * its name and the class that implements this derivation method.
   */
  static{
    // This registers under its own name. Loading it also runs the superclass's static block, so
    // both derivations become registered.
    Derivation.registerDerivationMethod(DERIVATION_NAME, CatalogMapPropertyDerivation.class);
  }

  /**
   * ctor
   */
  public CatalogMapPropertyDerivation(){
    super();
    setName(DERIVATION_NAME);
    setDisplayName(DISPLAY_NAME);
    setShortDescription(SHORT_DESCRIPTION);
  }

  /**
   * Validates the expressions as the superclass does and additionally
   * checks that the map values are repository items.
   */
  public List validate() {
    if (debug)
      System.out.println("CatalogMapPropertyDerivation: Validate");
      
    LinkedList errors = new LinkedList();

    // The descriptor must be a DerivedPropertyDescriptor, or this cast throws ClassCastException.
    DerivedPropertyDescriptor prop = (DerivedPropertyDescriptor) getPropertyDescriptor();

    if (prop == null) {
      errors.add(new RepositoryException(Constants.ERR_NO_DP));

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

        continue;
      }

      RepositoryPropertyDescriptor epd = pe.getPropertyDescriptor();

      if (pe.references(prop)) {
        errors.add(new RepositoryException(Constants.ERR_DP_REFERENCES_DP));
      }

      if (!epd.getTypeName().equals(MAP_TYPE_NAME)) {
        errors.add(new RepositoryException(Constants.MUST_BE_MAP));
      }
      
      // The map values must be repository items. Without a component descriptor the property check
      // cannot run, so this expression stops here.
      RepositoryItemDescriptor compItem = epd.getComponentItemDescriptor();
      if (compItem == null) {
        errors.add(new RepositoryException(Constants.TYPE_MUST_BE_REPOSITORY_ITEM));
        continue;
      }
      
      // Check to see if the property exists within the item
      DynamicPropertyDescriptor[] propDescs = compItem.getPropertyDescriptors();
      
      // If there is modeling, there should be descriptors
      if (propDescs != null) {
        boolean found = false;
        for (int d = 0; d < propDescs.length; d++)
        {
          DynamicPropertyDescriptor desc = propDescs[d];
          
          // Catch any No Such Properties
          try {
            // A failure to name the derived property is recorded as an error for this descriptor
            // rather than ending validation.
            String derivedProp = getPropertyToDerive();
            if (desc.getName().equals(derivedProp)) {
              found = true;
            }
          } catch (RepositoryException r) {
            errors.add(r);
          }
        }
        if (!found) {
          try {
            errors.add(new RepositoryException(MessageFormat.format(Constants.MUST_HAVE_PROPERTY, getPropertyToDerive())));
          } catch (RepositoryException r) {
            errors.add(r);
          }
        }
      }
    }

    return errors;
  }

  /**
   * This method derives the proper property.  It derives an object from the map
   * based off of the current catalog and then uses the name of the specified
   * property to grab a value from the retrieved object.
   */
  public Object derivePropertyValue(RepositoryItemImpl pItem)
                             throws RepositoryException{
    return derivePropertyValue((Object)pItem);
  }

  /**
   * This method derives the proper property.  See above.
   */
  public Object derivePropertyValue(Object pBean)
                             throws RepositoryException{
    if (debug)
      System.out.println("CatalogMapPropertyDerivation: Derivate property value: " + pBean);
        
    // The superclass picks the first map holding the current key. When that entry is null, or no
    // map holds the key, no property is read.
    Object value = super.derivePropertyValue(pBean);
    if (value==null) return null;
    // The name read is the derived property's own name, so the mapped object needs a property of
    // that name. For example, a derived "listPrice" reads listPrice from the mapped bean.
    String property = getPropertyToDerive();
    try {
      // A missing property on the mapped object becomes a RepositoryException, not null.
      return wrap(pBean, DynamicBeans.getPropertyValue(value, property));
    } catch (PropertyNotFoundException exc) {
      throw new RepositoryException(exc);
    }
  }

  /**
   * Returns the property expression (which specifies where the value
   * comes from) for this property.
   */
  public Expression getPropertyOrigin(RepositoryItemImpl pItem)
    throws RepositoryException {
    if (debug) 
      System.out.println("CatalogMapPropertyDerivation: Get property origin");
    Object value = null;
    Object catalog = null;
    Object catalogKey = null;
    List exps = getDerivation().getExpressionList();

    try {
      // A lookup failure is wrapped as a RepositoryException, like in getKey.
      catalog = getCatalog();
    } catch (PropertyNotFoundException exc) {
      throw new RepositoryException(exc);
    }

    // With no catalog this returns null without evaluating any expression. getKey then calls
    // getCatalog a second time.
    if (catalog != null)
    {
      catalogKey = getKey();
      for (Iterator i = exps.iterator(); i.hasNext();) {
        PropertyExpression pe = (PropertyExpression)i.next();
        value = pe.evaluate(pItem);

        if (value instanceof Map)
        {
          Map thisMap = (Map)value;
          // This keeps the same first-match rule as derivePropertyValue, so the origin is the
          // expression that supplied the value.
          if (thisMap.containsKey(catalogKey))
            return pe;
        }
      }
      return null;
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
   * Gets the property to derive.
   */
  protected String getPropertyToDerive() throws RepositoryException {
    // This is the derived property's own name, taken from the derivation's descriptor.
    return getDerivation().getPropertyDescriptor().getName();
  }

  /**
   * Builds a query that matches items for which every property expression
   * yields a null value for the derived property of the object mapped to
   * by the current catalog key.  A current catalog is required.
   */
  public Query createIsNullQuery(QueryBuilder pBuilder,
                                 PropertyQueryExpression pParentProperty,
                                 List pChildPropertyList)
    throws RepositoryException {
    if (debug)
      System.out.println("CatalogMapPropertyDerivation: Create is null query.");
    Derivation derivation = getDerivation();

    List list = derivation.getDepthFirstExpressionList();
    List pieces = new LinkedList();
    // A null key throws on the first expression. With no expressions, nothing is thrown and an
    // empty AND is returned.
    String key = getKey();
    String property = getPropertyToDerive();

    for (Iterator i = list.iterator(); i.hasNext();) {
      PropertyExpression pe = (PropertyExpression)i.next();
      QueryExpression qe = pe.toQueryExpression(pBuilder);

      // This will flatten qe into one that's based on the parent property
      // queried in parentProperty.
      qe = rebuildExpression(pBuilder, qe, pParentProperty,
                             pChildPropertyList);
      Query subject = null;

      if (debug)
      {
        System.out.println("Getting property key: " + key);
        System.out.println("For qe: " + qe);
      }
      
      // If there is a key, we can easily fetch the value.
      if (key != null)
      {
        
        // Build up an expression that will evaluate
        // map.catalogkey.property
        // for the isNull query
        QueryExpression pqe = pBuilder.createPropertyQueryExpression(qe, key);
        // This evaluates map.key.property. A missing entry and a null property both satisfy the
        // is-null test built on it.
        QueryExpression ppqe = pBuilder.createPropertyQueryExpression(pqe, property);
        
        // Create the query
        subject = pBuilder.createIsNullQuery(ppqe);
      }
      else
        throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);

      pieces.add(subject);
    }

    Query[] elements = (Query[])pieces.toArray(new Query[pieces.size()]);
    // Every expression must yield null for the item to match.
    Query finalQuery = pBuilder.createAndQuery(elements);

    if (debug) 
      System.out.println("CatalogMapPropertyDerviation: isNull = " + finalQuery.toString());
    return finalQuery;
  }

  /**
   * Builds a query against the derived property of the object mapped to
   * by the current catalog key.  An AND query is created for every
   * expression, to make sure that any expression that's not appropriate
   * for the current catalog isn't used; the results are combined with an
   * OR query.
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
      
    if (debug)
      System.out.println("CatalogMapPropertyDerviation: createQuery");
      
    Derivation derivation = getDerivation();
    List list = derivation.getDepthFirstExpressionList();
    List pieces = new LinkedList();

    // For each property expression, the AND statement starts with the
    // actual comparison.  Additional entries are added for every key
    // fetch from every prior expression.  An OR query gathers them up
    // and returns them.
    List catalogExpressions = new LinkedList();

    String key = getKey();
    String property = getPropertyToDerive();

    for (Iterator i = list.iterator(); i.hasNext();) {
      QueryExpression derivePropQE = null;
      PropertyExpression pe = (PropertyExpression) i.next();
      QueryExpression qe = pe.toQueryExpression(pBuilder);
      qe = rebuildExpression(pBuilder, qe, pParentProperty, pChildPropertyList);
      
      // If there is a key, we can easily fetch the value.
      if (key != null) 
      {
        // Create a property expression that evaluates to 
        // map.catalogKey
        QueryExpression pqe = pBuilder.createPropertyQueryExpression(qe, key);
        // Create another expression based off that.
        // This would evaluate to map.catalogKey.propertyId.
        // The map's value type will have to be a bean that has this property.
        derivePropQE = pBuilder.createPropertyQueryExpression(pqe, property);

        // The count wraps the map.key.property expression, so what is counted is the property's
        // values.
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

        switch (pQueryType) {
        case 1:
          if (debug) System.out.println("comparison query");
          if (key != null)
            subject = pBuilder.createComparisonQuery(left, right, pOperator);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
          break;

        case 2:
          if (debug) System.out.println("includes query");
          if (key != null)
            subject = pBuilder.createIncludesQuery(left, right);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
          break;

        case 3:
          if (debug) System.out.println("includes any query");
          if (key != null)
            subject = pBuilder.createIncludesAnyQuery(left, right);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
          break;

        case 4:
          if (debug) System.out.println("includes all query");
          if (key != null)
            subject = pBuilder.createIncludesAllQuery(left, right);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
          break;

        case 6:
          if (debug) System.out.println("pattern match query");
          if (key != null)
            subject =
              pBuilder.createPatternMatchQuery(left, right, pOperator,
                                               pIgnoreCase);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);

          break;

        case 7:
          if (debug) System.out.println("text search query");
          if (key != null)
            subject =
              pBuilder.createTextSearchQuery(left, right, pSearchStringFormat,
                                             pMinScore);
          else
            throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);

          break;
        }

        // For example, the third expression gets one test plus two is-null checks on the keys of
        // the first two expressions, so numParts is 3.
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
            // Earlier expressions are checked for map.key being null, not map.key.property. So a
            // later map is used only when the earlier maps have no entry for the key at all, in
            // step with derivePropertyValue.
            Query wrongCatalog =
              pBuilder.createIsNullQuery(
                pBuilder.createPropertyQueryExpression(
                  nqe, key));
            elements[catIdx++] = wrongCatalog;
          }
        }
        Query main = pBuilder.createAndQuery(elements);
        pieces.add(main);
        // This is added after this expression's AND is built, so it constrains only later
        // expressions.
        catalogExpressions.add(qe);
      }
      else {
        // Querying requires a current catalog
        throw new UnsupportedFeatureException(Constants.MISSING_CATALOG);
      }
    }

    Query[] elements = (Query[])pieces.toArray(new Query[pieces.size()]);
    // The item matches when any expression is the first to hold the key and its mapped property
    // passes the test.
    Query finalQuery = pBuilder.createOrQuery(elements);

    if (debug)
      System.out.println("CatalogMapPropertyDerviation: isNull = " + finalQuery.toString());

    return finalQuery;
  }

}
