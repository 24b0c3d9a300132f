package atg.ui.commerce.pricing;

//----------------------------------------------------------------------------

/**
 * Exception thrown when a DescriptionParser cannot parse a description.
 */
public class DescriptionParserException
  extends Exception
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionParserException.java#2 $$Change: 890057 $";


    //-------------------------------------
    /** 
     * Constructs a new DescriptionParserException.
     */
    public DescriptionParserException()
    {
	super();
    }


    //-------------------------------------
    /** 
     * Constructs a new DescriptionParserException.
     */
    public DescriptionParserException(String pMessage)
    {
	// There is no constructor taking a cause, so an underlying exception can only be attached with
	// initCause after construction.
	super(pMessage);
    }

} // class DescriptionParserException
