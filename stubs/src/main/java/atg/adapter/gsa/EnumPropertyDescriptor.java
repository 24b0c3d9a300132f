/*
 * Stand-in for the platform's EnumPropertyDescriptor, as the module uses it.
 */
package atg.adapter.gsa;

public class EnumPropertyDescriptor extends GSAPropertyDescriptor {
}
