package atg.commerce.promotion;

import atg.commerce.claimable.ClaimableException;
import atg.commerce.claimable.ClaimableManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.ServletException;

/**
 * Creates a coupon for a promotion ("promotion", or its id "promoId") and renders "output" with
 * it as "coupon"; renders "error" if there is no such promotion or the coupon cannot be made.
 */
public class CouponDroplet extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  public static final String PROMOTION = "promotion";
  public static final String PROMO_ID = "promoId";
  public static final String COUPON = "coupon";
  public static final String OUTPUT = "output";
  public static final String ERROR = "error";

  ClaimableManager mClaimableManager;

  /** @param pClaimableManager the manager that creates coupons */
  public void setClaimableManager(ClaimableManager pClaimableManager) {
    mClaimableManager = pClaimableManager;
  }

  /** @return the manager that creates coupons */
  public ClaimableManager getClaimableManager() {
    return mClaimableManager;
  }

  PromotionTools mPromotionTools;

  /** @param pPromotionTools the tools that look promotions up */
  public void setPromotionTools(PromotionTools pPromotionTools) {
    mPromotionTools = pPromotionTools;
  }

  /** @return the tools that look promotions up */
  public PromotionTools getPromotionTools() {
    return mPromotionTools;
  }

  /**
   * Creates the coupon.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    try {
      RepositoryItem promotion = (RepositoryItem)pRequest.getObjectParameter(PROMOTION);
      if (promotion == null)
        promotion = getPromotionTools().lookupPromotion(pRequest.getParameter(PROMO_ID));
      if (promotion == null) {
        pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
        return;
      }
      Set<RepositoryItem> promotions = new HashSet<RepositoryItem>();
      promotions.add(promotion);
      RepositoryItem coupon = getClaimableManager().createCoupon(promotions, null, null);
      pRequest.setParameter(COUPON, coupon);
      pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
    }
    catch (RepositoryException exc) {
      if (isLoggingError())
        logError(exc);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
    }
    catch (ClaimableException exc) {
      if (isLoggingError())
        logError(exc);
      pRequest.serviceLocalParameter(ERROR, pRequest, pResponse);
    }
  }
}
