/* Stand-in for the console application: its project model and the resource bundles that modules
   register. */
package atg.ui.common;

import atg.ui.common.model.ProjectModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The running console.
 */
public class DevApp {

  private static DevApp sGlobalApp;
  private static List<DevResourceBundle> sBundles = new ArrayList<DevResourceBundle>();

  private ProjectModel mProjectModel;

  /**
   * Creates the console on a project model and makes it the global one.
   * @param pProjectModel the model
   */
  public DevApp(ProjectModel pProjectModel) {
    mProjectModel = pProjectModel;
    sGlobalApp = this;
  }

  /**
   * Returns the running console.
   * @return the console, or null before one is created
   */
  public static DevApp getGlobalApp() {
    return sGlobalApp;
  }

  /**
   * Returns the project model.
   * @return the model
   */
  public ProjectModel getProjectModel() {
    return mProjectModel;
  }

  /**
   * Registers a module's bundle.
   * @param pName the bundle name
   * @param pBundle the bundle
   * @param pClass the module class that registers it
   */
  public static void addResourceBundle(String pName, DevResourceBundle pBundle, Class pClass) {
    sBundles.add(pBundle);
  }

  /**
   * Returns a string from the registered bundles.
   * @param pKey the key
   * @return the string, or the key if no bundle has it
   */
  public static String getResourceString(String pKey) {
    for (int i = sBundles.size() - 1; i >= 0; i--) {
      if (sBundles.get(i).containsKey(pKey))
        return sBundles.get(i).getString(pKey);
    }
    return pKey;
  }

  /**
   * Returns a color from the registered bundles, written as a hexadecimal RGB value.
   * @param pKey the key
   * @return the color, black if missing or unreadable
   */
  public static Color getResourceColor(String pKey) {
    try {
      return Color.decode(getResourceString(pKey));
    }
    catch (NumberFormatException e) {
      return Color.black;
    }
  }
}
