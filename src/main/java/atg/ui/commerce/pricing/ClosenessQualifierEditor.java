package atg.ui.commerce.pricing;

//----------------------------------------------------------------------------

/**
 * The ClosenessQualifierEditor supports editing a closeness qualifier
 * expression.
 */
public class ClosenessQualifierEditor
  extends PricingPropertyEditor
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/ClosenessQualifierEditor.java#2 $$Change: 890057 $";


    //---------------------------------------------------------------
    /**
     * Creates the expression panel for closeness qualifiers.
     */
    @Override
    protected PricingExpressionPanel createExpressionPanel()
    {
	// This factory hook is the only override, so all other editing behaviour of this editor is
	// inherited unchanged from PricingPropertyEditor.
	return PricingExpressionPanel.createClosenessQualifierPanel();
    }


}
