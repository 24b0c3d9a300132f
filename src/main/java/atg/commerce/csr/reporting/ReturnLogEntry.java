package atg.commerce.csr.reporting;

import atg.commerce.csr.returns.ReturnEvent;
import atg.reporting.datacollection.LogEntry;

/**
 * This log entry is meant to record when a Return is made.  It holds a
 * pointer to the ReturnEvent which fired it.
 * @see atg.commerce.csr.returns.ReturnEvent
 */
public class ReturnLogEntry extends LogEntry
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/reporting/ReturnLogEntry.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  // member variables
  //---------------------------------------------------------------------------

  //-------------------------------------
  // return event
  //-------------------------------------

  ReturnEvent mReturnEvent;
  /**
   * Setter for the ReturnEvent property
   * @param pReturnEvent
   */
  public void setReturnEvent(ReturnEvent pReturnEvent) {
    // The event is kept by reference, so later changes to it show through this entry.
    mReturnEvent = pReturnEvent;
  }
  /**
   * Getter for the ReturnEvent property
   * @return the return event which is the Payload for this LogEntry
   */
  public ReturnEvent getReturnEvent() {
    // This returns null until setReturnEvent is called.
    return mReturnEvent;
  }
  
  //---------------------------------------------------------------------------
  // constructor(s)
  //---------------------------------------------------------------------------

  /**
   * Constructs a ReturnLogEntry with the given id
   * @param pId
   */
  public ReturnLogEntry(Long pId) {
	// The id goes straight to LogEntry; ReturnLogEntryGenerator always passes null here.
	super(pId);
  } // ctor

} // ReturnLogEntry

/////////////////////////////////////////////////////////////////////
// end of file "ReturnLogEntry.java"
////////////////////////////////////////////////////////////////////
