package atg.ui.commerce.scenario;

import atg.beans.DynamicBeanDescriptor;
import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.beans.DynamicPropertyDescriptor;
import atg.beans.SerializableFeatureDescriptor;
import atg.core.util.StringUtils;
import atg.process.configuration.EventDescriptor;
import atg.process.configuration.ProcessManagerConfiguration;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.commerce.pricing.PricingExpressionContext;
import atg.ui.process.expression.ProcessExpressionContext;
import atg.ui.process.expression.ProcessExpressionContextExtension;
import atg.ui.process.rmi.ProcessClient;

import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * This class implements a context extension for commerce scenario grammar.
 * It contains the logic for extending the root object in commerce scenario expressions with 
 * a list of default additional root objects that the implementation adds to the context that 
 * are scoped to an event's payload.
 */
public class CommerceContextExtension implements ProcessExpressionContextExtension {
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceContextExtension.java#2 $$Change: 890057 $";

  //------------------------------------------
  // Fields
  
  PricingExpressionContext mPricingContext;
  ProcessClient mProcessClient;
  CommerceClient mCommerceClient;
  
  /**
   * Sets up the context for this extension
   *
   * @param pCtx the base context
   */
  public void setContext(ProcessExpressionContext pCtx) {
    // This must run before modifyEventBeanInfo, which reads all three fields. The commerce client
    // is looked up by the tool name "commerceClient".
    mPricingContext = new PricingExpressionContext(pCtx.getProjectModel());
    mProcessClient = pCtx.getProcessClient();
    mCommerceClient = (CommerceClient)pCtx.getProjectModel().getTool("commerceClient");
  }
  
  /**
   * Keys are message bean class names, and values map event property names to pricing context
   * property names. While the map is empty it is loaded from the commerce client on first use.
   */
  private Map<String, Map<String, String>> mEventPropertyMap = new HashMap<String, Map<String, String>>();
  
  /**
   * Gets the value of the event property mapping.
   *
   * @return a map with the fully-qualified event class name as the key
   * and a map of event property names to pricing context property names as the value
   */
  public Map<String, Map<String, String>> getEventPropertyMap() {
    return mEventPropertyMap;
  }

  /**
   * Sets the value of the event property mapping
   *
   * @param pEventPropertyMap - a hash map of property configurations
   * indexed by event class name.
   */
  public void setEventPropertyMap(Map<String, Map<String, String>> pEventPropertyMap) {
    mEventPropertyMap = pEventPropertyMap;
  }

  /**
   * Modifies an event bean info to add extra properties bean info. 
   *
   * @param pInfo - {@link DynamicBeanInfo} for the previous event
   * @param pEventName the JMS type
   * @return a dynamic bean info
   */
  public DynamicBeanInfo modifyEventBeanInfo(DynamicBeanInfo pInfo, 
                                             String pEventName)
  {
    // With no process client or no process manager configuration, the event bean info is returned
    // unchanged.
    if (mProcessClient == null) {
      return pInfo;
    }
      
    ProcessManagerConfiguration conf = mProcessClient.getProcessManagerConfiguration();
    if (conf == null) {
      return pInfo;
    }
    
    // mCommerceClient is set in the same setContext call as mProcessClient. If the loaded map is
    // still empty, no event is extended and the next call tries to load it again.
    if (mEventPropertyMap.isEmpty()) {
      mEventPropertyMap = mCommerceClient.getCommerceContextExtensionConfiguration();
      if (mEventPropertyMap.isEmpty()) {
        return pInfo;
      }
    }
    
    // The first descriptor whose JMS type equals pEventName supplies the class name. Every
    // descriptor reached must have a JMS type. If none matches, eventClass stays null and is used
    // as the lookup key.
    EventDescriptor[] eventsDescriptors = conf.getEventRegistry().getEvents();
    
    String eventClass = null;
    for (EventDescriptor descriptor : eventsDescriptors) {
      String name = descriptor.getJMSType();
      if (name.equals(pEventName)) {
        eventClass = descriptor.getMessageBeanClassName();
        break;
      }
    }
    
    Map<String, String> propertiesMap = mEventPropertyMap.get(eventClass);
    if (propertiesMap == null) {
      return pInfo;
    }
      
    // The copy lets single descriptors be replaced without changing pInfo.
    MutableDynamicBeanInfo beanInfo = new MutableDynamicBeanInfo(pInfo);
    
    // An index is used because setPropertyDescriptor replaces by position. The positions are those
    // of the copy's array, which need not follow pInfo's order.
    DynamicPropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
    for (int i = 0; i < descriptors.length; i++) {
      DynamicPropertyDescriptor descriptor = descriptors[i];
      
      String name = descriptor.getName();
      // Lookups use the descriptor's name exactly as reported, so mapping keys are case-sensitive.
      String property = propertiesMap.get(name);
      if (property != null) {
        try {
          DynamicBeanInfo propertyBeanInfo = null;
          propertyBeanInfo = mPricingContext.getBeanInfo(property);
          
          // A property keeps its original descriptor when the pricing context has no bean info for
          // it, or when introspection or a security check fails. Errors are printed and the loop
          // goes on.
          if (propertyBeanInfo != null) {
            beanInfo.setPropertyDescriptor(i, new BeanPropertyDescriptor(descriptor, propertyBeanInfo));
          }
        }
        catch (IntrospectionException e) {
          e.printStackTrace();
        }
        catch (atg.security.SecurityException e) {
          e.printStackTrace();
        }
      }
    }
    
    // The copy is returned even when no descriptor was replaced.
    return beanInfo;
  }
  
 /**
  * This class wraps a {@link DynamicPropertyDescriptor} and includes the
  * {@link DynamicBeanInfo} for the property bean
  */
  static class BeanPropertyDescriptor extends DynamicPropertyDescriptor {
    
    /**
     * The bean info for the property bean
     */
    DynamicBeanInfo mPropertyBeanInfo;
    
    /**
     * Constructs a descriptor with a base property descriptor and 
     * the bean info for the property bean.   Uses the base descriptor's
     * information for most of the properties of this object, and 
     * stores the property bean info.
     *
     * @param pBaseDescriptor The base property descriptor from 
     * which to copy vital information.
     *
     * @param pPropertyBeanInfo The bean info for the property bean.
     */
    BeanPropertyDescriptor(DynamicPropertyDescriptor pBaseDescriptor, 
                            DynamicBeanInfo pPropertyBeanInfo)
    {
      // The base descriptor's name, type and other settings carry over, and the pricing bean info
      // is stored alongside them.
      super(pBaseDescriptor);
      mPropertyBeanInfo = pPropertyBeanInfo;
    }

    /**
     * Gets the bean info for the property bean
     *
     * @return the bean info for the property bean
     */
    public DynamicBeanInfo getPropertyBeanInfo() {
      return mPropertyBeanInfo;
    }
  }
    
  /**
   * A copy of a bean info whose property descriptors can be replaced by index. The name table is
   * keyed by lowercase name.
   */
  private class MutableDynamicBeanInfo implements DynamicBeanInfo {
    //------------------------------------------
    // Fields

    /**
     * Contains property descriptors
     */
    Hashtable mPropertyDescriptorTable;

    /**
     * Array of property names, initialized from the property descriptors
     */
    String[] mPropertyNames;

    /**
     * Bean descriptor initialized with one from the base {@link DynamicBeanInfo}
     */ 
    DynamicBeanDescriptor mBeanDescriptor;

    /**
     * Array of {@link DynamicPropertyDescriptor}s
     */
    DynamicPropertyDescriptor[] mPropertyDescriptors;
    
    //------------------------------------------
    // Constructors
    /**
     * Constructs a new mutable dynamic bean info using a base bean
     *
     * @param pBeanInfo The {@link DynamicBeanInfo} to wrap
     */
    public MutableDynamicBeanInfo(DynamicBeanInfo pBeanInfo) {
      // The defaults mean a base with no properties yields empty arrays, not null ones.
      mBeanDescriptor = new DynamicBeanDescriptor();
      mPropertyDescriptorTable = new Hashtable();
      mPropertyNames = new String[0];
      mPropertyDescriptors = new DynamicPropertyDescriptor[0];
      
      // Only the base descriptor's settings and attributes are copied, into a fresh descriptor.
      if (pBeanInfo.getBeanDescriptor() != null) {
        copyFeatureDescriptor(pBeanInfo.getBeanDescriptor());
      }
      
      DynamicPropertyDescriptor[] properties = pBeanInfo.getPropertyDescriptors();
      if (properties != null) {
        int numProperties = properties.length;
        for (int i = 0; i < numProperties; i++) {
          // Names that differ only in case share one key, so the later descriptor replaces the
          // earlier one.
          mPropertyDescriptorTable.put(StringUtils.toLowerCase(properties[i].getName()), properties[i]);
        }
      }
      // The arrays follow the Hashtable's enumeration order, not the base order. Names and
      // descriptors share each index. An empty table returns early with the zero-length arrays.
      Enumeration e = mPropertyDescriptorTable.elements();
      if (!e.hasMoreElements())
        return;
      Vector descriptorNames = new Vector();
      Vector descriptors = new Vector();
      while(e.hasMoreElements()) {
        DynamicPropertyDescriptor property = (DynamicPropertyDescriptor)e.nextElement();
        descriptors.addElement(property);
        descriptorNames.addElement(property.getName());
      }
      // Both vectors are filled in the same loop, so the two sizes are always equal.
      int nameSize = descriptorNames.size();
      int size = descriptors.size();
      String[] nameArray = new String[nameSize];
      DynamicPropertyDescriptor[] descriptorArray = new DynamicPropertyDescriptor[size];
      descriptorNames.copyInto(nameArray);
      descriptors.copyInto(descriptorArray);
      mPropertyNames = nameArray;
      mPropertyDescriptors = descriptorArray;
    }     
    
    //------------------------------------------
    // Methods
    /** 
     * Gets a bean descriptor that has been modified with information
     * from the bean info supplied on the constructor
     *
     * @return the bean descriptor information
     */
    public DynamicBeanDescriptor getBeanDescriptor() {
      return (mBeanDescriptor);
    }
    
    /** 
     * Gets an array of property descriptors.
     *
     * @return the property descriptors
     * @see DynamicBeanInfo#getPropertyDescriptors
     */
    public DynamicPropertyDescriptor[] getPropertyDescriptors() {
      return mPropertyDescriptors;
    }

    /** 
     * Determines whether the bean has a property descriptor with the 
     * specified name by looking in the table created from information 
     * in its property descriptors
     *
     * @param pPropertyName the name of the property
     * @return <code>true</code> if the property exists, <code>false</code>
     *  otherwise
     * @see DynamicBeanInfo#hasProperty
     */
    public boolean hasProperty(String pPropertyName) {
      if (pPropertyName == null)
        return false;
      if (mPropertyDescriptorTable != null && getPropertyDescriptor(pPropertyName) != null)
        return true;
      return false;
    }
    
    /**
     * Gets an array of property names, essentially unchanged from the base
     *
     * @return an array of property names
     */
    public String[] getPropertyNames() {
      return mPropertyNames;
    }
    
    /**
     * Gets a property descriptor by name
     *
     * @param pPropertyName the name of the property
     * @return the property descriptor, if it exists
     */
    public DynamicPropertyDescriptor getPropertyDescriptor(String pPropertyName) {
      if (pPropertyName == null) {
        return null;
      }
      // The exact name is tried first, then its lowercase form. A hit on the lowercase key is
      // stored under the exact name, so "Order" adds an alias for the "order" entry. This changes
      // the table only, never the arrays.
      DynamicPropertyDescriptor pd = (DynamicPropertyDescriptor)mPropertyDescriptorTable.get(pPropertyName);
      if (pd == null) {
        pd = (DynamicPropertyDescriptor)mPropertyDescriptorTable.get(StringUtils.toLowerCase(pPropertyName));
        if (pd != null) {
          mPropertyDescriptorTable.put(pPropertyName, pd);
        }
      }
      return (pd);
    }
    
    /**
     * Returns <code>true</code> if the given object is an instance of this bean,
     * that is, if its bean info is this one. Does not test the class.
     *
     * @param pObj the object to test
     * @return <code>true</code> if the object is an instance
     * @see DynamicBeanInfo#isInstance
     */
    public boolean isInstance(Object pObj) {
      try
      {
        DynamicBeanInfo beanInfo = DynamicBeans.getBeanInfo(pObj);
        // The result is true only if DynamicBeans returns this very instance for pObj. An
        // introspection failure counts as not an instance.
        if(beanInfo != this)
          return false;
        else
          return true;
      }
      catch(IntrospectionException exc)
      {
        return false;
      }
    }

    /**
     * Simple check to see if the passed bean info is the same as this one 
     *
     * @param pDynamicBeanInfo the bean info to compare to this one
     * @return <code>true</code> if the bean infos are equal
     * @see DynamicBeanInfo#areInstances
     */
    public boolean areInstances(DynamicBeanInfo pDynamicBeanInfo) {
      // Identity, not equality: an equal but distinct bean info gives false.
      return pDynamicBeanInfo == this;
    }
    
    /** 
     * Sets a specific property at a specified index to a new descriptor
     *
     * @param pIndex the zero-based index of the property to change
     * @param pDescriptor the new values for this property descriptor
     */
    public void setPropertyDescriptor(int pIndex, DynamicPropertyDescriptor pDescriptor) {
      // pIndex must be within the arrays built in the constructor; name lookups see the new
      // descriptor too.
      DynamicPropertyDescriptor oldDescriptor = mPropertyDescriptors[pIndex];
      mPropertyDescriptors[pIndex] = pDescriptor;
      mPropertyNames[pIndex] = pDescriptor.getName();
      Enumeration keys = mPropertyDescriptorTable.keys();
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        if (mPropertyDescriptorTable.get(key) == oldDescriptor) {
          mPropertyDescriptorTable.put(key, pDescriptor);
        }
      }
      mPropertyDescriptorTable.put(StringUtils.toLowerCase(pDescriptor.getName()), pDescriptor);
      mPropertyDescriptorTable.put(pDescriptor.getName(), pDescriptor);
    }
    
    /**
     * Copies descriptor information from another instance 
     *
     * @param pDesc the descriptor to copy
     */
    protected void copyFeatureDescriptor(FeatureDescriptor pDesc) {
      mBeanDescriptor.setExpert(pDesc.isExpert());
      mBeanDescriptor.setHidden(pDesc.isHidden());
      mBeanDescriptor.setPreferred(pDesc.isPreferred());
      mBeanDescriptor.setShortDescription(pDesc.getShortDescription());
      // Resource keys exist only on SerializableFeatureDescriptor; other descriptors copy just the
      // plain text.
      if (pDesc instanceof SerializableFeatureDescriptor) 
		    mBeanDescriptor.setShortDescriptionResource(((SerializableFeatureDescriptor)pDesc).getShortDescriptionResource());
      mBeanDescriptor.setName(pDesc.getName());
      mBeanDescriptor.setDisplayName(pDesc.getDisplayName());
      if (pDesc instanceof SerializableFeatureDescriptor) 
        mBeanDescriptor.setDisplayNameResource(((SerializableFeatureDescriptor)pDesc).getDisplayNameResource());
      // Every named attribute value is copied by reference under the same key.
      Enumeration e = pDesc.attributeNames();
      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        mBeanDescriptor.setValue(key, pDesc.getValue(key));
      }
    }
  }
}
