package atg.commerce.pricing;
import atg.commerce.messaging.SourceSinkTemplate;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.CommerceItemContainer;
import atg.commerce.order.Order;
import atg.commerce.pricing.priceLists.PriceListException;
import atg.core.util.ResourceUtils;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.ServletUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

//--------------------------------------------------------------------------------

/**
 *
 * This is a helper class used by various components used in item pricing (or pricing in general).
 *
 */
public class PricingTools extends SourceSinkTemplate
{
  /**
   * Property names read from child SKU items when choosing between the sale and the list price.
   */
  public static String ON_SALE = "onSale";
  public static String LIST_PRICE = "listPrice";
  public static String SALE_PRICE = "salePrice";
  
  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------

  private static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle("atg.commerce.pricing.Resources",
                             LangLicense.getLicensedDefault());

  /**
   * <p>Generates the <code>UnitPriceBean</code> objects either for a whole
   * order, in the ordered manner given by <code>pRequestedBeans</code>, or,
   * when no order or requested bean type is passed in, for a single
   * commerce item.</p>
   *
   * @param pOrder the order whose price infos should be turned into beans
   * @param pCommerceItem the commerce item to use when no order is given
   * @param pRequestedBeans the requested ordering of the beans
   *
   * @return the <code>List</code> of <code>UnitPriceBeans</code>
   * @throws PricingException if neither an order nor a commerce item is
   * given, or the requested bean type is not supported
   */
  public List generatePriceBeans (Order pOrder, CommerceItem pCommerceItem, String pRequestedBeans)
    throws PricingException
  {
    if (isLoggingDebug()) 
    {
      logDebug("Entered generatePriceBeans method");
    }
    List priceBeans = new ArrayList();
    
    // The order path needs both an order and a requested bean type. An order with a null type
    // falls through to the single-item path, and from there to the exception if no item is given.
    if (pOrder != null && pRequestedBeans != null)
    {
      if (isLoggingDebug() && (pCommerceItem != null)) 
      {
        logDebug("Order and Commerce Item passed in. Commerce Item will be ignored.");
      }
      
      priceBeans.addAll(generateOrderedPriceBeans(pOrder, pRequestedBeans));
    } else if (pCommerceItem != null) {
      priceBeans.addAll(generatePriceBeans(pCommerceItem));
    } else {
      String msg = ResourceUtils.getMsgResource(
        "unsupportedGeneratePriceBeanParamCombination", "atg.commerce.pricing.Resources",
          sResourceBundle);
      throw new PricingException(msg);
    }
    
    
    return priceBeans;
  }

  
  /**
   *  This method will generate the this prices beans for a commerceItem.
   * @param pItem
   * @return Returns an empty list if the priceInfo object on the commerceItem
   * passed in is null or if the priceInfo has reported null for the current set
   * of price details. 
   */
  public List generatePriceBeans(CommerceItem pItem) 
  {
    List beans = new ArrayList();
    
    ItemPriceInfo priceInfo = pItem.getPriceInfo();
    if (priceInfo != null)
    {
      
      List details = priceInfo.getCurrentPriceDetailsSorted();
      
      if (details != null)
      {
        
        // The returned list is empty when the item has no price info or no current details.
        beans = generatePriceBeans(details);
        
      }
    }
    
    return beans;
  }
    
  /**
   * This method takes an order and generates the UnitPriceBeans in the
   * "ordered" manner specified by pRequestedBeans. Supported values are
   * "allByGroup" (grouped and ungrouped beans) and "groupOnly" (grouped
   * beans only).
   * 
   * @param pOrder
   *          The order whose priceInfos should be flattened into UnitPriceBeans.
   * 
   * @param pRequestedBeans
   *          The requested output of UnitPriceBeans.
   */
  public List generateOrderedPriceBeans (Order pOrder, String pRequestedBeans)
    throws PricingException
  {
    if (isLoggingDebug()) 
    {
      logDebug("Generating ordered price beans : " + 
               pOrder.getId() + " requested beans : " + pRequestedBeans);

    }
    List commerceItems = pOrder.getCommerceItems();
    
    
    // Start with a list for the ungrouped unit price beans.  
    List finalBeanList = new ArrayList();
    
    // the currently used list for the bean grouping.  When we start an
    // ungrouped list we will create a new list here.  All ungrouped beans
    // will be collected into this list until we run into another group.
    List currentUngroupedBeanList = finalBeanList;
    
    // This list is used to collect all of the created list objects.
    // This list is required since we may have one or more groups with
    // ungrouped items between the groups.  At the end of this method all of
    // the beans in each of the contained lists are added into the final list.
    List<List> listOfBeanLists = new ArrayList<List>();
    
    
    // This is a map that allows us to collect beans from multiple commerce items
    // that stem from a particular pricing group. This allows the beans to be
    // grouped in the same manner that the adjustments were grouped to indicate
    // how a price was achieved.
    Map<Integer, List> groupIndexToBeanListMap = new HashMap<Integer, List>();
    
    for (Object commerceItemObj : commerceItems)
    {
      CommerceItem commerceItem = (CommerceItem)commerceItemObj;

      // Every item in the order must have a price info with a non-null sorted detail list;
      // otherwise this line throws a NullPointerException. An order with no details returns an
      // empty list without ever checking pRequestedBeans.
      List dipisForCurrentItem = commerceItem.getPriceInfo().getCurrentPriceDetailsSorted();
      
      for (Object dipiObj : dipisForCurrentItem)
      {
        DetailedItemPriceInfo currentDipi = (DetailedItemPriceInfo)dipiObj;
        PricingAdjustment groupingAdjustment = 
          getFirstGroupingAdjustment(currentDipi.getAdjustments());
        
        // If group adjustment is null then we can be sure that we're either
        // going to create a default (ungrouped) bean or that the request
        // doesn't support group only beans.  
        if (groupingAdjustment == null)
        {
          // This is the ungrouped portion. If all beans requested or
          // if ungrouped beans requested
          if (pRequestedBeans.equals("allByGroup"))
          {
            if (currentUngroupedBeanList == null)
            {
              currentUngroupedBeanList = new ArrayList();
              listOfBeanLists.add(currentUngroupedBeanList);
            }
            List newBeans = new ArrayList();
            Map<String, Object> extraBeanInfo = new HashMap<String, Object>();
            addPriceBean(currentDipi, newBeans, commerceItem, extraBeanInfo); 
            currentUngroupedBeanList.addAll(newBeans);
          }
          // This option can be ignored.
          else if (pRequestedBeans.equals("groupOnly"))
          {
            ;
          }
          else
          {
            String msg = ResourceUtils.getMsgResource(
              "unsupportedRequestedUnitPriceBeanType", "atg.commerce.pricing.Resources",
                sResourceBundle);
            throw new PricingException(msg);
          }
        }
        else 
        {
          // Okay, if anything but these options then it's an error because
          // we don't know how to support it.
          if (pRequestedBeans.equals("allByGroup") == false &&
              pRequestedBeans.equals("groupOnly") == false)
          {
            String msg = ResourceUtils.getMsgResource(
              "unsupportedRequestedUnitPriceBeanType", "atg.commerce.pricing.Resources",
                sResourceBundle);
            throw new PricingException(msg);
          }
          
          // 1) grab the group index, check to see if there's a list for this
          // group, if not then create one.
          List groupBeanList = 
            groupIndexToBeanListMap.get(groupingAdjustment.getPricingModelGroupIndex());
          // Groups are keyed by pricing model group index across all items. A detail for a group
          // already seen joins that group's existing list, even if other beans were produced in
          // between.
          if (groupBeanList == null)
          {
            groupBeanList = new ArrayList();
            listOfBeanLists.add(groupBeanList);
            groupIndexToBeanListMap.put(
              groupingAdjustment.getPricingModelGroupIndex(),
              groupBeanList
            );
          }

          // 2) grab the pricing model.
          groupingAdjustment.getPricingModel();
          
          // 3) create a bean and add that sucker to the current list.
          Map<String, Object> extraBeanInfo = new HashMap<String, Object>();
          Integer groupIndex = 
            groupingAdjustment.getPricingModelGroupIndex();
          extraBeanInfo.put("groupIndex", groupIndex);
          extraBeanInfo.put("groupPricingModel", 
                            groupingAdjustment.getPricingModel());
          
          List newBeans = new ArrayList();
          addPriceBean(currentDipi, newBeans, commerceItem, extraBeanInfo); 
          groupBeanList.addAll(newBeans);
          
          // 4) if we were adding beans to an ungrouped list this means the
          // group has changed so we need to set the ungrouped list to null
          // here.
          currentUngroupedBeanList = null;
        }
      }
    }
    
    // Append the beans of all collected lists to the final list.
    if (listOfBeanLists.size() > 0)
    {
      // listOfBeanLists never contains finalBeanList itself, so no list is appended to itself.
      for (List currentList : listOfBeanLists)
      {
        finalBeanList.addAll(currentList);
      }
    }
    
    return finalBeanList;
  }
  
  
  /**
   * This method searches the list of adjustments passed in for one that
   * contains a non-null pricing model group index.  The first adjustment
   * with a non-null index is returned.  If no adjustment contains a non-null
   * group index at all then null will be returned.
   *  
   * @param pPricingAdjustments the list of pricing adjustments to parse.
   * 
   * @return The first adjustment with a non-null group index, or null if
   * there is none.
   */
  protected PricingAdjustment getFirstGroupingAdjustment (
    List pPricingAdjustments)
  {
    PricingAdjustment groupingPricingAdjustment = null;
    
    for (int pos = 0;
         groupingPricingAdjustment == null & pos < pPricingAdjustments.size(); 
         pos++)
    {
      PricingAdjustment pricingAdjustment = 
        (PricingAdjustment)pPricingAdjustments.get(pos);
      
      if (pricingAdjustment.getPricingModelGroupIndex() != null)
      {
        groupingPricingAdjustment = pricingAdjustment;
      }
    }
    
    return groupingPricingAdjustment;
  }
  
  
  
  /**
   * <p>This method takes a list returned by a method like
   * <code>atg.commerce.order.ItemPriceInfo.getCurrentPriceDetails()</code>
   * or </code>OrderPriceInfo.getCurrentPriceDetails()</code> and converts it
   * into a list of <code>UnitPriceBean</code> objects.</p>
   *
   * <p>
   *
   * <b>NOTE: This method uses the <code>pricingModels</code> property of the
   * <i>DetailedItemPriceInfo</i> objects contained in <code>pDetailedItemPriceInfos.</code>
   * This means that <code>ItemPriceInfo</code> objects might return multiple
   * <code>UnitPriceBean</code> objects which may have the same quantity and
   * price but only differ by which <i>PricingModel</i> adjustments were applied
   * to them.
   *
   * </p>
   *
   * @param pDetailedItemPriceInfos the <code>List</code> of
   * <code>DetailedItemPriceInfos</code>
   *
   * @return the <code>List</code> of <code>UnitPriceBeans</code>
   */
  public List generatePriceBeans (List<DetailedItemPriceInfo> pDetailedItemPriceInfos)
  {
    List priceBeans = new ArrayList();

    if (pDetailedItemPriceInfos != null)
    {
      Iterator infoIterator = pDetailedItemPriceInfos.iterator();
      DetailedItemPriceInfo dpi = null;
      while (infoIterator.hasNext())
      {
        dpi = (DetailedItemPriceInfo) infoIterator.next();

        addPriceBeanForInfo(dpi, priceBeans);
      }
    }

    return priceBeans;
  }

  //---------------------------------------------------------------------------
  /**
   * <p>This helper method is used by the <code>generatePriceBeans</code> method to
   * create a new <code>UnitPriceBean</code> and add it to the passed in <code>List</code>.</p>
   */
  protected void addPriceBeanForInfo (DetailedItemPriceInfo pInfo,
                                      List pBeans)
  {
    addPriceBean(pInfo, pBeans, null, null);
  }
  
  /**
   * <p>This helper method is used by the <code>generatePriceBeans</code> method 
   * and <code>addPriceBeanForInfo</code> to create a 
   * new <code>UnitPriceBean</code> and add it to the passed 
   * in <code>List</code>.  Note that a new unit price bean will only be added
   * if an existing one does not match the same criteria as the passed in
   * one. If they do match then the quantity will just be increased by the
   * count in the newly generated one.  If it does not match then it will
   * be added to the list.<p>
   * 
   * <p>The match criteria of a unit price bean are the rounded unit price
   * and the set of pricing models in the pricingModels property.</p>
   * 
   * @param pInfo DetailedItemPriceInfo to extract data from.
   * @param pBeans List of beans to add or update based on the contents
   * of this info. 
   * @param pItem the particular item that is being processed
   * @param pExtraPriceBeanInfo extra information to add 
   * to the generated price beans. 
   */
  protected void addPriceBean (DetailedItemPriceInfo pInfo,
                               List pBeans,
                               CommerceItem pItem,
                               Map pExtraPriceBeanInfo)
  {
    if (pInfo == null)
    {
      if (isLoggingError())
      {
        String msg = ResourceUtils.getMsgResource(
          "passedNullPriceInfo", "atg.commerce.pricing.Resources",
            sResourceBundle);
        logError(msg);
      }

      return;
    }

    UnitPriceBean newBean = new UnitPriceBean(pInfo, pItem, pExtraPriceBeanInfo);

    if (isLoggingDebug()) 
    {
      logDebug("Creating new bean for priceInfo\n info = " + pInfo + 
               "\n bean = " + newBean);
    }
    
    
    
    // it's important to round the unit after creating the bean but
    // before trying to update existing beans otherwise we aren't going
    // to match at all.
    newBean.setUnitPrice(round(newBean.getUnitPrice()));
    
    // check to see if we need to "split" the UnitPriceBean.
    
    double leftovers = 
      pInfo.getAmount() - (newBean.getUnitPrice() * newBean.getQuantity());
    
    UnitPriceBean splitBean = null;
    // Each detailed price info is spread over its quantity at one rounded unit price, which may
    // not add back up to the info's amount. Example, if rounding is to cents: amount 10.00 over
    // quantity 3 gives a unit price of 3.33, so 3.33 * 3 = 9.99 and the leftover is 0.01. The
    // split yields 2 at 3.33 and 1 at 3.34, which totals 10.00. A quantity of 1 is never split.
    if (leftovers != 0.0 && newBean.getQuantity() > 1)
    {
      double splitUnitPrice = round(newBean.getUnitPrice() + leftovers);
      // Floating point can leave a tiny non-zero leftover that rounds away again. This check makes
      // sure a split bean is only created when the unit price really differs.
      if (splitUnitPrice != newBean.getUnitPrice())
      {
        // subtract one from this group
        newBean.setQuantity(newBean.getQuantity() - 1);
        
        // create an equivalent bean except with quantity of "1"
        // so that we can increment the splitBean if required.
        splitBean = new UnitPriceBean(pInfo, pItem, pExtraPriceBeanInfo);
        splitBean.setQuantity(1);

        splitBean.setUnitPrice(splitUnitPrice);
      }
    }

    boolean beanMatch = false;
    boolean splitBeanMatch = false;
    
    int size = pBeans.size();
    UnitPriceBean upb = null;
    for (int k = 0; k < size; k++)
    {
      upb = (UnitPriceBean) pBeans.get(k);
      // Beans merge only when the rounded unit price is exactly equal and they carry the same set
      // of pricing models (same size, and one contains the other). The new bean merges into at
      // most one existing bean.
      if (beanMatch == false &&
          upb.getUnitPrice() == newBean.getUnitPrice() &&
          upb.getPricingModels().size() == newBean.getPricingModels().size() &&
          upb.getPricingModels().containsAll(newBean.getPricingModels()))
      {
        if (isLoggingDebug()) 
        {
          logDebug("Found matching unit price bean; updating quantity");
        }
        // beans match, update quantity in original bean
        upb.setQuantity(upb.getQuantity() + newBean.getQuantity());
        beanMatch = true;
      }
      // The split bean has a different unit price from the new bean, so it can never merge into
      // the same existing bean as the new bean in one call.
      if (splitBeanMatch == false && splitBean != null &&
          upb.getUnitPrice() == splitBean.getUnitPrice() &&
          upb.getPricingModels().size() == splitBean.getPricingModels().size() &&
          upb.getPricingModels().containsAll(splitBean.getPricingModels()))
      {
        if (isLoggingDebug()) 
        {
          logDebug("Found matching unit price bean; updating quantity");
        }
        // beans match, update quantity in original bean (upb)
        upb.setQuantity(upb.getQuantity() + splitBean.getQuantity());
        splitBeanMatch = true;
      }
      
      // optimization, break from loop early if both beans match.
      if (splitBeanMatch == true && beanMatch == true)
      {
        break;
      }
    }
    
    if (!beanMatch)
    {
      if (isLoggingDebug()) 
      {
        logDebug(
          "No matching bean found, adding bean to list bean=" + newBean);
      }
      // Unmatched beans are appended, so the list keeps the order in which distinct price and
      // model combinations first appeared.
      pBeans.add(newBean);
    }

    if (splitBeanMatch == false && splitBean != null)
    {
      if (isLoggingDebug()) 
      {
        logDebug(
          "No matching bean found, adding bean to list bean=" + splitBean);
      }
      pBeans.add(splitBean);
    }
  }

  public ItemPriceSource createItemPriceSource(String pProductId, String pSkuId, 
                                               String pParentSkuId, String pCommerceItemType,
                                               String pCurrencyCode) 
  {
    return new ItemPriceSource(pProductId, pSkuId, pParentSkuId, pCommerceItemType, pCurrencyCode);
  }

  public ItemPriceSource createItemPriceSource(CommerceItem pCommerceItem, 
                                               CommerceItem pParentCommerceItem,
                                               String pCurrencyCode) 
  {
    // The product id comes from the product reference's repository id when a reference is set, and
    // from the stored product id otherwise.
    String productId = (pCommerceItem.getAuxiliaryData().getProductRef() == null) ?
      (pCommerceItem.getAuxiliaryData().getProductId()) : ((RepositoryItem)pCommerceItem.getAuxiliaryData().getProductRef()).getRepositoryId();
    String skuId = pCommerceItem.getCatalogRefId();
    String commerceItemType = pCommerceItem.getCommerceItemClassType();
    // Top-level items have no parent, so the parent sku id is null.
    String parentSkuId = (pParentCommerceItem == null) ? null : pParentCommerceItem.getCatalogRefId();

    ItemPriceSource po = 
      createItemPriceSource(productId, skuId, parentSkuId, commerceItemType, pCurrencyCode);
    
    return po;
  }

  /**
   *   -Iterates through all commerce items in the order
   *   -Calls generateItemPriceSources on each
   *   -Returns the list of all price sources that were generated
   */
  public List generateItemPriceSources(Order pOrder,
                                       Map pExtraParameters)
  {
    // Handlers always receive a map, never null. A caller-supplied map is passed through as is.
    Map params;
    if (pExtraParameters != null) {
      params = pExtraParameters;
    } else {
      params = new HashMap();
    }
    
    // The order must have a price info; all sources for the order share its currency code.
    String currencyCode = pOrder.getPriceInfo().getCurrencyCode();
    List priceSources = new ArrayList();
    Collection commerceItems = pOrder.getCommerceItems();    
    Iterator commerceItemIterator = commerceItems.iterator();
    while (commerceItemIterator.hasNext())
    {
      CommerceItem item = (CommerceItem) commerceItemIterator.next();
      generateItemPriceSources(priceSources,
                               pOrder,
                               item,
                               null,
                               currencyCode,
                               params);
    }
    
    return priceSources;
  }


  /**
   *   -Creates an item price source for this item and runs all configured
   *    price source handlers on it. The source is added to pItemPriceSources
   *    if any handler contributed to it.
   *
   *   -If pCommerceItem is a commerce item container will then iterate through the
   *    contained items and call ourself passing in the container as the parent.
   *    (recursive)
   *
   * @param pItemPriceSources the list the generated price sources are added to.
   * @param pOrder the order the item belongs to.
   * @param pCommerceItem    the commerce item we are currently trying to price.
   * @param pParentCommerceItem item in which 'pCommerceItem' is contained. NULL if none.
   * @param pCurrencyCode the currency code of the price sources.
   * @param pExtraParameters extra parameters passed to the handlers.
   */
  protected void generateItemPriceSources(List pItemPriceSources,
                                          Order pOrder,
                                          CommerceItem pCommerceItem,
                                          CommerceItem pParentCommerceItem,
                                          String pCurrencyCode,
                                          Map pExtraParameters) 
  {
    // if there is an item price info and it is marked as final price
    // there is no reason to pricing source for this item.
    if ((pCommerceItem.getPriceInfo() != null) &&
        (pCommerceItem.getPriceInfo().isAmountIsFinal() == true))
    {
      // Returning here also skips the item's contained items, so nothing under a final-priced item
      // gets a price source.
      return;
    }

    //Check to see if parent is "amount is final price"
    if ((pParentCommerceItem != null) &&
        (pParentCommerceItem.getPriceInfo() != null) && 
        (pParentCommerceItem.getPriceInfo().isAmountIsFinal() == true))
    {
      return;
    }

    // get the item Handlers.
    ItemPriceSourceHandler[] itemPriceSourceHandlers = getItemPriceSourceHandlers();
        
    // create the base item pricing object.
    ItemPriceSource ps = createItemPriceSource(pCommerceItem, pParentCommerceItem, pCurrencyCode);

    // if there are sources run add
    if (itemPriceSourceHandlers != null) {
      boolean contributors = false;
      for (int i=0; i < itemPriceSourceHandlers.length; i++) {
        // Every handler runs on the same source object, even after an earlier one contributed. A
        // source nobody changed is dropped.
        if (itemPriceSourceHandlers[i].populateItemPriceSource(ps, pOrder, pCommerceItem, pParentCommerceItem, pExtraParameters)) {
          contributors = true;
        }        
      }

      // if anyone contributed some data to the price object (changed it's contents),
      // then we need to add the price object to the list.
      if (contributors) {
        // The parent's source is added before the sources of its contained items.
        pItemPriceSources.add(ps);
      }

      //If pCommerceItem is a CommerceItemContainer, then we shoudl add price sources
      // for it's sub items too (recursive)
      if (pCommerceItem instanceof CommerceItemContainer) {
        CommerceItemContainer container = (CommerceItemContainer)pCommerceItem;
        List containedItems = container.getCommerceItems();
        Iterator containedItemIterator = containedItems.iterator();
        while (containedItemIterator.hasNext())
        {
          CommerceItem containedItem = (CommerceItem) containedItemIterator.next();
          generateItemPriceSources(pItemPriceSources,
                                   pOrder,
                                   containedItem,
                                   pCommerceItem,
                                   pCurrencyCode,
                                   pExtraParameters);
        }
      }   
    }
  }

  /**
   * This method associates the passed in item pricing objects with commerce items
   * 
   * @param pItemPriceSources - the item price sources to match.
   * @param pCommerceItems - the commerce items to match the sources to.
   * @param pParentCommerceItem - the container of the commerce items, or null.
   * @param pCurrencyCode - the currency code the sources must have, or null for any.
   *   
   * @return Map - containing the passed in item pricing objects assoicated with commerce item ids
   */
  public Map generateItemPricingSourceMap(List pItemPriceSources, List pCommerceItems, CommerceItem pParentCommerceItem, String pCurrencyCode)
  {
    if (isLoggingDebug()) 
    {
      logDebug("generateItemPricingSourceMap: started");
    }

    Map itemToPriceSource = new HashMap();
    Iterator commerceItems = pCommerceItems.iterator();
    while (commerceItems.hasNext()) 
    {
      CommerceItem commerceItem = (CommerceItem) commerceItems.next();
      // The first matching source in list order wins.
      ItemPriceSource po = findMatchingSource(pItemPriceSources, commerceItem, pParentCommerceItem, pCurrencyCode);
      
      if (po != null) 
      {
        if (isLoggingDebug()) 
        {
          logDebug("generateItemPricingSourceMap: ItemPriceSource matched to item");
          logDebug("ItemPriceSource: " + po + ", CommerceItem: " + commerceItem);
        }

        itemToPriceSource.put(commerceItem.getId(), po);
      }

      // handle container sub items (recursive)
      if (commerceItem instanceof CommerceItemContainer) 
      {
        CommerceItemContainer container = (CommerceItemContainer) commerceItem;
        List containedItems = container.getCommerceItems();
        Map overideMap = generateItemPricingSourceMap(pItemPriceSources, containedItems, commerceItem, pCurrencyCode);        
        // Entries for contained items come from the recursive call. An id already present in the
        // map is overwritten by the nested result.
        itemToPriceSource.putAll(overideMap);
      }
    }

    if (isLoggingDebug()) 
    {
      logDebug("generateItemPricingSourceMap: ended");
    }

    return itemToPriceSource;
  }

  /**
   *  Tries to match a given commerce item with a source pricing object inside the parent
   *  commerce item
   */
  public ItemPriceSource findMatchingSource(Collection pItemPriceSource,
                                            CommerceItem        pCommerceItem,
                                            CommerceItem        pParentCommerceItem,
                                            String pCurrencyCode)
  {
    ItemPriceSource source = null;
    
    Iterator sourceIterator = pItemPriceSource.iterator();
    while (sourceIterator.hasNext()) 
    {
      source = (ItemPriceSource) sourceIterator.next();
      
      // A null currency code accepts a source of any currency.
      if (source.isItemMatch(pCommerceItem, pParentCommerceItem) &&
          ((pCurrencyCode == null) || (pCurrencyCode.equals(source.getCurrencyCode())))) 
      {
        return source;
      }
    }
    
    return null;
  }

  /**
   *   Looks up the <code>ItemPriceSource</code> of the given item in the
   *   <code>Map</code> stored in <code>pExtraParameters</code> under the key
   *   <code>"ItemPriceSourceMapParam"</code>, using the commerce item id as
   *   the key. If no <code>ItemPriceSource</code> was contributed to the given
   *   <code>CommerceItem</code>, <code>null</code> is returned.
   *
   * @return ItemPriceSource - the item pricing object to use when populating the item price info.
   */
  public ItemPriceSource getItemPriceSource(ItemPriceInfo pPriceQuote,
                                            CommerceItem pItem,                            
                                            RepositoryItem pPricingModel,
                                            Locale pLocale,
                                            RepositoryItem pProfile,
                                            Map pExtraParameters) 
  {
    if (isLoggingDebug()) 
    {
      logDebug("getItemPriceSource: started");
    }

    ItemPriceSource ps = null;

    if (pExtraParameters != null) 
    {
      // Returns null when there are no extra parameters, no map stored under
      // "ItemPriceSourceMapParam", or no entry for the item's id.
      Map priceSourceMap = (Map)pExtraParameters.get("ItemPriceSourceMapParam");
      if ((priceSourceMap != null) && (priceSourceMap.containsKey(pItem.getId()))) 
      {
        ps = (ItemPriceSource)priceSourceMap.get(pItem.getId());
      }

      if (isLoggingDebug()) 
      {
        logDebug("getItemPriceSource: ItemPriceSource found: " + ps);
      }

      if (isLoggingDebug()) 
      {
        logDebug("getItemPriceSource: ended");
      }
    }

    return ps;
  }

  /**
   *  This method returns a list of <code>PricingAdjustment</code> objects
   *  of the given item price info whose description equals the
   *  pDescription <code>String</code> parameter.  If the <code>String</code>
   *  is <code>null</code> then <code>null</code> is returned.
   */
  public List findAdjustmentsByDescription (ItemPriceInfo pItemPriceInfo,
                                            String pDescription) 
  {
    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription started with description: "+pDescription);
    }

    // A null description returns null, not an empty list. A price info without adjustments returns
    // an empty list. pItemPriceInfo must be non-null.
    if (pDescription == null)
    {
      return null;
    }
      
    List returnAdjustments = new ArrayList();
    
    List adjustments = pItemPriceInfo.getAdjustments();
    if (adjustments != null)
    {
      Iterator adjustmentIterator = adjustments.iterator();
      PricingAdjustment pa = null;
      while (adjustmentIterator.hasNext())
      {
        pa = (PricingAdjustment) adjustmentIterator.next();
        if (pDescription.equals(pa.getAdjustmentDescription()))
        {
          returnAdjustments.add(pa);
        }
      }
    }
    
    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription adjustments returned: "+returnAdjustments);
    }

    if (isLoggingDebug()) 
    {
      logDebug("findAdjustmentsByDescription ended");
    }

    return returnAdjustments;
  }

  /**
   * <p>Goes through the given list, pItems, looking for commerce items
   * that are matches to the given commerce item, pItem.  The idea here is
   * simply to get the total quantity of matching items in the list of items
   * passed in.  The match criteria that is currently being used
   * is whether or not the two items have the same product id and sku
   * ids.</p>
   */
  public long getTotalQuantityForBulkPricing(List pItems, CommerceItem pItem) 
  {    
    Iterator itemIterator = pItems.iterator();
    // Items that match pItem are summed, including pItem itself if it is in the list.
    long quantity = 0;
    while (itemIterator.hasNext()) 
    {
      CommerceItem item = (CommerceItem) itemIterator.next();
      
      if (isMatchForBulkPricing(item, pItem)) 
      {
        quantity += item.getQuantity();
      }
    }
    
    return quantity;
  }

  /**
   * Indicates whether or not the two items should be treated together for bulk
   * purchase pricing.
   */
  protected boolean isMatchForBulkPricing(CommerceItem pItem1, CommerceItem pItem2)
  {

    // The reference test treats two null product ids as a match. If exactly one is null, the items
    // do not match; otherwise equals decides. The catalog ref ids follow the same rule below.
    if (pItem1.getAuxiliaryData().getProductId() != pItem2.getAuxiliaryData().getProductId() &&
        ( ( pItem1.getAuxiliaryData().getProductId() == null ||
            pItem2.getAuxiliaryData().getProductId() == null )
          ||
          pItem1.getAuxiliaryData().getProductId().
          equals(pItem2.getAuxiliaryData().getProductId()) == false)) 
    {
      return false;
    }

    if (pItem1.getCatalogRefId() != pItem2.getCatalogRefId() &&
        (( pItem1.getCatalogRefId() == null || pItem2.getCatalogRefId() == null ) ||
         pItem1.getCatalogRefId().equals(pItem2.getCatalogRefId()) == false)) 
    {    
      return false;
    }

    return true;
  }

  /**
   * <p>This method generates a <code>String</code> key that is used by the bulk
   * pricing feature of modelAware pricing engine to keep track of which items have
   * been reprocessed by the pricing engines. Currently this key is generated by
   * concating the product id of the item to it's sku id. The resulting
   * <code>String</code> is returned.</p>
   *
   * <p><b>NOTE: If the product id is null this method will
   * just return <code>"null"</code>.</b></p>
   */
  public Object generateKeyForTieredProcessedItem (CommerceItem pItem)
  {
    
    // Example: product "p1" with sku "s1" gives "p1-s1". Every item with a null product id shares
    // the key "null" whatever its sku, and a null sku gives "p1-null".
    String key = (pItem.getAuxiliaryData().getProductId() == null)?
      "null":
      pItem.getAuxiliaryData().getProductId() + "-" + pItem.getCatalogRefId();
    
    return key;
  }
    
 
  //---------------------------------------------------------------------------
  /**
   * Returns the highest price among the child SKUs of the given product,
   * using the sale price for SKUs on sale and the list price otherwise.
   * Returns 0.0 for a null product.
   * @param pProduct
   */
  public double retrieveHighestChildSKUPrice(RepositoryItem pProduct) {
    double highestPrice = 0d;
    // A null product returns 0.0, and so does a product with no child SKUs or no priced SKU.
    if (pProduct == null) {
      if (isLoggingDebug()) {
        logDebug("retrieveHighestSkuPrice called with null product will return 0.0");
      }
      return highestPrice;
    }

    List  childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    if (childSKUs != null) {
      for (int i = 0; i < childSKUs.size(); i++) {
        RepositoryItem childSKU = (RepositoryItem) childSKUs.get(i);
        // A missing onSale flag counts as not on sale, so the list price is used. A price property
        // must hold a Double, and SKUs without one are skipped.
        Boolean isOnSale = (Boolean) childSKU.getPropertyValue(ON_SALE);
        Object priceObject = null;
        if (isOnSale == null || !isOnSale) {
          priceObject = childSKU.getPropertyValue(LIST_PRICE);
        } else {
          priceObject = childSKU.getPropertyValue(SALE_PRICE);
        }
        
        if (priceObject != null) {
          double price = ((Double) priceObject).doubleValue();
          if (highestPrice == 0d) {
            highestPrice = price;
          }
          if (price > highestPrice) {
            highestPrice = price;
          }
        }
      }
    }

    return highestPrice;
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the lowest price among the child SKUs of the given product,
   * using the sale price for SKUs on sale and the list price otherwise.
   * Returns 0.0 for a null product.
   * @param pProduct
   */
  public double retrieveLowestChildSKUPrice(RepositoryItem pProduct) {
    double lowestPrice = 0d;
    if (pProduct == null) {
      if (isLoggingDebug()) {
        logDebug("retrieveLowestSkuPrice called with null product will return 0.0");
      }
      return lowestPrice;
    }

    List  childSKUs = (List) pProduct.getPropertyValue(getChildSKUsPropertyName());
    if (childSKUs != null) {
      for (int i = 0; i < childSKUs.size(); i++) {
        RepositoryItem childSKU = (RepositoryItem) childSKUs.get(i);
        // A missing onSale flag counts as not on sale, so the list price is used. A price property
        // must hold a Double, and SKUs without one are skipped.
        Boolean isOnSale = (Boolean) childSKU.getPropertyValue(ON_SALE);
        Object priceObject = null;
        if (isOnSale == null || !isOnSale) {
          priceObject = childSKU.getPropertyValue(LIST_PRICE);
        } else {
          priceObject = childSKU.getPropertyValue(SALE_PRICE);
        }
        
        if (priceObject != null) {
          double price = ((Double) priceObject).doubleValue();
          if (lowestPrice == 0d) {
            lowestPrice= price;
          }
          if (price < lowestPrice) {
            lowestPrice= price;
          }
        }
      }
    }

    return lowestPrice;
  }

  //---------------------------------------------------------------------------
  /**
   *  This method will retrieve both the over all sale price and list price price
   *  lists on a product and return the highest price listed in the list and sales price
   *  list that match the sku within the list and are currently valid.
   **/
  public double retrieveHighestPriceListPrice(RepositoryItem pProduct,
                                              RepositoryItem pPriceList,
                                              RepositoryItem pSalePriceList) 
    throws PriceListException
  {
    // A missing list price list is looked up from the current user's profile. If it is still null,
    // the list prices stay empty.
    if (pPriceList == null) {
      pPriceList = getPriceList(
        ServletUtil.getCurrentUserProfile(),
        getCommercePropertyManager().getPriceListPropertyName(), true, null);
    }

    List listPrices = new Vector();
    List salePrices = new Vector();
    double highestPrice = 0.0d;
    if (pPriceList != null) {
      generatePriceListPrices(pProduct, pPriceList, listPrices);
    }
    
    // A missing sale price list is looked up the same way. Without one, the highest price comes
    // from list prices alone.
    if (pSalePriceList == null) {
      pSalePriceList = getPriceList(
        ServletUtil.getCurrentUserProfile(),
        getCommercePropertyManager().getSalePriceListPropertyName(), false, null);
    }

    if (pSalePriceList != null) {
      generatePriceListPrices(pProduct, pSalePriceList, salePrices);
      highestPrice = findHighestPrice(listPrices, salePrices);
    } else {
      highestPrice = getHighestPrice(listPrices);
    }

    return highestPrice;
  }
  
}
