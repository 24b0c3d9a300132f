// Stand-in for the platform class that the module runs in: describes an attribute of a converter.
package atg.droplet;

/**
 * An attribute that a tag converter reads: name, description, and whether it is optional and
 * whether it is automatic.
 */
public class TagAttributeDescriptor {

  String mName;
  String mDescription;
  boolean mOptional;
  boolean mAutomatic;

  public TagAttributeDescriptor(String pName, String pDescription, boolean pOptional,
                                boolean pAutomatic) {
    mName = pName;
    mDescription = pDescription;
    mOptional = pOptional;
    mAutomatic = pAutomatic;
  }

  /** Returns the name of the attribute. */
  public String getName() { return mName; }

  /** Returns the description of the attribute. */
  public String getDescription() { return mDescription; }

  /** Returns true if the attribute may be left out. */
  public boolean isOptional() { return mOptional; }

  /** Returns true if the attribute is set without a value. */
  public boolean isAutomatic() { return mAutomatic; }
}
