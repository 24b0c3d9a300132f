package atg.ui.commerce.pricing;

//----------------------------------------------------------------------------

/**
 * The ItemDiscountEditor edits item discount expressions. 
 *
 */
public class ItemDiscountEditor
  extends PricingPropertyEditor
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/ItemDiscountEditor.java#2 $$Change: 890057 $";


    //---------------------------------------------------------------
    /**
     * Creates the expression panel for item discounts.
     */
    @Override
    protected PricingExpressionPanel createExpressionPanel()
    {
	// The panel factory is the only override; all other editing behaviour for item discount
	// expressions is inherited from PricingPropertyEditor.
	return PricingExpressionPanel.createItemDiscountPanel();
    }


}
