package atg.commerce.order.edit;

import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.gifts.GiftlistHandlingInstruction;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.order.HandlingInstruction;
import atg.commerce.order.HandlingInstructionContainer;
import atg.commerce.order.HandlingInstructionManager;
import atg.commerce.order.HandlingInstructionNotFoundException;
import atg.commerce.order.InvalidParameterException;
import atg.commerce.order.Order;
import atg.commerce.order.PropertyNameConstants;
import atg.commerce.order.ShippingGroup;
import atg.commerce.order.ShippingGroupNotFoundException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.core.util.StringUtils;
import atg.service.dynamo.LangLicense;
import atg.userprofiling.PropertyUpdate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 *
 * @beaninfo
 * description: "This component maps the handling instructions from the original order
 * to the clone order. It keeps track of the edits to the handling instructions in the
 * clone order and applies the changes back to the original order."
 */
public class HandlingInstructionEditHandler extends ListEditHandler {

    /**
     * CLASS_VERSION : the version of this file as well as the version of this class.
     */
    @SuppressWarnings("unused")
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/HandlingInstructionEditHandler.java#2 $$Change: 890057 $";

    // The name of the resource bundle for the order subsystem
    private static final String ORDER_RESOURCE_NAME = "atg.commerce.order.OrderResources";


    /** The dcs order resources. */
    private static ResourceBundle sDCSOrderResourceBundle =
        LayeredResourceBundle.getBundle(ORDER_RESOURCE_NAME,
                                        LangLicense.getLicensedDefault());
    
    //-------------------------------------
    // member variables
    //-------------------------------------

    /** The manager used to update the purchased quantities of gift list items. */
    protected GiftlistManager mGiftlistManager = null;
    
    /**
     * These handlers and the manager are used without null checks, so they must be set before any
     * edit session is mapped or applied.
     */
    protected CommerceItemEditHandler mCommerceItemEditHandler;
    protected ShippingGroupEditHandler mShippingGroupEditHandler;
    protected HandlingInstructionManager mHandlingInstructionManager;
    
    
    //-------------------------------------
    // property: GiftlistManager
    //-------------------------------------

    /**
      * Sets the giftlist manager.
      * 
      * @param pGiftlistManager the new giftlist manager
      */
    public void setGiftlistManager(GiftlistManager pGiftlistManager) {

        mGiftlistManager = pGiftlistManager;
    }

    /**
      * Returns the manager used to update the purchased quantities of gift list items.
      * @beaninfo
      * description: "The manager used to update the purchased quantities of gift list items."
      * @return the giftlist manager
      */
    public GiftlistManager getGiftlistManager() {
        return mGiftlistManager;
    }
    
    
    //-------------------------------------
    // property: CommerceItemEditHandler
    //-------------------------------------

    public CommerceItemEditHandler getCommerceItemEditHandler() {
        return mCommerceItemEditHandler;
    }

    public void setCommerceItemEditHandler(
            CommerceItemEditHandler pCommerceItemEditHandler) {
        mCommerceItemEditHandler = pCommerceItemEditHandler;
    }

    
    //-------------------------------------
    // property: ShippingGroupEditHandler
    //-------------------------------------

    public ShippingGroupEditHandler getShippingGroupEditHandler() {
        return mShippingGroupEditHandler;
    }

    public void setShippingGroupEditHandler(
            ShippingGroupEditHandler pShippingGroupEditHandler) {
        mShippingGroupEditHandler = pShippingGroupEditHandler;
    }
    
    
    //-------------------------------------
    // property: HandlingInstructionManager
    //-------------------------------------

    public void setHandlingInstructionManager(
            HandlingInstructionManager pHandlingInstructionManager) {
        mHandlingInstructionManager = pHandlingInstructionManager;
    }

    public HandlingInstructionManager getHandlingInstructionManager() {
        return mHandlingInstructionManager;
    }

    
    //-------------------------------------
    // methods
    //-------------------------------------

    /**
     * For each ShippingGroup in the order, gets the collection of Handling Instructions
     * and assigns them to the appropriate Handling Instruction items in the clone order.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing
     *        session
     * @param pOriginalOrder the original order object in the source repository
     * @param pCloneOrder the clone order object in the clone repository
     * @exception CommerceException if an error occurs while performing the mapping
     */
    @Override
    protected void mapOriginalToClone(CloneEditState pCloneEditState, Order pOriginalOrder, Order pCloneOrder) throws CommerceException {

        Order originalOrder = pOriginalOrder;
        Order cloneOrder = pCloneOrder;

        // Original and clone shipping groups are paired by position, so both orders must list the
        // same number of groups in the same order. If the clone list is shorter, the clone
        // iterator's next() throws NoSuchElementException.
        Iterator originalShippingGroupIterator = originalOrder.getShippingGroups().iterator();
        Iterator cloneShippingGroupIterator = cloneOrder.getShippingGroups().iterator();

        try {
            while( originalShippingGroupIterator.hasNext() ) {
                List originalList = (List) getCollection( originalShippingGroupIterator.next() );
                List cloneList = (List) getCollection( cloneShippingGroupIterator.next() );
                mapOriginalToCloneCollection( pCloneEditState, originalList, cloneList );
            }
        } catch (PropertyNotFoundException e) {
            // A missing property is only logged. Groups after the failing one stay unmapped, and
            // the method still returns normally.
            if( isLoggingError() )
                logError("mapOriginalToClone: ", e);
        }

    }//end mapOriginalToClone()


    /**
     * Gathers the updates to Handling Instruction data in the clone order and adds them to the
     * collection of associated Handling Instruction items in the CloneEditState object. Uses the
     * ShippingGroupEditHandler to match the clone shipping groups with their originals.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing
     *        session
     * @param pOriginalCollectionContainer the containing object in the source repository
     * @param pCloneCollectionContainer the containing object in the clone repository
     * @exception CommerceException if an error occurs while detecting changes
     */
 @SuppressWarnings("unchecked")   
 @Override
 protected void detectChangesToCollection(CloneEditState pCloneEditState,
                                             Object pOriginalCollectionContainer,
                                             Object pCloneCollectionContainer) throws CommerceException {
        ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();
        ShippingGroup originalSG = null;
        ShippingGroup cloneSG = null;
        Order originalOrder = (Order) pOriginalCollectionContainer;
        Order cloneOrder = (Order) pCloneCollectionContainer;
        String originalSGCounterPartId = null;

        Iterator cloneShippingGroupIterator = cloneOrder.getShippingGroups().iterator();
        // The loop must finish before detectRemovedHandlingInstructions runs: the update items it
        // registers, including moves into new shipping groups, are what keep those instructions
        // from also being reported as deleted.
        try {
            while( cloneShippingGroupIterator.hasNext()) {
                cloneSG = (ShippingGroup) cloneShippingGroupIterator.next();
                // find original counterpart if possible.
                originalSGCounterPartId = (String) sgeh.getMatchingOriginalKey(pCloneEditState,sgeh.getKeyForObject(cloneSG));
                // A null key means the clone group has no original counterpart, for example a
                // group added during the session. Its instructions may still have been moved there
                // from an original group.
                if (originalSGCounterPartId != null) {
                    originalSG = originalOrder.getShippingGroup(originalSGCounterPartId);
                    // A mapped id that no longer resolves to an original group is skipped without
                    // recording any change.
                    if (originalSG != null) {
                        super.detectChangesToCollection(pCloneEditState,originalSG,cloneSG);
                    }
                }// end if (orginalSGCounterPartId != null)
                else {
                    // original sg doesn't exist anymore, but handling instructions associated
                    // with that sg might have been moved to other shipping groups.
                    detectUpdatesForNewShippingGroup(pCloneEditState, cloneSG);
                } //end else if orginalSGCounterPartId != null
            } // end while(cloneShippingGroupIterator.hasNext())
            // Now, check out if some ins were removed from the original order.
            detectRemovedHandlingInstructions(pCloneEditState);
        } catch( PropertyNotFoundException e ) {
            // Property failures are rethrown as CommerceException here, unlike mapOriginalToClone,
            // which only logs them.
            throw new CommerceException(e);
        } // end try/catch
    } // end detectChangesToCollection(...)


    /**
     * Compares the clone order Handling Instruction items to those in the original order
     * and compiles an updated list of any instructions that have been removed from the
     * clone order.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing
     *        session
     */
    protected void detectRemovedHandlingInstructions( CloneEditState pCloneEditState ) {
        if (isLoggingDebug()) {
            logDebug("detectRemovedHandlingInstructions started");
        }
        Map originalToCloneMap = getOriginalToCloneMap(pCloneEditState);
        Collection originalIds = originalToCloneMap.keySet();
        Iterator originalIdIterator = originalIds.iterator();
        while (originalIdIterator.hasNext()) {
            String originalHIId = (String) originalIdIterator.next();
            String cloneHIId = (String) originalToCloneMap.get(originalHIId);
            // Instructions already marked deleted or updated are skipped. This matters for
            // instructions moved into a new clone shipping group: findCloneShippingGroupForHI only
            // searches clone groups that have an original counterpart, so it would not find them
            // and they would otherwise be deleted.
            if (!(getDeleteItems(pCloneEditState).containsKey(originalHIId))
                    && !(getUpdateItems(pCloneEditState).containsKey(originalHIId))) {
                ShippingGroup originalSG = findOriginalShippingGroupForHI(pCloneEditState, originalHIId);
                ShippingGroup cloneSGFound = findCloneShippingGroupForHI(pCloneEditState, cloneHIId);
                // A null result means no mapped clone group still holds the clone instruction, so
                // the original one is scheduled for deletion from the original group that holds
                // it.
                if (cloneSGFound == null) {
                    try {
                        HandlingInstruction originalHI = originalSG.getHandlingInstruction(originalHIId);
                        if (isLoggingDebug()) {
                            logDebug("detectRemovedHandlingInstructions: creating DeleteItem for " + originalHIId + " because its counterpart was deleted from the clone");
                        }
                        // The DeleteItem names the original shipping group as its container, so
                        // deleteItem later removes it through the handling instruction manager.
                        DeleteItem delete = createDeleteItem(pCloneEditState, originalHI, originalSG, null, getCollectionPropertyName(), 0, false);
                        addDeleteItem(pCloneEditState, delete);
                    } catch (HandlingInstructionNotFoundException e) {
                        if (isLoggingError()) {
                            logError(e);
                        }
                    } catch (InvalidParameterException e) {
                        if (isLoggingError()) {
                            logError(e);
                        }
                    }
                } // end if cloneSGFound == null
            } // end if getDeleteItems()...
        } // end while(originalIdIterator.hasNext())
        if (isLoggingDebug()) {
            logDebug("detectRemovedHandlingInstructions ended");
        }
    } // end detectRemovedHandlingInstructions(...)


    /**
     * Compares the Handling Instruction items of a clone shipping group that has no original
     * counterpart to those in the original order, and compiles an updated list of any
     * Handling Instruction items that have been moved from an original shipping group over the
     * course of the editing session.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing
     *        session
     * @param pNewShippingGroup a clone shipping group without an original counterpart
     */
    @SuppressWarnings("unchecked")
    protected void detectUpdatesForNewShippingGroup(CloneEditState pCloneEditState, ShippingGroup pNewShippingGroup) {
        if (isLoggingDebug()) {
            logDebug("detectUpdatesForNewShippingGroup started");
        }
        Collection his = pNewShippingGroup.getHandlingInstructions();
        Iterator hiIterator = his.iterator();
        // The try block covers the whole loop, so the first failure stops the scan of this group's
        // remaining instructions. The error is logged and not rethrown.
        try {
            while (hiIterator.hasNext()) {
                HandlingInstruction cloneHI = (HandlingInstruction) hiIterator.next();
                // check if this handling Instruction has a counter part in the original order.
                Object originalHIKey = getCloneToOriginalMap(pCloneEditState).get(getKeyForObject(cloneHI));
                // A null key means the instruction was created in the clone and has no original,
                // so no update is registered for it here.
                if (originalHIKey != null) {
                    // find the original Shipping to which it belonged and update it.
                    ShippingGroup originalShippingGroup = findOriginalShippingGroupForHI(pCloneEditState, (String)originalHIKey);
                    if (originalShippingGroup != null) {
                        if (isLoggingDebug()) {
                            logDebug("detectUpdatesForNewShippingGroup generating update for a moved handling instruction: "+originalHIKey);
                        }
                        HandlingInstruction originalHI = originalShippingGroup.getHandlingInstruction((String)originalHIKey);
                        // The update pairs the original instruction and its original group with
                        // the clone instruction and the new clone group. This records a move
                        // across groups rather than a plain edit.
                        UpdateItem update = createUpdateItem(pCloneEditState, originalHI, cloneHI, 0, getCollectionPropertyName(), originalShippingGroup, pNewShippingGroup);
                        addUpdateItem(pCloneEditState, update);
                    }
                }
            }
        } catch (HandlingInstructionNotFoundException e) {
            if (isLoggingError()) {
                logError(e);
            }
        } catch (InvalidParameterException e) {
            if (isLoggingError()) {
                logError(e);
            }
        } catch (PropertyNotFoundException e) {
            if (isLoggingError()) {
                logError(e);
            }
        }
        if (isLoggingDebug()) {
            logDebug("detectUpdatesForNewShippingGroup ended");
        }
    } // end detectUpdatesForNewShippingGroup(...)


    /**
     * Performs all steps necessary to apply and reconcile the changes made to the order
     * collection by resolving conflicts in the mapping between the original and clone
     * orders and applying the results of changes to the clone order to the matching
     * Handling Instruction items in the original order.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     * @exception CommerceException if any conflict is detected and if any exception
     *            happens in applying the changes of the clone order
     */
    @Override
    public void applyChanges(CloneEditState pCloneEditState) throws CommerceException {
        // Gift list quantities are reconciled only after the base class has applied the edits to
        // the original order. They use the add, update and delete items collected for that step.
        super.applyChanges(pCloneEditState);
        reconcileGiftlistRepository(pCloneEditState);
    }

    /**
     * Adds a new Handling Instruction item to the original order and logs the update if logging is
     * enabled.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     * @param pAdd The AddItem with the new Handling Instruction object
     * @exception CommerceException if any exception is thrown in adding a Handling
     *            Instruction item to an original order
     */
    @Override
    protected void addItem(CloneEditState pCloneEditState, AddItem pAdd) throws CommerceException {
        HandlingInstruction item = (HandlingInstruction) pAdd.getOriginalItem();
        ((HandlingInstructionContainer)(pAdd.getOriginalContainer())).addHandlingInstruction(item);
        if (isLoggingDebug()) {
            logDebug("----------- Handling Instruction add start");
            logDebug("");
            logDebug(pAdd.toString());
            logDebug("");
            logDebug("----------- Handling Instruction add end");
        }
    }

    /**
     * Removes the specified item from the original order and logs the deletion if logging is
     * enabled.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     * @param pDelete The DeleteItem for the Handling Instruction to remove from the order
     * @exception CommerceException if any exception is thrown in removing the
     *            Handling Instruction item from the original order
     */
    @Override
    protected void deleteItem(CloneEditState pCloneEditState, DeleteItem pDelete) throws CommerceException {
        
        // instructions on shipping groups are removed through the handling instruction manager
        if (pDelete.getOriginalContainer() instanceof ShippingGroup) {
            // Instructions on shipping groups are removed through the handling instruction
            // manager, which takes the original order and the group id. Any other container
            // removes the instruction by id itself.
            getHandlingInstructionManager().removeHandlingInstructionFromShippingGroup(pCloneEditState.getOriginalOrder(), 
                    ((ShippingGroup)pDelete.getOriginalContainer()).getId(), pDelete.getId());
        } else {
            ((HandlingInstructionContainer)(pDelete.getOriginalContainer())).removeHandlingInstruction(pDelete.getId());
        }
        
        if (isLoggingDebug()) {
            logDebug("----------- Handling Instruction remove start");
            logDebug("");
            logDebug(pDelete.toString());
            logDebug("");
            logDebug("----------- Handling Instruction remove end");
        }
    }

    /**
     * Resets the commerceItemId or shippingGroupId of the specified Handling Instruction when the
     * original IDs have been mapped to the clone repository.
    * @param pCloneEditState keeps track of the map and edits information for
    *                        editing session
     * @param pHandlingInstruction the HandlingInstruction with commerceItemId and/or
     *                             shippingGroupId mapped to the clone repository
     */
    protected void adjustHandlingInstructionReferences(CloneEditState pCloneEditState, HandlingInstruction pHandlingInstruction) {
        String commerceItemId = pHandlingInstruction.getCommerceItemId();
        CommerceItemEditHandler cieh = getCommerceItemEditHandler();
        ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();
        // Items added during the session have no original counterpart, so their ids are left
        // unchanged. If the lookup returns a blank id, the clone id also stays in place.
        if (!StringUtils.isBlank(commerceItemId)) {
            if (! cieh.isAddedItem(pCloneEditState,commerceItemId)) {
                // now items in the repository can be used directly ...
                String pOriginalCommerceItemId = (String) cieh.getMatchingOriginalKey(pCloneEditState,    commerceItemId);
                if (!StringUtils.isBlank(pOriginalCommerceItemId)) {
                    pHandlingInstruction.setCommerceItemId(pOriginalCommerceItemId);
                }
             }
          }
        String shippingGroupId = pHandlingInstruction.getShippingGroupId();
        if (! StringUtils.isBlank(shippingGroupId)) {
            if (!sgeh.isAddedItem(pCloneEditState,shippingGroupId)) {
                // same as above
                String pOrigShippingGroupId = (String) sgeh.getMatchingOriginalKey(pCloneEditState,shippingGroupId);
                if (!StringUtils.isBlank(pOrigShippingGroupId)) {
                    pHandlingInstruction.setShippingGroupId(pOrigShippingGroupId);
                }
            }
        }
    }//end adjustHandlingInstructionReferences()

    /**
     * Resets the commerceItemId or shippingGroupId of the specified Handling Instruction when the
     * original IDs are mapped to the clone repository.
    * @param pCloneEditState keeps track of the map and edits information for
    *                        editing session
     * @param pHandlingInstruction the HandlingInstruction with commerceItemId and/or
     *                             shippingGroupId mapped to the original repository
     */
    protected void adjustCloneHandlingInstructionReferences(CloneEditState pCloneEditState, HandlingInstruction pHandlingInstruction) {
        String origCommerceItemId = pHandlingInstruction.getCommerceItemId();
        CommerceItemEditHandler cieh = getCommerceItemEditHandler();
        ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();
        // This is the reverse of adjustHandlingInstructionReferences, mapping original ids to
        // clone ids. There is no added-item check, and an id with no clone match keeps its
        // original value.
        if (!StringUtils.isBlank(origCommerceItemId)) {
                // now items in the repository can be used directly ...
                String cloneCommerceItemId = (String) cieh.getMatchingCloneKey(pCloneEditState,origCommerceItemId);
                if (!StringUtils.isBlank(cloneCommerceItemId)) {
                    pHandlingInstruction.setCommerceItemId(cloneCommerceItemId);
                }
            }
        String origShippingGroupId = pHandlingInstruction.getShippingGroupId();
        if (! StringUtils.isBlank(origShippingGroupId)) {
                // same as above
                String cloneShippingGroupId = (String) sgeh.getMatchingCloneKey(pCloneEditState,origShippingGroupId);
                if (!StringUtils.isBlank(cloneShippingGroupId)) {
                    pHandlingInstruction.setShippingGroupId(cloneShippingGroupId);
                }
            }
    }//end adjustCloneHandlingInstructionReferences()

    /**
     * Updates the quantity purchased on gift list items in the original repository
     * to reflect changes made to specific items  associated with the clone repository
     * over the course of the editing session.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     */
    public void reconcileGiftlistRepository(CloneEditState pCloneEditState)
        throws CommerceException
    {
        if (isLoggingDebug()) {
            logDebug("reconcileGiftlistRepository started");
        }
        // The passes run in this order: deletes, updates, adds, then instructions on new shipping
        // groups. Each pass only logs a gift list manager call that returns false and carries on,
        // so one failure does not stop the rest.
        reconcileGiftRepositoryForDeletedHIs(pCloneEditState);
        reconcileGiftRepositoryForUpdatedHIs(pCloneEditState);
        reconcileGiftRepositoryForAddedHIs(pCloneEditState);
        reconcileGiftRepositoryForNewShippingGroups(pCloneEditState);
        if (isLoggingDebug()) {
            logDebug("reconcileGiftlistRepository ended");
        }
    }

    /**
     * Updates the quantity purchased on gift list items associated with specific handling instruction
     * objects that have been added over the course of the editing session.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        the editing session
     */
    protected void reconcileGiftRepositoryForAddedHIs(CloneEditState pCloneEditState)
        throws CommerceException
    {
        // Pick out the added HI's
        Collection handlingInstructionAdds = getAddItems(pCloneEditState).values();
        Iterator handlingInstructionIterator = handlingInstructionAdds.iterator();
        while (handlingInstructionIterator.hasNext()) {
            AddItem addItem = (AddItem) handlingInstructionIterator.next();
            // Auto-recovered adds are skipped, so they never raise the purchased quantity.
            if (addItem.isAutoRecoveredItem())
                continue;
            HandlingInstruction hi = (HandlingInstruction)addItem.getOriginalItem();
            if (hi instanceof GiftlistHandlingInstruction) {
                GiftlistHandlingInstruction glhi = (GiftlistHandlingInstruction)hi;
                if (isLoggingDebug()) {
                    logDebug("reconcileGiftRepositoryForAddedHIs - reconcile addItem");
                    logDebug("reconcileGiftRepositoryForAddedHIs - increaseGiftlistItemQuantityPurchased, giftlist: " +
                                                glhi.getGiftlistId() + ", giftitem: " +
                                                glhi.getGiftlistItemId() + ", quantity: " +
                                                glhi.getQuantity());
                }
                // The purchased quantity is raised by the full quantity of the added instruction.
                // A false result is logged, not thrown.
                boolean updategl = getGiftlistManager()
                                    .increaseGiftlistItemQuantityPurchased(glhi.getGiftlistId(),
                                                                       glhi.getGiftlistItemId(),
                                                                       glhi.getQuantity());
                if (!updategl) {
                    String[] msgArgs = { glhi.getGiftlistId() };
                    String msg = ResourceUtils.getMsgResource("CouldNotUpdateGiftItemQuantityPurchased",
                            ORDER_RESOURCE_NAME, sDCSOrderResourceBundle, msgArgs);
                    if (isLoggingError()) {
                        logError(msg);
                    }
                }
            }
        }
    }

    /**
     * Updates the quantity purchased on gift list items associated with specific handling instruction
     * objects that have been modifed over the course of the editing session.
     * @param pCloneEditState keeps track of the map and edits information for the editing session
     */
    protected void reconcileGiftRepositoryForUpdatedHIs(CloneEditState pCloneEditState)
        throws CommerceException
    {
        // Pick out the updated HI's
        Collection handlingInstructionUpdates = getUpdateItems(pCloneEditState).values();
        Iterator handlingInstructionIterator = handlingInstructionUpdates.iterator();
        while (handlingInstructionIterator.hasNext()) {
            UpdateItem updateItem = (UpdateItem) handlingInstructionIterator.next();
            HandlingInstruction hi = (HandlingInstruction)updateItem.getOriginalItem();
            if (hi instanceof GiftlistHandlingInstruction) {
                GiftlistHandlingInstruction glhi = (GiftlistHandlingInstruction)hi;

                // Only a change to the quantity property affects the gift list. Updates that touch
                // other properties leave the purchased count as it is, and so does a move between
                // groups with an unchanged quantity.
                PropertyUpdate update = getCloneEditManager().findPropertyUpdate(PropertyNameConstants.QUANTITY,
                                                                                       updateItem.getPropertyUpdates());
                 if (update != null) {
                     if (isLoggingDebug()) {
                         logDebug("reconcileGiftRepositoryForUpdatedHIs - reconcile updateItem");
                     }
            
                    // Both the old and new values are cast to Long, so the quantity property must
                    // hold Long values. Neither may be null, or unboxing throws
                    // NullPointerException.
                    long oldquantity = ((Long)update.getOldValue()).longValue();
                    long newquantity = ((Long)update.getNewValue()).longValue();
                    // Only the difference is applied. Going from 2 to 5 raises the purchased
                    // quantity by 3, going from 5 to 2 lowers it by 3, and equal values change
                    // nothing.
                    if (newquantity > oldquantity) {
                        if (isLoggingDebug()) {
                            logDebug("reconcileGiftRepositoryForUpdatedHIs - increaseGiftlistItemQuantityPurchased, giftlist: " +
                                                        glhi.getGiftlistId() + ", giftitem: " +
                                                        glhi.getGiftlistItemId() + ", quantity: " +
                                                        (newquantity-oldquantity));
                        }
                        boolean updategl = getGiftlistManager()
                                            .increaseGiftlistItemQuantityPurchased(glhi.getGiftlistId(),
                                                                               glhi.getGiftlistItemId(),
                                                                               (newquantity-oldquantity));
                        if (!updategl) {
                            String[] msgArgs = { glhi.getGiftlistId() };
                            String msg = ResourceUtils.getMsgResource("CouldNotUpdateGiftItemQuantityPurchased",
                                                                     ORDER_RESOURCE_NAME, sDCSOrderResourceBundle, msgArgs);
                            if (isLoggingError()) {
                                logError(msg);
                            }
                        }
                    } else if (newquantity < oldquantity) {
                        if (isLoggingDebug()) {
                            logDebug("reconcileGiftRepositoryForUpdatedHIs - decreaseGiftlistItemQuantityPurchased, giftlist: " +
                                                    glhi.getGiftlistId() + ", giftitem: " +
                                                    glhi.getGiftlistItemId() + ", quantity: " +
                                                    glhi.getQuantity());
                        }
                        boolean updategl = getGiftlistManager()
                                            .decreaseGiftlistItemQuantityPurchased(glhi.getGiftlistId(),
                                                                            glhi.getGiftlistItemId(),
                                                                            (oldquantity-newquantity));
                        if (!updategl) {
                            String[] msgArgs = { glhi.getGiftlistId() };
                            String msg = ResourceUtils.getMsgResource("CouldNotUpdateGiftItemQuantityPurchased",
                                                  ORDER_RESOURCE_NAME, sDCSOrderResourceBundle, msgArgs);
                            if (isLoggingError()) {
                                logError(msg);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the quantity purchased on gift list items associated with specific handling instruction
     * objects that have been deleted from the original repository over the course of the editing session.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        the editing session.
     */
    protected void reconcileGiftRepositoryForDeletedHIs(CloneEditState pCloneEditState)
        throws CommerceException
    {
        Collection handlingInstructionDeletes = getDeleteItems(pCloneEditState).values();
        Iterator handlingInstructionIterator = handlingInstructionDeletes.iterator();
        while (handlingInstructionIterator.hasNext()) {
            DeleteItem deleteItem = (DeleteItem) handlingInstructionIterator.next();
            if (deleteItem.getOriginalItem() instanceof GiftlistHandlingInstruction) {
                GiftlistHandlingInstruction glhi = (GiftlistHandlingInstruction)deleteItem.getOriginalItem();
                String hiId = deleteItem.getId();
                // A gift handling instruction that also has an update entry is left to the update
                // pass, which changes the purchased quantity by the net difference; lowering it
                // here by the full quantity as well would count the same instruction twice.
                if (!(getUpdateItems(pCloneEditState).containsKey(hiId))) {
                     if (isLoggingDebug()) {
                         logDebug("reconcileGiftRepositoryForDeletedHIs - reconcile deleteItem");
                         logDebug("reconcileGiftRepositoryForDeletedHIs - decreaseGiftlistItemQuantityPurchased, giftlist: " +
                                                         glhi.getGiftlistId() + ", giftitem: " +
                                                         glhi.getGiftlistItemId() + ", quantity: " +
                                                         glhi.getQuantity());
                     }
                       // The purchased quantity is lowered by the full quantity of the deleted
                       // original instruction.
                       boolean updategl = getGiftlistManager()
                                        .decreaseGiftlistItemQuantityPurchased(glhi.getGiftlistId(),
                                                                               glhi.getGiftlistItemId(),
                                                                               glhi.getQuantity());
                     if (!updategl) {
                         String[] msgArgs = { glhi.getGiftlistId() };
                         String msg = ResourceUtils.getMsgResource("CouldNotUpdateGiftItemQuantityPurchased",
                                                                     ORDER_RESOURCE_NAME, sDCSOrderResourceBundle, msgArgs);
                        if (isLoggingError()) {
                             logError(msg);
                         }
                     }
                }
            }
        }
    }

    /**
     * Updates the quantity purchased on gift list items associated with specific handling instruction
     * objects that are part of shipping groups added to the clone repository over the course of the
     * editing session.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        the editing session
     */
    @SuppressWarnings("unchecked")
    protected void reconcileGiftRepositoryForNewShippingGroups(CloneEditState pCloneEditState)
        throws CommerceException
    {
        ShippingGroup cloneSG = null;
        Iterator cloneShippingGroupIterator = pCloneEditState.getCloneOrder().getShippingGroups().iterator();
        try {
            while( cloneShippingGroupIterator.hasNext()) {
            cloneSG = (ShippingGroup) cloneShippingGroupIterator.next();
               // find original counterpart if possible.
                ShippingGroupEditHandler sgeh = getShippingGroupEditHandler();
                String originalSGCounterPartId = (String) sgeh.getMatchingOriginalKey(pCloneEditState, sgeh.getKeyForObject(cloneSG));
                // Only clone groups with no original counterpart are walked here. Instructions on
                // mapped groups are left to the add, update and delete passes.
                if (originalSGCounterPartId == null) {
                    // Find and walk it's HI's
                    Collection his = cloneSG.getHandlingInstructions();
                    Iterator hiIterator = his.iterator();
                    while (hiIterator.hasNext()) {
                        HandlingInstruction hi = (HandlingInstruction) hiIterator.next();
                        if (hi instanceof GiftlistHandlingInstruction) {
                            GiftlistHandlingInstruction glhi = (GiftlistHandlingInstruction)hi;
                            // An instruction that has a clone-to-original mapping was moved from
                            // an existing group and is handled by the update pass. Only
                            // instructions with no original raise the purchased quantity here, by
                            // their full quantity.
                            if (!getCloneToOriginalMap(pCloneEditState).containsKey(getKeyForObject(glhi))) {
                                if (isLoggingDebug()) {
                                    logDebug("reconcileGiftRepositoryForNewShippingGroups - reconcile new gift handling instruction on new shipping group: "+cloneSG.getId());
                                    logDebug("reconcileGiftRepositoryForNewShippingGroups - increaseGiftlistItemQuantityPurchased, giftlist: " +
                                                                glhi.getGiftlistId() + ", giftitem: " +
                                                                glhi.getGiftlistItemId() + ", quantity: " +
                                                                glhi.getQuantity());
                                }
                                boolean updategl = getGiftlistManager()
                                                    .increaseGiftlistItemQuantityPurchased(glhi.getGiftlistId(),
                                                                                           glhi.getGiftlistItemId(),
                                                                                           glhi.getQuantity());
                                if (!updategl) {
                                    String[] msgArgs = { glhi.getGiftlistId() };
                                    String msg = ResourceUtils.getMsgResource("CouldNotUpdateGiftItemQuantityPurchased",
                                                             ORDER_RESOURCE_NAME, sDCSOrderResourceBundle, msgArgs);
                                    if (isLoggingError()) {
                                        logError(msg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch(PropertyNotFoundException e) {
            // Unlike the adjust methods, a property failure here aborts reconciliation with a
            // CommerceException. Gift list changes made by earlier passes are not undone.
            throw new CommerceException(e);
        } // end try/catch
    }

    /**
     * Verifies that the same number of Handling Instruction objects exist in both the
     * original and clone orders.
     * @param pOriginalOrder The original order in the source repository
     * @param pCloneOrder The clone order used in the editing session
     * @exception CommerceException if any exception is thrown in comparing the Handling
     *            Instruction objects in the two orders
     */
    @Override
    protected void validateCollection(Order pOriginalOrder, Order pCloneOrder) throws CommerceException {
        Order originalOrder = pOriginalOrder;
        Order cloneOrder = pCloneOrder;

        ShippingGroup originalSG;
        ShippingGroup cloneSG;

        Iterator originalShippingGroupIterator = originalOrder.getShippingGroups().iterator();
        Iterator cloneShippingGroupIterator = cloneOrder.getShippingGroups().iterator();

        // Groups are paired by position, as in mapOriginalToClone, so a clone order with fewer
        // groups makes next() throw. validateCollectionSize then compares each pair.
        while( originalShippingGroupIterator.hasNext() ) {
            originalSG = (ShippingGroup)originalShippingGroupIterator.next();
            cloneSG = (ShippingGroup)cloneShippingGroupIterator.next();
            validateCollectionSize(originalSG, cloneSG);
        }
    }

    /**
     * Resets the commerceItemId or shippingGroupId of the specified Handling Instruction when the
     * original IDs have been mapped to the clone repository.
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     * @exception CommerceException if any exception happens accessing the clone order or
     *            adjusting the resolved items
     */
    @SuppressWarnings("unchecked")
    @Override
    public void adjustCloneCommerceIdReferences(CloneEditState pCloneEditState)
        throws CommerceException
    {
        Order cloneOrder = pCloneEditState.getCloneOrder();
        Iterator cloneShippingGroupIterator = cloneOrder.getShippingGroups().iterator();
        try {
            while( cloneShippingGroupIterator.hasNext() ) {
                Object cloneContainer = cloneShippingGroupIterator.next();
                // Each shipping group's collection is cast to List, and each element to
                // HandlingInstruction.
                List cloneList = (List) getCollection(cloneContainer);
                Iterator hiIterator = cloneList.iterator();
                while (hiIterator.hasNext()) {
                    adjustCloneHandlingInstructionReferences(pCloneEditState, (HandlingInstruction)hiIterator.next());
                }
            }
        } catch (PropertyNotFoundException e) {
            // A missing property stops the walk and is only logged. Instructions not reached keep
            // their original ids.
            if (isLoggingError()) {
                logError("adjustCloneCommerceIdReferences: ", e);
            }
        }
    }

    /**
     * Resets the commerceItemId or shippingGroupId of the specified Handling Instruction when the
     * original IDs have been mapped to the clone repository.
     * @param pCloneEditState keeps track of the map and edits information for the editing session
     * @exception CommerceException if any exception happens accessing the original order or
     *            adjusting the resolved items
     */
    @SuppressWarnings("unchecked")
    @Override
    public void adjustOriginalCommerceIdReferences(CloneEditState pCloneEditState)
        throws CommerceException
    {
        Order originalOrder = pCloneEditState.getOriginalOrder();
        Iterator origShippingGroupIterator = originalOrder.getShippingGroups().iterator();
        try {
            while( origShippingGroupIterator.hasNext() ) {
                Object origContainer = origShippingGroupIterator.next();
                List origList = (List) getCollection(origContainer);
                Iterator hiIterator = origList.iterator();
                while (hiIterator.hasNext()) {
                    adjustHandlingInstructionReferences(pCloneEditState, (HandlingInstruction)hiIterator.next());
                }
            }
        } catch (PropertyNotFoundException e) {
            // As in adjustCloneCommerceIdReferences, the failure is logged and the remaining
            // groups are not adjusted.
            if (isLoggingError()) {
                logError("adjustOriginalCommerceIdReferences: ", e);
            }
        }
    }

    /**
     * Looks up the original shipping group holding the counter-part handling instruction
     * and, if found, registers an update from it to the clone handling instruction.
     *
     * @param pCloneEditState keeps track of the map and edits information for
     *                        editing session
     * @param pCloneContainer The corresponding collection container
     *                        within the clone order
     * @param pCloneObject The item that has been modified in the clone order
     * @param pOriginalContainer The collection container within the
     *                           original order
     * @param pOriginalCounterPartKey The original ID of the counter-part handling
     *                                instruction item
     * @return true if an update was registered for the handling instruction
     * @exception CommerceException if an error occurs accessing the containing
     *                              object within the source repository
     */
    @Override
    protected boolean handleMissingOriginalObject(CloneEditState pCloneEditState,
                                                  Object pCloneContainer,
                                                  Object pCloneObject,
                                                  Object pOriginalContainer,
                                                  Object pOriginalCounterPartKey)
        throws CommerceException
    {
        boolean handled = false;
        // The counterpart may no longer be in the group the base class expected, so every original
        // group with a clone counterpart is searched.
        ShippingGroup originalShippingGroup = findOriginalShippingGroupForHI(pCloneEditState, (String)pOriginalCounterPartKey);
        if (originalShippingGroup != null) {
            try {
                HandlingInstruction hi = originalShippingGroup.getHandlingInstruction((String)pOriginalCounterPartKey);
                if (hi != null) {
                    UpdateItem update = createUpdateItem(pCloneEditState, hi, pCloneObject, 0, getCollectionPropertyName(), originalShippingGroup, pCloneContainer);
                    addUpdateItem(pCloneEditState, update);
                    handled = true;
                }
            } catch (HandlingInstructionNotFoundException e) {
                if (isLoggingError()) {
                    logError(e);
                }
            }
        }
        // This returns false when no mapped original group holds the key, leaving the case to the
        // caller.
        return handled;
    }


    /**
     * Returns the first original shipping group that has a clone counterpart and holds the given
     * instruction id, or null. Groups present only in the original order are never searched. If
     * the instruction is not in one group, the search moves on to the next; if a group cannot be
     * loaded, the search ends with null.
     */
    protected ShippingGroup findOriginalShippingGroupForHI(CloneEditState pCloneEditState, String pOriginalHIId) {
        ShippingGroup originalShippingGroup = null;
        Map cloneToOriginalShippingGroups = getShippingGroupEditHandler().getCloneToOriginalMap(pCloneEditState);
        Collection originalGroups = cloneToOriginalShippingGroups.values();
        Iterator originalGroupIterator = originalGroups.iterator();
        Order originalOrder = pCloneEditState.getOriginalOrder();
        String originalId = null;
        try {
            while (originalGroupIterator.hasNext()) {
                originalId = (String)originalGroupIterator.next();
                originalShippingGroup = originalOrder.getShippingGroup(originalId);
                try {
                    HandlingInstruction hi = originalShippingGroup.getHandlingInstruction(pOriginalHIId);
                    if (hi != null)
                        return originalShippingGroup;
                } catch (HandlingInstructionNotFoundException e) {
                    // do nothing
                }
            }
        } catch (ShippingGroupNotFoundException e) {
            if (isLoggingError())
                logError(e);
            return null;
        } catch (InvalidParameterException e) {
            if (isLoggingError())
                logError(e);
            return null;
        }
        return null;
    }

    /**
     * This mirrors findOriginalShippingGroupForHI on the clone side: only clone groups that map to
     * an original are searched, so a group added in the clone is never returned.
     */
    protected ShippingGroup findCloneShippingGroupForHI(CloneEditState pCloneEditState, String pCloneHIId) {
        ShippingGroup cloneShippingGroup = null;
        Map originalToCloneShippingGroups = getShippingGroupEditHandler().getOriginalToCloneMap(pCloneEditState);
        Collection cloneGroupIds = originalToCloneShippingGroups.values();
        Iterator cloneGroupIterator = cloneGroupIds.iterator();
        Order cloneOrder = pCloneEditState.getCloneOrder();
        String cloneId = null;
        try {
            while (cloneGroupIterator.hasNext()) {
                cloneId = (String) cloneGroupIterator.next();
                cloneShippingGroup= cloneOrder.getShippingGroup(cloneId);
                try {
                    HandlingInstruction hi = cloneShippingGroup.getHandlingInstruction(pCloneHIId);
                    if (hi != null)
                        return cloneShippingGroup;
                } catch (HandlingInstructionNotFoundException e) {
                    // do nothing
                }
            }
        } catch (ShippingGroupNotFoundException e) {
            if (isLoggingError())
                logError(e);
            return null;
        } catch (InvalidParameterException e) {
            if (isLoggingError())
                logError(e);
            return null;
        }
        return null;
    } // end findCloneShippingGroupForHI(...)


   /**
     * Properly responds to the update to a HandlingInstruction items in the clone order.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing session
     * @param pUpdateItem update object from the clone object to original object
     * @exception CommerceException in case of errors
     */
    @Override
    protected void updateItem( CloneEditState pCloneEditState, UpdateItem pUpdateItem ) throws CommerceException
    {
        // The base class update runs first. Only after that is the update's original container
        // compared with the mapping of its clone container.
        super.updateItem(pCloneEditState, pUpdateItem);
        Object origContainer = pUpdateItem.getOriginalContainer();
        Object cloneContainer = pUpdateItem.getCloneContainer();

        Object clonekey;
        Object updateItemOrigContainerKey;
        try {
            clonekey = getShippingGroupEditHandler().getKeyForObject(cloneContainer);
            // A clone group with no original counterpart is a new group. Its instruction stays
            // where it is and no move is made.
            if (! getShippingGroupEditHandler().getCloneToOriginalMap(pCloneEditState).containsKey(clonekey)) {
                return;
            }
            updateItemOrigContainerKey = getShippingGroupEditHandler().getKeyForObject(origContainer);
        } catch (PropertyNotFoundException e) {
            // there is something wrong .. we don't register it ...
            if (isLoggingError()) { logError(e); }
            return;
        }
        Object origKey = getShippingGroupEditHandler().getCloneToOriginalMap(pCloneEditState).get(clonekey);
        // If the clone group maps to a different original group than the update's original
        // container, the instruction changed groups between two existing groups, so moveItem is
        // called.
        if ( (origKey != null) && (! updateItemOrigContainerKey.equals(origKey))) {
            if (isLoggingDebug()) { logDebug("updateItem: putting the clone handling instruction in the original shipping group due to a move"); }
            moveItem(pCloneEditState,pUpdateItem);
        }
    } // end updateItem(...)


   /**
     * Properly moves a HandlingInstruction item in the clone order from its original shipping
     * group collection to a new collection within the clone order.
     *
     * @param pCloneEditState keeps track of the map and edits information for the editing session
     * @param pUpdateItem update object from the clone object to original object
     * @exception CommerceException if an error occurs while moving a shipping group
     */
    protected void moveItem(CloneEditState pCloneEditState, UpdateItem pUpdateItem) throws CommerceException {

        if (isLoggingDebug())
            logDebug("moveItem: started");

        Object cloneContainer = pUpdateItem.getCloneContainer();

        // The delete of its old group has already taken the original instruction out of that
        // group. It is added to the original group that the clone container maps to.
        HandlingInstruction item = (HandlingInstruction)pUpdateItem.getOriginalItem();
        ShippingGroup targetContainer;
        try {
            Object targetKey = getShippingGroupEditHandler().getCloneToOriginalMap(pCloneEditState).get(getShippingGroupEditHandler().getKeyForObject(cloneContainer));
            targetContainer = pCloneEditState.getOriginalOrder().getShippingGroup((String) targetKey);
        } catch (PropertyNotFoundException e) {
            throw new CommerceException(e);
        }

        item.setShippingGroupId(targetContainer.getId());
        ((HandlingInstructionContainer)targetContainer).addHandlingInstruction(item);

        if (isLoggingDebug())
            logDebug( "moveItem: ended");

    }//end moveItem()

} // end class HandlingInstructionEditHandler
