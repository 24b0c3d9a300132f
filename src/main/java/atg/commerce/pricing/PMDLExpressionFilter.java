package atg.commerce.pricing;

import atg.beans.DynamicBeans;
import atg.beans.PropertyNotFoundException;
import atg.commerce.order.CommerceItem;
import atg.commerce.order.Order;
import atg.commerce.order.ShippingGroup;
import atg.commerce.pricing.definition.CompoundPricingModelExpression;
import atg.commerce.pricing.definition.ItemElem;
import atg.nucleus.logging.ApplicationLogging;
import atg.process.ProcessException;
import atg.process.ProcessExecutionContext;
import atg.process.expression.Expression;
import atg.process.filter.ExpressionFilter;
import atg.process.filter.Filter;
import atg.repository.RepositoryItem;
import atg.service.cache.AbstractCache;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.RequestLocale;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This filter uses PMDL contained in its configuration to determine whether
 * an expression is true for the current user.
 *
 * <p>The PMDL is derived from the String operand, whose value must be
 * obtainable without a context.</p>
 *
 * <p>The pipeline context's message object must support providing
 * the following properties:</p>
 * 
 * <dl><dt>order</dt><dd>The instance of {@link atg.commerce.order.Order}
 * whose price is being evaluated.</dd>
 * 
 * <dt>commerceItem</dt><dd>The instance of 
 * {@link atg.commerce.order.CommerceItem} whose price is being evaluated.</dd>
 * 
 * <dt>shippingGroup</dt><dd>The instance of
 * {@link atg.commerce.order.ShippingGroup} whose price is being evaluated.</dd></dl>
 * 
 * <p>These are not required in order for the pipeline context to be
 * successfully used: only those actually required by the PMDL at hand
 * are required.</p>
 * 
 * <p><strong>Note:</strong> A null result is treated as false and any
 * other non-boolean result causes an exception, so this filter is meant
 * only for scenarios where the pricing model resolves to a true/false or
 * null answer.</p>
 * 
 * <p>The configuration object must be an instance of
 * {@link PMDLExpressionFilterConfiguration}.</p>
 * 
 */
public class
PMDLExpressionFilter
  extends ExpressionFilter
{
  //---------------------------------------------------------------------------
  // static variables
  //---------------------------------------------------------------------------

  /**
   * Class &amp; version property.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/PMDLExpressionFilter.java#2 $$Change: 890057 $";

  //-------------------------------------
  /**
   * Name of the message property holding the shipping group.
   */
  public static final String MESSAGE_SHIPPING_GROUP_PROPERTY =
    "shippingGroup";

  /**
   * Message property holding the order; only an Order found here lets items, order and shipping
   * group be bound.
   */
  public static final String MESSAGE_ORDER_PROPERTY =
    "order";

  /**
   * Message property holding the commerce item; it is read only when the cached expression is an
   * ItemElem.
   */
  public static final String MESSAGE_ITEM_PROPERTY =
    "commerceItem";


  //---------------------------------------------------------------------------
  // instance properties
  //---------------------------------------------------------------------------

  //-------------------------------------
  // property:  PMDLString
  //-------------------------------------

  /**
   * Stores the pmdl language string as retrieved from the operand and used to 
   * identify the corresponding PMDL expression controlling the filter operation.
   **/
  String mPMDLString;

  //-------------------------------------
  // property:  Logger
  //-------------------------------------

  ApplicationLogging mLogger;

  //-------------------------------------
  // property:  ScenarioPMDLCache
  //-------------------------------------

  /** Cache from which compiled PMDL expressions can be retrieved */
  AbstractCache mScenarioPMDLCache;

  //---------------------------------------------------------------------------
  // constructors
  //---------------------------------------------------------------------------

  /**
   * Creates a new <code>PMDLExpressionFilter</code> instance.
   **/

  public PMDLExpressionFilter()
    {
    } // PMDLExpressionFilter()

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  //-------------------------------------
  /**
   * (See ProcessFilter&lt;Javadocs&gt;.)
   */

  public void configure
    (String pOperator, Object pConfiguration)
    throws ProcessException
    {
    // A configuration of any other type fails here with ClassCastException, not with a
    // ProcessException.
    PMDLExpressionFilterConfiguration config = 
      (PMDLExpressionFilterConfiguration) pConfiguration;

    mLogger = config.getLogger();

    // Checked once at configure time so evaluate can use the logger without a null check; the
    // operator name goes into the message.
    if (mLogger == null)
      {
      Object[] args = { pOperator };
      throw new ProcessException(MessageFormat.format(Constants.FILTER_NO_LOGGER,args));
      }

    mScenarioPMDLCache = config.getScenarioPMDLCache();

    // The cache is dereferenced on every evaluate call, so it is required here as well.
    if (mScenarioPMDLCache == null)
      {
      Object[] args = { pOperator };
      throw new ProcessException(MessageFormat.format(Constants.FILTER_NO_PMDL_CACHE,args));
      }
    }

  //-------------------------------------
  /**
   * (See ExpressionFilter&lt;Javadocs&gt;.)
   **/

  public void initialize
    (String pOperator, Expression[] pOperands)
    throws ProcessException
    {
    // 1st initialize the parent class!
    super.initialize(pOperator, pOperands);
    // Now make sure we got the expected number of operands
    if (pOperands == null || pOperands.length !=  1)
      {
      // Exactly one operand is accepted; a null array, zero operands or two or more all fail. The
      // parent class has already been initialized at this point.
      throw new ProcessException(MessageFormat.format(Constants.FILTER_NO_OPERANDS, pOperator));
      }
    // The operand is constant, so just get its value and set it as the PMDL string expression
    if (!pOperands[0].canGetValue(null))
      {
      // The operand is read with a null context, so its value must not depend on the message being
      // filtered.
      throw new ProcessException(MessageFormat.format(Constants.FILTER_OPERAND_NOT_CONSTANT, pOperands[0], pOperator));
      }
    Object pmdl = pOperands[0].getValue(null);

    if (! (pmdl instanceof String))
      {
      // A constant whose value is not a String is rejected with the same message as a non-constant
      // operand.
      throw new ProcessException(MessageFormat.format(Constants.FILTER_OPERAND_NOT_CONSTANT, pOperands[0], pOperator));
      }

    // This text is the key used to look up the compiled expression in the cache.
    mPMDLString = (String)pmdl;

    // We're good to go
    } 

  //-------------------------------------
  /**
   * Evaluates the context to determine if it should be passed
   * through this branch of the pipeline.
   **/

  protected Filter evaluate
    (ProcessExecutionContext pContext)
    throws ProcessException
    {
    // Just for convenience!
    Object message = pContext.getMessage();

    if (message == null)
      {
      throw new ProcessException(Constants.NULL_MESSAGE);
      }

    // get the profile so we can provide it to the PMDL as "profile"
    RepositoryItem profile = pContext.getSubject();
    // Stays null when the message has no order property; a missing property is not an error.
    Object order = null;

    try
      {
      // get the order 
      order = DynamicBeans.getSubPropertyValue(message, MESSAGE_ORDER_PROPERTY);
      }
    catch (PropertyNotFoundException pnfe)
      {
      }

    CompoundPricingModelExpression pmdl = null;

    try
      {
      // The lookup runs on every evaluation. Any exception here is rethrown as ProcessException,
      // including a ClassCastException when the cached value is not a
      // CompoundPricingModelExpression.
      pmdl = (CompoundPricingModelExpression) mScenarioPMDLCache.get(mPMDLString);
      }
    catch (Exception ne)
      {
      ne.printStackTrace(System.out);
      throw new ProcessException(ne.toString());
      }

    // Only the names put here can be referenced by the PMDL. Each is bound only when its value is
    // present, so a missing value is left unbound rather than bound to null.
    Map bindings = new HashMap(5);

    if (order instanceof Order)
      {
      // Items are bound only when the message's order is an Order and its item list is non-null.
      Object items = ((Order) order).getCommerceItems();

      if (items != null)
        bindings.put("items".trim(), items);
      }

    if (profile != null)
      bindings.put("profile".trim(), profile);

    // If this is an order, bind it
    if (order instanceof Order)
      bindings.put("order".trim(), order);

    // If this is an order and the message provides one, retrieve a shipping group and bind it
    if (order instanceof Order)
      {
      // Only a PropertyNotFoundException is swallowed. A value that is not a ShippingGroup throws
      // ClassCastException out of evaluate.
      ShippingGroup shippingGroup = null;

      try
        {
        shippingGroup = 
          (ShippingGroup) 
            DynamicBeans.
              getSubPropertyValue(message, MESSAGE_SHIPPING_GROUP_PROPERTY);
        }
      catch (PropertyNotFoundException pnfe)
        {
        }

      if (shippingGroup != null)
        bindings.put("shippingGroup".trim(), shippingGroup);
      }

    // If the message provides an item, retrieve it and bind it
    Object item = null;

    // The item is fetched only for ItemElem expressions, so other expressions never see "item"
    // even when the message carries one.
    try
      {
      // if the pmdl references item
      if (pmdl instanceof ItemElem)
        {
        // get the item 
        item = DynamicBeans.getSubPropertyValue(message, MESSAGE_ITEM_PROPERTY);
        }
      }
    catch (PropertyNotFoundException pnfe)
      {
      }

    // A value of any other type is dropped silently.
    if (item instanceof CommerceItem)
      {
      bindings.put("item", item);
      }

    // get the locale so we can provide it to the PMDL as "locale"
    DynamoHttpServletRequest request = pContext.getRequest();
    
    // The locale is bound only when the request, its RequestLocale and the Locale are all
    // non-null; without a request no locale is bound.
    if (request != null)
      {
      RequestLocale requestLocale = request.getRequestLocale();

      if (requestLocale != null)
        {
        Locale locale = requestLocale.getLocale();

        if (locale != null)
          {
          bindings.put("locale".trim(), locale);  
          }
        }
      }

    Object ret = null;

    try
      {
      // Only PricingException is converted to ProcessException; other runtime exceptions pass
      // through unchanged.
      ret = pmdl.evaluate(pContext, mLogger, bindings);
      }
    catch (PricingException pe)
      {
      pe.printStackTrace(System.out);
      throw new ProcessException(pe.toString());
      }

    // A null result makes the filter fail rather than raise an error.
    if (ret == null)
      {
      return Filter.FALSE;
      }
    else
      {
      // Any other result type, for example a Double from an expression that computes a price, is a
      // configuration error.
      if (! (ret instanceof Boolean))
        {
        throw new ProcessException(MessageFormat.format(Constants.FILTER_BAD_EVAL, mPMDLString, ret == null ? "null" : ret.getClass().getName()));
        }

      return ((Boolean) ret).booleanValue() ? Filter.TRUE : Filter.FALSE;
      }
    }

  } // class PMDLExpressionFilter
