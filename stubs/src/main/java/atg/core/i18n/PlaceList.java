// Stand-in for the platform class that the module runs in: a configured list of places (such as
// the states of a country), each a code with a display name.
package atg.core.i18n;

/**
 * A list of places.
 */
public class PlaceList {

  Place[] mPlaces = new Place[0];

  /**
   * Returns the places.
   */
  public Place[] getPlaces() {
    return mPlaces;
  }

  /**
   * Sets the places.
   */
  public void setPlaces(Place[] pPlaces) {
    mPlaces = pPlaces;
  }

  /**
   * Sets the places from "code=display name" entries.
   */
  public void setPlacesAsStrings(String[] pEntries) {
    Place[] places = new Place[pEntries.length];
    for (int i = 0; i < pEntries.length; i++) {
      int eq = pEntries[i].indexOf('=');
      places[i] = eq < 0 ? new Place(pEntries[i].trim(), pEntries[i].trim()) :
        new Place(pEntries[i].substring(0, eq).trim(), pEntries[i].substring(eq + 1).trim());
    }
    mPlaces = places;
  }

  /**
   * Returns the place of the code, or null.
   */
  public Place getPlaceForCode(String pCode) {
    for (int i = 0; mPlaces != null && i < mPlaces.length; i++) {
      if (mPlaces[i].getCode().equals(pCode))
        return mPlaces[i];
    }
    return null;
  }

  /**
   * One place: its code and display name.
   */
  public static class Place implements java.io.Serializable {

    String mCode;
    String mDisplayName;

    public Place(String pCode, String pDisplayName) {
      mCode = pCode;
      mDisplayName = pDisplayName;
    }

    /**
     * Returns the code.
     */
    public String getCode() {
      return mCode;
    }

    /**
     * Returns the display name.
     */
    public String getDisplayName() {
      return mDisplayName;
    }

    public String toString() {
      return mCode + "=" + mDisplayName;
    }
  }
}
