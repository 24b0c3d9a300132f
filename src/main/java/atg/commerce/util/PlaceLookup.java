package atg.commerce.util;

import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

///////////////////////////////////////////////////////////////////////////
//
// PlaceLookup extends DynamoServlet.  This servlet will look find
// a particular place (component) in a PlaceList.
//
///////////////////////////////////////////////////////////////////////////
public class PlaceLookup
extends DynamoServlet
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/PlaceLookup.java#2 $$Change: 890057 $";

  ///////////////////////////////////////////////////////////////////////////
	//
	// Statically define our parameter and oparam names
	//
	///////////////////////////////////////////////////////////////////////////
	
  public static final ParameterName PLACELIST =
    ParameterName.getParameterName("placeList");

  /**
   * The code parameter is looked up in the place list with getPlaceForCode.
   */
  public static final ParameterName CODE =
    ParameterName.getParameterName("code");

  /**
   * Parameters set for the output oparam.
   */
  public static final String PLACE = "place";
  public static final String DISPLAYNAME = "displayName";
  public static final String OUTPUT = "output";

  ///////////////////////////////////////////////////////////////////////////
	//
	// Finds the correct place and serves output if successful
	//
	///////////////////////////////////////////////////////////////////////////

  public void service(DynamoHttpServletRequest pReq, 
    DynamoHttpServletResponse pRes) 
    throws ServletException, IOException
  {
    if (isLoggingDebug())
      logDebug("in service.");

    String code = pReq.getParameter(CODE);

    // Lookup the place list
    Object placeList = pReq.getObjectParameter(PLACELIST);

    // Find the proper place and set out some parameters
    if ((placeList == null) || (!(placeList instanceof PlaceList)) ||
         (code == null))
    {
      // A missing list, a list of the wrong type or a missing code clears place and renders
      // nothing.
      pReq.setParameter(PLACE, null);
    }
    else
    {
      PlaceList.Place place = ((PlaceList)placeList).getPlaceForCode(code);

      // An unknown code renders nothing and, unlike the branch above, leaves place as it was.
      if (place != null)
      {
        // Both parameters are set before output is serviced so the oparam can read them.
        pReq.setParameter(PLACE, place);
        pReq.setParameter(DISPLAYNAME, place.getDisplayName());
        pReq.serviceLocalParameter(OUTPUT, pReq, pRes);
      }
    }
  }
}
