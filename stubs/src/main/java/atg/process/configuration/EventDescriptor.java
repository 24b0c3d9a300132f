/*
 * Stand-in for the platform class atg.process.configuration.EventDescriptor that the module runs
 * in: one event that scenarios can react to. Only the members that the module calls.
 */
package atg.process.configuration;

/**
 * An event's JMS type and the class of its message bean.
 */
public class EventDescriptor {

  String mJMSType;

  /**
   * Sets the JMS type of the event.
   * @param pJMSType the JMS type
   */
  public void setJMSType(String pJMSType) {
    mJMSType = pJMSType;
  }

  /**
   * Returns the JMS type of the event.
   * @return the JMS type
   */
  public String getJMSType() {
    return mJMSType;
  }

  String mMessageBeanClassName;

  /**
   * Sets the class name of the event's message bean.
   * @param pMessageBeanClassName the class name
   */
  public void setMessageBeanClassName(String pMessageBeanClassName) {
    mMessageBeanClassName = pMessageBeanClassName;
  }

  /**
   * Returns the class name of the event's message bean.
   * @return the class name
   */
  public String getMessageBeanClassName() {
    return mMessageBeanClassName;
  }
}
