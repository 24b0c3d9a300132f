package atg.commerce.util;

import atg.nucleus.GenericService;

import java.util.HashMap;
import java.util.Map;

/**
 * This component is a utility that is useful in a servlet which needs to
 * check for a form submission being unique.  Many times there is no form
 * handler code requirement that tells us a submission is unique, so we 
 * design our own by asking a question of this component:
 * <xml>
 *   <valueof param="Session/redirected"
 *            if="!IsEmpty"
 *            param="/mynamespace/someNucleusComponent.isUniqueRequestEntry()"
 *            beanproperty="requestHandled" />
 * </xml>
 * The idea is that if the same form submission URL
 * is reloaded later (within the timeout period) we will be
 * able to capture this submission.  Having captured it, we
 * set a session assoicated "redirected" property to true.
 * On the resulting page we check to see if this property is 
 * non-empty, and we examine the "requestHandled" property.
 * The rendering page can use this information to render 
 * a page with meaningful information for a user submission that 
 * has been processed again in error
 *
 **/
public class RepeatingRequestMonitor extends GenericService {
  
  //---------------------------------------
  // Class version string
  public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/RepeatingRequestMonitor.java#2 $$Change: 890057 $";
  
  //---------------------------------------
  /** 
   * Our default timeout value in our entries
   **/
  long mDefaultRequestTimeout = 3000;
  /**
   * Milliseconds added to the current time to get an entry's expiry; the default 3000 is three
   * seconds.
   */
  public void setDefaultRequestTimeout(long pDefaultRequestTimeout)
  { mDefaultRequestTimeout = pDefaultRequestTimeout; }
  public long getDefaultRequestTimeout()
  { return mDefaultRequestTimeout; }
  
  /**
   * This is the storage for our potentially duplicate entries
   **/
  Map mRequestEntries = new HashMap();
  /**
   * A plain HashMap guarded only by the synchronized public methods. Subclasses using it directly
   * must hold the monitor. Expired entries stay until the same key is seen again or removed.
   */
  protected Map getRequestEntries() { return mRequestEntries; }

  //---------------------------------------
  /**
   * Check to see if this request is unique if the page was recently processed.
   * @param pRequestEntry the uniquifier
   * @return true if unique
   **/
  public synchronized boolean isUniqueRequestEntry(String pRequestEntry) {
    // we use default timeout
    // If the entry is a previous request and has not timed out
    // we will ask: is it a previous request?
    if (isPreviousRequestEntry(pRequestEntry, System.currentTimeMillis()))
      return false;
    // Otherwise we add this request to our store and we
    // indicate that we have a unique request
    addRequestEntry(pRequestEntry, System.currentTimeMillis() + 
      getDefaultRequestTimeout());
    // Check and insert happen under one lock, so only one of two concurrent calls with the same
    // key gets true. For example, a call at 1000 stores 4000; a call at 3999 gets false without
    // extending it; a call at 4000 gets true and stores 7000.
    return true;
  }


  /**
   * Check to see if this request is unique if the page was recently processed.
   * @param pRequestEntry the uniquifier
   * @param pTimeoutRequested our requested timeout (in ms)
   * @return true if unique
   **/
  public synchronized boolean isUniqueRequestEntry(String pRequestEntry, long pTimeoutRequested) {
    // If the entry is a previous request and has not timed out
    // we will ask: is it a previous request?
    if (isPreviousRequestEntry(pRequestEntry, System.currentTimeMillis()))
      return false;
    // Otherwise we add this request to our store and we
    // indicate that we have a unique request
    addRequestEntry(pRequestEntry, 
                      System.currentTimeMillis() + pTimeoutRequested);
    // The timeout applies to this entry only. Zero or a negative value stores an already expired
    // entry, so the next call is unique again.
    return true;
  }

  /**
   * remove a request entry
   **/
  public synchronized void removeRequestEntry(String pRequestEntry)
    { getRequestEntries().remove(pRequestEntry); }

  /**
   * try to find the unique request by looking for it and comparing 
   * its target time
   * @return true if it is in the list and has not yet expired
   **/
  protected boolean isPreviousRequestEntry(String pRequestEntry, 
                                          long pCurrentTimeMillis) {
    Object previousRequestEntry = getRequestEntries().get(pRequestEntry);
    // Strict comparison: at exactly the expiry time the entry counts as expired.
    if ((previousRequestEntry != null) && (pCurrentTimeMillis < ((Long)previousRequestEntry).longValue()))
      return true;
    else
      return false;
  }
  /**
   * adds requested entry
   **/
  protected void addRequestEntry(String pRequestEntry, long pExpirationTimeMillis) { 
    // Autoboxed to Long, matching the cast in isPreviousRequestEntry.
    getRequestEntries().put(pRequestEntry, pExpirationTimeMillis); }

}
