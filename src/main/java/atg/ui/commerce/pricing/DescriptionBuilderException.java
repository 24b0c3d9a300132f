package atg.ui.commerce.pricing;

/**
 * Exception to be thrown used by an IDescriptionBuilder.
 */
public class DescriptionBuilderException
  extends Exception
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionBuilderException.java#2 $$Change: 890057 $";
 
    //-------------------------------------
    /**
     * Creates a new DescriptionBuilderException.
     */
    public DescriptionBuilderException()
    {
	super();
    }


    //-------------------------------------
    /**
     * Creates a new DescriptionBuilderException.
     *
     * @param pMessage the message to be displayed
     */
    public DescriptionBuilderException(String pMessage)
    {
	super(pMessage);
    }

    //-------------------------------------
    /**
     * Creates a new DescriptionBuilderException.
     *
     * @param pMessage the message to be displayed
     * @param pCause the underlying exception that caused this exception
     */
    public DescriptionBuilderException(String pMessage,
				       Throwable pCause)
    {
	// Keeps both the message and the underlying cause for the exception chain.
	super(pMessage, pCause);
    }


    //-------------------------------------
    /**
     * Creates a new DescriptionBuilderException.
     *
     * @param pCause the underlying exception that caused this exception
     */
    public DescriptionBuilderException(Throwable pCause)
    {
	// With only a cause, Throwable takes the cause's toString() as this exception's message, so
	// the message is null only when the cause is null.
	super(pCause);
    }

} // class DescriptionBuilderException
