/*
 * Builds cache entries for discounts by reading the PMDL rule text from the discount repository
 * item used as the key and parsing it into a PricingModelElem. The configured PMDLParser does the
 * parsing, and each parse is timed with PerformanceMonitor. The batch method simply calls the
 * single-key method once per key. The size methods report 0, and removal does nothing.
 */
package atg.commerce.pricing;

import atg.commerce.pricing.definition.PMDLParser;
import atg.commerce.pricing.definition.PricingModelElem;
import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;
import atg.service.cache.CacheAdapter;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;

import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * This class acts as a Cache Adapter for pricing models. It parses
 * the discount xml definitions and converts them into 
 * PricingModelElem objects. It uses the PMDLParser for all parsing work.
 * 
 * @see         PMDLParser
 * @see         PricingModelElem  */
 

public class PMDLCacheAdapter extends GenericService
  implements CacheAdapter
{    

  //-------------------------------------
  /** 
   * Class version string 
   */
	
	public static String CLASS_VERSION =
	"$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PMDLCacheAdapter.java#2 $$Change: 890057 $";


  //-------------------------------------
  // Properties
  //------------------------------------- 
  PricingModelProperties mPricingModelProperties;
  /**
   * Both properties must be set before the first lookup: the pricing model properties supply the
   * rule's property name, and the parser does the work. A null value for either causes a
   * NullPointerException in getCacheElement.
   */
  PMDLParser mPmdlParser;
  //-------------------------------------

  /**
   * Set the PricingModelProperties property. 
   */
  public void setPricingModelProperties(PricingModelProperties pPricingModelProperties) {
    mPricingModelProperties = pPricingModelProperties;
  }

  /**
   * @return the PricingModelProperties property. 
   */
  public PricingModelProperties getPricingModelProperties() {
    return mPricingModelProperties;
  }

  //-------------------------------------

  /**
   * @return the PmdlParser property. 
   */
  public PMDLParser getPmdlParser() {
    return mPmdlParser;
  }

  /**
   * Set the PmdlParser property. 
   */
  public void setPmdlParser(PMDLParser pPmdlParser) {
    mPmdlParser = pPmdlParser;
  }

  //-------------------------------------
  // Cache Adapter related methods
  //-------------------------------------

  public Object[] getCacheElements(Object[] keys) throws Exception {
    // The result has the same length and order as keys. A null keys array throws at keys.length,
    // and an empty one gives an empty result.
    PricingModelElem[] ret = new PricingModelElem[keys.length];
    for(int i=0;i<keys.length;i++) {
      // A rule-less item stores null at its index. An exception from any key aborts the whole
      // batch with no partial result.
      ret[i] = (PricingModelElem)getCacheElement(keys[i]);
    }
    return ret;
  }
  

  public Object getCacheElement(Object key) throws Exception {
    InputSource in = null;
    String xmlrule ;
    // Rejecting non-RepositoryItem keys, including null, before anything else guarantees the cast
    // below is valid.
    if ( !(key instanceof RepositoryItem) ) {
      throw new PricingException("FATAL: use the RepositoryItem discount that houses the PMDL rule as the cache key"); 
    }
    // The value is cast to String, so a non-string value in that property fails with
    // ClassCastException.
    xmlrule = (String)((RepositoryItem)key).getPropertyValue(getPricingModelProperties().getPMDLRule());
    if( isLoggingDebug() ) {
      logDebug("xml rule for the pricing model: \n" + xmlrule);
    }
    // Returned before any performance operation starts, so no cancel or end call is needed on this
    // path.
    if( xmlrule == null) {
      return null;
    }
      
    StringReader inreader = new StringReader(xmlrule);
    in = new InputSource(inreader); 
    // Tracks whether the monitored operation has already been closed, so that it is either
    // cancelled or ended, never both.
    boolean perfCancelled = false;
    PerformanceMonitor.startOperation("parse_PMDLRule", key.toString());
    try {
      PricingModelElem modelelem = getPmdlParser().parse(in);
      return modelelem ; 
    } catch (Exception e) { 
      // Cancel performance monitoring
      try {
        if (!perfCancelled) {
          PerformanceMonitor.cancelOperation("parse_PMDLRule", 
            key.toString());
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException px) {
        if (isLoggingWarning()) {
          logWarning(px.toString());
        }
      }
      // The original parse exception is rethrown unchanged, after the monitoring has been
      // cancelled.
      throw e; 
    } finally {
      //release the resources that the reader is holding on to
      //for the xml rule.
      inreader.close();
      // After a successful parse the flag is still false, so the operation is ended here. After a
      // failure the catch has already set the flag, and this step is skipped.
      try {
        if (!perfCancelled) {
          PerformanceMonitor.endOperation("parse_PMDLRule", 
            key.toString());
          perfCancelled = true;
        }
      } catch (PerfStackMismatchException px) {
        if (isLoggingWarning()) {
          logWarning(px);
        }        
      }
    }
  }

  public int getCacheKeySize(Object key) {
    // Reports 0 regardless of the key.
    return 0;
  }

  public int getCacheElementSize(Object element, Object key) {
    // Reports 0 regardless of the element.
    return 0;
  }

  /**
   * Nothing is released when the cache drops an element.
   */
  public void removeCacheElement(Object element, Object key) {
  }

}
