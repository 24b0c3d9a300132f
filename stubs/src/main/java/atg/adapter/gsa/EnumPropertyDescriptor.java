/*
 * Stand-in for the platform's enumerated property descriptor: a property
 * whose values are named options, each with a code and a display text.
 */
package atg.adapter.gsa;

import java.util.ArrayList;
import java.util.List;

public class EnumPropertyDescriptor extends GSAPropertyDescriptor {

  String mResourceBundleName;
  List<Object[]> mEnumeratedOptions = new ArrayList<Object[]>();

  public EnumPropertyDescriptor() {
    super();
  }

  /** Returns the bundle of the display texts. */
  public String getResourceBundleName() {
    return mResourceBundleName;
  }

  /** Sets the bundle of the display texts. */
  public void setResourceBundleName(String pResourceBundleName) {
    mResourceBundleName = pResourceBundleName;
  }

  /** Adds an option: its value, code and display text (a key of the bundle, or null). */
  public void addEnumeratedOption(String pValue, int pCode, String pDisplayResource) {
    mEnumeratedOptions.add(new Object[] { pValue, Integer.valueOf(pCode), pDisplayResource });
    getOptions().add(pValue);
  }

  /** Returns the option values in the order added. */
  public String[] getEnumeratedValues() {
    String[] values = new String[mEnumeratedOptions.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = (String) mEnumeratedOptions.get(i)[0];
    }
    return values;
  }

  /** Returns the code of an option value, or null. */
  public Integer getEnumeratedCode(String pValue) {
    for (Object[] option : mEnumeratedOptions) {
      if (option[0].equals(pValue)) {
        return (Integer) option[1];
      }
    }
    return null;
  }
}
