package atg.commerce.pricing;

import atg.commerce.order.CommerceItem;
import atg.core.i18n.LocaleTools;
import atg.servlet.ServletUtil;

import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
  * PropertyAggregator is an aggregator that totals a numeric
  * property value over the quantity of the matched items.
  */
public class PropertyAggregator extends Aggregator {

  /**
   * Class Version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PropertyAggregator.java#2 $$Change: 890057 $";

  /**
   * Adds the item's property value, multiplied by the item quantity, to the aggregate.
   * 
   * @param pOperation the process to carry out
   * @param pAggValueSoFar the aggregate value so far
   * @param pQuantityMatched the amount of quantity matched so far
   * @param pTargetValue the target value, not used here
   * @param pItem the Commerce item being priced
   * @param pAttributes the attributes of this item
   * @return the aggregate of value passed to the method
   * @exception PricingException if something goes wrong
   * @see Aggregator#calculate(String, Double, Long, Double, CommerceItem, Map)
   */
  @Override
  protected AggregatorInfo calculate( String pOperation,
                                      Double pAggValueSoFar,
                                      Long pQuantityMatched,
                                      Double pTargetValue,
                                      CommerceItem pItem,
                                      Map      pAttributes)
    throws PricingException {

    // A missing "property" attribute gives null, which fails the instanceof test below and raises
    // the same exception as a non-numeric value.
    Object propertyValue = pAttributes.get ( "property" );
    // check that we have a number
    if ( ! ( propertyValue instanceof Number )) 
      throw new PricingException ( MessageFormat.format ( Constants.EXPECTING_NUMBER_TYPE,
                                                          getClass().getName(), "property" ));

    Number property = (Number) propertyValue;

    // there are no comparisons for this type of aggregator
    if( pOperation.equals ( "total" )){
      // The boxed Long and Double are unboxed for the addition, so a null running total throws a
      // NullPointerException. For example, a value of 2.5 with quantity 3 adds 3 to the quantity
      // and 7.5 to the aggregate.
      pQuantityMatched += pItem.getQuantity();
      pAggValueSoFar += (property.doubleValue () * pItem.getQuantity());

    } else {
      throw new PricingException (MessageFormat.format(Constants.AGGREGATOR_OPERATION_NOT_SUPPORTED,
                                                       this.getClass().getName(), pOperation) );
    }
    // New boxed values are returned; the objects the caller passed in are not changed.
    return new AggregatorInfo ( pAggValueSoFar, pQuantityMatched );

  }

  /*This method will try to parse the input string based on the supplied type using the
   * current user's Locale */
  @Override
  public Number parseValue(String pValue, Class<?> pType)  throws NumberFormatException{

      // A null pValue or pType skips parsing and returns null.
      Number returnValue = null;
      try{
        if((null!=pValue)&&(null!=pType)) {

          //get DecimalFormatSymbols
          DecimalFormatSymbols dfs =  new DecimalFormatSymbols(ServletUtil.getUserLocale());
          //Obtain the default number format based on the current client locale
          NumberFormat format = NumberFormat.getInstance(ServletUtil.getUserLocale());

          String pValueTmp = pValue;

          //Replace spaces in the target string with the locale's grouping separator
          //Example: 44 000 -> 44,000
          pValueTmp = pValueTmp.replace(" ",String.valueOf(dfs.getGroupingSeparator()));
          //Parse value string
          returnValue = format.parse(pValueTmp);

          //Determine what type of number is needed to be used.
          //Integer
          if( Integer.class.isAssignableFrom(pType)||
              int.class.isAssignableFrom(pType)||
              Integer[].class.isAssignableFrom(pType)
            )
            returnValue=returnValue.intValue();

          //Double
          else if( Double.class.isAssignableFrom(pType)||
                   double.class.isAssignableFrom(pType)||
                   Double[].class.isAssignableFrom(pType)
                 ){
            // For example, in a locale using '.' as the decimal separator, "1,500" becomes the
            // Integer 1500, while "1500.5" stays a Double. Values above Integer.MAX_VALUE stay
            // Double.
            returnValue=returnValue.doubleValue();
            //If the input String does not have the Decimal Separator
            //presence of it indicates we are dealing with a "Whole
            //Number" hence the cast to INT
            if (!pValue.contains(String.valueOf(dfs.getDecimalSeparator()))&&((Double)returnValue).doubleValue()<=Integer.MAX_VALUE)
              returnValue=returnValue.intValue();
          }
          //Short
          else if( Short.class.isAssignableFrom(pType)||
                   short.class.isAssignableFrom(pType)||
                   Short[].class.isAssignableFrom(pType)
                 )
            returnValue=returnValue.shortValue();
          //Long
          else if(Long.class.isAssignableFrom(pType)||
                  long.class.isAssignableFrom(pType)||
                  Long[].class.isAssignableFrom(pType)
                 )
            returnValue=returnValue.longValue();

          //Float
          else if( Float.class.isAssignableFrom(pType)||
                   float.class.isAssignableFrom(pType)||
                   Float[].class.isAssignableFrom(pType)
                 ){
            // Float goes through the same whole-number check as Double, but narrows to float
            // first, so it keeps only float precision.
            returnValue=returnValue.floatValue();
            //If the input String does not have the Decimal Separator
            //presence of it indicates we are dealing with a WHole
            //Number" as a Float; hence the cast sequence
            if (!pValue.contains(String.valueOf(dfs.getDecimalSeparator()))&&
                ((Float)returnValue).floatValue()<=Integer.MAX_VALUE)
              returnValue=returnValue.intValue();
          }

        }//End of if check
      }catch(Exception e){
        //Catch all exception convert to a NumberFormatException and throw it to caller
        throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,pValue));
      }

      return returnValue;

    }//End of parseValue

  /*This method will be called to transform the actual value to one that includes localized number
   * format
   * */
  @Override
  public String parseToLocalizedValue (String pValue, Class<?> pType)  throws NumberFormatException{

      // Returned unchanged when either argument is null or when no type branch matches.
      String returnValue = "";
      try{
        if((null!=pValue)&&(null!=pType)) {

          LocaleTools tools = LocaleTools.getInstance ();
            //Determine what type of number is needed to be used.
            //Integer
            if( Integer.class.isAssignableFrom(pType)||
                int.class.isAssignableFrom(pType)||
                Integer[].class.isAssignableFrom(pType)
              )
              returnValue=tools.localizeNumberString(pValue, getWholeNumberFormatString (), null, null);

            //Double
            else if( Double.class.isAssignableFrom(pType)||
                     double.class.isAssignableFrom(pType)||
                     Double[].class.isAssignableFrom(pType)
                   ){
              // Double and Float use the decimal pattern; Integer, Short and
              // Long use the whole-number pattern.
              returnValue=tools.localizeNumberString(pValue, getDecimalFormatString(), null, null);
            }
            //Short
            else if( Short.class.isAssignableFrom(pType)||
                     short.class.isAssignableFrom(pType)||
                     Short[].class.isAssignableFrom(pType)
                   ){
              returnValue=tools.localizeNumberString(pValue, getWholeNumberFormatString (), null, null);
            }
            //Long
            else if(Long.class.isAssignableFrom(pType)||
                    long.class.isAssignableFrom(pType)||
                    Long[].class.isAssignableFrom(pType)
                   ){
              returnValue=tools.localizeNumberString(pValue, getWholeNumberFormatString (), null, null);
            }

            //Float
            else if( Float.class.isAssignableFrom(pType)||
                     float.class.isAssignableFrom(pType)||
                     Float[].class.isAssignableFrom(pType)
                   ){
              returnValue=tools.localizeNumberString(pValue, getDecimalFormatString(), null, null);
            }
        }
      }catch(Exception e){
        //Catch all exceptions and return a NumberFormatException
        throw new NumberFormatException(MessageFormat.format(Constants.INVALID_NUMBER,pValue));
      }
      return returnValue;
    }

}
