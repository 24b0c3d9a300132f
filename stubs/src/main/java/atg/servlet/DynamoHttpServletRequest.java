// Stand-in for the platform class that the module runs in: the request that a page, droplet or
// form handler serves. It holds the parameters, renders open parameters by printing them with the
// parameters set for them, resolves components (request and session ones in itself and its
// session) and carries the locale.
package atg.servlet;

import atg.nucleus.Nucleus;
import atg.nucleus.naming.ComponentName;
import atg.nucleus.naming.ParameterName;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * A request: the parameters it was given, those that a droplet sets for its open parameters,
 * attributes, request components, the session and the locale.
 */
public class DynamoHttpServletRequest extends HttpServletRequestWrapper {

  static int sSessionCount;

  final Map<String, Object> mQueryParameters = new LinkedHashMap<String, Object>();
  final Map<String, Object> mSetParameters = new LinkedHashMap<String, Object>();
  final Map<String, Object> mAttributes = new LinkedHashMap<String, Object>();
  HttpSession mSession;
  RequestLocale mRequestLocale = new RequestLocale(Locale.getDefault());
  String mRequestURI;
  PrintStream mOut = System.out;
  int mRenderedCount;

  public DynamoHttpServletRequest() {
    super(ServletUtil.nothing(HttpServletRequest.class));
  }

  //-------------------------------------
  // Parameters

  /** Sets a parameter that the request was given, as a query or page parameter. */
  public void setQueryParameter(String pName, Object pValue) {
    mQueryParameters.put(pName, pValue);
  }

  /** Returns a parameter that the request was given, as text. */
  public String getQueryParameter(String pName) {
    Object value = mQueryParameters.get(pName);
    return value == null ? null : value.toString();
  }

  /** Returns a parameter, set or given, as text. */
  public String getParameter(String pName) {
    Object value = getObjectParameter(pName);
    return value == null ? null : value.toString();
  }

  /** Returns a parameter, set or given, as text. */
  public String getParameter(ParameterName pName) {
    return getParameter(pName.getName());
  }

  /** Returns a parameter, set or given. */
  public Object getObjectParameter(String pName) {
    if (mSetParameters.containsKey(pName))
      return mSetParameters.get(pName);
    return mQueryParameters.get(pName);
  }

  /** Returns a parameter, set or given. */
  public Object getObjectParameter(ParameterName pName) {
    return getObjectParameter(pName.getName());
  }

  /** Returns a parameter of the droplet being served: those set and those given to it. */
  public Object getLocalParameter(String pName) {
    return getObjectParameter(pName);
  }

  /** Returns a parameter of the droplet being served. */
  public Object getLocalParameter(ParameterName pName) {
    return getObjectParameter(pName.getName());
  }

  /** Sets a parameter for the open parameters rendered next. */
  public void setParameter(String pName, Object pValue) {
    mSetParameters.put(pName, pValue);
  }

  /** Sets a parameter for the open parameters rendered next. */
  public void setParameter(ParameterName pName, Object pValue) {
    setParameter(pName.getName(), pValue);
  }

  /** Returns the names of the parameters given to the request. */
  public Enumeration<String> getParameterNames() {
    return Collections.enumeration(mQueryParameters.keySet());
  }

  /**
   * Renders an open parameter: prints its name and the parameters set so far. Every open
   * parameter counts as defined by the page, so this returns true.
   */
  public boolean serviceParameter(String pName, ServletRequest pRequest, ServletResponse pResponse) {
    mRenderedCount++;
    mOut.println(pName + ":");
    for (Map.Entry<String, Object> entry : mSetParameters.entrySet())
      mOut.println("  " + entry.getKey() + " = " + atg.nucleus.RequestRunner.format(entry.getValue()));
    return true;
  }

  /** Renders an open parameter of the droplet being served. */
  public boolean serviceLocalParameter(String pName, ServletRequest pRequest,
                                       ServletResponse pResponse) {
    return serviceParameter(pName, pRequest, pResponse);
  }

  /** Renders an open parameter of the droplet being served. */
  public boolean serviceLocalParameter(ParameterName pName, ServletRequest pRequest,
                                       ServletResponse pResponse) {
    return serviceParameter(pName.getName(), pRequest, pResponse);
  }

  /** Renders an open parameter. */
  public boolean serviceParameter(ParameterName pName, ServletRequest pRequest,
                                  ServletResponse pResponse) {
    return serviceParameter(pName.getName(), pRequest, pResponse);
  }

  /** Sets where rendered open parameters are printed. */
  public void setOutput(PrintStream pOut) {
    mOut = pOut;
  }

  /** Returns how many open parameters were rendered. */
  public int getRenderedCount() {
    return mRenderedCount;
  }

  //-------------------------------------
  // Components

  /** Resolves a component: global ones, and request and session ones of this request. */
  public Object resolveName(String pName) {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    return nucleus == null ? null : nucleus.resolveName(pName, this);
  }

  /** Resolves a component. */
  public Object resolveName(ComponentName pName) {
    return resolveName(pName.getName());
  }

  /** Resolves a component; with pCreate false, only one that exists already. */
  public Object resolveName(String pName, boolean pCreate) {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    return nucleus == null ? null : nucleus.resolveName(pName, this, pCreate);
  }

  /** Resolves a component; with pCreate false, only one that exists already. */
  public Object resolveName(ComponentName pName, boolean pCreate) {
    return resolveName(pName.getName(), pCreate);
  }

  //-------------------------------------
  // Attributes, session, locale

  public Object getAttribute(String pName) {
    return mAttributes.get(pName);
  }

  public void setAttribute(String pName, Object pValue) {
    mAttributes.put(pName, pValue);
  }

  public void removeAttribute(String pName) {
    mAttributes.remove(pName);
  }

  public Enumeration<String> getAttributeNames() {
    return Collections.enumeration(mAttributes.keySet());
  }

  /** Uses a session that lasts longer than this request. */
  public void setSession(HttpSession pSession) {
    mSession = pSession;
  }

  public HttpSession getSession() {
    return getSession(true);
  }

  public HttpSession getSession(boolean pCreate) {
    if (mSession == null && pCreate)
      mSession = createSession();
    return mSession;
  }

  /** Makes a session that holds its attributes in memory. */
  public static HttpSession createSession() {
    final String id = "session" + (++sSessionCount);
    final long created = System.currentTimeMillis();
    final Map<String, Object> attributes = Collections.synchronizedMap(
      new LinkedHashMap<String, Object>());
    return (HttpSession) Proxy.newProxyInstance(
      DynamoHttpServletRequest.class.getClassLoader(), new Class[] { HttpSession.class },
      new InvocationHandler() {
        public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) {
          String name = pMethod.getName();
          if (name.equals("getId"))
            return id;
          if (name.equals("getAttribute") || name.equals("getValue"))
            return attributes.get(pArgs[0]);
          if (name.equals("setAttribute") || name.equals("putValue"))
            return attributes.put((String) pArgs[0], pArgs[1]);
          if (name.equals("removeAttribute") || name.equals("removeValue"))
            return attributes.remove(pArgs[0]);
          if (name.equals("getAttributeNames"))
            return Collections.enumeration(attributes.keySet());
          if (name.equals("getValueNames"))
            return attributes.keySet().toArray(new String[0]);
          if (name.equals("getCreationTime") || name.equals("getLastAccessedTime"))
            return Long.valueOf(created);
          if (name.equals("invalidate")) {
            attributes.clear();
            return null;
          }
          if (name.equals("toString"))
            return id;
          if (name.equals("hashCode"))
            return Integer.valueOf(System.identityHashCode(pProxy));
          if (name.equals("equals"))
            return Boolean.valueOf(pProxy == pArgs[0]);
          return ServletUtil.defaultValue(pMethod.getReturnType());
        }
      });
  }

  /** Returns the locale of the request. */
  public RequestLocale getRequestLocale() {
    return mRequestLocale;
  }

  /** Sets the locale of the request. */
  public void setRequestLocale(RequestLocale pRequestLocale) {
    mRequestLocale = pRequestLocale;
  }

  public Locale getLocale() {
    return mRequestLocale != null && mRequestLocale.getLocale() != null
      ? mRequestLocale.getLocale() : Locale.getDefault();
  }

  public String getRequestURI() {
    return mRequestURI;
  }

  /** Sets the URI of the page that the request serves. */
  public void setRequestURI(String pRequestURI) {
    mRequestURI = pRequestURI;
  }
}
