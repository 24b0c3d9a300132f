// Stand-in for the platform class that the module runs in: describes a parameter that holds one
// element of an array parameter.
package atg.droplet;

/**
 * A parameter that holds an element of the array named by its array parameter.
 */
public class ArrayElementParamDescriptor extends ParamDescriptor {

  String mArrayParamName;

  public ArrayElementParamDescriptor(String pName, String pDescription, Class pParamType,
                                     boolean pOptional, boolean pLocal, String pArrayParamName) {
    super(pName, pDescription, pParamType, pOptional, pLocal);
    mArrayParamName = pArrayParamName;
  }

  /** Returns the name of the array parameter. */
  public String getArrayParamName() { return mArrayParamName; }
}
