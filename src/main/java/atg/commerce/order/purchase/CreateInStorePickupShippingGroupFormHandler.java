package atg.commerce.order.purchase;

import atg.commerce.CommerceException;
import atg.commerce.order.InStorePickupShippingGroup;
import atg.commerce.order.ShippingGroup;
import atg.commerce.util.RepeatingRequestMonitor;
import atg.core.util.StringUtils;
import atg.droplet.DropletException;
import atg.droplet.DropletFormException;
import atg.nucleus.ServiceMap;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.transaction.Transaction;

/**
 * Form handler that builds one InStorePickupShippingGroup per request and, when addToContainer is
 * set, stores it in a ShippingGroupMapContainer under a given or generated nickname.
 */
public class CreateInStorePickupShippingGroupFormHandler extends PurchaseProcessFormHandler implements CreateShippingGroupFormHandler {
    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/purchase/CreateInStorePickupShippingGroupFormHandler.java#2 $$Change: 890057 $";

    /**
     * Resource keys passed to formatUserMessage to build localized form error messages.
     */
    public static final String MSG_GENERATE_NICKNAME = "errorGenerateNickname";
    public static final String MSG_VALIDATE_SHIPPING_GROUP = "errorValidateShippingGroup";
    public static final String MSG_COULD_NOT_GENERATE_VALID_NICKNAME = "couldNotGenerateValidNickname";

    //-------------------------------------
    // property:  InStorePickupShippingGroup
    //-------------------------------------
    InStorePickupShippingGroup mInStorePickupShippingGroup;

    public void setInStorePickupShippingGroup(InStorePickupShippingGroup pInStorePickupShippingGroup) {
        mInStorePickupShippingGroup = pInStorePickupShippingGroup;
    }

    /**
     * Overload for callers holding the base type. A group of any other type is ignored and the
     * current value stays unchanged.
     */
    public void setInStorePickupShippingGroup(ShippingGroup pInStorePickupShippingGroup) {
        if (pInStorePickupShippingGroup instanceof InStorePickupShippingGroup) {
            mInStorePickupShippingGroup = (InStorePickupShippingGroup) pInStorePickupShippingGroup;
        }
    }

    public InStorePickupShippingGroup getInStorePickupShippingGroup() {
        // Created lazily on first read from the configured type. If creation fails, the error is
        // only logged and null is returned, so callers get null rather than an exception.
        if (mInStorePickupShippingGroup == null) {
            try {
                // The configured type must map to an InStorePickupShippingGroup class, or this
                // cast throws ClassCastException, which is not caught here.
                mInStorePickupShippingGroup = (InStorePickupShippingGroup) getShippingGroupManager().createShippingGroup(getInStorePickupShippingGroupType());
            } catch (CommerceException exc) {
                if (isLoggingError()) logError(exc);
            }
        }
        return mInStorePickupShippingGroup;
    }

    //-------------------------------------
    // property:  AddToContainer
    //-------------------------------------
    /**
     * True if this handler should add the new shipping group to a container map.
     */
    boolean mAddToContainer;

    public void setAddToContainer(boolean pAddToContainer) {
        mAddToContainer = pAddToContainer;
    }

    public boolean isAddToContainer() {
        return mAddToContainer;
    }

    //-------------------------------------
    // property:  Container
    //-------------------------------------
    ShippingGroupMapContainer mContainer;

    public void setContainer(ShippingGroupMapContainer pContainer) {
        mContainer = pContainer;
    }

    /**
     * Returns the container to which new ShippingGroups will be added.
     *
     * @return ShippingGroupMapContainer
     */
    public ShippingGroupMapContainer getContainer() {
        return mContainer;
    }

    //-------------------------------------
    // property:  InStorePickupShippingGroupType
    //-------------------------------------
    /**
     * The registered ShippingGroupManager ShippingGroup type used to create
     * the InStorePickupShippingGroup.
     */
    String mInStorePickupShippingGroupType;

    public void setInStorePickupShippingGroupType(String pInStorePickupShippingGroupType) {
        mInStorePickupShippingGroupType = pInStorePickupShippingGroupType;
    }

    public String getInStorePickupShippingGroupType() {
        return mInStorePickupShippingGroupType;
    }

    //-------------------------------------
    // property:  InStorePickupShippingGroupName
    //-------------------------------------
    /**
     * The name of the new InStorePickupShippingGroup. If the name has not been
     * assigned, a unique name is generated using the ShippingGroupInitializer services.
     */
    String mInStorePickupShippingGroupName;

    public void setInStorePickupShippingGroupName(String pInStorePickupShippingGroupName) {
        mInStorePickupShippingGroupName = pInStorePickupShippingGroupName;
    }

    public String getInStorePickupShippingGroupName() {
        return mInStorePickupShippingGroupName;
    }

    //-------------------------------------
    // property:  NewInStorePickupShippingGroupSuccessURL
	/** URL where user gets redirected after successfully creating the new shipping group. */
	String mNewInStorePickupShippingGroupSuccessURL;

	public void setNewInStorePickupShippingGroupSuccessURL(String pNewInStorePickupShippingGroupSuccessURL) {
		mNewInStorePickupShippingGroupSuccessURL = pNewInStorePickupShippingGroupSuccessURL;
    }

    public String getNewInStorePickupShippingGroupSuccessURL() {
        return mNewInStorePickupShippingGroupSuccessURL;
    }

	//-------------------------------------
    // property:  NewInStorePickupShippingGroupErrorURL
	/** URL where user gets redirected after error creating a new shipping group. */
	String mNewInStorePickupShippingGroupErrorURL;

	public void setNewInStorePickupShippingGroupErrorURL(String pNewInStorePickupShippingGroupErrorURL) {
		mNewInStorePickupShippingGroupErrorURL = pNewInStorePickupShippingGroupErrorURL;
    }

    public String getNewInStorePickupShippingGroupErrorURL() {
        return mNewInStorePickupShippingGroupErrorURL;
    }

    //-------------------------------------
    // property:  AssignNewShippingGroupAsDefault
    //-------------------------------------
    boolean mAssignNewShippingGroupAsDefault = true;

    public boolean isAssignNewShippingGroupAsDefault() {
        return mAssignNewShippingGroupAsDefault;
    }

    public void setAssignNewShippingGroupAsDefault(boolean pAssignNewShippingGroupAsDefault) {
        mAssignNewShippingGroupAsDefault = pAssignNewShippingGroupAsDefault;
    }

    //-------------------------------------
    // property:  ShippingGroupInitializers
    //-------------------------------------
    ServiceMap mShippingGroupInitializers;

    /**
     * Sets the map of ShippingGroupInitializers used to generate a unique name
     * for a new ShippingGroup.
     *
     * @param pShippingGroupInitializers - map of name initializers
     */
    public void setShippingGroupInitializers(ServiceMap pShippingGroupInitializers) {
        mShippingGroupInitializers = pShippingGroupInitializers;
    }

    /**
     * @return the map of ShippingGroup name initializers services
     */
    public ServiceMap getShippingGroupInitializers() {
        return mShippingGroupInitializers;
    }

    //-------------------------------------
    // property:  ShippingGroupContainerService
    //-------------------------------------
    private ShippingGroupContainerService mShippingGroupContainerService;

    /**
     * Sets the ShippingGroupContainerService used to do operation on ShippingGroups
     * in a ShippingGroupContainer.
     *
     * @param pShippingGroupContainerService -- the new ShippingGroupContainerService
     */
    public void setShippingGroupContainerService(ShippingGroupContainerService pShippingGroupContainerService) {
        mShippingGroupContainerService = pShippingGroupContainerService;
    }

    /**
     * @return the ShippingGroupContainerService used to manage the container
     */
    public ShippingGroupContainerService getShippingGroupContainerService() {
        return mShippingGroupContainerService;
    }

    //----------------------------
    // Public Methods
    //----------------------------

    /**
     * Copies configuration from the parent configuration object. If no
     * container has been set, the ShippingGroupMapContainer of the
     * configuration is used.
     * @see PurchaseProcessFormHandler#copyConfiguration
     */
    @Override
    protected void copyConfiguration() {
        super.copyConfiguration();
        // Fills only an unset container, so a container configured directly on this handler takes
        // precedence over the configuration's default.
        if (getConfiguration() != null && getContainer() == null)
            setContainer(getConfiguration().getShippingGroupMapContainer());
    }

    /**
	 * Handles a request to create a new in-store pickup shipping group.
	 * The user is redirected to NewInStorePickupShippingGroupSuccessURL
     * on success and to NewInStorePickupShippingGroupErrorURL on failure.
	 *
	 * @param pRequest the servlet's request
	 * @param pResponse the servlet's response
	 * @return false to avoid redirecting
	 * @exception ServletException if there was an error while executing the code
	 * @exception IOException if there was an error with servlet io
   */
    public boolean handleNewInStorePickupShippingGroup(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException
    {
        // Guards against double submission. While an entry for this key is held, a repeated
        // request returns false without doing any work. The entry is released in the finally
        // block.
        RepeatingRequestMonitor rrm = getRepeatingRequestMonitor();
        String myHandleMethod = "CreateInStorePickupShippingGroupOrderFormHandler.handleNewInStorePickupShippingGroup";
        if (rrm != null && rrm.isUniqueRequestEntry(myHandleMethod) == false){
            return false;
        }

        Transaction tr = null;

        try {
            // A transaction returned here is committed in finally on every exit path, including
            // the early returns between steps.
            tr = ensureTransaction();

            // The locale is resolved before the steps so formatUserMessage can localize any error
            // messages they add.
            if (getUserLocale() == null) {
    			setUserLocale(getUserLocale(pRequest, pResponse));
            }

            // Each checkFormRedirect call with a null success URL stops the sequence once form
            // errors exist and sends the user to the error URL. Without errors, the next step
            // runs.
            if (!checkFormRedirect(null, getNewInStorePickupShippingGroupErrorURL(), pRequest, pResponse))
                return false;

            preCreateInStorePickupShippingGroup(pRequest, pResponse);

            if (!checkFormRedirect(null, getNewInStorePickupShippingGroupErrorURL(), pRequest, pResponse))
                return false;

            createInStorePickupShippingGroup(pRequest, pResponse);

            if (!checkFormRedirect(null, getNewInStorePickupShippingGroupErrorURL(), pRequest, pResponse))
                return false;

            postCreateInStorePickupShippingGroup(pRequest, pResponse);

            // Only this final call passes the success URL, so the success redirect happens only
            // after the post hook finishes without form errors.
            return checkFormRedirect(getNewInStorePickupShippingGroupSuccessURL(),
                                     getNewInStorePickupShippingGroupErrorURL(),
                                     pRequest, pResponse);
        }
        finally {
            if (tr != null)
                commitTransaction(tr);
		    // release the rrm entry
		    if (rrm != null) rrm.removeRequestEntry(myHandleMethod);
        }
    }

    //--------------------------------------------------
	// preCreateInStorePickupShippingGroup
	/**
	 * Empty pre-ShippingGroup-create hook method.  This method does nothing.
	 * It should be overridden in a subclass in order to execute code before
	 * a new InStorePickupShippingGroup is created.
     */
    public void preCreateInStorePickupShippingGroup(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException
    {
    }

    /**
     * Empty post-ShippingGroup-create hook method.  This method does nothing.
     * It should be overridden in a subclass in order to execute code after
     * a new InStorePickupShippingGroup is created.
     */
    public void postCreateInStorePickupShippingGroup(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
        throws ServletException, IOException
    {
    }

    /**
     * This method takes the InStorePickupShippingGroup addressed by this
     * form handler and adds it to the shipping group container.
     *
     * @param pRequest the servlet's request
     * @param pResponse the servlet's response
     */
    public void createInStorePickupShippingGroup(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) {
        // Validates the location id and the nickname, then stores the group only if no form error
        // was recorded. Errors are collected rather than thrown, so both checks can report in one
        // pass.
        if (isLoggingDebug()) logDebug("Entering createInStorePickupShippingGroup()");

        InStorePickupShippingGroup shippingGroup = getInStorePickupShippingGroup();

        ShippingGroupMapContainer container = getContainer();
        String locationId = shippingGroup.getLocationId();
        // A missing or empty location id adds a form exception bound to the
        // inStorePickupShippingGroup property. Execution continues so the nickname check can also
        // report.
        if(locationId == null || locationId.isEmpty()){
            if (isLoggingDebug()) logDebug("Location Id cannot be empty.");
            try {
                String msg = formatUserMessage(MSG_VALIDATE_SHIPPING_GROUP, pRequest, pResponse);
                String propertyPath = generatePropertyPath("inStorePickupShippingGroup");
                addFormException(new DropletFormException(msg, propertyPath));
            } catch (Exception exception) {
                if(isLoggingError()){
                    logError(exception);
        }
            }
        }
        String name = getInStorePickupShippingGroupName();

		// If no nickname is given, generate one
		if (StringUtils.isEmpty(name)) {
			// The name is generated from the configured initializers. Both the container service
			// and the initializer map must be set, or this call throws NullPointerException.
			name = getShippingGroupContainerService().getNewShippingGroupName(shippingGroup, getShippingGroupInitializers().values());

			if (StringUtils.isEmpty(name)) {
				String msg = null;
				try {
					msg = formatUserMessage(MSG_COULD_NOT_GENERATE_VALID_NICKNAME, pRequest, pResponse);
					addFormException(new DropletException(msg));
				}
				catch (Exception e1) {
		            if (isLoggingError()) logError(e1);
				}
			}
		}

		// Do not continue unless we have no form errors.
        if (getFormError())
            return;

        // When addToContainer is false, the group is validated and named but not stored anywhere.
        if (isAddToContainer()) {
            // With assignNewShippingGroupAsDefault (true unless configured otherwise), the new
            // nickname becomes the container default before the group is added. The container must
            // be non-null whenever addToContainer is true.
            if (isAssignNewShippingGroupAsDefault())
                container.setDefaultShippingGroupName(name);
            container.addShippingGroup(name, shippingGroup);
        }
    }
}
