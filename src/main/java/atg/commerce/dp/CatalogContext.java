package atg.commerce.dp;

import atg.core.util.ThreadLocalRegistries;
import atg.repository.RepositoryItem;

/**
 * The purpose of this class is to make the current catalog available
 * through a ThreadLocal, accessible in various places in the platform.
 * Specifically, it is used in the enabling of derived properties which
 * are contigent on the current catalog.
 **/
public class CatalogContext {
  public static String CLASS_VERSION ="$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/CatalogContext.java#2 $$Change: 890057 $";

  /** Thread local which stores catalog object **/
  private static ThreadLocal<RepositoryItem> mThreadLocal = 
        new ThreadLocal<RepositoryItem>();

  static {
    // This runs once, at class load, for the single shared ThreadLocal.
    ThreadLocalRegistries.JOB_REGISTRY.registerThreadLocal(mThreadLocal);
  }
    
  /** This class is not for instantiation so it has a private constructor
   **/
  private CatalogContext() {
  }
  
  /**
   * Returns the current catalog from the ThreadLocal.
   **/
  public static RepositoryItem getCurrentCatalog() {
    // This is null when nothing was set on this thread, or after removeCurrentCatalog.
    // CatalogMapDerivation then falls back to the profile.
    return mThreadLocal.get();
  }
  
  /**
   * Sets the ThreadLocal with the cataog passed in as an argument.
   * @param pRepositoryItem the catalog
   **/
  public static void setCurrentCatalog(RepositoryItem pRepositoryItem) {
    mThreadLocal.set(pRepositoryItem);
  }
  
  /**
   * Removes the catalog item reference from the ThreadLocal.
   **/
  public static void removeCurrentCatalog() {
    // This stores null rather than calling remove(). getCurrentCatalog returns null either way.
    mThreadLocal.set(null);
  }

}
