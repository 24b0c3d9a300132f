/*
 * Builds the java.beans introspection data for OrderLookupService: one bean descriptor, event set
 * descriptors, method descriptors and property descriptors. Each public getter checks its static
 * field and, on first use, runs the matching generate method, which fills a map and hands it to an
 * inherited merge helper with the target class and a shared singleton. Every generate method first
 * fetches that singleton, which also loads the resource bundle, so no short-description lookup
 * runs before the bundle is loaded. Each descriptor is built in its own try block that catches
 * Throwable, so one failing entry prints to standard error and is left out while the rest are
 * still produced.
 */
package atg.commerce.order;

import atg.beaninfo.GeneratedBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
*  BeanInfo class for OrderLookupService.
**/


public class OrderLookupServiceBeanInfo
extends GeneratedBeanInfo
{

  
  /**
   *  <b>Generator version id:</b>
   *
   *  This field identifies the version of the generator that produced this
   *  class.
   **/

  public static String beanInfoGeneratorVersion="$Id$";

  /**
   * Shared instance passed to setBeanDescriptor and to every merge helper during generation. It is
   * created lazily by getOrderLookupServiceBeanInfo, so it can be a different object from the one
   * the introspector built; because all descriptor fields below are static, both objects still
   * report the same cached data.
   */
  static OrderLookupServiceBeanInfo mBeanInfo;
  /**
   * Cached bean descriptor, null until the first getBeanDescriptor call runs
   * generateBeanDescriptorData. Passing null to setBeanDescriptor clears it, and the next get then
   * rebuilds it.
   */
  static BeanDescriptor beanDescriptor;
  /**
   * Cached merged event set descriptors. This class adds none of its own, so whatever the array
   * holds comes from the superclass merge helper. It stays null until the first
   * getEventSetDescriptors call.
   */
  static EventSetDescriptor[] eventSetDescriptors;
  /**
   * Cached merged method descriptors. It is assigned only once, at the very end of
   * generateMethodDescriptorData after every entry has been tried. A non-null value therefore
   * always holds the finished merge and never a partly built set.
   */
  static MethodDescriptor[] methodDescriptors;
  /**
   * Cached merged property descriptors, assigned at the end of generatePropertyDescriptorData.
   * Like the other caches it is static, so a value set through any instance's setter is seen by
   * every instance.
   */
  static PropertyDescriptor[] propertyDescriptors;
  /**
   * Bundle that supplies every short-description string in this file. It is loaded once by
   * _initResourceBundle. The generate methods read this field directly rather than calling the
   * initializer, so they depend on the singleton lookup having run first.
   */
  static ResourceBundle mResourceBundle;



  /**
   *  Returns the resource bundle for this class instance.
   **/


  private static synchronized ResourceBundle _initResourceBundle(){
    // The method is static synchronized, so it locks on the class. When several threads make the
    // first call at the same moment, only one of them finds the field null and loads the bundle;
    // the others then see the loaded value.
    if (mResourceBundle == null) {
      // getBundle uses the default locale and never returns null. If no bundle with this base name
      // exists, it throws MissingResourceException, which leaves the calling generate method
      // before any descriptor is built. The base name is not this class's name, and every key read
      // from it in this file starts with "OrderLookupService.".
      mResourceBundle = ResourceBundle.getBundle("atg.commerce.order.OrderBeanInfoResources");
    }
    return mResourceBundle;
  }


  /**
   *  Returns the singleton instance of <code>OrderLookupServiceBeanInfo</code>.
   *
   *  @return instance of <code>OrderLookupServiceBeanInfo</code>
   *
   *  @beaninfo description: instance of <code>OrderLookupServiceBeanInfo</code>
   **/


  private OrderLookupServiceBeanInfo getOrderLookupServiceBeanInfo(){
    // Called for its side effect: it guarantees that mResourceBundle is set before the caller's
    // first getString. This call sits outside every try block, so a bundle load failure reaches
    // the public getter that started generation and is not printed and swallowed.
    _initResourceBundle();
    // The instance is created on the first call and reused after that. Every setter call and merge
    // helper in this class is therefore handed the same object, whichever instance started
    // generation.
    if (mBeanInfo == null){
      mBeanInfo = new OrderLookupServiceBeanInfo();
    }
    return mBeanInfo;
  }


  //-------------------------------------
  // Methods to generate descriptor data
  //-------------------------------------


  private void generateBeanDescriptorData(){
    // This method reads no strings, but fetching the singleton here still loads the bundle as a
    // side effect, the same as in the other generate methods.
    OrderLookupServiceBeanInfo beaninfo = getOrderLookupServiceBeanInfo();
    // Built from the bean class alone, so no customizer class is attached, and the descriptor's
    // name defaults to the class's simple name.
    beanDescriptor = new BeanDescriptor(atg.commerce.order.OrderLookupService.class);
    // Goes through the setter, which writes the same static field that was just assigned. The
    // singleton and every other instance of this class therefore return this one descriptor.
    beaninfo.setBeanDescriptor (beanDescriptor);
    // Called after the descriptor has been stored, so the helper receives a singleton whose bean
    // descriptor is already set. Nothing is read back from this call; getBeanDescriptor returns
    // the static field as it stands afterwards.
    mergeSuperclassAttributeBeanInfos(atg.commerce.order.OrderLookupService.class,beaninfo);
  }


  /**
   * This class declares no event sets of its own. The map handed to the merge helper stays empty,
   * so the cached array is whatever the helper returns for the class and singleton.
   */
  private void generateEventSetDescriptorData(){
    OrderLookupServiceBeanInfo beaninfo = getOrderLookupServiceBeanInfo();
    // An empty map is passed, the same argument shape the other generate methods use, so the
    // helper gets a non-null collection to merge into even when this class adds nothing.
    Map descriptors=new ConcurrentHashMap();
    eventSetDescriptors = mergeSuperclassEventSetBeanInfos (atg.commerce.order.OrderLookupService.class, beaninfo, descriptors);
  }


  /**
   * Adds one descriptor per exposed OrderLookupService method to a map, then merges the map into
   * the cached array. Accessor pairs come first: each setter is hidden with no description, and
   * each getter is visible with a bundle description. All query methods after them are hidden but
   * carry per-parameter descriptions. The String[] type list given to methodReferenceFor is the
   * only thing that selects among the many overloads, so it must match each declaration's
   * parameter order.
   */
  private void generateMethodDescriptorData(){
    OrderLookupServiceBeanInfo beaninfo = getOrderLookupServiceBeanInfo();
    // ConcurrentHashMap rejects null keys and values. A null signature or descriptor would throw
    // NullPointerException inside the try block, and that entry would be reported and dropped
    // rather than stored. A later put with an equal key replaces the earlier entry.
    Map descriptors=new ConcurrentHashMap();
    // One variable is reused by every block. Each block assigns it before its put, so a block that
    // fails early cannot leave a stale descriptor that the next block then stores.
    MethodDescriptor descriptor;
    try{
      ParameterDescriptor param0=new ParameterDescriptor();
      // This name is descriptive metadata only. It lines up by position with the single
      // java.lang.String in the type list passed to methodReferenceFor just below.
      param0.setName("pOpenSearchName");
      // Resolves setOpenSearchName(String) on OrderLookupService. Every method entry in this file
      // passes null as the last argument, whereas the property entries further down pass a return
      // type name there.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOpenSearchName",new String[]{"java.lang.String"},null),
           new ParameterDescriptor[] {
             param0
           });
      descriptor.setExpert (false);
      // Setters are hidden and get no short description, so tools that honour the hidden flag list
      // only the getter of each accessor pair as a method.
      descriptor.setHidden (true);
      // The key comes from the Method actually resolved, not from the requested name string, so
      // the map is keyed by the real method that was found.
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      // The catch takes Throwable, so even an Error raised while resolving the class or method
      // drops only this entry. The message carries the fully qualified method name, and generation
      // goes on with the next block.
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setOpenSearchName:");
      t.printStackTrace();
    }
    try{
      // Getters take no arguments, so the one-argument MethodDescriptor constructor is used and no
      // ParameterDescriptor array is built.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOpenSearchName",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // The description lookup runs after the descriptor is built but before the put. If the key
      // is missing, getString throws MissingResourceException, the catch reports it, and this
      // getter is left out of the map entirely rather than added without a description.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getOpenSearchName.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOpenSearchName:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param1=new ParameterDescriptor();
      // The name pairs with the java.lang.String[] type below. Array types in these lists are
      // written in source form with brackets, which every String[] parameter in this file follows.
      param1.setName("pOpenStates");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOpenStates",new String[]{"java.lang.String[]"},null),
           new ParameterDescriptor[] {
             param1
           });
      descriptor.setExpert (false);
      // Hidden like the other setters, so only getOpenStates, the visible getter, carries a
      // description for this pair.
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setOpenStates:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOpenStates",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // Getter keys follow OrderLookupService.<method>.shortDescription, which here gives
      // OrderLookupService.getOpenStates.shortDescription. This is a separate key from
      // OrderLookupService.openStates.shortDescription, which the property entry reads later, so
      // both must be present in the bundle.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getOpenStates.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOpenStates:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param2=new ParameterDescriptor();
      // Same one-String setter shape as setOpenSearchName. Only the method name in the lookup
      // separates the two entries, and their Method-derived keys therefore differ.
      param2.setName("pClosedSearchName");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setClosedSearchName",new String[]{"java.lang.String"},null),
           new ParameterDescriptor[] {
             param2
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setClosedSearchName:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getClosedSearchName",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // A missing OrderLookupService.getClosedSearchName.shortDescription key removes this getter
      // from the map, while its setter entry above is kept, because each block succeeds or fails
      // on its own.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getClosedSearchName.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getClosedSearchName:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param3=new ParameterDescriptor();
      // Third of the String[] setters, after setOpenStates; it is built the same way, with one
      // array parameter and the hidden flag.
      param3.setName("pClosedStates");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setClosedStates",new String[]{"java.lang.String[]"},null),
           new ParameterDescriptor[] {
             param3
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setClosedStates:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getClosedStates",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // The description comes from the key OrderLookupService.getClosedStates.shortDescription.
      // The property entry for closedStates reads a different key, so the two texts can differ.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getClosedStates.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getClosedStates:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param4=new ParameterDescriptor();
      // Follows the open and closed search-name setters: one java.lang.String parameter, hidden,
      // with no description.
      param4.setName("pIncompleteSearchName");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setIncompleteSearchName",new String[]{"java.lang.String"},null),
           new ParameterDescriptor[] {
             param4
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setIncompleteSearchName:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getIncompleteSearchName",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // Visible getter for incompleteSearchName, described from its own bundle key like the other
      // getters.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getIncompleteSearchName.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getIncompleteSearchName:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param5=new ParameterDescriptor();
      // The last of the String[] setter entries; the type list again names java.lang.String[] in
      // bracket form.
      param5.setName("pIncompleteStates");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setIncompleteStates",new String[]{"java.lang.String[]"},null),
           new ParameterDescriptor[] {
             param5
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setIncompleteStates:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getIncompleteStates",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // Visible getter entry. A failure here affects only this block; the setIncompleteStates
      // entry above has already been stored.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getIncompleteStates.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getIncompleteStates:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param6=new ParameterDescriptor();
      // The parameter type is a class in this same package, written fully qualified like every
      // type name here. The import statements therefore play no part in the lookup.
      param6.setName("pOrderManager");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOrderManager",new String[]{"atg.commerce.order.OrderManager"},null),
           new ParameterDescriptor[] {
             param6
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setOrderManager:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderManager",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // Visible getter for the order manager reference, described from
      // OrderLookupService.getOrderManager.shortDescription.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderManager.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderManager:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param7=new ParameterDescriptor();
      // The setter takes an atg.repository.xml.GetService. The matching getter is getGetService,
      // because the property itself is named getService.
      param7.setName("pGetService");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setGetService",new String[]{"atg.repository.xml.GetService"},null),
           new ParameterDescriptor[] {
             param7
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setGetService:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getGetService",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // The key repeats the getter's name, OrderLookupService.getGetService.shortDescription,
      // which is distinct from the property key OrderLookupService.getService.shortDescription
      // used further down.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getGetService.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getGetService:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param8=new ParameterDescriptor();
      // Last accessor pair: a String setter for the outbound mapping file name, hidden like the
      // others.
      param8.setName("pOutboundOrderMappingFileName");
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOutboundOrderMappingFileName",new String[]{"java.lang.String"},null),
           new ParameterDescriptor[] {
             param8
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.setOutboundOrderMappingFileName:");
      t.printStackTrace();
    }
    try{
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOutboundOrderMappingFileName",null,null));
      descriptor.setExpert (false);
      descriptor.setHidden (false);
      // Last visible getter entry. Every entry after this one is a hidden query method.
      descriptor.setShortDescription (mResourceBundle.getString("OrderLookupService.getOutboundOrderMappingFileName.shortDescription"));
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOutboundOrderMappingFileName:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param9=new ParameterDescriptor();
      param9.setName("pProfileId");
      // Keys for overloaded methods spell out the parameter names in parentheses and then paramN,
      // where N is the zero-based position. pProfileId comes first, so its key ends in
      // param0.shortDescription.
      param9.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param10=new ParameterDescriptor();
      param10.setName("pStartIndex");
      // pStartIndex is at position 1, so its key ends in param1. The paramN suffix must track the
      // argument position exactly or a description lands on the wrong parameter.
      param10.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param11=new ParameterDescriptor();
      param11.setName("pNumOrders");
      param11.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param12=new ParameterDescriptor();
      param12.setName("pSortProperty");
      param12.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param13=new ParameterDescriptor();
      param13.setName("pAscending");
      param13.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param4.shortDescription"));
      // The shortest getOrderIds overload: (String, int, int, String, boolean), with the sort
      // property in slot 3. The two six-argument overloads below insert a search type or a states
      // array at slot 3 and push the sort property to slot 4.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderIds",new String[]{"java.lang.String","int","int","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param9,
             param10,
             param11,
             param12,
             param13
           });
      descriptor.setExpert (false);
      // Query methods are hidden like the setters, but unlike the setters they still receive
      // parameter descriptions from the bundle.
      descriptor.setHidden (true);
      // All three getOrderIds overloads share a name. Their Method-derived keys still differ, so
      // all three entries are kept side by side.
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      // The message names the method but not the overload, so the three getOrderIds messages read
      // the same. The printed stack trace is what tells them apart.
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderIds:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param14=new ParameterDescriptor();
      param14.setName("pProfileId");
      param14.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param15=new ParameterDescriptor();
      param15.setName("pStartIndex");
      param15.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param16=new ParameterDescriptor();
      param16.setName("pNumOrders");
      param16.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param17=new ParameterDescriptor();
      // In this overload pSearchType takes position 3, so its key ends in param3. pSortProperty
      // moves to param4 and pAscending to param5.
      param17.setName("pSearchType");
      param17.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param18=new ParameterDescriptor();
      param18.setName("pSortProperty");
      param18.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param4.shortDescription"));
      ParameterDescriptor param19=new ParameterDescriptor();
      param19.setName("pAscending");
      param19.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param5.shortDescription"));
      // Differs from the next entry only at index 3: java.lang.String here for a search type,
      // java.lang.String[] there for a list of states. This one type name is what picks the right
      // overload.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderIds",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param14,
             param15,
             param16,
             param17,
             param18,
             param19
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderIds:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param20=new ParameterDescriptor();
      param20.setName("pProfileId");
      param20.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param21=new ParameterDescriptor();
      param21.setName("pStartIndex");
      param21.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param22=new ParameterDescriptor();
      param22.setName("pNumOrders");
      param22.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param23=new ParameterDescriptor();
      // pStates is position 3 in this overload, so its key ends in param3. The parenthesised list
      // in the key names pStates where the previous overload named pSearchType.
      param23.setName("pStates");
      param23.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param24=new ParameterDescriptor();
      param24.setName("pSortProperty");
      param24.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param4.shortDescription"));
      ParameterDescriptor param25=new ParameterDescriptor();
      param25.setName("pAscending");
      param25.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderIds(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param5.shortDescription"));
      // Resolved with java.lang.String[] at index 3, the only difference from the search-type
      // getOrderIds entry above.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderIds",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param20,
             param21,
             param22,
             param23,
             param24,
             param25
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderIds:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param26=new ParameterDescriptor();
      param26.setName("pProfileId");
      // getOrdersAsXML has its own key prefix, so none of its descriptions are shared with the
      // matching getOrderIds shapes, even where the parameter lists match.
      param26.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param27=new ParameterDescriptor();
      param27.setName("pStartIndex");
      param27.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param28=new ParameterDescriptor();
      param28.setName("pNumOrders");
      param28.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param29=new ParameterDescriptor();
      param29.setName("pSortProperty");
      param29.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param30=new ParameterDescriptor();
      param30.setName("pAscending");
      param30.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param4.shortDescription"));
      // Same five-argument shape as the first getOrderIds entry, (String, int, int, String,
      // boolean); only the method name differs.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param26,
             param27,
             param28,
             param29,
             param30
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param31=new ParameterDescriptor();
      param31.setName("pProfileId");
      param31.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param0.shortDescription"));
      ParameterDescriptor param32=new ParameterDescriptor();
      param32.setName("pStartIndex");
      param32.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param1.shortDescription"));
      ParameterDescriptor param33=new ParameterDescriptor();
      param33.setName("pNumOrders");
      param33.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param2.shortDescription"));
      ParameterDescriptor param34=new ParameterDescriptor();
      param34.setName("pSortProperty");
      param34.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param3.shortDescription"));
      ParameterDescriptor param35=new ParameterDescriptor();
      param35.setName("pAscending");
      param35.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param4.shortDescription"));
      ParameterDescriptor param36=new ParameterDescriptor();
      // The mapping file name is the trailing parameter, position 5, so its key ends in param5.
      param36.setName("pMappingFileName");
      param36.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending,pMappingFileName).param5.shortDescription"));
      // This gives (String, int, int, String, boolean, String). The search-type overload below
      // also has six arguments but ends in boolean, (String, int, int, String, String, boolean),
      // so the position of the boolean is what separates the two.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String","boolean","java.lang.String"},null),
           new ParameterDescriptor[] {
             param31,
             param32,
             param33,
             param34,
             param35,
             param36
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param37=new ParameterDescriptor();
      param37.setName("pProfileId");
      param37.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param38=new ParameterDescriptor();
      param38.setName("pStartIndex");
      param38.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param39=new ParameterDescriptor();
      param39.setName("pNumOrders");
      param39.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param40=new ParameterDescriptor();
      // pSearchType again sits at position 3. In this six-argument form the boolean comes last, at
      // param5.
      param40.setName("pSearchType");
      param40.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param41=new ParameterDescriptor();
      param41.setName("pSortProperty");
      param41.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param4.shortDescription"));
      ParameterDescriptor param42=new ParameterDescriptor();
      param42.setName("pAscending");
      param42.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param5.shortDescription"));
      // The search-type variant without a mapping file. Its type list repeats java.lang.String at
      // indices 3 and 4, for the search type and then the sort property.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param37,
             param38,
             param39,
             param40,
             param41,
             param42
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param43=new ParameterDescriptor();
      param43.setName("pProfileId");
      param43.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param0.shortDescription"));
      ParameterDescriptor param44=new ParameterDescriptor();
      param44.setName("pStartIndex");
      param44.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param1.shortDescription"));
      ParameterDescriptor param45=new ParameterDescriptor();
      param45.setName("pNumOrders");
      param45.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param2.shortDescription"));
      ParameterDescriptor param46=new ParameterDescriptor();
      // Seven-argument form combining search type and mapping file: pSearchType is param3 and
      // pMappingFileName is param6.
      param46.setName("pSearchType");
      param46.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param3.shortDescription"));
      ParameterDescriptor param47=new ParameterDescriptor();
      param47.setName("pSortProperty");
      param47.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param4.shortDescription"));
      ParameterDescriptor param48=new ParameterDescriptor();
      param48.setName("pAscending");
      param48.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param5.shortDescription"));
      ParameterDescriptor param49=new ParameterDescriptor();
      param49.setName("pMappingFileName");
      param49.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName).param6.shortDescription"));
      // The type list is (String, int, int, String, String, boolean, String). The states-based
      // seven-argument overload further down differs only by java.lang.String[] at index 3.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean","java.lang.String"},null),
           new ParameterDescriptor[] {
             param43,
             param44,
             param45,
             param46,
             param47,
             param48,
             param49
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param50=new ParameterDescriptor();
      param50.setName("pProfileId");
      param50.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param51=new ParameterDescriptor();
      param51.setName("pStartIndex");
      param51.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param52=new ParameterDescriptor();
      param52.setName("pNumOrders");
      param52.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param2.shortDescription"));
      ParameterDescriptor param53=new ParameterDescriptor();
      param53.setName("pSearchType");
      param53.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param3.shortDescription"));
      ParameterDescriptor param54=new ParameterDescriptor();
      param54.setName("pSortProperty");
      param54.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param4.shortDescription"));
      ParameterDescriptor param55=new ParameterDescriptor();
      param55.setName("pAscending");
      param55.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param5.shortDescription"));
      ParameterDescriptor param56=new ParameterDescriptor();
      param56.setName("pMappingFileName");
      param56.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param6.shortDescription"));
      ParameterDescriptor param57=new ParameterDescriptor();
      // pSiteIds is the eighth parameter, so its key ends in param7. Its type is given as
      // java.util.Collection.
      param57.setName("pSiteIds");
      param57.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pMappingFileName,pSiteIds).param7.shortDescription"));
      // The Collection is named as the raw interface. A parameter declared with a generic type
      // argument erases to java.util.Collection, so this name still matches it.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean","java.lang.String","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param50,
             param51,
             param52,
             param53,
             param54,
             param55,
             param56,
             param57
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param58=new ParameterDescriptor();
      param58.setName("pProfileId");
      param58.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param0.shortDescription"));
      ParameterDescriptor param59=new ParameterDescriptor();
      param59.setName("pStartIndex");
      param59.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param1.shortDescription"));
      ParameterDescriptor param60=new ParameterDescriptor();
      param60.setName("pNumOrders");
      param60.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param2.shortDescription"));
      ParameterDescriptor param61=new ParameterDescriptor();
      // States replace the search type at position 3. Like the other states variants, this one
      // leads with the array type.
      param61.setName("pStates");
      param61.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param3.shortDescription"));
      ParameterDescriptor param62=new ParameterDescriptor();
      param62.setName("pSortProperty");
      param62.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param4.shortDescription"));
      ParameterDescriptor param63=new ParameterDescriptor();
      param63.setName("pAscending");
      param63.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param5.shortDescription"));
      ParameterDescriptor param64=new ParameterDescriptor();
      param64.setName("pMappingFileName");
      param64.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName).param6.shortDescription"));
      // (String, int, int, String[], String, boolean, String). The only difference from the
      // search-type seven-argument entry above is the array at index 3.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean","java.lang.String"},null),
           new ParameterDescriptor[] {
             param58,
             param59,
             param60,
             param61,
             param62,
             param63,
             param64
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param65=new ParameterDescriptor();
      param65.setName("pProfileId");
      param65.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param66=new ParameterDescriptor();
      param66.setName("pStartIndex");
      param66.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param67=new ParameterDescriptor();
      param67.setName("pNumOrders");
      param67.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param2.shortDescription"));
      ParameterDescriptor param68=new ParameterDescriptor();
      param68.setName("pStates");
      param68.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param3.shortDescription"));
      ParameterDescriptor param69=new ParameterDescriptor();
      param69.setName("pSortProperty");
      param69.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param4.shortDescription"));
      ParameterDescriptor param70=new ParameterDescriptor();
      param70.setName("pAscending");
      param70.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param5.shortDescription"));
      ParameterDescriptor param71=new ParameterDescriptor();
      param71.setName("pMappingFileName");
      param71.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param6.shortDescription"));
      ParameterDescriptor param72=new ParameterDescriptor();
      // Site ids again come last, at param7, after the mapping file name at param6.
      param72.setName("pSiteIds");
      param72.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrdersAsXML(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pMappingFileName,pSiteIds).param7.shortDescription"));
      // The longest states-based getOrdersAsXML overload, with eight arguments. A missing key for
      // any of its eight descriptions drops the whole entry, not only that parameter.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrdersAsXML",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean","java.lang.String","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param65,
             param66,
             param67,
             param68,
             param69,
             param70,
             param71,
             param72
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrdersAsXML:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param73=new ParameterDescriptor();
      param73.setName("pProfileId");
      // getOrders repeats the getOrderIds and getOrdersAsXML shapes under its own key prefix. This
      // first overload has five arguments.
      param73.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param74=new ParameterDescriptor();
      param74.setName("pStartIndex");
      param74.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param75=new ParameterDescriptor();
      param75.setName("pNumOrders");
      param75.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param76=new ParameterDescriptor();
      param76.setName("pSortProperty");
      param76.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param77=new ParameterDescriptor();
      param77.setName("pAscending");
      param77.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSortProperty,pAscending).param4.shortDescription"));
      // The base getOrders form: (String, int, int, String, boolean).
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param73,
             param74,
             param75,
             param76,
             param77
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param78=new ParameterDescriptor();
      param78.setName("pProfileId");
      param78.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param79=new ParameterDescriptor();
      param79.setName("pStartIndex");
      param79.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param80=new ParameterDescriptor();
      param80.setName("pNumOrders");
      param80.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param81=new ParameterDescriptor();
      param81.setName("pSearchType");
      param81.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param82=new ParameterDescriptor();
      param82.setName("pSortProperty");
      param82.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param4.shortDescription"));
      ParameterDescriptor param83=new ParameterDescriptor();
      param83.setName("pAscending");
      param83.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending).param5.shortDescription"));
      // Search-type variant, (String, int, int, String, String, boolean); it is chosen over the
      // states variant by java.lang.String at index 3.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param78,
             param79,
             param80,
             param81,
             param82,
             param83
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param84=new ParameterDescriptor();
      param84.setName("pProfileId");
      param84.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param85=new ParameterDescriptor();
      param85.setName("pStartIndex");
      param85.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param86=new ParameterDescriptor();
      param86.setName("pNumOrders");
      param86.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param2.shortDescription"));
      ParameterDescriptor param87=new ParameterDescriptor();
      param87.setName("pSearchType");
      param87.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param3.shortDescription"));
      ParameterDescriptor param88=new ParameterDescriptor();
      param88.setName("pSortProperty");
      param88.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param4.shortDescription"));
      ParameterDescriptor param89=new ParameterDescriptor();
      param89.setName("pAscending");
      param89.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param5.shortDescription"));
      ParameterDescriptor param90=new ParameterDescriptor();
      // pSiteIds follows pAscending at position 6, so its key ends in param6 here. The
      // getOrdersAsXML forms end in param7 because a mapping file name comes before the site ids
      // there.
      param90.setName("pSiteIds");
      param90.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds).param6.shortDescription"));
      // Seven arguments, ending in a java.util.Collection for site ids.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param84,
             param85,
             param86,
             param87,
             param88,
             param89,
             param90
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param91=new ParameterDescriptor();
      param91.setName("pProfileId");
      param91.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param0.shortDescription"));
      ParameterDescriptor param92=new ParameterDescriptor();
      param92.setName("pStartIndex");
      param92.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param1.shortDescription"));
      ParameterDescriptor param93=new ParameterDescriptor();
      param93.setName("pNumOrders");
      param93.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param2.shortDescription"));
      ParameterDescriptor param94=new ParameterDescriptor();
      param94.setName("pSearchType");
      param94.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param3.shortDescription"));
      ParameterDescriptor param95=new ParameterDescriptor();
      param95.setName("pSortProperty");
      param95.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param4.shortDescription"));
      ParameterDescriptor param96=new ParameterDescriptor();
      param96.setName("pAscending");
      param96.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param5.shortDescription"));
      ParameterDescriptor param97=new ParameterDescriptor();
      param97.setName("pSiteIds");
      param97.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param6.shortDescription"));
      ParameterDescriptor param98=new ParameterDescriptor();
      // pOrganizationIds is the last parameter, at position 7. It is a second Collection, right
      // after site ids.
      param98.setName("pOrganizationIds");
      param98.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pSearchType,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param7.shortDescription"));
      // The two Collection parameters differ only by position in the type list: index 6 for site
      // ids and index 7 for organization ids.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String","java.lang.String","boolean","java.util.Collection","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param91,
             param92,
             param93,
             param94,
             param95,
             param96,
             param97,
             param98
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param99=new ParameterDescriptor();
      param99.setName("pProfileId");
      param99.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param0.shortDescription"));
      ParameterDescriptor param100=new ParameterDescriptor();
      param100.setName("pStartIndex");
      param100.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param1.shortDescription"));
      ParameterDescriptor param101=new ParameterDescriptor();
      param101.setName("pNumOrders");
      param101.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param2.shortDescription"));
      ParameterDescriptor param102=new ParameterDescriptor();
      param102.setName("pStates");
      // States variant: pStates at param3 is the java.lang.String[] that separates this overload
      // from the search-type one.
      param102.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param3.shortDescription"));
      ParameterDescriptor param103=new ParameterDescriptor();
      param103.setName("pSortProperty");
      param103.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param4.shortDescription"));
      ParameterDescriptor param104=new ParameterDescriptor();
      param104.setName("pAscending");
      param104.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending).param5.shortDescription"));
      // (String, int, int, String[], String, boolean), the same shape as the states-based
      // getOrderIds entry, but under the getOrders name.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean"},null),
           new ParameterDescriptor[] {
             param99,
             param100,
             param101,
             param102,
             param103,
             param104
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param105=new ParameterDescriptor();
      param105.setName("pProfileId");
      param105.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param106=new ParameterDescriptor();
      param106.setName("pStartIndex");
      param106.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param107=new ParameterDescriptor();
      param107.setName("pNumOrders");
      param107.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param2.shortDescription"));
      ParameterDescriptor param108=new ParameterDescriptor();
      param108.setName("pStates");
      param108.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param3.shortDescription"));
      ParameterDescriptor param109=new ParameterDescriptor();
      param109.setName("pSortProperty");
      param109.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param4.shortDescription"));
      ParameterDescriptor param110=new ParameterDescriptor();
      param110.setName("pAscending");
      param110.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param5.shortDescription"));
      ParameterDescriptor param111=new ParameterDescriptor();
      param111.setName("pSiteIds");
      param111.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds).param6.shortDescription"));
      // Adds the site-id Collection to the states variant, giving seven arguments with the array
      // at index 3.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param105,
             param106,
             param107,
             param108,
             param109,
             param110,
             param111
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param112=new ParameterDescriptor();
      param112.setName("pProfileId");
      param112.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param0.shortDescription"));
      ParameterDescriptor param113=new ParameterDescriptor();
      param113.setName("pStartIndex");
      param113.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param1.shortDescription"));
      ParameterDescriptor param114=new ParameterDescriptor();
      param114.setName("pNumOrders");
      param114.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param2.shortDescription"));
      ParameterDescriptor param115=new ParameterDescriptor();
      param115.setName("pStates");
      param115.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param3.shortDescription"));
      ParameterDescriptor param116=new ParameterDescriptor();
      param116.setName("pSortProperty");
      param116.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param4.shortDescription"));
      ParameterDescriptor param117=new ParameterDescriptor();
      param117.setName("pAscending");
      param117.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param5.shortDescription"));
      ParameterDescriptor param118=new ParameterDescriptor();
      param118.setName("pSiteIds");
      param118.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param6.shortDescription"));
      ParameterDescriptor param119=new ParameterDescriptor();
      param119.setName("pOrganizationIds");
      param119.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrders(pProfileId,pStartIndex,pNumOrders,pStates,pSortProperty,pAscending,pSiteIds,pOrganizationIds).param7.shortDescription"));
      // The fullest states-based getOrders overload: states array, sort property, direction flag,
      // then the site and organization Collections.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrders",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean","java.util.Collection","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param112,
             param113,
             param114,
             param115,
             param116,
             param117,
             param118,
             param119
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrders:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param120=new ParameterDescriptor();
      // The first parameter here is pOrderId, not pProfileId as in the order listings above.
      param120.setName("pOrderId");
      // Keys for this method carry no parenthesised parameter list, only the method name followed
      // by paramN. The key must be written in exactly that form in the bundle.
      param120.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param0.shortDescription"));
      ParameterDescriptor param121=new ParameterDescriptor();
      param121.setName("pStartIndex");
      param121.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param1.shortDescription"));
      ParameterDescriptor param122=new ParameterDescriptor();
      param122.setName("pNumOrders");
      param122.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param2.shortDescription"));
      ParameterDescriptor param123=new ParameterDescriptor();
      param123.setName("pStates");
      param123.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param3.shortDescription"));
      ParameterDescriptor param124=new ParameterDescriptor();
      param124.setName("pSortProperty");
      param124.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param4.shortDescription"));
      ParameterDescriptor param125=new ParameterDescriptor();
      param125.setName("pAscending");
      param125.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param5.shortDescription"));
      ParameterDescriptor param126=new ParameterDescriptor();
      param126.setName("pSiteIds");
      param126.setShortDescription (mResourceBundle.getString("OrderLookupService.getQuoteOrderHistory.param6.shortDescription"));
      // (String, int, int, String[], String, boolean, Collection). Only the method name sets it
      // apart from the seven-argument states overload of getOrders.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getQuoteOrderHistory",new String[]{"java.lang.String","int","int","java.lang.String[]","java.lang.String","boolean","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param120,
             param121,
             param122,
             param123,
             param124,
             param125,
             param126
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getQuoteOrderHistory:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param127=new ParameterDescriptor();
      param127.setName("pProfileId");
      // The single-argument count form, which takes only the profile id, so its one key ends in
      // param0.
      param127.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId).param0.shortDescription"));
      // Every getOrderCount overload starts with java.lang.String, and only the types after it
      // select among the six shown here.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String"},null),
           new ParameterDescriptor[] {
             param127
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param128=new ParameterDescriptor();
      param128.setName("pProfileId");
      param128.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pSearchType).param0.shortDescription"));
      ParameterDescriptor param129=new ParameterDescriptor();
      param129.setName("pSearchType");
      param129.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pSearchType).param1.shortDescription"));
      // (String, String): a profile id plus a search type, which is the search-type counterpart of
      // the paged listings.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String","java.lang.String"},null),
           new ParameterDescriptor[] {
             param128,
             param129
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param130=new ParameterDescriptor();
      param130.setName("pProfileId");
      param130.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pSearchType,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param131=new ParameterDescriptor();
      param131.setName("pSearchType");
      param131.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pSearchType,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param132=new ParameterDescriptor();
      param132.setName("pSiteIds");
      param132.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pSearchType,pSiteIds).param2.shortDescription"));
      // Adds a Collection of site ids as the third argument to the search-type count.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String","java.lang.String","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param130,
             param131,
             param132
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param133=new ParameterDescriptor();
      param133.setName("pProfileId");
      param133.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates).param0.shortDescription"));
      ParameterDescriptor param134=new ParameterDescriptor();
      param134.setName("pStates");
      param134.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates).param1.shortDescription"));
      // (String, String[]): the second argument is an array of states, which is the only thing
      // separating this entry from the search-type form above.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String","java.lang.String[]"},null),
           new ParameterDescriptor[] {
             param133,
             param134
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param135=new ParameterDescriptor();
      param135.setName("pProfileId");
      param135.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param136=new ParameterDescriptor();
      param136.setName("pStates");
      param136.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param137=new ParameterDescriptor();
      param137.setName("pSiteIds");
      param137.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds).param2.shortDescription"));
      // States plus a site-id Collection, three arguments in all.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String","java.lang.String[]","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param135,
             param136,
             param137
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param138=new ParameterDescriptor();
      param138.setName("pProfileId");
      param138.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds,pOrganizationIds).param0.shortDescription"));
      ParameterDescriptor param139=new ParameterDescriptor();
      param139.setName("pStates");
      param139.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds,pOrganizationIds).param1.shortDescription"));
      ParameterDescriptor param140=new ParameterDescriptor();
      param140.setName("pSiteIds");
      param140.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds,pOrganizationIds).param2.shortDescription"));
      ParameterDescriptor param141=new ParameterDescriptor();
      param141.setName("pOrganizationIds");
      param141.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCount(pProfileId,pStates,pSiteIds,pOrganizationIds).param3.shortDescription"));
      // The four-argument count ends with two Collections, site ids at index 2 and organization
      // ids at index 3.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCount",new String[]{"java.lang.String","java.lang.String[]","java.util.Collection","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param138,
             param139,
             param140,
             param141
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param142=new ParameterDescriptor();
      param142.setName("pOrderId");
      // Like getQuoteOrderHistory, this method leads with pOrderId and uses keys without a
      // parameter list.
      param142.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCountForQuoteOrderHistory.param0.shortDescription"));
      ParameterDescriptor param143=new ParameterDescriptor();
      param143.setName("pStates");
      param143.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCountForQuoteOrderHistory.param1.shortDescription"));
      ParameterDescriptor param144=new ParameterDescriptor();
      param144.setName("pSiteIds");
      param144.setShortDescription (mResourceBundle.getString("OrderLookupService.getOrderCountForQuoteOrderHistory.param2.shortDescription"));
      // (String, String[], Collection): the same types as the states-and-sites getOrderCount
      // overload, under a different method name.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderCountForQuoteOrderHistory",new String[]{"java.lang.String","java.lang.String[]","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param142,
             param143,
             param144
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.getOrderCountForQuoteOrderHistory:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param145=new ParameterDescriptor();
      param145.setName("pProfileId");
      // customGetOrderCount uses the parenthesised key form, and these two entries cover its
      // (String, String) and (String, String, Collection) overloads.
      param145.setShortDescription (mResourceBundle.getString("OrderLookupService.customGetOrderCount(pProfileId,pSearchType).param0.shortDescription"));
      ParameterDescriptor param146=new ParameterDescriptor();
      param146.setName("pSearchType");
      param146.setShortDescription (mResourceBundle.getString("OrderLookupService.customGetOrderCount(pProfileId,pSearchType).param1.shortDescription"));
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"customGetOrderCount",new String[]{"java.lang.String","java.lang.String"},null),
           new ParameterDescriptor[] {
             param145,
             param146
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.customGetOrderCount:");
      t.printStackTrace();
    }
    try{
      ParameterDescriptor param147=new ParameterDescriptor();
      param147.setName("pProfileId");
      param147.setShortDescription (mResourceBundle.getString("OrderLookupService.customGetOrderCount(pProfileId,pSearchType,pSiteIds).param0.shortDescription"));
      ParameterDescriptor param148=new ParameterDescriptor();
      param148.setName("pSearchType");
      param148.setShortDescription (mResourceBundle.getString("OrderLookupService.customGetOrderCount(pProfileId,pSearchType,pSiteIds).param1.shortDescription"));
      ParameterDescriptor param149=new ParameterDescriptor();
      param149.setName("pSiteIds");
      param149.setShortDescription (mResourceBundle.getString("OrderLookupService.customGetOrderCount(pProfileId,pSearchType,pSiteIds).param2.shortDescription"));
      // Matches the search-type-with-sites shape of getOrderCount. The two methods differ in name
      // only, so each gets its own map key.
      descriptor = new MethodDescriptor 
          (methodReferenceFor(atg.commerce.order.OrderLookupService.class,"customGetOrderCount",new String[]{"java.lang.String","java.lang.String","java.util.Collection"},null),
           new ParameterDescriptor[] {
             param147,
             param148,
             param149
           });
      descriptor.setExpert (false);
      descriptor.setHidden (true);
      descriptors.put(methodSignature(descriptor.getMethod()),descriptor);
    }catch(Throwable t){
      System.err.println("Error adding method descriptor atg.commerce.order.OrderLookupService.customGetOrderCount:");
      t.printStackTrace();
    }
    // The static field is assigned only here, after every block has been tried, so
    // getMethodDescriptors never hands out a partly built set. Entries that failed above are
    // simply absent from the map passed to the helper.
    methodDescriptors = mergeSuperclassMethodBeanInfos (atg.commerce.order.OrderLookupService.class, beaninfo, descriptors);
  }


  /**
   * Builds one PropertyDescriptor per accessor pair, with the getter and setter resolved by name
   * and type, and merges the map into the cached property array.
   */
  private void generatePropertyDescriptorData(){
    OrderLookupServiceBeanInfo beaninfo = getOrderLookupServiceBeanInfo();
    // Keyed by property name, so a second descriptor with the same name would replace the first.
    // ConcurrentHashMap keeps no insertion order, so the order of these blocks means nothing to
    // the map.
    Map descriptors=new ConcurrentHashMap();
    PropertyDescriptor pd;
    try{
      // Property entries pass a return type name as the last argument, the element type for the
      // getter and "void" for the setter, where method entries pass null. The PropertyDescriptor
      // constructor throws IntrospectionException when the read and write methods do not agree on
      // the type, and the catch then drops the property.
      pd=new PropertyDescriptor
           ("closedStates",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getClosedStates",null,"java.lang.String[]"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setClosedStates",new String[]{"java.lang.String[]"},"void"));
      // Not bound and not constrained, so this descriptor declares that the bean fires no
      // property-change or vetoable-change events for closedStates.
      pd.setBound (false);
      pd.setConstrained (false);
      // A null editor class leaves editor lookup to the usual java.beans PropertyEditorManager
      // search instead of naming a specific editor.
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      // Properties are all visible, even though their setter method descriptors are hidden. A tool
      // that lists properties still shows closedStates as editable through its setter.
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.closedStates.shortDescription"));
      // pd.getName() returns "closedStates", the string passed to the constructor, which becomes
      // the map key.
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.closedStates:");
      t.printStackTrace();
    }
    try{
      // Same String[] accessor shape as closedStates; the getter is named getIncompleteStates and
      // returns java.lang.String[].
      pd=new PropertyDescriptor
           ("incompleteStates",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getIncompleteStates",null,"java.lang.String[]"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setIncompleteStates",new String[]{"java.lang.String[]"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.incompleteStates.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.incompleteStates:");
      t.printStackTrace();
    }
    try{
      // A String property, so both return-type arguments name java.lang.String, apart from the
      // setter's "void".
      pd=new PropertyDescriptor
           ("openSearchName",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOpenSearchName",null,"java.lang.String"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOpenSearchName",new String[]{"java.lang.String"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.openSearchName.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.openSearchName:");
      t.printStackTrace();
    }
    try{
      // The mapping file name property; it has the same String shape, with its own bundle key.
      pd=new PropertyDescriptor
           ("outboundOrderMappingFileName",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOutboundOrderMappingFileName",null,"java.lang.String"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOutboundOrderMappingFileName",new String[]{"java.lang.String"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.outboundOrderMappingFileName.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.outboundOrderMappingFileName:");
      t.printStackTrace();
    }
    try{
      // closedSearchName has the same getter and setter shape as openSearchName; only the names
      // change.
      pd=new PropertyDescriptor
           ("closedSearchName",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getClosedSearchName",null,"java.lang.String"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setClosedSearchName",new String[]{"java.lang.String"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.closedSearchName.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.closedSearchName:");
      t.printStackTrace();
    }
    try{
      // The property is literally named "getService", so its read method is getGetService and its
      // write method is setGetService. The map key is "getService".
      pd=new PropertyDescriptor
           ("getService",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getGetService",null,"atg.repository.xml.GetService"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setGetService",new String[]{"atg.repository.xml.GetService"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.getService.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.getService:");
      t.printStackTrace();
    }
    try{
      // The type is a class in this same package, named fully qualified for both the getter's
      // return type and the setter's argument.
      pd=new PropertyDescriptor
           ("orderManager",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOrderManager",null,"atg.commerce.order.OrderManager"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOrderManager",new String[]{"atg.commerce.order.OrderManager"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.orderManager.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.orderManager:");
      t.printStackTrace();
    }
    try{
      // incompleteSearchName follows the same pattern as the other two search-name properties.
      pd=new PropertyDescriptor
           ("incompleteSearchName",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getIncompleteSearchName",null,"java.lang.String"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setIncompleteSearchName",new String[]{"java.lang.String"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.incompleteSearchName.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.incompleteSearchName:");
      t.printStackTrace();
    }
    try{
      // The last String[] property entry. As with every block here, if its description key is
      // missing the property is dropped, not kept without text.
      pd=new PropertyDescriptor
           ("openStates",
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"getOpenStates",null,"java.lang.String[]"),
            methodReferenceFor(atg.commerce.order.OrderLookupService.class,"setOpenStates",new String[]{"java.lang.String[]"},"void"));
      pd.setBound (false);
      pd.setConstrained (false);
      pd.setPropertyEditorClass (null);
      pd.setExpert (false);
      pd.setHidden (false);
      pd.setShortDescription (mResourceBundle.getString("OrderLookupService.openStates.shortDescription"));
      descriptors.put(pd.getName(), pd);
    }catch(Throwable t){
      System.err.println("Error adding property descriptor atg.commerce.order.OrderLookupService.openStates:");
      t.printStackTrace();
    }
    // Assigned after all nine property blocks, so getPropertyDescriptors sees either null or the
    // fully merged array.
    propertyDescriptors = mergeSuperclassPropertyBeanInfos (atg.commerce.order.OrderLookupService.class, beaninfo, descriptors);
  }



  //----------------------------------------------------------------
  // Methods to get and set the various bean descriptors as requested
  //----------------------------------------------------------------


  public BeanDescriptor getBeanDescriptor(){
    // The first call generates the descriptor; after that the static field serves every instance
    // without regenerating it.
    if (beanDescriptor == null){ generateBeanDescriptorData();}
      return beanDescriptor;
  }
  public void setBeanDescriptor(BeanDescriptor descriptor){
    // Writes the static field through this, so the change applies to all instances. Passing null
    // makes the next getBeanDescriptor rebuild the descriptor.
    this.beanDescriptor=descriptor;
  }
  public EventSetDescriptor[] getEventSetDescriptors(){
    // This runs generation only while the field is null. If generation stores null, every later
    // call tries again.
    if (eventSetDescriptors == null){ generateEventSetDescriptorData();}
      return eventSetDescriptors;
  }
  public void setEventSetDescriptors(EventSetDescriptor[] descriptors){
    // Replaces the shared array for every instance, so a caller that sets it overrides what the
    // merge helper produced.
    this.eventSetDescriptors=descriptors;
  }
  public MethodDescriptor[] getMethodDescriptors(){
    // The method descriptors are built once, with many reflective lookups and bundle reads, and
    // reused from the static field after that.
    if (methodDescriptors == null){ generateMethodDescriptorData();}
      return methodDescriptors;
  }
  public void setMethodDescriptors(MethodDescriptor[] descriptors){
    // Writing null here clears the cache, and the next getMethodDescriptors call runs the full
    // generation again.
    this.methodDescriptors=descriptors;
  }
  public PropertyDescriptor[] getPropertyDescriptors(){
    // Lazily builds the property array on first request, the same way as the other getters.
    if (propertyDescriptors == null){ generatePropertyDescriptorData();}
      return propertyDescriptors;
  }
  public void setPropertyDescriptors(PropertyDescriptor[] descriptors){
    // Shared static write: the array set here is returned by getPropertyDescriptors on any
    // instance until it is replaced.
    this.propertyDescriptors=descriptors;
  }
}
