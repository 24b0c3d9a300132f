package atg.commerce.util;

/**
 * This component deals with a list of places of a certain category
 * (e.g., US states).  It supports the following properties:
 * <ul>
 * <li>Places: A list of the Places in this list.
 * </ul>
 **/
public class PlaceList
extends atg.core.i18n.PlaceList
{

  //---------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/PlaceList.java#2 $$Change: 890057 $";

  
}
