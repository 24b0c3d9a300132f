package atg.commerce.pricing.definition;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.Date;

/**
 *  This Comparator sorts a collection in ascending or descending order based
 *  on the value of a specified property. The class delegates to the
 *  atg.beans.DynamicBeans class for object introspection.
 */
public class BeanPropertyComparator
  implements Comparator
{
  //-------------------------------------
  /** Class version string **/
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/BeanPropertyComparator.java#2 $$Change: 890057 $";

  //-------------------------------------
  /** Sort objects so that properties will be in ascending order */
  public static final int SORTBY_ORDER_ASCENDING = 0;

  /** Sort objects so that properties will be in descending order */
  public static final int SORTBY_ORDER_DESCENDING = 1;

  private static final String PERFORM_MONITOR_NAME =
    "PMDLEvaluation";
  private static final String PERFORM_MONITOR_ELEM =
    "BeanPropertyComparator";

  /**
   *  The property by which the objects will be sorted. Must be the name of a
   *  property supported by the objects being compared.
   *
   *  @beaninfo description: The property value by which the objects will be sorted.
   */
  private String mSortByProperty;

  public void setSortByProperty( String pSortByProperty )
  {
    mSortByProperty = pSortByProperty;
  }
  
  public String getSortByProperty()
  {
    return(mSortByProperty);
  }
  
  /**
   *  How the sort order should be. Valid values are SORTBY_ORDER_ASCENDING and
   *  SORTBY_ORDER_DESCENDING.
   *
   *  @beaninfo description: How the data should be sorted. Options are ASCENDING and DESCENDING.
   */
  private int mSortOrder;
  
  public void setSortOrder( int pSortOrder )
  {
    mSortOrder = pSortOrder;
  }
  
  public int getSortOrder()
  {
    return( mSortOrder );
  }

  //---------------------------------------
  /**
   *  Constructs the comparator.
   *
   *  @param pSortByProperty The name of the property by which the objects will be
   *         sorted.
   *  @param pSortOrder The order of the sort: SORTBY_ORDER_ASCENDING or
   *         SORTBY_ORDER_DESCENDING
   */
  public BeanPropertyComparator( String pSortByProperty, int pSortOrder )
  {
    // The sort order should be one of the two SORTBY constants. With any other value, every
    // unequal pair of supported values compares as 1.
    mSortByProperty = pSortByProperty;
    mSortOrder = pSortOrder;
  }

  //---------------------------------------
  /**
   *  Returns a negative integer, zero, or a positive integer as the first
   *  argument is less than, equal to, or greater than the second.
   *
   * @param pObjectA the first object to be compared.
   * @param pObjectB the second object to be compared.
   *
   * @exception ClassCastException if the arguments' types prevent them from
   *            being compared by this Comparator.
   */
  @Override
  public int compare( Object pObjectA, Object pObjectB )
    throws ClassCastException
  {
    String perfName = PERFORM_MONITOR_ELEM;
    // This operation is ended exactly once in the finally block, whichever branch returns or
    // throws.
    PerformanceMonitor.startOperation( PERFORM_MONITOR_NAME, perfName );
    boolean perfCancelled = false;

    try
    {
      // The runtime classes must be identical, so a subclass and its superclass are rejected even
      // when both have the property. Rejection is signalled with ClassCastException, as the
      // Comparator contract allows.
      if( pObjectA.getClass() != pObjectB.getClass() )
      {
        throw new ClassCastException( MessageFormat.format( Constants.ERROR_CANNOT_COMPARE, 
                                                            new Object[] { pObjectA.getClass().getName(),
                                                                           pObjectB.getClass().getName() } ) );
      }

      // Get the value of the property on each of the two objects (using DynamicBeans)
      Object value1 = null;
      Object value2 = null;
      try
      {
        value1 = DynamicBeans.getSubPropertyValue( pObjectA, getSortByProperty() );
        value2 = DynamicBeans.getSubPropertyValue( pObjectB, getSortByProperty() );
      }
      catch( PropertyNotFoundException e )
      {
        // It's a misconfiguration if this exception occurs. We're
        // able to sort the data only if the comparator knows what
        // property to be using. If it's not in pObjectA or pObjectB,
        // we're blowing up.
        throw new ClassCastException( MessageFormat.format( Constants.ERROR_CANNOT_COMPARE_MISSING_PROP, 
                                                            new Object[] { getSortByProperty() } ) );
      }

      // The logic to determine equality is more complex when some property values
      // are null.  The various cases break out as follows:
      //
      // A. value1 == null and value2 == null
      //  Both values are null and must be equal
      // B. (value1 == null) ^ (value2 == null)
      //    We do an xor and only enter this block if either (but not both) 
      //    of the values is null.
      // C. Neither value is null, so we proceed to the generic comparison logic.
      //
      
      // Case A (allowing null values to be equal)
      if( ( value1 == null ) && ( value2 == null ) )
      {
        return( 0 );
      }

      // Case B (a single null right or left-hand value)
      if( ( value1 == null ) ^ ( value2 == null ) )
      {
        // Nulls sort after non-null values in both ascending and descending order.
        if( ( value1 == null ) )
        {
          return( 1 ); // we put pObjectB before pObjectA
        }
        else
        {
          return( -1 ); // we put pObjectA before pObjectB
        }
      }
      
      // Case C
      // Neither value is null.  Now we can do comparison logic.

      if( value1.equals( value2 ) )
      {
        // Because equals is checked first, equal values of any type give 0, including types the
        // branches below do not support.
        return( 0 );
      }

      // Only compare if the value types are known and supported
      if( ( value1 instanceof Number ) && ( value2 instanceof Number ) )
      {
        // Mixed numeric types are compared by value after widening to double, so Integer 2 and
        // Double 2.0 give 0. Longs above 2^53 can round to the same double and also give 0.
        double n1 = ((Number)value1).doubleValue();
        double n2 = ((Number)value2).doubleValue();

        if( n1 == n2 )
        {
          return( 0 ); // order doesn't matter
        }

        // Ascending returns -1 when A's value is smaller, descending when it is larger. For
        // example, 3 vs 5 gives -1 ascending and 1 descending.
        if( ( ( n1 < n2 ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
            ( ( n1 > n2 ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
        {
          return( -1 ); // keep objects in same order
        }
        return( 1 ); // swap objects

      }

      if( ( value1 instanceof String ) && ( value2 instanceof String ) )
      {
        String s1 = (String)value1;
        String s2 = (String)value2;

        // Strings are ordered by UTF-16 code units, so the order is case-sensitive: "Z" sorts
        // before "a".
        int result = s1.compareTo( s2 );

        if( result == 0 )
        {
          return( 0 ); // order doesn't matter
        }
        
        if( ( ( result < 0 ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
            ( ( result > 0 ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
        {
          return( -1 ); // keep objects in same order
        }
        return( 1 ); // swap objects
      }

      if( ( value1 instanceof Character ) && ( value2 instanceof Character ) )
      {
        // Characters are ordered by numeric value, not code point: '7' is 7, and 'b' and 'B' are
        // both 11, so letters of either case tie. Characters with no numeric value map to -1 and
        // tie with each other.
        int c1 = Character.getNumericValue( ((Character)value1).charValue() );
        int c2 = Character.getNumericValue( ((Character)value2).charValue() );

        if( c1 == c2 )
        {
          return( 0 ); // order doesn't matter
        }
        
        if( ( ( c1 < c2 ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
            ( ( c1 > c2 ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
        {
          return( -1 ); // keep objects in same order
        }
        return( 1 ); // swap objects
      }

      if( ( value1 instanceof Date ) && ( value2 instanceof Date ) )
      {
        Date d1 = (Date)value1;
        Date d2 = (Date)value2;

        // Dates are compared by their millisecond instant.
        if( d1.equals( d2 ) )
        {
          return( 0 ); // order doesn't matter
        }
        
        if( ( ( d1.before( d2 ) ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
            ( ( d1.after( d2 ) ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
        {
          return( -1 ); // keep objects in same order
        }
        return( 1 ); // swap objects
      }

      if( ( value1 instanceof File ) && ( value2 instanceof File ) )
      {
        // Canonical paths make different spellings of the same file compare as 0. If either path
        // cannot be resolved, the pair is treated as equal instead of failing the sort.
        try
        {
          String f1 = ((File)value1).getCanonicalPath();
          String f2 = ((File)value2).getCanonicalPath();

          int result = f1.compareTo( f2 );

          if( result == 0 )
          {
            return( 0 ); // order doesn't matter
          }
          
          if( ( ( result < 0 ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
              ( ( result > 0 ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
          {
            return( -1 ); // keep objects in same order
          }
          return( 1 ); // swap objects
  
        }
        catch( IOException ioe )
        {
          // NO - OP on the catch - we just do not compare these objects.
          return( 0 );       
        }
      }

      if( ( value1 instanceof URL ) && ( value2 instanceof URL ) )
      {
        // URLs are ordered by the text of their external form, with no host lookup.
        String u1 = ((URL)value1).toExternalForm();
        String u2 = ((URL)value2).toExternalForm();

        int result = u1.compareTo( u2 );

        if( result == 0 )
        {
          return( 0 ); // order doesn't matter
        }
        
        if( ( ( result < 0 ) && ( getSortOrder() == SORTBY_ORDER_ASCENDING ) ) ||
            ( ( result > 0 ) && ( getSortOrder() == SORTBY_ORDER_DESCENDING) ) )
        {
          return( -1 ); // keep objects in same order
        }
        return( 1 ); // swap objects
      }

      // Any other type, or a mix of supported types such as Number and String, cannot be ordered.
      throw new ClassCastException( MessageFormat.format( Constants.ERROR_CANNOT_COMPARE_VALUES, 
                                                          new Object[] { value1.toString(),
                                                                         value2.toString() } ) );
    }
    finally
    {
      // force end of perf monitor collection
      try
      {
        // A stack mismatch is ignored so it cannot replace the comparison result or a
        // ClassCastException.
        if (!perfCancelled) { 
          PerformanceMonitor.endOperation( PERFORM_MONITOR_NAME, perfName );
          perfCancelled = true;
        }
      }
      // nothing logged
      catch(PerfStackMismatchException psme) {
      }
    }
  }
}
