package atg.commerce.fulfillment;

/**
 * Handles the modifications that a fulfiller receives; the inventory fulfiller holds one as its
 * modificationHandler property.
 */
public interface ModificationHandler
{
}
