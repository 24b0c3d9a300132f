package atg.commerce.order.edit;

/**
 * <code>AddItem</code> is a container that holds the information needed to add a clone persistable object to the original object.  The final result of
 * this object is to add the newly added clone object to the original object.
 *
 */

public class AddItem extends ReconciledItem {
    /**
     * Class version string.
     */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/AddItem.java#2 $$Change: 890057 $";


    //---------------------------------------------
    // Scalar Member Variables
    //---------------------------------------------

    protected boolean mAutoRecoveredItem = false;

    //---------------------------------------------
    //  Constructors 
    //---------------------------------------------

    /**
     * <p>
     * AddItem(Object pOriginalItem, Object pOriginalContainter, Object pCloneContainer, String pPropertyName, int pOrdinalPosition, boolean pAutoRecoverdItem)
     * </p>
     * @param pOriginalItem the orignal object
     * @param pOriginalContainter the orignal object container object
     * @param pCloneContainer the cloned object container object
     * @param pPropertyName the property name where the object relative to it's container
     * @param pOrdinalPosition the position of the collection where original object should be added
     * @param pAutoRecoverdItem a <code>boolean</code> value
     */

    public AddItem(Object pOriginalItem, Object pOriginalContainter, Object pCloneContainer, String pPropertyName, int pOrdinalPosition, boolean pAutoRecoverdItem ) {
        
        // List-position form: the clone item and the key are passed as null. The ordinal position
        // gives where the original object goes in its container collection.
        super(pOriginalItem,null, pOriginalContainter, pCloneContainer, pPropertyName, null,  pOrdinalPosition);
        
        // True marks an item that was added implicitly rather than requested directly.
        mAutoRecoveredItem = pAutoRecoverdItem;
        
    }
    
    /**
     * Constructor for a keyed collection object
     * 
     * @param pOriginalItem the orignal object
     * @param pOriginalContainter the orignal object container object
     * @param pCloneContainer the cloned object container object
     * @param pPropertyName the property name where the object relative to it's container
     * @param pKey the property value where the object relative to it's container
     * @param pAutoRecoverdItem a <code>boolean</code> value
     */
    public AddItem(Object pOriginalItem, Object pOriginalContainter, Object pCloneContainer, String pPropertyName, String pKey, boolean pAutoRecoverdItem ) {
        
        // Keyed form: the ordinal position is fixed at 0 and the key gives the slot in the keyed
        // collection. Use this constructor for Map-valued properties.
        super(pOriginalItem, null, pOriginalContainter, pCloneContainer, pPropertyName, pKey, 0);
        mAutoRecoveredItem = pAutoRecoverdItem;
        
    }
    //---------------------------------------------
    // Member variable accessibility 
    //---------------------------------------------
    public boolean isAutoRecoveredItem() {
        return mAutoRecoveredItem;
    }

    public void setAutoRecoveredItem(boolean pAutoRecoveredItem ) {
        mAutoRecoveredItem = pAutoRecoveredItem ;
    }

    //---------------------------------------------
    // Object overrides
    //---------------------------------------------
    @Override
    public String toString() {
        // Each section starts on a new line using the platform line separator. The superclass text
        // sits between the header and the flag.
        StringBuffer sb = new StringBuffer("AddItem:");
        String s = super.toString();
        sb.append(System.getProperty("line.separator"));
        sb.append(s);
        sb.append(System.getProperty("line.separator"));
        sb.append(" Auto Recovered: ").append(mAutoRecoveredItem);
        return sb.toString();
    }    
}
