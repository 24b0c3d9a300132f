package atg.ui.commerce.catalog;

import java.io.IOException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * The texts of the catalog admin panels. The bundle of this name is this class, which reads the
 * texts from CatalogResources.properties beside it.
 */
public class CatalogResources extends PropertyResourceBundle
{
  public static String CLASS_VERSION = "$Id$";

  /** The bundle of the catalog admin panels */
  public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CatalogResources.class.getName());

  /** Reads the texts */
  public CatalogResources() throws IOException
  {
    super(CatalogResources.class.getResourceAsStream("CatalogResources.properties"));
  }
}
