package atg.commerce.order.edit;

import atg.userprofiling.PropertyUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This edit item represents an update to be made on an item. UpdateItems
 * contain property updates that detail the updates to be made on the original item.
 *
 *
 * @see atg.userprofiling.PropertyUpdate
 */

public class UpdateItem extends ReconciledItem {
    /** Class version string. */
    public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/UpdateItem.java#2 $$Change: 890057 $";

    /**
     * The list of updates to the items properties.
     */
    protected List mPropertyUpdates = new ArrayList();

    /**
     * Constructs an UpdateItem for list property objects that are keyed internally.
     *
     * @param pOriginalItem - an item from the original order that is to be updated.
     * @param pCloneItem - an item from the clone order that contains updates to the original item.
     * @param pOriginalContainter - the original container for the item.
     * @param pCloneContainer - the clone container for the item.
     * @param pPropertyName - the name of the property where the item is located.
     * @param pKey - the key that uniquely identifies the item in the property.
     */
    public UpdateItem(Object pOriginalItem,
                      Object pCloneItem,
                      Object pOriginalContainter,
                      Object pCloneContainer,
                      String pPropertyName,
                      String pKey) {

        // Keyed items carry ordinal position 0, and the key identifies them instead.
        super(pOriginalItem, pCloneItem, pOriginalContainter, pCloneContainer, pPropertyName, pKey, 0);
    }

    /**
     * Constructs an UpdateItem for list property objects that are access by ordinal position.
     *
     * @param pOriginalItem - an item from the original order that is to be updated.
     * @param pCloneItem - an item from the clone order that contains updates to the original item.
     * @param pOriginalContainter - the original container for the item.
     * @param pCloneContainer - the clone container for the item.
     * @param pPropertyName - the name of the property where the item is located.
     * @param pOrdinalPosition - the ordinal position of the item in the property.
     */
    public UpdateItem(Object pOriginalItem,
                      Object pCloneItem,
                      Object pOriginalContainter,
                      Object pCloneContainer,
                      String pPropertyName,
                      int pOrdinalPosition) {

        // Positional items carry a null key, and the ordinal position identifies them.
        super(pOriginalItem, pCloneItem, pOriginalContainter, pCloneContainer, pPropertyName, null, pOrdinalPosition);
    }

    /**
     * Returns a List of the property updates that are to be made to this item.
     *
     * @return an List of PropertyUpdate objects.
     */
    public List getPropertyUpdates() {
        // Returns the stored list itself, so callers can append updates in place, as the shipping
        // group handler does.
        return mPropertyUpdates;
    }

    /**
     * Sets the List of property updates that are to be made to this item.
     *
     * @param pPropertyUpdates - an List of PropertyUpdate objects.
     */
    public void setPropertyUpdates(List pPropertyUpdates) {
        // May be set to null; toString then leaves out the update section.
        mPropertyUpdates = pPropertyUpdates;
    }


    /**
     * Returns a string representation of the UpdateItem.
     *
     * @return The string representation.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("UpdateItem:");
        String s = super.toString();

        sb.append(System.getProperty("line.separator"));
        sb.append(s);
        sb.append(System.getProperty("line.separator"));
        // A null list prints no Begin or End markers. An empty list prints both with nothing
        // between them.
        if (mPropertyUpdates != null) {
            sb.append("Property Updates For Item Begin: ");
            sb.append(System.getProperty("line.separator"));
            Iterator propudpatesiterator = mPropertyUpdates.iterator();
            while (propudpatesiterator.hasNext()) {
                sb.append(System.getProperty("line.separator"));
                PropertyUpdate update = (PropertyUpdate) propudpatesiterator.next();
                sb.append(update.toString());
            }
            sb.append("Property Updates For Item End: ");
        }
        return sb.toString();
    }
}
