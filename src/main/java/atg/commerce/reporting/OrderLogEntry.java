package atg.commerce.reporting;

import atg.commerce.fulfillment.SubmitOrder;
import atg.reporting.datacollection.LogEntry;

/**
* This class extends the standard {@link atg.reporting.datacollection.LogEntry} to hold
* the {@link atg.commerce.fulfillment.SubmitOrder} data item in its raw form for use by the
* generator.
*
* @see OrderLogEntryGenerator
*/
public class OrderLogEntry
  extends LogEntry
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/reporting/OrderLogEntry.java#2 $$Change: 890057 $";

  /**
   * the SubmitOrder object that this class will represent as a log entry.
   */
  SubmitOrder mSubmitOrder;

  /**
   * setSubmitOrder Setter method used by the log entry generator
   * to attach the SubmitOrder data item to the log entry.
   */
  public void setSubmitOrder(SubmitOrder pSubmitOrder)
  {
    // The order is kept in its raw form so the log entry generator can read it later.
    mSubmitOrder = pSubmitOrder;
  } // setSubmitOrder()

  /**
   * getSubmitOrder
   * Returns the SubmitOrder attached to the log entry.
   */
  public SubmitOrder getSubmitOrder()
  {
    return mSubmitOrder;
  }// getSubmitOrder()

  /**
   * String containing the associated profile's segments
   */
  String mSegmentList;
  
  public String getSegmentList() {
    return mSegmentList;
  }
  
  /**
   * Filled by OrderLogEntryGenerator from the order's profile. It is null until set.
   */
  public void setSegmentList(String pSegmentList) {
    mSegmentList = pSegmentList;
  }

  /**
   * OrderLogEntry constructor
   * @param pId a Long object containing the unique id representing
   * this log entry.
   */
  public OrderLogEntry(Long pId)
  {
    // The id may be null; OrderLogEntryGenerator passes null.
    super(pId);
  } //OrderLogEntry()

} // OrderLogEntry
