// Stand-in for the platform class that the module runs in: resolves the DTDs that XML files name.
package atg.xml;

import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves a DTD to the file of its name in the config path or class path; a DTD found nowhere
 * resolves to an empty one, so that parsing never reaches the network.
 */
public class XMLFileEntityResolver implements EntityResolver {

  public InputSource resolveEntity(String pPublicId, String pSystemId) {
    if (pSystemId != null) {
      String name = pSystemId.substring(pSystemId.lastIndexOf('/') + 1);
      String path = pSystemId.startsWith("/") ? pSystemId : "/" + name;
      try {
        InputSource source = new InputSource(new XMLFile(path).getAsStream());
        source.setSystemId(pSystemId);
        return source;
      }
      catch (XMLFileException exc) {
        // resolved to an empty DTD below
      }
    }
    return new InputSource(new StringReader(""));
  }
}
