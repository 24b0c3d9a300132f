/*
 * Turns a SKU's inventory availability into one enum-typed search index property, and describes
 * that property to the search configuration. processItem asks the inventory manager held by the
 * shared CollectorPropertyService for the SKU's numeric status, maps it to an AvailabilityStatus
 * constant and emits its text. getProperties declares the matching enum with its selectable
 * options. Both methods use the same availability-status output name from that service, so the
 * emitted value lines up with the declared property, and the service must be set before either
 * method runs.
 */
package atg.commerce.search.config;

import atg.adapter.gsa.EnumPropertyDescriptor;
import atg.commerce.inventory.InventoryException;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.search.MetaProperty;
import atg.repository.search.MetaPropertyProvider;
import atg.repository.search.indexing.config.SearchUpdateCollector;
import atg.repository.search.indexing.config.SearchUpdateException;
import atg.repository.search.indexing.config.SearchUpdateOutputProperty;
import atg.repository.search.indexing.specifier.PropertyTypeEnum;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SKUInventoryCollector extends GenericService implements SearchUpdateCollector, MetaPropertyProvider {

  //-------------------------------------
  // constants
  //-------------------------------------

  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/config/SKUInventoryCollector.java#2 $$Change: 890057 $";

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
   * Holds the service that supplies the inventory manager, output name, key format and resource
   * settings; both public methods dereference it without a null check.
   */
  public void setCollectorPropertyService(CollectorPropertyService pCollectorPropertyService) { mCollectorPropertyService = pCollectorPropertyService; }
  public CollectorPropertyService getCollectorPropertyService() { return( mCollectorPropertyService ); }
    
  //-------------------------------------
  // property: CollectorName
  private String mCollectorName = "SKU Inventory Collector";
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
    int availabilityStatus = -1;
    CollectorPropertyService.AvailabilityStatus status = null;
    SearchUpdateOutputProperty[] props = new SearchUpdateOutputProperty[1];
    CollectorPropertyService propService = getCollectorPropertyService();

    try {
      // The inventory manager returns a plain int code, and a code with no matching
      // AvailabilityStatus constant yields null from the lookup below.
      availabilityStatus = propService.getInventoryManager().queryAvailabilityStatus( pId );
      status = CollectorPropertyService.AvailabilityStatus.getAvailabilityStatus( availabilityStatus );
      // An unmapped code is thrown as an InventoryException so that it takes the same logging and
      // rethrow path as a failed inventory query.
      if( status == null ) {
        throw new InventoryException( "Unknown availability status: " + availabilityStatus );
      }
    } 
    catch( InventoryException ie ) {
      if( isLoggingWarning() ) {
        logWarning( "Error getting availability status for id: " + pId, ie );
      }
      // The caught exception reaches only the warning log; the thrown SearchUpdateException
      // carries just the id message, and indexing of this item stops here.
      throw new SearchUpdateException( "Error getting availability status for id: " + pId );
    }

    // Exactly one property is returned, and both its output and property names are the
    // availability-status output name, so it matches the descriptor built by getProperties.
    props[ 0 ] = new SearchUpdateOutputProperty();
    props[ 0 ].setOutputName( propService.getAvailabilityStatusOutputName() );
    props[ 0 ].setPropertyName( propService.getAvailabilityStatusOutputName() );
    props[ 0 ].setPropertyType( "enum" );
    props[ 0 ].setPropertyValue( status.toString() );
    // The key is the service's key format filled with pId as its only argument, which ties the
    // value to this SKU's index record.
    props[ 0 ].setKey( propService.getKeyFormat().format( new Object[] { pId } ) );

    return( props );
  }

  //-------------------------------------
  public Set<MetaProperty> getProperties( Set<String> pAcceptableTypes ) {
    Set<MetaProperty> extraProperties = new HashSet<MetaProperty>();
    MetaProperty property = null;
    Map<String, String> resourceMap = null;

    // A null or empty filter accepts any type; otherwise the enum is offered only when STRING is
    // accepted, because its descriptor's property type is String even though the returned
    // MetaProperty is typed ENUM.
    if( pAcceptableTypes == null 
	|| pAcceptableTypes.isEmpty() 
	|| pAcceptableTypes.contains( PropertyTypeEnum.STRING.toString() ) ) {
      CollectorPropertyService propService = getCollectorPropertyService();
      EnumPropertyDescriptor enumDesc = new EnumPropertyDescriptor();
      enumDesc.setName( propService.getAvailabilityStatusOutputName() );
      enumDesc.setPropertyType( String.class );
      enumDesc.setResourceBundleName( propService.getResourceBundleName() );
      enumDesc.setDisplayNameResource( propService.getAvailabilityStatusDisplayNameResource() );
      resourceMap = propService.getAvailabilityStatusResourceMap();
      CollectorPropertyService.AvailabilityStatus[] enums = CollectorPropertyService.AvailabilityStatus.values(); 
      for( int i = 0; i < enums.length; i++ ) {
        // Don't show these to user.
        if( (enums[ i ] != CollectorPropertyService.AvailabilityStatus.DERIVED) &&
            (enums[ i ] != CollectorPropertyService.AvailabilityStatus.UNAVAILABLE) ) {
          // For each shown constant this passes its name, its ordinal and the resource map entry
          // for that name, which is null if the map has no such key.
          enumDesc.addEnumeratedOption( enums[ i ].name(), enums[ i ].ordinal(), resourceMap.get( enums[ i ].name() ) );
        }
      }

      property = new MetaProperty( enumDesc, PropertyTypeEnum.ENUM.toString() );
      extraProperties.add( property );
    }  

    // When the filter excludes STRING the returned set is empty rather than null.
    return( extraProperties );
  }

}  // end of SKUInventoryCollector class
