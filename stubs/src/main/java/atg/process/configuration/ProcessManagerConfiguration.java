/*
 * Stand-in for the platform class atg.process.configuration.ProcessManagerConfiguration that the
 * module runs in: what the scenario manager is configured with. Only the members that the
 * module calls.
 */
package atg.process.configuration;

/**
 * The scenario manager's configuration: its event registry.
 */
public class ProcessManagerConfiguration {

  EventRegistry mEventRegistry = new EventRegistry();

  /**
   * Sets the registry of the events that scenarios can react to.
   * @param pEventRegistry the registry
   */
  public void setEventRegistry(EventRegistry pEventRegistry) {
    mEventRegistry = pEventRegistry;
  }

  /**
   * Returns the registry of the events that scenarios can react to.
   * @return the registry
   */
  public EventRegistry getEventRegistry() {
    return mEventRegistry;
  }
}
