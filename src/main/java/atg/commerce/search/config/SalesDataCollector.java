/*
 * Reads values for an indexed item from a separately configured repository and turns each
 * configured property into a search index output property. getProperties looks up the item
 * descriptor named by SalesDataItemDescriptorName and builds a MetaProperty for each name in
 * SalesDataPropertyNames, keeping those whose converted type passes the filter. processItem calls
 * it with no filter, then fills one output per MetaProperty from the repository item whose id is
 * the indexed id. The repository, descriptor name, property names and CollectorPropertyService
 * must all be set beforehand.
 */
package atg.commerce.search.config;

import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.GenericService;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.search.MetaProperty;
import atg.repository.search.MetaPropertyProvider;
import atg.repository.search.indexing.config.SearchUpdateCollector;
import atg.repository.search.indexing.config.SearchUpdateException;
import atg.repository.search.indexing.config.SearchUpdateOutputProperty;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.transaction.TransactionManager;

public class SalesDataCollector extends GenericService implements SearchUpdateCollector, MetaPropertyProvider {

  //-------------------------------------
  // constants
  //-------------------------------------

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/config/SalesDataCollector.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  //-------------------------------------
  // property: CollectorPropertyService
  /**
   * Used to get property container.
   */
  private CollectorPropertyService mCollectorPropertyService = null;
  /**
   * Used here only for its key format, which processItem applies to every output key.
   */
  public void setCollectorPropertyService(CollectorPropertyService pCollectorPropertyService) { mCollectorPropertyService = pCollectorPropertyService; }
  public CollectorPropertyService getCollectorPropertyService() { return( mCollectorPropertyService ); }
    
  //-------------------------------------
  // property: SalesDataRepository
  private Repository mSalesDataRepository = null;
  public Repository getSalesDataRepository() { return( mSalesDataRepository ); }
  public void setSalesDataRepository( Repository pRepository ) { mSalesDataRepository = pRepository; }

  //-------------------------------------
  // property: SalesDataItemDescriptorName
  private String mSalesDataItemDescriptorName = null;
  public void setSalesDataItemDescriptorName( String pSalesDataItemDescriptorName ) { 
    mSalesDataItemDescriptorName = pSalesDataItemDescriptorName; 
  }
  public String getSalesDataItemDescriptorName() { 
    return( mSalesDataItemDescriptorName ); 
  }

  //-------------------------------------
  // property: SalesDataPropertyNames
  private String[] mSalesDataPropertyNames = null;
  
  /**
   * Each name is looked up on the configured item descriptor by getProperties, so every entry
   * should be a property of that descriptor.
   */
  public void setSalesDataPropertyNames( String[] pSalesDataPropertyNames ) {
    mSalesDataPropertyNames = pSalesDataPropertyNames;
  }
  public String[] getSalesDataPropertyNames() { 
    return( mSalesDataPropertyNames ); 
  }

  //-------------------------------------
  // property: TransactionManager
  private TransactionManager mTransactionManager = null;

  public void setTransactionManager(TransactionManager pTransactionManager)
  {
    mTransactionManager = pTransactionManager;
  }
  public TransactionManager getTransactionManager() 
  {
    return mTransactionManager;
  }

  //-------------------------------------
  // property: CollectorName
  private String mCollectorName = "Sales Data Collector";
  public String getCollectorName() { 
    return( mCollectorName ); 
  }
  public void setCollectorName( String pCollectorName ) { 
    mCollectorName = pCollectorName; 
  }

  //-------------------------------------
  // property: CollectorEnabled
  private boolean mCollectorEnabled = true;
  public boolean isCollectorEnabled() { 
    return( mCollectorEnabled ); 
  }
  public void setCollectorEnabled( boolean pCollectorEnabled ) { 
    mCollectorEnabled = pCollectorEnabled; 
  }

  //-------------------------------------
  // Public methods
  //-------------------------------------

  //-------------------------------------
  public SearchUpdateOutputProperty[] processItem( String pId, RepositoryItemDescriptor pIndexedItemDescriptor ) throws SearchUpdateException {
    // A null filter includes every configured property whatever its type; a null result comes only
    // from a failed descriptor lookup, and the item is then skipped by returning null instead of
    // throwing.
    Set props = getProperties( null );
    if( props == null ) {
      if( isLoggingDebug() ) {
        logDebug( "No properties to process." );
      }
      return( null );
    }

    // The array is sized to the set, so an empty property set yields an empty array; HashSet
    // iteration decides the output order, which need not follow the configured name order.
    SearchUpdateOutputProperty[] ops = new SearchUpdateOutputProperty[ props.size() ];
    RepositoryItem salesDataItem = null;
    Iterator it = null;
    MetaProperty property = null;
    int i = 0;

    try {
      // The indexed item's id is used directly as the sales-data item's id, so the two
      // repositories must share ids.
      salesDataItem = getSalesDataRepository().getItem( pId, getSalesDataItemDescriptorName() );
      // A missing item counts as a failure and ends processing of this id with a
      // SearchUpdateException.
      if( salesDataItem == null ) {
        if( isLoggingWarning() ) {
          logWarning( "Null sales data repository item for id: " + pId );
        }
        throw new SearchUpdateException( "Null sales data repository item for id: " + pId );
      }
    }
    catch( RepositoryException re ) {
      if( isLoggingWarning() ) {
        logWarning( "Failed to get sales data repository item for id: " + pId, re );
        logWarning( "Sales data repository:" + getSalesDataRepository() );
        logWarning( "Sales data item descriptor:" + getSalesDataItemDescriptorName() );
      }
      // The RepositoryException is logged with the repository and descriptor names but is not
      // attached to the thrown exception.
      throw new SearchUpdateException( "Failed to get sales data repository item for id: " + pId );
    }

    it = props.iterator();
    // The loop runs exactly props.size() times, so it.next() is called once per element and cannot
    // run past the end of the set.
    for( i = 0; i < ops.length; i++ ) {
      property = (MetaProperty) it.next();
      ops[ i ] = new SearchUpdateOutputProperty();
      ops[ i ].setOutputName( property.getName() );
      ops[ i ].setPropertyName( property.getName() );
      ops[ i ].setPropertyType( property.getTypeString() );
      // Every non-null value is sent in its toString form, whatever its declared type.
      ops[ i ].setPropertyValue( salesDataItem.getPropertyValue( property.getName() ) == null ? null : salesDataItem.getPropertyValue( property.getName() ).toString() );
      // Every output for this item gets the same key formatted from pId, so all of them attach to
      // one index record.
      ops[ i ].setKey( getCollectorPropertyService().getKeyFormat().format( new Object[] { pId } ) );
    }

    return( ops );
  }

  //-------------------------------------
  public Set getProperties( Set pAcceptableTypes ) {
    Set<MetaProperty> extraProperties = new HashSet<MetaProperty>();
    MetaProperty property = null;
    MetaProperty[] properties = null;
    DynamicPropertyDescriptor desc = null;
    RepositoryItemDescriptor itemDesc = null;
    String[] propNames = getSalesDataPropertyNames();

    try {
      itemDesc = getSalesDataRepository().getItemDescriptor( getSalesDataItemDescriptorName() );
    }
    catch( RepositoryException re ) {
      if( isLoggingError() ) {
        logError( "Failed to get sales data item descriptor", re );
      }
      // On lookup failure null is returned instead of a set, which processItem treats as nothing
      // to process.
      return( null );
    }

    // One slot per configured name, though a type filter can leave some names out of the returned
    // set.
    properties = new MetaProperty [ propNames.length ];
    if( properties != null ) {
      for( int i = 0; i < properties.length; i++ ) {
        desc = itemDesc.getPropertyDescriptor( propNames[ i ] );
        // The type string comes from convertType: an Integer property becomes INTEGER's string and
        // passes a filter that holds that string, while a Double property becomes UNKNOWN and is
        // dropped by any filter lacking UNKNOWN.
        property = new MetaProperty( desc, convertType( desc.getPropertyType() ) ); 
        if( (pAcceptableTypes == null) ||
            pAcceptableTypes.contains( property.getTypeString() ) ) {
          extraProperties.add( property );
        }
      }
    }

    return( extraProperties );
  }

  //-------------------------------------
  private String convertType( Class pType ) {
    // Only exact class matches count: String, Integer and Float map to their constants, and
    // anything else, such as Long or the primitive int class, stays UNKNOWN.
    PropertyTypeEnum type = PropertyTypeEnum.UNKNOWN;
 
    if( pType == String.class ) {
      type = PropertyTypeEnum.STRING;
    } else if( pType == Integer.class ) {
      type = PropertyTypeEnum.INTEGER;
    } else if( pType == Float.class ) {
      type = PropertyTypeEnum.FLOAT;
    } 
    return( type.toString() );
  }

}  // end of SalesDataCollector class
