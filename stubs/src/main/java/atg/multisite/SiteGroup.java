/*
 * Stand-in for the platform type atg.multisite.SiteGroup that the module runs in: a group of
 * sites that share some types of data, read from its site group item. Only the members that
 * the module calls.
 */
package atg.multisite;

import atg.repository.RepositoryItem;

/**
 * A site group: its item's properties, by name.
 */
public interface SiteGroup extends RepositoryItem {
}
