package atg.commerce.order;

import atg.commerce.CommerceException;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineResult;
import atg.service.pipeline.RunProcessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class manages CostCenter objects.
 **/

public class CostCenterManager
  extends GenericService
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/CostCenterManager.java#2 $$Change: 890057 $";

  //-------------------------------------
  // Resource Bundle
  //-------------------------------------

  /** The name of the Order resources bundle **/
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  
  /** The default resource bundle **/
  protected static ResourceBundle sResourceBundle =
    LayeredResourceBundle.getBundle ( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );
  
  //-------------------------------------
  // Singleton support
  //-------------------------------------

  // The first instance constructed becomes the static instance.
	/** Static CostCenterManager instance **/
  protected static CostCenterManager mCostCenterManager = null;

  /**
   * Returns the static CostCenterManager instance
   * @return The static CostCenterManager instance
   **/
  public static CostCenterManager getCostCenterManager () 
  { 
    // Null until an instance has been constructed.
    return mCostCenterManager; 
  }

  /**
   * Constructor creates a static CostCenterManager instance
   **/
  public CostCenterManager () { 
    // Only the first instance constructed is registered. Later instances leave the static
    // reference unchanged.
    if ( mCostCenterManager == null ) {
      mCostCenterManager = this;
    }
  }

  //---------------------------------------------------------------------
  // Property: OrderManager
  //---------------------------------------------------------------------

	/** OrderManager property **/
  private OrderManager mOrderManager = null;

  /**
   * Returns the value of the OrderManager property.
   * @return The value of the OrderManager property.
   **/
  public OrderManager getOrderManager () 
  { 
    return mOrderManager; 
  }

  /**
   * Sets property OrderManager.
   * @param pOrderManager The new property value.
   **/
  public void setOrderManager (OrderManager pOrderManager) 
  { 
    mOrderManager = pOrderManager; 
  }


  //---------------------------------------------------------------------
  // property: OrderTools
  //---------------------------------------------------------------------
  private OrderTools mOrderTools = null;

	/**
	 * Returns the value of the OrderTools property.
	 * @return The value of the OrderTools property.
	 **/
	public OrderTools getOrderTools () 
	{ 
		return mOrderTools; 
	}

	/**
	 * Sets property OrderTools.
	 * @param pOrderTools The new property value.
	 **/
	public void setOrderTools (OrderTools pOrderTools) 
	{ 
		mOrderTools = pOrderTools; 
	}

  
  //-------------------------------------
  /**
   * Creates a CostCenter of the default type. 
   * The CostCenter is assigned the specified identifier.
   * @param pIdentifier The specified identifier.
   * @return The newly created CostCenter object.
   **/
  
  public CostCenter createCostCenter (String pIdentifier) 
    throws CommerceException
  {
    getOrderTools();
    // Uses the default type configured on OrderTools; it fails the same way when that type is not
    // registered.
    return createCostCenter (getOrderTools().getDefaultCostCenterType(),
                             pIdentifier);
  }

  //-------------------------------------

  /**
   * Creates a CostCenter of the specified type. The CostCenter 
   * is assigned the specified identifier.
   * The type of CostCenter must have been registered in the OrderTools component.
   * @param pCostCenterType The type of CostCenter.
   * @param pIdentifier The specified identifier.
   * @return The newly created CostCenter object.
   **/
  
  public CostCenter createCostCenter (String pCostCenterType,
                                           String pIdentifier) 
    throws CommerceException
  {
    // Checked before anything is created, so a null identifier never produces an object.
    if (pIdentifier == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidIdentifierParameter",
          MY_RESOURCE_NAME, sResourceBundle));
    }
	  CostCenter costCenter = null;
	  try {
	    costCenter = getOrderTools().createCostCenter (pCostCenterType);
	  }
      catch ( InvalidTypeException e ) {
        // An unregistered type surfaces as ObjectCreationException, with the InvalidTypeException
        // as its cause.
        throw new ObjectCreationException
          (ResourceUtils.getMsgResource
           ("InvalidCostCenterName", 
            MY_RESOURCE_NAME, sResourceBundle), e
           );
      }
	  // The identifier is set after creation. The new cost center is not attached to any order.
	  costCenter.setIdentifier (pIdentifier);
	  return costCenter;
  }
  
  //-------------------------------------
  /**
   * Adds the specified CostCenter to the specified Order.
   * @param pOrder The specified Order.
   * @param pCostCenter The CostCenter to be added to the Order.
   * @return The CostCenter object added to the Order.
   **/
  
  public CostCenter addCostCenterToOrder (Order pOrder,
                                               CostCenter pCostCenter)
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenter == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    try {
      // The order detects duplicates. The wrapped message names the cost center id first, then the
      // order id.
      pOrder.addCostCenter (pCostCenter);
    }
    catch (DuplicateCostCenterException e) {
      String[] msgArgs = {pCostCenter.getId(), pOrder.getId()};
      throw new CommerceException
        (ResourceUtils.getMsgResource
         ("DuplicateCostCenterIdDetected", 
          MY_RESOURCE_NAME, sResourceBundle, msgArgs), e
         );
    }
    // The same instance that was passed in is returned.
    return pCostCenter;
  }

  //-------------------------------------
  /**
   * Removes the specified CostCenter from its associated Order. 
   * All relationships that involve this CostCenter are removed.
   * @param pOrder The specified Order.
   * @param pCostCenterId The ID of the CostCenter to be removed from the Order.
   **/
  
  public void removeCostCenterFromOrder (Order pOrder, String pCostCenterId) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // Relationships are cleared first because that step finds the cost center through the order.
    // Removing the cost center first would make that lookup fail.
    removeAllRelationshipsFromCostCenter (pOrder, pCostCenterId);
    // Remove from Order.
    pOrder.removeCostCenter (pCostCenterId);
    
  }

  //-------------------------------------
  /**
   * Removes all CostCenters from the specified Order.
   * All relationships involving these CostCenters are removed
   * from the Order.
   * @param pOrder The specified Order.
   **/
  
  public void removeAllCostCentersFromOrder (Order pOrder) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }

    List list = pOrder.getCostCenters();
    
      // Each removal shrinks the list, so the first entry is
      // taken again until the list is empty.
      for (int i = 0; i < list.size (); ) {
        // The index stays 0, so this loop ends only because removeCostCenterFromOrder shrinks this
        // same list. A list that does not shrink would never let it finish.
        CostCenter cc = (CostCenter) list.get (i);

        removeAllRelationshipsFromCostCenter (pOrder, 
                                            cc.getId());
        removeCostCenterFromOrder (pOrder, cc.getId());
      }
	}
  
  //-------------------------------------
  /**
   * Removes all relationships involving the specified Order and CostCenter,
   * but does not remove the CostCenter from the Order.
   * @param pOrder The specified Order.
   * @param pCostCenterId The ID of the specified CostCenter.
   **/
  
  public void removeAllRelationshipsFromCostCenter (Order pOrder, String pCostCenterId) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }

    // An id the order does not know fails here, before any relationship is touched.
    CostCenter costCenter = pOrder.getCostCenter (pCostCenterId);

    // Remove shipping group relationships regardless of type.
    if (costCenter.getShippingGroupRelationshipCount() > 0) {
      // The list is copied because each pass removes the relationship from the cost center's own
      // list. Iterating the live list while it shrinks could skip entries or fail.
      ArrayList sgRels = new ArrayList (costCenter.getShippingGroupRelationships());
      Iterator iter = sgRels.iterator();
      CostCenterShippingGroupRelationship rel = null;
      while (iter.hasNext()) {
        rel = (CostCenterShippingGroupRelationship) iter.next();
        try {
          // Each relationship is detached from both ends and only then dropped from the order.
          rel.getShippingGroup().removeCostCenterRelationship (rel.getId());
          rel.getCostCenter().removeShippingGroupRelationship (rel.getId());
        }
        catch (RelationshipNotFoundException rnfe) {
          // Relationships handled before this failure stay removed.
          String[] msgArgs = {rel.getShippingGroup().getId(), pCostCenterId};
          throw new ObjectRemovalException
            (ResourceUtils.getMsgResource
             ("UnableToRemoveShippingGroupFromCostCenter", 
              MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }      
        pOrder.removeRelationship (rel.getId());
      }
    }

    // Remove item relationships regardless of type.
    if (costCenter.getCommerceItemRelationshipCount() > 0) {
      // Copied for the same reason as the shipping group relationships above.
      ArrayList ciRels = 
        new ArrayList (costCenter.getCommerceItemRelationships ());
      Iterator iter = ciRels.iterator();
      CostCenterCommerceItemRelationship rel = null;
      while (iter.hasNext()) {
        rel = (CostCenterCommerceItemRelationship) iter.next();
        try {
          rel.getCostCenter().removeCommerceItemRelationship (rel.getId());
          rel.getCommerceItem().removeCostCenterRelationship (rel.getId());
        }
        catch (RelationshipNotFoundException rnfe) {
          String[] msgArgs = {rel.getCommerceItem().getId(), pCostCenterId};
          throw new ObjectRemovalException
            (ResourceUtils.getMsgResource
             ("UnableToRemoveItemFromCostCenter", 
              MY_RESOURCE_NAME, sResourceBundle, msgArgs));
        }      
        pOrder.removeRelationship (rel.getId());
      }
    }
    
    // Remove order relationship regardless of type.
    // A CostCenter has a single order relationship.
    if (costCenter.getOrderRelationshipCount() > 0) {
      // The order side has at most one relationship, so it is read directly instead of looped
      // over.
      CostCenterOrderRelationship rel = 
        (CostCenterOrderRelationship) costCenter.getOrderRelationship();
      try {
        rel.getCostCenter().removeOrderRelationship();
        rel.getOrder().removeCostCenterRelationship (rel.getId());
      }
      catch (RelationshipNotFoundException rnfe) {
        String[] msgArgs = {pCostCenterId};
        throw new ObjectRemovalException
          (ResourceUtils.getMsgResource
           ("UnableToRemoveOrderFromCostCenter", 
            MY_RESOURCE_NAME, sResourceBundle, msgArgs));
      }              
      pOrder.removeRelationship (rel.getId());
    }
    
    
  }

  
  //-------------------------------------
  /**
   * Gets the CostCenter with the specified identifier.
   * @param pCostCenters The list of CostCenters.
   * @param pIdentifier The user-specified property that identifies the CostCenter.
   * @return The CostCenter object with the specified identifier.
   **/
  
  public CostCenter getCostCenterByIdentifier 
                                         (List pCostCenters, 
                                          String pIdentifier) 
    throws CommerceException
  {
    if (pCostCenters == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
      if (pIdentifier == null) {
          throw new InvalidParameterException 
            (ResourceUtils.getMsgResource
             ("InvalidIdentifierParameter", 
              MY_RESOURCE_NAME, sResourceBundle));
        }
      
    for (Iterator iter = pCostCenters.iterator(); iter.hasNext(); ) {
      CostCenter cc = (CostCenter) iter.next();
			String iden = cc.getIdentifier();

			// Cost centers without an identifier are skipped. With several matches, the first in
			// list order wins.
			if ( null != iden && iden.equals (pIdentifier))
			  return cc;
    }
    // A missing identifier yields null here, while the relationship getters below throw instead.
    return null;
  }
  
  //-------------------------------------
  /**
   * Gets the specified CostCenter-CommerceItem relationship.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The id of the CommerceItem.
   * @param pCostCenterId The id of the CostCenter.
   * @return The CostCenter-CommerceItem relationship.
   **/
  
  public CostCenterCommerceItemRelationship getCostCenterCommerceItemRelationship
                          (Order pOrder, 
                           String pCommerceItemId,
                           String pCostCenterId) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    CommerceItem item;
    CostCenter costCenter;
    
    try {
      // The item is looked up first, so when both ids are unknown the error reports the item.
      item = pOrder.getCommerceItem (pCommerceItemId);
      costCenter = pOrder.getCostCenter (pCostCenterId);
    }
    catch (CommerceItemNotFoundException nfe) {
      throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCommerceItemIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle), nfe);
    }
    catch (CostCenterNotFoundException nfe) {
      throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle), nfe);
    }
    
    // Only the first relationship linking this item to this cost center is ever returned. The add
    // methods below therefore see one relationship per pair, whatever its type.
    Iterator iter = item.getCostCenterRelationships().iterator();
    CostCenterCommerceItemRelationship rel = null;
    CostCenter catRel;
    while (iter.hasNext()) {
      rel = (CostCenterCommerceItemRelationship) iter.next();
      catRel = rel.getCostCenter();
      // The match is by object identity against the instance the order returned. A separate
      // CostCenter object with the same id does not match.
      if (catRel == costCenter)
        return rel;
    }
    
    String[] msgArgs = {pCommerceItemId, pCostCenterId};
    throw new RelationshipNotFoundException
    (ResourceUtils.getMsgResource
     ("ItemCCRelationshipDoesNotExist", 
      MY_RESOURCE_NAME, sResourceBundle, msgArgs));
  }

	//-------------------------------------
  /**
   * Gets the specified CostCenter-Order relationship.
   * @param pOrder The specified Order.
   * @param pCostCenterId The id of the CostCenter.
   * @return The specified CostCenter-Order relationship.
   **/
  
  public CostCenterOrderRelationship getCostCenterOrderRelationship
                          (Order pOrder, String pCostCenterId) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }

    CostCenter costCenter;
    
    try {
      costCenter = pOrder.getCostCenter (pCostCenterId);
    }
    catch (CostCenterNotFoundException nfe) {
      throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle), nfe);
    }
    
    // Order-level relationships are scanned, and the first one for this cost center wins. Tax
    // (703/704) and order amount (701/702) relationships therefore share one slot per cost center.
    Iterator iter = pOrder.getCostCenterRelationships().iterator();    
    CostCenterOrderRelationship rel = null;
    CostCenter catRel;
    while (iter.hasNext()) {
      rel = (CostCenterOrderRelationship) iter.next();
      catRel = rel.getCostCenter();
      if (catRel == costCenter)
        return rel;
    }
    
    String[] msgArgs = {pCostCenterId, pOrder.getId ()};
    throw new RelationshipNotFoundException
    (ResourceUtils.getMsgResource
     ("CCOrderRelationshipDoesNotExist", 
      MY_RESOURCE_NAME, sResourceBundle, msgArgs));
  }

  //-------------------------------------
  /**
   * Gets the CostCenter-Shipping Group relationship.
   * @param pOrder The specified Order.
   * @param pCostCenterId The id of the CostCenter.
   * @param pShippingGroupId The id of the ShippingGroup.
   * @return The specified CostCenter-Shipping Group relationship.
   **/
  
  public CostCenterShippingGroupRelationship getCostCenterShippingGroupRelationship
                          (Order pOrder, 
                           String pCostCenterId, 
                           String pShippingGroupId) 
	  throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pShippingGroupId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidShippingGroupIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    ShippingGroup sGroup;
    CostCenter costCenter;
    
    try {
      sGroup = pOrder.getShippingGroup (pShippingGroupId);
      costCenter = pOrder.getCostCenter (pCostCenterId);
    }
    catch (ShippingGroupNotFoundException nfe) {
      throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidShippingGroupIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle), nfe);
    }
    catch (CostCenterNotFoundException nfe) {
      throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle), nfe);
    }
    
    // Scans the shipping group's side; identity matching as for items.
    Iterator iter = sGroup.getCostCenterRelationships().iterator();
    CostCenterShippingGroupRelationship rel = null;
    CostCenter catRel;
    while (iter.hasNext()) {
      rel = (CostCenterShippingGroupRelationship) iter.next();
      catRel = rel.getCostCenter();
      if (catRel == costCenter)
        return rel;
    }
    
    String[] msgArgs = {pCostCenterId, pShippingGroupId};
    throw new RelationshipNotFoundException
    (ResourceUtils.getMsgResource
     ("CCSGRelationshipDoesNotExist", 
      MY_RESOURCE_NAME, sResourceBundle, msgArgs));
  }  
  
  //-------------------------------------
  // Item Support
  //-------------------------------------
  /**
   * Moves the quantity of the specified Commerce Item from one CostCenter to another.
   * Removes the specified quantity of items from one CostCenter and adds
   * the quantity to another CostCenter.
   * <p>
   * Throws an InvalidParameterException if the specified quantity is less than or equal to 0.
   * <p>
   * Throws an InvalidParameterException if the specified source or destination CostCenter is null.
   * @param pOrder The specified Order.
   * @param pCatalogRefId The Catalog Reference ID of the CommerceItem to be moved to a CostCenter.
   * @param pQuantity The quantity of the Commerce Item to be moved.
   * @param pSrcCostCenterId The ID of the CostCenter from which the 
   *   items will be moved.
   * @param pDestCostCenterId The ID of the CostCenter to which the 
   *   items will be moved.
   **/
  
  public void moveItemToCostCenter 
	  (Order pOrder,
     String pCatalogRefId, 
	   long pQuantity, 
     String pSrcCostCenterId,
	   String pDestCostCenterId)
	
	  throws CommerceException 
	{
	  // The first item with the catalog reference ID is moved.
	  List items = pOrder.getCommerceItemsByCatalogRefId (pCatalogRefId);
	  // Unknown cost center ids fail in pOrder.getCostCenter, before the other overload's null
	  // checks run.
	  moveItemToCostCenter (pOrder, 
                          (CommerceItem) items.get (0), 
        	                pQuantity, 
                          pOrder.getCostCenter (pSrcCostCenterId), 
        	                pOrder.getCostCenter (pDestCostCenterId)
	                        );
	}
	//-------------------------------------
  /**
   * Moves the quantity of the specified Commerce Item from one CostCenter to another.
   * Removes the specified quantity of items from one CostCenter and adds
   * the quantity to another CostCenter.
   * <p>
   * Throws an InvalidParameterException if the 
   * specified quantity is less than or equal to 0.
   * <p>
   * Throws an InvalidParameterException if the specified source 
   * or destination CostCenter is null.
   * @param pOrder The specified Order.
   * @param pCommerceItem The CommerceItem to be moved to a CostCenter.
   * @param pQuantity The quantity of the Commerce Item to be moved.
   * @param pSrcCostCenter The CostCenter from which the 
   *   items will be moved.
   * @param pDestCostCenter The CostCenter to which the 
   *   items will be moved.
   **/
  
  public void moveItemToCostCenter 
	  (Order pOrder,
     CommerceItem pCommerceItem, 
	   long pQuantity, 
     CostCenter pSrcCostCenter,
	   CostCenter pDestCostCenter)
	
	  throws CommerceException 
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    if (pCommerceItem == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
  	if (pSrcCostCenter == null || pDestCostCenter == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
  	}
  	// The quantity check comes before the same-cost-center check, so zero or negative quantities
  	// throw even when source and destination are the same.
  	if (pQuantity <= 0) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidQuantityParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
  	}
  	// Moving to the same cost center does nothing.
  	if (pSrcCostCenter == pDestCostCenter) {
      
      if (isLoggingDebug())
        logDebug ("moveItemToCostCenter: " +
          "Source and destination cost centers are the same.");
  		return;
  	}
    
    // Take the quantity from the source first, then add it to the destination.
  	removeItemQuantityFromCostCenter 
      (pOrder, 
       pCommerceItem.getId(),
       pSrcCostCenter.getId(), 
       pQuantity);
    
  	// The source is reduced before this add because the add checks against the unassigned
  	// quantity. Example: item quantity 10 with all 10 on the source, moving 4 leaves the source at
  	// 6 and 4 unassigned, so adding 4 passes. Adding first would see 0 unassigned and throw
  	// QuantityTooBig.
  	addItemQuantityToCostCenter (
  	                             pOrder, 
  	                             pCommerceItem.getId(), 
  	                             pDestCostCenter.getId (),
  	                             pQuantity);
	}
  //-------------------------------------
  /**
   * Removes the specified quantity of items from the specified CommerceItem 
   * and the specified CostCenter.
   * <p>
   * Throws an InvalidParameterException if the specified quantity is less than or equal to 0.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem from which the items will be removed.
   * @param pCostCenterId The ID of the CostCenter from which the items will be removed.
   * @param pQuantity The quantity of the Commerce Item to be removed.
   **/
  
  public void removeItemQuantityFromCostCenter 
	  (Order pOrder, 
     String pCommerceItemId, 
     String pCostCenterId, 
     long pQuantity)
     
	  throws CommerceException
	{
    // Throw exceptions on bad params.
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));    
    }
  	if (pCostCenterId == null) {
    throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle));
		}
  	if (pQuantity <= 0) {
    throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidQuantityParameter", 
        MY_RESOURCE_NAME, sResourceBundle));
		}
    
       
    // Reduce the quantity of the CC-CI relationship, removing it when nothing is left.
    CostCenterCommerceItemRelationship ccCiRel =
      getCostCenterCommerceItemRelationship (pOrder, 
                                             pCommerceItemId,
                                             pCostCenterId);
    
    // Only fixed-quantity (501) relationships can be reduced. Any other type is reported as not
    // found, with "CCQUANTITY" as the first message argument.
    if (ccCiRel.getRelationshipType() != 501) {
      String[] msgArgs = {"CCQUANTITY", pCommerceItemId, pCostCenterId};
      throw new RelationshipNotFoundException
      	(ResourceUtils.getMsgResource
           ("CostCenterRelNotFound", 
            MY_RESOURCE_NAME, sResourceBundle, msgArgs));       
    }
    
    // Removing more than is held is not an error. Example: holding 5, removing 3 leaves 2, while
    // removing 5 or 7 drops the relationship entirely.
    long newQuantity = ccCiRel.getQuantity() - pQuantity;
    if (newQuantity <= 0) {
      // Remove relationship.
      removeItemFromCostCenterInternal (pOrder, ccCiRel);
    }
    else
      ccCiRel.setQuantity (newQuantity);
    
	}
  
  //-------------------------------------
  /**
   * Removes the specified CostCenter-CommerceItem relationship from the
   * CostCenter, the CommerceItem and the Order.
   * @param pOrder The specified Order.
   * @param pRel The relationship to be removed.
   **/
  
  private void removeItemFromCostCenterInternal 
	  (Order pOrder, 
	   CostCenterCommerceItemRelationship pRel)
     
	  throws CommerceException
	{
    // Remove the relationship from the CC and Item.
    try {
      // Both ends are cleared before the order drops the relationship. If either end throws, the
      // order still holds it.
      pRel.getCostCenter().removeCommerceItemRelationship (pRel.getId());
      pRel.getCommerceItem().removeCostCenterRelationship (pRel.getId());
    }
    catch (RelationshipNotFoundException rnfe) {
      String[] msgArgs = {pRel.getCommerceItem().getId(), 
                          pRel.getCostCenter().getId()};
      throw new ObjectRemovalException 
        (ResourceUtils.getMsgResource
         ("UnableToRemoveItemFromCostCenter", 
          MY_RESOURCE_NAME, sResourceBundle, msgArgs),
          rnfe
         );
    }
    
    // Remove the relationship completely from the Order also.
    pOrder.removeRelationship (pRel.getId());
	}  
	//-------------------------------------
  /**
   * Adds the specified quantity of a specified CommerceItem
   * to a specified CostCenter.
   * <p>
   * Throws an InvalidParameterException if the 
   * specified quantity is less than or equal to 0.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem to be moved to a CostCenter.
   * @param pCostCenterId The ID of the CostCenter to which the items will be moved.
   * @param pQuantity The quantity of the Commerce Item to be moved.
   **/
  
  public void addItemQuantityToCostCenter 
	  (Order pOrder, 
     String pCommerceItemId, 
     String pCostCenterId,
 	   long pQuantity) 
		 throws CommerceException
	{

    // The created or updated relationship is not returned to callers of this public method.
    addItemQuantityToCostCenterInternal (pOrder, 
                                         pCommerceItemId,
                                         pCostCenterId,
                                         pQuantity);
	}
  
  //-------------------------------------
  /**
   * Adds the specified quantity of a specified CommerceItem
   * to a specified CostCenter.
   * <p>
   * Throws an InvalidParameterException if the 
   * specified quantity is less than or equal to 0.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem to be moved to a CostCenter.
   * @param pCostCenterId The ID of the CostCenter to which the items will be moved.
   * @param pQuantity The quantity of the Commerce Item to be moved.
   * @return The created or updated CostCenter-CommerceItem relationship.
   **/
  
  private CostCenterCommerceItemRelationship addItemQuantityToCostCenterInternal 
	  (Order pOrder, 
     String pCommerceItemId, 
     String pCostCenterId,
 	   long pQuantity) 
		 throws CommerceException
	{
	  if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
    throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle));
	    }
  	if (pQuantity <= 0) {
    throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidQuantityParameter", 
        MY_RESOURCE_NAME, sResourceBundle));
	    }
    
    CostCenterCommerceItemRelationship rel = null;  
    // The cost center is fetched only so that an unknown id fails before any relationship is
    // created or changed.
    CommerceItem item = pOrder.getCommerceItem (pCommerceItemId);
    // The returned cost center is not used.
    pOrder.getCostCenter (pCostCenterId);
    boolean exists = true;
    
    // See if a CC-CI relationship exists.
    try {
      // The lookup also rejects unknown item or cost center ids. Only a missing relationship
      // between them means a new one is created.
      rel = getCostCenterCommerceItemRelationship 
        (pOrder, pCommerceItemId, pCostCenterId);
    }
    catch (RelationshipNotFoundException nfe) {
      exists = false;
    }
    
    // Caps the add at what is not yet on fixed-quantity (501) relationships. Example: item
    // quantity 10 with 501 relationships of 3 and 2 gives 5, so up to 5 more may be added.
    long unassignedQty = getUnassignedQuantityForCommerceItem (item);
    // An unassigned quantity of 0 also comes back when a 502 relationship exists. The fallback
    // then counts only 501 quantities: in the example above with a 502 present, it again gives 10
    // - 5 = 5. When all 10 really sit on 501 relationships, both give 0 and any positive quantity
    // is refused.
    if (unassignedQty == 0)
    	unassignedQty = getRemainingQuantityForCostCenter
	      (item
	        );
    
    // The comparison is strict, so a quantity equal to the cap is accepted and uses it up
    // completely.
    if (pQuantity > unassignedQty) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("QuantityTooBig", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // An existing relationship of another type for the same pair is refused with
    // InvalidTypeException rather than added alongside.
    if (exists) {
      if (rel.getRelationshipType() != 501) {
          throw new InvalidTypeException
            (ResourceUtils.getMsgResource
             ("IncompatibleRelationshipType", 
              MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // Update quantity of existing relationship.
        rel.setQuantity (rel.getQuantity() + pQuantity);
        // No need to re-add it to the Order, since the it didn't change.
    }
	    
    else {
      // Create a quantity relationship
      // of CostCenter -- CommerceItem.
      rel = (CostCenterCommerceItemRelationship)
      	  createRelationship ("costCenterCommerceItem");
      // The type is set before initializeRelationship links it to the cost center, item and order;
      // the quantity is set after.
      rel.setRelationshipType  (501);
      
      // Add relationship to the CostCenter, CommerceItem, & Order.
      getOrderTools().initializeRelationship 
        (pOrder, rel, pCostCenterId, pCommerceItemId);      

      rel.setQuantity (pQuantity);
    }

    return rel;
	}
  
	//-------------------------------------
	/**
   * Assigns the remaining quantity of a specified CommerceItem
   * to a specified CostCenter.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem to be moved to a CostCenter.
   * @param pCostCenterId The ID of the CostCenter to which the items will be moved.
	 **/
	
	public void addRemainingItemQuantityToCostCenter 
	                             (Order pOrder, 
	                              String pCommerceItemId, 
      String pCostCenterId) 
			throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
    throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
       ("InvalidCostCenterIdParameter", 
        MY_RESOURCE_NAME, sResourceBundle));
	    }
    

    CostCenterCommerceItemRelationship rel = null;  
    boolean exists = true;
    
    // See if a CC-CI relationship exists.
    try {
      rel = getCostCenterCommerceItemRelationship 
        (pOrder, 
         pCommerceItemId, 
         pCostCenterId
         );
    }
    catch (RelationshipNotFoundException nfe) {
      exists = false;
    }
    
    if ( exists ) {
      // A remaining-quantity relationship (502) cannot coexist with a 501 for the same pair; the
      // type check throws instead.
      if (rel.getRelationshipType() != 502) {
        throw new InvalidTypeException
      	  (ResourceUtils.getMsgResource
             ("IncompatibleRelationshipType", 
             MY_RESOURCE_NAME, sResourceBundle));
      }
          
        // An existing remaining-quantity relationship needs no update.
    }
    else {
        // Create a remaining-quantity relationship
        // of CostCenter -- CommerceItem.
        rel = (CostCenterCommerceItemRelationship)
        	  getOrderTools().createRelationship 
              ("costCenterCommerceItem");
        // No quantity is stored on a 502 relationship. Its presence alone makes
        // getUnassignedQuantityForCommerceItem report 0.
        rel.setRelationshipType  
                (502);
        
        // Add relationship to the CostCenter, CommerceItem, & Order.
        getOrderTools().initializeRelationship 
          (pOrder, rel, pCostCenterId, pCommerceItemId);      
        
        // Do nothing with quantity.
    }
	}  

	//-------------------------------------
  /**
   * Adds the specified monetary amount of a specified CommerceItem
   * to the specified CostCenter.
   * <p>
   * Throws an InvalidParameterException if the 
   * specified amount is less than or equal to 0.
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem to be moved to a CostCenter.
   * @param pCostCenterId The ID of the CostCenter to which the Item will be moved.  
   * @param pAmount The amount of the Commerce Item to be moved.
   **/
  
  public void addItemAmountToCostCenter 
	  (Order pOrder, 
     String pCommerceItemId, 
 	   String pCostCenterId,
 	   double pAmount
       )
		 throws CommerceException
	{
    // As for quantities, the relationship is not returned.
    addItemAmountToCostCenterInternal (pOrder, 
                                         pCommerceItemId,
                                         pCostCenterId,
                                         pAmount);

	}  
  
  //-------------------------------------
  private CostCenterCommerceItemRelationship addItemAmountToCostCenterInternal 
	  (Order pOrder, 
     String pCommerceItemId, 
 	   String pCostCenterId,
 	   double pAmount)
		 throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    // Zero is rejected for item amounts. The shipping, tax and order amount methods accept zero
    // and reject only negatives.
    if (pAmount <= 0.0) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidAmountParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    
    CostCenterCommerceItemRelationship rel = null;  
    // Get the item and look up the cost center
    CommerceItem item = pOrder.getCommerceItem (pCommerceItemId);
    // Fetched only so an unknown cost center id fails before anything changes.
    pOrder.getCostCenter(pCostCenterId);
    boolean exists = true;
    
		// See if a CC-CI relationship exists.
		try {
	  	rel = getCostCenterCommerceItemRelationship 
        (pOrder, 
         pCommerceItemId, 
         pCostCenterId
         );
		}
		catch (RelationshipNotFoundException nfe) {
			exists = false;
		}
    
    // Same cap as for quantities, on the item price. Example: price amount 100.0 with 503
    // relationships of 30.0 and 20.0 leaves 50.0 to assign.
    double unassignedAmt = getUnassignedAmountForCommerceItem (item);
    // This is an exact double comparison. Only a 504 relationship or an exact zero remainder
    // triggers the fallback, which sums only 503 amounts.
    if (unassignedAmt == 0.0)
    	unassignedAmt = getRemainingAmountForCostCenter (item);
        
    if (pAmount > unassignedAmt) {  
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("AmountTooBig", MY_RESOURCE_NAME, sResourceBundle));
    }
    
    if ( exists ) {
      // Only a 503 relationship can take more amount; a 504 for the same pair throws.
      if (rel.getRelationshipType() != 
          503) {
          throw new InvalidTypeException
          (ResourceUtils.getMsgResource
           ("IncompatibleRelationshipType", 
            MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // Update amount of existing relationship.
        rel.setAmount (rel.getAmount() + pAmount);
        // No need to re-add it to the Order, since the it didn't change.
    }
    else {
      // Create a relationship for a monetary amount
      // of CostCenter -- CommerceItem.
      rel = (CostCenterCommerceItemRelationship)
      	  createRelationship ("costCenterCommerceItem");
      // The amount is set after initializeRelationship, as for quantities.
      rel.setRelationshipType 
        (503);
      
      // Add relationship to the CostCenter, CommerceItem, & Order.
      getOrderTools().initializeRelationship (pOrder, rel, pCostCenterId, pCommerceItemId);      

      rel.setAmount (pAmount);
    }
    return rel;
	}  

  //-------------------------------------
  /**
   * Adds all remaining amounts for the specified CommerceItem
   * to the specified CostCenter.
   * <p>
   * @param pOrder The specified Order.
   * @param pCommerceItemId The ID of the CommerceItem to be moved to a CostCenter.
   * @param pCostCenterId The ID of the CostCenter to which the Item will be moved.  
   * <p>Throws an exception if the Order is null.
   * <p>Throws an exception if the CommerceItem ID is null.
   * <p>Throws an exception if the CostCenter ID is null.
   * @throws CommerceException 
   **/
  
  public void addRemainingItemAmountToCostCenter (Order pOrder, 
                                                  String pCommerceItemId, 
                                                  String pCostCenterId
                                                  )
		 throws CommerceException
	{
    
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCommerceItemId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCommerceItemIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
        
    CostCenterCommerceItemRelationship rel = null;  
    boolean exists = true;
    
		// See if a CC-CI relationship exists.
		try {
	  	rel = getCostCenterCommerceItemRelationship 
        (pOrder, 
         pCommerceItemId, 
         pCostCenterId
         );
		}
		catch (RelationshipNotFoundException nfe) {
			exists = false;
		}
    
    if ( exists ) {
      if (rel.getRelationshipType() != 504) {
          throw new InvalidTypeException
          (ResourceUtils.getMsgResource
           ("IncompatibleRelationshipType", 
            MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // An existing remaining-amount relationship needs no update.
    }
    else {
      // Create a remaining-amount relationship
      // of CostCenter -- CommerceItem.
      rel = (CostCenterCommerceItemRelationship)
      	  getOrderTools().createRelationship 
          ("costCenterCommerceItem");
      rel.setRelationshipType 
        (504);
      
      // Add relationship to the CostCenter, CommerceItem, & Order.
      getOrderTools().initializeRelationship (pOrder, rel, pCostCenterId, pCommerceItemId);      
      // Do nothing with the amount.
    }
	}  
  

  /**
   * Gets the unassigned quantity for a specified CommerceItem.
   * @param pItem The specified CommerceItem.
   * @return The unassigned quantity for the specified CommerceItem.
   **/  
  
  public long getUnassignedQuantityForCommerceItem 
    (CommerceItem pItem) {
    long unassignedQty = pItem.getQuantity();
    Iterator iter = pItem.getCostCenterRelationships().iterator();
    while (iter.hasNext()) {
      CostCenterCommerceItemRelationship ccCiRel =
        (CostCenterCommerceItemRelationship) iter.next();
      if (ccCiRel.getRelationshipType() == 501) {
      	// The result is not clamped. If the item quantity drops below the 501 total, the value is
      	// negative.
      	unassignedQty -= ccCiRel.getQuantity ();
      }
      else if (ccCiRel.getRelationshipType() == 502) {
        // Any 502 relationship makes the whole item count as fully assigned, whatever the 501
        // quantities add up to, and the scan stops there.
        return 0;
      }
    }
    return unassignedQty;
  }

  /**
   * Gets the remaining quantity for a specified cost center relative to the specified 
   * CommerceItem.
   * @param pItem The specified CommerceItem.
   * @return The remaining quantity for the correspondent cost center of the specified
   *   CommerceItem.  
   *
   **/  
  public long getRemainingQuantityForCostCenter 
    (CommerceItem pItem) {
    
    List itemRelationships = pItem.getCostCenterRelationships();
    Iterator itemRelIter = itemRelationships.iterator();
    CostCenterCommerceItemRelationship cccir = null;
    long quantitySoFar = 0;
    long totalQuantity = pItem.getQuantity();
    
    while ( itemRelIter.hasNext ( ) ) {
    cccir = (CostCenterCommerceItemRelationship)itemRelIter.next();
      // Only 501 quantities count here; 502 relationships contribute nothing. Example: quantity 10
      // with a 501 of 4 and a 502 gives 6.
      switch (cccir.getRelationshipType()) {
         case 501:
          quantitySoFar += cccir.getQuantity ();
          break;

         
      }  
    }

    // Remaining-quantity relationships are not counted.
    return totalQuantity - quantitySoFar;
  }
    
  /**
	 * Gets the unassigned amount for a specified CommerceItem.
   * @param pItem The specified CommerceItem.
   * @return The unassigned amount for the specified CommerceItem.
   **/  
  
  public double getUnassignedAmountForCommerceItem 
    (CommerceItem pItem) {
    // Amounts are measured against the item's price info amount, not its quantity.
    double unassignedAmt = pItem.getPriceInfo().getAmount();
    Iterator iter = pItem.getCostCenterRelationships().iterator();
    while (iter.hasNext()) {
      CostCenterCommerceItemRelationship ccCiRel =
        (CostCenterCommerceItemRelationship) iter.next();
      if (ccCiRel.getRelationshipType() == 
            503) {
      	unassignedAmt -= ccCiRel.getAmount();
      }
      else if (ccCiRel.getRelationshipType() == 504) {
        // Any 504 relationship makes the whole price count as assigned, and the scan stops there.
        return 0;
      }
    }
    return unassignedAmt;
  }

  
  
	/**
	 * Gets the remaining amount for a specified cost center relative to the specified 
	 * CommerceItem.
	 * @param pItem The specified CommerceItem.
	 * @return The remaining amount for the correspondent cost center of the specified
	 *   CommerceItem.  
	 *
	 **/  
	public double getRemainingAmountForCostCenter 
	  (CommerceItem pItem) {
	  
	  List itemRelationships = pItem.getCostCenterRelationships();
	  Iterator itemRelIter = itemRelationships.iterator();
	  CostCenterCommerceItemRelationship cccir = null;
	  double amountSoFar = 0;
	  double totalAmount = pItem.getPriceInfo ( ).getAmount ( );
	  
	  while ( itemRelIter.hasNext ( ) ) {
		cccir = (CostCenterCommerceItemRelationship)itemRelIter.next();
		switch ( cccir.getRelationshipType ( ) ) {
	  	  // Only 503 amounts count; 504 relationships contribute nothing.
	  	  case 503:
		    amountSoFar +=  cccir.getAmount ( );
		    break;
		}
      }

      // Remaining-amount relationships are not counted.
	  return totalAmount - amountSoFar;
	}
    
    /**
     * Adds the specified shipping amount to a specified CostCenter.
     * <p>
     * Throws an InvalidParameterException if the 
     * specified amount is less than 0.
     * @param pOrder The specified Order.
     * @param pShippingGroupId The Shipping Group ID. 
     * @param pCostCenterId The ID of the CostCenter to which the shipping amount will be moved. 
     * @param pAmount The amount of the shipping amount to be moved. 
     **/
  
  public void addShippingCostAmountToCostCenter (
                                                      Order pOrder, 
                                                      String pShippingGroupId, 
                                                      String pCostCenterId,
                                                      double pAmount
                                                      )
     throws CommerceException
  {
      // Check the parameters.
      if (pOrder == null) {
        throw new InvalidParameterException 
          (ResourceUtils.getMsgResource
           ("InvalidOrderParameter", 
            MY_RESOURCE_NAME, sResourceBundle));
      }
      if (pShippingGroupId == null) {
        throw new InvalidParameterException 
          (ResourceUtils.getMsgResource
           ("InvalidShippingGroupIdParameter", 
            MY_RESOURCE_NAME, sResourceBundle));
      }
      if (pCostCenterId == null) {
        throw new InvalidParameterException 
          (ResourceUtils.getMsgResource
           ("InvalidCostCenterIdParameter", 
            MY_RESOURCE_NAME, sResourceBundle));
      }
      // Zero passes this check. No cap is checked against the shipping group's cost, unlike item
      // amounts.
      if (pAmount < 0) {
        throw new InvalidParameterException 
          (ResourceUtils.getMsgResource
           ("InvalidAmountParameter", 
            MY_RESOURCE_NAME, sResourceBundle));
      }
      
      CostCenterShippingGroupRelationship rel = null; 
      boolean exists = true;
      
      // See if a CC-SG relationship exists.
      try {
        rel = getCostCenterShippingGroupRelationship 
          ( 
           pOrder, 
           pCostCenterId, 
           pShippingGroupId
           );
      }
      catch (RelationshipNotFoundException nfe) {
        exists = false;
      }
      
      if (exists) {
        // Only a 601 relationship accumulates shipping amounts; a 602 for the same pair throws.
        if (rel.getRelationshipType() != 
               601) {
            throw new InvalidTypeException
              (ResourceUtils.getMsgResource
               ("IncompatibleRelationshipType", 
                MY_RESOURCE_NAME, sResourceBundle));
            }
            
            // Update amount of existing relationship.
            rel.setAmount (rel.getAmount() + pAmount);
            // No need to re-add it to the Order, since the it didn't change.
      }
      else {
          // Create a relationship for a monetary amount
          // of ShippingGroup -- CostCenter.
          rel = (CostCenterShippingGroupRelationship)
          	  getOrderTools().createRelationship 
                ("costCenterShippingGroup");
          rel.setRelationshipType 
            (601);
          
          // Add relationship to the CostCenter, Order, & ShippingGroup.
          getOrderTools().initializeRelationship 
            (pOrder, rel, pCostCenterId, pShippingGroupId);      
          
          rel.setAmount (pAmount);
      }
  }
    
  /**
   * Adds the remaining shipping cost of the specified ShippingGroup
   * to the specified CostCenter.
   * @param pOrder The specified Order.
   * @param pShippingGroupId The Shipping Group ID.
   * @param pCostCenterId The ID of the CostCenter to which the shipping cost will be moved.
   * @throws CommerceException
   */
   
  public void addRemainingShippingCostToCostCenter (Order pOrder, 
                                                     String pShippingGroupId, 
                                                     String pCostCenterId
                                                     )
		 throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pShippingGroupId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidShippingGroupIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
        
    CostCenterShippingGroupRelationship rel = null;  
    boolean exists = true;
    
		// See if a CC-SG relationship exists.
		try {
	  	rel = getCostCenterShippingGroupRelationship 
        (pOrder, 
         pCostCenterId, 
         pShippingGroupId
         );
		}
		catch (RelationshipNotFoundException nfe) {
			exists = false;
		}
    
    if ( exists ) {
      // A 601 relationship for the same pair makes this throw rather than switch to remaining.
      if (rel.getRelationshipType() != 602) {
          throw new InvalidTypeException
          (ResourceUtils.getMsgResource
           ("IncompatibleRelationshipType", 
            MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // An existing remaining-amount relationship needs no update.
    }
    else {
      // Create a remaining-amount relationship
      // of CostCenter -- ShippingGroup.
      rel = (CostCenterShippingGroupRelationship)
      	  getOrderTools().createRelationship 
          ("costCenterShippingGroup");
      rel.setRelationshipType 
        (602);
      
      // Add relationship to the CostCenter, ShippingGroup, & Order.
      getOrderTools().initializeRelationship 
        (pOrder, rel, pCostCenterId, pShippingGroupId);      
      // Do nothing with the amount.
    }
	}  
    /**
     * Add the specified tax amount to the specified CostCenter.
     * <p>
     * Throws an InvalidParameterException if the 
     * specified amount is less than 0.
     * @param pOrder The specified Order.
     * @param pCostCenterId The ID of the CostCenter to which the tax amount will be moved.  
     * @param pAmount The amount of the tax amount to be moved. 
     **/
  
  public void addTaxAmountToCostCenter (Order pOrder, 
                                         String pCostCenterId, 
                                         double pAmount) 
		 throws CommerceException
	{
    // Check the parameters.
    if (pOrder == null) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidOrderParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }
    
    if (pCostCenterId == null) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidCostCenterIdParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // Zero passes; no cap against the order's tax is checked.
    if (pAmount < 0) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidAmountParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }

    CostCenterOrderRelationship rel = null; 
    boolean exists = true;
    
    // See if a CC-Order relationship exists.
    try {
      rel = getCostCenterOrderRelationship 
        (pOrder, 
         pCostCenterId
         );
    }
    catch (RelationshipNotFoundException nfe) {
      exists = false;
    }
    
    if (exists) {
        // Because the order-level lookup returns the first relationship for this cost center, an
        // existing 701, 702 or 704 relationship also makes this throw.
        if (rel.getRelationshipType() != 703) {
          throw new InvalidTypeException
            (ResourceUtils.getMsgResource
             ("IncompatibleRelationshipType", 
              MY_RESOURCE_NAME, sResourceBundle));
          }
          
          // Update amount of existing relationship.
          rel.setAmount (rel.getAmount() + pAmount);
          // No need to re-add it to the Order, since the it didn't change.
    }
    else {
        // Create a relationship for a tax monetary amount
        // of CostCenter -- Order.
        rel = (CostCenterOrderRelationship)
          createRelationship ("costCenterOrder");
        rel.setRelationshipType (703);
        
        // Add relationship to the CostCenter & Order.
        getOrderTools().initializeRelationship (pOrder, rel, pCostCenterId);      

        rel.setAmount (pAmount);
    }
  }
    
  /**
   * Add the remaining tax amount to the specified CostCenter.
   * <p> 
   * @param pOrder The specified Order.
   * @param pCostCenterId The ID of the CostCenter to which the tax amount will be moved.  
   * <p>Throws an exception if the CostCenter ID is null.
   * @throws CommerceException
   **/  
  
  public void addRemainingTaxAmountToCostCenter (Order pOrder,
                                                  String pCostCenterId
                                                  )
		 throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
        
    CostCenterOrderRelationship rel = null;  
    boolean exists = true;
    
		// See if a CC-Order relationship exists.
		try {
	  	rel = getCostCenterOrderRelationship 
        (pOrder, 
         pCostCenterId
         );
		}
		catch (RelationshipNotFoundException nfe) {
			exists = false;
		}
    
    if ( exists ) {
      // Any other order-level type already on this cost center, including a 703 tax amount, makes
      // this throw.
      if (rel.getRelationshipType() != 704) {
          throw new InvalidTypeException
          (ResourceUtils.getMsgResource
           ("IncompatibleRelationshipType", 
            MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // An existing remaining-amount relationship needs no update.
    }
    else {
      // Create a remaining tax amount relationship
      // of CostCenter -- Order.
      rel = (CostCenterOrderRelationship)
      	  createRelationship ("costCenterOrder");
      rel.setRelationshipType 
        (704);
      
      // Add relationship to the CostCenter & Order.
      getOrderTools().initializeRelationship 
        (pOrder, rel, pCostCenterId);      
      // Do nothing with the amount.
    }
	}  
    /**
     * Adds the specified amount of this order to the specified CostCenter.
     * <p> 
     * Throws an InvalidParameterException if the 
     * specified amount is less than 0.
     * @param pOrder The specified Order.
     * @param pCostCenterId The ID of the CostCenter to which the order amount will be moved.  
     * @param pAmount The amount of the order amount to be moved. 
     **/
  
  public void addOrderAmountToCostCenter (Order pOrder, 
                                          String pCostCenterId, 
                                          double pAmount) 
		 throws CommerceException
	{
    // Check the parameters.
    if (pOrder == null) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidOrderParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }
    
    if (pCostCenterId == null) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidCostCenterIdParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }
    
    // Zero passes; no cap against the order total is checked.
    if (pAmount < 0) {
    	throw new InvalidParameterException 
      (ResourceUtils.getMsgResource
	     ("InvalidAmountParameter", 
	      MY_RESOURCE_NAME, sResourceBundle));
    }

    CostCenterOrderRelationship rel = null; 
    boolean exists = true;
    
    // See if a CC-Order relationship exists.
    try {
      rel = getCostCenterOrderRelationship 
        (pOrder, 
         pCostCenterId
         );
    }
    catch (RelationshipNotFoundException nfe) {
      exists = false;
    }
    
    if (exists) {
        // An existing tax relationship (703/704) on this cost center also makes this throw, since
        // both kinds share the lookup.
        if (rel.getRelationshipType() != 701) {
          throw new InvalidTypeException
            (ResourceUtils.getMsgResource
             ("IncompatibleRelationshipType", 
              MY_RESOURCE_NAME, sResourceBundle));
          }
          
          // Update amount of existing relationship.
          rel.setAmount (rel.getAmount() + pAmount);
          // No need to re-add it to the Order, since the it didn't change.
    }
    else {
        // Create a relationship for an order monetary amount
        // of CostCenter -- Order.
        rel = (CostCenterOrderRelationship)
          createRelationship ("costCenterOrder");
        rel.setRelationshipType (701);
        
        // Add relationship to the CostCenter & Order.
        getOrderTools().initializeRelationship (pOrder, rel, pCostCenterId);      

        rel.setAmount (pAmount);
    }
  }

  /**
   * Adds the remaining monetary amount of the order to the specified CostCenter.
   * <p> 
   * @param pOrder The specified Order.
   * @param pCostCenterId The ID of the CostCenter to which the order amount will be moved.  
   * <p>Throws an exception if the CostCenter ID is null.
   * @throws CommerceException
   **/  
  public void addRemainingOrderAmountToCostCenter (Order pOrder,
                                          String pCostCenterId
                                          )
		 throws CommerceException
	{
    if (pOrder == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidOrderParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
    if (pCostCenterId == null) {
      throw new InvalidParameterException 
        (ResourceUtils.getMsgResource
         ("InvalidCostCenterIdParameter", 
          MY_RESOURCE_NAME, sResourceBundle));
    }
        
    CostCenterOrderRelationship rel = null;  
    boolean exists = true;
    
		// See if a CC-Order relationship exists.
		try {
	  	rel = getCostCenterOrderRelationship 
        (pOrder, 
         pCostCenterId
         );
		}
		catch (RelationshipNotFoundException nfe) {
			exists = false;
		}
    
    if ( exists ) {
      // Any other order-level type already on this cost center makes this throw.
      if (rel.getRelationshipType() != 702) {
          throw new InvalidTypeException
          (ResourceUtils.getMsgResource
           ("IncompatibleRelationshipType", 
            MY_RESOURCE_NAME, sResourceBundle));
        }
        
        // An existing remaining-amount relationship needs no update.
    }
    else {
      // Create a remaining order amount relationship
      // of CostCenter -- Order.
      rel = (CostCenterOrderRelationship)
      	  createRelationship ("costCenterOrder");
      rel.setRelationshipType 
        (702);
      
      // Add relationship to the CostCenter & Order.
      getOrderTools().initializeRelationship 
        (pOrder, rel, pCostCenterId);      
      // Do nothing with the amount.
    }
	}  

  
  /**
     * Performs a pipeline process, "recalcCostCenterAmounts", that
     * updates the cost center amounts of the order.
     * 
     * @param pOrder The specified Order.
     * @return The result of the pipeline process.
     * @throws CommerceException
     **/
 
  public PipelineResult recalculateCostCenterAmounts (Order pOrder) throws CommerceException

  {
    HashMap map = new HashMap(13);
    
    // The order and this manager are passed to the recalcCostCenterAmounts chain through this map.
    map.put("Order", pOrder);
    map.put("CostCenterManager", this);
    map.put("ReturnErrors", Boolean.TRUE);

    try {
        PipelineResult pResult = getOrderTools().getPipelineManager().
                  runProcess("recalcCostCenterAmounts", map);
        return pResult;
    } catch (RunProcessException e) {
          // Callers see only CommerceException, with the RunProcessException as its cause.
          throw new CommerceException(e);
    }
  }


  /**
   * @param pCostCenterId Id of the cost center to get associated orders for.
   * @param pStartIndex Starting index of relevant orders.
   * @param pNumOrders Number of orders to return.
   */
  public List getOrdersForCostCenter (String pCostCenterId,
                                      int pStartIndex,
                                      int pNumOrders
                                      )
    throws CommerceException
  {
    List orderIds = getOrderIdsForCostCenter(pCostCenterId, pStartIndex, pNumOrders);
    // Loads full orders for the ids page; the id-only methods below avoid that cost.
    return getOrderManager().loadOrders(orderIds);
  }

  /**
   * @param pCostCenterId Id of the cost center to get associated orders for.
   * @param pStartIndex Starting index of relevant orders.
   * @param pNumOrders Number of orders to return.
   * @param pStates Order must be in one of these states in order to be returned,
   * null param means all states.
   * @param pSortProperty Name of the order property to sort by.
   * @param pAscending Whether to sort the results in ascending order.
   * @param pSiteIds Collection of site Ids to filter by.
   */
  public List getOrdersForCostCenter (String pCostCenterId,
                                      int pStartIndex,
                                      int pNumOrders,
                                      String[] pStates,
                                      String pSortProperty,
                                      boolean pAscending,
                                      Collection<String> pSiteIds
                                      )
    throws CommerceException
  {
    List orderIds = getOrderIdsForCostCenter(pCostCenterId, pStartIndex, pNumOrders,
                      pStates, pSortProperty, pAscending, pSiteIds);
    return getOrderManager().loadOrders(orderIds);
  }

  /**
   * This method is provided as a convenience API for users who
   * want a list of OrderIds given a CostCenter.  If all you need are Order References
   * then this method is much cheaper than loading the full Order object.
   *
   * @param pCostCenterId Id of the cost center to get associated orders for.
   * @param pStartIndex Starting index of relevant orders.
   * @param pNumOrders Number of orders to return.
   */
  public List getOrderIdsForCostCenter (String pCostCenterId,
                                        int pStartIndex,
                                        int pNumOrders
                                        )
    throws CommerceException
  {
    // No state or site filter and no sort property; ascending is passed as true.
    return getOrderIdsForCostCenter(pCostCenterId,
                                    pStartIndex,
                                    pNumOrders,
                                    null,
                                    null,
                                    true,
                                    null
                                    );
  }
  
  /**
   * This method is provided as a convenience API for users who
   * want a list of OrderIds given a CostCenter.  If all you need are Order References
   * then this method is much cheaper than loading the full Order object.
   *
   * @param pCostCenterId Id of the cost center to get associated orders for.
   * @param pStartIndex Starting index of relevant orders.
   * @param pNumOrders Number of orders to return.
   * @param pStates Order must be in one of these states in order to be returned,
   * null param means all states.
   * @param pSortProperty Name of the order property to sort by.
   * @param pAscending Whether to sort the results in ascending order.
   * @param pSiteIds Collection of site Ids to filter by.
   */
  public List getOrderIdsForCostCenter (String pCostCenterId,
                                        int pStartIndex,
                                        int pNumOrders,
                                        String[] pStates,
                                        String pSortProperty,
                                        boolean pAscending,
                                        Collection<String> pSiteIds
                                      )
    throws CommerceException
  {
    // The state and site strings are built only when debug logging is on.
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for (int i = 0; i < pStates.length; i++) {
         sbstates.append(pStates[i]+ " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for (String siteId : pSiteIds) {
         sbsites.append(siteId+ " ");
        }
      }
      logDebug("getOrders(" + pCostCenterId + "," + pStartIndex + "," + pNumOrders + "," + 
               sbstates.toString() + "," + 
               pSortProperty + "," + 
               pAscending + "," + 
               sbsites.toString() + ")");
    }

    // A null states array goes through the same conversion; per the parameter docs it means all
    // states.
    int[] states = getOrderTools().convertStateStringsToInts(pStates);
    List<String> orderIds = getOrderManager().getOrderQueries().getOrderIdsForCostCenter(
                                   pCostCenterId, pStartIndex, pNumOrders,
                                   states, pSortProperty, pAscending, pSiteIds);
    if (orderIds != null) {
      if (isLoggingDebug()) {
        logDebug("Found " + orderIds.size() + " orderIds.");
      }
      return orderIds;
    }
    else {
      if (isLoggingDebug()) {
        logDebug("Result was null.");
      }
      // A null query result is returned as null, not as an empty list. getOrdersForCostCenter
      // passes it straight to loadOrders.
      return null;
    }
    
  }
  
  /**
   * This method gets the number of Orders associated with a CostCenter
   * 
   * @param pCostCenterId Id of the cost center to get associated orders for.
   * @param pStates Order must be in one of these states in order to be counted,
   * null param means all states.
   * @param pSiteIds Collection of site Ids to filter by.
   * 
   * @return number of Orders associated with the cost center
   */
  public int getOrderCount(String pCostCenterId, String[] pStates, Collection<String> pSiteIds)
    throws CommerceException 
  {
    if (isLoggingDebug()) {
      StringBuffer sbstates = new StringBuffer();
      if (pStates != null) {
        for (int i = 0; i < pStates.length; i++) {
         sbstates.append(pStates[i]+ " ");
        }
      }
      StringBuffer sbsites = new StringBuffer();
      if (pSiteIds != null) {
        for (String siteId : pSiteIds) {
          sbsites.append(siteId + " ");
        }
      }
      logDebug("getOrderCount(" + pCostCenterId + "," +
               sbstates.toString() + "," +
               sbsites.toString() + ")");
    }    
    // Same state conversion as getOrderIdsForCostCenter.
    int[] states = getOrderTools().convertStateStringsToInts(pStates);
    int count = getOrderManager().getOrderQueries().getOrderCountForCostCenterInState(
                       pCostCenterId, states, pSiteIds);
    if (isLoggingDebug()) {
      logDebug("Order count is " + count);
    }
    return count;
  }
  
  
  /**
   * Wraps InvalidTypeException as ObjectCreationException. Methods that call
   * OrderTools.createRelationship directly let InvalidTypeException through unchanged.
   */
  protected Relationship createRelationship (String pRelationshipType) 
	  throws CommerceException  
	{
    Relationship rel;
    try {
      rel = getOrderTools().createRelationship (pRelationshipType);
    }
    catch (InvalidTypeException e) {
      throw new ObjectCreationException 
        (ResourceUtils.getMsgResource
         ("InvalidRelationshipTypeName", 
          MY_RESOURCE_NAME, sResourceBundle), e);
    }    

    return rel;
  }
  

}
