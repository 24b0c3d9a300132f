package atg.commerce.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds availability entries in insertion order. Entries with the same date are all kept, and
 * nothing sorts them.
 */
public class AvailableToPromise {

    public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/inventory/AvailableToPromise.java#2 $$Change: 890057 $";

    /** Collection storing availability dates. */
    private Collection<AvailabilityDate> mAvailabilityDates = new ArrayList<AvailabilityDate>();

    /*  Set the AvailabilityDates on which items are available.
     * @param pAvailabilityDates the AvailabilityDates on which items are available.
     */
    public void setAvailabilityDates(AvailabilityDate[] pAvailabilityDates) {
        // copied into a growable list so that addAvailabilityDate works
        mAvailabilityDates = new ArrayList<AvailabilityDate>(Arrays.asList(pAvailabilityDates));
    }

    /*  Get the AvailabilityDates on which items are available.
     * @return the AvailabilityDates on which items are available.
     */
    public AvailabilityDate[] getAvailabilityDates() {
        // Returns a new array on each call, so changing the array does not change this object. The
        // entries themselves are shared.
        return mAvailabilityDates.toArray(new AvailabilityDate[0]);
    }

    /*  Constructor. */
    public AvailableToPromise() {
        // nothing to do here
    }

    /*  Constructor
     *  @param pAvailabilityDates An array of AvailabilityDate.
     */
    public AvailableToPromise(AvailabilityDate[] pAvailabilityDates) {
        // A null array throws NullPointerException when it is copied into the list.
        setAvailabilityDates(pAvailabilityDates);
    }

    /*  Add a date on which items are available.
     * @param pAvailabilityDate
     */
    public void addAvailabilityDate(AvailabilityDate pAvailabilityDate) {
        mAvailabilityDates.add(pAvailabilityDate);
    }

    /*  Add a date on which items are available.
     * @param pDate;
     * @param pQuantity
     */
    public void addAvailabilityDate(Calendar pDate, long pQuantity) {
        addAvailabilityDate(new AvailabilityDate(pDate, pQuantity));
    }

    /*  Get quantity of items available during a date range.
     * @param pStartDate Starting date range
     * @param pEndDate Ending date range
     * @return the quantity of items available during the date range
     */
    public long getQuantityByDate(Calendar pStartDate, Calendar pEndDate) {
        // Both bounds are inclusive, and a null bound leaves that side open. For example, entries
        // on days 1, 3 and 7 with quantities 5, 2 and 4, queried for days 3 to 7, sum to 6.
        long quantity = 0;
        for (Iterator<AvailabilityDate> iter = mAvailabilityDates.iterator(); iter.hasNext();) {
            AvailabilityDate availabilityDate = iter.next();
            // Calendar.compareTo compares exact instants, so an entry at a later hour on the end
            // day falls outside the range.
            if (((pStartDate == null) || (pStartDate.compareTo(availabilityDate.getAvailableDate()) <= 0)) &&
                ((pEndDate == null) || (pEndDate.compareTo(availabilityDate.getAvailableDate()) >= 0))) {
                // Quantities are added with no overflow check.
                quantity += availabilityDate.getQuantity();
            }
        }
        return quantity;
    }

    /*  Get quantity of items available at next availability date.
     * @param pDate
     * @return the next availability date for the item if any or, null if no dates exist.
     */
    public AvailabilityDate getNextAvailabilityDate(Calendar pDate) {
        // Returns the entry whose date equals pDate exactly; otherwise the earliest entry after
        // pDate. Entries before pDate are skipped. For example, with entries on days 2, 5 and 9,
        // day 4 gives day 5 and day 10 gives null.
        AvailabilityDate nextDate = null;
        int compareTo = 0;
        if (pDate == null) return null;

        for (Iterator<AvailabilityDate> iter = mAvailabilityDates.iterator(); iter.hasNext();) {
            AvailabilityDate availabilityDate = iter.next();
            if (pDate != null)
                compareTo = pDate.compareTo(availabilityDate.getAvailableDate());
            if ((pDate != null) && (compareTo == 0)) {
                return availabilityDate;
            } else {
                if ((pDate == null) || (compareTo < 0)) {
                    if (nextDate == null) {
                        nextDate = availabilityDate;
                    } else {
                        // Keeps the earlier candidate; when two entries share a date, the first
                        // one seen is returned.
                        compareTo = nextDate.getAvailableDate().compareTo(availabilityDate.getAvailableDate());
                        if (compareTo > 0) {
                            nextDate = availabilityDate;
                        }
                    }
                }
            }
        }
        return nextDate;
    }

    /*  Get an AvailabilityDate object to get the quantity available on this day.
     * @param pDate
     * @return the availability date matching the given date, or null if none matches.
     */
    public AvailabilityDate getAvailabilityDate(Calendar pDate) {
        if (pDate == null) return null;
        for (Iterator<AvailabilityDate> iter = mAvailabilityDates.iterator(); iter.hasNext();) {
            AvailabilityDate availabilityDate = iter.next();
            // Matches the exact instant, not the calendar day, so a time-of-day difference means
            // no match.
            if (pDate.compareTo(availabilityDate.getAvailableDate()) == 0) {
                return availabilityDate;
            }
        }
        return null;
    }
}
