package atg.commerce.order.edit;

import atg.commerce.CommerceException;

/**
 * This interface defines methods needed on all classes that are to perform custom handling of items during an edit operation.
 */

public interface SubPropertyHandler {
    /** Class version string. */
    public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/SubPropertyHandler.java#2 $$Change: 890057 $";


    /**
     * Performs additional processing for an item when it is added to a clone order during initialization.
     *
     * @param pSourceItem - the item from the original order.
     * @param pTargetItem - the item on the clone order.
     *
     * @throws CommerceException - if there is an error performing necessary initialization tasks.
     */
    public void handleInitialization(CloneEditHandler pCloneEditHandler,
                                     CloneEditState pCloneEditState,
                                     Object pSourceItem,
                                     Object pTargetItem)
        throws CommerceException;

    /**
     * Performs additional updates for an item during the update processing phase.
     *
     * @param pCloneItem - the item on the clone order for which sub-property updates need to be handled.
     * @param pOriginalItem - the original order item.
     *
     * @throws CommerceException - if there is an error handling updates.
     */
    public void handleUpdates(CloneEditHandler pCloneEditHandler,
                              CloneEditState pCloneEditState,
                              Object pCloneItem,
                              Object pOriginalItem)
        throws CommerceException;

    /**
     * Performs additional validation for an item during the validation process.
     *
     * @param pCloneItem - the item on the clone order to be validated.
     * @param pOriginalItem - the original order item.
     *
     * @throws CommerceException - if there is an error handling validation.
     */
    public void handleValidation(CloneEditHandler pCloneEditHandler,
                                 Object pCloneItem,
                                 Object pOriginalItem)
        throws CommerceException;

}
