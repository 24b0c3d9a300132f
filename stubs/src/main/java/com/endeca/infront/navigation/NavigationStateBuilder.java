/* Stand-in for the guided-search library's interface of navigation state builders. */
package com.endeca.infront.navigation;

/**
 * Builds navigation states from requests.
 */
public interface NavigationStateBuilder {
}
