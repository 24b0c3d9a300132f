package atg.commerce.search.refinement.admin;

import atg.nucleus.GenericService;
import atg.repository.search.indexing.Context;
import atg.repository.search.indexing.IndexingException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This factory creates a
 * {@link RefinementConfigurationXMLHandler} that simply
 * writes files into the directory {@link #setDestinationDirectory(File)
 * destinationDirectory}. This offers a way for administrators to inspect
 * the correctness of the refinement configuration XML if the document
 * submitter is not working correctly.
 *
 */
public class FileXMLHandlerFactory
    extends GenericService
    implements RefinementConfigurationXMLHandlerFactory {

  /**
   * This is the version of this class.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/search/refinement/admin/FileXMLHandlerFactory.java#2 $$Change: 890057 $"; //$NON-NLS-1$

  //--------------------------------------------------------------------------
  // Property : DestinationDirectory

  /**
   * This is the File that specifies the directory where the files will
   * be written. The setter checks that this directory exists or can be created.
   */
  private File mDestinationDirectory;

  /**
   * Set the property <code>destinationDirectory</code>.
   * @param pDestinationDirectory a destination directory.
   */
  public void setDestinationDirectory(File pDestinationDirectory) {
    // We do these checks here to cause failure in the Nucleus framework
    // instead of failure when documents are submitted.
    if (pDestinationDirectory.exists()) {
      // An existing path that is not a directory is rejected at configuration time.
      if (! pDestinationDirectory.isDirectory()) {
        throw new IllegalArgumentException();
      }
    } else {
      // mkdirs also creates missing parent directories. A false result fails the property set. A
      // null argument throws NullPointerException from exists().
      if (! pDestinationDirectory.mkdirs()) {
        throw new IllegalArgumentException();
      }
    }
    mDestinationDirectory = pDestinationDirectory;
  }

  /**
   * Returns the property <code>destinationDirectory</code>.
   * @return the property value.
   */
  public File getDestinationDirectory() {
    return mDestinationDirectory;
  }

  //--------------------------------------------------------------------------

  @Override
  public RefinementConfigurationXMLHandler createHandler(Context pContext) {
    return new RefinementConfigurationXMLHandler() {
        // The counter starts at 0 for every new handler, so a new handler overwrites 0.xml, 1.xml
        // and so on from earlier handlers.
        private int mFileNo = 0;

        @Override
        public void handleRefinementConfigurationXML(byte[] xml)
            throws IndexingException {
          // Example: the third call on a handler writes 2.xml.
          String name = Integer.toString(mFileNo++) + ".xml"; //$NON-NLS-1$
          try {
            FileOutputStream out = new FileOutputStream
                (new File(getDestinationDirectory(), name));
            try {
              out.write(xml);
            } finally {
              out.close();
            }
          } catch (IOException ioe) {
            // The IOException is wrapped so it fits the handler's declared IndexingException.
            throw new IndexingException(ioe);
          }
        }
      };
  }
}
