package atg.commerce.fulfillment;

/**
 * Removes its target (an item, group or a whole order) from its container.
 */
public class GenericRemove extends IdTargetModification
{
  public static String CLASS_VERSION = "$Id$";
}
