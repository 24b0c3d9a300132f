/*
 * Describes the ItemRemovedFromOrder class to JavaBeans introspection: its bean descriptor, event
 * sets, methods and properties, with display names and short descriptions read from the
 * OrderBeanInfoResources bundle. Each public getter checks a static cache field and, when that
 * field is null, runs the matching generate method. That method builds the descriptors for this
 * class and passes them, with ItemRemovedFromOrder.class, to an inherited mergeSuperclass helper,
 * and the helper's result fills the cache. Because the cache, the bundle and the shared instance
 * are static, every instance sees the same arrays, and a setter call on one changes them for all.
 */
package atg.commerce.order;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public class ItemRemovedFromOrderBeanInfo extends GeneratedBeanInfo
{
    /**
     * Public, static and not final, so any code can reassign it; nothing in this class reads it.
     */
    public static String beanInfoGeneratorVersion = "$Id$";
    /**
     * Single shared instance that the generate methods hand to setBeanDescriptor and to the merge
     * helpers; it stays null until getItemRemovedFromOrderBeanInfo first runs.
     */
    static ItemRemovedFromOrderBeanInfo mBeanInfo = null;

    /**
     * Cache for the four introspection results, where null means not built yet. Being static, a
     * value built or set through any instance is what every instance returns.
     */
    static BeanDescriptor beanDescriptor = null;
    static EventSetDescriptor [] eventSetDescriptors = null;
    static MethodDescriptor [] methodDescriptors = null;
    static PropertyDescriptor [] propertyDescriptors = null;

     /**
      * Every getString call in the generate methods reads this field directly. Until
      * getItemRemovedFromOrderBeanInfo has loaded it, it is null and those calls would throw
      * NullPointerException.
      */
     static ResourceBundle mResourceBundle = null;

    /**
     * Loads the bundle on the first call and returns the same object afterwards; synchronized so
     * the null check and the assignment happen as one step. ResourceBundle.getBundle throws
     * MissingResourceException when no bundle with that base name is found, and the field then
     * stays null.
     */
    private static synchronized ResourceBundle _initResourceBundle () { if (mResourceBundle == null) { mResourceBundle = ResourceBundle.getBundle ("atg.commerce.order.OrderBeanInfoResources"); } return mResourceBundle; }

    /**
     * Each generate method calls this before touching mResourceBundle. Besides returning the
     * shared instance, it is the step that loads the bundle, so dropping the call would leave the
     * later getString calls reading a null field.
     */
    private ItemRemovedFromOrderBeanInfo getItemRemovedFromOrderBeanInfo ()
    {
        _initResourceBundle ();
        if (mBeanInfo == null) mBeanInfo =  new ItemRemovedFromOrderBeanInfo ();
        return mBeanInfo;
    }

    /**
     * Builds the class-level descriptor, neither expert nor hidden, with bundle text for its
     * display name and description. It stores the descriptor through setBeanDescriptor, then
     * passes the class and the shared instance to mergeSuperclassAttributeBeanInfos. There is no
     * catch here, so a missing bundle key throws MissingResourceException out of
     * getBeanDescriptor.
     */
    private void generateBeanDescriptorData()
    {
        ItemRemovedFromOrderBeanInfo mBI = getItemRemovedFromOrderBeanInfo ();
        BeanDescriptor beanDesc = new BeanDescriptor( ItemRemovedFromOrder.class );
        beanDesc.setExpert( false );
        beanDesc.setHidden( false );
        beanDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.displayName" ) );
        beanDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.shortDescription" ) );
        // setBeanDescriptor writes the static field, which is what getBeanDescriptor returns. This
        // runs before the merge call, so the descriptor is already set on mBI when mBI is handed
        // over.
        mBI.setBeanDescriptor( beanDesc );

        mergeSuperclassAttributeBeanInfos( ItemRemovedFromOrder.class, mBI );
    } 

    /**
     * Declares no event sets of its own. The map given to mergeSuperclassEventSetBeanInfos stays
     * empty, so the cached array is whatever that helper returns for the class.
     */
    private void generateEventSetDescriptorData()
    {
        ItemRemovedFromOrderBeanInfo mBI = getItemRemovedFromOrderBeanInfo ();

        ConcurrentHashMap evntSetHash = new ConcurrentHashMap();

        eventSetDescriptors = mergeSuperclassEventSetBeanInfos( ItemRemovedFromOrder.class, mBI, evntSetHash );
    } 

    /**
     * Builds one MethodDescriptor for each accessor and one for toString. Each is built in its own
     * try block, so a failure in one prints to standard error and drops only that entry while the
     * rest are still added. Entries are keyed by methodSignature of the reflected method, so a
     * second descriptor for the same method would replace the first. The filled map goes to
     * mergeSuperclassMethodBeanInfos, and its result becomes the cached array.
     */
    private void generateMethodDescriptorData()
    {
        ItemRemovedFromOrderBeanInfo mBI = getItemRemovedFromOrderBeanInfo ();

        ConcurrentHashMap methodHash = new ConcurrentHashMap();

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            // Each setter descriptor carries a one-element ParameterDescriptor array for its
            // single argument; only the argument's name is set on it.
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pOrder");
            // methodReferenceFor receives the class, the method name and the parameter type names
            // as strings, here one atg.commerce.order.Order. The last argument is null in every
            // method block, while the property blocks pass a return type name in that slot.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setOrder",
                new String[] 
                { "atg.commerce.order.Order",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            // Setters are marked hidden and get no bundle text, while each matching getter below
            // is visible and gets a display name and description.
            methodDesc.setHidden( true );

            // Reached only when every step above succeeded. Any Throwable earlier skips this put,
            // so the map simply lacks this method.
            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            // Catching Throwable also traps Errors, not just exceptions, so no single descriptor's
            // failure leaves this method; the failure shows only on standard error.
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setOrder:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            // The getter takes no arguments, so null is passed for the parameter types and no
            // ParameterDescriptor array is attached.
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getOrder",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            // Bundle keys follow ItemRemovedFromOrder.<method>.displayName and .shortDescription.
            // A key missing from the bundle makes getString throw MissingResourceException, which
            // the catch turns into a dropped getter descriptor.
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getOrder.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getOrder.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getOrder:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pCatalogRef");
            // The parameter type is java.lang.Object, the same name used for the catalogRef
            // getter's return type in generatePropertyDescriptorData.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setCatalogRef",
                new String[] 
                { "java.lang.Object",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setCatalogRef:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getCatalogRef",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            // Keys here use the getter name getCatalogRef, while the property block for catalogRef
            // uses ItemRemovedFromOrder.catalogRef; the two descriptors need separate bundle
            // entries.
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getCatalogRef.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getCatalogRef.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getCatalogRef:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pProduct");
            // Like catalogRef, product takes java.lang.Object rather than a narrower type name.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setProduct",
                new String[] 
                { "java.lang.Object",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setProduct:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getProduct",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getProduct.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getProduct.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getProduct:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pCommerceItem");
            // The parameter type is the CommerceItem type in this same package, named in full.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setCommerceItem",
                new String[] 
                { "atg.commerce.order.CommerceItem",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setCommerceItem:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getCommerceItem",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getCommerceItem.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getCommerceItem.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getCommerceItem:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pQuantity");
            // Primitive parameters are named by their keywords, long here and double and boolean
            // below, not by wrapper names such as java.lang.Long.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setQuantity",
                new String[] 
                { "long",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setQuantity:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getQuantity",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getQuantity.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getQuantity.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getQuantity:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            paramDescs[0].setName ( "pAmount");
            // The double name must agree with the return type given for getAmount in the amount
            // property block, or that property is dropped.
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setAmount",
                new String[] 
                { "double",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setAmount:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getAmount",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getAmount.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getAmount.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getAmount:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            ParameterDescriptor paramDescs[] = null;
            paramDescs = new ParameterDescriptor[1];
            paramDescs[0] = new ParameterDescriptor();
            // The boolean setter pairs with a getter named with get rather than is. Because both
            // method blocks name their methods explicitly, that prefix makes no difference here.
            paramDescs[0].setName ( "pGiftWithPurchase");
            methodDesc = new MethodDescriptor 
            ( methodReferenceFor 
              ( ItemRemovedFromOrder.class,
                "setGiftWithPurchase",
                new String[] 
                { "boolean",
                },
                null ),
              paramDescs);
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.setGiftWithPurchase:");
            t.printStackTrace();
        }

        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getGiftWithPurchase",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getGiftWithPurchase.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getGiftWithPurchase.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getGiftWithPurchase:");
            t.printStackTrace();
        }

        // getType has no setter block, so unlike the other getters it has no hidden partner; the
        // type property below is read-only to match.
        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "getType",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( false );
            methodDesc.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.getType.displayName" ) );
            methodDesc.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.getType.shortDescription" ) );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.getType:");
            t.printStackTrace();
        }

        // toString is listed but hidden and gets no bundle text, so it stays in the set while
        // tools that honor the hidden flag do not show it.
        try {
            MethodDescriptor methodDesc = null;
            methodDesc = new MethodDescriptor
            (methodReferenceFor
             ( ItemRemovedFromOrder.class,
               "toString",
               null,
               null));
            methodDesc.setExpert( false );
            methodDesc.setHidden( true );

            methodHash.put( methodSignature( methodDesc.getMethod() ), methodDesc );
        } catch(Throwable t) {
            System.err.println("Error adding method descriptor atg.commerce.order.ItemRemovedFromOrder.toString:");
            t.printStackTrace();
        }

        // The merge runs even if every block above failed, in which case the helper receives an
        // empty map.
        methodDescriptors = mergeSuperclassMethodBeanInfos
        ( ItemRemovedFromOrder.class,
          mBI, methodHash );
    } 

    /**
     * Builds one PropertyDescriptor for each property from explicit getter and setter references,
     * each in its own try block, and keys them by property name. The blocks follow no name order,
     * and ConcurrentHashMap keeps no insertion order anyway. The map goes to
     * mergeSuperclassPropertyBeanInfos, and its result becomes the cached array.
     */
    private void generatePropertyDescriptorData()
    {
        ItemRemovedFromOrderBeanInfo mBI = getItemRemovedFromOrderBeanInfo ();

        ConcurrentHashMap propHash = new ConcurrentHashMap ();

        try {
            // The PropertyDescriptor constructor checks that the getter's return type matches the
            // setter's parameter type and throws IntrospectionException when they differ. A
            // mismatch therefore drops the property through the catch below. Here Order is both
            // the return type and the parameter type.
            PropertyDescriptor property =
            new PropertyDescriptor("order",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getOrder", null, "atg.commerce.order.Order"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setOrder", new String[] { "atg.commerce.order.Order" }, "void") );
            // Marked neither bound nor constrained, so tools should not expect change events for
            // it. With a null editor class, no specific editor is tied to the property.
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.order.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.order.shortDescription" ) );

            // Keyed by the name given to the constructor, here order. A second descriptor with the
            // same name would replace this one in the map.
            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            // As with the methods, a failure only prints to standard error, and the property is
            // missing from the merged result.
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.order:");
            t.printStackTrace();
        }

        try {
            // The getter's return type and the setter's parameter type are both boolean; declaring
            // one as java.lang.Boolean would trip the constructor's type check.
            PropertyDescriptor property =
            new PropertyDescriptor("giftWithPurchase",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getGiftWithPurchase", null, "boolean"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setGiftWithPurchase", new String[] { "boolean" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.giftWithPurchase.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.giftWithPurchase.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.giftWithPurchase:");
            t.printStackTrace();
        }

        try {
            PropertyDescriptor property =
            new PropertyDescriptor("commerceItem",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getCommerceItem", null, "atg.commerce.order.CommerceItem"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setCommerceItem", new String[] { "atg.commerce.order.CommerceItem" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.commerceItem.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.commerceItem.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.commerceItem:");
            t.printStackTrace();
        }

        try {
            // amount is read and written as double. A mismatch with the double named in its method
            // blocks would still let the method descriptors exist while this property is dropped.
            PropertyDescriptor property =
            new PropertyDescriptor("amount",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getAmount", null, "double"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setAmount", new String[] { "double" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.amount.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.amount.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.amount:");
            t.printStackTrace();
        }

        try {
            PropertyDescriptor property =
            new PropertyDescriptor("catalogRef",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getCatalogRef", null, "java.lang.Object"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setCatalogRef", new String[] { "java.lang.Object" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.catalogRef.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.catalogRef.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.catalogRef:");
            t.printStackTrace();
        }

        try {
            // A null write method makes type a read-only property. Its getter is declared to
            // return java.lang.String.
            PropertyDescriptor property =
            new PropertyDescriptor("type",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getType", null, "java.lang.String"),
                                           null );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.type.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.type.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.type:");
            t.printStackTrace();
        }

        try {
            // product and catalogRef are both declared as java.lang.Object on both sides, so the
            // constructor's type check compares Object with Object.
            PropertyDescriptor property =
            new PropertyDescriptor("product",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getProduct", null, "java.lang.Object"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setProduct", new String[] { "java.lang.Object" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.product.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.product.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.product:");
            t.printStackTrace();
        }

        try {
            // quantity uses long on both sides, matching setQuantity's long parameter in
            // generateMethodDescriptorData.
            PropertyDescriptor property =
            new PropertyDescriptor("quantity",
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "getQuantity", null, "long"),
                                       methodReferenceFor( ItemRemovedFromOrder.class,
                                       "setQuantity", new String[] { "long" }, "void") );
            property.setBound( false );
            property.setConstrained( false );
            property.setPropertyEditorClass( null );
            property.setExpert( false );
            property.setHidden( false );
            property.setDisplayName ( mResourceBundle.getString ( "ItemRemovedFromOrder.quantity.displayName" ) );
            property.setShortDescription ( mResourceBundle.getString ( "ItemRemovedFromOrder.quantity.shortDescription" ) );

            propHash.put( property.getName(), property );
        } catch ( Throwable t ) {
            System.err.println("Error adding property descriptor atg.commerce.order.ItemRemovedFromOrder.quantity:");
            t.printStackTrace();
        }

        // Called whether or not any property block succeeded; the helper may receive an empty map.
        propertyDescriptors = mergeSuperclassPropertyBeanInfos
        ( ItemRemovedFromOrder.class, mBI, propHash );
    }

    /**
     * Builds on the first call and returns the cached descriptor afterwards; the inner braces form
     * a plain block with no effect. generateBeanDescriptorData stores its result through
     * setBeanDescriptor, so after a successful build the field is non-null and later calls skip
     * the work.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        if(beanDescriptor == null) 
        {
             {
                generateBeanDescriptorData();
             }
        }

        return beanDescriptor; 

    }

    /**
     * This is also the route generateBeanDescriptorData uses to fill the cache. Passing null makes
     * the next getBeanDescriptor call rebuild the descriptor.
     */
    public void setBeanDescriptor( BeanDescriptor newBeanDesc )
    {
        beanDescriptor = newBeanDesc; 
    }

    /**
     * Follows the same pattern through generateEventSetDescriptorData. If the merge helper returns
     * null, the field stays null and every call repeats the build.
     */
    public EventSetDescriptor[] getEventSetDescriptors() 
    {
        if(eventSetDescriptors == null) 
        {
             {
                generateEventSetDescriptorData();
             }
        }

        return eventSetDescriptors; 
    }

    /**
     * Replaces the static cache for every instance; null forces a rebuild on the next
     * getEventSetDescriptors call.
     */
    public void setEventSetDescriptors( EventSetDescriptor[] newESDs )
    {
        eventSetDescriptors = newESDs;
    }

    /**
     * Builds the method descriptors on first use. Any later rebuild, after the field has been set
     * to null, starts a fresh map and re-resolves every method instead of reusing earlier
     * descriptors.
     */
    public MethodDescriptor[] getMethodDescriptors() 
    {
        if(methodDescriptors == null) 
        {
             {
                generateMethodDescriptorData();
             }
        }

        return methodDescriptors; 

    }

    /**
     * Shared by all instances; a null argument makes getMethodDescriptors run
     * generateMethodDescriptorData again.
     */
    public void setMethodDescriptors( MethodDescriptor[] newMDs )
    {
        methodDescriptors = newMDs;
    }

    /**
     * Builds on first use through generatePropertyDescriptorData; a property dropped by a failing
     * block stays absent from the cached array until the cache is cleared and rebuilt.
     */
    public PropertyDescriptor[] getPropertyDescriptors() 
    {
        if(propertyDescriptors == null) 
        {
             {
                generatePropertyDescriptorData();
             }
        }

        return propertyDescriptors; 

    }

    /**
     * Replaces the static property cache; null forces getPropertyDescriptors to rebuild all
     * property descriptors on its next call.
     */
    public void setPropertyDescriptors( PropertyDescriptor[] newPDs )
    {
        propertyDescriptors = newPDs;

    }
}
