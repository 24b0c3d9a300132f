// Stand-in for the platform class that the module runs in: an XML file that cannot be found or
// read.
package atg.xml;

/**
 * An XML file error.
 */
public class XMLFileException extends Exception {

  public XMLFileException(String pMessage) {
    super(pMessage);
  }
}
