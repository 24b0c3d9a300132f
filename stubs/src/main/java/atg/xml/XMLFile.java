// Stand-in for the platform class that the module runs in: an XML file named by its path in the
// container's config path.
package atg.xml;

import atg.nucleus.Nucleus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An XML file named by an absolute path ("/atg/.../file.xml"). It is read from the last directory
 * of the config path that holds it, else from the class path.
 */
public class XMLFile {

  String mPath;

  public XMLFile(String pPath) {
    mPath = pPath;
  }

  /**
   * Opens the file.
   */
  public InputStream getAsStream() throws XMLFileException {
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    File[] configPath = nucleus == null ? null : nucleus.getConfigPath();
    for (int i = configPath == null ? -1 : configPath.length - 1; i >= 0; i--) {
      File file = new File(configPath[i], mPath);
      if (file.isFile()) {
        try {
          return new FileInputStream(file);
        }
        catch (IOException exc) {
          throw new XMLFileException(mPath + ": " + exc);
        }
      }
    }
    InputStream in = XMLFile.class.getResourceAsStream(mPath);
    if (in == null)
      throw new XMLFileException("XML file not found: " + mPath);
    return in;
  }

  public String toString() {
    return mPath;
  }
}
