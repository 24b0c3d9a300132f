/*
 * Counts the elements in a collection-valued property and turns comparisons against that count
 * into repository queries. The static block registers the class under "collectionCount" when the
 * class loads, and the constructor gives each instance that same name. derivePropertyValue
 * evaluates only the first expression in the derivation's depth-first list. A Collection yields
 * its size, and any other value yields null, before the result goes through wrap. createQuery
 * instead walks every expression, builds one comparison per expression and ORs them together.
 */
package atg.commerce.dp;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.DerivedProperties;
import atg.repository.dp.DerivedPropertyDescriptor;
import atg.repository.dp.Expression;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

//--------------------------------------------------------------------------------


public class CollectionCount
	extends DerivationMethodImpl 
{

	public static final String CLASS_VERSION =
		"$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/CollectionCount.java#2 $$Change: 890057 $";

	//--------------------------------------------------------------------------------

	protected static final String MY_RESOURCE_NAME = Constants.RESOURCE_BUNDLE;

	//--------------------------------------------------------------------------------

	protected static final String DISPLAY_NAME = 
		"Count of Collection";

	protected static final String SHORT_DESCRIPTION = 
		"The property computes number of items in a collection property";

	//--------------------------------------------------------------------------------

	static final String DERIVATION_NAME =
		"collectionCount";

	//--------------------------------------------------------------------------------

	private boolean debug = false;

	//--------------------------------------------------------------------------------
	  
	static
	{
		// Runs once at class load, so a derivation that names "collectionCount" resolves to this
		// class.
		Derivation.registerDerivationMethod (DERIVATION_NAME, CollectionCount.class);
	}

	//--------------------------------------------------------------------------------
	  
	public CollectionCount()
	{
		// The name must equal the registered DERIVATION_NAME so instances match the registry
		// entry.
		setName(DERIVATION_NAME);
		setDisplayName(DISPLAY_NAME);
		setShortDescription(SHORT_DESCRIPTION);
	}  // CollectionCount()
	//--------------------------------------------------------------------------------
	  
	// RepositoryItemImpl.DerivationEvaluator implementation


	public Object derivePropertyValue(RepositoryItemImpl pItem)
		throws RepositoryException
	{
		// Both overloads share the Object path, so items and plain beans are evaluated the same
		// way.
		return derivePropertyValue((Object) pItem);
	}

	
	//--------------------------------------------------------------------------------
	// DerivationMethod implementation

	public List validate()
	{
		List errors = new LinkedList();
		DerivedPropertyDescriptor pd = (DerivedPropertyDescriptor) getPropertyDescriptor();
		Class type = pd.getPropertyType();

		// Only declared types that an Integer can be assigned to, such as Integer, Number or
		// Object, pass this check; a String property, for example, adds one error.
		if(! (type.isAssignableFrom(Integer.class) )) 

			errors.add(new RepositoryException(DerivedProperties.format(Constants.ERR_NO_INTEGER)));

		// An empty list means the descriptor passed validation.
		return errors;

	}
	  
	// DerivationMethod implementation
	// returns a non-persistent, artificial, Integer value.
	public Object derivePropertyValue(Object pBean)

		throws RepositoryException
	{
		Object value = null;
		Integer result = null;
      
		
		// The list comes from the derivation definition, but only its first entry is read below.
		List exps = getDerivation().getDepthFirstExpressionList();

		Iterator i = exps.iterator();
		
		// With no expressions the result stays null.
		if(i.hasNext()) {
			
			PropertyExpression pe = (PropertyExpression) i.next();

			value = pe.evaluate(pBean);

			if(debug) System.out.println("value is " + value);
			
			if(value instanceof Collection) {

				// A collection of three elements gives 3, autoboxed to an Integer.
				result = ((Collection)value).size();

				if(debug) System.out.println("number of elements = " + result);

			} else if(!isEmpty(value)) {

				// A non-collection value that is not empty is only logged when debug is on, so the
				// result stays null, as it does for a null or empty value.
				if(debug) System.out.println("The element is of unexpected type. Returning no value. Class type is " + value.getClass().getName());
				
			}

			if(debug) System.out.println("result is " + result);
			
		} 
	
		// The possibly null count goes to wrap together with the bean it was derived for.
		return wrap( pBean, result);

	} // derivePropertyValue()
	  


	public Expression getPropertyOrigin(RepositoryItemImpl pItem,
										boolean            pConsiderOverrideProperty)
		throws RepositoryException
	{
		// No expression is reported as the origin of the value, for items or for beans.
		return null;
	}

	public Expression getPropertyOrigin(Object  pBean,
					    boolean pConsiderOverrideProperty)
		throws RepositoryException
	{
		return null;
	}


	//--------------------------------------------------------------------------------
  
 	// Queryable implementation

	public boolean isQueryable()
	{
		// Returning true lets the repository route queries on this property to createQuery.
		return true;
	}

	protected Query createQuery(int                       pQueryType, 
								boolean                   pDerivedPropertyOnLeft,
								boolean                   pCountDerivedProperty,
								QueryExpression           pOther,
								int                       pOperator,
								boolean                   pIgnoreCase,
								QueryExpression           pMinScore,
								QueryExpression           pSearchStringFormat,
								Query                     pItemQuery,
								QueryBuilder              pBuilder,
								PropertyQueryExpression   pParentProperty,
								List                      pChildPropertyList)
    	throws RepositoryException
	{
		
		if(debug) System.out.println("In top level query method.");
		
  		Derivation       derivation = getDerivation();
		// Unlike derivePropertyValue, every expression in the list becomes a subquery here.
		List             list       = derivation.getDepthFirstExpressionList();
		List             pieces     = new LinkedList();

		Iterator i = list.iterator();

		while ( i.hasNext() ) {

			PropertyExpression pe = (PropertyExpression) i.next();

			QueryExpression qe = pe.toQueryExpression (pBuilder);
			// The expression is rebased onto the parent property and the child path, so it refers
			// to the item being queried.
			qe = rebuildExpression (pBuilder, qe, pParentProperty, pChildPropertyList);

			if(debug) System.out.println("Query expression is " + qe.toString());
		
			// When a count is requested, the number of values is compared instead of the values
			// themselves.
			if (pCountDerivedProperty) qe = pBuilder.createCountQueryExpression(qe);
			
			QueryExpression lqe = pOther;
			QueryExpression rqe = qe;
			
			// Operand order follows where the property appeared, so "count > 2" keeps qe on the
			// left, while "2 < count" puts pOther first.
			if (pDerivedPropertyOnLeft)
			{
				lqe = qe;
				rqe = pOther;
			}
			
			if(debug) System.out.println("left Query expression is " + lqe.toString() + " right query exp " + rqe.toString());
			
			Query subject;
			switch (pQueryType) {

				// Only comparison queries are built, and any other type aborts with an exception
				// that names the type.
				case 1 : // comparison query

					subject = pBuilder.createComparisonQuery(lqe, rqe, pOperator); 
					break;

				default : // other query types are not handled

					throw new RepositoryException("Query type " + pQueryType + " is not supported by " + DERIVATION_NAME);
			}

			if(debug) System.out.println(" subject query is " + subject.toString());
			
			pieces.add (subject);
			
		}


		Query[] elements = (Query[]) pieces.toArray (new Query[pieces.size()]);	 
		// An item matches when any expression's comparison holds, and a single expression gives a
		// single comparison.
		return pBuilder.createOrQuery(elements);
		

	} // createQuery()
	

} // CollectionCount

//--------------------------------------------------------------------------------

// END OF FILE
