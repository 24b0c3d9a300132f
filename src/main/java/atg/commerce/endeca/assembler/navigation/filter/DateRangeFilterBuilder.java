package atg.commerce.endeca.assembler.navigation.filter;

/**
 * Commerce subclass of the Endeca date range filter builder. It adds no
 * behaviour of its own.
 * 
 * 
 * 
 * 
 */
public class DateRangeFilterBuilder
  extends atg.endeca.assembler.navigation.filter.DateRangeFilterBuilder
{
  /**
   * Class version string
   */
  protected static final String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/endeca/assembler/navigation/filter/DateRangeFilterBuilder.java#2 $$Change: 890057 $";

}
