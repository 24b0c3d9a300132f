package atg.commerce.order.abandoned;

import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.ServiceException;
import atg.nucleus.naming.ParameterName;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.transaction.TransactionManager;

/**
 * Contains common properties for droplets that deal with the abandoned order log
 *
 *@beaninfo
 * description: Abstract class for droplets that deal with
 *the abandoned order log
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonmentDroplet.java#2 $$Change: 890057 $
 */

public abstract class AbandonmentDroplet extends DynamoServlet
{
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/abandoned/AbandonmentDroplet.java#2 $$Change: 890057 $";

    //---------------------------------------
    // Constants
    //---------------------------------------
    /**
     * The name of the resource file.
     */
    static final String MY_RESOURCE_NAME = "atg.commerce.order.abandoned.AbandonedOrderResources";

    /**
     * The resourc bundle.
     */
    protected static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle (MY_RESOURCE_NAME,
													      LangLicense.getLicensedDefault ());

    /**
     * The orderId input parameter name
     */
    static final ParameterName ORDER_ID = ParameterName.getParameterName("orderId");

    /**
     * The set last updated input parameter name
     */
    static final ParameterName SET_LAST_UPDATED = ParameterName.getParameterName("setLastUpdated");

    //---------------------------------------
    /** 
     * Output parameters
     */
    //---------------------------------------

    /** 
     * This parameter name is for the parameter that holds the error message.
     */
    public static final String ERRORMESSAGE = "errorMsg";

    /** 
     * This parameter name is for the oparam that is rendered when an error occurs.
     */
    public static final String ERROR = "error";

    /** 
     * oparam to service if the operation was successful
     */
    public static final String OUTPUT = "output";

    //---------------------------------------
    // member variables
    //---------------------------------------

    private TransactionManager mTransactionManager;
    AbandonedOrderTools mAbandonedOrderTools;

    //---------------------------------------
    // properties
    //---------------------------------------

    //---------------------------------------
    // property: TransactionManager
    //---------------------------------------

    /**
     * Set the TransactionManager.
     */
    public void setTransactionManager (TransactionManager pTransactionManager) 
    {
	mTransactionManager = pTransactionManager;
    }

    /**
     * Get the TransactionManager.
     */
    public TransactionManager getTransactionManager () 
    {
	return mTransactionManager;
    }

    //---------------------------------------
    // property: AbandonedOrderTools
    //---------------------------------------

    /**
     * Sets tools class that provides AbandonedOrder helper methods
     */
    public void setAbandonedOrderTools(AbandonedOrderTools pAbandonedOrderTools)
    {
        mAbandonedOrderTools = pAbandonedOrderTools;
    }

    /**
     * Gets tools class that provides AbandonedOrder helper methods
     */
    public AbandonedOrderTools getAbandonedOrderTools()
    {
        return mAbandonedOrderTools;
    }

    //---------------------------------------
    // method: doStartService
    //---------------------------------------

    /**
     * Check that necessary components are non-null
     */
    @Override
    public void doStartService() throws ServiceException
    {
        if (getAbandonedOrderTools() == null)
            throw new ServiceException(ResourceUtils.getMsgResource("nullAbandonedOrderTools",
								    MY_RESOURCE_NAME,
								    sResourceBundle));
    }

    //---------------------------------------
    // method: service
    //---------------------------------------

    /**
     * The method all Droplets must override.
     */
    public abstract void service (DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException;
    
}
