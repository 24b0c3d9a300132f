// Stand-in for the platform class that the module runs in: describes a parameter of a droplet.
package atg.droplet;

/**
 * A droplet parameter: its name, description, type, whether it is optional, whether it is
 * local (an open parameter), and the parameters that an open parameter is given.
 */
public class ParamDescriptor {

  String mName;
  String mDescription;
  Class mParamType;
  boolean mOptional;
  boolean mLocal;
  ParamDescriptor[] mParamDescriptors;

  public ParamDescriptor(String pName, String pDescription, Class pParamType,
                         boolean pOptional, boolean pLocal) {
    this(pName, pDescription, pParamType, pOptional, pLocal, null);
  }

  public ParamDescriptor(String pName, String pDescription, Class pParamType,
                         boolean pOptional, boolean pLocal, ParamDescriptor[] pParamDescriptors) {
    mName = pName;
    mDescription = pDescription;
    mParamType = pParamType;
    mOptional = pOptional;
    mLocal = pLocal;
    mParamDescriptors = pParamDescriptors;
  }

  /** Returns the name of the parameter. */
  public String getName() { return mName; }

  /** Returns the description of the parameter. */
  public String getDescription() { return mDescription; }

  /** Returns the type of the parameter. */
  public Class getParamType() { return mParamType; }

  /** Returns true if the parameter may be left out. */
  public boolean isOptional() { return mOptional; }

  /** Returns true if the parameter is local to the droplet. */
  public boolean isLocal() { return mLocal; }

  /** Returns the parameters that an open parameter is given, or null. */
  public ParamDescriptor[] getParamDescriptors() { return mParamDescriptors; }
}
