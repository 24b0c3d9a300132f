package atg.ui.commerce.pricing;

//----------------------------------------------------------------------------

/**
 * The OrderDiscountEditor edits order discount expressions. 
 *
 */
public class OrderDiscountEditor
  extends PricingPropertyEditor
{
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/OrderDiscountEditor.java#2 $$Change: 890057 $";


    //---------------------------------------------------------------
    /**
     * Creates the expression panel for order discounts.
     */
    @Override
    protected PricingExpressionPanel createExpressionPanel()
    {
	return PricingExpressionPanel.createOrderDiscountPanel();
    }


}
