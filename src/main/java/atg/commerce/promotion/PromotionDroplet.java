package atg.commerce.promotion;

import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;
import atg.repository.RepositoryItem;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Grants a promotion ("promotion") to a profile ("profile", else the shopper's), and has the
 * shopper's pricing models loaded again; renders "error" with the failure if it cannot.
 */
public class PromotionDroplet extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  public static final String PROMOTION = "promotion";
  public static final String PROFILE = "profile";
  public static final String ERROR = "error";

  PromotionTools mPromotionTools;

  /** @param pPromotionTools the tools that grant promotions */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  /** @return the tools that grant promotions */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  String mProfilePath = "/atg/userprofiling/Profile";

  /** @param pPath the session path of the shopper's profile */
  public void setProfilePath(String pPath) {
    mProfilePath = pPath;
  }

  /** @return the session path of the shopper's profile */
  public String getProfilePath() {
    return mProfilePath;
  }

  /**
   * Grants the promotion.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    RepositoryItem promotion = (RepositoryItem)pRequest.getObjectParameter(PROMOTION);
    Object profile = pRequest.getObjectParameter(PROFILE);
    if (profile == null)
      profile = pRequest.resolveName(getProfilePath());
    if (promotion == null || !(profile instanceof MutableRepositoryItem)) {
      pRequest.setParameter(ERROR, "No promotion or profile");
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
      return;
    }
    try {
      getPromotionTools().addPromotion((MutableRepositoryItem)profile, promotion);
      getPromotionTools().initializePricingModels(pRequest, pResponse);
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
      pRequest.setParameter(ERROR, exc);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
    }
  }
}
