package atg.commerce.profile;

import atg.droplet.GenericFormHandler;

/**
 * The profile form handler of the commerce module, which manages a profile's cost centers. Only
 * its BeanInfo refers to it in this module; the pages that use it are not part of it.
 */
public class CommerceProfileFormHandler extends GenericFormHandler {
}
