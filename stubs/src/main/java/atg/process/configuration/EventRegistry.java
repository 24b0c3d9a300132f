/*
 * Stand-in for the platform's event registry that the module runs in: the events that
 * scenarios can react to.
 */
package atg.process.configuration;

/**
 * The registered events.
 */
public class EventRegistry {

  EventDescriptor[] mEvents = new EventDescriptor[0];

  /**
   * Sets the registered events.
   * @param pEvents the events
   */
  public void setEvents(EventDescriptor[] pEvents) {
    mEvents = pEvents;
  }

  /**
   * Returns the registered events.
   * @return the events
   */
  public EventDescriptor[] getEvents() {
    return mEvents;
  }
}
