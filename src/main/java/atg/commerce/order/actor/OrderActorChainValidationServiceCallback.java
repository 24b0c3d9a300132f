package atg.commerce.order.actor;

import atg.nucleus.annotation.Service;
import atg.service.actor.ActorChainValidationService;
import atg.service.actor.ActorException;
import atg.service.actor.GenericActorChainValidationServiceCallback;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * An implementation of {@link atg.service.actor.ActorChainValidationServiceCallback} for the shopping cart. Before
 * validation it resolves the current shopping cart order once, logging an error if the cart cannot be resolved.
 * <p>
 *
 */

@Service(requiredProperties = { "currentOrderPath" })
public class OrderActorChainValidationServiceCallback extends GenericActorChainValidationServiceCallback {

    /**
     * The class version string.
     */
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/actor/OrderActorChainValidationServiceCallback.java#2 $$Change: 890057 $";

    /**
     * The class serial UID.
     */
    public final static long serialVersionUID = OrderActorChainValidationServiceCallback.CLASS_VERSION.hashCode();

    // property: currentOrderPath
    private String mCurrentOrderPath;

    /**
     * <p>
     * Get the current Shopping Cart path
     *
     * @return the currentOrderPath value
     */
    public String getCurrentOrderPath() {
        return mCurrentOrderPath;
    }

    /**
     * <p>
     * Set the Shopping Cart path
     *
     * @param pCurrentOrderPath a <code>String</code> value
     */
    public void setCurrentOrderPath(String pCurrentOrderPath) {
        mCurrentOrderPath = pCurrentOrderPath;
    }

    AtomicBoolean mEnvInitialized = new AtomicBoolean(false);

    //-------------------------------------------------------------

    /**
     * <p>
     * Called before validation is performed.
     * <p>
     * On the first call, resolves the current order from the current request, if there is one.
     *
     * The resolution is synchronized so that only one thread executes it.
     *
     * @param pValidationResults a <code> result </code> value
     * @exception ActorException if an error occurs
     */
    public Object preValidate(Map<String, List<ActorChainValidationService.ActorChainValidationMessage>> pValidationResults) throws ActorException {
        // The lock plus compareAndSet make the lookup run at most once for this component
        // instance, not once per request.
        synchronized (mEnvInitialized) {
            // The flag is set only when a request is there, so a call made outside a request
            // leaves the lookup to a later call. An unresolved cart is not retried.
            DynamoHttpServletRequest req = ServletUtil.getCurrentRequest();
            if (req != null && mEnvInitialized.compareAndSet(false, true)) {

                    // Only null is tested here; the resolved cart is not stored or passed on.
                    Object cart = req.resolveName(getCurrentOrderPath());

                    // A null cart is only logged; validation still goes ahead.
                    if (cart == null) {
                        if (isLoggingError())
                            logError("Unable to resolve shopping cart");
                    }
            }
        }
        // Always returns null, whether or not the cart was resolved.
        return null;
    }
}// end of OrderActorChainValidationServiceCallback
