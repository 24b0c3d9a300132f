package atg.commerce.order;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.CommerceException;
import atg.commerce.catalog.CatalogTools;
import atg.commerce.gifts.GiftlistManager;
import atg.commerce.inventory.InventoryManager;
import atg.commerce.pricing.ShippingPriceInfo;
import atg.commerce.profile.CommerceProfileTools;
import atg.commerce.states.OrderStates;
import atg.commerce.states.StateDefinitions;
import atg.core.i18n.LayeredResourceBundle;
import atg.core.util.Address;
import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Repository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;
import atg.repository.RepositoryUtils;
import atg.service.dynamo.LangLicense;
import atg.service.pipeline.PipelineManager;
import atg.userprofiling.address.AddressTools;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

//--------------------------------------------------------------------------------
/**   
 * OrderTools class providing commerce ordering 
 * tools such as creating and initializing orders.
 */

public class OrderTools extends GenericService
{
  
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/OrderTools.java#3 $$Change: 890057 $";
  
  static final String MY_RESOURCE_NAME = "atg.commerce.order.OrderResources";
  /**
   * The bundle is loaded once, when the class is loaded, with the licensed default locale. Every
   * message in this class, including those from the static copyAddress methods, uses it regardless
   * of request locale.
   */
  static private ResourceBundle sResourceBundle = 
    LayeredResourceBundle.getBundle( MY_RESOURCE_NAME, LangLicense.getLicensedDefault() );

  //----------------------------------------
  /**
   * The item descriptor name of the manual adjustment created by
   * createOrderFixedAmountAdjustment.
   */
  private String mOrderFixedAmountAdjustmentType = null;

  public String getOrderFixedAmountAdjustmentType()
  {
    return mOrderFixedAmountAdjustmentType;
  }

  public void setOrderFixedAmountAdjustmentType( String pOrderFixedAmountAdjustmentType )
  {
    mOrderFixedAmountAdjustmentType = pOrderFixedAmountAdjustmentType;
  }
  
  //-----------------------------------------
  /**
   * Order lookup service reference
   */
  private OrderLookupService mOrderLookupService;
  public void setOrderLookupService(OrderLookupService pOrderLookupService) { mOrderLookupService = pOrderLookupService; }
  public OrderLookupService getOrderLookupService() { return mOrderLookupService; }

  //-----------------------------------------
  /**
   * Reference to the pipeline manager.
   */
  private PipelineManager mPipelineManager = null;
  
  public PipelineManager getPipelineManager() {
    return mPipelineManager;
  }
  
  public void setPipelineManager(PipelineManager pPipelineManager) {
    mPipelineManager = pPipelineManager;
  }


  //-----------------------------------------
  /**
   * Reference to the giftlist manager.
   */
  private GiftlistManager mGiftlistManager = null;
  
  public GiftlistManager getGiftlistManager() {
    return mGiftlistManager;
  }

  public void setGiftlistManager( GiftlistManager pGiftlistManager ) {
    mGiftlistManager = pGiftlistManager;
  }


  //-----------------------------------------
  /**
   * Reference to the inventory manger.
   */
  private InventoryManager mInventoryManager = null;

  public InventoryManager getInventoryManager() {
    return mInventoryManager;
  }

  public void setInventoryManager(InventoryManager pInventoryManager) {
    mInventoryManager = pInventoryManager;
  }

  //-----------------------------------------
  /**
   * Reference to the transaction manager.
   **/
  private TransactionManager mTransactionManager;
  
  public void setTransactionManager(TransactionManager pTransactionManager){
    mTransactionManager = pTransactionManager;
  }
  
  public TransactionManager getTransactionManager(){
    return mTransactionManager;
  }

  //-----------------------------------------
  /**
   * Reference to CommerceProfileTools.
   */
  private CommerceProfileTools mProfileTools = null;

  public CommerceProfileTools getProfileTools()
  {
    return mProfileTools;
  }

  public void setProfileTools(CommerceProfileTools pProfileTools)
  {
    mProfileTools = pProfileTools;
  }

  //-----------------------------------------
  /**
   * Reference to CatalogTools  
   **/
  private CatalogTools mCatalogTools = null;

  public CatalogTools getCatalogTools()
  {
    return mCatalogTools;
  }

  public void setCatalogTools(CatalogTools pCatalogTools)
  {
    mCatalogTools = pCatalogTools;
  }

  //-----------------------------------------
  /**
   * Reference to the order repository.
   */
  private Repository mOrderRepository = null;

  public Repository getOrderRepository()
  {
    return mOrderRepository;
  }

  public void setOrderRepository(Repository pOrderRepository)
  {
    mOrderRepository = pOrderRepository;
  }

  //-----------------------------------------
  /**
   * Reference to the profile repository.
   */
  private Repository mProfileRepository = null;

  public Repository getProfileRepository()
  {
    return mProfileRepository;
  }

  public void setProfileRepository(Repository pProfileRepository)
  {
    mProfileRepository = pProfileRepository;
  }

  //-----------------------------------------
  /**
   * Order item descriptor name.
   */
  private String mOrderItemDescriptorName = null;

  public String getOrderItemDescriptorName()
  {
    return mOrderItemDescriptorName;
  }

  public void setOrderItemDescriptorName(String pOrderItemDescriptorName)
  {
    mOrderItemDescriptorName = pOrderItemDescriptorName;
  }

  //--------------------------------------------------------------------------------
  /**
   * Name of the item-descriptor used to define QuoteInfo items.
   */
  private String mQuoteInfoItemDescriptorName = null;

  public String getQuoteInfoItemDescriptorName()
  {
    return mQuoteInfoItemDescriptorName;
  }

  public void setQuoteInfoItemDescriptorName(String pQuoteInfoItemDescriptorName)
  {
    mQuoteInfoItemDescriptorName = pQuoteInfoItemDescriptorName;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default profile type.
   */
  private String mDefaultProfileType = null;

  public String getDefaultProfileType()
  {
    return mDefaultProfileType;
  }

  public void setDefaultProfileType( String pDefaultProfileType )
  {
    mDefaultProfileType = pDefaultProfileType;
  }


  //--------------------------------------------------------------------------------
  /**
   * The default order priceinfo class.
   */
  private Class mDefaultOrderPriceInfoClass = null;

  public Class getDefaultOrderPriceInfoClass()
  {
    return mDefaultOrderPriceInfoClass;
  }

  public void setDefaultOrderPriceInfoClass(Class pDefaultOrderPriceInfoClass)
  {
    mDefaultOrderPriceInfoClass = pDefaultOrderPriceInfoClass;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default item priceinfo class.
   */
  private Class mDefaultItemPriceInfoClass = null;

  public Class getDefaultItemPriceInfoClass()
  {
    return mDefaultItemPriceInfoClass;
  }

  public void setDefaultItemPriceInfoClass(Class pDefaultItemPriceInfoClass)
  {
    mDefaultItemPriceInfoClass = pDefaultItemPriceInfoClass;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default shipping priceinfo class.
   */
  private Class mDefaultShippingPriceInfoClass = null;

  public Class getDefaultShippingPriceInfoClass()
  {
    return mDefaultShippingPriceInfoClass;
  }

  public void setDefaultShippingPriceInfoClass(Class pDefaultShippingPriceInfoClass)
  {
    mDefaultShippingPriceInfoClass = pDefaultShippingPriceInfoClass;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default tax priceinfo class.
   */
  private Class mDefaultTaxPriceInfoClass = null;

  public Class getDefaultTaxPriceInfoClass()
  {
    return mDefaultTaxPriceInfoClass;
  }

  public void setDefaultTaxPriceInfoClass(Class pDefaultTaxPriceInfoClass)
  {
    mDefaultTaxPriceInfoClass = pDefaultTaxPriceInfoClass;
  }

  //--------------------------------------------------------------------------------
  /**
   * The OrderType Class map.  Maps an OrderType to a CLASS name to be instanciated.
   */
  private Properties mOrderTypeClassMap = null;

  public Properties getOrderTypeClassMap()
  {
    return mOrderTypeClassMap;
  }

  public void setOrderTypeClassMap(Properties pProp)
  {
    mOrderTypeClassMap = pProp;
  }


  //--------------------------------------------------------------------------------
  /**
   * The CommerceItemType Class map.  Maps a CommerceItem type to a CLASS name to be instanciated.
   */
  private Properties mCommerceItemTypeClassMap = null;

  public Properties getCommerceItemTypeClassMap()
  {
    return mCommerceItemTypeClassMap;
  }

  public void setCommerceItemTypeClassMap(Properties pProp)
  {
    mCommerceItemTypeClassMap = pProp;
  }

  //--------------------------------------------------------------------------------
  /**
   * The ShippingGroupType Class map.  Maps a ShippingGroup type to a CLASS name to be instanciated.
   */
  private Properties mShippingTypeClassMap = null;

  public Properties getShippingTypeClassMap()
  {
    return mShippingTypeClassMap;
  }

  public void setShippingTypeClassMap(Properties pProp)
  {
    mShippingTypeClassMap = pProp;
  }

  //--------------------------------------------------------------------------------
  /**
   * The PaymentGroupType Class map.  Maps a PaymentGroup type to a CLASS name to be instanciated.
   */
  private Properties mPaymentTypeClassMap = null;

  public Properties getPaymentTypeClassMap()
  {
    return mPaymentTypeClassMap;
  }

  public void setPaymentTypeClassMap(Properties pProp)
  {
    mPaymentTypeClassMap = pProp;
  }

  //--------------------------------------------------------------------------------
  /**
   * The HandlingInstructionType Class map.  Maps a HandlingInstruction type to a CLASS name to be instanciated.
   */
  private Properties mHandlingTypeClassMap = null;

  public Properties getHandlingTypeClassMap()
  {
    return mHandlingTypeClassMap;
  }

  public void setHandlingTypeClassMap(Properties pProp)
  {
    mHandlingTypeClassMap = pProp;
  }

  //--------------------------------------------------------------------------------
  /**
   * The CostCenterType Class map.  Maps a CostCenter type to a CLASS name to be instanciated.
   */
  private Properties mCostCenterTypeClassMap = null;

  public Properties getCostCenterTypeClassMap()
  {
    return mCostCenterTypeClassMap;
  }

  public void setCostCenterTypeClassMap(Properties pProp)
  {
    mCostCenterTypeClassMap = pProp;
  }

  //--------------------------------------------------------------------------------
  /**
   * The RelationshipType Class map.  Maps a Relationship type to a CLASS name to be instanciated.
   */
  private Properties mRelationshipTypeClassMap = null;

  public Properties getRelationshipTypeClassMap()
  {
    return mRelationshipTypeClassMap;
  }

  public void setRelationshipTypeClassMap(Properties pProp)
  {
    mRelationshipTypeClassMap = pProp;
  }
  //--------------------------------------------------------------------------------
  /**
   * A map that associates a bean name with a RepositoryItem descriptor.  This allows
   * the same bean to persist into separate item-descriptors if desired.  
   * i.e. if the property file has an entry:
   *      com.acme.OrderImpl=AcmeOrderImpl
   * then OrderImpl objects will be saved in repository items described by AcmeOrderImpl
   */
  private Properties mBeanNameToItemDescriptorMap = null;

  public Properties getBeanNameToItemDescriptorMap()
  {
    return mBeanNameToItemDescriptorMap;
  }

  public void setBeanNameToItemDescriptorMap( Properties pBeanNameToItemDescriptorMap )
  {
    mBeanNameToItemDescriptorMap = pBeanNameToItemDescriptorMap;
    // If the OrderTools service is already running, recompute the itemDescriptorToBeanNameMap.
    if ( isRunning() )
    {
      if ( isLoggingDebug() )
      {
        logDebug( "Recomputing itemDescriptorToBeanNameMap from new beanNameToItemDescriptorMap" );
      }
      // The recomputed inverse replaces the current itemDescriptorToBeanNameMap, including one
      // that was set explicitly. Set the explicit map after this one if it must survive a change
      // at runtime.
      setItemDescriptorToBeanNameMap( invertBeanToItemMap( getBeanNameToItemDescriptorMap() ) );
    }
  }
  
  //--------------------------------------------------------------------------------
  /**
   * A map that associates a RepositoryItem descriptor with a bean class.  (A reverse
   * lookup - from item to bean - based on beanNameToItemDescriptorMap.  If not strictly
   * one-to-one it ought to at least be one-to-many.
   */
  private Properties mItemDescriptorToBeanNameMap = null;

  public Properties getItemDescriptorToBeanNameMap()
  {
    return mItemDescriptorToBeanNameMap;
  }

  public void setItemDescriptorToBeanNameMap( Properties pItemToBeanMap )
  {
    mItemDescriptorToBeanNameMap = pItemToBeanMap;
  }

  // Utility methods for mapping from local bean class name to RepositoryItem type, and back
  
  public String getMappedItemDescriptorName( String pBeanName )
  {
    // With no entry, the bean class name itself becomes the item descriptor name. Example: an
    // unmapped class a.b.C makes createItem look for a descriptor named "a.b.C", so the repository
    // must define a descriptor with exactly that name.
    String repItemName = getBeanNameToItemDescriptorMap().getProperty( pBeanName );
    if ( repItemName == null )
    {
      return pBeanName;
    }
    else
    {
      return repItemName;
    }
  }
  //-----------------------------------------------------------------------------------
  
  public String getMappedBeanName( String pRepItemName )
  {
    // First try a straight lookup of the specified item type name.
    String beanName = mItemDescriptorToBeanNameMap.getProperty( pRepItemName );
    if ( beanName != null )
    {
      if ( isLoggingDebug() )
        logDebug( "getMappedBeanName mapped " + pRepItemName + " to " + beanName );
      
      return beanName;
    }
    
    // Search for a mapped name corresponding to each ancestor item, in turn.
    try
    {
      RepositoryItemDescriptor itemDesc = getOrderRepository().getItemDescriptor( pRepItemName );
      // The loop starts at the parent because the descriptor itself was already looked up above.
      itemDesc = RepositoryUtils.getParentItemDescriptor( itemDesc );
      
      // The nearest mapped ancestor wins, and the walk ends when the root's parent is null.
      // Example: if descriptor C has no entry, its parent B has none, and B's parent A maps to
      // bean X, then C maps to X.
      while ( itemDesc != null )
      {
        beanName = mItemDescriptorToBeanNameMap.getProperty( itemDesc.getItemDescriptorName() );
        if ( beanName != null )
        {
          if ( isLoggingDebug() )
            logDebug( "getMappedBeanName mapped " + pRepItemName + " to " + beanName );
          
          return beanName;
        }

        itemDesc = RepositoryUtils.getParentItemDescriptor( itemDesc );
      }
    }
    catch ( RepositoryException e )
    {
      if ( isLoggingError() )
        logError( e );
    }
    
    if ( isLoggingDebug() )
      logDebug( "getMappedBeanName could not map " + pRepItemName );
    
    // An unmapped name is returned unchanged, mirroring getMappedItemDescriptorName, so a class
    // name used as a descriptor name maps back to itself.
    return pRepItemName;
  }

  //--------------------------------------------------------------------------------
  /**
   * Get the RepositoryItem descriptor name for the specified order type.  Note that a
   * bean class name is passed into the beanNameToItemDescriptorMap lookup so it can 
   * (if it hasn't been configured with any better information) be used as a default
   * item type.
   * 
   * @exception InvalidTypeException if the Class mapping does not exist
   */
  public String getItemDescriptorForOrderType( String pOrderType )
    throws CommerceException
  {
    // The lookup has two stages. The order type must be in orderTypeClassMap, or
    // InvalidTypeException is thrown. The class name found there then goes through
    // beanNameToItemDescriptorMap, falling back to the class name itself.
    String beanClass = getOrderTypeClassMap().getProperty(pOrderType);
    if (beanClass == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidOrderType", MY_RESOURCE_NAME, sResourceBundle ));

    return getMappedItemDescriptorName( beanClass );
  }

  //--------------------------------------------------------------------------------
  /**
   * Get the RepositoryItem descriptor name for the specified CommerceItem type.  Note that a
   * bean class name is passed into the beanNameToItemDescriptorMap lookup so it can 
   * (if it hasn't been configured with any better information) be used as a default
   * item type.
   * 
   * @exception InvalidTypeException if the Class mapping does not exist
   */
  public String getItemDescriptorForCommerceItemType( String pCommerceItemType )
    throws CommerceException
  {
    String beanClass = getCommerceItemTypeClassMap().getProperty(pCommerceItemType);
    if (beanClass == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidCommerceItemType", MY_RESOURCE_NAME, sResourceBundle ));

    return getMappedItemDescriptorName( beanClass );
  }

  //--------------------------------------------------------------------------------
  /**
   * Get the RepositoryItem descriptor name for the specified shipping type.  Note that a
   * bean class name is passed into the beanNameToItemDescriptorMap lookup so it can 
   * (if it hasn't been configured with any better information) be used as a default
   * item type.
   * 
   * @exception InvalidTypeException if the Class mapping does not exist
   */
  public String getItemDescriptorForShippingType( String pShippingType )
    throws CommerceException
  {
    String beanClass = getShippingTypeClassMap().getProperty(pShippingType);
    if (beanClass == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidShippingGroupType", MY_RESOURCE_NAME, sResourceBundle ));

    return getMappedItemDescriptorName( beanClass );
  }

  //--------------------------------------------------------------------------------
  /**
   * Get the RepositoryItem descriptor name for the specified payment type.  Note that a
   * bean class name is passed into the beanNameToItemDescriptorMap lookup so it can 
   * (if it hasn't been configured with any better information) be used as a default
   * item type.
   * 
   * @exception InvalidTypeException if the Class mapping does not exist
   */
  public String getItemDescriptorForPaymentType( String pPaymentType )
    throws CommerceException
  {
    String beanClass = getPaymentTypeClassMap().getProperty(pPaymentType);
    if (beanClass == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidPaymentGroupType", MY_RESOURCE_NAME, sResourceBundle ));

    return getMappedItemDescriptorName( beanClass );
  }

  //--------------------------------------------------------------------------------
  /**
   * The default order type.
   */
  private String mDefaultOrderType = null;

  public String getDefaultOrderType()
  {
    return mDefaultOrderType;
  }

  public void setDefaultOrderType( String pDefaultOrderType )
  {
    mDefaultOrderType = pDefaultOrderType;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default commerce Item type.
   */
  private String mDefaultCommerceItemType = null;

  public String getDefaultCommerceItemType()
  {
    return mDefaultCommerceItemType;
  }

  public void setDefaultCommerceItemType( String pDefaultCommerceItemType )
  {
    mDefaultCommerceItemType = pDefaultCommerceItemType;
  }

  //--------------------------------------------------------------------------------
  /**
   * The default shipping group type.
   */
  private String mDefaultShippingGroupType = null;

  public String getDefaultShippingGroupType()
  {
    return mDefaultShippingGroupType;
  }

  public void setDefaultShippingGroupType( String pDefaultShippingGroupType )
  {
    mDefaultShippingGroupType = pDefaultShippingGroupType;
  }

  // ---------------------------------------------------------------------------
  /**
   * The default payment group type.
   */
  private String mDefaultPaymentGroupType = null;

  public String getDefaultPaymentGroupType()
  {
    return mDefaultPaymentGroupType;
  }

  public void setDefaultPaymentGroupType( String pDefaultPaymentGroupType )
  {
    mDefaultPaymentGroupType = pDefaultPaymentGroupType;
  }

  //-----------------------------------------------------------------------
  /**
   * The default handling instruction type.
   */
  private String mDefaultHandlingInstructionType = null;

  public String getDefaultHandlingInstructionType()
  {
    return mDefaultHandlingInstructionType;
  }

  public void setDefaultHandlingInstructionType( String pDefaultHandlingInstructionType )
  {
    mDefaultHandlingInstructionType = pDefaultHandlingInstructionType;
  }

  //-----------------------------------------------------------------------
  /**
   * The default cost center type.
   */
  private String mDefaultCostCenterType = null;

  public String getDefaultCostCenterType()
  {
    return mDefaultCostCenterType;
  }

  public void setDefaultCostCenterType( String pDefaultCostCenterType )
  {
    mDefaultCostCenterType = pDefaultCostCenterType;
  }

  //-----------------------------------------------------------------------
  /**
   * Whether or not default shipping groups are created for orders.
   * Default is true.
   */
  private boolean mCreateDefaultShippingGroup = true;

  /**
   * This flag alone creates nothing. defaultShippingGroupType must also be non-null.
   */
  public boolean getCreateDefaultShippingGroup()
  {
    return mCreateDefaultShippingGroup;
  }

  public void setCreateDefaultShippingGroup( boolean pCreateDefaultShippingGroup )
  {
    mCreateDefaultShippingGroup = pCreateDefaultShippingGroup;
  }

  //-----------------------------------------------------------------------
  /**
   * Whether or not default payment groups are created for orders.
   * Default is true.
   */
  private boolean mCreateDefaultPaymentGroup = true;

  /**
   * Takes effect only together with a non-null defaultPaymentGroupType.
   */
  public boolean getCreateDefaultPaymentGroup()
  {
    return mCreateDefaultPaymentGroup;
  }

  public void setCreateDefaultPaymentGroup( boolean pCreateDefaultPaymentGroup )
  {
    mCreateDefaultPaymentGroup = pCreateDefaultPaymentGroup;
  }

  //-----------------------------------------------------------------------
  /**
   * Whether or not a default cost center is created for orders.
   * Default is false.
   */
  private boolean mCreateDefaultCostCenter = false;

  public boolean getCreateDefaultCostCenter()
  {
    return mCreateDefaultCostCenter;
  }

  public void setCreateDefaultCostCenter( boolean pCreateDefaultCostCenter )
  {
    mCreateDefaultCostCenter = pCreateDefaultCostCenter;
  }
  
  //--------------------------------------------------------------------------------
  /**
   * Map of PaymentGroup class types to class names of addresses they contain. 
   * Make sure this matches the PaymentGroupType->PaymentGroupClass map. 
   */
  private Properties mPaymentGroupBillingAddressClassNameMap;

  public Properties getPaymentGroupBillingAddressClassNameMap()
  {
    return mPaymentGroupBillingAddressClassNameMap;
  }

  /**
   * Keys are the payment group type strings passed to createPaymentGroup. Types without an entry
   * use defaultPaymentGroupAddressType.
   */
  public void setPaymentGroupBillingAddressClassNameMap( Properties pPaymentGroupBillingAddressClassNameMap )
  {
    mPaymentGroupBillingAddressClassNameMap = pPaymentGroupBillingAddressClassNameMap;
  }

  //--------------------------------------------------------------------------------
  /**
   * Map of ShippingGroup class types to class names of addresses they contain. 
   * Make sure this matches the ShippingGroupType->ShippingGroupClass map.
   */
  private Properties mShippingGroupShippingAddressClassNameMap;

  public Properties getShippingGroupShippingAddressClassNameMap()
  {
    return mShippingGroupShippingAddressClassNameMap;
  }

  /**
   * Keys are the shipping group type strings passed to createShippingGroup. Types without an entry
   * use defaultShippingGroupAddressType.
   */
  public void setShippingGroupShippingAddressClassNameMap( Properties pShippingGroupShippingAddressClassNameMap )
  {
    mShippingGroupShippingAddressClassNameMap = pShippingGroupShippingAddressClassNameMap;
  }

  //-----------------------------------------------------------------------
  /**
   * The default PaymentGroup address type (used by PaymentGroups that implement PaymentAddressContainer interface).
   */
  private String mDefaultPaymentGroupAddressType = "atg.commerce.order.RepositoryContactInfo";

  public String getDefaultPaymentGroupAddressType()
  {
    return mDefaultPaymentGroupAddressType;
  }

  /**
   * The class named here must implement Address, have a no-argument constructor and a writable
   * "repositoryItem" property.
   */
  public void setDefaultPaymentGroupAddressType( String pDefaultPaymentGroupAddressType )
  {
    mDefaultPaymentGroupAddressType = pDefaultPaymentGroupAddressType;
  }

  //-----------------------------------------------------------------------
  /**
   * The default ShippingGroup address type (used by ShippingGroups that implement ShippingAddressContainer
   * interface).
   */
  private String mDefaultShippingGroupAddressType = "atg.commerce.order.RepositoryContactInfo";

  public String getDefaultShippingGroupAddressType()
  {
    return mDefaultShippingGroupAddressType;
  }

  /**
   * The same requirements as the payment address default apply. This class is also used for groups
   * with a shippingAddress property that do not implement ShippingAddressContainer.
   */
  public void setDefaultShippingGroupAddressType( String pDefaultShippingGroupAddressType )
  {
    mDefaultShippingGroupAddressType = pDefaultShippingGroupAddressType;
  }

  //----------------------------------------
  /**
   * Property assignCatalogInCommerceItem.
   * Default is false.
   */
  private boolean mAssignCatalogInCommerceItem = false;

  public void setAssignCatalogInCommerceItem(boolean pAssignCatalogInCommerceItem)
  {
    mAssignCatalogInCommerceItem = pAssignCatalogInCommerceItem;
  }

  public boolean isAssignCatalogInCommerceItem()
  {
    return mAssignCatalogInCommerceItem;
  }

  //--------------------------------------------------------------------------------
  /**
  * If itemDescriptorToBeanNameMap was not set explicitly by a property, it is computed
  * from the inversion of beanNameToItemDescriptorMap.
  */
  @Override
  public void doStartService()
  {
    // An explicitly configured inverse map is used as given and never merged with the inversion of
    // beanNameToItemDescriptorMap. Descriptors missing from it fall back to the ancestor search in
    // getMappedBeanName.
    if ( getItemDescriptorToBeanNameMap() != null )
    {
      if ( isLoggingDebug() )
        logDebug( "itemDescriptorToBeanNameMap was set explicitly" );
    }
    else
    {
      if ( isLoggingDebug() )
        logDebug( "computing itemDescriptorToBeanNameMap from beanNameToItemDescriptorMap" );
      
      setItemDescriptorToBeanNameMap( invertBeanToItemMap( getBeanNameToItemDescriptorMap() ) );
    }
  }

  //--------------------------------------------------------------------------------
  /**
   * Reverses bean name to item descriptor mapping to create item descriptor to bean name mapping.
   */
  protected Properties invertBeanToItemMap( Properties pBeanToItemMap )
  {
    Properties itemToBeanMap = new Properties();
    
    // keys() lists only the entries stored directly in this Properties object. Defaults chained
    // into it are not inverted, even though getProperty in getMappedItemDescriptorName does see
    // them.
    for ( Enumeration beans = pBeanToItemMap.keys(); beans.hasMoreElements(); )
    {
      String beanClass = (String) beans.nextElement();
      String itemDescriptor = pBeanToItemMap.getProperty( beanClass );
      // setProperty returns the previous value for this item descriptor, so a later bean replaces
      // an earlier one. Hashtable enumeration order is not defined, so when two beans map to one
      // descriptor, which bean is kept cannot be predicted; the warning is the only sign of it.
      // Example: {A=order, B=order} yields order=A or order=B.
      Object oldValue = itemToBeanMap.setProperty( itemDescriptor, beanClass );
      if ( oldValue != null && ! oldValue.equals( beanClass ) && isLoggingWarning() )
      {
        logWarning( "Ambiguous item descriptor to bean class mapping: "
                    + "Item descriptor " + itemDescriptor
                    + " maps to both " + beanClass + " and " + oldValue );
      }
    }

    return itemToBeanMap;
  }

  
  //*************************************************************************
  //
  // Commerce Object factory methods
  //
  //*************************************************************************

  //-----------------------------------------------------------------------------------
  
  /**
   * Creates an order of the specified type ID.
   *
   * @param pType Order type id
   * @return an order of with the specified type.
   *
   * @exception CommerceException if an error occurs
   */
  public Order createOrder( String pType )
    throws CommerceException
  {
    // Each call creates a fresh ShippingPriceInfo, so orders built this way never share price info
    // with one another.
    return createOrder( pType, new ShippingPriceInfo() );
  }

  // ---------------------------------------------------------------
  /**
   * Creates an order of the specified type ID.
   * @param pType Order type id
   * @param pOrderId order item id
   * @return an order of with the specified type.
   *
   * @exception CommerceException if an error occurs
   */
  public Order createOrder( String pType, String pOrderId )
    throws CommerceException
  {
    // The caller's id is kept, and a fresh ShippingPriceInfo goes to the default shipping group.
    return createOrder( pType, pOrderId, new ShippingPriceInfo() );
  }
  
  //--------------------------------------------------------------------------------
  
  /**
   * Creates an order of the specified type ID.
   *
   * @param pType Order type id
   * @return the newly created order
   *
   * @exception CommerceException if an error occurs
   */
  public Order createOrder( String pType, ShippingPriceInfo pShippingPriceInfo )
    throws CommerceException
  {
    // A null id means the repository generates it.
    return createOrder( pType, null, pShippingPriceInfo );
  }
  
  //-----------------------------------
  /**
   * Creates an order of the specified type ID with the given id.
   *
   * @param pOrderId The id to set on the new order.  If null is passed
   * the id will be generated by the repository.
   * @return the newly created order with the given id
   *
   * @exception CommerceException if an error occurs
   */
  public Order createOrder( String pOrderType, String pOrderId, ShippingPriceInfo pShippingPriceInfo )
    throws CommerceException
  {
    // A null type is rejected before the map lookup because Properties.getProperty(null) throws
    // NullPointerException. Both cases throw the same InvalidTypeException.
    if (pOrderType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidOrderType", MY_RESOURCE_NAME, sResourceBundle ));
    
    String orderClassName = getOrderTypeClassMap().getProperty (pOrderType);
    if (orderClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidOrderType", MY_RESOURCE_NAME, sResourceBundle ));

    Order order = null;
    
    try
    {
      // The mapped class needs an accessible no-argument constructor, or the failure is wrapped in
      // ObjectCreationException. A class that does not implement Order fails with
      // ClassCastException, which is not wrapped.
      order = (Order)Class.forName(orderClassName).newInstance();
      // The flag is set before a repository item is attached, so every property of the new order,
      // not just changed ones, is marked for saving.
      if ( order instanceof ChangedProperties )
        ((ChangedProperties)order).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateOrderObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateOrderObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateOrderObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    // Create the MutableRepositoryItem and set it and the id on the order.
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      String descName = getMappedItemDescriptorName( orderClassName );
      MutableRepositoryItem mutItem;
      
      // A null id lets the repository generate one. A supplied id is passed through as given.
      if ( pOrderId == null )
        mutItem = mutRep.createItem( descName );
      else
        mutItem = mutRep.createItem( pOrderId, descName );
      
      // The bean takes its id from the repository item, so the object and its item always share
      // one id. The class must expose a writable "id" property, or PropertyNotFoundException is
      // wrapped in ObjectCreationException.
      DynamicBeans.setPropertyValue( order, "id", mutItem.getRepositoryId() );

      if ( order instanceof ChangedProperties )
        ((ChangedProperties)order).setRepositoryItem( mutItem );

      order.setOrderClassType( pOrderType );
      // The description starts out equal to the repository id until a caller changes it.
      order.setDescription ( mutItem.getRepositoryId() );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }
    //set default shipping group.
    if ( getCreateDefaultShippingGroup() && getDefaultShippingGroupType() != null )
    {
      ShippingGroup shippingGroup = createShippingGroup( getDefaultShippingGroupType(), pShippingPriceInfo );
      order.addShippingGroup( shippingGroup );
    }

    //set default payment group.
    if ( getCreateDefaultPaymentGroup() && getDefaultPaymentGroupType() != null )
    {
      PaymentGroup paymentGroup = createPaymentGroup( getDefaultPaymentGroupType() );
      order.addPaymentGroup( paymentGroup );
    }
    
    return order;
  }

  //--------------------------------------------------------------------------------
  /**
   * Creates a commerce item of the specified type id and sets up internal repository
   * stuff.
   *
   * @param pType a Repository id specifying the type of commerce item to create
   * @return a commerce item of the specified type.
   *
   * @exception CommerceException if an error occurs
   */
  public CommerceItem createCommerceItem( String pType )
    throws CommerceException
  {
    // Null is checked first because Properties.getProperty(null) would throw NullPointerException.
    // Both checks give the same InvalidTypeException.
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidCommerceItemType", MY_RESOURCE_NAME, sResourceBundle ));
    
    String itemClassName = getCommerceItemTypeClassMap().getProperty(pType);
    if (itemClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidCommerceItemType", MY_RESOURCE_NAME, sResourceBundle ));

    CommerceItem item = null;
    
    try
    {
      item = (CommerceItem)Class.forName(itemClassName).newInstance();
      if ( item instanceof ChangedProperties )
        ((ChangedProperties)item).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCommerceItemObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCommerceItemObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCommerceItemObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    // Create the MutableRepositoryItem and set it and the id on the object.
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      // Unlike createOrder, no caller id is accepted, so the repository always generates the
      // commerce item id.
      String descName = getMappedItemDescriptorName( itemClassName );
      MutableRepositoryItem mutItem =
          mutRep.createItem( descName );

      // The bean shares the repository item's id. The class must have a writable "id" property.
      DynamicBeans.setPropertyValue( item, "id", mutItem.getRepositoryId() );
      
      if ( item instanceof ChangedProperties )
        ((ChangedProperties)item).setRepositoryItem( mutItem );
      
      item.setCommerceItemClassType( pType );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    return item;
  }

  //--------------------------------------------------------------------------------
  /**
   * Creates a shipping group of the specified type ID.
   *
   * @param pType a Repository id corresponding to the type to create
   * @return the newly created shipping group
   *
   * @exception CommerceException if an error occurs
   */
  public ShippingGroup createShippingGroup( String pType )
    throws CommerceException
  {
    return createShippingGroup( pType, new ShippingPriceInfo() );
  }
  
  //--------------------------------------------------------------------------------
  /**
   * Creates a shipping group of the specified type ID.
   *
   * @param pType a Repository id corresponding to the type to create
   * @return the newly created shipping group
   *
   * @exception CommerceException if an error occurs
   */
  public ShippingGroup createShippingGroup( String pType, ShippingPriceInfo pShippingPriceInfo )
    throws CommerceException
  {
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidShippingGroupType", MY_RESOURCE_NAME, sResourceBundle ));

    String shippingClassName = getShippingTypeClassMap().getProperty(pType);
    if (shippingClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidShippingGroupType", MY_RESOURCE_NAME, sResourceBundle ));
    
    // Create the new ShippingGroup.
    ShippingGroup group = null;
    
    try { 
      group = (ShippingGroup)Class.forName( shippingClassName ).newInstance();
      if ( group instanceof ChangedProperties )
        ((ChangedProperties)group).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    //set id, repository item, types, price info and description
    MutableRepositoryItem mutItem;
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      String descName = getMappedItemDescriptorName( shippingClassName );

      mutItem = mutRep.createItem( descName );

      DynamicBeans.setPropertyValue( group, "id", mutItem.getRepositoryId() );

      if ( group instanceof ChangedProperties )
        ((ChangedProperties)group).setRepositoryItem( mutItem );

      group.setShippingGroupClassType( pType );
      // The shipping method starts as the shipping group type string. Callers that use a different
      // method name must set it afterwards.
      group.setShippingMethod( pType );
      // Price info is stored by reference. createShippingGroup(String) passes a new instance, so
      // only callers of this overload can end up sharing one.
      group.setPriceInfo( pShippingPriceInfo );
      // The description defaults to the repository id, as for orders.
      group.setDescription ( mutItem.getRepositoryId() );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    try{

      // If we have a ShippingGroup with an Address, create a repository object for that address.
      //
      if ( group instanceof ShippingAddressContainer )
      {
        // The per-type address class is looked up with the same type key passed to this method.
        // Example: a type missing from shippingGroupShippingAddressClassNameMap gets
        // defaultShippingGroupAddressType.
        String shippingAddressClassName = getShippingGroupShippingAddressClassNameMap().getProperty(pType);
        if (shippingAddressClassName == null)
        {
          shippingAddressClassName = getDefaultShippingGroupAddressType();
        }
        // The address class must implement Address, have a no-argument constructor and a writable
        // "repositoryItem" property. mutItem is always assigned here, because the block above
        // either assigned it or threw.
        Address address = (Address)Class.forName(shippingAddressClassName).newInstance();
        // The address is backed by the shipping group's own repository item, not a separate one,
        // so its properties are read from and written to the group's item.
        DynamicBeans.setPropertyValue(address, "repositoryItem", mutItem);
        
        DynamicBeans.setPropertyValue(group, "shippingAddress", address);
      }
      // If the ShippingGroup doesn't implement ShippingAddressContainer but has a
      // shippingAddress property then create one repository object for it.
      //
      else if(DynamicBeans.getBeanInfo(group).hasProperty("shippingAddress"))
      {
        // This path ignores the per-type address map and always uses the default address class.
        Address address = (Address)Class.forName(getDefaultShippingGroupAddressType()).newInstance();
        DynamicBeans.setPropertyValue(address, "repositoryItem", mutItem);
        
        DynamicBeans.setPropertyValue(group, "shippingAddress", address);
      }
    }
    catch(IntrospectionException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch(PropertyNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateShippingGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    
    return group;
  }

  //--------------------------------------------------------------------------------
  /* 
   * Creates a PaymentGroup of the specified type ID.
   *
   * @param pType Payment group type id
   * @return the newly created payment group object
   *
   * @exception CommerceException if an error occurs
   */
  public PaymentGroup createPaymentGroup( String pType )
    throws CommerceException
  {
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidPaymentGroupType", MY_RESOURCE_NAME, sResourceBundle ));

    String paymentClassName = getPaymentTypeClassMap().getProperty(pType);
    if (paymentClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidPaymentGroupType", MY_RESOURCE_NAME, sResourceBundle ));
    
    PaymentGroup group = null;
    try
    {
      // The same construction rules as createOrder apply. The class must implement PaymentGroup,
      // and a mismatch surfaces as an unwrapped ClassCastException.
      group = (PaymentGroup)Class.forName( paymentClassName ).newInstance();
      if ( group instanceof ChangedProperties )
        ((ChangedProperties)group).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    MutableRepositoryItem mutItem;
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      String descName = getMappedItemDescriptorName( paymentClassName );
      // The payment group id is always generated by the repository.
      mutItem = mutRep.createItem( descName );
      
      DynamicBeans.setPropertyValue( group, "id", mutItem.getRepositoryId() );

      if ( group instanceof ChangedProperties )
        ((ChangedProperties)group).setRepositoryItem( mutItem );

      group.setPaymentGroupClassType( pType );
      // The payment method starts as the type string until a caller sets another.
      group.setPaymentMethod( pType );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    try{

      // If we have a PaymentGroup with an Address, create a repository object for that address.
      //
      if ( group instanceof PaymentAddressContainer )
      {
        // Keyed by the payment group type passed in, so map keys must match the
        // paymentTypeClassMap keys. A missing key falls back to defaultPaymentGroupAddressType.
        String billingAddressClassName = getPaymentGroupBillingAddressClassNameMap().getProperty(pType);
        if (billingAddressClassName == null)
        {
          billingAddressClassName = getDefaultPaymentGroupAddressType();
        }
        Address address = (Address)Class.forName(billingAddressClassName).newInstance();
        // The billing address shares the payment group's repository item, so its properties live
        // on that item.
        DynamicBeans.setPropertyValue(address, "repositoryItem", mutItem);
        
        DynamicBeans.setPropertyValue(group, "billingAddress", address);
      }
      // If the PaymentGroup doesn't implement PaymentAddressContainer but has a
      // billingAddress property then create one repository object for it.
      //
      else if(DynamicBeans.getBeanInfo(group).hasProperty("billingAddress"))
      {
        // The per-type billing address map is not consulted here; the default address class is
        // always used.
        Address address = (Address)Class.forName(getDefaultPaymentGroupAddressType()).newInstance();
        DynamicBeans.setPropertyValue(address, "repositoryItem", mutItem);
        
        DynamicBeans.setPropertyValue(group, "billingAddress", address);
      }
    }
    catch(IntrospectionException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch(PropertyNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreatePaymentGroupObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    return group;
  }

  //--------------------------------------------------------------------------------
  /**
   * Creates a HandlingInstruction of the specified type ID.
   * @param pType a Repository id corresponding to the type to create
   * @return the newly created handling instruction
   *
   * @exception CommerceException if an error occurs
   */
  public HandlingInstruction createHandlingInstruction( String pType )
    throws CommerceException
  {
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidHandlingInstructionType", MY_RESOURCE_NAME, sResourceBundle ));

    String handlingClassName = getHandlingTypeClassMap().getProperty(pType);
    if (handlingClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidHandlingInstructionType", MY_RESOURCE_NAME, sResourceBundle ));
    
    HandlingInstruction inst = null;
    
    try
    {
      // The mapped class must implement HandlingInstruction and have an accessible no-argument
      // constructor.
      inst = (HandlingInstruction)Class.forName(handlingClassName).newInstance();
      if ( inst instanceof ChangedProperties )
        ((ChangedProperties)inst).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateHandlingInstructionObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateHandlingInstructionObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateHandlingInstructionObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    // Create the MutableRepositoryItem associated with the new object.
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      String descName = getMappedItemDescriptorName( handlingClassName );
      MutableRepositoryItem   mutItem =
          mutRep.createItem( descName );

      DynamicBeans.setPropertyValue( inst, "id", mutItem.getRepositoryId() );

      if ( inst instanceof ChangedProperties )
        ((ChangedProperties)inst).setRepositoryItem( mutItem );

      inst.setHandlingInstructionClassType( pType );
      // The handling method starts as the handling instruction type string.
      inst.setHandlingMethod( pType );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    return inst;
  }

  //--------------------------------------------------------------------------------
  /**
   * Creates a costCenter of the specified type ID.
   * @param pType a Repository id corresponding to the type to create
   * @return the newly created costCenter
   *
   * @exception CommerceException if an error occurs
   */
  public CostCenter createCostCenter( String pType )
    throws CommerceException
  {
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidCostCenterType", MY_RESOURCE_NAME, sResourceBundle ));

    String costCenterClassName = getCostCenterTypeClassMap().getProperty(pType);
    if (costCenterClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidCostCenterType", MY_RESOURCE_NAME, sResourceBundle ));
    
    CostCenter costCenter = null;
    
    try
    {
      // The mapped class must implement CostCenter and have an accessible no-argument constructor.
      costCenter = (CostCenter)Class.forName(costCenterClassName).newInstance();
      if ( costCenter instanceof ChangedProperties )
        ((ChangedProperties)costCenter).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCostCenterObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCostCenterObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateCostCenterObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      // falls back to the class name if no item descriptor is mapped
      String descName = getMappedItemDescriptorName( costCenterClassName );
      MutableRepositoryItem   mutItem =
          mutRep.createItem( descName );

      DynamicBeans.setPropertyValue( costCenter, "id", mutItem.getRepositoryId() );

      if ( costCenter instanceof ChangedProperties )
        ((ChangedProperties)costCenter).setRepositoryItem( mutItem );

      // Only the class type is set. A cost center gets no method or description defaults.
      costCenter.setCostCenterClassType( pType );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    return costCenter;
  }

  //--------------------------------------------------------------------------------
  /**
   * Creates a Relationship of the specified type ID.
   * @param pType Relationship type id
   * @return the newly created relationship
   *
   * @exception CommerceException if an error occurs
   */
  public Relationship createRelationship( String pType )
    throws CommerceException
  {
    if (pType == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidRelationshipTypeParameter", MY_RESOURCE_NAME, sResourceBundle ));

    String relationshipClassName = getRelationshipTypeClassMap().getProperty(pType);
    if (relationshipClassName == null)
      throw new InvalidTypeException(ResourceUtils.getMsgResource( "InvalidRelationshipTypeParameter", MY_RESOURCE_NAME, sResourceBundle ));
    
    Relationship relationship = null;
    
    try
    {
      // The mapped class must implement Relationship and have an accessible no-argument
      // constructor.
      relationship = (Relationship)Class.forName(relationshipClassName).newInstance();
      if ( relationship instanceof ChangedProperties )
        ((ChangedProperties)relationship).setSaveAllProperties( true );
    }
    catch (ClassNotFoundException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateRelationshipObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (InstantiationException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateRelationshipObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }
    catch (IllegalAccessException e)
    {
      throw new ObjectCreationException(ResourceUtils.getMsgResource( "UnableToCreateRelationshipObject", MY_RESOURCE_NAME, sResourceBundle ), e);
    }

    
    try
    {
      MutableRepository mutRep = (MutableRepository)getOrderRepository();
      // falls back to the class name if no item descriptor is mapped
      String descName = getMappedItemDescriptorName( relationshipClassName );
      MutableRepositoryItem   mutItem =
          mutRep.createItem( descName );

      DynamicBeans.setPropertyValue( relationship, "id", mutItem.getRepositoryId() );
      
      if ( relationship instanceof ChangedProperties )
        ((ChangedProperties)relationship).setRepositoryItem( mutItem );

      // Only the class type is recorded. Endpoints are attached later by one of the
      // initializeRelationship overloads.
      relationship.setRelationshipClassType( pType );
    }
    catch (RepositoryException e)
    {
      throw new ObjectCreationException( e );
    }
    catch (PropertyNotFoundException e)
    {
      throw new ObjectCreationException( e );
    }

    return relationship;
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a ShippingGroupCommerceItemRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the shipping group and commerce item to use
   * @param pRelationship the relationship to initialize
   * @param pShippingGroupId the id of the shipping group
   * @param pCommerceItemId the id of the commerce item
   * @exception InvalidParameterException if a valid shipping group or commerce
   * item cannot be found using the specified id's.
   */
  public void initializeRelationship( Order pOrder, ShippingGroupCommerceItemRelationship pRelationship, 
                                      String pShippingGroupId, String pCommerceItemId)
    throws CommerceException
  {
    ShippingGroup group = null;
    CommerceItem item = null;

    try
    {
      // Both endpoints are resolved before any check or change, so a bad id fails with
      // InvalidParameterException and leaves the order untouched.
      group = pOrder.getShippingGroup( pShippingGroupId );
    }
    catch (ShippingGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidShippingGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    try
    {
      item = pOrder.getCommerceItem( pCommerceItemId );
    }
    catch (CommerceItemNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCommerceItemSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    // only one "remaining" relationship of this type is allowed per commerce item
    if ( pRelationship.getRelationshipType() == 101 )
    {
      Relationship rel = null;
      // The scan covers only relationships the item already has. pRelationship is not attached
      // yet, so it is never counted against itself, and a rejected relationship is never added.
      Iterator iter = item.getShippingGroupRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 101 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleShippingRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    // The relationship is added to the order first and its endpoints set after. All lookups and
    // checks above are finished by then, so nothing below can fail halfway on their account.
    pOrder.addRelationship( pRelationship );
    pRelationship.setShippingGroup( group );
    pRelationship.setCommerceItem( item );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a PaymentGroupCommerceItemRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the payment group and commerce item to use
   * @param pRelationship the relationship to initialize
   * @param pPaymentGroupId the id of the payment group
   * @param pCommerceItemId the id of the commerce item
   * @exception InvalidParameterException if a valid payment group or commerce
   * item cannot be found using the specified id's.
   */
  public void initializeRelationship( Order pOrder, PaymentGroupCommerceItemRelationship pRelationship, 
                                      String pPaymentGroupId, String pCommerceItemId)
    throws CommerceException
  {
    PaymentGroup group = null;
    CommerceItem item = null;

    try
    {
      group = pOrder.getPaymentGroup( pPaymentGroupId );
    }
    catch (PaymentGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidPaymentGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    try
    {
      item = pOrder.getCommerceItem( pCommerceItemId );
    }
    catch (CommerceItemNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCommerceItemSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }
      
    // A payment-group relationship of type 203 may appear at most once among the commerce item's
    // existing payment group relationships. Other types are not limited.
    if ( pRelationship.getRelationshipType() == 203 )
    {
      Relationship rel = null;
      Iterator iter = item.getPaymentGroupRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 203 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultiplePaymentRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setPaymentGroup( group );
    pRelationship.setCommerceItem( item );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a PaymentGroupShippingGroupRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the payment and shipping group to use
   * @param pRelationship the relationship to initialize
   * @param pPaymentGroupId the id of the payment group
   * @param pShippingGroupId the id of the shipping group
   * @exception InvalidParameterException if a valid payment or shipping group cannot be found using the specified id's.
   */
  public void initializeRelationship( Order pOrder, PaymentGroupShippingGroupRelationship pRelationship, 
                                      String pPaymentGroupId, String pShippingGroupId)
    throws CommerceException
  {
    PaymentGroup paymentGroup = null;
    ShippingGroup shippingGroup = null;

    try
    {
      paymentGroup = pOrder.getPaymentGroup( pPaymentGroupId );
    }
    catch (PaymentGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidPaymentGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    try
    {
      shippingGroup = pOrder.getShippingGroup( pShippingGroupId );
    }
    catch (ShippingGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidShippingGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }
      
    if ( pRelationship.getRelationshipType() == 302 )
    {
      Relationship rel = null;
      // Uniqueness of type 302 is checked among the shipping group's payment relationships, not
      // the payment group's.
      Iterator iter = shippingGroup.getPaymentGroupRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 302 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleShippingPriceRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setPaymentGroup( paymentGroup );
    pRelationship.setShippingGroup( shippingGroup );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a PaymentGroupOrderRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the payment group to use
   * @param pRelationship the relationship to initialize
   * @param pPaymentGroupId the id of the payment group
   * @exception InvalidParameterException if a valid payment group cannot be found using the specified id.
   */
  public void initializeRelationship( Order pOrder, PaymentGroupOrderRelationship pRelationship, String pPaymentGroupId)
    throws CommerceException
  {
    PaymentGroup paymentGroup = null;

    try
    {
      paymentGroup = pOrder.getPaymentGroup( pPaymentGroupId );
    }
    catch (PaymentGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidPaymentGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    // Types 405 and 404 are each limited to one per order among order-level payment relationships.
    // One of each may coexist, since each scan looks only for its own type.
    if ( pRelationship.getRelationshipType() == 405 )
    {
      Relationship rel = null;
      Iterator iter = pOrder.getPaymentGroupRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 405 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleTaxAmountRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }
    else if ( pRelationship.getRelationshipType() == 404 )
    {
      Relationship rel = null;
      Iterator iter = pOrder.getPaymentGroupRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 404 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleOrderAmountRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setPaymentGroup( paymentGroup );
    // The relationship points back to the same order it was added to.
    pRelationship.setOrder( pOrder );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a CostCenterCommerceItemRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the costCenter and commerce item to use
   * @param pRelationship the relationship to initialize
   * @param pCostCenterId the id of the costCenter
   * @param pCommerceItemId the id of the commerce item
   * @exception InvalidParameterException if a valid cost center or commerce
   * item cannot be found using the specified id's.
   */
  public void initializeRelationship( Order pOrder, CostCenterCommerceItemRelationship pRelationship, 
                                      String pCostCenterId, String pCommerceItemId)
    throws CommerceException
  {
    CostCenter costCenter = null;
    CommerceItem item = null;

    try
    {
      costCenter = pOrder.getCostCenter( pCostCenterId );
    }
    catch (CostCenterNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCostCenterSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    try
    {
      item = pOrder.getCommerceItem( pCommerceItemId );
    }
    catch (CommerceItemNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCommerceItemSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }
      
    // Type 502 may appear at most once among the commerce item's existing cost center
    // relationships.
    if ( pRelationship.getRelationshipType() == 502 )
    {
      Relationship rel = null;
      Iterator iter = item.getCostCenterRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 502 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleQuantityRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setCostCenter( costCenter );
    pRelationship.setCommerceItem( item );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a CostCenterShippingGroupRelationship between the specified id's.
   *<p>
   *
   * @param pOrder the order of the costCenter and shipping group to use
   * @param pRelationship the relationship to initialize
   * @param pCostCenterId the id of the costCenter
   * @param pShippingGroupId the id of the shipping group
   * @exception InvalidParameterException if a valid cost center or shipping
   * group cannot be found using the specified id's.
   */
  public void initializeRelationship( Order pOrder, CostCenterShippingGroupRelationship pRelationship, 
                                      String pCostCenterId, String pShippingGroupId)
    throws CommerceException
  {
    CostCenter costCenter = null;
    ShippingGroup sGroup = null;

    try
    {
      costCenter = pOrder.getCostCenter( pCostCenterId );
    }
    catch (CostCenterNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCostCenterSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }

    try
    {
      sGroup = pOrder.getShippingGroup( pShippingGroupId );
    }
    catch (ShippingGroupNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidShippingGroupSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }
      
    // Type 602 may appear at most once among the shipping group's cost center relationships.
    if ( pRelationship.getRelationshipType() == 602 )
    {
      Relationship rel = null;
      Iterator iter = sGroup.getCostCenterRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 602 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleAmountRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setCostCenter( costCenter );
    pRelationship.setShippingGroup( sGroup );
  }

  //--------------------------------------------------------------------------------
  /**
   * Initialize a CostCenterOrderRelationship between the specified ids.
   *<p>
   *
   * @param pOrder the order of the costCenter to use
   * @param pRelationship the relationship to initialize
   * @param pCostCenterId the id of the costCenter
   * @exception InvalidParameterException if a valid cost center cannot be
   * found using the specified id.
   */
  public void initializeRelationship( Order pOrder, CostCenterOrderRelationship pRelationship, String pCostCenterId)
    throws CommerceException
  {
    CostCenter costCenter = null;

    try
    {
      costCenter = pOrder.getCostCenter( pCostCenterId );
    }
    catch (CostCenterNotFoundException e)
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidCostCenterSuppliedForRelationship", MY_RESOURCE_NAME, sResourceBundle ));
    }
      
    // Types 704 and 702 are each limited to one per order among cost center relationships,
    // independently of each other.
    if ( pRelationship.getRelationshipType() == 704 )
    {
      Relationship rel = null;
      Iterator iter = pOrder.getCostCenterRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 704 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleTaxAmountRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }
    else if ( pRelationship.getRelationshipType() == 702 )
    {
      Relationship rel = null;
      Iterator iter = pOrder.getCostCenterRelationships().iterator();

      while( iter.hasNext() )
      {
        rel = (Relationship)iter.next();
        if ( rel.getRelationshipType() == 702 )
          throw new InvalidTypeException(ResourceUtils.getMsgResource( "MultipleOrderAmountRemainingRelTypes", MY_RESOURCE_NAME, sResourceBundle ));
      }
    }

    pOrder.addRelationship( pRelationship );
    pRelationship.setCostCenter( costCenter );
    pRelationship.setOrder( pOrder );
  }

  //********************************************************
  //
  // Methods to support address management
  //
  //********************************************************

  //--------------------------------------------------------------------------------
  /**
   * this is a convenience method to copy an contactinfo address
   * repositoryitem from the user's profile into an atg...Address
   * passed in to pAddress
   * @param pProfileAddress usually a ContactInfo object of some kind ContactInfo object
   * @param pAddress the address to copy properties into
   * @exception CommerceException if an error occurs
   */
  public static void copyAddress( RepositoryItem pProfileAddress, Address pAddress )
    throws CommerceException
  {
    // A null argument throws InvalidParameterException whose message names the offending
    // parameter.
    if ( pProfileAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pProfileAddress"}));
    }

    if ( pAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pAddress"}));
    }

    try 
    {
      // Copies from the profile repository item into the Address. Introspection failures are
      // wrapped in CommerceException.
      AddressTools.copyAddress( pProfileAddress, pAddress );
    }
    catch (IntrospectionException ie)
    {
      throw new CommerceException( ie );
    }
    
  } // end copyAddress()

  
  //--------------------------------------------------------------------------------
  /**
   * Copies the contents of an Address Object back into a user's profile address.
   * @param pAddress the address object to copy properties from
   * @param pProfileAddress usually a ContactInfo object of some kind
   * @exception CommerceException if an error occurs
   */
  public static void copyAddress( Address pAddress, RepositoryItem pProfileAddress )
    throws CommerceException
  {
    if ( pAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pAddress"}));
    }
    
    if ( pProfileAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pProfileAddress"}));
    }
    
    try 
    {
      // Copies the other way, into the repository item, so a RepositoryException from writing it
      // is wrapped too.
      AddressTools.copyAddress( pAddress, pProfileAddress );
    }
    catch (RepositoryException re)
    {
      throw new CommerceException( re );
    }
    catch (IntrospectionException ie)
    {
      throw new CommerceException( ie );
    }
  }


  //--------------------------------------------------------------------------------
  /**
   * this is a convenience method to copy an atg...Address into another atg...Address
   * @param pSrcAddress the src address object to copy properties from
   * @param pDestAddress the address object to copy properties into
   * @exception CommerceException if an error occurs
   */
  public static void copyAddress( Address pSrcAddress, Address pDestAddress )
    throws CommerceException
  {
    if ( pSrcAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pSrcAddress"}));
    }

    if ( pDestAddress == null )
    {
      throw new InvalidParameterException(ResourceUtils.getMsgResource( "InvalidParameterExceptionNull",
                                        MY_RESOURCE_NAME, sResourceBundle, new String[] {"pDestAddress"}));
    }

    try 
    {
      // The source is read and the destination written. Neither object is replaced.
      AddressTools.copyAddress( pSrcAddress, pDestAddress );
    }
    catch (IntrospectionException ie)
    {
      throw new CommerceException( ie );
    }
    
  } // end copyAddress()


  //--------------------------------------------------------------------------------
  // SUPPORT METHODS
  //--------------------------------------------------------------------------------

  /**
   * this method returns a boolean null address indicator
   * @param pAddress the address object to check for null
   * @return null indicator
   */
  protected boolean isNullAddress( Address pAddress )
  {
    return AddressTools.isNullAddress( pAddress );
  } // end isNullAddress()
  
  //--------------------------------------------------------------------------------
  protected boolean isNullCreditCard( CreditCard pCreditCard )
  {
    // A card counts as null only when number, type and billing address are all empty. Any one of
    // them being set makes it non-null.
    if ( pCreditCard == null ) return true;
    if ( pCreditCard.getCreditCardNumber() != null ) return false;
    if ( pCreditCard.getCreditCardType() != null ) return false;

    // Billing address emptiness is judged by AddressTools.isNullAddress, the same test
    // isNullAddress uses.
    if ( isNullAddress( pCreditCard.getBillingAddress() ) == false ) return false;

    return true;
  } // end isNullCreditCard()


  //
  //--------------------------------------------------------------------------------
  // Order state management methods
  //--------------------------------------------------------------------------------
  //



  // ---------------------------------------------------
  /**
   * does a simple check on the state of an order.
   *
   * @param pOrder the order to check the state on
   * @param pStates a list of state strings to check against
   * @return boolean indicating whether or not the order state is in the list provided.
   * @see StateDefinitions
   */
  public boolean isOrderState( Order pOrder, String[] pStates )
  {
    if ( pOrder == null ){ 
      if( isLoggingDebug() ) logDebug( "null order passed into isOrderState" );
      return false;
    }

    // A null list of states gives false, and so does an empty one, since the loop never runs.
    if ( pStates == null ) return false;

    OrderStates orderStates = StateDefinitions.ORDERSTATES;

    // The order's integer state is turned into its name through the shared order state definitions
    // before comparing.
    String stateName = orderStates.getStateString( pOrder.getState() );

    for( int i=0; i<pStates.length; i++ )
    {
      // The comparison ignores letter case, so a state string given in any case matches.
      if ( stateName.equalsIgnoreCase( pStates[i] ) ) return true;
    }

    return false;
  }


//----------------------------------------------------------
// Order level fixed amount adjust methods
//----------------------------------------------------------

  /**
   * Creates a manual adjustment and adds it to the order level adjustments.
   *
   * @param pOrder the order to add the adjustment to.
   * @param pAmount the value of the adjustment
   * 
   */
  public RepositoryItem createOrderFixedAmountAdjustment( Order pOrder, double pAmount, 
                                                          String pAdjustmentType, String pNotes, 
                                                          String pReasonCode ) 
    throws RepositoryException
  {
    // The item descriptor comes from orderFixedAmountAdjustmentType, which is null unless
    // configured.
    String type = getOrderFixedAmountAdjustmentType();
    MutableRepositoryItem mutableRepositoryItem = createManualAdjustmentItem( type, pAmount, pAdjustmentType, pNotes, pReasonCode );
    // The item is added to the order only when one was created, and the returned item is the same
    // object that was added.
    if ( mutableRepositoryItem != null ) {
      addManualAdjustment( pOrder, mutableRepositoryItem );
    }
    return mutableRepositoryItem;
  }


  // -----------------------------------------------------------
  /**
   * add an manual adjustment and put it into the Order.manualAdjustments
   * list in the default location.
   *
   * @param pOrder order.
   * @param pAdjustment the adjustment to add to the order.
   */
  protected void addManualAdjustment( Order pOrder, RepositoryItem pAdjustment )
  {
    // The first adjustment creates the list and sets it on the order. Later ones are appended at
    // the end.
    List manualAdjustments = pOrder.getManualAdjustments();
    if ( manualAdjustments == null )
    {
      manualAdjustments = new ArrayList();
      manualAdjustments.add( pAdjustment );
      pOrder.setManualAdjustments( manualAdjustments );
    }
    else {
      // we just add to the order-level manual adjustments 
      manualAdjustments.add( pAdjustment );
    }
  } // end addManualAdjustment()

  // -----------------------------------------------------------
  /**
   * user entry point to add an manual adjustment to an order.
   *
   * @param pOrder the order to add the adjustment to.
   * @param pAdjustment the adjustment to add to the order.
   * @param pIndex the position in the list to add the manual adjustment.
   */
  public void addManualAdjustment( Order pOrder, RepositoryItem pAdjustment, int pIndex )
  {
    List manaulAdjustments = pOrder.getManualAdjustments();
    // With no list on the order, nothing is added and no list is created, unlike the two-argument
    // form. pIndex must be between 0 and the list size, or List.add throws
    // IndexOutOfBoundsException.
    if(manaulAdjustments != null){
      manaulAdjustments.add( pIndex, pAdjustment );
    }
  }


  // -----------------------------------------------------------
  /**
   * creates a manual adjustment item from a repository item descriptor name ...
   * whilst we are at it ... populate the basic pieces of the adjustment.
   *
   * @param pItemType the name of item descriptor to add in repository.
   * @param pAmount the value of the adjustment.
   * @param pAdjustmentType the type of adjustment.
   * @return the repository item that was created
   * @exception RepositoryException if something went wrong
   * 
   */
  protected MutableRepositoryItem createManualAdjustmentItem( String pItemType, double pAmount, 
                                                   String pAdjustmentType, String pNotes, String pReasonCode )
    throws RepositoryException
  {
    MutableRepository repository = (MutableRepository)getOrderRepository();
    // No addItem call is made here. The new item is only populated and handed back to the caller.
    MutableRepositoryItem item = repository.createItem( pItemType );
    if ( item != null )
    {
      item.setPropertyValue( PropertyNameConstants.NOTES, pNotes );
      item.setPropertyValue( PropertyNameConstants.REASONCODE, pReasonCode );
      item.setPropertyValue( PropertyNameConstants.ADJUSTMENTTYPE, pAdjustmentType );
      // The amount is stored boxed as a Double, and its sign is not checked, so negative and
      // positive values are both kept.
      item.setPropertyValue( PropertyNameConstants.AMOUNT, new Double(pAmount) );
    }

    return item;
  }   
  
  // -----------------------------------------------------------
  /**
   * deletes an manual adjustment from an order.
   *
   * @param pOrder the order  to delete the adjustment from
   * @param pAdjustmentItemId id of the adjustment to be deleted.
   */
  public boolean deleteManualAdjustment( Order pOrder, String pAdjustmentItemId ) 
    throws RepositoryException
  {
    // A null id or order returns false instead of throwing.
    if ( pAdjustmentItemId == null )
    {
      if ( isLoggingDebug() )
      {
        logDebug( "deleteManualAdjustment: pAdjustmentItemId is null" );
      }
      return false;
    }

    if ( pOrder == null )
    {
      if ( isLoggingDebug() )
      {
        logDebug( "deleteManualAdjustment: pOrder is null" );
      }
      return false;
    }
    List adjustments = pOrder.getManualAdjustments();
    if ( adjustments == null ) {
      return false;
    }
    Iterator adjustmenterator = adjustments.iterator();
    boolean removed = false;
    while( adjustmenterator.hasNext() )
    {
      RepositoryItem adjustment = (RepositoryItem) adjustmenterator.next();
      // Ids match without regard to letter case. Every matching entry is removed, not just the
      // first, and the result is true if at least one was.
      if ( adjustment.getRepositoryId().equalsIgnoreCase( pAdjustmentItemId )) {
        // Removing through the iterator avoids ConcurrentModificationException while looping.
        adjustmenterator.remove();
        removed = true;
      }
    }
    return removed;
  }
  //.................................................................................
  /**
   * this method returns a new unsaved Repsitory Item of the specified item descriptor
   * which can be used to populate QuoteInfo object on the order.  
   *
   * @param pItemType the name of the item descriptor
   */
  public MutableRepositoryItem createQuoteInfoItem( String pItemType )
    throws RepositoryException
  {
    MutableRepository repository = (MutableRepository)getOrderRepository();
    // The descriptor name comes from the caller, not from quoteInfoItemDescriptorName. The item is
    // returned without being added to the repository.
    MutableRepositoryItem item = repository.createItem( pItemType );

    return item;
  }


  // --------------------------------------------------------------
  /**
   * Sets the quote info item on the order.
   *
   * @param pOrder the order to set the item on
   * @param pQuoteInfo the quote info item.
   * 
   */
  public void addQuoteInfo( Order pOrder, RepositoryItem pQuoteInfo )
  {
    pOrder.setQuoteInfo( pQuoteInfo );
  }


  // ---------------------------------------------------------------
  public void registerSynchronization( Order pOrder )
  {
    // Registration happens only when a transaction manager is configured and the calling thread
    // has an active transaction. Otherwise the method does nothing, and a later rollback will not
    // invalidate the order.
    try {
      TransactionManager tm = getTransactionManager();
      if ( tm != null ) {
        Transaction t = tm.getTransaction();
        if ( t != null ) {
          t.registerSynchronization( new OrderSynchronization( pOrder ) );
        }
      }
    }
    catch(RollbackException exc){
      if(isLoggingWarning()){
        logWarning("Transaction is marked for rollback", exc);
      }
    } 
    catch(IllegalStateException exc){
      if(isLoggingWarning()){
        logWarning("Transaction is not in a ready state", exc);
      }
    } 
    catch (SystemException exc) {
      if(isLoggingError()){
        logError(exc);
      }
    }
  }

  // ---------------------------------------------------------------
  /**
   * Invalidates the order when its transaction is rolled back.
   */
  class OrderSynchronization implements Synchronization 
  {
    /**
     * Holds the order from registration until the transaction completes. One instance is created
     * per registerSynchronization call, so registering the same order twice invalidates it twice
     * on rollback.
     */
    Order mOrder;

    OrderSynchronization( Order pOrder ){
      mOrder = pOrder;
    }

    /**
     * All work waits for the final status, because only afterCompletion knows whether the
     * transaction rolled back.
     */
    public void beforeCompletion(){
    }
   
    public void afterCompletion( int pStatus ) 
    {
      // A rollback that is still in progress, or a transaction only marked for rollback, also
      // invalidates the order, not just a finished rollback. A committed transaction, or any other
      // final status, leaves the order as it is.
      if ( ( pStatus == Status.STATUS_ROLLEDBACK ) ||
           ( pStatus == Status.STATUS_ROLLING_BACK ) ||
           ( pStatus == Status.STATUS_MARKED_ROLLBACK ) ) 
      {
        // Only OrderImpl instances can be invalidated here. Any other Order implementation goes
        // through a rollback unchanged, so in-memory state may no longer match the repository.
        if ( mOrder instanceof OrderImpl ) 
        {
          ((OrderImpl) mOrder).invalidateOrder();
        }
      }
    }
  } 



  /**
   * Gets the shipping groups from the order with a shipping address that matches the second param.
   * The match is done using areAddressesEqual and using the properties specified in the third
   * param.
   *
   * @param pOrder The order to look for shipping groups.  
   * @param pAddress The address to match against.
   * @param pPropertyNamesToCompare The properties that need to match.
   * @return A collection of the hardgood shipping groups whose address matches.
   */
   
  public Collection findShippingGroupsWithAddress(Order pOrder, Address pAddress, String [] pPropertyNamesToCompare) {
    ShippingGroup sg = null;
    HardgoodShippingGroup hsg = null;
    Address sgAddress = null;
    // A HashSet gives no order and no duplicates. The result is empty, never null, when nothing
    // matches.
    Collection matches = new HashSet();
    
    List shippingGroups = pOrder.getShippingGroups();
    CommerceProfileTools cpt = getProfileTools();
        
    for(Iterator shippingGrouperator = shippingGroups.iterator(); shippingGrouperator.hasNext();){

      sg = (ShippingGroup)shippingGrouperator.next();
      
      // Only hardgood groups are compared. Other shipping groups are skipped whatever their
      // address.
      if (sg instanceof HardgoodShippingGroup) {
        hsg = (HardgoodShippingGroup) sg;
        sgAddress = hsg.getShippingAddress();
            
        // Equality is decided by the profile tools, using only the listed property names.
        if (cpt.areAddressesEqual(pAddress, sgAddress, pPropertyNamesToCompare)) {
          matches.add(hsg);
        }
      }  
      
    }

    return matches;
    
  }  
  
  //---------------------------------------------------------------------------------
  /**
   * This method converts a list of state strings (which is the standard way properties
   * would be localized) into an array of corresponding state integers (which is the standard
   * way repository stores enumerated types).
   *
   * @param pStateStrings the string values you'd like the corresponding int values for. can be null.
   * @return the corresponding repository values.
   */
  public int[] convertStateStringsToInts( String[] pStateStrings ) { 
    // A null input returns null, not an empty array.
    if (pStateStrings == null) { 
      if(isLoggingDebug()) logDebug("convertStateStringsToInts has nothing to convert, null list passed in ");
      return null; 
    } 

    if(isLoggingDebug()) logDebug("in convertStateStringsToInts with this many to translate: " + pStateStrings.length);

    // we'll use the DCS state definitions to do the string->int translation 
    OrderStates orderStates = StateDefinitions.ORDERSTATES;

    // The output has the same length and order as the input. Example: two strings give two ints at
    // the same positions.
    int temp[] = new int[pStateStrings.length];

    for( int ii=0; ii<pStateStrings.length; ii++ ){ 
      // Each value comes from the shared order state definitions, as in isOrderState.
      temp[ii] = orderStates.getStateValue( pStateStrings[ii] );
      if(isLoggingDebug()) logDebug("translating " + pStateStrings[ii] + " to " + temp[ii] ); 
    } 

    return temp; 
  } 


  // ----------------------------------------------------------------------------
  /**
   *  Add the value Boolean.TRUE for the parameter bypassPaymentAuthorizations
   *  to the map, unless the parameter is already present.
   *   
   *   @param pExtraParameters The map to add the value to; a new one is created if null
   *   @return The map with the parameter
   **/
  public Map addBypassPaymentGroupAuthorizationParameter(Map pExtraParameters) {
    Map extraparms = pExtraParameters;
    
    if (extraparms == null) {
      extraparms = new HashMap();    
    }
    
    // An existing value is kept even if it is Boolean.FALSE. The caller's map is changed in place
    // and returned as the same instance. Example: {bypassPaymentAuthorizations=false} stays false.
    if(!extraparms.containsKey("bypassPaymentAuthorizations"))
       extraparms.put("bypassPaymentAuthorizations", Boolean.TRUE);
    
    return extraparms;
  }


  // ----------------------------------------------------------------------------
  /**
   *  Add the value for the parameter bypassExpiredPromotionsCheck in pExtraParameters
   *  Map 
   *  
   *  @param pExtraParameters The map to add the value to
   *  @return The map with the parameter
   **/
  public Map addBypassExpiredPromotionsCheckParameter(Map pExtraParameters) {
    Map extraparms = pExtraParameters;
    
    if (extraparms == null) {
      extraparms = new HashMap();    
    }
    
    // The same rule applies: a present key, whatever its value, is left alone, and a non-null map
    // is modified directly.
    if(!extraparms.containsKey("bypassExpiredPromotionsCheck"))
       extraparms.put("bypassExpiredPromotionsCheck", Boolean.TRUE);
    
    return extraparms;
  }
  
  /**
   * Add to the Map a parameter value of <code>allowPartialInStorePayment</code> to Boolean.TRUE
   * 
   * @param pExtraParameters The Map to add the parameter to
   * @return The Map with the added parameter 
   */
  public Map addAllowPartialInStorePayment(Map pExtraParameters) {
    Map extraparms = pExtraParameters;
    
    if (extraparms == null) {
      extraparms = new HashMap();    
    }
    
    // A present key is not overwritten. A new HashMap is created only when null is passed.
    if(!extraparms.containsKey("allowPartialInStorePayment"))
       extraparms.put("allowPartialInStorePayment", Boolean.TRUE);
    
    return extraparms;
  }
  
}
