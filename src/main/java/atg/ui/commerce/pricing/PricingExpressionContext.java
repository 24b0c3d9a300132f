package atg.ui.commerce.pricing;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.expreditor.targeting.TargetingExpressionContext;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryNode;

import java.beans.IntrospectionException;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the root of an expression path to bean info supplied by the commerce and repository
 * clients.
 */
public class PricingExpressionContext extends TargetingExpressionContext {

  /**
   * Class version string.
   */
  public static String CLASS_VERSION = 
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/PricingExpressionContext.java#2 $$Change: 890057 $";

  /**
   * The Commerce Client.
   */
  CommerceClient mCommerceClient;

  RepositoryClient mRepositoryClient;

  ProjectModel mProjectModel;

  /**
   * The discount structures of the rule's offer, which the grammar does not show: kept from
   * reading the rule to writing it back.
   */
  List mDiscountStructures;

  public List getDiscountStructures() {
    return mDiscountStructures;
  }

  public void setDiscountStructures(List pDiscountStructures) {
    mDiscountStructures = pDiscountStructures;
  }

  /**
   * The default constructor.
   */
  public PricingExpressionContext() {
  }

  /**
   * @param pModel a <code>ProjectModel</code> supplying the commerce
   * and repository clients
   */
  public PricingExpressionContext(ProjectModel pModel) {
    // pModel must be non-null and supply "commerceClient" and "repositoryClient" tools of these
    // types, or the casts throw.
    mProjectModel = pModel;
    mCommerceClient =
      (CommerceClient)pModel.getTool("commerceClient");
    mRepositoryClient =
      (RepositoryClient)pModel.getTool("repositoryClient");
    // The result is discarded. A null commerce client fails here, at construction, rather than
    // later.
    mCommerceClient.getCatalogTypeInfo();
  }

  /**
   * @param pPath a <code>String</code> of the given path of
   * the object for which a bean info is needed
   * @return a <code>DynamicBeanInfo</code> for the given Bean
   */
  public DynamicBeanInfo getBeanInfo(String pPath) throws
    IllegalArgumentException,
    atg.security.SecurityException,
    IntrospectionException {
    // Only the whole path matches, case-sensitively, so "item.price" gives null. A null pPath
    // throws. After the default constructor the clients are null, so only "locale" works.
    if (pPath.equals("item")) {
      return mCommerceClient.getCommerceItemBeanInfo();
    } else if (pPath.equals("order")) {
      return mCommerceClient.getOrderBeanInfo();
    } else if (pPath.equals("shippingGroup")) {
      return mCommerceClient.getShippingGroupBeanInfo();
    } else if (pPath.equals("sku")) {
      return mCommerceClient.getMergedSKUBeanInfo();
    } else if (pPath.equals("product")) {
      return mCommerceClient.getMergedProductBeanInfo();
    } else if (pPath.equals("profile")) {
      return mRepositoryClient.getProfileItemDescriptor();
    } else if (pPath.equals("locale")) {
      return DynamicBeans.getBeanInfoFromType(Locale.class);
    } else {
      return null;
    }
  }

  /**
   * @param pPath a <code>String</code> giving the path of the
   * object for which a desciption is needed
   * @return a <code>String</code>
   */
  public String getBeanDescription(String pPath) {
    return pPath;
  }

  /**
   * @return an <code>ExpressionContext</code> clone
   */
  public ExpressionContext cloneContext() {
    try {
      // Gives null instead of throwing when cloning is unsupported, so callers must check for
      // null.
      return (ExpressionContext)this.clone();
    } catch (CloneNotSupportedException exc) {
      return null;
    }
  }

  /**
   * This context does not use a content item.
   * @return a <code>DynamicBeanInfo</code> for the content item bean type
   */
  public DynamicBeanInfo getContentItemBeanInfo() throws IntrospectionException {
    return null;
  }

  public ProjectModel getProjectModel() {
    return mProjectModel;
  }

  protected RepositoryNode getRepositoryNode() {
    return null;
  }

}
