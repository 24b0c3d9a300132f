/* Stand-in for the scenario editor's expression context: the event in scope, whose bean info
   comes from the event registry and passes through the registered context extensions. */
package atg.ui.process.expression;

import atg.beans.DynamicBeanInfo;
import atg.beans.DynamicBeans;
import atg.process.configuration.EventDescriptor;
import atg.process.configuration.ProcessManagerConfiguration;
import atg.ui.common.model.ProjectModel;
import atg.ui.expreditor.ExpressionContext;
import atg.ui.process.rmi.ProcessClient;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;

/**
 * The context of scenario expressions.
 */
public class ProcessExpressionContext implements ExpressionContext, Cloneable {

  private ProjectModel mProjectModel;
  private ProcessClient mProcessClient;
  private String mEventName;
  private List<ProcessExpressionContextExtension> mExtensions = new ArrayList<ProcessExpressionContextExtension>();

  /**
   * Creates the context; the extension class registered as the project model's tool
   * "processExpressionContextExtensionClass" is added.
   * @param pProjectModel the project model
   * @param pProcessClient the process client
   */
  public ProcessExpressionContext(ProjectModel pProjectModel, ProcessClient pProcessClient) {
    mProjectModel = pProjectModel;
    mProcessClient = pProcessClient;
    Object extensionClass = pProjectModel == null ? null : pProjectModel.getTool("processExpressionContextExtensionClass");
    if (extensionClass instanceof Class) {
      try {
        addExtension((ProcessExpressionContextExtension) ((Class) extensionClass).newInstance());
      }
      catch (Exception e) {
        System.err.println("Cannot create context extension " + extensionClass + ": " + e);
      }
    }
  }

  /**
   * Adds an extension and gives it this context.
   * @param pExtension the extension
   */
  public void addExtension(ProcessExpressionContextExtension pExtension) {
    mExtensions.add(pExtension);
    pExtension.setContext(this);
  }

  /**
   * Returns the project model.
   * @return the model
   */
  public ProjectModel getProjectModel() {
    return mProjectModel;
  }

  /**
   * Returns the process client.
   * @return the client
   */
  public ProcessClient getProcessClient() {
    return mProcessClient;
  }

  /**
   * Sets the event in scope.
   * @param pEventName the event's JMS type, or null
   */
  public void setEventName(String pEventName) {
    mEventName = pEventName;
  }

  /**
   * Returns the event in scope.
   * @return the JMS type, or null
   */
  public String getEventName() {
    return mEventName;
  }

  /**
   * Returns the bean info of the event in scope, through the extensions.
   * @return the bean info, or null with no event in scope
   * @throws IntrospectionException if the event class can't be inspected
   */
  public DynamicBeanInfo getEventBeanInfo() throws IntrospectionException {
    if (mEventName == null || mProcessClient == null)
      return null;
    ProcessManagerConfiguration configuration = mProcessClient.getProcessManagerConfiguration();
    if (configuration == null || configuration.getEventRegistry() == null)
      return null;
    EventDescriptor[] events = configuration.getEventRegistry().getEvents();
    for (int i = 0; events != null && i < events.length; i++) {
      if (!mEventName.equals(events[i].getJMSType()))
        continue;
      DynamicBeanInfo info;
      try {
        info = DynamicBeans.getBeanInfoFromType(Class.forName(events[i].getMessageBeanClassName()));
      }
      catch (ClassNotFoundException e) {
        throw new IntrospectionException("no event class " + events[i].getMessageBeanClassName());
      }
      for (int j = 0; j < mExtensions.size(); j++)
        info = mExtensions.get(j).modifyEventBeanInfo(info, mEventName);
      return info;
    }
    return null;
  }

  /**
   * Returns the event's bean info for "event".
   */
  public DynamicBeanInfo getBeanInfo(String pPath) throws IntrospectionException {
    return "event".equals(pPath) ? getEventBeanInfo() : null;
  }

  public ExpressionContext cloneContext() {
    try {
      return (ExpressionContext) clone();
    }
    catch (CloneNotSupportedException e) {
      return null;
    }
  }
}
