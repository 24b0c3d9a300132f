/* Stand-in for the guided-search library's refinement value. */
package com.endeca.infront.cartridge.model;

/**
 * A dimension value shown as a refinement.
 */
public class Refinement extends NavigationValue {
}
