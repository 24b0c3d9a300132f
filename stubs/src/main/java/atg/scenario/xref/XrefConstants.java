/*
 * Stand-in for the platform type atg.scenario.xref.XrefConstants that the module runs in: the
 * constants of scenario cross-references. The module uses none of its members.
 */
package atg.scenario.xref;

/**
 * Constants of scenario cross-references.
 */
public interface XrefConstants {
}
