package atg.ui.commerce.pricing;

import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.nucleus.PropertyEditors;
import atg.servlet.ServletUtil;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.ChoiceRule;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionType;
import atg.ui.expreditor.LiteralExpression;
import atg.ui.expreditor.MutableTerminalExpression;
import atg.ui.expreditor.MutableTokenExpression;
import atg.ui.expreditor.PropertyChoiceExpression;
import atg.ui.expreditor.PropertyExpression;
import atg.ui.expreditor.PropertyKeyExpression;
import atg.ui.expreditor.PropertyTokenExpression;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TagChoiceExpression;
import atg.ui.expreditor.TerminalSet;
import atg.ui.expreditor.TokenConstruct;
import atg.ui.expreditor.TokenExpression;
import atg.ui.expreditor.dom.DOMUtils;
import atg.ui.expreditor.dynamo.ConditionFunctionExpression;
import atg.ui.expreditor.dynamo.DateExpression;
import atg.ui.expreditor.dynamo.DateTokenExpression;
import atg.ui.expreditor.dynamo.OperatorExpression;
import atg.web.expreditor.targeting.JspTargetingExpressionContext;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------

/**
 * A class to parse pricing descriptions from XML and build the corresponding
 * Expression tree.
 */
public class DescriptionParserService extends DescriptionBaseService
{
	//-----------------------------------------------------------------------------------------------

	/** The class version string */
	public static String CLASS_VERSION = 
	    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionParserService.java#3 $" + 
			"$Change: 890057 $";
			  
	/* String data type */
  public static String STRING_DATA_TYPE = "java.lang.String";
			  
	/**
	 * When true, an equals comparison on item.catalogRefId is not read as a sku-identity
	 * condition. It then matches the generic "item." branch of parseItemConditionExpression and
	 * becomes an ordinary item property comparison.
	 */
	private boolean mNotUsingSku;
	
	/**
	 * Plain setter; it is read on each call to parseItemConditionExpression, so it must be set
	 * before parsing starts.
	 */
	public void setNotUsingSku (boolean pNotUsingSku) {
		mNotUsingSku = pNotUsingSku;
	}
		
	/**
	 * Read by parseItemConditionExpression when it chooses between the sku-identity branch and the
	 * generic item branch.
	 */
	public boolean getNotUsingSku () {
		return mNotUsingSku;
	}	
	
	//-----------------------------------------------------------------------------------------------
	// variables
	//-----------------------------------------------------------------------------------------------
	
	/** cached XMLToolsFactory */
	private XMLToolsFactory sToolsFactory = DefaultXMLToolsFactory.getInstance();
	
	/**
	 * Maps a boolean-operator DOM element that sits nested inside another boolean operator to the
	 * parenthesized term-and-continuation sequence opened for it. The entry is put just before the
	 * nested operator is parsed and removed when that operator finishes. The lookup lets the
	 * nested call return the continuation slot after the closing parenthesis, so the outer
	 * operator attaches its next operand there. The map is instance state and is shared by every
	 * parse made on this object.
	 */
	HashMap mLeftBooleanOperandExp = new HashMap();
	
	//-----------------------------------------------------------------------------------------------
	// public methods
	//-----------------------------------------------------------------------------------------------
	
	/**
   * This method parses the input XML description in pDocument and builds the 
   * Expression tree rooted at pExpression. When creating an Expression tree
   * from a description, it always starts at the beginning of the chain.
   */
	public void parseDescription(Expression pExpression, Document pDocument) 
    throws DescriptionParserException
  {
    // Parse the qualifier.
    SequenceExpression pricingModelExpr = (SequenceExpression) pExpression;
    // The pricing-model element is the root container. Both the qualifier and the target or offer
    // are looked up as its children.
    Element pricingModel = DOMUtils.getChildElement(pDocument, "pricing-model");
    
    // The qualifier is parsed first and unconditionally. A missing qualifier element reaches
    // parseQualifier as null and selects qualifier-always.
    parseQualifier(
        (ChoiceExpression) pricingModelExpr.getElement("qualifier"),
    		DOMUtils.getChildElement(pricingModel, "qualifier"));
		    		
    // A root grammar without a target element yields null here. In that case only the qualifier is
    // recorded.
    ChoiceExpression targetExpression = (ChoiceExpression)pricingModelExpr.getElement("target");
  	if(targetExpression != null) {
      // A target directly under pricing-model marks a pricing model. Otherwise the target is
      // searched for inside an offer's discount structure.
      Element target = DOMUtils.getChildElement(pricingModel, "target");
      if (null != target) {
      	// in this case this is a pricing model
      	parseTarget(targetExpression, DOMUtils.getChildElement(pricingModel, "target"));
      }
      else {
      	// see whether this an offer
      	Element offer = DOMUtils.getChildElement(pricingModel, "offer");
      	// If neither a target nor an offer is present, the target choice is left as the tree
      	// already has it.
      	if(null != offer)
      	{
      		// getElementsByTagName searches all descendants of the offer, not only direct
      		// children. Every discount-structure anywhere below it counts toward the limit of one.
      		NodeList discountStructures = offer.getElementsByTagName("discount-structure");
      		if(null != discountStructures) {
      			// A description with two or more discount structures cannot be mapped onto the
      			// single target expression, so it is rejected before any target choice is made.
      			if(discountStructures.getLength() > 1)
      				throw new DescriptionParserException(MULTIPLE_DISCOUNT_STRUCTURES_ERROR);

      			// Only the direct discount-structure child is used. Its own target child supplies
      			// the target, and a null target selects target-all in parseTarget.
      			Element discountStructure = DOMUtils.getChildElement(offer, "discount-structure");
      			// This reuses the same target parser as the pricing-model case, so offer targets
      			// accept the same iterator and group forms.
      			parseTarget(targetExpression, DOMUtils.getChildElement(discountStructure, "target"));
      		}
      	}
      }
  	}
  }
	
	/**
   * This method parses the qualifier for input XML description in pDocument and builds the 
   * Expression tree rooted at pExpression. It is always starts at the beginning
   * of the qualifier-cond.
   */
	public void parseQualifierExpression(Expression pExpression, Document pDocument) 
    throws DescriptionParserException
  {
		
    // The caller must pass the qualifier choice node itself, not the pricing-model sequence.
    ChoiceExpression qualifierExpr = (ChoiceExpression) pExpression;
    // This takes the first qualifier element anywhere in the document, in document order.
    NodeList qualifiers = pDocument.getElementsByTagName("qualifier");
    // item(0) returns null on an empty list. parseQualifier then selects qualifier-always.
    Element qualifier = (Element) qualifiers.item(0);
    parseQualifier(qualifierExpr, qualifier);
  }
	
	/**
   * This method parses the target for input XML description in pDocument and builds the 
   * Expression tree rooted at pExpression. It is always starts at the beginning
   * of the target-cond.
   */
	public void parseTargetExpression(Expression pExpression, Document pDocument) 
    throws DescriptionParserException
  {
		
		// The caller must pass the target choice node itself. This mirrors
		// parseQualifierExpression.
		ChoiceExpression targetExpr = (ChoiceExpression) pExpression;
    // This takes the first target element in document order, wherever it is nested, including one
    // under an offer's discount structure.
    NodeList targets = pDocument.getElementsByTagName("target");
    // With no target element this is null, and parseTarget selects target-all.
    Element target = (Element) targets.item(0);
    parseTarget(targetExpr, target);

  }

	//-----------------------------------------------------------------------------------------------
	// internal methods
	//-----------------------------------------------------------------------------------------------


	/**
	 * Parse a qualifier from the description XML and place its information into the 
	 * qualifier expression.
	 */
	void parseQualifier(ChoiceExpression pExpression, Element pQualifier) 
		throws DescriptionParserException
	{
		// A missing qualifier, or one with no child nodes at all, means the promotion always
		// qualifies. Whitespace text counts as a child node, so it does not take this branch.
		if ((pQualifier == null) || (pQualifier.getChildNodes().getLength() == 0)) {
			// Nothing below qualifier-always is filled in.
			pExpression.setChoice("qualifier-always");
		}
		else if (parseQualifierWhen((SequenceExpression) pExpression.getElement("qualifier-when"),
      		DOMUtils.getFirstChildElement(pQualifier))) {
    	// The when form is tried first, so a first child that parses as a condition is recorded as
    	// qualifier-when even if the for form could also read it. A failed attempt may already
    	// have set choices inside the qualifier-when subtree; only the top-level choice decides
    	// which subtree is used.
    	pExpression.setChoice("qualifier-when");
    }
    else if (parseQualifierFor((SequenceExpression) pExpression.getElement("qualifier-for"),
      		DOMUtils.getFirstChildElement(pQualifier))) {
    	// This is reached only when the condition parse returned null, for example when the first
    	// child is an iterator rather than a condition or quantifier.
    	pExpression.setChoice("qualifier-for");
    }
    else {
    	// Neither form accepted the qualifier's first child element.
    	throw new DescriptionParserException(QUALIFIER_PARSE_ERROR);
    }
	}
	
	/**
	 * Parse a qualifier-when from the description XML and place its information into the 
	 * qualifier-when expression.
	 */
	boolean parseQualifierWhen(SequenceExpression pExpression, Element pQualifier) 
		throws DescriptionParserException
	{
		// The qualifier-when sequence holds the condition under qualifier-cond-expr. Success is
		// any non-null result of the condition parser.
		ChoiceExpression qualifierWhenChoice = (ChoiceExpression)pExpression.getElement("qualifier-cond-expr");
	  // A null result means the element was not recognized as a quantifier or environment-property
	  // filter. Choices already set inside the subtree stay set.
	  return parseQualifierConditionExpression(qualifierWhenChoice, pQualifier) != null;
	}
	
	/**
	 * Parse a qualifier-for from the description XML and place its information into the 
	 * qualifier-for expression.
	 */
	boolean parseQualifierFor(SequenceExpression pExpression, Element pQualifier) throws DescriptionParserException
	{
	  // Iterator qualifiers live under qualifier-itr-expr. The iterator parser returns null when
	  // the element is not a "next" iterator or an anded-union of such.
	  ChoiceExpression qualifierForChoice = (ChoiceExpression)pExpression.getElement("qualifier-itr-expr");
	  // A non-null result is the expression that would take a further continuation. Only its
	  // presence matters here.
	  return parseQualifierIteratorExpression(qualifierForChoice, pQualifier) != null;
	}

	/**
	 * Parse a quantity for a quantifier or iterator.
	 */
	void parseQuantity(LiteralExpression pExpression, Element pElement)
	{
		// DOM getAttribute returns an empty string for a missing attribute. In that case the
		// literal is left untouched.
		String quantity = pElement.getAttribute("number");

		if (quantity.length() > 0) {
		  // This stays null unless the parent construct is one of the three kinds that carry an
		  // aggregator choice.
		  ChoiceExpression numericPropertyExp = null;
		  
		  // The parent construct decides which sibling holds the aggregator choice. Under any
		  // other parent numericPropertyExp stays null and the literal is set to the stored quantity.
		  if (pExpression.getParent().getConstruct().getName().equals("item-numeric-quantifier")) {
		      // For numeric quantifiers the aggregator sits in the sibling
		      // qualifier-aggregator-property. Its choice must already be set, which
		      // parseItemQuantifier does by calling parseAggregatorExpression before this method.
		      numericPropertyExp = (ChoiceExpression) pExpression.getParent().getElement("qualifier-aggregator-property");
		  }
		  else if (pExpression.getParent().getConstruct().getName().equals("qualifier-iterator")) {
		      // For qualifier iterators the sibling is qualifier-next-aggregator-property, set
		      // earlier by parseItemIterator.
		      numericPropertyExp = (ChoiceExpression) pExpression.getParent().getElement("qualifier-next-aggregator-property");
		  }
		  else if (pExpression.getParent().getConstruct().getName().equals("target-iterator")
		      || pExpression.getParent().getConstruct().getName().equals("target-group-iterator")) {
		      // Both target iterator kinds share target-aggregator-property. The group-literal of
		      // target-up-to-and-including-group has a different parent and gets none.
		      numericPropertyExp = (ChoiceExpression) pExpression.getParent().getElement("target-aggregator-property");
		  }
		  
		  String numericPropertyValue = null;
		  Class numericPropertyType = null;
		  if (numericPropertyExp != null) {
			  // The current aggregator choice is a token construct whose value is a string
			  // expected to contain an "aggregatorInfo[...]" section, as in the names that
			  // parseAggregatorExpression builds.
			  String aggregatorInfo = (String) ((TokenConstruct)numericPropertyExp.getCurrentChoice().getConstruct()).getValue();
			  // The closing bracket is searched from the opening bracket, so an earlier "]" such
			  // as the one ending "aggregatorOperation[...]" is skipped.
			  int openBracket = aggregatorInfo.indexOf("aggregatorInfo[");
			  int closeBracket = aggregatorInfo.indexOf("]", openBracket);
			  
			  // A token without "aggregatorInfo[" cannot name a numeric property. This is raised
			  // as an unchecked exception, not a DescriptionParserException.
			  if (openBracket == -1) {
				  String failureReason = MessageFormat.format(
						  AGGREGATOR_NOT_FOUND,
						  aggregatorInfo);
				  throw new RuntimeException(MessageFormat.format(
						  DESCRIPTION_BUILDER_ERROR,
						  failureReason));
			  }
			  
			  // 15 is the length of "aggregatorInfo[". For example,
			  // "aggregatorOperation[op]aggregatorInfo[n]" has "aggregatorInfo[" starting at index
			  // 23, so the substring runs from 38 up to the "]" at 39 and yields "n".
			  numericPropertyValue = aggregatorInfo.substring(openBracket + 15, closeBracket);
				  // The first pass looks for an element of the aggregator choice whose construct
				  // is named exactly after the extracted name and takes its propertyType
				  // attribute.
				  for (Expression expression: numericPropertyExp.getElements()) {
				      // The first matching construct wins.
				      if (numericPropertyValue.equals(expression.getConstruct().getName())) {
				          numericPropertyType = (Class)expression.getConstruct().getAttribute("propertyType");
				          break;
				      }
				  }
				  
				  // The fallback matches the full token string, not the extracted name, against
				  // the names of the choice rule's token constructs.
				  if (numericPropertyType == null) {
				      // Otherwise look for a token construct of the choice rule named after the aggregator info
				      ChoiceRule cr = (ChoiceRule) numericPropertyExp.getConstruct();
				      if (cr != null) {
				          // Each element of the rule is cast to TokenConstruct, so every
				          // alternative of this choice is expected to be a token.
				          for (int i=0; i<cr.getNumElements(); i++) {
				              // The loop stops at the first token whose name equals the whole
				              // aggregator string.
				              TokenConstruct tc = (TokenConstruct) cr.getElement(i);
				              if (aggregatorInfo.equals(tc.getName())) {
				                  numericPropertyType = (Class)tc.getAttribute("propertyType");
				                  break;
				              }
				          }
				      }
				  }
		  }	  		  
		  
		  // With no aggregator, the raw attribute text is stored unchanged.
		  String localizedValue = quantity;
		  if (numericPropertyValue != null) {
			  // The aggregator manager turns the stored quantity into the form shown to the user
			  // for that aggregator and property type. The type may still be null here if neither
			  // lookup found it.
			  localizedValue = getAggregatorManager().parseToLocalizedValue(numericPropertyValue, quantity, numericPropertyType);
		  }
		  // The value is set only when a number attribute was present.
		  pExpression.setValue(localizedValue);
	  }
	}

	/**
	 * Parse the environment-property-filer node from an XML qualifier description.
	 * <ul>
   * <li>if the filter contains a <code>value</code> element with a value that contains a
   *     valid environment property, return true.
   * <li>if not, return false.
   * </ul>
	 */
  boolean parseEnvironmentPropertyFilter(SequenceExpression pExpression, Element pElement)
      throws DescriptionParserException {
    // The filter's environment-property choice and its comparison right-hand side are filled from
    // one DOM element: its first child names the property and its last child is the compared
    // operand.
    ChoiceExpression property = (ChoiceExpression) pExpression.getElement("environment-property");

    // A filter element with no child elements cannot be a filter, so the caller moves on to other
    // interpretations.
    Element propertyElement = DOMUtils.getFirstChildElement(pElement);
    if (propertyElement == null)
      return false;

    // First parse the environment property
    if(!parseEnvironmentProperty(property, propertyElement))
      return false;

    ChoiceExpression comparisonRhs = (ChoiceExpression) pExpression.getElement("environment-comparison-rhs");

    // The current choice is the property alternative that parseEnvironmentProperty just selected.
    Expression selectedProperty = property.getCurrentChoice();
    // parseComparisonRhs uses this type to pick an operator that can coerce it.
    ExpressionType selectedPropertyType = selectedProperty.getType();

    // The comparator is the filter element itself, so its node or name attribute names the
    // operator.
    return parseComparisonRhs(comparisonRhs, pElement, selectedPropertyType);
  }

	/**
	 * Parse an item-quantifier from the description XML and place the 
	 * information into the quantifier expression.
	 */
	boolean parseItemQuantifier(SequenceExpression pExpression, Element pQuantifier)
		throws DescriptionParserException
	{
		// Both children are fetched before the name is known, because every accepted form fills
		// the shared item condition.
		ChoiceExpression quantifierChoice = (ChoiceExpression) pExpression.getElement("item-quantifier-choice");
		// The item condition holds the parenthesized condition that the quantifier applies to.
		ChoiceExpression itemConditionExpr = (ChoiceExpression) pExpression.getElement("item-cond-parenthesized-expr");
		// A quantifier may be written as its own tag or as a generic tag with a name attribute.
		String name = pQuantifier.getNodeName();
		if (name.equals("quantifier") || name.equals("operator") || name.equals("comparator") || name.equals("iterator")) {
      // For generic tags the name attribute carries the quantifier name. Any other tag is used by
      // its own node name.
      name = pQuantifier.getAttribute("name");
    }
		
		// "all" needs no count or aggregator. Only the condition in the last child element is
		// parsed.
		if ("all".equals(name)) {
			// The item-all-quantifier alternative is selected before the condition is parsed into
			// the shared item condition.
			quantifierChoice.setChoice("item-all-quantifier");
			// The last child element holds the condition; earlier children such as an aggregator
			// are ignored for this form.
			parseItemConditionExpression(itemConditionExpr, DOMUtils.getLastChildElement(pQuantifier));
			// A true result tells parseQualifierConditionExpression to select item-quantifier.
			return true;
		}
		else {
			// Every other name is tried against the numeric quantifier types. The aggregator is
			// parsed before the match is known, so a non-matching name still sets the aggregator
			// choice.
			SequenceExpression numericQuantifier = (SequenceExpression) quantifierChoice.getElement("item-numeric-quantifier");
			// The aggregator must be set before parseQuantity, because parseQuantity reads this
			// choice back to localize the count. A missing aggregator element leaves the choice as
			// it was.
			parseAggregatorExpression(
			    (ChoiceExpression)numericQuantifier.getElement("qualifier-aggregator-property"),
			    DOMUtils.getChildElement(pQuantifier, "aggregator"));

			// The available numeric quantifier types are the token alternatives of this choice.
			// Their values are compared with the quantifier name.
			ChoiceExpression numericQuantifierChoice = (ChoiceExpression)numericQuantifier.getElement("item-numeric-quantifier-type");

			// The first alternative whose token value equals the name is selected. Its index is
			// recorded so the editor shows that type.
			for (int i=0; i < numericQuantifierChoice.getNumElements(); i++) {
				// Each alternative is cast to TokenExpression, so this choice is expected to hold
				// only tokens.
				if (((TokenExpression)numericQuantifierChoice.getElement(i)).getValue().equals(name)) {
					// item-numeric-quantifier is selected only after a type matches, so a failed
					// match leaves the outer quantifier choice unchanged.
					quantifierChoice.setChoice("item-numeric-quantifier");
					numericQuantifierChoice.setChoiceIndex(i);
					// The number attribute of the quantifier element supplies the count.
					parseQuantity((LiteralExpression)numericQuantifier.getElement("quantity-literal"), pQuantifier);
					// The condition is again the last child element, so an aggregator child that
					// comes before it is not mistaken for the condition.
					parseItemConditionExpression(itemConditionExpr, DOMUtils.getLastChildElement(pQuantifier));
					return true;
				}
			}
		}

		// No numeric type matched. The caller then tries the element as an environment-property
		// filter.
		return false;
	}

	/**
	 * Parse an item-iterator from the description XML and place the information 
	 * into the iterator expression.
	 */
	boolean parseItemIterator(SequenceExpression pExpression, Element pIterator)
		throws DescriptionParserException
	{
		// Iterators may be written as an iterator tag with a name attribute or as a tag named
		// after the iterator.
		String name = pIterator.getNodeName();
		if (name.equals("iterator"))
			name = pIterator.getAttribute("name");
	
		// "next" is the only iterator form a qualifier accepts.
		if ("next".equals(name)) {
			// The iterator sequence holds aggregator, quantity and condition elements that are
			// filled in that order.
			SequenceExpression iterator = (SequenceExpression) pExpression.getElement("qualifier-iterator");
			// The aggregator is set first so that parseQuantity can read the aggregator name from
			// it.
			parseAggregatorExpression(
			    (ChoiceExpression)iterator.getElement("qualifier-next-aggregator-property"),
			    DOMUtils.getChildElement(pIterator, "aggregator"));
			// The parent construct qualifier-iterator makes parseQuantity use
			// qualifier-next-aggregator-property.
			parseQuantity((LiteralExpression)iterator.getElement("quantity-literal"), pIterator);
			// The last child element is the condition that items must meet to be counted by the
			// iterator.
			parseItemConditionExpression((ChoiceExpression)iterator.getElement("item-cond-parenthesized-expr"), DOMUtils.getLastChildElement(pIterator));
			return true;
		}
		else {
			// Any other iterator name is rejected. The caller's term choice has already been set,
			// but the result is null.
			return false;
		}
	}
	
	/**
	 * Parse an target item-group-iterator from the description XML and place the information 
	 * into the target-group-iterator expression.
	 */
	boolean parseItemGroupIterator(SequenceExpression pExpression, Element pIterator)
		throws DescriptionParserException
	{
		// The same naming rule applies as for item iterators: a generic iterator tag defers to its
		// name attribute.
		String name = pIterator.getNodeName();
		if (name.equals("iterator"))
			name = pIterator.getAttribute("name");
	
		// Group iterators inside a target likewise accept only "next".
		if ("next".equals(name)) {
			// This fills target-group-iterator instead of qualifier-iterator, with
			// target-aggregator-property as its aggregator.
			SequenceExpression iterator = (SequenceExpression) pExpression.getElement("target-group-iterator");
			// The aggregator is parsed before the quantity for the same reason as in
			// parseItemIterator.
			parseAggregatorExpression(
			    (ChoiceExpression)iterator.getElement("target-aggregator-property"),
					DOMUtils.getChildElement(pIterator, "aggregator"));
			// The parent construct target-group-iterator makes parseQuantity read
			// target-aggregator-property.
			parseQuantity((LiteralExpression)iterator.getElement("quantity-literal"), pIterator);
			// The last child element holds the condition for items counted in each group.
			parseItemConditionExpression((ChoiceExpression)iterator.getElement("item-cond-parenthesized-expr"), DOMUtils.getLastChildElement(pIterator));
			return true;
		}
		else {
			// Non-"next" iterators fail, so parseTargetIteratorExpression returns null for them.
			return false;
		}
	}

	
  /**
   * Parse a target from the XML description, and create the corresponding structure for param target expression.
   */
	void parseTarget(ChoiceExpression pExpression, Element pTarget)
		throws DescriptionParserException
	{
	  // A missing or empty target means the discount applies to all items.
	  if ((pTarget == null) || (pTarget.getChildNodes().getLength() == 0)) {
	  	pExpression.setChoice("target-all");
	  }
	  else {
     	// A target with only text children has child nodes but no child element.
     	Element pTargetChild = DOMUtils.getFirstChildElement(pTarget);
      if (pTargetChild == null) {
        // Such a target cannot be read and is reported as a parse error instead of being treated
        // as target-all.
        throw new DescriptionParserException(TARGET_PARSE_ERROR);
      }

      // The target form is decided by the element name, after unwrapping a union and generic
      // iterator tags.
      String name = pTargetChild.getNodeName();
      // A union wrapper is skipped. Its first child element is the real target form, named by its
      // name attribute.
      if ("union".equals(name)) {
      	pTargetChild = DOMUtils.getFirstChildElement(pTargetChild);
      	// The element is assumed to hold at least one child element here.
      	name = pTargetChild.getAttribute("name");
      }
      // For generic iterator or group-iterator tags the name attribute carries the form.
      if ("iterator".equals(name) || "group-iterator".equals(name))
      	name = pTargetChild.getAttribute("name");

      // up-to-and-including limits the target to a counted number of items matching a condition.
      if ("up-to-and-including".equals(name)) {
      	// setChoice returns the newly chosen alternative, which for this form is a sequence.
      	SequenceExpression iterator = (SequenceExpression) pExpression.setChoice("target-iterator");
        // The aggregator is set first because parseQuantity reads it through the target-iterator
        // parent.
        parseAggregatorExpression(
            (ChoiceExpression)iterator.getElement("target-aggregator-property"),
            DOMUtils.getChildElement(pTargetChild, "aggregator"));
        // The quantity comes from the iterator element's number attribute.
        parseQuantity((LiteralExpression)iterator.getElement("quantity-literal"), pTargetChild);
        // The item condition is the last child element of the iterator.
        parseItemConditionExpression((ChoiceExpression)iterator.getElement("item-cond-parenthesized-expr"), DOMUtils.getLastChildElement(pTargetChild));

      }
      else if ("every".equals(name)) {
        // every applies the discount to all items that meet the condition, with no count or
        // aggregator.
        SequenceExpression condition = (SequenceExpression) pExpression.setChoice("target-condition");
        // The condition is taken from the last child element of the target form.
        parseItemConditionExpression(
              (ChoiceExpression)condition.getElement("item-cond-parenthesized-expr"),
      		DOMUtils.getLastChildElement(pTargetChild));
      }
      else if ("up-to-and-including-group".equals(name)) {
      	// The group form has a group count and a nested target iterator expression.
      	SequenceExpression groupIterator = (SequenceExpression) pExpression.setChoice("target-up-to-and-including-group");

      	// The parent here is the group sequence, which matches none of the aggregator cases in
      	// parseQuantity, so the group count is stored as the raw attribute text.
      	parseQuantity((LiteralExpression) groupIterator.getElement("group-literal"), pTargetChild);
        // The nested iterator, a "next" group iterator or an anded-union of them, is the last
        // child element.
        parseTargetIteratorExpression((ChoiceExpression)groupIterator.getElement("target-itr-expr"),
             		DOMUtils.getLastChildElement(pTargetChild));
      }
      else if ("every-group".equals(name)) {
      	// every-group has no group count, only the nested iterator expression.
      	SequenceExpression groupIterator = (SequenceExpression) pExpression.setChoice("target-every-group");
        
        // A null result from the iterator parser is ignored here, so an unrecognized iterator
        // leaves the choice set but the subtree partly empty.
        parseTargetIteratorExpression((ChoiceExpression)groupIterator.getElement("target-itr-expr"),
             		DOMUtils.getLastChildElement(pTargetChild));
      }
      else {
      	// Any other target form name is rejected.
      	throw new DescriptionParserException(TARGET_PARSE_ERROR);
      }
	  }	  
	}
	
 
  /**
   * Parse a qualifier condition from a description.
   */
  ChoiceExpression parseQualifierConditionExpression(ChoiceExpression pExpression, Element pElement) 
      throws DescriptionParserException {
   
  	// Null input means no condition. Callers treat a null result as "not a condition".
  	if (pElement == null)
  		return null;

  	// Inside parentheses the grammar uses separate construct names, so every choice below is
  	// chosen by this flag.
  	boolean isParen = pExpression.getConstruct().getName().
    							equals("qualifier-cond-parenthesized-expr");

  	// Generic tag names defer to their name attribute, so an operator tag with name="and" and an
  	// and tag are handled alike.
  	String name = pElement.getNodeName();
  	if (name.equals("operator") || name.equals("comparator") || name.equals("iterator") || name.equals("quantifier")) {
      name = pElement.getAttribute("name");
  	}
  	// Boolean operators are parsed as their first operand followed by a chain of continuations,
  	// one per further operand.
  	if (isBooleanOperator(pElement)) {
  		Iterator elements = DOMUtils.getChildElements(pElement);
  		// The first child element is the left-most operand. An operator without child elements is
  		// not expected here.
  		Element nElement = (Element)elements.next();
  		String constructStem = "qualifier-cond";
    	// For "not", the expression is moved into the negated sequence, so the operand below is
    	// parsed inside the negation.
    	if ("not".equals(name)) {
    		if (isParen) {
    			// Inside parentheses the negated expression's body is a parenthesized-expr, which
    			// keeps isParen-style names consistent for the operand.
    			SequenceExpression negatedExpression = (SequenceExpression) pExpression.setChoice(constructStem + "-parenthesized-negated-expr");
    			pExpression = (ChoiceExpression)negatedExpression.getElement(constructStem + "-parenthesized-expr");
    		} 
    		else {
    			SequenceExpression negatedExpression = (SequenceExpression) pExpression.setChoice(constructStem + "-negated-expr");
    			pExpression = (ChoiceExpression)negatedExpression.getElement(constructStem + "-expr");
    		}
    	}
    	
    	// If the first operand is itself a boolean operator, it needs its own parentheses. A
    	// parenthesized term is opened and registered under that operand so its recursive call can
    	// return the slot after the closing parenthesis.
    	if (isBooleanOperator(nElement)) {
  			SequenceExpression parensTermAndContinuation = (SequenceExpression)pExpression.setChoice(isParen ? (constructStem + "-nested-term-parentheses-and-continuation") : (constructStem + "-term-parentheses-and-continuation"));
  			// The key is the nested operand element, which the recursive call looks up as its own
  			// pElement.
  			mLeftBooleanOperandExp.put(nElement, parensTermAndContinuation);
  			ChoiceExpression parensTerm = (ChoiceExpression)parensTermAndContinuation.getElement(constructStem + "-parentheses-term");
  			SequenceExpression parensAndContinuation = (SequenceExpression)parensTerm.getElement(constructStem + "-parentheses-and-continuation");
  			// The nested operator's operands are parsed inside these parentheses.
  			pExpression = (ChoiceExpression)parensAndContinuation.getElement(constructStem + "-parenthesized-expr");
  		}
  		
  		// The result is the expression to which the next operand's continuation must attach. It is
  		// either this term or the continuation after a closed parenthesis.
  		ChoiceExpression booleanExpr = parseQualifierConditionExpression(pExpression, nElement);
  		
			// Each further operand is attached after the previous one. For example, with and(A, B,
			// C), A is parsed in place, B is attached after A and C after B, all joined by the and
			// of pElement.
			while (elements.hasNext()) {
				Element nextOperand = (Element)elements.next();
				// addConditionContinuation selects and or or from pElement and returns the
				// expression where nextOperand is parsed.
				booleanExpr = parseQualifierConditionExpression(addConditionContinuation(constructStem, booleanExpr, pElement, nextOperand), nextOperand);
			}
			
			// An entry exists only when this operator was nested as an operand of an outer
			// operator. Then the outer chain must continue after this operator's parentheses.
			SequenceExpression parensTermAndContin = (SequenceExpression)mLeftBooleanOperandExp.get(pElement);
			if (parensTermAndContin != null) {
  			// done is true when the parentheses sit directly under the unparenthesized
  			// qualifier-cond-expr. In that case the plain boolean continuation is used even inside
  			// a parenthesized call.
  			boolean done = parensTermAndContin.getParent().getConstruct().getName().equals(constructStem + "-expr");
  			ChoiceExpression qualifierBoolContExpr = (ChoiceExpression)parensTermAndContin.getElement(isParen && !done ? (constructStem + "-parenthesized-expr-continuation") : (constructStem + "-boolean-continuation-expr"));
  			// Each entry is removed once its operator is finished, so a nested operator is matched
  			// only once.
  			mLeftBooleanOperandExp.remove(pElement);
  			// The returned continuation choice is what addConditionContinuation recognizes by its
  			// construct name.
  			return qualifierBoolContExpr;
  		}
  		else {
  			// For a top-level or negated operator, the last operand's result is where any further
  			// continuation would go.
  			return booleanExpr;
  		}
  	}
  	else {
  		// A leaf condition fills a term-and-continuation. Returning pExpression later lets a
  		// boolean parent attach its continuation here.
  		SequenceExpression termAndContinuation = (SequenceExpression) pExpression.setChoice(
  				isParen ? "qualifier-cond-parenthesized-term-and-continuation" : "qualifier-cond-term-and-continuation");
    	// The term choice decides between a quantifier and an environment-property filter.
    	ChoiceExpression term = (ChoiceExpression) termAndContinuation.getElement("qualifier-cond-term");

			// The quantifier reading is tried first. A failed attempt may leave choices set inside
			// the item-quantifier subtree.
			if (parseItemQuantifier((SequenceExpression) term.getElement("item-quantifier"), pElement)) {
				term.setChoice("item-quantifier");
  			// Returning the term-and-continuation owner lets a boolean parent attach its next
  			// operand after this term.
  			return pExpression;
  		}
  		else if (parseEnvironmentPropertyFilter((SequenceExpression) term.getElement("environment-property-filter"), pElement)) {
  		  // The filter reading is selected only after its property and right-hand side were both
  		  // recognized.
  		  term.setChoice("environment-property-filter");
  		  return pExpression;
  		}
  		else {
    		// Neither reading fits. parseQualifier then tries the iterator form.
    		return null;
    	}
  	}
  }
  
  /**
   * Parse a qualifier iterator expression from a description.
   */
  ChoiceExpression parseQualifierIteratorExpression(ChoiceExpression pExpression, Element pElement) 
      throws DescriptionParserException {
   
  	// Null input fails the iterator reading, so parseQualifier reports an error if the condition
  	// reading also failed.
  	if (pElement == null)
  		return null;

  	// A generic iterator tag defers to its name attribute.
  	String name = pElement.getNodeName();
		if (name.equals("iterator"))
		  name = pElement.getAttribute("name");

  	// An anded-union chains iterators with and. There is no not and no nested parentheses in this
  	// form.
  	if ("anded-union".equals(name)) {
  		Iterator elements = DOMUtils.getChildElements(pElement);
  		// The union is assumed to hold at least one child element.
  		Element nElement = (Element)elements.next();
  		String constructStem = "qualifier-itr";
   		
  		// The first iterator is parsed into the given expression.
  		ChoiceExpression booleanExpr = parseQualifierIteratorExpression(pExpression, nElement);
  		
			// Each further iterator attaches through a continuation whose and operator comes from
			// the boolean-and-operator element, chosen by getBooleanOperator for the qualifier-itr
			// stem.
			while (elements.hasNext()) {
				Element nextOperand = (Element)elements.next();
				// anded-union is mapped to boolean-operator-and by addConditionContinuation.
				booleanExpr = parseQualifierIteratorExpression(addConditionContinuation(constructStem, booleanExpr, pElement, nextOperand), nextOperand);
			}
			
			// The last iterator's result is where any further continuation would attach.
			return booleanExpr;
		}
  	else {
  		// A single iterator fills the term-and-continuation alternative directly.
  		SequenceExpression termAndContinuation = (SequenceExpression) pExpression.setChoice(
  				"qualifier-itr-term-and-continuation");

			// Only "next" iterators succeed.
			if (parseItemIterator(termAndContinuation, pElement)) {
				// pExpression is returned so a parent anded-union can attach its next iterator
				// after this term.
				return pExpression;
  		}
  		else {
    		// A failed term returns null. The term-and-continuation choice stays set on
    		// pExpression.
    		return null;
    	}
  	}
  }
  
  /**
   * Parse a target iterator expression from a description.
   */
  ChoiceExpression parseTargetIteratorExpression(ChoiceExpression pExpression, Element pElement)
      throws DescriptionParserException {
   
  	// A missing group iterator yields null, which parseTarget does not check.
  	if (pElement == null)
  		return null;

  	// Same naming rule as the qualifier iterator parser.
  	String name = pElement.getNodeName();
		if (name.equals("iterator"))
		  name = pElement.getAttribute("name");

  	// Same chaining as in parseQualifierIteratorExpression, using the target-itr construct names.
  	if ("anded-union".equals(name)) {
  		Iterator elements = DOMUtils.getChildElements(pElement);
  		// The union's first child element starts the chain.
  		Element nElement = (Element)elements.next();
  		String constructStem = "target-itr";
   		
  		// The first group iterator is parsed into the given expression.
  		ChoiceExpression booleanExpr = parseTargetIteratorExpression(pExpression, nElement);
  		
			// Each further group iterator attaches through an and continuation built by
			// addConditionContinuation.
			while (elements.hasNext()) {
				Element nextOperand = (Element)elements.next();
				// getBooleanOperator returns boolean-and-operator for the target-itr stem.
				booleanExpr = parseTargetIteratorExpression(addConditionContinuation(constructStem, booleanExpr, pElement, nextOperand), nextOperand);
			}
			
			// The last result is where a further continuation would attach.
			return booleanExpr;
		}
  	else {
  		// A single group iterator fills target-itr-term-and-continuation.
  		SequenceExpression termAndContinuation = (SequenceExpression) pExpression.setChoice(
  				"target-itr-term-and-continuation");

			// Only "next" is accepted by parseItemGroupIterator.
			if (parseItemGroupIterator(termAndContinuation, pElement)) {
				// pExpression is returned so an enclosing anded-union can continue after it.
				return pExpression;
  		}
  		else {
    		// A null result leaves the term-and-continuation choice set.
    		return null;
    	}
  	}
  }
  
  /**
   * Parse an item condition from a description.
   */
  ChoiceExpression parseItemConditionExpression(ChoiceExpression pExpression, Element pElement) 
      throws DescriptionParserException {
  
    // Null means no condition. Callers in the quantifier and iterator parsers ignore the result.
    if (pElement == null) {
      return null;
    }
    
  	// Generic tags defer to their name attribute, as in the qualifier condition parser.
  	String name = pElement.getNodeName();
  	if (name.equals("operator") || name.equals("comparator") || name.equals("iterator") || name.equals("quantifier")) {
      name = pElement.getAttribute("name");
    }
  	
  	// Parenthesized item conditions use distinct construct names, chosen by this flag.
  	boolean isParen = pExpression.getConstruct().getName().
		equals("item-cond-parenthesized-expr");
  	// This boolean handling mirrors parseQualifierConditionExpression with the item-cond stem and
  	// shares mLeftBooleanOperandExp with it.
  	if (isBooleanOperator(pElement)) {
  		Iterator elements = DOMUtils.getChildElements(pElement);
  		// The first child element is the left-most operand.
  		Element nElement = (Element)elements.next();
  		String constructStem = "item-cond";
    	// For not, the following operand is parsed inside the negated sequence.
    	if ("not".equals(name)) {
    		if (isParen) {
    			// Inside parentheses the negated body uses the parenthesized construct.
    			SequenceExpression negatedExpression = (SequenceExpression) pExpression.setChoice(constructStem + "-parenthesized-negated-expr");
    			pExpression = (ChoiceExpression)negatedExpression.getElement(constructStem + "-parenthesized-expr");
    		} 
    		else {
    			// Outside parentheses the negated body is the plain item-cond-expr.
    			SequenceExpression negatedExpression = (SequenceExpression) pExpression.setChoice(constructStem + "-negated-expr");
    			pExpression = (ChoiceExpression)negatedExpression.getElement(constructStem + "-expr");
    		}
    	}
    	
    	// A boolean first operand is wrapped in its own parentheses and registered, so its
    	// recursive call can hand back the continuation after them.
    	if (isBooleanOperator(nElement)) {
  			SequenceExpression parensTermAndContinuation = (SequenceExpression)pExpression.setChoice(isParen ? (constructStem + "-nested-term-parentheses-and-continuation") : (constructStem + "-term-parentheses-and-continuation"));
  			// The key is the nested operand, which becomes pElement in the recursive call.
  			mLeftBooleanOperandExp.put(nElement, parensTermAndContinuation);
  			ChoiceExpression parensTerm = (ChoiceExpression)parensTermAndContinuation.getElement(constructStem + "-parentheses-term");
  			SequenceExpression parensAndContinuation = (SequenceExpression)parensTerm.getElement(constructStem + "-parentheses-and-continuation");
  			// The nested operator is parsed inside the new parentheses.
  			pExpression = (ChoiceExpression)parensAndContinuation.getElement(constructStem + "-parenthesized-expr");
  		}
  		
  		// This result is where the next operand's continuation attaches.
  		ChoiceExpression booleanExpr = parseItemConditionExpression(pExpression, nElement);
  		
			// Each further operand is attached after the previous one, joined by pElement's and or
			// or.
			while (elements.hasNext()) {
				Element nextOperand = (Element)elements.next();
				// addConditionContinuation returns the expression for nextOperand.
				booleanExpr = parseItemConditionExpression(addConditionContinuation(constructStem, booleanExpr, pElement, nextOperand), nextOperand);
			}
			
			// An entry exists only when this operator is nested inside another one.
			SequenceExpression parensTermAndContin = (SequenceExpression)mLeftBooleanOperandExp.get(pElement);
			if (parensTermAndContin != null) {
  			// Directly under item-cond-expr, the parentheses are closed with a plain boolean
  			// continuation even when the call itself is parenthesized.
  			boolean done = parensTermAndContin.getParent().getConstruct().getName().equals(constructStem + "-expr");
  			ChoiceExpression qualifierBoolContExpr = (ChoiceExpression)parensTermAndContin.getElement(isParen && !done ? (constructStem + "-parenthesized-expr-continuation") : (constructStem + "-boolean-continuation-expr"));
  			// The entry is dropped once this operator is complete.
  			mLeftBooleanOperandExp.remove(pElement);
  			// The returned continuation choice is recognized by addConditionContinuation by its
  			// construct name.
  			return qualifierBoolContExpr;
  		}
  		else {
  			// A top-level operator returns the result of its last operand.
  			return booleanExpr;
  		}
  	}
  	else {
  		// A leaf fills a term-and-continuation so a boolean parent can attach the next operand
  		// after it.
  		SequenceExpression termAndContinuation = (SequenceExpression) pExpression.setChoice(
  				isParen ? "item-cond-parenthesized-term-and-continuation" : "item-cond-term-and-continuation");
    	// The term choice receives a product, sku, item comparison or end-of-condition alternative
    	// below.
    	ChoiceExpression term = (ChoiceExpression) termAndContinuation.getElement("item-cond-term");
    	// A comparison written constant first is rewritten value first, so the checks below can
    	// rely on the property being the first child. The name is taken from the rewritten
    	// element.
    	if (valueFirst(pElement) != pElement) {
    		pElement = valueFirst(pElement);
    		// The mirrored element's tag is the operator name itself, so name now holds the
    		// mirrored operator, for example greater-than for an original less-than.
    		name = pElement.getNodeName();
    	}
    	
    	// The first child element is the compared property, written as a value element.
    	Element leftOperand = DOMUtils.getFirstChildElement(pElement);
    	// A comparison with no operands marks the end of the condition rather than a real
    	// comparison.
    	if (leftOperand == null) {
    		// No operand: this is the end of the condition
    		parseEndOfCondition(term);
  	  	// Returning pExpression lets a boolean parent still continue after the end marker.
  	  	return pExpression;
  		} else {
  			// Only value operands are recognized. Any other first child falls through to the null
  			// result.
  			if(leftOperand.getNodeName().equals("value"))
    		{
    			// The value text is a dotted path such as item.quantity, whose prefix selects the
    			// kind of condition.
    			String value =  DOMUtils.getElementText(leftOperand);
    			
    			// This is checked before the general productRef prefix, because the ancestor path
    			// also starts with "item.auxiliaryData.productRef." and would otherwise be read as
    			// a property comparison.
    			if(name.equals("includes") && value.equals("item.auxiliaryData.productRef.ancestorCategoryIds")) {
    			//In this case we are part of an instanceOf qualifier
    				
    				SequenceExpression condition = (SequenceExpression) term.setChoice("product-condition");
      			// The product condition choice receives either an identity alternative or a
      			// comparison sequence.
      			ChoiceExpression conditionChoice = (ChoiceExpression) condition.getElement("product-condition-choice");
      			
      			// The ancestor-category identity needs only a repository id, not an operator.
      			SequenceExpression identity = (SequenceExpression) conditionChoice.setChoice("product-ancestor-category-identity");
      			// The repository id terminal is mutable so its text can be set from the constant.
      			MutableTerminalExpression id=(MutableTerminalExpression)identity.getElement("product-ancestor-category-repository-id");  
      			
      			// The id is the text of the constant's string-value child.
      			Element constant = DOMUtils.getChildElement(pElement , "constant");
      			Element stringValue = DOMUtils.getChildElement(constant, "string-value");
      			// The text is stored as it is, with no type coercion.
      			id.setValue(DOMUtils.getElementText(stringValue));
    				
    				return pExpression;
    				
    			}
    			else if (value.startsWith("item.auxiliaryData.productRef.")) {
    				
    				// Any other productRef path becomes a product property comparison, using the
    				// path after the prefix.
    				SequenceExpression condition = (SequenceExpression) term.setChoice("product-condition");
    				
      			// Update the UI beaninfo to make properties visible for current property
    				updateBeanInfo(condition, value.substring("item.auxiliaryData.productRef.".length()), "product");
    				
      			// The product condition choice receives the comparison sequence alternative here.
      			ChoiceExpression conditionChoice = (ChoiceExpression) condition.getElement("product-condition-choice");
      			// Choosing the comparison sequence builds the product-comparison element read
      			// next.
      			SequenceExpression comparisonSeq = (SequenceExpression) conditionChoice.setChoice("product-comparison-sequence");
      			SequenceExpression comparison = (SequenceExpression) comparisonSeq.getElement("product-comparison");
      			 
    				// The comparison element may be absent, in which case
    				// NO_PRODUCT_COMPARISON_EXPRESSION is raised.
    				if(null != comparison) {
      				PropertyChoiceExpression property = (PropertyChoiceExpression) comparison.getElement("product-property");
      				// The path after the prefix is matched against the product property
      				// alternatives, descending into nested properties at each dot.
      				parseProperties(property, value.substring("item.auxiliaryData.productRef.".length()));
      				
      		    Expression selectedProperty = property.getCurrentChoice();
      		    // The chosen property's type is passed on so an operator that can coerce it is
      		    // picked.
      		    ExpressionType selectedPropertyType = selectedProperty.getType();      			   
      			  
      			  ChoiceExpression comparisonRhs = (ChoiceExpression) comparison.getElement("comparison-rhs");
      			  // The operator and the compared operand come from pElement itself and its last
      			  // child.
      			  parseComparisonRhs(comparisonRhs, pElement, selectedPropertyType);

      				return pExpression;
      			}
        		// Reached only when the product comparison element was missing.
        		throw new DescriptionParserException(NO_PRODUCT_COMPARISON_EXPRESSION);
    			}
    			else if (name.equals("equals") && value.equals("item.auxiliaryData.productId")) {
    				
    				// An equals on the product id is shown as a product identity, not a property
    				// comparison.
    				SequenceExpression condition = (SequenceExpression) term.setChoice("product-condition");
      			ChoiceExpression conditionChoice = (ChoiceExpression) condition.getElement("product-condition-choice");
      			   			
      			// The product identity alternative needs only the repository id.
      			SequenceExpression identity = (SequenceExpression) conditionChoice.setChoice("product-identity");
      			MutableTerminalExpression id=(MutableTerminalExpression)identity.getElement("product-repository-id");  
      			
      			// The id is the text of the constant's string-value child.
      			Element constant = DOMUtils.getChildElement(pElement , "constant");
      			Element stringValue = DOMUtils.getChildElement(constant, "string-value");
      			// The id text is stored unchanged.
      			id.setValue(DOMUtils.getElementText(stringValue));
    				
    				return pExpression;
    				
    			}
    			
    			else if (value.startsWith("item.auxiliaryData.catalogRef.")) {
    				
    				// catalogRef paths are sku property comparisons. This is checked before the
    				// generic "item." prefix, which also matches them.
    				SequenceExpression condition = (SequenceExpression) term.setChoice("sku-condition");
    				
      			// Update the UI beaninfo to make properties visible for current property
    				updateBeanInfo(condition, value.substring("item.auxiliaryData.catalogRef.".length()), "sku");
    				
      			// The sku condition choice receives the comparison sequence alternative.
      			ChoiceExpression conditionChoice = (ChoiceExpression) condition.getElement("sku-condition-choice");
      			// Choosing the comparison sequence builds the sku-comparison element read next.
      			SequenceExpression comparisonSeq = (SequenceExpression) conditionChoice.setChoice("sku-comparison-sequence");
      			SequenceExpression comparison = (SequenceExpression) comparisonSeq.getElement("sku-comparison");
      			 
    				// A missing comparison element raises NO_SKU_COMPARISON_EXPRESSION.
    				if(null != comparison) {
      				PropertyChoiceExpression property = (PropertyChoiceExpression) comparison.getElement("sku-property");
      				// The path after the catalogRef prefix selects the sku property.
      				parseProperties(property, value.substring("item.auxiliaryData.catalogRef.".length()));
      				
      		    Expression selectedProperty = property.getCurrentChoice();
      		    // The property type decides which operator alternative can be used.
      		    ExpressionType selectedPropertyType = selectedProperty.getType();      			   
      			  
      			  ChoiceExpression comparisonRhs = (ChoiceExpression) comparison.getElement("comparison-rhs");
      			  // The operator and operand come from the comparison element.
      			  parseComparisonRhs(comparisonRhs, pElement, selectedPropertyType);

      				return pExpression;
      			}
        		// Reached only when the sku comparison element was missing.
        		throw new DescriptionParserException(NO_SKU_COMPARISON_EXPRESSION);
    			}
    			else if (name.equals("equals") && value.equals("item.catalogRefId") && !getNotUsingSku()) {
    				
    				// An equals on catalogRefId is shown as a sku identity, unless getNotUsingSku
    				// is true. The value then reaches the generic item branch below.
    				SequenceExpression condition = (SequenceExpression) term.setChoice("sku-condition");
      			ChoiceExpression conditionChoice = (ChoiceExpression) condition.getElement("sku-condition-choice");
      			   			
      			// The sku identity alternative needs only the repository id.
      			SequenceExpression identity = (SequenceExpression) conditionChoice.setChoice("sku-identity");
      			MutableTerminalExpression id=(MutableTerminalExpression)identity.getElement("sku-repository-id");  
      			
      			// The id is the text of the constant's string-value child.
      			Element constant = DOMUtils.getChildElement(pElement , "constant");
      			Element stringValue = DOMUtils.getChildElement(constant, "string-value");
      			// The id text is stored unchanged.
      			id.setValue(DOMUtils.getElementText(stringValue));
    				
    				return pExpression;
    				
    			}
    			
    			else if (value.startsWith("item.")) {
    				// Any remaining item path is a plain item property comparison. It must come
    				// after the more specific item.* checks above.
    				SequenceExpression itemComparisonSequence = (SequenceExpression)term.setChoice("item-comparison-sequence");
      			// The bean info for the item property is updated before the property is parsed.
      			updateBeanInfo(itemComparisonSequence, value.substring("item.".length()), "item");
      			// The item comparison choice receives the whose-comparison alternative here.
      			ChoiceExpression itemComparisonChoice = (ChoiceExpression)itemComparisonSequence.getElement("item-comparison-choice");
    				
    				// item-comparison-whose is chosen here, not item-end-cond, which
    				// parseEndOfCondition selects for operand-less elements.
    				SequenceExpression itemComparisonWhose = (SequenceExpression)itemComparisonChoice.setChoice("item-comparison-whose");
      			SequenceExpression itemComparison = (SequenceExpression)itemComparisonWhose.getElement("item-comparison");
      			
      			// A missing comparison element raises NO_ITEM_COMPARISON_EXPRESSION.
      			if (null != itemComparison) {
      				PropertyChoiceExpression property = (PropertyChoiceExpression)itemComparison.getElement("item-property");
        			// The path after "item." selects the item property, descending at each dot.
        			parseProperties(property, value.substring("item.".length()));
        			
        			Expression selectedProperty = property.getCurrentChoice();
        			// The type of the selected property filters the operator alternatives.
        			ExpressionType selectedPropertyType = selectedProperty.getType();
        			
    					ChoiceExpression comparisonRhs = (ChoiceExpression)itemComparison.getElement("comparison-rhs");
    					// The operator and operand come from the comparison element.
    					parseComparisonRhs(comparisonRhs, pElement, selectedPropertyType);

    					return pExpression;
    				}
    				// Reached only when the item comparison element was missing.
    				throw new DescriptionParserException(NO_ITEM_COMPARISON_EXPRESSION);
      			
    			}
    		}
    	    // The value path matched none of the recognized prefixes, or the first operand was not
    	    // a value element.
    	    return null;
  		}
    	}
  	}
	
	/**
	 * Returns a comparison written constant first (1 &lt;= item.quantity) as the same comparison
	 * with its value first (item.quantity &gt;= 1), and any other element as it is.
	 */
	Element valueFirst(Element pElement) {
		// Only the first and last child elements are compared, so middle children play no part in
		// the check.
		Element first = DOMUtils.getFirstChildElement(pElement);
		// The last child is expected to be the value when the comparison is written constant
		// first.
		Element last = DOMUtils.getLastChildElement(pElement);
		// A comparator tag carries its operator in the name attribute. Other tags are named after
		// the operator.
		String name = pElement.getNodeName().equals("comparator") ? pElement.getAttribute("name") : pElement.getNodeName();
		// The element is returned unchanged unless it has two or more child elements, starting
		// with a constant and ending with a value, under an equality or ordering operator. Names
		// ending in "equals" include not-equals and the or-equals forms.
		if (first == null || first == last || !"constant".equals(first.getNodeName()) || !"value".equals(last.getNodeName())
				|| !(name.endsWith("equals") || name.startsWith("less-than") || name.startsWith("greater-than")))
			return pElement;
		// Swapping the operands flips the direction of ordering operators. For example,
		// less-than-or-equals becomes greater-than-or-equals. Equality operators keep their name.
		if (name.startsWith("less-than"))
			name = "greater-than" + name.substring("less-than".length());
		else if (name.startsWith("greater-than"))
			name = "less-than" + name.substring("greater-than".length());
		// The new element is created in the same document but not attached to it, so the source
		// tree is not changed.
		Element mirrored = pElement.getOwnerDocument().createElement(name);
		// Deep clones put the value first and the constant last. A comparator tag becomes a tag
		// named after the operator, which parseComparisonRhs reads by node name.
		mirrored.appendChild(last.cloneNode(true));
		mirrored.appendChild(first.cloneNode(true));
		// Only the first and last children are carried over into the mirrored element.
		return mirrored;
	}

	/**
	 * Selects the end-of-condition choice of an item comparison in the given term.
	 */
	private void parseEndOfCondition(ChoiceExpression pExpression) {
		// End of condition is modelled as an item comparison sequence whose comparison choice is
		// the end marker.
		SequenceExpression comparisonSeq = (SequenceExpression)pExpression.setChoice("item-comparison-sequence");
		ChoiceExpression comparisonRhs = (ChoiceExpression)comparisonSeq.getElement("item-comparison-choice");
		// Selecting item-end-cond leaves the property and operator unset.
		comparisonRhs.setChoice("item-end-cond");
	}
	
  /**
   * Parse an item property from a description.
   */
  public boolean parseItemOrEnvProperty(ChoiceExpression pExpression, Element pElement)
      throws DescriptionParserException
  {
    // Only value elements name properties. Constants and other tags are rejected at once.
    if(!"value".equals(pElement.getNodeName()))
      return false;


    // The value text is a dotted path, and its prefix picks the alternative.
    String value = DOMUtils.getElementText(pElement);
    // The catalogRef prefix is checked before the generic "item." prefix, which also matches it.
    if (value.startsWith("item.auxiliaryData.catalogRef."))
    {
      // The sku property choice holds a sku-property element that receives the path.
      SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("sku-property-choice");
      
      // Update the UI beaninfo to make properties visible for current property
      updateBeanInfo(propertySeq, value.substring("item.auxiliaryData.catalogRef.".length()), "sku");
      
      PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("sku-property");
      // The path after the prefix is matched against the sku properties.
      parseProperties(property, value.substring("item.auxiliaryData.catalogRef.".length()));
      return true;
    }
    
    // productRef paths likewise take precedence over the generic item prefix.
    if(value.startsWith("item.auxiliaryData.productRef."))
    {
      // The product property choice holds a product-property element that receives the path.
      SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("product-property-choice");
      
      // Update the UI beaninfo to make properties visible for current property
      updateBeanInfo(propertySeq, value.substring("item.auxiliaryData.productRef.".length()), "product");
      
      PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("product-property");
      // The path after the prefix is matched against the product properties.
      parseProperties(property, value.substring("item.auxiliaryData.productRef.".length()));
      return true;
    }
    // Any other item path selects a plain item property.
    if (value.startsWith("item."))
    {
    	// Here the chosen alternative is itself the property choice, with no intermediate
    	// sequence.
    	PropertyChoiceExpression itemProperty = (PropertyChoiceExpression)pExpression.setChoice("item-property");
			updateBeanInfo(itemProperty, value.substring("item.".length()), "item");
    	// The item path is matched after its bean info has been updated.
    	parseProperties(itemProperty, value.substring("item.".length()));
    	return true;
    }
    // Environment properties are tried last. The choice is switched only if parsing the
    // environment subtree succeeds.
    if (parseEnvironmentProperty((ChoiceExpression)pExpression.getElement("environment-property"), pElement)) {
      pExpression.setChoice("environment-property");
      return true;
    }

    // The path matched neither an item prefix nor an environment prefix.
    return false;

  }
  
  /**
   * Parse an environment property from a description.
   */
  public boolean parseEnvironmentProperty(ChoiceExpression pExpression, Element pElement)
      throws DescriptionParserException
  {
    // Every failure below, including DescriptionParserExceptions from parseProperties and
    // updateBeanInfo, is rethrown as a new DescriptionParserException that carries only the
    // message.
    try
    {
    	// A non-value element cannot name an environment property.
    	if (!"value".equals(pElement.getNodeName()))
    		return false;

      // The path prefix decides among order, shipping group, profile and locale properties.
      String value = DOMUtils.getElementText(pElement);
      // order paths select the order property choice.
      if (value.startsWith("order."))
      {
        // The order property alternative is chosen before its property element is read.
        SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("order-property-choice");
        
        // Update the UI beaninfo to make properties visible for current property
        updateBeanInfo(propertySeq, value.substring("order.".length()), "order");
        
        PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("order-property");
        // The path after "order." is matched against the order properties.
        parseProperties(property, value.substring("order.".length()));
        return true;
        
      }
      // shippingGroup paths select the shipping-group property choice.
      if (value.startsWith("shippingGroup."))
      {
        // The shipping-group property alternative is chosen before its property element is read.
        SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("shipping-group-property-choice");
        
        // Update the UI beaninfo to make properties visible for current property
        updateBeanInfo(propertySeq, value.substring("shippingGroup.".length()), "shippingGroup");
        
        PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("shipping-group-property");
        // The path after "shippingGroup." is matched against the shipping group properties.
        parseProperties(property, value.substring("shippingGroup.".length()));
        return true;
      }
      // profile paths select the profile property choice.
      if (value.startsWith("profile."))
      {
        // The profile property alternative is chosen before its property element is read.
        SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("profile-property-choice");
        
        // Update the UI beaninfo to make properties visible for current property
        updateBeanInfo(propertySeq, value.substring("profile.".length()), "profile");
        
        PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("profile-property");
        // The path after "profile." is matched against the profile properties.
        parseProperties(property, value.substring("profile.".length()));
        return true;
      }
			// locale paths select the locale property choice.
			if (value.startsWith("locale."))
			{
				// The locale property alternative is chosen before its property element is read.
				SequenceExpression propertySeq = (SequenceExpression)pExpression.setChoice("locale-property-choice");
        
				// Update the UI beaninfo to make properties visible for current property
				updateBeanInfo(propertySeq, value.substring("locale.".length()), "locale");
				
				PropertyChoiceExpression property = (PropertyChoiceExpression) propertySeq.getElement("locale-property");
	      // The path after "locale." is matched against the locale properties.
	      parseProperties(property, value.substring("locale.".length()));
	      return true;
	    }

    	// An unrecognized prefix fails without changing the choice.
    	return false;
    }
    catch (Exception e)
    {
      // The original exception type and stack trace are not kept; only the message survives.
      throw new DescriptionParserException(e.getMessage());
    }
  }

  /**
   * Parse a comparison right-hand-side for a description.
   */
  public boolean parseComparisonRhs(ChoiceExpression pExpression, Element pElement) 
      throws DescriptionParserException {
    // The comparator tag's name attribute, or the tag name itself, gives the operator to look for.
    String name = pElement.getNodeName();
    if (name.equals("comparator"))
    	name = pElement.getAttribute("name");
    
	  // Each alternative of the right-hand side is a condition function whose element 0 is the
	  // operator choice and whose element 1 is the operand choice.
	  for (int i=0; i < pExpression.getNumElements(); i++) {
	      ConditionFunctionExpression function = (ConditionFunctionExpression) pExpression.getElement(i);
	      ChoiceExpression operatorChoice = (ChoiceExpression) function.getElement(0);
	      ChoiceExpression expr = (ChoiceExpression) function.getElement(1);
	
	      // The leading terminals of the operator choice are the operator tokens that can start
	      // it.
	      TerminalSet validOperators = operatorChoice.getLeadingTerminals();
	      Enumeration toEnum = validOperators.getTerminals();
	      while (toEnum.hasMoreElements()) {
	        OperatorExpression operator = (OperatorExpression) toEnum.nextElement();
	        // The first operator token, across all alternatives in order, whose value equals the
	        // name wins. No type check is made in this overload.
	        if (operator.getValue().equals(name)) {
	          // The function alternative is selected first, then the operator within it.
	          pExpression.setChoiceIndex(i);
	          
	          // The operator's position among the choice's elements gives the index to select.
	          int index = operatorChoice.getElements().indexOf(operator);
	          operatorChoice.setChoiceIndex(index);
	            
	          // The last child element is the operand. The comparison's first child is the
	          // property, already handled by the caller.
	          parseExpression(expr, DOMUtils.getLastChildElement(pElement));
	          return true;
	        }
	      }
	    }
	
	  // No alternative offers an operator with this name, and no choice is changed.
	  return false;
  }
  
  /**
   * This method parses dynamic pricing tools' comparison right hand side expression and builds rootExpression.
   * @param pExpression Instance of ChoiceExpression 
   * @param pElement Instance of Element
   * @param pSelectedPropertyType placeholder for selected property type.
   * @throws DescriptionParserException thrown if parsing fails
   */
  public boolean parseComparisonRhs(ChoiceExpression pExpression, Element pElement, 
      ExpressionType pSelectedPropertyType) throws DescriptionParserException {
    // The operator name is resolved the same way as in the untyped overload.
    String name = pElement.getNodeName();
    if (name.equals("comparator"))
      name = pElement.getAttribute("name");      

    // Alternatives are searched in order, and the first usable operator wins.
    for (int i=0; i < pExpression.getNumElements(); i++) {
      ConditionFunctionExpression function = (ConditionFunctionExpression) pExpression.getElement(i);
      ChoiceExpression operatorChoice = (ChoiceExpression) function.getElement(0);
      ChoiceExpression expr = (ChoiceExpression) function.getElement(1);

      // The candidate operators are the tokens that can start each function's operator choice.
      TerminalSet validOperators = operatorChoice.getLeadingTerminals();
      Enumeration toEnum = validOperators.getTerminals();
      while (toEnum.hasMoreElements()) {
        OperatorExpression operator = (OperatorExpression) toEnum.nextElement();
        // Operators with the same name can exist in several alternatives. Requiring a non-null
        // coerceType result selects the one that accepts the chosen property's type.
        if (operator.getValue().equals(name)
            && operator.coerceType(pSelectedPropertyType) != null) {
          // Selecting the function alternative before the operator keeps the operator index
          // relative to that function.
          pExpression.setChoiceIndex(i);
          // The operator's index within its choice is looked up among the choice's elements.
          int index = operatorChoice.getElements().indexOf(operator);
          operatorChoice.setChoiceIndex(index);
          // The operand in the comparison's last child element fills the function's operand
          // choice.
          parseExpression(expr, DOMUtils.getLastChildElement(pElement));
          return true;
        }
      }
    }

    // No operator of that name accepts the property type, so the caller gets false.
    return false;
  }

  /**
   * Parse an expression for a description.
   */
  public void parseExpression(ChoiceExpression pExpression, Element pElement)
      throws DescriptionParserException
  {
    // Only constants are parsed as literals. Other operand tags are read as property references,
    // depending on the grammar construct.
    String name = pElement.getNodeName();
    if("constant".equals(name))
    {
      // A constant always selects literal-expr. The specific literal kind is chosen further down
      // from the coerced value.
      ChoiceExpression literalChoice = (ChoiceExpression) pExpression.setChoice("literal-expr");
      // data-type holds a Java type name, which is resolved by getClassForName.
      String dataType = DOMUtils.getElementText (DOMUtils.getChildElement(pElement, "data-type"));
      
      // getElementsByTagName counts string-value elements at any depth in the constant.
      NodeList stringValueElems = pElement.getElementsByTagName("string-value");
      String stringValue;
      // Several string values make a list value, which is joined into one string by
      // createLiteralValue.
      if(stringValueElems.getLength() > 1)
      {
      	stringValue =  createLiteralValue(stringValueElems);
      }
      else
      {
      	// A single string value is used as it is.
      	stringValue = DOMUtils.getElementText (DOMUtils.getChildElement(pElement, "string-value"));
      }
      Class valueClass;

      try {
      	// Primitive names such as int are resolved without Class.forName.
      	valueClass = getClassForName(dataType);
      }
      catch (ClassNotFoundException exc) {
	      // An unknown data type stops parsing with the type name in the message.
	      throw new DescriptionParserException(MessageFormat.format(MISSING_CLASS_PARSE_ERROR, dataType));
      }
      
      // Find an appropriate property editor and coerce the string value
      PropertyEditor editor = null;

      // collection values are handed to their editor as a string
      if (Collection.class.isAssignableFrom(valueClass))
      	editor = PropertyEditorManager.findEditor(String.class);
      else
    	  editor = PropertyEditorManager.findEditor(valueClass);

      // Without an editor the text cannot be turned into a value of the declared type.
      if (editor == null) {
      	throw new DescriptionParserException(MessageFormat.format(
      		MISSING_EDITOR_PARSE_ERROR, valueClass.getName()));
      }

      Object value;
      try {
      	// Check if this is one of our SQLTimestampPropertyEditors
      	// If it is, then just assume that whatever string is in
      	// stringValue is a long, and create a Date
      	if (editor instanceof PropertyEditors.SQLTimestampPropertyEditor) {
      		// For SQL timestamp editors the text is read as epoch milliseconds. For example, "0"
      		// becomes the Date at the epoch. A non-numeric string throws NumberFormatException, a
      		// subclass of IllegalArgumentException, so the catch below reports it.
      		value = new Date(Long.parseLong(stringValue));
      	}
      	else {
      		// The editor converts the text into a typed value, which getValue returns.
      		editor.setAsText(stringValue);
      		value = editor.getValue();
      	}
      }
      catch (IllegalArgumentException exc) {
      	// Text the editor rejects is reported with both the text and the target type.
      	throw new DescriptionParserException(MessageFormat.format(
         	ILLEGAL_VALUE_PARSE_ERROR, stringValue, valueClass.getName()));
      }
      
      // Could've gotten:
      //   scalar-literal
      //   absolute-date-expr
      //   tag-literal
      int choiceIndex = literalChoice.getChoiceIndex();
      // Date values always take the absolute-date alternative.
      if (value instanceof Date) {
        Expression baseDateExpr = literalChoice.setChoice("absolute-date-expr");
        // The absolute-date alternative may be a DateExpression or a mutable token, depending on
        // the grammar. Both accept the Date.
        if (baseDateExpr instanceof DateExpression) {            
          DateExpression dateExpr = (DateExpression) baseDateExpr;
          dateExpr.setDate((Date) value);
        } else {
          // This selects the same alternative again and stores the Date as the token value.
          MutableTokenExpression dateExpr = (MutableTokenExpression) literalChoice.setChoice("absolute-date-expr");
          dateExpr.setValue (value);
        }
        } else if (null != literalChoice.getElement(choiceIndex) && literalChoice.getElement(choiceIndex) instanceof TagChoiceExpression) {
        TagChoiceExpression tagChoice = (TagChoiceExpression) literalChoice.setChoice("tag-literal");
        // The first tag whose token value equals the coerced value is selected. With no match, the
        // tag choice index is left unchanged.
        for (int i=0; i<tagChoice.getNumElements(); i++) {
        	if (((TokenExpression)tagChoice.getElement(i)).getValue().equals(value)) {
        		tagChoice.setChoiceIndex(i);
        		break;
        	}        	
        }
      }
      else if(Collection.class.isAssignableFrom(valueClass)){
      	// The coerced value is turned back into a string and split into tokens by
      	// ListSupportUtils.
      	String [] tokens =  ListSupportUtils.delimitedListToStringArray( String.valueOf(value));      	
      	String parsedTokens = "";
      	for(int i=0; i< tokens.length; i++){
      		String token = tokens[i];
      		// A token counts as numeric when it is one or more signed or unsigned decimal numbers,
      		// such as "1.5" or "-3".
      		if(token.matches("((-|\\+)?[0-9]+(\\.[0-9]+)?)+")){
      			// check whether the data type of the field is a string, if so, 
      			// we should not re-localize the value, as the saved value 
      		  // is a string and not a localized number.
    	      if( literalChoice.getType() != null && literalChoice.getType().toString().contains(STRING_DATA_TYPE) ) {
    	        tokens[i] = token.trim();
    	      } else {
    	        // Otherwise the number is formatted for the user's locale. For example, "1.5"
    	        // becomes "1,5" in a locale that uses a comma for decimals, and "2" stays "2".
    	        NumberFormat nf = NumberFormat.getInstance(ServletUtil.getUserLocale());
    	        double d =    Double.valueOf(token.trim());
    	        tokens[i]  = nf.format(d).toString();
    	      }
      			token = tokens[i];
      			parsedTokens += token ;
      			// A separator follows every token but the last.
      			if(i < tokens.length-1){
      				// The configured delimiter takes precedence. An empty delimiter falls back to
      				// the locale delimiter, and a space is added either way.
      				if(ListSupportUtils.delimiter.length()>0){
      					parsedTokens += ListSupportUtils.delimiter + " ";
      				} else {
      					parsedTokens += ListSupportUtils.getLocaleDelimiter() + " ";
      				}
      			}
      		}else {
      			// Non-numeric tokens are appended unchanged, with the same separator rule.
      			token = tokens[i];
      			parsedTokens += token ;
      			// Every token except the last is followed by the delimiter and a space.
      			if(i < tokens.length-1){
      				if(ListSupportUtils.delimiter.length()>0){
      					parsedTokens += ListSupportUtils.delimiter + " ";
      				} else {
      					parsedTokens += ListSupportUtils.getLocaleDelimiter() + " ";
      				}
      			}
      		}
      	}
      	// The rebuilt list text is stored as a scalar literal. For example, tokens "1" and "abc"
      	// with delimiter "," give "1, abc".
      	LiteralExpression literal = (LiteralExpression)literalChoice.setChoice("scalar-literal");
  			literal.setValue(parsedTokens);
      	
      }
      else { // Default to scalar-literal, and a string value
      	// Any other value is stored as a scalar literal in its coerced form, not as the original
      	// text.
      	LiteralExpression literal = (LiteralExpression)literalChoice.setChoice("scalar-literal");
  			literal.setValue(value);
      }
    } else if (pExpression.getConstruct().getName().equals("expr")) {
      // For the generic expr construct, a non-constant operand is read as an item or environment
      // property. The boolean result is not checked.
      parseItemOrEnvProperty((ChoiceExpression)pExpression.setChoice("item-or-environment-property"), pElement);
    } else if (pExpression.getConstruct().getName().equals("environment-expr")) {
      // For environment-expr only environment properties are possible.
      parseEnvironmentProperty((ChoiceExpression)pExpression.setChoice("environment-property"), pElement);
    } 
  }
  
 /**
  * This older form keeps the operation and the numeric property in two separate choices. The
  * two-argument overload encodes both in one choice name.
  */
 @Deprecated
 public void parseAggregatorExpression(ChoiceExpression operationExpression,
                             ChoiceExpression numericExpression,
                             Element aggregatorElement) throws DescriptionParserException
  {
    // No aggregator element means nothing is set, and callers keep the existing choice.
    if(aggregatorElement == null) 
			return;
		
	    // Missing attributes read as empty strings and then fail the validity checks below.
	    String aggregatorNameAtt = aggregatorElement.getAttribute("name");
	    String aggregatorOperationAtt = aggregatorElement.getAttribute("operation");
		
		// Check to make sure aggregator name/operation are valid
    {
	    // The aggregator name is validated before the operation, which is checked against that
	    // name.
	    if(!getAggregatorManager().isValidAggregator(aggregatorNameAtt))
	    {
	      String failureReason = MessageFormat.format(AGGREGATOR_NOT_FOUND, aggregatorNameAtt);
	      throw new DescriptionParserException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR, failureReason));
	    }
	      
      // An operation is valid only for a given aggregator, so both values are passed.
      if (!getAggregatorManager().isValidOperation(aggregatorOperationAtt, aggregatorNameAtt))
      {
        String failureReason = MessageFormat.format(INVALID_AGGREGATOR_OPERATION, aggregatorOperationAtt, aggregatorNameAtt);
        throw new DescriptionParserException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR, failureReason));
      }
	  }
	
		// The operation attribute value is used directly as a choice name.
		operationExpression.setChoice(aggregatorOperationAtt);

    // Specific property check
    if(aggregatorElement.hasChildNodes())
    {
      NodeList nodeList = aggregatorElement.getChildNodes();
      boolean propertyNameFound = false;
      Element element = null;
      
      for(int i = 0; i < nodeList.getLength(); i++)
      {
        // Each child node is cast to Element, so this form expects element children only.
        element = (Element)nodeList.item(i);
        // The first child with name="property" supplies the numeric choice from its value
        // attribute.
        if(element.hasAttribute("name") && element.getAttribute("name").equals("property"))
        {
          numericExpression.setChoice(element.getAttribute("value"));
          propertyNameFound = true;
          break;
        }
      }
      // If no child names a property, the error reports the value of the last child examined.
      if(!propertyNameFound && element!=null)
      {
        throw new DescriptionParserException(MessageFormat.format(AGGREGATOR_PROPERTY_NOT_FOUND, element.getAttribute("value")));
      }
    }
    else
    {
      // Without children, the aggregator name itself is the numeric choice.
      numericExpression.setChoice(aggregatorNameAtt);
    }
  }
 
 public void parseAggregatorExpression (
     ChoiceExpression aggregatorExpression,  
     Element aggregatorElement) throws DescriptionParserException
 {
		// No aggregator element leaves the choice untouched. parseQuantity then reads whatever
		// choice is current.
		if(aggregatorElement == null) 
			return;
		
	    // Missing attributes read as empty strings and fail validation below.
	    String aggregatorNameAtt = aggregatorElement.getAttribute("name");
	    String aggregatorOperationAtt = aggregatorElement.getAttribute("operation");
		
		// Check to make sure aggregator name/operation are valid
    {
	    // The aggregator name is checked against the aggregator manager before the operation.
	    if(!getAggregatorManager().isValidAggregator(aggregatorNameAtt))
	    {
	      String failureReason = MessageFormat.format(AGGREGATOR_NOT_FOUND, aggregatorNameAtt);
	      throw new DescriptionParserException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR, failureReason));
	    }
	      
      // The operation must be valid for the named aggregator.
      if (!getAggregatorManager().isValidOperation(aggregatorOperationAtt, aggregatorNameAtt))
      {
        String failureReason = MessageFormat.format(INVALID_AGGREGATOR_OPERATION, aggregatorOperationAtt, aggregatorNameAtt);
        throw new DescriptionParserException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR, failureReason));
      }
	  }
	
    // Specific property check
    if(aggregatorElement.hasChildNodes())
    {
      NodeList nodeList = aggregatorElement.getChildNodes();
      boolean propertyNameFound = false;
      Element element = null;
      
      for(int i = 0; i < nodeList.getLength(); i++)
      {
        // Only element children are examined. Text nodes, whitespace included, are skipped.
        if(!(nodeList.item(i) instanceof Element))
          continue;
        element = (Element)nodeList.item(i);
        // The first element child with name="property" supplies the property.
        if(element.hasAttribute("name") && element.getAttribute("name").equals("property"))
        {
          // The property's value replaces the aggregator name in the bracketed part that
          // parseQuantity later extracts.
          aggregatorNameAtt = element.getAttribute("value");
          propertyNameFound = true;
          break;
        }
      }
      // Element children exist but none names a property. The error shows the value attribute of
      // the last element examined.
      if(!propertyNameFound && element!=null)
      {
        throw new DescriptionParserException(MessageFormat.format(AGGREGATOR_PROPERTY_NOT_FOUND, element.getAttribute("value")));
      }
    }

    // The choice name has the form aggregatorOperation[operation]aggregatorInfo[name]
    StringBuilder choiceAlternatName = new StringBuilder("aggregatorOperation[")
      .append(aggregatorOperationAtt).append("]").append("aggregatorInfo[")
      .append(aggregatorNameAtt).append("]");

		// The choice must exist under this exact name in the aggregator choice.
		aggregatorExpression.setChoice(choiceAlternatName.toString());
  }

  
  /**
   * Look up a class, given its name and return the class that corresponds to it.
   */
  protected Class<?> getClassForName(String pDataType) throws ClassNotFoundException
	{
		// Class.forName cannot load primitive type names, so the common primitives are matched by
		// name first.
		if (pDataType.equals(int.class.getName()))
			return int.class;
		if (pDataType.equals(double.class.getName()))
			return double.class;
		if (pDataType.equals(long.class.getName()))
			return long.class;
		if (pDataType.equals(float.class.getName()))
			return float.class;
		if (pDataType.equals(short.class.getName()))
			return short.class;
		if (pDataType.equals(boolean.class.getName()))
			return boolean.class;
		// Anything else, including wrapper and collection types, is loaded by its fully qualified
		// name. An unknown name throws ClassNotFoundException.
		return Class.forName(pDataType);
	}

  /**
   * Updates the bean info property of the jsp targeting expression context
   * @param pExpression the expression whose bean info is to be modified 
   * @param pProperty the property which is going to be visible
   * @param pBeanType the type of bean the property is associated with
   * @throws DescriptionParserException
   */
  public void updateBeanInfo (Expression pExpression, String pProperty, String pBeanType) throws DescriptionParserException
  {
		// Any exception from the context is rethrown as a DescriptionParserException that carries
		// only its message.
		try
		{
			// Only a JSP targeting context keeps bean info. Under any other context this method
			// does nothing.
			if(pExpression.getContext() instanceof JspTargetingExpressionContext) {
				JspTargetingExpressionContext context = (JspTargetingExpressionContext)pExpression.getContext();
				// The bean type, such as "item" or "order", tells the context which bean's
				// property to expose.
				context.updateBeanInfoProperty(pBeanType, pProperty);
			}
		}
		catch (Exception e)
		{
			// The original exception type is not kept.
			throw new DescriptionParserException(e.getMessage());
		}
  }
  
  /**
   * Parse a property token from a description.
   */
  public void parseProperties(PropertyChoiceExpression pExpression, String pProperties) throws DescriptionParserException
  {
    // Only the first path segment is matched at this level. The remainder after the dot is passed
    // to the nested property choice.
    int dotIndex = pProperties.indexOf('.');
    // For example, "a.b.c" gives leading "a" and remainder "b.c". A path without a dot is used
    // whole.
    String pLeadingProperty = dotIndex >= 0 ? pProperties.substring(0, dotIndex) : pProperties;
	  for (int i=0; i < pExpression.getNumElements(); i++) {
      Expression choice = pExpression.getElement(i);
      // A property token is a leaf, so a path that continues past it is rejected.
      if (choice instanceof PropertyTokenExpression) {
   	    if (((PropertyTokenExpression)choice).getPropertyDescriptor().
    		       getName().equals(pLeadingProperty)) {
          if (dotIndex >= 0) {
            // The error message shows the unexpected remainder, starting at the dot.
            throw new DescriptionParserException(MessageFormat.format(UNEXPECTED_PROPERTIES_PARSE_ERROR, pProperties.substring(dotIndex)));
          }
         	  
         	// The leaf is selected only when the whole path was consumed.
         	pExpression.setChoiceIndex(i);
          return;
        }
      }
      else if (choice instanceof PropertyExpression) {
        if(((PropertyExpression)choice).getPropertyDescriptor().getName().equals(pLeadingProperty))
        {
         	// Naming a property expression without any sub-path is an error.
         	if(dotIndex < 0) {
	            throw new DescriptionParserException(MessageFormat.format(MISSING_PROPERTIES_PARSE_ERROR, pProperties));
         	}
          	
        	// Element 1 of the property expression holds its sub-property, either a further
        	// property choice or a key.
        	Expression subPropertyExpr = choice.getElement(1);
          if (subPropertyExpr instanceof PropertyChoiceExpression)
            parseProperties((PropertyChoiceExpression)subPropertyExpr, pProperties.substring(dotIndex+1));
          else if (subPropertyExpr instanceof PropertyKeyExpression)
          	((PropertyKeyExpression)subPropertyExpr).setValue(pProperties.substring(dotIndex+1));
          
          // The parent index is set only after the sub-path parsed. A sub-path error leaves this
          // level's choice unchanged.
          pExpression.setChoiceIndex(i);
    	  return;
        }
      } 
	  }
    
	  // No alternative has the leading name, so the full path is reported as unknown.
	  throw new DescriptionParserException(MessageFormat.format(UNKNOWN_PROPERTIES_PARSER_ERROR, pProperties));     
  }

  /**
   * Add an if-continuation for an if. If the if already has a continuation, add a new
   * continuation to it with the boolean operator and return the new <code>if</code>
   * expression to process. If not, add a new if-continuation. Always return a
   * ChoiceExpression. 
   */
  ChoiceExpression addConditionContinuation(String pConstructStem, ChoiceExpression pExpression, Element pBooleanOperator, Element pRightOperand)
  	throws DescriptionParserException
  {
    ChoiceExpression continuation = null;
    SequenceExpression booleanContinuation = null;
    ChoiceExpression booleanOperator = null;
    // The continuation is parenthesized when the previous result is a parenthesized expression or
    // a parenthesized continuation.
    boolean isParen = pExpression.getConstruct().getName().equals(
      pConstructStem + "-parenthesized-expr") || pExpression.getConstruct().getName().equals(
      pConstructStem + "-parenthesized-expr-continuation");
      
    // When a nested operator has just closed its parentheses, its result is the
    // boolean-continuation choice itself, and the boolean continuation is chosen directly on it.
    if (pExpression.getConstruct().getName().equals(
    		pConstructStem + "-boolean-continuation-expr")) {
    	booleanContinuation = (SequenceExpression) pExpression.setChoice(pConstructStem + "-boolean-continuation");
      // Iterator stems take the and operator from a different element, which getBooleanOperator
      // selects.
      booleanOperator = getBooleanOperator(booleanContinuation, pConstructStem);
    }
    else if (pExpression.getConstruct().getName().equals(pConstructStem + "-parenthesized-expr-continuation")){
    	booleanContinuation = (SequenceExpression) pExpression.setChoice(isParen ? 
    			(pConstructStem + "-parenthesized-boolean-continuation") : (pConstructStem + "-boolean-continuation"));
      booleanOperator = getBooleanOperator(booleanContinuation, pConstructStem);
    }
    else
    {
    	// Otherwise the previous result is a leaf expression, and its term-and-continuation
    	// supplies the continuation choice to extend.
    	SequenceExpression termAndContinuation = (SequenceExpression) pExpression.setChoice(isParen ? 
    			(pConstructStem + "-parenthesized-term-and-continuation") : (pConstructStem + "-term-and-continuation"));
      continuation = (ChoiceExpression) termAndContinuation.getElement(isParen ? 
      		(pConstructStem + "-parenthesized-expr-continuation") : (pConstructStem + "-expr-continuation"));
        // The boolean continuation is chosen inside the term's continuation slot, keeping the
        // parenthesized form when isParen is set.
        booleanContinuation = (SequenceExpression) continuation.setChoice(isParen ? 
      		(pConstructStem + "-parenthesized-boolean-continuation") : (pConstructStem + "-boolean-continuation"));
      booleanOperator = getBooleanOperator(booleanContinuation, pConstructStem);
      
    }
	  
    
    // The operator name comes from the boolean operator element pElement, not from the operand.
    String booleanOperatorName = pBooleanOperator.getNodeName();
    if (booleanOperatorName.equals("operator"))
      booleanOperatorName = pBooleanOperator.getAttribute("name");
    
    // or and and select the matching operator. anded-union, used by iterator unions, maps to and.
    // Any other name leaves the operator choice as it was.
    if (booleanOperatorName.equals("or"))
      booleanOperator.setChoice("boolean-operator-or");
    else if(booleanOperatorName.equals("and") || booleanOperatorName.equals("anded-union")) {
      booleanOperator.setChoice("boolean-operator-and");
    }
      
    // The right operand goes into the continuation's expression slot, using the parenthesized
    // variant when isParen is set.
    ChoiceExpression rightOperandExpr = (ChoiceExpression)booleanContinuation.getElement(
      isParen ? pConstructStem + "-parenthesized-expr" :pConstructStem + "-expr");
      
    // A boolean right operand is wrapped in new parentheses and registered. Its own parse then
    // returns the continuation after them, which the caller's loop uses for the next operand.
    if (isBooleanOperator(pRightOperand)) {
			SequenceExpression parensTermAndContinuation = (SequenceExpression)rightOperandExpr.setChoice(
				isParen ? (pConstructStem + "-nested-term-parentheses-and-continuation") : (pConstructStem + "-term-parentheses-and-continuation"));
			// The key is the right operand element, which becomes pElement in its recursive parse.
			mLeftBooleanOperandExp.put(pRightOperand, parensTermAndContinuation);
			ChoiceExpression parensTerm = (ChoiceExpression)parensTermAndContinuation.getElement(pConstructStem + "-parentheses-term");
			SequenceExpression parensAndContinuation = (SequenceExpression)parensTerm.getElement(pConstructStem + "-parentheses-and-continuation");
			// The returned expression is the inside of the new parentheses.
			rightOperandExpr =  (ChoiceExpression)parensAndContinuation.getElement(pConstructStem + "-parenthesized-expr");
		}
		
    // The caller parses pRightOperand into this expression.
    return rightOperandExpr;
  }
  
  /**
   * Iterator unions only join with and, so their continuation holds a boolean-and-operator element
   * instead of a general boolean-operator.
   */
  ChoiceExpression getBooleanOperator(SequenceExpression pBooleanContinuation, String pConstructStem) {
  	if(pConstructStem.equals("qualifier-itr") || pConstructStem.equals("target-itr"))
  		return(ChoiceExpression) pBooleanContinuation.getElement("boolean-and-operator");
  	else 
  		return(ChoiceExpression) pBooleanContinuation.getElement("boolean-operator");
  }
  
	public Document createPMDLDocument (String pPMDL) throws Exception
	{
	  // The string is encoded as UTF-8 bytes before parsing.
	  InputStream stream = new ByteArrayInputStream(pPMDL.getBytes("UTF-8"));
	  // The parser comes from the factory held in this instance's field.
	  XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();
	  // The stream is closed only after a successful parse. A parse exception leaves it open,
	  // which is harmless for a byte array stream.
	  Document doc = parser.parse(stream, false, null);
	  stream.close();
	  return doc;
	}
	
	public NodeList getAllComparatorTags (Document pDoc)
	{
		// All comparator elements in the document, at any depth and in document order.
		NodeList nodes = pDoc.getElementsByTagName("comparator");
		
		return nodes;
	}
	
	public NodeList getAllIteratorTags (Document pDoc)
	{
		// All iterator elements in the document, at any depth and in document order.
		NodeList nodes = pDoc.getElementsByTagName("iterator");
		
		return nodes;
	}
	
	public String getOperatorName (Element pElement)
	{
		// Only a tag named "operator" yields its name attribute. Any other tag gives null.
		String name = null;
		if (pElement.getTagName().equals("operator"))
			name = pElement.getAttribute("name");
		return name;
	}
	
	public Element parseValueTag (ChoiceExpression pExpression, Node pParent)
	throws DescriptionParserException
	{
		// The first value child of pParent names the property to select.
		Element value =  DOMUtils.getChildElement(pParent, "value");
		String valueText = DOMUtils.getElementText(value);
		// Every alternative is cast to PropertyTokenExpression, so this choice must hold only leaf
		// property tokens.
		for (int i=0; i < pExpression.getNumElements(); i++) {
			PropertyTokenExpression choice = (PropertyTokenExpression) pExpression.getElement(i);
			// The first alternative whose property descriptor name equals the text is selected.
			// With no match the index stays unchanged.
			if (choice.getPropertyDescriptor().getName().equals(valueText)) {
				pExpression.setChoiceIndex(i);
				break;
			}
		}
		// The value element is returned so callers can continue reading from it.
		return value;
	}
	
	public Element parseComparatorTag (ChoiceExpression pExpression, Node pParent)
	throws DescriptionParserException
	{
		// The first comparator child of pParent gives the operator to select.
		Element comparator = DOMUtils.getChildElement(pParent, "comparator");
		String comparatorName = comparator.getAttribute("name");
		// This holds the list-form operator name once the single-value operator is seen.
		String updatedOperatorName = null;
		
		// equals, not-equals and includes are never selected directly. Meeting one records its
		// list form, isoneof, isnotoneof or includes-any, and a later alternative with that name
		// is selected. For example, with comparator "equals" and alternatives [equals, isoneof],
		// index 1 is chosen.
		for (int i=0; i < pExpression.getNumElements(); i++) {
			TokenExpression operator = (TokenExpression) pExpression.getElement(i);
			String operatorName = operator.getValue().toString();
			// The list form is matched only if it appears after the single-value operator in the
			// alternatives.
			if(operatorName.equals(comparatorName) || operatorName.equals(updatedOperatorName)) {
				if(operatorName.equals("equals")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "isoneof";
				}
				else if(operatorName.equals("not-equals")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "isnotoneof";
				}
				else if(operatorName.equals("includes")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "includes-any";
				}
				else {
					// Any other operator name is selected where it first matches.
					pExpression.setChoiceIndex(i);
					return comparator;
				}
			}
	  }
		
		// If no alternative was selected, the index is left unchanged but the comparator element
		// is still returned.
		return comparator;
	}
	
	public Element parseComparatorTag (ChoiceExpression pExpression, Node pParent, ExpressionType pSelectedPropertyType)
	throws DescriptionParserException
	{
		// This overload matches operators in the same way as the two-argument form.
		Element comparator = DOMUtils.getChildElement(pParent, "comparator");
		String comparatorName = comparator.getAttribute("name");
		// This holds the list-form operator name once the single-value operator is seen.
		String updatedOperatorName = null;
		
		// The same rewrite from single-value to list-form operator applies here.
		for (int i=0; i < pExpression.getNumElements(); i++) {
			TokenExpression operator = (TokenExpression) pExpression.getElement(i);
			String operatorName = operator.getValue().toString();
			// The list form is matched only when it comes after its single-value operator in the
			// alternatives.
			if(operatorName.equals(comparatorName) || operatorName.equals(updatedOperatorName)) {
				if(operatorName.equals("equals")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "isoneof";
				}
				else if(operatorName.equals("not-equals")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "isnotoneof";
				}
				else if(operatorName.equals("includes")) {
					if(null == updatedOperatorName)
						updatedOperatorName = "includes-any";
				}
				else {
					// Any other operator name is selected where it first matches.
					pExpression.setChoiceIndex(i);
					return comparator;
				}
			}
	  }
		
		// With no selection, the index is unchanged and the comparator element is returned.
		return comparator;
	}
	
	public Element parseConstantTag (ChoiceExpression pExpression, Node pParent)
	throws DescriptionParserException
	{
		// The first constant child of pParent supplies the value.
		Element constant =  DOMUtils.getChildElement(pParent, "constant");

		Iterator childIt = DOMUtils.getChildElements(constant);
		Element child = null;
		String aValue = null;
		StringBuffer valueBuf = null;
		// Only string-value children are used, joined with a plain comma in document order. For
		// example, "a" and "b" give "a,b".
		while(childIt.hasNext()) {
			child = (Element)childIt.next();
			
			if(child.getNodeName().equals("string-value")) {
				aValue = DOMUtils.getElementText(child);
				if(valueBuf == null)
					valueBuf = new StringBuffer(aValue);
				else
					valueBuf.append(",").append(aValue);
			}
		}
		
		// A constant without string values leaves the current choice untouched.
		if(valueBuf != null) {
			// The current alternative's kind decides how the joined text is stored.
			Expression valueExpr = pExpression.getCurrentChoice();
			// The date-token check comes first among the token kinds. Its text is read as epoch
			// milliseconds, so it must be a single number.
			if(valueExpr instanceof DateTokenExpression)
			{
			  DateTokenExpression dateExpr = (DateTokenExpression)valueExpr;
			  Date date = new Date(Long.parseLong(valueBuf.toString()));
			  dateExpr.setValue(date);
			}
			else if(valueExpr instanceof MutableTokenExpression)
			{
			  // Other mutable tokens take the joined text as their value.
			  MutableTokenExpression tokenExpr = (MutableTokenExpression) valueExpr;
			  tokenExpr.setValue(valueBuf.toString());
			}
			else if(valueExpr instanceof LiteralExpression) {
				LiteralExpression literalExpr = (LiteralExpression) valueExpr;
				// Literals parse the joined text through setValueAsText.
				literalExpr.setValueAsText(valueBuf.toString());
			}
			else if(valueExpr instanceof ChoiceExpression) {
				ChoiceExpression choiceExpr = (ChoiceExpression)valueExpr;
				String value = valueBuf.toString();
				for(int i=0; i<choiceExpr.getNumElements(); i++) {
					// Every alternative is cast to TokenExpression.
					TokenExpression tagExpr = (TokenExpression)choiceExpr.getElement(i);
					if(tagExpr.getValue().equals(value)) {
						choiceExpr.setChoiceIndex(i);
						break;
					}
				}
			}
			else
				throw new DescriptionParserException(UNKNOWN_CONSTANT_STRING_VALUE_ERROR);
		  	
	  	}
		// The constant element is returned whether or not a value was set.
		return constant;
	}
	
	/**
	 * Parses pOffer element and returns List of DiscountStructure objects contained in it 
	 * 
	 * @param 	pOffer	XML Element to parse
	 * @return	List of DiscountStructure objects contained in pOffer element
   * @throws 	DescriptionParserException
	 */
	public List<DiscountStructure> getDiscountStructures (Element pOffer) throws DescriptionParserException
	{
		// All discount-structure elements below the offer, at any depth, are converted in document
		// order.
		NodeList discountStructureElems = pOffer.getElementsByTagName("discount-structure");
		// The list may be empty but is never null.
		List<DiscountStructure> discountStructures = new ArrayList();
		for(int i=0; i<discountStructureElems.getLength(); i++) {
			Element discountStructureElem = (Element)discountStructureElems.item(i);
			// Each element becomes one DiscountStructure built by getDiscountStructure.
			DiscountStructure discountStructure = getDiscountStructure(discountStructureElem);
			discountStructures.add(discountStructure);
		}
		return discountStructures;
	}
	
	/**
	 * Parses pDiscountStructureElem element and returns DiscountStructure objects corresponding to this element 
	 * 
	 * @param 	pDiscountStructureElem	XML Element to parse
	 * @return	DiscountStructure object corresponding to pDiscountStructureElem element 
   * @throws 	DescriptionParserException
	 */
	public DiscountStructure getDiscountStructure (Element pDiscountStructureElem) throws DescriptionParserException
	{
		// Missing attributes read as empty strings, so a structure with no calculator-type is
		// still created.
		String calculatorType = pDiscountStructureElem.getAttribute("calculator-type");
		String discountType = pDiscountStructureElem.getAttribute("discount-type");
		String adjuster = pDiscountStructureElem.getAttribute("adjuster");
		
		// The calculator type is given to the constructor, and the discount type is set
		// afterwards.
		DiscountStructure discountStructure = new DiscountStructure(calculatorType);
		discountStructure.setDiscountType(discountType);
		
		// The adjuster is set only when present and non-empty. A non-numeric value throws
		// NumberFormatException from the Double constructor.
		if(null != adjuster && !adjuster.equals(""))
			discountStructure.setAdjuster(new Double(adjuster));
		
		// The details may be null when the structure has no discount-detail elements.
		List<DiscountDetail> discountDetails = getDiscountDetails(pDiscountStructureElem);
		discountStructure.setDiscountDetails(discountDetails);
		
		return discountStructure;
	}
	
	/**
	 *  Returns List of DiscountDetails objects contained in pDiscountStructure
	 *  
	 * @param 	pDiscountStructure	discountStructure Element to parse
	 * @return	List of DiscountDetail objects, or null if there are none
   * @throws 	DescriptionParserException
	 */
	public List<DiscountDetail> getDiscountDetails (Element pDiscountStructure) throws DescriptionParserException
	{
		// A null element is rejected with the missing-parameter message.
		if(null == pDiscountStructure)
			throw new DescriptionParserException (MessageFormat.format(PRICING_DESCRIPTION_PARSING_ERROR, METHOD_PARAMETER_MISSING));
		
		// The list stays null, not empty, when there are no detail elements.
		List<DiscountDetail> discountDetailsList = null;
		
		// Detail elements are found at any depth below the structure.
		NodeList discountDetails = pDiscountStructure.getElementsByTagName("discount-detail");
		
		for(int i=0; i<discountDetails.getLength();i++) {
			// The list is created lazily on the first detail.
			if(null == discountDetailsList)
				discountDetailsList = new ArrayList<DiscountDetail>();
			
			Element discountDetailElem = (Element)discountDetails.item(i);
			DiscountDetail discountDetail = new DiscountDetail();
			
			// The name is set only when the attribute is non-empty.
			if(!discountDetailElem.getAttribute("name").equals(""))
				discountDetail.setName(discountDetailElem.getAttribute("name"));
			
			// The attribute map is null when the detail has no attribute elements.
			Map<String, Object> attributesElemsDetails = getAttributeElementsDetails(discountDetailElem);
			discountDetail.setAttributes(attributesElemsDetails);
			
			// Details are added in document order.
			discountDetailsList.add(discountDetail);
		}
			
		return discountDetailsList;
	}
	
	/**
	 * @param 	pDiscountDetail Element
	 * @return	Map of details (property, string) pairs
   * @throws 	DescriptionParserException
	 */
	public Map<String, Object> getAttributeElementsDetails (Element pDiscountDetail) throws DescriptionParserException
	{
		// A null element is rejected with the missing-parameter message.
		if(null == pDiscountDetail)
			throw new DescriptionParserException (MessageFormat.format(PRICING_DESCRIPTION_PARSING_ERROR, METHOD_PARAMETER_MISSING));
		
		// The map stays null when there are no attribute elements.
		Map<String, Object> attributes = null;
		
		// Attribute elements are found at any depth below the detail.
		NodeList attributeElems = pDiscountDetail.getElementsByTagName("attribute");
		for(int i=0; i<attributeElems.getLength(); i++) {
			if(null == attributes)
				attributes = new HashMap<String, Object>();

			Element attribute = (Element)attributeElems.item(i);
			// A missing name attribute gives the empty-string key.
			String name = attribute.getAttribute("name");
			// Values are stored as the attribute's string text, with no type conversion.
			Object value = attribute.getAttribute("value");
			// A repeated name overwrites the earlier value, so the last one in document order
			// wins.
			attributes.put(name, value);
		}
		
		// The result is a map from attribute name to its string value, or null.
		return attributes;
	}
	
	/**
	 * Create DOM document from the input string 
	 * @param pElementString
	 * @return DOM document
	 */
	public Document convertStringToDOM(String pElementString) throws Exception {
	    // The string is encoded as UTF-8 before parsing, as in createPMDLDocument.
	    InputStream stream = new ByteArrayInputStream(pElementString.getBytes("UTF-8"));
	    // This fetches the default factory on each call instead of using the cached field.
	    XMLToDOMParser parser = DefaultXMLToolsFactory.getInstance().createXMLToDOMParser();
	    // The stream is closed only after a successful parse.
	    Document doc = parser.parse(stream, false, null);
	    stream.close();
	    return doc;
	}	
	
  /**
   * Concatenates the text of the given string-value elements into a single list value.
   * Each text is escaped with <code>ListSupportUtils.addEscapeChars</code>, and the values
   * are separated by the locale list delimiter followed by a space.
   *
   * @param pStringValueElements the string-value elements
   * @return the concatenated value, or null if pStringValueElements is null
   */
	public String createLiteralValue(NodeList pStringValueElements) {
		
		// A null list gives null. An empty list gives the empty string.
		if(null == pStringValueElements)
			return null;
		
		String stringValue = "";
			
		// Each text is escaped before being appended, so a delimiter inside a value is escaped.
		for(int i=0; i < pStringValueElements.getLength(); i++) {
			Element stringValueElement = (Element) pStringValueElements.item(i);
			stringValue += ListSupportUtils.addEscapeChars (DOMUtils.getElementText(stringValueElement));
			// The delimiter and a space separate values and are not added after the last one. For
			// example, texts a and b with delimiter D give "a" + D + " " + "b", each text escaped.
			if(i != pStringValueElements.getLength()-1)
				stringValue += ListSupportUtils.getLocaleDelimiter()+" ";
		}
		return stringValue;
	}	
}

//-----------------------------------------------------------------------------------------------
