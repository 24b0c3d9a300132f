package atg.ui.commerce.scenario;

import java.util.Map;

/**
 * Holds an event property map that is a flat map of strings per key.
 */
public class CommerceContextExtensionConfiguration {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceContextExtensionConfiguration.java#2 $$Change: 890057 $";
  
  /*-------------------------------------
   * Constructors
   *-------------------------------------*/
  /**
   * Constructs an empty configuration
   */ 
  public CommerceContextExtensionConfiguration() {
  }
  
  /*-------------------------------------
   * Fields
   *-------------------------------------*/
  
  /**
   * Map of events to extend with properties
   */
  private Map<String, String> mEventPropertyMap;
  
  /*-------------------------------------
   * Methods
   *-------------------------------------*/

  /**
   * Gets the value of the event property mapping.
   *
   * @return a map keyed by fully-qualified event class name
   */
  public Map<String, String> getEventPropertyMap() {
    // Returns null until setEventPropertyMap is called, since the constructor sets nothing.
    return mEventPropertyMap;
  }

  /**
   * Sets the value of the event property mapping
   *
   * @param pEventPropertyMap - a hash map of property configurations
   * indexed by event class name.
   */
  public void setEventPropertyMap(Map<String, String> pEventPropertyMap) {
    mEventPropertyMap = pEventPropertyMap;
  }

}
