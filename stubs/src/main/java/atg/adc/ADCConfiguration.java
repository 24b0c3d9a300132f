/*
 * Stand-in for the platform class atg.adc.ADCConfiguration that the module runs in: the
 * configuration of automatic data collection (the visitor's browsing data that recommendations
 * use). Only the members that the module calls.
 */
package atg.adc;

import atg.nucleus.GenericService;

/**
 * Configures data collection.
 */
public class ADCConfiguration extends GenericService {
}
