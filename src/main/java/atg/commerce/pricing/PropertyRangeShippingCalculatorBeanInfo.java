/*
 * Supplies JavaBeans introspection metadata for PropertyRangeShippingCalculator: its bean
 * descriptor, method descriptors and property descriptors for the useCatalogRef, propertyName and
 * orderManager accessors, and its event sets. Each public getter builds its descriptors lazily on
 * first call and caches them in a static field, so every instance of this class shares one set of
 * results. The generate methods first obtain the shared instance, which also loads the resource
 * bundle used for short descriptions. They then put this class's descriptors in a map and pass it
 * to the superclass merge helpers, whose result is stored. A descriptor whose accessor cannot be
 * resolved is reported on standard error and left out, while the remaining descriptors are still
 * built.
 */
package atg.commerce.pricing;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

//-------------------------------------------------------------------------
// beanInfo class definition
//-------------------------------------------------------------------------

public class PropertyRangeShippingCalculatorBeanInfo extends GeneratedBeanInfo
{
    //-------------------------------------
    /**  The beanInfo generator version tag. */
    public static String beanInfoGeneratorVersion = 
        "$Id$";

    //-------------------------------------
    /**  This class's beanInfo */
    static PropertyRangeShippingCalculatorBeanInfo mBeanInfo = null;

    //-------------------------------------
    /**  This beanInfo's beanDescriptor */
    static BeanDescriptor beanDescriptor = null;
    /**  This beanInfo's eventSetDescriptors */
    static EventSetDescriptor[] eventSetDescriptors = null;
    /**  This beanInfo's methodDescriptors */
    static MethodDescriptor[] methodDescriptors = null;
    /**  This beanInfo's propertyDescriptors */
    static PropertyDescriptor[] propertyDescriptors = null;

    //-------------------------------------
    /** The default resource bundle for this bean info. */
    static ResourceBundle mResourceBundle;

    /**
     * Loads the pricing resource bundle once and caches it in the static field. It is
     * synchronized, so concurrent first calls load the bundle only one time. The generate methods
     * read mResourceBundle directly, so this method must run before any of them calls getString.
     */
    private static synchronized ResourceBundle _initResourceBundle()
    {
	// On a later call the field is already set, so the cached bundle is returned. If the bundle
	// cannot be found, ResourceBundle.getBundle throws MissingResourceException and the field
	// stays null.
	if ( mResourceBundle == null )
	  mResourceBundle = ResourceBundle.getBundle( "atg.commerce.pricing.PricingBeanInfoResources" );
        return mResourceBundle;
    }

    //-------------------------------------
    /**
     * Loads the resource bundle and returns the shared beanInfo instance.
     */
    private PropertyRangeShippingCalculatorBeanInfo getPropertyRangeShippingCalculatorBeanInfo()
    {
        // This call comes first so that mResourceBundle is loaded before the calling generate
        // method reads a short description from it.
        _initResourceBundle();
        // The shared instance is created on the first call and returned on every later call. The
        // generate methods register and merge their descriptors against this instance.
        if ( mBeanInfo == null )
          mBeanInfo = new PropertyRangeShippingCalculatorBeanInfo();
        return mBeanInfo;
    }

    //-------------------------------------
    private void generateBeanDescriptorData()
    {
        // Create this bean developer-specified beanInfo.
        PropertyRangeShippingCalculatorBeanInfo mBeanInfo = getPropertyRangeShippingCalculatorBeanInfo();

        // The descriptor describes the calculator class that these descriptors cover, not this
        // BeanInfo class.
        beanDescriptor = 
          new BeanDescriptor( atg.commerce.pricing.PropertyRangeShippingCalculator.class );
        beanDescriptor.setExpert( false );
        beanDescriptor.setHidden( false );
        // This getString call is not inside a try block. A missing key therefore throws out of
        // getBeanDescriptor, and beanDescriptor has already been assigned at that point.
        beanDescriptor.setShortDescription( mResourceBundle.getString( "PropertyRangeShippingCalculator.shortDescription" ) );

        // These are named attribute values stored on the descriptor; featureComponentCategory is
        // set to an empty string.
        beanDescriptor.setValue( "functionalComponentCategory", "Pricing Calculators" );
        beanDescriptor.setValue( "featureComponentCategory", "" );

        // Bean developer specifications first.
        mBeanInfo.setBeanDescriptor( beanDescriptor );

        // Merge superclass beanInfo getBeanDescriptor values.
        mergeSuperclassAttributeBeanInfos( atg.commerce.pricing.PropertyRangeShippingCalculator.class, mBeanInfo );
    }

    //-------------------------------------
    private void generateEventSetDescriptorData()
    {
        // Create this bean developer-specified beanInfo.
        PropertyRangeShippingCalculatorBeanInfo mBeanInfo = getPropertyRangeShippingCalculatorBeanInfo();

        // Construct a map in which keys are eventset identifier and values are
        // the corresponding EventSetDescriptors.
        ConcurrentHashMap map = new ConcurrentHashMap();

        // Merge superclass beanInfo EventSet descriptors.
        eventSetDescriptors = mergeSuperclassEventSetBeanInfos( atg.commerce.pricing.PropertyRangeShippingCalculator.class, mBeanInfo, map );
    }

    //-------------------------------------
    private void generateMethodDescriptorData()
    {
        // Create this bean developer-specified beanInfo.
        PropertyRangeShippingCalculatorBeanInfo mBeanInfo = getPropertyRangeShippingCalculatorBeanInfo();

        // Construct a map in which keys are method signatures and values are
        // the corresponding MethodDescriptors.
        ConcurrentHashMap map = new ConcurrentHashMap();

        // Each method descriptor is built in its own try block, so a failure for one accessor does
        // not stop the others. A caught Throwable only prints a message and leaves that descriptor
        // out of the map.
        MethodDescriptor setUseCatalogRefMethodDescriptor;
        try {
          // The ParameterDescriptor array holds one entry per parameter, in the same order as the
          // type-name array passed to methodReferenceFor. Here the single entry is named after the
          // setter's argument.
          ParameterDescriptor parameterDescriptors[] = { 
            new ParameterDescriptor()
          };
          parameterDescriptors[0].setName( "pUseCatalogRef" );
          // Parameter types are given as type-name strings, with the primitive written as
          // "boolean". The return type is passed as null here, while the property descriptors pass
          // it explicitly.
          setUseCatalogRefMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setUseCatalogRef", new String[] { "boolean" }, null ),
                                              parameterDescriptors);
          setUseCatalogRefMethodDescriptor.setExpert( false );
          // Hidden marks this setter as one that builder tools should not show.
          setUseCatalogRefMethodDescriptor.setHidden( true );
          // The map is keyed by the resolved method's signature, so each accessor gets its own
          // entry and the superclass merge can match entries by signature.
          map.put( methodSignature( setUseCatalogRefMethodDescriptor.getMethod() ), setUseCatalogRefMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.setUseCatalogRef:" );
          thr.printStackTrace();
        }

        MethodDescriptor getUseCatalogRefMethodDescriptor;
        try {
          // A null parameter list selects the no-argument accessor. This boolean getter uses the
          // "is" prefix, not "get".
          getUseCatalogRefMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "isUseCatalogRef", null, null ));
          getUseCatalogRefMethodDescriptor.setExpert( false );
          getUseCatalogRefMethodDescriptor.setHidden( true );

          map.put( methodSignature( getUseCatalogRefMethodDescriptor.getMethod() ), getUseCatalogRefMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.isUseCatalogRef:" );
          thr.printStackTrace();
        }

        MethodDescriptor setPropertyNameMethodDescriptor;
        try {
          ParameterDescriptor parameterDescriptors[] = { 
            new ParameterDescriptor()
          };
          parameterDescriptors[0].setName( "pPropertyName" );
          setPropertyNameMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setPropertyName", new String[] { "java.lang.String" }, null ),
                                              parameterDescriptors);
          setPropertyNameMethodDescriptor.setExpert( false );
          setPropertyNameMethodDescriptor.setHidden( true );
          map.put( methodSignature( setPropertyNameMethodDescriptor.getMethod() ), setPropertyNameMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.setPropertyName:" );
          thr.printStackTrace();
        }

        MethodDescriptor getPropertyNameMethodDescriptor;
        try {
          // A no-argument getter is resolved by name alone.
          getPropertyNameMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "getPropertyName", null, null ));
          getPropertyNameMethodDescriptor.setExpert( false );
          // Of the six method descriptors built here, this is the only one left visible, and the
          // only one given a short description.
          getPropertyNameMethodDescriptor.setHidden( false );
          // This getString call sits inside the try block. A missing key therefore drops only this
          // method descriptor and prints an error to standard error.
          getPropertyNameMethodDescriptor.setShortDescription( mResourceBundle.getString( "PropertyRangeShippingCalculator.getPropertyName.shortDescription" ) );
          map.put( methodSignature( getPropertyNameMethodDescriptor.getMethod() ), getPropertyNameMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.getPropertyName:" );
          thr.printStackTrace();
        }

        MethodDescriptor setOrderManagerMethodDescriptor;
        try {
          ParameterDescriptor parameterDescriptors[] = { 
            new ParameterDescriptor()
          };
          parameterDescriptors[0].setName( "pOrderManager" );
          // A reference-type parameter is named by its fully qualified class name.
          setOrderManagerMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setOrderManager", new String[] { "atg.commerce.order.OrderManager" }, null ),
                                              parameterDescriptors);
          setOrderManagerMethodDescriptor.setExpert( false );
          setOrderManagerMethodDescriptor.setHidden( true );
          map.put( methodSignature( setOrderManagerMethodDescriptor.getMethod() ), setOrderManagerMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.setOrderManager:" );
          thr.printStackTrace();
        }

        MethodDescriptor getOrderManagerMethodDescriptor;
        try {
          getOrderManagerMethodDescriptor = new MethodDescriptor(methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "getOrderManager", null, null ));
          getOrderManagerMethodDescriptor.setExpert( false );
          getOrderManagerMethodDescriptor.setHidden( true );

          map.put( methodSignature( getOrderManagerMethodDescriptor.getMethod() ), getOrderManagerMethodDescriptor );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding method descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.getOrderManager:" );
          thr.printStackTrace();
        }


        // Merge superclass beanInfo MethodDescriptors.
        methodDescriptors = mergeSuperclassMethodBeanInfos( atg.commerce.pricing.PropertyRangeShippingCalculator.class, mBeanInfo, map );
    }

    //-------------------------------------
    private void generatePropertyDescriptorData()
    {
        // Create this bean developer-specified beanInfo.
        PropertyRangeShippingCalculatorBeanInfo mBeanInfo = getPropertyRangeShippingCalculatorBeanInfo();

        // Construct a map in which keys are propertyName(property.getName()) and values are
        // the corresponding PropertyDescriptors.
        ConcurrentHashMap map = new ConcurrentHashMap();

        // Each property descriptor also has its own try block, so a failing property is reported
        // and skipped while the rest are still built.
        PropertyDescriptor useCatalogRef_property;
        try {
          // The read and write methods are resolved with their return types given explicitly:
          // "boolean" for the getter and "void" for the setter.
          useCatalogRef_property = new PropertyDescriptor("useCatalogRef",
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "isUseCatalogRef", null, "boolean" ),
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setUseCatalogRef", new String[] { "boolean" }, "void"));
          // None of these properties fire change or veto events.
          useCatalogRef_property.setBound( false );
          useCatalogRef_property.setConstrained( false );
          // With a null editor class, tools fall back to the standard editor lookup for the
          // property type.
          useCatalogRef_property.setPropertyEditorClass( null );

          useCatalogRef_property.setExpert( false );
          useCatalogRef_property.setHidden( true );
          // Properties are keyed by name, so the superclass merge can combine each entry with a
          // property of the same name.
          map.put( useCatalogRef_property.getName(), useCatalogRef_property );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding property descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.useCatalogRef:" );
          thr.printStackTrace();
        }
        PropertyDescriptor propertyName_property;
        try {
          propertyName_property = new PropertyDescriptor("propertyName",
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "getPropertyName", null, "java.lang.String" ),
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setPropertyName", new String[] { "java.lang.String" }, "void"));
                propertyName_property.setBound( false );
          propertyName_property.setConstrained( false );
          propertyName_property.setPropertyEditorClass( null );

          propertyName_property.setExpert( false );
          // Of the three properties, only propertyName is visible and described. useCatalogRef and
          // orderManager are hidden.
          propertyName_property.setHidden( false );
          propertyName_property.setShortDescription( mResourceBundle.getString( "PropertyRangeShippingCalculator.propertyName.shortDescription" ) );
          map.put( propertyName_property.getName(), propertyName_property );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding property descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.propertyName:" );
          thr.printStackTrace();
        }
        PropertyDescriptor orderManager_property;
        try {
          orderManager_property = new PropertyDescriptor("orderManager",
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "getOrderManager", null, "atg.commerce.order.OrderManager" ),
                             methodReferenceFor( atg.commerce.pricing.PropertyRangeShippingCalculator.class, "setOrderManager", new String[] { "atg.commerce.order.OrderManager" }, "void"));
              orderManager_property.setBound( false );
          orderManager_property.setConstrained( false );
          orderManager_property.setPropertyEditorClass( null );

          orderManager_property.setExpert( false );
          // The orderManager property is hidden, matching its hidden getter and setter method
          // descriptors.
          orderManager_property.setHidden( true );
          map.put( orderManager_property.getName(), orderManager_property );
        } catch ( Throwable thr ) {
          System.err.println( "Error adding property descriptor atg.commerce.pricing.PropertyRangeShippingCalculator.orderManager:" );
          thr.printStackTrace();
        }


        // Merge superclass beanInfo PropertyDescriptors.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos( atg.commerce.pricing.PropertyRangeShippingCalculator.class, mBeanInfo, map );
    }


    //-------------------------------------
    /**
     * This method handles all BeanInfo BeanDescriptor access behavior.
     *
     * @return		a BeanDescriptor value
     */
    public BeanDescriptor getBeanDescriptor()
    {
        // The first call from any instance builds the descriptor; later calls return the cached
        // static value.
        if ( beanDescriptor == null )
            generateBeanDescriptorData();
        return beanDescriptor;
    }

    public void setBeanDescriptor( BeanDescriptor beanDescriptor )
    {
        // This assignment writes the static field, so it changes the descriptor for every
        // instance. Passing null makes the next getBeanDescriptor call build it again.
        this.beanDescriptor = beanDescriptor;
    }


    //-------------------------------------
    /**
     * This method handles all BeanInfo EventSetDescriptor access behavior.
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        // This class declares no event sets of its own, so the map is empty and the result comes
        // entirely from the superclass merge.
        if ( eventSetDescriptors == null )
            generateEventSetDescriptorData();
        return eventSetDescriptors;
    }

    public void setEventSetDescriptors( EventSetDescriptor[] eventSetDescriptors )
    {
        // Replaces the shared event set array for all instances; a null value causes the next get
        // to regenerate it.
        this.eventSetDescriptors = eventSetDescriptors;
    }


    //-------------------------------------
    /**
     * This method handles all BeanInfo MethodDescriptor access behavior.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        // Built on the first call from the five accessor descriptors together with the merged
        // superclass methods.
        if ( methodDescriptors == null )
            generateMethodDescriptorData();
        return methodDescriptors;
    }

    public void setMethodDescriptors( MethodDescriptor[] methodDescriptors )
    {
        // Writes the shared static array, so every instance sees the new method descriptors.
        this.methodDescriptors = methodDescriptors;
    }


    //-------------------------------------
    /**
     * This method handles all BeanInfo PropertyDescriptor access behavior.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Built on the first call from the three property descriptors merged with the superclass
        // properties. A property whose accessors could not be resolved is absent from the result.
        if ( propertyDescriptors == null )
            generatePropertyDescriptorData();
        return propertyDescriptors;
    }

    public void setPropertyDescriptors( PropertyDescriptor[] propertyDescriptors )
    {
        // Writes the shared static array. Setting it to null makes the next getPropertyDescriptors
        // call rebuild it.
        this.propertyDescriptors = propertyDescriptors;
    }


}
