package atg.commerce.order.edit;

import atg.commerce.order.Order;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * A CloneEditState holds the original order, its clone and the state data used while reconciling the two.
 * </p>
 */

public class CloneEditState implements Serializable {
    /**
     * Class version string.
     */
    public static final String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/edit/CloneEditState.java#2 $$Change: 890057 $";


    //---------------------------------------------
    // Final Members
    //---------------------------------------------
    //---------------------------------------------
    /** Serial version UID **/
    private static final long serialVersionUID = 4952858944929573189L;

    //---------------------------------------------
    // Object Member Variables 
    //---------------------------------------------

    protected Map mStateData = new HashMap();
    
    /**
     * <p>
     * getStateDataMap() holds user supplied data associated with the state.
     * </p>
     */

    protected Map getStateDataMap() {
        // The map is shared by all handlers, each under its own service-name key. Since the class
        // is Serializable, the stored values must be serializable too for the state to serialize.
        return  mStateData;
    }

    /**
     * <p>
     * setStateDataMap(Map pStateData) sets user supplied data associated with the state.
     * </p>
     * @param pStateData the map that hold the state data
     */

    protected void setStateDataMap(Map pStateData) {
        mStateData = pStateData;
    }
    
    /**
     * <p>
     * getStateData(Object pStateDataKey)
     * </p>
     */

    public Object getStateData(Object pStateDataKey) {
        // Returns null for an unknown key; CloneEditHandler relies on this to create maps lazily.
        return getStateDataMap().get(pStateDataKey);
    }

    /**
     * <p>
     * addStateData(Object pStateDataKey, Object pStateDataObject)
     * </p>
     * @param pStateDataObject the data to store
     */

    public void addStateData(Object pStateDataKey,Object pStateDataObject) {
        
        // Put semantics: an existing entry under the same key is replaced.
        getStateDataMap().put(pStateDataKey, pStateDataObject);
    }

    /**
     * <p>
     * removeStateData(Object pStateDataKey) 
     * </p>
     * @param pStateDataKey the key of the data to remove
     */

    public void removeStateData(Object pStateDataKey) {
        
        getStateDataMap().remove(pStateDataKey);
    }

    protected Order  mOriginalOrder;

    /**
     * <p>
     * getOriginalOrder()
     * </p>
     */

    public Order getOriginalOrder() {
        return mOriginalOrder;
    }

    /**
     * <p>
     * setOriginalOrder(Order pOriginalOrder)
     * </p>
     * @param pOriginalOrder the original order
     */

    public void setOriginalOrder(Order pOriginalOrder) {
        mOriginalOrder = pOriginalOrder;
    }

    protected Order mCloneOrder;

    /**
     * <p>
     * getCloneOrder()
     * </p>
     */

    public Order getCloneOrder() {
        return mCloneOrder;
    }

    /**
     * <p>
     * setCloneOrder(Order pCloneOrder) sets the clone order.
     * </p>
     * @param pCloneOrder the clone order
     */

    public void setCloneOrder(Order pCloneOrder) {
        mCloneOrder = pCloneOrder;
    }

    /**
     * All three flags start false. The reconciling and already-reconciled setters are protected,
     * so only this package and subclasses can change them.
     */
    protected boolean mUnreconcilable = false;

    /**
     * <p>
     * isUnreconcilable() is a flag that is the is clone order is beyond the life span of the original order.
     * </p>
     */

    public boolean isUnreconcilable() {
        
        return mUnreconcilable;
    }

    /**
     * <p>
     * setUnreconcilable(boolean pUnreconcilable)
     * </p>
     * @param pUnreconcilable the unreconcilable flag
     */

    public void setUnreconcilable(boolean pUnreconcilable) {
        mUnreconcilable = pUnreconcilable;
    }

    protected boolean mAlreadyReconciled = false;

    /**
     * <p>
     * isAlreadyReconciled() signals if the clone order is already reconciled back to the original order.
     * </p>
     */

    public boolean isAlreadyReconciled() {
        return mAlreadyReconciled;
    }

    /**
     * <p>
     * setAlreadyReconciled(boolean pAlreadyReconciled)
     * </p>
     * @param pAlreadyReconciled the already reconciled flag
     */

    protected void setAlreadyReconciled(boolean pAlreadyReconciled) {
        mAlreadyReconciled = pAlreadyReconciled;
    }

    protected boolean mReconciling = false;

    /**
     * <p>
     * isReconciling() signals if the state is currently reconciling
     * </p>
     */

    public boolean isReconciling() {
        return mReconciling;
    }

    /**
     * <p>
     * setReconciling(boolean pReconciling)
     * </p>
     * @param pReconciling the reconciling flag
     */

    protected void setReconciling(boolean pReconciling) {
        mReconciling = pReconciling;
    }


    //---------------------------------------------
    /**
     * <p>
     * initState(Order pOriginalOrder, Order pCloneOrder) initializes a clone edit state by seting the
     * original order and the cloe order and also initializing the state object
     *
     * </p>
     * @param pOriginalOrder the origial order object
     * @param pCloneOrder the clone of the original order
     */

    public void initState(Order pOriginalOrder, Order pCloneOrder) {
        setOriginalOrder(pOriginalOrder);
        setCloneOrder(pCloneOrder);
        // Replaces the map instead of clearing it, which discards all handler state from any
        // earlier use of this object.
        setStateDataMap(new HashMap());
    }

}
