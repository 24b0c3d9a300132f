package atg.commerce.order.edit.processor;

import atg.commerce.order.Order;
import atg.commerce.order.edit.CloneEditManager;
import atg.nucleus.GenericService;
import atg.service.pipeline.PipelineProcessor;
import atg.service.pipeline.PipelineResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

//------------------------------------------------------------------------------
/**
 * This pipeline processor creates a clone of the order to be edited and
 * places it in the pipeline.
 *
 **/
public class ProcCloneOrderForEdit extends GenericService
  implements PipelineProcessor
{

	//---------------------------------------------------
	// class variables
	//---------------------------------------------------
	  
	/** Class version string */
	  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/processor/ProcCloneOrderForEdit.java#2 $$Change: 890057 $";

	  /**
	   * SUCCESS is the only return code. A cloning failure propagates as an exception.
	   */
	  private static final int SUCCESS = 1;

	  /**
	   * Represents a successful processor execution.
	   **/
	  protected int[] mRetCodes = new int[] { SUCCESS };

	  //-------------------------------------
	  /**
	   * Returns an integer array indicating the return codes for this processor.
	   * @return an integer array indicating the return codes for this processor.
	   **/
	  public int[] getRetCodes() {
	    return mRetCodes;
	  }
	  
	//------------------------------------
	  /**
	   * Method will be called before cloning to return
	   * a Map that contains the bean to propertyName exceptions
	   * to allow for property names that can't be consistently named across different repositories
	   * @return Exception map
	   */
	  protected  Map createCloningPropExceptionsMap() {
	    // Returns null here, so cloneOrder gets no exception map unless a subclass overrides this.
	    // It is called on every run, unlike the excluded-properties map, which is cached.
	    return null;
	  }
	  
	//-----------------------------------
	  /**
	   * Property: ExcludedOrderProperties
	   * This property contains the set of repository properties that should not be copied from the
	   * original order when it is cloned. The key into the property is the name of the 
	   * RepositoryItemDescriptor and the value is the item property that should be excluded in
	   * the item subType.
	   * Multiple property names in a value are separated by a "|"
	   **/
	  protected Properties mExcludedOrderProperties;

	  /**
	   * Sets the excluded order properties
	   * @param pProperties - The new value for the properties
	   **/
	  public void setExcludedOrderProperties(Properties pProperties)
	  {
	    // Setting this after getExcludedOrderPropertiesMap has first run has no effect, because
	    // the built map is cached and never rebuilt.
	    mExcludedOrderProperties = pProperties;
	  } //-- setExcludedOrderProperties
	  

	  /**
	   * Gets the excluded order properties
	   * @return The excluded order properties
	   **/
	  public Properties getExcludedOrderProperties()
	  {
	    return mExcludedOrderProperties;
	  } //-- getExcludedOrderProperties
	  
	  

	  //-----------------------------------
	  /**
	   * Property: ExcludedOrderPropertiesMap
	   * This property is the map that will be passed into the clone order manager
	   * when it is cloning the order prior to editing it. It ensures that
	   * Order properties which have been specified as excluded aren't copied
	   * to the new clone.
	   **/
	  protected Map mExcludedOrderPropertiesMap;

	  /**
	   * @return Gets the map version of the excluded order properties
	   **/
	  public Map getExcludedOrderPropertiesMap()
	  {
	    // Here we convert the excluded order properties to a map of item descriptor names
	    // and all the properties they specify as filtered out.
	    // This allows a single item descriptor name key to refer to multiple exceptions.
	    // Since a Properties object is limited to one value per key this is a way to 
	    // get around this limitation
	    if(mExcludedOrderPropertiesMap == null) {
	      // The map is built once, on the first call. If no Properties are set, the result is an
	      // empty map rather than null.
	      mExcludedOrderPropertiesMap = new HashMap();
	      if(mExcludedOrderProperties != null) {
	        Enumeration e = mExcludedOrderProperties.keys();
	        while(e.hasMoreElements()) {
	          String itemDescriptorName = (String)e.nextElement();
	          String propertyString = mExcludedOrderProperties.getProperty(itemDescriptorName);  
	          
	          // For example, "itemA=p1|p2" in the properties becomes itemA -> [p1, p2] in the map.
	          Collection c = parseString(propertyString);
	          mExcludedOrderPropertiesMap.put(itemDescriptorName,c);
	        }
	      }
	    }
	    return mExcludedOrderPropertiesMap;
	  } //-- getExcludedOrderPropertiesMap
	  
	  /**
	   * Parses the propertyString and returns a Collection of individual strings tokenized by '|'
	   **/
	  protected Collection parseString(String pString){
	    // StringTokenizer skips empty tokens, so "p1||p2|" gives [p1, p2] and "" gives an empty
	    // list. Tokens are not trimmed, so "p1| p2" keeps the leading space. A null input throws
	    // NullPointerException.
	    Collection c = new ArrayList();
	    StringTokenizer st = new StringTokenizer(pString,"|");
	    while(st.hasMoreTokens())
	      c.add(st.nextToken());
	    return c;
	  }

	  
	   
	  //------------------------------------
	  //-- PipelineProcessor Method
	  /**
	   * This method creates a clone of the order to be edited and places it in the pipeline
	   * @param pParam the pipeline parameters.
	   * @param pResult the pipeline result object.
	   * @exception Exception if there was an error.
	   * @return SUCCESS upon successful processor execution.
	   **/
	  public int runProcess (Object pParam, PipelineResult pResult)
	    throws Exception
	  {
	    // Retrieve the pipeline parameter map
	    HashMap paramDict = (HashMap) pParam;
	    // Retrieve the order to be edited.
	    Order order = (Order) paramDict.get("Order");

	    //-- We will now clone the entire order heirarchy before we start the edit process
	    CloneEditManager cloneEditManager = (CloneEditManager)paramDict.get("cloneEditManager");
	    // ProcInitializeCloneEditState and ProcValidateCloneOrder read the order stored under
	    // "cloneOrder", so this processor must run before them.
	    Order clonedOrder = cloneEditManager.cloneOrder(order,createCloningPropExceptionsMap(),getExcludedOrderPropertiesMap());
	    
	    //-- put the clone order in the pipeline so that it can be used by the subsequent pipeline processors.
	    paramDict.put("cloneOrder",clonedOrder);
	    
	    return SUCCESS;
	  }

}
