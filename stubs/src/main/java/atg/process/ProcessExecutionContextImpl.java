/*
 * Stand-in for the platform's process execution context that the module runs in: a bean that
 * the start or a test fills in and hands to ActionImpl.execute and ExpressionFilter.evaluate.
 */
package atg.process;

import atg.multisite.Site;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

/**
 * A ProcessExecutionContext with settable parts.
 */
public class ProcessExecutionContextImpl implements ProcessExecutionContext {

  Object mMessage;

  /**
   * Sets the event message bean.
   * @param pMessage the message
   */
  public void setMessage(Object pMessage) {
    mMessage = pMessage;
  }

  /** {@inheritDoc} */
  public Object getMessage() {
    return mMessage;
  }

  RepositoryItem mSubject;

  /**
   * Sets the profile.
   * @param pSubject the profile item
   */
  public void setSubject(RepositoryItem pSubject) {
    mSubject = pSubject;
  }

  /** {@inheritDoc} */
  public RepositoryItem getSubject() {
    return mSubject;
  }

  DynamoHttpServletRequest mRequest;

  /**
   * Sets the request.
   * @param pRequest the request
   */
  public void setRequest(DynamoHttpServletRequest pRequest) {
    mRequest = pRequest;
  }

  /** {@inheritDoc} */
  public DynamoHttpServletRequest getRequest() {
    return mRequest;
  }

  DynamoHttpServletResponse mResponse;

  /**
   * Sets the response.
   * @param pResponse the response
   */
  public void setResponse(DynamoHttpServletResponse pResponse) {
    mResponse = pResponse;
  }

  /** {@inheritDoc} */
  public DynamoHttpServletResponse getResponse() {
    return mResponse;
  }

  Site mSite;

  /**
   * Sets the site.
   * @param pSite the site
   */
  public void setSite(Site pSite) {
    mSite = pSite;
  }

  /** {@inheritDoc} */
  public Site getSite() {
    return mSite;
  }

  /**
   * Resolves a component through the request when there is one, else through the container.
   * @param pName the component path
   * @return the component, or null
   */
  public Object resolveName(String pName) {
    if (mRequest != null) {
      return mRequest.resolveName(pName);
    }
    return Nucleus.getGlobalNucleus() == null ? null : Nucleus.getGlobalNucleus().resolveName(pName);
  }
}
