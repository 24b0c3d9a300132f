package atg.projects.b2cstore;

import atg.nucleus.ServiceMap;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class provides property storage and accessors for
 * geographic validation.
 * This is just a set of properties 
 */
public class GeographicValidator {
  //-------------------------------------
  // Class version string
  //-------------------------------------

  public static String  CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/projects/b2cstore/GeographicValidator.java#2 $$Change: 890057 $";


  //---------------------------------------------------------------
  // Properties ---------------------------------------------------
  //---------------------------------------------------------------

  //-------------------------------------
  // property: sortedAbbreviations
  //-------------------------------------

  public Set getSortedAbbreviations() {
      // This returns the live set, not a copy. Callers see entries that later setMap calls add.
      return mSortedAbbreviations;
  }

  //-------------------------------------
  // property: sortedNames
  //-------------------------------------

  public Set getSortedNames() {
      return mSortedNames;
  }

  //-------------------------------------
  // property: map
  //-------------------------------------
  public void setMap( Properties pMap ) {
      // The sets are never cleared, so a second call merges the new entries with the earlier ones.
      mMap = pMap;

      // load up the sorted abbreviation set and sorted name set
      for( Enumeration keys = pMap.propertyNames();
           keys.hasMoreElements(); ) {
         String key = (String) keys.nextElement();
         // TreeSet keeps natural String order and drops duplicates. Names are sorted separately,
         // so a position in one set does not match the same position in the other. Two keys with
         // the same name give a single name entry.
         mSortedAbbreviations.add(key);
         mSortedNames.add(pMap.getProperty(key));
      }

  } // setMap

  public Properties getMap() {
      return mMap;
  } // getMap

  /**
    * This property represents the service map to be used by the
    * targeters
    */
  ServiceMap mServiceMap;

  public void setServiceMap ( ServiceMap pServiceMap ) {
    mServiceMap = pServiceMap;
  }

  public ServiceMap getServiceMap () {
    return mServiceMap;
  }

	//-------------------------------------
	// property: expandByDefault
	//-------------------------------------

	boolean mExpandByDefault;

	public void setExpandByDefault( boolean pExpandByDefault ) {
		mExpandByDefault = pExpandByDefault;
	}

	public boolean isExpandByDefault() {
		return mExpandByDefault;
	}

  
  //---------------------------------------------------------------
  // Member Variables ---------------------------------------------
  //---------------------------------------------------------------
  TreeSet mSortedAbbreviations = new TreeSet();
  /**
   * These are initialized before any setter runs, so setMap can add to them.
   */
  TreeSet mSortedNames = new TreeSet();
  Properties mMap;

} // class GeographicValidator
