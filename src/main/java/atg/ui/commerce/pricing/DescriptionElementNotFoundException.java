package atg.ui.commerce.pricing;

/**
 * Signals that the dom element with the specified name could not be
 * found.
 */
public class DescriptionElementNotFoundException
  extends DescriptionParserException
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionElementNotFoundException.java#2 $$Change: 890057 $";


    //-------------------------------------
    /**
     * Creates a new DescriptionElementNotFoundException.
     *
     * @param pMessage the message to be displayed
     */
    public DescriptionElementNotFoundException(String pMessage)
    {
	// As a DescriptionParserException, this is caught by any handler for parse failures. Only the
	// message form exists, with no cause.
	super(pMessage);
    }

} // class DescriptionElementNotFoundException
