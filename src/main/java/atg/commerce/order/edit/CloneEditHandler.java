package atg.commerce.order.edit;

import atg.adapter.gsa.GSAItem;
import atg.adapter.gsa.GSAItemDescriptor;
import atg.adapter.gsa.GSARepository;
import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.fulfillment.Modification;
import atg.commerce.fulfillment.ModifyOrderNotification;
import atg.commerce.fulfillment.OrderFulfillmentTools;
import atg.commerce.messaging.MessageSender;
import atg.commerce.order.Order;
import atg.commerce.pricing.AmountInfo;
import atg.commerce.pricing.PricingAdjustment;
import atg.core.util.StringUtils;
import atg.nucleus.GenericService;
import atg.repository.RepositoryException;
import atg.service.dynamo.LangLicense;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.jms.JMSException;

/**
   <p>
   This class is the base component for all clone order edit handling.  As such this class provide common facility to process the
   differnces between an original and a clone order.
   <p>
   The differences are collected per handler as UpdateItems, AddItems or DeleteItems, which are then processed; the subclass
   should take the approriate action as required.
   <p>
 */

public abstract class CloneEditHandler extends GenericService {
    /**
     * Class version string.
     */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CloneEditHandler.java#2 $$Change: 890057 $";

    //---------------------------------------------
    // Final Members
    //---------------------------------------------    
    protected final static String MY_RESOURCE_NAME = "atg.commerce.order.edit.CloneEditResources";

    /**
     * These keys live inside this handler's own state map, so other handlers using the same names
     * do not collide.
     */
    protected final static String STATE_UPDATE_ITEMS = "UpdateItems";
    protected final static String STATE_DELETE_ITEMS = "DeleteItems";
    protected final static String STATE_ADD_ITEMS = "AddItems";
    
    /**
     * Loaded once per class, in the licensed default locale, not in the locale of any request.
     */
    protected static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, LangLicense.getLicensedDefault());    
    //---------------------------------------------
    // Scalar Member Variables
    //---------------------------------------------
    protected OrderFulfillmentTools mOrderFulfillmentTools;
    protected MessageSender mFulfillmentMessageSender;    

    /**
     * Maps a type name to a comma-separated list of property names. The type name is a Java class
     * name, or an item-descriptor name for repository items.
     */
    protected Map mPropertiesToCopyOnUpdate;
    /**
     * A blank value makes getKeyForObject use the object itself as the map key.
     */
    protected String mKeyPropertyName;
    CloneEditManager mCloneEditManager;

    //---------------------------------------------
    // Bean property: OrderFulfillmentTools
    //---------------------------------------------
    public void setOrderFulfillmentTools(OrderFulfillmentTools pOrderFulfillmentTools) {
        mOrderFulfillmentTools =  pOrderFulfillmentTools;
    }
    
    //---------------------------------------------
    public OrderFulfillmentTools getOrderFulfillmentTools() {
        return mOrderFulfillmentTools;
    }
    
    //---------------------------------------------
    // Bean property: FulfillmentMessageSender
    //---------------------------------------------

    /**
     * <p>
     * setFulfillmentMessageSender(MessageSender pFulfillmentMessageSender)
     * </p>
     * @param pFulfillmentMessageSender the sender used for fulfillment notifications
     */

    public void setFulfillmentMessageSender(MessageSender pFulfillmentMessageSender) {
        mFulfillmentMessageSender =  pFulfillmentMessageSender;
    }
    
    //---------------------------------------------
    public MessageSender getFulfillmentMessageSender() {
        return mFulfillmentMessageSender;
    }
    
    //---------------------------------------------
    // Bean property: PropertiesToCopyOnUpdate
    //---------------------------------------------
    public Map getPropertiesToCopyOnUpdate() {
        return mPropertiesToCopyOnUpdate;
    }
    
    //---------------------------------------------
    public void setPropertiesToCopyOnUpdate(Map pPropertiesToCopyOnUpdate) {
        mPropertiesToCopyOnUpdate = pPropertiesToCopyOnUpdate;
    }

    //---------------------------------------------
    // Bean property: KeyPropertyName
    //---------------------------------------------
    
    /**
     * <p>
     * getKeyPropertyName() returns the name of the property that should be used in JavaBean property resolution for keyed collections (Maps)
     * </p>
     */

    public String getKeyPropertyName() {
        return mKeyPropertyName;
    }
    
    //---------------------------------------------
    /**
     * <p>
     * setKeyPropertyName(String pKeyPropertyName) sets the name of the property that should be used in JavaBean property resolution for keyed collections
     * (Maps)
     * </p>
     * @param pKeyPropertyName a <code>String</code> object defined for the Map name.
     */

    public void setKeyPropertyName(String pKeyPropertyName) {
        mKeyPropertyName = pKeyPropertyName;
    }
    
    //---------------------------------------------

   /**
     * <p>
     * <code>getPropertiesToCopy</code> returns properties that are configured for the object in the paramater.
     * The return from the configuration is parsed into the corresponding arg;
     * </p>
     * @param pObject the <code>Persistable</code> Object object
     */

    protected String[]  getPropertiesToCopy(Object pObject) {
        
        // For repository items objectclass stays null; for other objects the repository stays
        // null. Only one branch of the loop uses each.
        Class objectclass = null;
        Class configuredclass = null;
        boolean isGSAItem = false;
        GSARepository repository = null;
        
        // Repository items are matched on item-descriptor inheritance (areInstances). Other
        // objects are matched on Java class assignability.
        if (pObject instanceof GSAItem) {
            isGSAItem = true;
            repository = (GSARepository) ((GSAItem) pObject).getRepository();
            GSAItemDescriptor objectItemDescriptor = (GSAItemDescriptor) ((GSAItem) pObject).getItemDescriptor();
        } else {
            objectclass = pObject.getClass();
        }
        
        // The configured map must not be null. Every entry is checked, so an object matching
        // several types gets the union of their property lists.
        Map typeToPropertyMap = getPropertiesToCopyOnUpdate();
        Collection typeNames = typeToPropertyMap.keySet();
        
        Iterator typeIterator = typeNames.iterator();
        
        Collection propertiesToCopy = new ArrayList();
        
        while (typeIterator.hasNext()) {
            boolean isAssignable = false;

            String typeName = (String) typeIterator.next();

            if (isGSAItem) {
                try {
                    GSAItemDescriptor objectItemDescriptor = (GSAItemDescriptor) ((GSAItem) pObject).getItemDescriptor();
                    GSAItemDescriptor configuredItemDescriptor = (GSAItemDescriptor) repository.getItemDescriptor(typeName);
                    if (configuredItemDescriptor.areInstances(objectItemDescriptor)) {
                        isAssignable = true;
                    }
                } catch (RepositoryException e) {
                    if (isLoggingError())
                        logError("getPropertiesToCopy: ", e);
                    // A type name the repository rejects is logged and skipped; the remaining
                    // entries are still checked.
                    continue;
                }
            } else {
                try {
                    configuredclass = Class.forName(typeName);
                    if (configuredclass.isAssignableFrom(objectclass)) {
                        isAssignable = true;
                    }
                } catch (ClassNotFoundException e) {
                    if (isLoggingError())
                        logError("getPropertiesToCopy: ", e);
                    // A class name that cannot be loaded is logged and skipped in the same way.
                    continue;
                }
            }
           
            if (isAssignable) {
                
                String configstring = (String) getPropertiesToCopyOnUpdate().get(typeName);
                if (configstring != null) {
                    String[] props = parseConfigString(configstring);
                    for (int i = 0; i < props.length; i++) {
                        // Duplicates are dropped and first-seen order is kept. Example: type A
                        // maps to "x,y" and subtype B maps to "y,z"; if A is iterated first, the
                        // result is x, y, z. The order depends on the map's iteration order.
                        if (!propertiesToCopy.contains(props[i])) {
                            propertiesToCopy.add(props[i]);
                        }
                    }
                }
            }
        }
        
        // The result is an empty array when no type matches; it is never null.
        String[] props = new String[propertiesToCopy.size()];
        
        Iterator propertyIterator = propertiesToCopy.iterator();
        
        int i = 0;
        
        while (propertyIterator.hasNext()) {
            props[i] = (String) propertyIterator.next();
            i++;
        }
        
        return (props);
    }
    
    //---------------------------------------------
    protected String[] parseConfigString(String pConfigString) {
       
        // Null in, null out. getPropertiesToCopy only calls this with non-null strings.
        if (pConfigString == null) {
            return (null);
        }
       
        // Splits on commas, so "a,b,c" yields three names.
        return (StringUtils.splitStringAtString(pConfigString, ","));
    }
    
    
    //---------------------------------------------
    /**
     * <p>
     * getObjectType(Object pObject) returns a String that represents the class name of the pObject
     * </p>
     * @param pObject the Object to return the class name
     */

    protected String getObjectType(Object pObject) {
        return (pObject.getClass().getName());
    }
    
    //---------------------------------------------
    // Bean property: CloneEditManager
    //---------------------------------------------
    
    /**
     * <p>
     * getCloneEditManager() </p>
     */

    public CloneEditManager getCloneEditManager() {
        return mCloneEditManager;
    }
    
    /**
     * <p>
     * setCloneEditManager(CloneEditManager pCloneEditManager) </p>
     * @param pCloneEditManager the clone edit manager
     */

    public void setCloneEditManager(CloneEditManager pCloneEditManager) {
        mCloneEditManager = pCloneEditManager;
    }
    
    //---------------------------------------------
    // Member variable accessibility 
    //---------------------------------------------
    /**
     * <p>
     * getStateMap returns the state map for this particular handler,
     * creating it if it does not exist yet.
     * </p>
     */

    protected Map getStateMap(CloneEditState pCloneEditState) {
        // State is keyed by this handler's Nucleus service name. Each handler gets a separate map
        // inside one shared CloneEditState.
        String serviceName = getServiceConfiguration().getServiceName();
        Map state = (Map) pCloneEditState.getStateData(serviceName);
        // The map is created on first use, so callers never receive null.
        if (state == null) {
            state = new HashMap();
            pCloneEditState.addStateData(serviceName, state);
        }
        return state;
    }

    /**
     * <p>
     * addStateData(CloneEditState pCloneEditState, String pKey, Object pStateData)
     * </p>
     * @param pStateData the data to store
     * @param pKey the key of the data
     */

    protected void addStateData(CloneEditState pCloneEditState, String pKey, Object pStateData) {
        Map map = getStateMap(pCloneEditState);
        map.put (pKey,pStateData);
    }

    /**
     * <p>
     * getStateData(CloneEditState pCloneEditState, String pKey)
     * </p>
     * @param pKey the key of the data
     */

    protected Object getStateData(CloneEditState pCloneEditState, String pKey) {
        Map map = getStateMap(pCloneEditState);
        return map.get(pKey);
    }

    //---------------------------------------------
    // interface methods
    //---------------------------------------------
    abstract public void initializeCloneEditState(CloneEditState pCloneEditState) throws CommerceException;

    
    /**
     * <p>
     * cloneOrder(Order pOriginalOrder, Order pCloneOrder) is a hook for any postprocessing on the clone after the clone has
     * been succesfully created.  This operation by default does nothing and is only a place holder
     * </p>
     * @param pOriginalOrder the originalorder
     * @param pCloneOrder the cloned order
     * @exception CommerceException - 
     */

    public void cloneOrder(Order pOriginalOrder, Order pCloneOrder) throws CommerceException {
    }
    
    
    /**
     * <p>
     * validateCloneOrder(Order pOriginalOrder, Order pCloneOrder) is a hook method that can be used to check the correctness of the
     * copy operation.
     * </p>
     * @param pOriginalOrder the originalorder
     * @param pCloneOrder the cloned order
     * @exception CommerceException - 
     */

    abstract public void validateCloneOrder(Order pOriginalOrder, Order pCloneOrder) throws CommerceException ;

    //---------------------------------------------
    abstract public void applyChanges(CloneEditState pCloneEditState) throws CommerceException;

    //---------------------------------------------
    public void initializeReconciliationProcess(CloneEditState pCloneEditState) throws CommerceException {
        //initialize the maps
        addStateData(pCloneEditState, STATE_ADD_ITEMS, new LinkedHashMap());
        // Each call replaces all three maps with empty ones, which drops items from any earlier
        // pass. LinkedHashMap keeps registration order for the process methods.
        addStateData(pCloneEditState, STATE_UPDATE_ITEMS, new LinkedHashMap());
        addStateData(pCloneEditState, STATE_DELETE_ITEMS, new LinkedHashMap());
    }
    //---------------------------------------------
    public void sendFulfillmentNotifications(CloneEditState pCloneEditState) throws CommerceException, JMSException {
        List mods = generateModifications(pCloneEditState);
        // The default generateModifications returns null, so nothing is sent unless a subclass
        // overrides it.
        if (mods != null && mods.size() > 0) {
            sendMessage(pCloneEditState, mods);
        }
    }

    //---------------------------------------------
    /**
     * <p>
     * <code>generateModifications</code> returns the list of modifications
     * that may be sent to fullfillment in the proper format.  The default
     * is to return null for the subclass to implement.
     * </p>
     * @param pCloneEditState the current clone edit state
     */

    public List generateModifications(CloneEditState pCloneEditState) {
        return  null;
    }

    
    /**
     * <p>
     * adjustCloneCommerceIdReferences(CloneEditState pCloneEditState) is a hook to
     * adjust the commerceId references after a successful reconciliation.  It does nothing by default.
     * </p>
     * @param pCloneEditState the current clone edit state
     * @exception CommerceException - 
     */

    public  void adjustCloneCommerceIdReferences(CloneEditState pCloneEditState) throws CommerceException {
    }

    
    /**
     * <p>
     * adjustOriginalCommerceIdReferences(CloneEditState pCloneEditState) is a hook to
     * adjust the commerceId references after a successful reconciliation.  It does nothing by default.
     * </p>
     * @param pCloneEditState the current clone edit state
     * @exception CommerceException - 
     */

    public  void adjustOriginalCommerceIdReferences(CloneEditState pCloneEditState) throws CommerceException {
    }
    
    
    /**
     * <p>
     * <code>sendMessage()</code> will send a JMS message to the FulfillmentMessageSender with the given list of Modifications
     * </p>
     * @param pCloneEditState the current clone edit state
     * @param pModificationList the modifications to send
     * @throws JMSException
     */

    public void sendMessage(CloneEditState pCloneEditState, List pModificationList) throws JMSException {
        MessageSender sender = getFulfillmentMessageSender();
        // With no sender configured, nothing is sent and no error is raised.
        if (sender != null) {
            ModifyOrderNotification msg = new ModifyOrderNotification();
            // An empty list sends nothing.
            if (pModificationList.size() > 0) {
                // The notification carries the original order's id, not the clone's.
                msg.setOrderId(pCloneEditState.getOriginalOrder().getId());
                msg.setModifications((Modification[]) pModificationList.toArray(new Modification[0]));
                if (isLoggingDebug())
                    logDebug("Sending out notification messages to fullfillment, order = " + msg.getOrderId());
                sender.sendCommerceMessage(msg);
            }
        }
    }
    
    //---------------------------------------------
    protected Collection reconcileObjectProperties(Object pClone, Object pOrig, String[] pProperties) {
        // Requires cloneEditManager to be set. The returned updates describe how the clone's
        // properties differ from the original's.
        return getCloneEditManager().reconcileProperties(pClone, pOrig, pProperties);
    }

    
    /**
     * <p>
     * getUpdateItems(CloneEditState pCloneEditState)
     * </p>
     * @param pCloneEditState the current clone edit state
     */

    protected Map getUpdateItems(CloneEditState pCloneEditState) {
        Map map = (Map) getStateData(pCloneEditState, STATE_UPDATE_ITEMS);
        // The map is recreated lazily if initializeReconciliationProcess was not called first.
        if (map == null) {
            map = new LinkedHashMap();
            addStateData(pCloneEditState, STATE_UPDATE_ITEMS, map);
        }
        return map;
    }
    
    //---------------------------------------------
    /**
     * <p>
     * deleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem)
     * </p>
     * @param pCloneEditState the current clone edit state
     * @param pDeleteItem the current delete item
     * @exception CommerceException - 
     */

    protected  void deleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem) throws CommerceException {
    }

    
    /**
     * <p>
     * updateItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem)
     * </p>
     * @param pCloneEditState the clone edit state for this reconciliatio process
     * @param pUpdateItem the current update item
     * @exception CommerceException 
     */

    protected  void updateItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem) throws CommerceException {

        // The properties to copy are chosen from the original item's type, not the clone's.
        String[] propertiesToCopy = getPropertiesToCopy(pUpdateItem.getOriginalItem());

        List updates = pUpdateItem.getPropertyUpdates();
        // New updates are appended to the item's existing list. Calling this twice on one item
        // adds them again, and the list must be mutable.
        updates.addAll(reconcileObjectProperties(pUpdateItem.getCloneItem(), pUpdateItem.getOriginalItem(), propertiesToCopy));
        if (isLoggingDebug()) {
            if (updates.size() > 0) {
                logDebug("----------- Object item update start"); 
                logDebug("");
                logDebug(pUpdateItem.toString());
                logDebug(""); 
                logDebug("----------- Object item update end"); 
            }
        }
    }

    // ---------------------------------------------
    /**
     * <p>
     * addItem(CloneEditState pCloneEditState, AddItem pAddItem)
     * </p>
     * @param pAddItem the current add item
     * @exception CommerceException
     */

    protected void addItem(CloneEditState pCloneEditState, AddItem pAddItem) throws CommerceException {
    }

    //---------------------------------------------
    protected Map getAddItems(CloneEditState pCloneEditState) {
        Map map = (Map) getStateData(pCloneEditState, STATE_ADD_ITEMS);
        if (map == null) {
            map = new LinkedHashMap();
            addStateData(pCloneEditState, STATE_ADD_ITEMS, map);
        }
        return map;
    }
    
    //---------------------------------------------
    protected Map getDeleteItems(CloneEditState pCloneEditState) {
        Map map = (Map) getStateData(pCloneEditState, STATE_DELETE_ITEMS);
        if (map == null) {
            map = new LinkedHashMap();
            addStateData(pCloneEditState, STATE_DELETE_ITEMS, map);
        }
        return map;
    }

    
    /**
     * <p>
     * isAddedItem(CloneEditState pCloneEditState, Object pKey) returns true if an AddItem is registered under the key
     * </p>
     * @param pCloneEditState the current clone edit state
     * @param pKey the key of the item
     */

    protected boolean isAddedItem(CloneEditState pCloneEditState, Object pKey) {
        // The key must be made with getKeyForObject, the same way addAddItem stores it.
        if (getAddItems(pCloneEditState).containsKey(pKey))
            return true;
        else
            return false;
    }
    
    //---------------------------------------------
    protected void processDeleteItems(CloneEditState pCloneEditState) throws CommerceException {
        Map deleteItems = getDeleteItems(pCloneEditState);
        Iterator deleteItemIterator = deleteItems.values().iterator();
        while (deleteItemIterator.hasNext()) {
            // Items are visited in registration order. The order in which deletes, adds and
            // updates are processed is left to the caller.
            deleteItem(pCloneEditState, (DeleteItem)deleteItemIterator.next());
        }
    }
    
    //---------------------------------------------
    /**
     * <p>
     * processAddItems(CloneEditState pCloneEditState)
     * </p>
     * @param pCloneEditState the current clone edit state
     * @exception CommerceException
     */

    protected void processAddItems(CloneEditState pCloneEditState) throws CommerceException {
        Map addedItems = getAddItems(pCloneEditState);
        Iterator addedItemIterator = addedItems.values().iterator();
        while (addedItemIterator.hasNext()) {
            addItem(pCloneEditState, (AddItem) addedItemIterator.next());
        }
    }
    
    //---------------------------------------------
    protected void processUpdateItems(CloneEditState pCloneEditState) throws CommerceException {
        Map updateItems = getUpdateItems(pCloneEditState);
        Iterator updatedItemIterator = updateItems.values().iterator();
        while (updatedItemIterator.hasNext()) {
            updateItem(pCloneEditState, (UpdateItem) updatedItemIterator.next());
        }
    }

    
    /**
     * <p>
     * getKeyForObject(Object pObject) returns the key that will be used to place an object in map.
     * If no key property name is configured, the object itself is returned; otherwise the value
     * of the configured property of the object is returned.
     * </p>
     * @param pObject the object that we want to get the key for
     * @exception PropertyNotFoundException - 
     */

    protected Object getKeyForObject(Object pObject) throws PropertyNotFoundException {
        String configuredKey = getKeyPropertyName();
        // With no key property, the object's own equals and hashCode decide identity in the item
        // maps. With a property such as an id, an original and a clone that share the id land on
        // the same key.
        if (StringUtils.isBlank(configuredKey)) {
            return pObject;
        } 
        return DynamicBeans.getPropertyValue(pObject, getKeyPropertyName());
    }

    //---------------------------------------------
    protected void addDeleteItem(CloneEditState pCloneEditState, DeleteItem pDeleteItem) {
        try {
            Map deleteItems = getDeleteItems(pCloneEditState);
            Object originalItem = pDeleteItem.getOriginalItem();
            // Keyed by the original item; a second item with the same key replaces the first. If
            // the key property is missing, the item is logged and not registered at all.
            deleteItems.put(getKeyForObject(originalItem), pDeleteItem);
        } catch (PropertyNotFoundException e) {
            if (isLoggingError())
                logError("addDeleteItem: ", e);
        }
    }

    //---------------------------------------------
    protected void addUpdateItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem) {
        try {
            Map updateItems = getUpdateItems(pCloneEditState);
            Object originalItem = pUpdateItem.getOriginalItem();
            // Same rule as deletes: last registration for a key wins, and a missing key property
            // drops the item.
            updateItems.put(getKeyForObject(originalItem), pUpdateItem);
        } catch (PropertyNotFoundException e) {
            if (isLoggingError())
                logError("addUpdatedItem: ", e);
        }
    }

    //---------------------------------------------
    protected void addAddItem(CloneEditState pCloneEditState, AddItem pAddItem) {
        try {
            Map addItems = getAddItems(pCloneEditState);
            Object originalItem = pAddItem.getOriginalItem();
            // Same keying as the other maps, so isAddedItem can find this entry.
            addItems.put(getKeyForObject(originalItem), pAddItem);
        } catch (PropertyNotFoundException e) {
            if (isLoggingError())
                logError("addAddItem: ", e);
        }
    }
    
    //---------------------------------------------
    /**
     * <p>
     * createAddItem(CloneEditState pCloneEditState, Object pItem, Object pOriginalContainter, Object pCloneContainer, int pOrdinalPosition, String pPropertyName, boolean pAutoRecoveredItem)
     * method
     * </p>
     * @param pCloneEditState the current clone edit state
     * @param pItem the original object that needs to be added to the orignale object model
     * @param pOriginalContainter the original object container object
     * @param pCloneContainer the cloned object container object
     * @param pOrdinalPosition the position of this object in the collection that it will belong to
     * @param pPropertyName a property name where the object relative to it's container
     * @param pAutoRecoveredItem a flag to signal if this item is an implicitly added item.
     */

    public AddItem createAddItem(CloneEditState pCloneEditState, Object pItem, Object pOriginalContainter, Object pCloneContainer, int pOrdinalPosition, String pPropertyName, boolean pAutoRecoveredItem) {
        // All three create methods delegate to cloneEditManager, which must be set.
        return getCloneEditManager().createAddItem(pCloneEditState, pItem, pOriginalContainter, pCloneContainer, pOrdinalPosition, pPropertyName, pAutoRecoveredItem);
    }
    
    //---------------------------------------------
    /**
     * <p>
     * createDeleteItem(CloneEditState pCloneEditState, Object pItem, Object pOriginalContainter, Object pCloneContainer, String pPropertyName, int pOrdinalPosition, boolean pAutoDeletedItem) creates a DeleteItem for the current clone edit state.
     * </p>
     * @param pCloneEditState the current clone edit state
     * @param pItem the clonedItem
     * @param pOriginalContainter the container of the original object
     * @param pCloneContainer the container of the clone object
     * @param pPropertyName the property name of the relationship between the child and container object
     * @param pOrdinalPosition the position that the item should be deleted from.
     * @param pAutoDeletedItem signals if this objet was deleted implicitly
     */

    public DeleteItem createDeleteItem(CloneEditState pCloneEditState, 
                                       Object pItem, 
                                       Object pOriginalContainter, 
                                       Object pCloneContainer, 
                                       String pPropertyName,
                                       int pOrdinalPosition,
                                       boolean pAutoDeletedItem) {
        return getCloneEditManager().createDeleteItem(pCloneEditState, pItem, pOriginalContainter, pCloneContainer, pPropertyName, pOrdinalPosition, pAutoDeletedItem);
    }
    
    //---------------------------------------------
    /**
     * <p>
     * createUpdateItem(CloneEditState pCloneEditState, Object pOriginalItem, Object pCloneItem, int pOrdinalPosition, String pPropertyName, Object pOriginalContainter, Object pCloneContainer)
     * </p>
     * @param pCloneEditState   the current clone edit state for this reconciliatio process
     * @param pOriginalItem the object from the original order
     * @param pCloneItem the object from the cloned order
     * @param pOrdinalPosition the position of this object in it's parent container collection
     * @param pPropertyName the property name of the relationship between the child and container object
     * @param pOriginalContainter the container of the original object
     * @param pCloneContainer the container of the clone object
     */

    public UpdateItem createUpdateItem(CloneEditState pCloneEditState,  
                                       Object pOriginalItem, 
                                       Object pCloneItem, 
                                       int pOrdinalPosition, 
                                       String pPropertyName, 
                                       Object pOriginalContainter, 
                                       Object pCloneContainer) {
        return getCloneEditManager().createUpdateItem(pCloneEditState, pOriginalItem, pCloneItem, pOrdinalPosition, pPropertyName, pOriginalContainter, pCloneContainer);
    }

    /**
     * <p>
     * copyPricingModels(Object pOriginalObject, Object pCloneObject, String pPriceInfoPropertyName)
     * </p>
     * Copies the pricing model of each adjustment of the original price info onto the corresponding
     * adjustment of the clone price info, leaving the other properties untouched.
     * @param pOriginalObject the original object that has the price info
     * @param pCloneObject the object to being reconciled
     * @param pPriceInfoPropertyName the property that corresponds to the price info in both objects
     */
    protected void copyPricingModels(Object pOriginalObject, Object pCloneObject, String pPriceInfoPropertyName)  {
      if (isLoggingDebug()) 
        logDebug("copyPricingModels: started");

      try {
        // A null object, price info or adjustment list at any level makes this a no-op.
        if (pOriginalObject != null && pCloneObject != null) {
          AmountInfo originalPriceInfo =(AmountInfo) DynamicBeans.getPropertyValue(pOriginalObject, pPriceInfoPropertyName);
          AmountInfo clonePriceInfo =(AmountInfo) DynamicBeans.getPropertyValue(pCloneObject, pPriceInfoPropertyName);
          if (originalPriceInfo != null && clonePriceInfo != null) {
            List originalAdjustments = originalPriceInfo.getAdjustments();
            List cloneAdjustments = clonePriceInfo.getAdjustments();

            if (originalAdjustments != null && cloneAdjustments != null) {
              Iterator originalAdjustmentIterator = originalAdjustments.iterator();
              Iterator cloneAdjustmentIterator = cloneAdjustments.iterator();

              // Adjustments are paired by position, in the same order; pairing stops when
              // either list runs out.
              while (originalAdjustmentIterator.hasNext() && cloneAdjustmentIterator.hasNext()) {
                PricingAdjustment originalAdjustment = (PricingAdjustment)originalAdjustmentIterator.next();
                PricingAdjustment cloneAdjustment = (PricingAdjustment)cloneAdjustmentIterator.next();

                // A null on either side skips that pair only; later pairs stay aligned.
                if (originalAdjustment == null || cloneAdjustment == null) {
                  continue;
                }

                // A null original model leaves the clone's model unchanged instead of clearing it.
                if (originalAdjustment.getPricingModel() == null)
                  continue;

                // Place the original pricing model on the clone.
                cloneAdjustment.setPricingModel(originalAdjustment.getPricingModel());
              }
            }
          }
        }
      } catch (PropertyNotFoundException pnf) {
        // A missing price-info property is logged only at debug level, and the method returns
        // normally.
        if (isLoggingDebug())
          logDebug(pnf);
      }
      if (isLoggingDebug()) 
        logDebug("copyPricingModels: ended");
    }
    
    

}
