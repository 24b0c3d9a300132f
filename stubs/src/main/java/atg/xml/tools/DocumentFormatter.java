// Stand-in for the platform class that the module runs in: writes a DOM document as XML.
package atg.xml.tools;

import java.io.OutputStream;
import java.io.PrintWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes documents as XML through the JDK transformer.
 */
public class DocumentFormatter {

  /**
   * Writes the document to the writer, in the encoding (UTF-8 when null), with or without the XML
   * declaration, indented by pIndentAmount spaces when pIndent is true.
   */
  public void formatToXML(Document pDocument, PrintWriter pWriter, String pEncoding,
                          boolean pOmitDeclaration, boolean pIndent, int pIndentAmount)
    throws Exception
  {
    write(pDocument, new StreamResult(pWriter), pEncoding, pOmitDeclaration, pIndent,
          pIndentAmount, null, null);
    pWriter.flush();
  }

  /**
   * Writes the document to the stream, as above, with a DOCTYPE when a system id is given.
   */
  public void formatToXML(Document pDocument, OutputStream pStream, String pEncoding,
                          boolean pOmitDeclaration, boolean pIndent, int pIndentAmount,
                          String pDocTypePublicId, String pDocTypeSystemId)
    throws Exception
  {
    write(pDocument, new StreamResult(pStream), pEncoding, pOmitDeclaration, pIndent,
          pIndentAmount, pDocTypePublicId, pDocTypeSystemId);
    pStream.flush();
  }

  void write(Document pDocument, Result pResult, String pEncoding, boolean pOmitDeclaration,
             boolean pIndent, int pIndentAmount, String pPublicId, String pSystemId)
    throws Exception
  {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.ENCODING, pEncoding == null ? "UTF-8" : pEncoding);
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, pOmitDeclaration ? "yes" : "no");
    transformer.setOutputProperty(OutputKeys.INDENT, pIndent ? "yes" : "no");
    if (pIndent)
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                                    String.valueOf(pIndentAmount));
    if (pSystemId != null) {
      transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, pSystemId);
      if (pPublicId != null)
        transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, pPublicId);
    }
    transformer.transform(new DOMSource(pDocument), pResult);
  }
}
