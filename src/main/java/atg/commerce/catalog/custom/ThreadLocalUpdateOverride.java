package atg.commerce.catalog.custom;

/**
 *
 * Per-thread flag telling PropertiesChangedHandler that it should not
 * handle events on the current thread.
 */
public class ThreadLocalUpdateOverride {

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/catalog/custom/ThreadLocalUpdateOverride.java#2 $$Change: 890057 $";


  /*
   * Properties
   */
  private static ThreadLocal<Boolean> tLocal = new ThreadLocal<Boolean>();
  
  protected Boolean initialValue() {
      return false;
  }  
  
  /**
   * Set true to make PropertiesChangedHandler ignore events on this thread. The value stays until
   * reset, because the flag is per thread.
   */
  public static void set(Boolean pOverrideUpdate) {
      tLocal.set(pOverrideUpdate);
  }
  
  public static Boolean get() {
      // An unset or null value becomes false, so get never returns null.
      if( tLocal.get()==null) {
          tLocal.set(false);
      }
      
      return tLocal.get();
  }
 
}
