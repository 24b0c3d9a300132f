package atg.commerce.pricing;

import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * The adapter of the scenarios' PMDL cache: its keys are PMDL expressions as text, such as a
 * PMDLExpressionFilter's operand, each parsed into its expression tree. A promotion item as key is
 * read as the promotion cache adapter reads it.
 */
public class ScenarioPMDLCacheAdapter extends PMDLCacheAdapter
{
  public static String CLASS_VERSION = "$Id$";

  /**
   * Parses the PMDL expression that is the key.
   */
  public Object getCacheElement(Object pKey) throws Exception {
    if (!(pKey instanceof String))
      return super.getCacheElement(pKey);
    StringReader reader = new StringReader((String)pKey);
    try {
      return getPmdlParser().parse(new InputSource(reader));
    }
    finally {
      reader.close();
    }
  }
}
