/*
 * Forwards each call on the CommerceAgent interface to a remote server object over Java RMI. Each
 * method packs its arguments into an Object array and hands them to the inherited RemoteRef,
 * together with a cached Method handle and a fixed long hash. It then casts or unboxes the
 * returned value. The Method handles are looked up once, in the static initializer, and are shared
 * by all instances; the only per-instance state is the RemoteRef given to the constructor.
 * Declared, runtime and remote exceptions reach the caller unchanged, while any other checked
 * exception is wrapped in UnexpectedException.
 */
package atg.ui.commerce.model;

import atg.commerce.pricing.priceLists.PriceListException;
import atg.repository.RepositoryException;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.repository.model.ClientRepositoryItem;
import atg.ui.repository.model.RepositoryItemState;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class CommerceAgentImpl_Stub
  extends RemoteStub
  implements CommerceAgent, Remote
{
  /**
   * Fixed serialization version for the stub, which is Serializable through RemoteStub; stubs
   * written with one value cannot be read back by a class declaring another.
   */
  private static final long serialVersionUID = 2L;
  
  /**
   * Method handles for the CommerceAgent methods, numbered by their suffix. They stay null until
   * the static initializer assigns them, and each is passed to RemoteRef.invoke to name the target
   * method.
   */
  private static Method $method_addPrice_0;
  private static Method $method_applyLocaleChangeToDescendantPriceLists_1;
  private static Method $method_getCatalogRepositoryName_2;
  private static Method $method_getCatalogsContainingThisCatalog_3;
  private static Method $method_getCommerceContextExtensionConfiguration_4;
  private static Method $method_getConfigurableSkuPricesWithSubSkus_5;
  private static Method $method_getGenerateInfoObjects_6;
  private static Method $method_getMaxFractionDigitsForPrices_7;
  private static Method $method_getMinFractionDigitsForPrices_8;
  private static Method $method_getPrice_9;
  private static Method $method_getProductPricesNoSkus_10;
  private static Method $method_getProductPricesWithSkus_11;
  private static Method $method_getProductSkuPrices_12;
  private static Method $method_getProductsCategories_13;
  private static Method $method_getSkuPrices_14;
  private static Method $method_getSubSkuPrices_15;
  private static Method $method_isCategoryReferenced_16;
  private static Method $method_performCatalogMaintenance_17;
  private static Method $method_removePrice_18;
  private static Method $method_updateAll_19;
  private static Method $method_updatePrice_20;
  
  public CommerceAgentImpl_Stub(RemoteRef $param_RemoteRef_1)
  {
    // The RemoteRef is kept in the inherited ref field, which every method here invokes through,
    // so all calls on one stub go to the same remote object.
    super($param_RemoteRef_1);
  }
  
  /**
   * Sends the PriceItemState to the server and returns whatever object the server replies with,
   * cast to PriceItemState.
   */
  public PriceItemState addPrice(PriceItemState $param_PriceItemState_1)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // The long argument is the method hash that identifies addPrice to the receiving side; it
      // must agree with the server's value for the same method signature, so it changes whenever
      // the signature does.
      Object $result = ref.invoke(this, $method_addPrice_0, new Object[] { $param_PriceItemState_1 }, 7192941929939333898L);
      
      return (PriceItemState)$result;
    }
    catch (RuntimeException e)
    {
      // RuntimeException is caught first so that unchecked errors are rethrown as-is rather than
      // wrapped by the last catch, including a ClassCastException from the cast above.
      throw e;
    }
    catch (RemoteException e)
    {
      // RemoteException must come before the general Exception catch, or transport failures would
      // be wrapped a second time.
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Only checked exceptions outside the declared throws list reach here; UnexpectedException
      // is itself a RemoteException, so callers that handle RemoteException also see these.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  /**
   * Returns nothing, so the result of ref.invoke is dropped; the call still waits until the server
   * replies or throws.
   */
  public void applyLocaleChangeToDescendantPriceLists(RepositoryItemState $param_RepositoryItemState_1, String $param_String_2)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // The item state and the string travel as one argument list in this order, matching the
      // parameter order of the looked-up Method.
      ref.invoke(this, $method_applyLocaleChangeToDescendantPriceLists_1, new Object[] { $param_RepositoryItemState_1, $param_String_2 }, -2289387205832058610L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  // Resolve the remote interface methods once for use in the stub invocations
  static
  {
    try
    {
      // Each lookup names the exact parameter types, so a change to a CommerceAgent signature must
      // be matched here or getMethod throws NoSuchMethodException.
      $method_addPrice_0 = CommerceAgent.class.getMethod("addPrice", new Class[] { PriceItemState.class });
      $method_applyLocaleChangeToDescendantPriceLists_1 = CommerceAgent.class.getMethod("applyLocaleChangeToDescendantPriceLists", new Class[] { RepositoryItemState.class, String.class });
      $method_getCatalogRepositoryName_2 = CommerceAgent.class.getMethod("getCatalogRepositoryName", new Class[0]);
      $method_getCatalogsContainingThisCatalog_3 = CommerceAgent.class.getMethod("getCatalogsContainingThisCatalog", new Class[] { ClientRepositoryItem.class });
      $method_getCommerceContextExtensionConfiguration_4 = CommerceAgent.class.getMethod("getCommerceContextExtensionConfiguration", new Class[0]);
      $method_getConfigurableSkuPricesWithSubSkus_5 = CommerceAgent.class.getMethod("getConfigurableSkuPricesWithSubSkus", new Class[] { String[].class, String[].class, String[].class });
      $method_getGenerateInfoObjects_6 = CommerceAgent.class.getMethod("getGenerateInfoObjects", new Class[0]);
      $method_getMaxFractionDigitsForPrices_7 = CommerceAgent.class.getMethod("getMaxFractionDigitsForPrices", new Class[0]);
      $method_getMinFractionDigitsForPrices_8 = CommerceAgent.class.getMethod("getMinFractionDigitsForPrices", new Class[0]);
      $method_getPrice_9 = CommerceAgent.class.getMethod("getPrice", new Class[] { String.class, String.class });
      $method_getProductPricesNoSkus_10 = CommerceAgent.class.getMethod("getProductPricesNoSkus", new Class[] { String[].class, String[].class });
      $method_getProductPricesWithSkus_11 = CommerceAgent.class.getMethod("getProductPricesWithSkus", new Class[] { String[].class, String[].class, String[].class });
      $method_getProductSkuPrices_12 = CommerceAgent.class.getMethod("getProductSkuPrices", new Class[] { String[].class, String.class, String.class });
      $method_getProductsCategories_13 = CommerceAgent.class.getMethod("getProductsCategories", new Class[] { ClientRepositoryItem.class });
      $method_getSkuPrices_14 = CommerceAgent.class.getMethod("getSkuPrices", new Class[] { String[].class, String[].class });
      $method_getSubSkuPrices_15 = CommerceAgent.class.getMethod("getSubSkuPrices", new Class[] { String[].class, String.class, String.class });
      $method_isCategoryReferenced_16 = CommerceAgent.class.getMethod("isCategoryReferenced", new Class[] { ClientRepositoryItem.class, ClientRepositoryItem.class });
      $method_performCatalogMaintenance_17 = CommerceAgent.class.getMethod("performCatalogMaintenance", new Class[0]);
      $method_removePrice_18 = CommerceAgent.class.getMethod("removePrice", new Class[] { ClientRepositoryItem.class, String.class, String.class });
      // The parameter type is ArrayList itself, not a wider collection type; getMethod matches
      // only that exact declared type.
      $method_updateAll_19 = CommerceAgent.class.getMethod("updateAll", new Class[] { ArrayList.class });
      $method_updatePrice_20 = CommerceAgent.class.getMethod("updatePrice", new Class[] { PriceItemState.class });
    }
    catch (NoSuchMethodException e)
    {
      // A missing method becomes a NoSuchMethodError, which fails class initialization so the stub
      // class cannot be used at all; the NoSuchMethodException is not attached as a cause.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }
  
  public String getCatalogRepositoryName()
    throws RemoteException
  {
    try
    {
      // Methods with no parameters pass null rather than an empty array as the argument list.
      Object $result = ref.invoke(this, $method_getCatalogRepositoryName_2, null, -4085171325865905739L);
      
      // The reply is cast to String, so null from the server comes back as null.
      return (String)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Collection getCatalogsContainingThisCatalog(ClientRepositoryItem $param_ClientRepositoryItem_1)
    throws RepositoryException, RemoteException
  {
    try
    {
      // The repository item is sent as the only argument; the reply is used as a raw Collection
      // with no element type checked here.
      Object $result = ref.invoke(this, $method_getCatalogsContainingThisCatalog_3, new Object[] { $param_ClientRepositoryItem_1 }, 3082119272426430058L);
      
      return (Collection)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      // RepositoryException is declared by this method, so it is rethrown unchanged rather than
      // wrapped.
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Map getCommerceContextExtensionConfiguration()
    throws RemoteException
  {
    try
    {
      // The reply is cast to a raw Map; its keys and values are not checked here.
      Object $result = ref.invoke(this, $method_getCommerceContextExtensionConfiguration_4, null, -406515556093674834L);
      
      return (Map)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Map[] getConfigurableSkuPricesWithSubSkus(String[] $param_arrayOfString_1, String[] $param_arrayOfString_2, String[] $param_arrayOfString_3)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // The three arrays are sent together as one argument list, in this order, and the reply is
      // cast to an array of Map.
      Object $result = ref.invoke(this, $method_getConfigurableSkuPricesWithSubSkus_5, new Object[] { $param_arrayOfString_1, $param_arrayOfString_2, $param_arrayOfString_3 }, 7052098472239211558L);
      
      return (Map[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public boolean getGenerateInfoObjects()
    throws RemoteException
  {
    try
    {
      Object $result = ref.invoke(this, $method_getGenerateInfoObjects_6, null, -2237933733533029214L);
      
      // The server's boolean arrives boxed as a Boolean and is unboxed here.
      return ((Boolean)$result).booleanValue();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public int getMaxFractionDigitsForPrices()
    throws RemoteException
  {
    try
    {
      // The int result arrives as an Integer and is unboxed before returning.
      Object $result = ref.invoke(this, $method_getMaxFractionDigitsForPrices_7, null, -5853496554768527246L);
      
      return ((Integer)$result).intValue();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public int getMinFractionDigitsForPrices()
    throws RemoteException
  {
    try
    {
      // Unboxed the same way as getMaxFractionDigitsForPrices; the two calls are separate round
      // trips to the server.
      Object $result = ref.invoke(this, $method_getMinFractionDigitsForPrices_8, null, 6588071554605297045L);
      
      return ((Integer)$result).intValue();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public PriceItemState getPrice(String $param_String_1, String $param_String_2)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // The two strings are passed in parameter order; the reply is cast to a single
      // PriceItemState.
      Object $result = ref.invoke(this, $method_getPrice_9, new Object[] { $param_String_1, $param_String_2 }, -7670408962327371333L);
      
      return (PriceItemState)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Map[] getProductPricesNoSkus(String[] $param_arrayOfString_1, String[] $param_arrayOfString_2)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // Two arrays go out as the argument list and the reply is cast to Map array, the same shape
      // as getSkuPrices but naming a different method.
      Object $result = ref.invoke(this, $method_getProductPricesNoSkus_10, new Object[] { $param_arrayOfString_1, $param_arrayOfString_2 }, 4501744305306622644L);
      
      return (Map[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Map[] getProductPricesWithSkus(String[] $param_arrayOfString_1, String[] $param_arrayOfString_2, String[] $param_arrayOfString_3)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // Same argument shape as getConfigurableSkuPricesWithSubSkus, three arrays in order, but a
      // different Method handle and hash select a different server method.
      Object $result = ref.invoke(this, $method_getProductPricesWithSkus_11, new Object[] { $param_arrayOfString_1, $param_arrayOfString_2, $param_arrayOfString_3 }, -4657920591189106322L);
      
      return (Map[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public PriceItemState[] getProductSkuPrices(String[] $param_arrayOfString_1, String $param_String_2, String $param_String_3)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // One array plus two strings go out; the reply is cast to an array of PriceItemState rather
      // than of Map.
      Object $result = ref.invoke(this, $method_getProductSkuPrices_12, new Object[] { $param_arrayOfString_1, $param_String_2, $param_String_3 }, 9062552639062496927L);
      
      return (PriceItemState[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Collection getProductsCategories(ClientRepositoryItem $param_ClientRepositoryItem_1)
    throws RepositoryException, RemoteException
  {
    try
    {
      // Like getCatalogsContainingThisCatalog, one item goes out and a raw Collection comes back.
      Object $result = ref.invoke(this, $method_getProductsCategories_13, new Object[] { $param_ClientRepositoryItem_1 }, 3150891795404169603L);
      
      return (Collection)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Map[] getSkuPrices(String[] $param_arrayOfString_1, String[] $param_arrayOfString_2)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // Two arrays are sent in order and the reply is cast to Map array.
      Object $result = ref.invoke(this, $method_getSkuPrices_14, new Object[] { $param_arrayOfString_1, $param_arrayOfString_2 }, 3470323326913684372L);
      
      return (Map[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public PriceItemState[] getSubSkuPrices(String[] $param_arrayOfString_1, String $param_String_2, String $param_String_3)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // Same argument shape as getProductSkuPrices, told apart on the server only by its Method
      // handle and hash.
      Object $result = ref.invoke(this, $method_getSubSkuPrices_15, new Object[] { $param_arrayOfString_1, $param_String_2, $param_String_3 }, -1839353506924910262L);
      
      return (PriceItemState[])$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public boolean isCategoryReferenced(ClientRepositoryItem $param_ClientRepositoryItem_1, ClientRepositoryItem $param_ClientRepositoryItem_2)
    throws RepositoryException, RemoteException
  {
    try
    {
      // Both items are sent in parameter order, and the boxed Boolean reply is unboxed.
      Object $result = ref.invoke(this, $method_isCategoryReferenced_16, new Object[] { $param_ClientRepositoryItem_1, $param_ClientRepositoryItem_2 }, 6243272073536028632L);
      
      return ((Boolean)$result).booleanValue();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      // RepositoryException is the only checked exception besides RemoteException that this method
      // declares, so it passes through unchanged.
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void performCatalogMaintenance()
    throws RemoteException
  {
    try
    {
      // Declares only RemoteException, so any other checked exception raised by the call is
      // wrapped in UnexpectedException by the last catch.
      ref.invoke(this, $method_performCatalogMaintenance_17, null, -7638774523305204548L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public PriceItemState removePrice(ClientRepositoryItem $param_ClientRepositoryItem_1, String $param_String_2, String $param_String_3)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // The item and the two strings are sent in order, and the reply is cast to PriceItemState.
      Object $result = ref.invoke(this, $method_removePrice_18, new Object[] { $param_ClientRepositoryItem_1, $param_String_2, $param_String_3 }, 6312263945271683407L);
      
      return (PriceItemState)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public void updateAll(ArrayList $param_ArrayList_1)
    throws RepositoryException, RemoteException
  {
    try
    {
      // Sends the whole list as a single argument and ignores the result of the call.
      ref.invoke(this, $method_updateAll_19, new Object[] { $param_ArrayList_1 }, 6163658461404804305L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      // Only RepositoryException is declared beyond RemoteException here, so any other checked
      // exception from the call is wrapped below.
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public PriceItemState updatePrice(PriceItemState $param_PriceItemState_1)
    throws PriceListException, RepositoryException, RemoteException
  {
    try
    {
      // Same shape as addPrice: one PriceItemState goes out and the reply is cast back to
      // PriceItemState.
      Object $result = ref.invoke(this, $method_updatePrice_20, new Object[] { $param_PriceItemState_1 }, 3745339392482449161L);
      
      return (PriceItemState)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (PriceListException e)
    {
      throw e;
    }
    catch (RepositoryException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // As in every method here, this is the only path that wraps, and it runs just for checked
      // exceptions this method does not declare.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
