package atg.commerce.search.refinement.admin;

/**
 * A commerce refinement configuration of a catalog or category in a custom catalog, which also
 * says whether it inherits the refinements of its catalog.
 */
public class CustomRefinementConfiguration extends CommerceRefinementConfiguration
{
  public static String CLASS_VERSION = "$Id$";

  private boolean mCanInheritFromCatalog = true;

  /** Whether this configuration inherits the refinements of its catalog */
  public boolean canInheritFromCatalog() { return mCanInheritFromCatalog; }

  /** Sets whether this configuration inherits the refinements of its catalog */
  public void setCanInheritFromCatalog(boolean pCanInheritFromCatalog) { mCanInheritFromCatalog = pCanInheritFromCatalog; }
}
