/* Stand-in for the guided-search library's ancestor value. */
package com.endeca.infront.cartridge.model;

/**
 * A dimension value shown as an ancestor of another.
 */
public class Ancestor extends NavigationValue {
}
