package atg.commerce.inventory;

import java.util.Calendar;
import java.util.Date;

/**
 * Pairs a date with the quantity available on it. No field is validated, so the date may be null
 * and the quantity negative.
 */
public class AvailabilityDate {

    public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/AvailabilityDate.java#2 $$Change: 890057 $";

    /** The date for which quantity is available. */
    private Calendar mDate;

    /** The quantity available on this date. */
    private long mQuantity;

    /*  Set the date on which items are available.
     * @param pDate the date on which items are available.
     */
    public void setAvailableDate(Calendar pDate) {
        // The Calendar is stored by reference, not copied. Changing it afterwards moves this
        // entry's date.
        mDate = pDate;
    }

    /*  Get date on which items are available as a Calendar.
     * @return the date on which items are available as a Calendar.
     */
    public Calendar getAvailableDate() {
        return mDate;
    }

    /*  Set the quantity that is available on the date associated with this AvailabilityDate.
     * @param pQuantity the quantity that is available on the date associated with 
     * this AvailabilityDate.
     */
    public void setQuantity(long pQuantity) {
        mQuantity = pQuantity;
    }

    /*  Get the quantity that is available on the date associated with this AvailabilityDate.
     * @return the quantity that is available on the date associated with this AvailabilityDate.
     */
    public long getQuantity() {
        return mQuantity;
    }

    /*  Constructor
     */
    public AvailabilityDate() {
    }

    /*  Constructor
     *  @param pDate the date on which items are available.
     *  @param pQuantity the quantity that is available on the date associated with this AvailabilityDate.
     */
    public AvailabilityDate(Calendar pDate, long pQuantity) {
        // Goes through the setters, so a subclass overriding them also sees constructor values.
        setAvailableDate(pDate);
        setQuantity(pQuantity);
    }

    /** Returns the date on which the items are available.
     * @return the date on which the items are available.
     */
    public Date getDate() {
        // Throws NullPointerException when no date was set, as after the no-argument constructor.
        return mDate.getTime();
    }
}
