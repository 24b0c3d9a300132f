package atg.commerce.pricing.priceLists;

import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryItem;
import atg.service.dynamo.LangLicense;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;

//--------------------------------------------------------------------------------
 /**
  * This droplet will retrieve the details of the given complex price.
 * It accepts either a RepositoryItem or a String as its input parameter.
 * <p>
 * If the required complexPrice parameter is omitted a PriceListException will be set in the error parameter describing the fact.
  * <p>
  * If no complex price with the given complex price id was found, the output is rendered without the detail parameters.
  * <p>
  * <dt><b>Input parameters:</b>
  *
  * <dd><dl>
  * <dt>complexPrice    
  * <dd>The complexPrice to get the details from.  May be either a <code>RepositoryItem</code> or a <code>String</code>.
  * </dl></dd>
  *
  * <dt><b>Output parameters:</b>
  *
  * <dd><dl>
  * <dt>levelMinimums       
  * <dd>The minimum quantities for each level in the complex price
  * <dt>levelMaximums                                  
  * <dd>The maximum quantities for each level in the complex price
  * <dt>prices
  * <dd>The prices for each level in the complex price
  * <dt>numLevels
  * <dd>The number of levels in the complex price
  * <dt>error
  * <dd>Any exception that may have occurred looking up the complex price will be set in this parameter
  * <dt>output
  * <dd>Normal output parameter
  * </dl></dd>
  *
 --=========================================================================**/

public class ComplexPriceDroplet extends DynamoServlet
{

  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/priceLists/ComplexPriceDroplet.java#2 $$Change: 890057 $";

  //------------------------------------------------------------------------------
  // Constants

  // Input parameter names
  static final ParameterName COMPLEX_PRICE = ParameterName.getParameterName("complexPrice");

  // Output parameter names
  static final ParameterName OUTPUT = ParameterName.getParameterName("output");
  static final String LEVELMINIMUMS = "levelMinimums";
  static final String LEVELMAXIMUMS = "levelMaximums";
  static final String PRICES = "prices";
  static final String NUM_LEVELS = "numLevels";
  static final String ERROR = "error";

  //------------------------------------------------------------------------------

  static final String MY_RESOURCE_NAME="atg.commerce.pricing.priceLists.Resources";
  private static ResourceBundle sResourceBundle = ResourceBundle.getBundle(MY_RESOURCE_NAME,
																		LangLicense.getLicensedDefault());

  //------------------------------------------------------------------------------
  // Properties

  //-----------------------------------
  /** Property: priceListManager */
  private PriceListManager mPriceListManager;

  public void setPriceListManager(PriceListManager pPriceListManager) {
  mPriceListManager = pPriceListManager;
  }

  public PriceListManager getPriceListManager() { return mPriceListManager; }

  //-----------------------------------
  /** Property: quantityPropertyName
   * This is the name of the quantity (or minimum quantity) Property in the Price List level.
   */
  private String mQuantityPropertyName = "quantity";

  public void setQuantityPropertyName(String pQuantityPropertyName) {
  mQuantityPropertyName = pQuantityPropertyName;
  }

  public String getQuantityPropertyName() { return mQuantityPropertyName; }

  //-----------------------------------
  /** Property: levelsPropertyName
   * This is the name of the levels Property in the Prices repository.
   */
  private String mLevelsPropertyName = "levels";

  public void setLevelsPropertyName(String pLevelsPropertyName) {
  mLevelsPropertyName = pLevelsPropertyName;
  }

  public String getLevelsPropertyName() { return mLevelsPropertyName; }

  //-----------------------------------
  /** Property: levelsPricePropertyName
   * This is the name of the prices Property in the Prices repository.
   */
  private String mLevelsPricePropertyName = "price";

  public void setLevelsPricePropertyName(String pLevelsPricePropertyName) {
  mLevelsPricePropertyName = pLevelsPricePropertyName;
  }

  public String getLevelsPricePropertyName() { return mLevelsPricePropertyName; }

  //-----------------------------------
  /** Property: defaultLocale
   * This parameter is used to set a default locale to use when creating localized
   * Exception messages.
   */
  private Locale mDefaultLocale = null;

  public void setDefaultLocale(Locale pDefaultLocale) {
  mDefaultLocale = pDefaultLocale;
  }

  public Locale getDefaultLocale() {
    if (mDefaultLocale != null) {
      return mDefaultLocale;
    }
    else {
      return Locale.getDefault();
    }
  }

  //------------------------------------------------------------------------------
  // Servlet methods


  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
  	throws ServletException, IOException
  {
	// Without a priceListManager the droplet renders nothing: no output and no error.
	if (getPriceListManager() != null) {

	  Exception error = null;

	  Object complexPrice = pRequest.getObjectParameter(COMPLEX_PRICE);

	  // Complex price must be specified.
	  if (isLoggingDebug ()) {
		logDebug("Looking up complex price.");
		}
	  if (complexPrice != null) {
          try {
            // Complex price can be a RepositoryItem or a Complex Price ID (String)
			RepositoryItem complexPriceItem = null;
			if (complexPrice instanceof RepositoryItem) {
			  complexPriceItem = (RepositoryItem)complexPrice;
              }
			else if (complexPrice instanceof String) {
			  // An input that is neither a RepositoryItem nor a String leaves the item null, so
			  // output renders with no detail parameters.
			  complexPriceItem = getPriceListManager().getComplexPrice((String)complexPrice);
              }
			

            if (complexPriceItem != null) {
              // Maximums gets one slot fewer than the number of levels.
              List levels = (List)complexPriceItem.getPropertyValue(getLevelsPropertyName());
            
			  Object[] minimums = new Object[levels.size()];
    	      // The last level has no upper bound. For example, minimums 1, 10, 50 give maximums
    	      // 9, 49.
    	      Object[] maximums = new Object[Math.max(levels.size() - 1, 0)];
			  Object[] prices = new Object[levels.size()];
			  int levelNum=0;

		      for (levelNum=0; levelNum < levels.size(); levelNum++) {
			    RepositoryItem level = (RepositoryItem)levels.get(levelNum);
			    // The first level's minimum closes no earlier level, so it adds no maximum.
			    if (levelNum == 0) {
               	  minimums[levelNum] = level.getPropertyValue(getQuantityPropertyName());
			    }
			    else {
               	  minimums[levelNum] = level.getPropertyValue(getQuantityPropertyName());
			      // The previous level's maximum is this level's minimum minus one, in the same
			      // numeric type.
			      Object lastMax = minimums[levelNum];
                  // Handle Integer, Long, Double and Float max quantities
                  if (lastMax instanceof Integer) {
                    lastMax = Integer.valueOf(((Integer)lastMax).intValue() - 1);
                  }
                  else if (lastMax instanceof Long) {
                    lastMax = Long.valueOf(((Long)lastMax).longValue() - 1);
                  }
                  else if (lastMax instanceof Double) {
                    // For example, a Double minimum of 10.0 gives a previous maximum of 9.0.
                    lastMax = Double.valueOf(((Double)lastMax).doubleValue() - 1.0);
                  }
                  else if (lastMax instanceof Float) {
                    lastMax = Float.valueOf(((Float)lastMax).floatValue() - 1.0f);
                  }
                  // For all other types just send down Object
                  maximums[levelNum - 1] = lastMax;
			    }
			    prices[levelNum] = level.getPropertyValue(getLevelsPricePropertyName());
			  }
			  // These are set before output is serviced so the rendered parameter can read them.
			  // When the lookup finds nothing, none of them are set.
			  pRequest.setParameter(LEVELMINIMUMS,minimums);
			  pRequest.setParameter(LEVELMAXIMUMS,maximums);
			  pRequest.setParameter(PRICES,prices);
			  // numLevels equals the number of levels, because prices has one entry per level.
			  pRequest.setParameter(NUM_LEVELS, Integer.valueOf(prices.length));  
            }  // else no complex price exists with that ID
          }
          catch (PriceListException exc) {
            // Only PriceListException is routed to the error parameter. Other exceptions propagate
            // out of service.
            error = exc;
          }
	  }
	  else {
	    // Complex price not passed in.
		Locale locale = getDefaultLocale();
		// The bundle is looked up per request with defaultLocale, not with the static bundle built
		// from the licensed default locale.
		ResourceBundle bundle = ResourceBundle.getBundle(MY_RESOURCE_NAME, locale);
		String msg = bundle.getString("complexPriceIsNecessary");
		error = new PriceListException(msg);
	  }

	  // Check for errors and log them appropriately.
	  if ((error != null) && isLoggingError()) {
		logError(error);
	  }

	  // Exactly one of error or output is rendered.
	  if (error != null) {
		pRequest.setParameter(ERROR,error);
		pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
	  }
	  else {
		pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
	  }
	}
  }
}
