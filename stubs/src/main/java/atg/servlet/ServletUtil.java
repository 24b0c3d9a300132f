// Stand-in for the platform class that the module runs in: the request being served.
package atg.servlet;

import atg.repository.RepositoryItem;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Locale;
import javax.servlet.http.HttpSession;

/**
 * Keeps the request that the current thread serves.
 */
public class ServletUtil {

  /** The path of the current user's profile, a session component. */
  public static final String PROFILE_PATH = "/atg/userprofiling/Profile";

  static final ThreadLocal<DynamoHttpServletRequest> sCurrentRequest =
    new ThreadLocal<DynamoHttpServletRequest>();

  /** Returns the request that the current thread serves, or null. */
  public static DynamoHttpServletRequest getCurrentRequest() {
    return sCurrentRequest.get();
  }

  /** Sets the request that the current thread serves, null when it is done. */
  public static void setCurrentRequest(DynamoHttpServletRequest pRequest) {
    sCurrentRequest.set(pRequest);
  }

  /** Returns the profile of the current request's user, or null without a request. */
  public static RepositoryItem getCurrentUserProfile() {
    DynamoHttpServletRequest request = getCurrentRequest();
    return request == null ? null : (RepositoryItem) request.resolveName(PROFILE_PATH);
  }

  /** Returns the locale of the current request, else the JVM's default locale. */
  public static Locale getUserLocale() {
    return getUserLocale(getCurrentRequest());
  }

  /** Returns the locale of a request, else the JVM's default locale. */
  public static Locale getUserLocale(DynamoHttpServletRequest pRequest) {
    DynamoHttpServletRequest request = pRequest;
    if (request != null && request.getRequestLocale() != null
        && request.getRequestLocale().getLocale() != null)
      return request.getRequestLocale().getLocale();
    return Locale.getDefault();
  }

  /** Returns the id of the request's session, or null when it has none. */
  public static String getParentSessionId(DynamoHttpServletRequest pRequest) {
    HttpSession session = pRequest.getSession(false);
    return session == null ? null : session.getId();
  }

  /**
   * Returns an object of an interface whose methods do nothing and return null, false, zero or
   * an empty enumeration: the base of the request and response stand-ins.
   */
  static <T> T nothing(Class<T> pInterface) {
    return pInterface.cast(Proxy.newProxyInstance(
      ServletUtil.class.getClassLoader(), new Class[] { pInterface }, new InvocationHandler() {
        public Object invoke(Object pProxy, Method pMethod, Object[] pArgs) {
          return defaultValue(pMethod.getReturnType());
        }
      }));
  }

  static Object defaultValue(Class pType) {
    if (pType == boolean.class)
      return Boolean.FALSE;
    if (pType == int.class)
      return Integer.valueOf(0);
    if (pType == long.class)
      return Long.valueOf(0);
    if (pType == java.util.Enumeration.class)
      return Collections.emptyEnumeration();
    return null;
  }
}
