// Stand-in for the platform class that the module runs in: the base of container components.
package atg.nucleus;

import atg.naming.NameResolver;
import atg.nucleus.logging.ApplicationLoggingImpl;
import javax.servlet.Servlet;

/**
 * A component that the container names, configures, starts and stops. It logs under its
 * absolute name and resolves other components by name, relative names from its own folder.
 */
public class GenericService extends ApplicationLoggingImpl implements NameResolver {

  Nucleus mNucleus;
  String mAbsoluteName;
  boolean mRunning;

  /** Returns the container that holds this component. */
  public Nucleus getNucleus() {
    return mNucleus != null ? mNucleus : Nucleus.getGlobalNucleus();
  }

  /** Sets the container that holds this component. */
  public void setNucleus(Nucleus pNucleus) {
    mNucleus = pNucleus;
  }

  /** Returns the absolute path of this component, as /atg/commerce/order/OrderManager. */
  public String getAbsoluteName() {
    return mAbsoluteName;
  }

  /** Sets the absolute path of this component. */
  public void setAbsoluteName(String pAbsoluteName) {
    mAbsoluteName = pAbsoluteName;
    if (pAbsoluteName != null)
      setLoggingIdentifier(pAbsoluteName);
  }

  /** Returns the last element of the absolute name. */
  public String getName() {
    if (mAbsoluteName == null)
      return null;
    return mAbsoluteName.substring(mAbsoluteName.lastIndexOf('/') + 1);
  }

  /** Returns true once the component has started. */
  public boolean isRunning() {
    return mRunning;
  }

  /** Starts the component: the container calls this once its properties are set. */
  public void startService() throws ServiceException {
    doStartService();
    mRunning = true;
  }

  /** Stops the component. */
  public void stopService() throws ServiceException {
    mRunning = false;
    doStopService();
  }

  /** Called when the component starts; subclasses override it. */
  public void doStartService() throws ServiceException {
  }

  /** Called when the component stops; subclasses override it. */
  public void doStopService() throws ServiceException {
  }

  /** Resolves a component name, absolute or relative to this component's folder. */
  public Object resolveName(String pName) {
    Nucleus nucleus = getNucleus();
    if (nucleus == null || pName == null)
      return null;
    return nucleus.resolveName(Nucleus.absolutePath(pName, mAbsoluteName));
  }

  /**
   * Resolves a component name, absolute or relative to this component's folder; with pCreate
   * false, only a component that exists already.
   */
  public Object resolveName(String pName, boolean pCreate) {
    Nucleus nucleus = getNucleus();
    if (nucleus == null || pName == null)
      return null;
    return nucleus.resolveName(Nucleus.absolutePath(pName, mAbsoluteName),
                               atg.servlet.ServletUtil.getCurrentRequest(), pCreate);
  }

  /**
   * Creates the servlet of this component's admin page; the container calls it when the admin
   * page of the component is asked for. None here: a component with an admin page overrides it.
   */
  protected Servlet createAdminServlet() {
    return null;
  }

  /** Returns the configuration of this component: its name in the container. */
  public Configuration getServiceConfiguration() {
    return new Configuration(getAbsoluteName());
  }

  /** What the container knows of how a component was configured. */
  public static class Configuration {
    String mServiceName;

    Configuration(String pServiceName) {
      mServiceName = pServiceName;
    }

    /** Returns the absolute name of the component. */
    public String getServiceName() {
      return mServiceName;
    }

    public String toString() {
      return mServiceName;
    }
  }

  public String toString() {
    return mAbsoluteName != null ? mAbsoluteName : super.toString();
  }
}
