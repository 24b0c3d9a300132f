package atg.commerce.order.abandoned;

import atg.nucleus.GenericService;

/**
 *  A GenericService to provide the base functionality for
 *  items that comprise configuration information for AbandonementActions.
 *
 *  @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonmentActionConfiguration.java#2 $$Change: 890057 $
 * */

public class AbandonmentActionConfiguration extends GenericService
{
    /**
     * Class version sring
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonmentActionConfiguration.java#2 $$Change: 890057 $";

    //-------------------------------------
    // member variables
    //-------------------------------------

    AbandonedOrderTools mAbandonedOrderTools;

    //-------------------------------------
    // properties
    //-------------------------------------

    //-------------------------------------
    // property: AbandonedOrderTools
    //-------------------------------------

    /**
     * Gets tools class that provides AbandonedOrder helper methods
     */
    public AbandonedOrderTools getAbandonedOrderTools()
    {
        return mAbandonedOrderTools;
    }

    /**
     * Sets tools class that provides AbandonedOrder helper methods
     * @beaninfo description: tools class that provides AbandonedOrder helper methods
     */
    public void setAbandonedOrderTools(AbandonedOrderTools pAbandonedOrderTools)
    {
        mAbandonedOrderTools = pAbandonedOrderTools;
    }
}
