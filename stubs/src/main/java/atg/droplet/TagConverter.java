// Stand-in for the platform class that the module runs in: converts form values between text
// and objects.
package atg.droplet;

import atg.servlet.DynamoHttpServletRequest;
import java.util.Properties;

/**
 * Converts the text of a form field to the object set on a property, and back.
 */
public interface TagConverter {
  String getName();

  TagAttributeDescriptor[] getTagAttributeDescriptors();

  Object convertStringToObject(DynamoHttpServletRequest pRequest, String pValue,
                               Properties pAttributes) throws TagConversionException;

  String convertObjectToString(DynamoHttpServletRequest pRequest, Object pValue,
                               Properties pAttributes) throws TagConversionException;
}
