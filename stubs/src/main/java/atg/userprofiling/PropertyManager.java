/*
 * Stand-in for the platform class atg.userprofiling.PropertyManager that the module runs in:
 * the names of profile properties. Only the members that the module calls.
 */
package atg.userprofiling;

import atg.nucleus.GenericService;

/**
 * Holds the names of the profile repository's properties.
 */
public class PropertyManager extends GenericService {
}
