package atg.commerce.csr.reporting;

import atg.commerce.csr.returns.ReturnEvent;
import atg.service.datacollection.DataCollector;
import atg.service.datacollection.GenericDataListenerService;

/**
 * This class is used in conjunction with the {@link ReturnEventListener}
 * to construct a LogEntry based on a ReturnEvent, and forward it on to
 * the data listeners.
 */
public class ReturnLogEntryGenerator  extends GenericDataListenerService
  implements DataCollector
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/csr/reporting/ReturnLogEntryGenerator.java#2 $$Change: 890057 $";

   //-------------------------------------
   // enabled
   //-------------------------------------

   boolean mEnabled;
   /**
    * Setter for the enabled flag.  If false, we won't construct a LogEntry
    * when a method adds a DataItem
    * @param pEnabled
    */
   public void setEnabled(boolean pEnabled) 
   {
     // The field starts out false, so no entries are built until this is set to true.
     mEnabled = pEnabled;  
   } 
   /**
    * Getter for the enabled flag.  If false, we won't construct a LogEntry
    * when a method adds a DataItem
    * @return enabled flag
    */
   public boolean isEnabled() {  
     return mEnabled;  
   } 

   //---------------------------------------------------------------------------
   // DataCollector Interface
   //---------------------------------------------------------------------------

   /**
    * Constructs a ReturnLogEntry based on the provided DataItem.  Typically,
    * the DataItem would be a ReturnEvent
    * @see ReturnEventListener
    * @see #generateReturnLogEntry
    * @param pDataItem the payload for the LogEntry we want to construct
    */
   public synchronized void addDataItem (Object pDataItem)
   {
     // Disabled items are dropped silently, before the type check. The method is synchronized, so
     // entries are built and sent in arrival order, one at a time.
     if ( ! isEnabled() ) return;

     //-------------------------------
     // check arguments
     //-------------------------------

     if ( ! (pDataItem instanceof ReturnEvent) ) {
       // A null item also lands here, since instanceof is false for null. The item is logged and
       // dropped, and nothing is thrown or forwarded.
       if (isLoggingError()) 
         logError("DataItem: " + pDataItem + " is not a ReturnEvent object");
       // Returning here keeps the cast below from throwing ClassCastException.
       return;
     }

     //-------------------------------
     // build LogEntry
     //-------------------------------

     ReturnLogEntry logEntry = generateReturnLogEntry( (ReturnEvent) pDataItem);

     //-------------------------------
     // forward it down the chain
     //-------------------------------

     sendDataItem(logEntry);

   } // addDataItem

   //---------------------------------------------------------------------------

   public void flush() {}

   //---------------------------------------------------------------------------
   // generateReturnLogEntry
   //---------------------------------------------------------------------------

   /**
    * Constructs a ReturnLogEntry based on the DataItem we were given
    * @see #addDataItem
    * @param pReturnEvent represents the payload for this LogEntry
    * @return ReturnLogEntry based on the ReturnEvent
    */
   protected ReturnLogEntry generateReturnLogEntry(ReturnEvent pReturnEvent)
   {
     // The guard avoids building the message string, and calling the event's toString, when debug
     // is off.
     if (isLoggingDebug()) 
       logDebug("Generating ReturnLogEntry for " + pReturnEvent);

     //-------------------------------
     // generate a ReturnLogEntry
     //-------------------------------

     ReturnLogEntry logEntry = new ReturnLogEntry(null);

     //-------------------------------
     // fill in the details
     //-------------------------------

     logEntry.setReturnEvent( pReturnEvent );

     //-------------------------------
     // return the fully qualified 
     // ReturnLogEntry 
     //-------------------------------

     return logEntry;
      
   } // generateReturnLogEntry

} // ReturnLogEntryGenerator

/////////////////////////////////////////////////////////////////////
// end of file "ReturnLogEntryGenerator.java"
////////////////////////////////////////////////////////////////////
