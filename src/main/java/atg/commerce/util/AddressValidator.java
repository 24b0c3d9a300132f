package atg.commerce.util;

import atg.core.util.Address;

import java.util.Collection;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This is the interface for an address validator.  These will perform validation
 * against addresses.
 * 
 * @see atg.core.util.Address
 * @see atg.core.util.ContactInfo
 *
 * @version $Id: //product/DCS/version/11.1/Java/atg/commerce/util/AddressValidator.java#2 $
 */
public interface AddressValidator 
{
    /** The class version string. **/
    public static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/util/AddressValidator.java#2 $$Change: 890057 $";
    

  /**
   * Returns the messages for the problems found; an empty collection means the address passed.
   */
  public Collection validateAddress (
				      Address pAddress, 
				      Locale pLocale
				      );

  /**
   * Messages are read from the given bundle.
   */
  public Collection validateAddress (
				      Address pAddress, 
				      ResourceBundle pResources
				      );

  /**
   * Messages are read from a default bundle chosen by the implementation.
   */
  public Collection validateAddress (Address pAddress);

}
