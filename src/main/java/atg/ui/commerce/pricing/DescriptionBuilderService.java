/*
 * Converts an expression-editor tree into a PMDL XML document for a pricing model, and turns
 * finished documents or elements into strings. A caller gets an empty Document from createDocument
 * and calls buildDescription, or buildQualifierCondition or buildTargetCondition for part of a
 * tree. It can then serialize the result with createPMDLString or convertElementToString. Each
 * build hands the tree to the visitor from getExpressionVisitor, by default the inner
 * BuilderExpressionVisitor. That visitor dispatches on construct names and appends qualifier,
 * target, iterator, comparison, aggregator and constant elements beneath the node it is given. The
 * visitor reads this service's sort settings and aggregator manager, and it reports bad input by
 * throwing RuntimeException with a resource-bundle message.
 */
package atg.ui.commerce.pricing;

import atg.commerce.pricing.definition.DiscountDetail;
import atg.commerce.pricing.definition.DiscountStructure;
import atg.nucleus.PropertyEditors;
import atg.servlet.ServletUtil;
import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.ClassType;
import atg.ui.expreditor.DefaultExpressionVisitor;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.ExpressionUtils;
import atg.ui.expreditor.ExpressionVisitor;
import atg.ui.expreditor.LiteralExpression;
import atg.ui.expreditor.PropertyExpression;
import atg.ui.expreditor.PropertyKeyExpression;
import atg.ui.expreditor.PropertyTokenExpression;
import atg.ui.expreditor.PropertyType;
import atg.ui.expreditor.SequenceExpression;
import atg.ui.expreditor.TerminalExpression;
import atg.ui.expreditor.TokenConstruct;
import atg.ui.expreditor.TokenExpression;
import atg.ui.expreditor.dynamo.DateExpression;
import atg.ui.expreditor.dynamo.ExpressionRenderer;
import atg.ui.expreditor.dynamo.OperatorExpression;
import atg.web.expreditor.targeting.RepositoryItemSetExpression;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.DocumentFormatter;
import atg.xml.tools.XMLToolsFactory;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;



/** This class is a utility class that will parse an expression tree into a valid PMDL string.
  * The expression visitor that builds the document can be specified; a default builder visitor is used otherwise.
  */
public class DescriptionBuilderService
  extends DescriptionBaseService
{
  //-----------------------------------------------------------------------
  // Class Statics
  //-----------------------------------------------------------------------

  /** the version string */
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/DescriptionBuilderService.java#2 $$Change: 890057 $";  

 
  /**
   * One factory is shared by every instance of the service; createDocument and createPMDLString
   * both go through it.
   */
  private static XMLToolsFactory sToolsFactory = DefaultXMLToolsFactory.getInstance();


  // the default delimiter as defined in the string resources
  protected static final String DELIMITER =
    PricingConstants.RESOURCES.getString("delimiter");
  
  // The ExpressionVisitor used to build the Description Document.
  private ExpressionVisitor mExpressionVisitor;

  
  /**
   * Setter for the ExpressionVisitor property that determines how the Description Document is built.
   *
   * @param pExpressionVisitor an <code>ExpressionVisitor</code> value
   */
  public void setExpressionVisitor( ExpressionVisitor pExpressionVisitor ) {
    // A visitor set here is used by every later build call; setting null makes
    // getExpressionVisitor create the default visitor again on its next call.
    mExpressionVisitor = pExpressionVisitor;
  }

  
  /**
   * Get the ExpressionVisitor that determines the logic for building the Document.
   *
   * @return an <code>ExpressionVisitor</code> value
   */
  public ExpressionVisitor getExpressionVisitor() {
    // The default visitor is created lazily on first use. Because it is an inner class, it reads
    // this service's sort properties and aggregator manager when it builds iterators.
    if( null == mExpressionVisitor ) {
      mExpressionVisitor = new BuilderExpressionVisitor();
    }
    return mExpressionVisitor;
  }
  
  protected Map<String,String> mItemMap;

  /**
   * Getter for mapping of property names to the readable name.
   */
  public Map<String,String> getItemMap() {
    return mItemMap;
  }

  /**
   * Setter for mapping of property names to the readable name.
   *
   * @param pItemMap a <code>Map</code> value
   */
  public void setItemMap(Map<String,String> pItemMap) {
    mItemMap = pItemMap;
  }

  /**
   * Written as the sort-by attribute of the next element that the qualifier-iterator branch of the
   * visitor creates.
   */
  private String mQualifierSortBy = "priceInfo.listPrice";

  public void setQualifierSortBy(String pQualifierSortBy) {
    mQualifierSortBy = pQualifierSortBy;
  }

  public String getQualifierSortBy() {
    return mQualifierSortBy;
  }
  
  /**
   * Written as the sort-order attribute next to the qualifier sort-by value; the default sorts
   * qualifiers from highest to lowest.
   */
  private String mQualifierSortOrder = "descending";

  public void setQualifierSortOrder(String pQualifierSortOrder) {
    mQualifierSortOrder = pQualifierSortOrder;
  }

  public String getQualifierSortOrder() {
    return mQualifierSortOrder;
  }
  
  /**
   * Used as sort-by on both the up-to-and-including element and the iterator element named next
   * that the target branches create.
   */
  private String mTargetSortBy = "priceInfo.listPrice";  

  public void setTargetSortBy(String pTargetSortBy) {
    mTargetSortBy = pTargetSortBy;
  }

  public String getTargetSortBy() {
    return mTargetSortBy;
  }
  
  /**
   * Target sort order paired with the target sort-by value; the default is ascending, the opposite
   * of the qualifier default.
   */
  private String mTargetSortOrder = "ascending";

  public void setTargetSortOrder(String pTargetSortOrder) {
    mTargetSortOrder = pTargetSortOrder;
  }

  public String getTargetSortOrder() {
    return mTargetSortOrder;
  }
  
 
  /**
   * Builds a complete description: the document must still have no root element, because DOM
   * allows only one document element and pricing-model is appended as the root.
   */
  public void buildDescription( Expression pExpression, Document doc ) {
    Element pricingModel = doc.createElement( "pricing-model" );
    DocumentFragment df = doc.createDocumentFragment();
    // The newline-and-two-space text nodes on both sides of the comment indent it inside
    // pricing-model in the serialized output.
    df.appendChild( doc.createTextNode( "\n  " ) );
    // The comment holds the rendered text form of the whole expression, so the readable rule
    // travels with the PMDL.
    df.appendChild( doc.createComment( ExpressionRenderer.toString( pExpression ) ) );
    df.appendChild( doc.createTextNode( "\n  " ) );
    // Appending a fragment moves its children into pricing-model and leaves the fragment empty, so
    // the text, comment and text arrive as three separate children in order.
    pricingModel.appendChild( df );
    doc.appendChild( pricingModel );

    // The visitor runs only after the root is attached, so every element it creates lands under
    // pricing-model, after the leading comment.
    pExpression.accept( getExpressionVisitor(), pricingModel );
  }

  /**
   * Builds a standalone qualifier document; like buildDescription, it requires a document with no
   * root, since qualifier becomes the root element.
   */
  public void buildQualifierCondition( Expression pExpression, Document doc )
    throws DescriptionBuilderException {
    try {
      Element qualifier = doc.createElement( "qualifier" );
      doc.appendChild( qualifier );
      pExpression.accept( getExpressionVisitor(), qualifier );
    }
    catch (Exception e) {
      // Any failure, including the RuntimeExceptions the visitor throws for invalid values, is
      // rethrown with its message as a DescriptionBuilderException.
      throw new DescriptionBuilderException( e.getMessage() );
    }
  }


  /**
   * Unlike the other two build methods, this one creates no wrapper element, so the visitor
   * appends straight to the supplied node, which may be a Document or an Element.
   */
  public void buildTargetCondition( Expression pExpression, Node pNode )
    throws DescriptionBuilderException {
    try {
      pExpression.accept( getExpressionVisitor(), pNode );
    }
    catch (Exception e) {
      throw new DescriptionBuilderException( e.getMessage() );
    }
  }
  
  
  /**
   * Creates a discount structure element in the PMDL document
   * 
   * @param pNode The parent node
   * @param pDiscountStructure The discountStructure object from which the PMDL element is created
   * @return The discount structure element
   */
  public Element createDiscountStructure( Node pNode, DiscountStructure pDiscountStructure )
  throws DescriptionBuilderException
  {
    // If either argument is invalid then throw an exception. The other values are optional    
    if( (null == pDiscountStructure) || (null == pNode) )
    {
      // Checking happens before anything is created, so invalid arguments leave the document
      // untouched.
      throw new DescriptionBuilderException( MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                    "Invalid method parameters") );
    }
    
    String calculatorType = pDiscountStructure.getCalculatorType();
    String discountType =  pDiscountStructure.getDiscountType();
    Double adjuster =  pDiscountStructure.getAdjuster();
    
    // Calculator type and discount type are required elements    
    // so if those are missing then throw an exception
    if( (null == calculatorType) || (calculatorType.equals("")) )
    {
      throw new DescriptionBuilderException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                   "Calculator Type missing"));
    }
    
    if( (null == discountType) || (discountType.equals("")) )
    {
      throw new DescriptionBuilderException(MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                   "Discount Type missing"));
    }
    
    // If we get here, all the required information is present      
    // create the discount-structure element
    
    Element discountStructure = createElement( pNode, "discount-structure" );
    // The two required values become attributes. The element is not attached to pNode until its
    // details have been added.
    discountStructure.setAttribute("calculator-type", calculatorType);
    discountStructure.setAttribute("discount-type", discountType);

    try
    {
      // This block only proves that the adjuster's text can be read by the default-locale
      // NumberFormat; a parse failure becomes the "not parsable" exception.
      if( (null != adjuster) && !(adjuster.equals("")) )
      {
        // get the number from the locale to store it with the adjuster in PMDL 
        NumberFormat nf = NumberFormat.getInstance();
        // NumberFormat.parse returns a Long for whole values, so a Double of 15.0 parses to 15 and
        // strAdjuster would be "15".
        Number parsedNumber = nf.parse(adjuster.toString());
        String strAdjuster = parsedNumber.toString();
        discountStructure.setAttribute("adjuster", strAdjuster); 
      }
    }
    catch (Exception e)
    {
      throw new DescriptionBuilderException( "The adjuster was not parsable" );
    }
    
    if( (null != adjuster) && !(adjuster.equals("")) )
    {
      // This second setAttribute replaces the first one, so the stored attribute is the Double's
      // own text, for example "15.0".
      discountStructure.setAttribute("adjuster", adjuster.toString());
    }    
    
    // get the discount details referenced by the discount-structure and add to PMDL document
    List<DiscountDetail> discountDetails = pDiscountStructure.getDiscountDetails();
    // A null detail list produces a discount-structure with attributes only; an empty list does
    // the same.
    if( null != discountDetails )
    {
      Element discountDetailElem = null;
      for( DiscountDetail discountDetail : discountDetails )
      {
        // createDiscountDetail has already appended the detail to pNode. This appendChild moves
        // it, since a DOM node has one parent, so each detail ends up nested inside
        // discount-structure in list order.
        discountDetailElem = createDiscountDetail( pNode, discountDetail );      
        discountStructure.appendChild( discountDetailElem );     
        discountDetailElem = null;
      }
      
    }
    // The structure is attached last, after its detail children are in place; the same element is
    // returned so callers can add more to it.
    pNode.appendChild( discountStructure );
    return discountStructure;
  }
  
  /**
   * Creates a discount detail element in the PMDL document
   * 
   * @param pNode The parent node
   * @param pDiscountDetail The discountDetail object from which the PMDL element is created
   * @return The discount detail element
   */
  public Element createDiscountDetail( Node pNode, DiscountDetail pDiscountDetail )
  throws DescriptionBuilderException
  {        
    // Both arguments are required; nothing is created when either is null.
    if( (null == pDiscountDetail) || (null == pNode) )
    {
      throw new DescriptionBuilderException( MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                    "Invalid method parameters") );
    }
    
    Element discountDetail = createElement( pNode, "discount-detail" );  
    
    // The name attribute is optional and is simply left off when the detail has no name.
    if(pDiscountDetail.getName() != null )
    {
      discountDetail.setAttribute("name", pDiscountDetail.getName());               
    }
    
    // A null map gives an empty discount-detail element. Child order follows the map's key
    // iteration order.
    Map<String, Object> attributes = pDiscountDetail.getAttributes();     
    if ( null != attributes)
    {
      Element attribute = null;
      Object value = null;
      for( String name : attributes.keySet() )
      {
        value = attributes.get(name);
        // createAttributeElement appends each attribute to pNode, and the appendChild below moves
        // it under discount-detail.
        attribute = createAttributeElement( pNode, name, value );
        discountDetail.appendChild( attribute );
        attribute = null;
      }
    }      
    // The detail is attached to pNode here; callers such as createDiscountStructure may then move
    // it elsewhere.
    pNode.appendChild( discountDetail );
    return discountDetail;
  }
  
  /**
   * Creates an attribute element in the PMDL document
   * 
   * @param pNode The parent node
   * @param pName The attribute name
   * @param pValue The attribute value
   * @return The attribute element
   */
  public Element createAttributeElement( Node pNode, String pName, Object pValue )
  throws DescriptionBuilderException
  {
    // The value may be any object and is stored as its String.valueOf text, so Integer 5 becomes
    // "5"; null arguments are rejected first.
    if( (null == pName) || (null == pValue) || (null == pNode) )
    {
      throw new DescriptionBuilderException( MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                    "Invalid method parameters") );
    }
    
    String attributeValue = String.valueOf(pValue);
    
    // An empty name is rejected after the null check, because the name becomes the element's name
    // attribute.
    if( pName.equals("") )
    {
      throw new DescriptionBuilderException( MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                    "Attribute name missing") );
    }
    
    // A value whose text is empty, such as an empty string, is rejected, so every attribute
    // element carries a non-empty value.
    if( (null == attributeValue) || (attributeValue.equals("")) )
    {
      throw new DescriptionBuilderException( MessageFormat.format(DESCRIPTION_BUILDER_ERROR,
                                                                    "Attribute value missing") );
    }
    
    Element attribute = createElement( pNode, "attribute" );  
    attribute.setAttribute("name", pName);
    attribute.setAttribute("value", attributeValue);
    
    // The element is attached to pNode. Callers that append it to another element move it there.
    pNode.appendChild( attribute );
    return attribute;
  }
    
  /**
   * Creates a new document and returns it
   * @return A newly created document which does not have any children
   */
  public Document createDocument()
  {
    // The returned document is empty, as buildDescription and buildQualifierCondition require.
    Document doc = sToolsFactory.createDocument();
    return doc;
  }
    
  /**
   * Creates a String representation of the PMDL document
   *
   * @param pDoc The document to be converted to the string
   * @return The string value of the PMDL document
   * @throws Exception if there was an error during the conversion
   */
  public String createPMDLString( Document pDoc )
  throws Exception
  {
    // The formatter writes UTF-8 bytes into memory, and they are decoded with the same charset so
    // non-ASCII text comes back intact.
    ByteArrayOutputStream stream = new ByteArrayOutputStream();

    DocumentFormatter formatter = sToolsFactory.createDocumentFormatter();
    formatter.formatToXML( pDoc, stream, "UTF-8", true, false, 2, null, null );
    String pmdl = stream.toString("UTF-8");
    stream.close();

    return pmdl;
  }


  /**
   * Creates and returns a string representation of the specified element. The specified element must belong an ancestor document.
   *
   * @param pElement the element to be converted to a string
   * @return String the string representation of the supplied element
   * @throws Exception if an error occurs in conversion
   */
  public String convertElementToString(Element pElement)
    throws Exception
  {
    // A null element gives null instead of an exception.
    if (null == pElement) {
      return null;
    }

    DOMSource domSource = new DOMSource(pElement);

    StringWriter writer = new StringWriter();
    StreamResult result = new StreamResult(writer);
	// A new TransformerFactory and Transformer are created on each call, so calls share no
	// transformer state.
	TransformerFactory tf = TransformerFactory.newInstance();
	Transformer transformer = tf.newTransformer();
    // The default transformer copies the element's subtree unchanged, and its output starts with
    // an XML declaration ahead of the element.
    transformer.transform(domSource, result);
    String str = writer.toString();
    String elementName = pElement.getNodeName();
    // The position of the element's name in the output is used to find where the element's start
    // tag begins.
    int index = str.indexOf(elementName);
    // string has this format: <?xml version="1.0" encoding="UTF-8"?>
    // <element...>... let's remove header
    if ((index != -1) && (index != 0)) {
      // Stepping back one character keeps the opening '<'. For "<?xml ...?><qualifier>...", the
      // text of qualifier starts one past '<', so the substring begins at "<qualifier>". An index
      // of 0 or -1 leaves the string as it is.
      str = str.substring(index - 1);
    }
    return str;
  }


  /**
   * The current choice must be a TokenExpression; its value's text becomes the comparator
   * element's name attribute, and the element is appended to pParent.
   */
  public Element createComparatorTag(ChoiceExpression pExpression, Element pParent ) throws DescriptionBuilderException
  {
    TokenExpression token = (TokenExpression) pExpression.getCurrentChoice();
    String comparator = token.getValue().toString();
    Element comparatorElement =  pParent.getOwnerDocument().createElement( "comparator" );
    comparatorElement.setAttribute("name", comparator);
    pParent.appendChild( comparatorElement );
    return comparatorElement;
   }

  public Element createValueTag(ChoiceExpression pExpression, Element pParent )
  {
    // The current choice must be a PropertyTokenExpression; the name from its property descriptor
    // becomes the text of a new value element.
    PropertyTokenExpression choice = (PropertyTokenExpression) pExpression.getCurrentChoice();
    String propertyName = choice.getPropertyDescriptor().getName();
    
    Element valueElement = pParent.getOwnerDocument().createElement( "value" );
    
    
    valueElement.appendChild( valueElement.getOwnerDocument().createTextNode(propertyName) );
    pParent.appendChild( valueElement );
    return valueElement;   
  }

  
  /**
   * Appends an empty constant element; callers fill in its data-type and values.
   */
  public Element createConstantTag(Element pParent)
  {
    Element constantElement =  pParent.getOwnerDocument().createElement( "constant" );
    pParent.appendChild( constantElement );
    return constantElement; 
  }


  /**
   * The operator name is stored as an attribute on an operator element that is appended to
   * pParent.
   */
  public Element createOperatorTag(String pOperator, Element pParent)
  {
    Element operatorElement =  pParent.getOwnerDocument().createElement( "operator" );
    operatorElement.setAttribute( "name", pOperator );
    pParent.appendChild( operatorElement );
    return operatorElement; 
  }


  public Element createDataTypeTag(String pDataType, Element pParent)
  {
    // A missing type defaults to the canonical name of Collection, "java.util.Collection".
    if (pDataType==null) {
      pDataType = Collection.class.getCanonicalName();
    }
    // the data-type element is inserted as the first child of the parent
    Element dataTypeElement =  pParent.getOwnerDocument().createElement( "data-type" );
    dataTypeElement.appendChild( dataTypeElement.getOwnerDocument().createTextNode(pDataType) );
    Node firstChild = pParent.getFirstChild();
    // insertBefore with a null reference node appends, so this also works when pParent has no
    // children; otherwise data-type becomes the first child.
    pParent.insertBefore(dataTypeElement, firstChild);

    return dataTypeElement;
  }

  
  public Element[] createStringValueTags(String pValue, Element pParent)
  {
    // The value is split on the list delimiter, and each piece becomes a string-value child
    // appended to pParent in order; the same elements are returned as an array.
    String[] stringValues = ListSupportUtils.delimitedListToStringArray(pValue);
    
    List<Element> stringValueElements = new ArrayList<Element>( stringValues.length );

    for ( String stringValue : stringValues ) {    
      Element stringValueElement =  pParent.getOwnerDocument().createElement( "string-value" );
      stringValueElement.appendChild( stringValueElement.getOwnerDocument().createTextNode( stringValue ) );
      stringValueElements.add( stringValueElement );
      pParent.appendChild( stringValueElement );
    }

    return stringValueElements.toArray( new Element[0] );
  }
  
/**
 * Creates one <string-value> element for each token in the String array
 * @param pElement a <code>Element</code> value
 * @param pValues a <code>String[]</code> value
 * @return a <code>List</code> value representing a list of string elements
 * if there are any values found, otherwise null
 */
  public List<Element> createStringValueElements( Element pElement, String[] pValues  )
  {
    // Returns null when either argument is null. The elements are created in pElement's document
    // but not attached; the caller appends them.
    List<Element> elements = null;
    if( (null != pElement) && (null != pValues) )
    {
      elements = new ArrayList<Element>();

      for ( int i=0 ; i < pValues.length ; i++ )
      {
        // Each token is trimmed, so " 2" becomes "2", and an empty array gives an empty list.
        String newToken = pValues[i].trim();
        Element stringValue =  pElement.getOwnerDocument().createElement( "string-value" );
        stringValue.appendChild( pElement.getOwnerDocument().createTextNode(newToken) );
        elements.add( stringValue );
      }
    }
    return elements;
  }

  /**
   * Creates a new element with the given name in the document of the given node.
   */
  protected Element createElement( Node pNode, String pNodeName ) {
    // A Document's getOwnerDocument returns null in DOM, so a Document passed as the node is used
    // directly.
    Document document;
    if (pNode.getNodeType() == Node.DOCUMENT_NODE) {
      document = (Document) pNode;
    } else {
      document = pNode.getOwnerDocument();
    }
    return document.createElement( pNodeName );
  }

  /*
   * Given a construct name check to see if it is of type RepositoryItemSetExpression. If yes,
   * the evaluate the cases when the value is null/empty.
   */
  private boolean checkRepositoryItemSetExpression( Expression pExpression, Element pElement, String pConstructName ) {

    // The element is visited first, so its comparison children are already appended when the
    // missing-value exception below is thrown.
    boolean accepted = pExpression.getElement( pConstructName ).accept( getExpressionVisitor(), (Node)pElement );

    if( pExpression.getElement( pConstructName ) instanceof RepositoryItemSetExpression ) {

      RepositoryItemSetExpression repItemSetExp = (RepositoryItemSetExpression) pExpression.getElement( pConstructName );
      // A repository item set with no chosen value is treated as a required value that was left
      // empty.
      if( (null != repItemSetExp) && (null == repItemSetExp.getValue()) ) {
        throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "missingRequiredValue" ) );
      }
    }
    return( accepted );
  }

  
/**
 *
 * Visitor that builds the Description Document
 */
  protected class BuilderExpressionVisitor
    extends DefaultExpressionVisitor
  {
    
    /**
     * Handles leaf expressions. pParam is the node being built: a Text node for property paths, an
     * operator element for constants, or an iterator element for quantity literals.
     */
    public boolean visit( TerminalExpression e, Object pParam ) {

      Object value = e.getValue();
      Node node = (Node) pParam;

      // Property tokens extend the text started by createValueNode: with text "item" and token
      // value "quantity" the data becomes "item.quantity"; an empty token stops the build.
      if( e instanceof PropertyTokenExpression || e instanceof PropertyKeyExpression) {
        CharacterData cdata = (CharacterData) node;
        if ( null == value || value.equals("") )
          throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "missingRequiredValue") );
        cdata.setData(cdata.getData() + '.' + value );
      }
      else if( e instanceof OperatorExpression ) {
        // An operator's value is used as an element name; for example, "equals" appends an empty
        // equals element, which applyComparisonOperator picks up as the last child.
        node.appendChild( node.getOwnerDocument().createElement( (String) value ) );
      } 
      else {
        // The construct name chooses how a literal is written: numbers for quantity and group
        // literals, an all marker, or a typed constant.
        String name = e.getConstruct().getName();
        
        // A quantity literal becomes the number attribute of its parent's iterator or quantifier
        // element after range checks that depend on the parent construct.
        if( "quantity-literal".equals(name)) {
          if ( null == value || value.equals("") )
            throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "missingRequiredValue") );
          
          Number valueAsNumber = null;
          try {
            ChoiceExpression numericPropertyExp = null;
            // The parent's construct name picks which sibling choice names the aggregated
            // property; target-iterator and target-group-iterator read the same choice name.
            if (e.getParent().getConstruct().getName().equals("item-numeric-quantifier" )) {
              numericPropertyExp = ((ChoiceExpression)e.getParent().getElement( "qualifier-aggregator-property" ));
            } else if (e.getParent().getConstruct().getName().equals("qualifier-iterator" )) {
              numericPropertyExp = ((ChoiceExpression)e.getParent().getElement( "qualifier-next-aggregator-property" ));
            } else if (e.getParent().getConstruct().getName().equals("target-iterator" )) {
              numericPropertyExp = ((ChoiceExpression)e.getParent().getElement( "target-aggregator-property" ));
            } else if (e.getParent().getConstruct().getName().equals("target-group-iterator" )) {
              numericPropertyExp = ((ChoiceExpression)e.getParent().getElement( "target-aggregator-property" ));
            } 
            
            String numericPropertyValue = null;
            Class<?> numericPropertyType = null;

            if ( numericPropertyExp != null) {
              // The chosen token's value is a string that must contain an aggregatorInfo[...]
              // section, checked just below.
              numericPropertyValue = (String)((TokenConstruct)numericPropertyExp.getCurrentChoice().getConstruct()).getValue();
              //widen this numericPropertyType to include not just Integers
              for( Expression expression : numericPropertyExp.getElements() ) {
                if( numericPropertyValue.equals( expression.getConstruct().getName() ) ) {
                  numericPropertyType = (Class) expression.getConstruct().getAttribute( "propertyType" );
                  break;
                }
              }
              // handle aggregatorInfo tag 
              int openBracket = numericPropertyValue.indexOf("aggregatorInfo[");
              if (openBracket == -1) {
                String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_NOT_FOUND, numericPropertyValue);
                throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
              }
              int closeBracket = numericPropertyValue.indexOf( "]", openBracket );
              if (closeBracket == -1) {
                String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_NOT_FOUND, numericPropertyValue);
                throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
              }

              // Fifteen is the length of "aggregatorInfo[", so "aggregatorInfo[quantity]" yields
              // "quantity"; the aggregator manager then reads the literal text as a number of the
              // property's type.
              numericPropertyValue = numericPropertyValue.substring( openBracket+15, closeBracket );
              valueAsNumber = getAggregatorManager().parseValue( numericPropertyValue, value.toString(), numericPropertyType );
            }
            // Ranges by parent: item-numeric-quantifier allows 0 and up; target-iterator rejects 0
            // and anything below -1, so -1 and 3 pass while 0 and -2 fail; qualifier-iterator and
            // target-group-iterator need more than 0.
            if (e.getParent().getConstruct().getName().equals("item-numeric-quantifier" )) {
              if (valueAsNumber.doubleValue() < 0) {
                throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
              }
            } else if (e.getParent().getConstruct().getName().equals("target-iterator" )) {
              if (valueAsNumber.doubleValue() == 0 || valueAsNumber.doubleValue() < -1) {
                throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
              }
            } else if (e.getParent().getConstruct().getName().equals("qualifier-iterator" )) {
              if (valueAsNumber.doubleValue() <= 0) {
                throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
              }
            } else if (e.getParent().getConstruct().getName().equals("target-group-iterator" )) {
              if (valueAsNumber.doubleValue() <= 0) {
                throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
              }
            }
          } catch (java.lang.NumberFormatException nfe) {
            throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
          }
          ((Element)node).setAttribute("number", parseNumberAsString(valueAsNumber));
        } else if ("group-literal".equals(name)) {
          if ( null == value || value.equals("") )
            throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "missingRequiredValue") );
          // Group literals must be plain integers, so "2.5" makes Integer.parseInt throw
          // NumberFormatException, which this branch does not catch.
          Number valueAsNumber = Integer.parseInt((String)value);
          // Under target-up-to-and-including-group the count must be positive; under other parents
          // any integer is written.
          if (e.getParent().getConstruct().getName().equals("target-up-to-and-including-group" )) {
            if (valueAsNumber.doubleValue() <= 0) {
              throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), value.toString()));
            }
          } 
          ((Element)node).setAttribute("number", parseNumberAsString(valueAsNumber));
        } else if ("item-all-quantifier".equals(name)) {
          // The all quantifier has no number and becomes an empty all element.
          node.appendChild( node.getOwnerDocument().createElement( "all" ) );
        }
        else if( value != null ) {
          if( e instanceof LiteralExpression ) {
            // exprValue keeps the raw value; the branches below may replace it with parsed or
            // normalized text before it becomes a constant.
            Object exprValue = e.getValue();

            // get the user object in its native class. i.e. integer
            ((LiteralExpression)e).setValue(null);
            // The type is read while the literal's value is cleared, and the next line puts the
            // same value back, so the expression leaves this step unchanged.
            ClassType propType = (ClassType)e.getType();
            ((LiteralExpression)e).setValue(exprValue);
            
            Class classType = propType.getTypeClass();
            // for property types use the property's type, or its component type for collections

            if( propType instanceof PropertyType) {
              // For property-typed literals the descriptor's type wins, and for collection
              // properties the component type is used, so a list of Integers is checked as
              // Integer.
              PropertyType pType = (PropertyType)propType;
              classType = pType.getPropertyDescriptor().getPropertyType();
              if( java.util.Collection.class.isAssignableFrom(classType) ) {
                classType = pType.getPropertyDescriptor().getComponentPropertyType();
              }
            }

            // validate string values and parse numeric values into the property's number class
            try {
              // String and String[] values must contain something other than whitespace.
              if( String.class.isAssignableFrom( classType ) ||
                  String[].class.isAssignableFrom(classType) ) {
                String stringValue = exprValue.toString();
                if( stringValue.trim().equals( "" ) ) {
                  throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "missingRequiredValue") );
                }
              }
              else if( Number.class.isAssignableFrom( classType ) || 
                       Number[].class.isAssignableFrom(classType) ||
                       isPrimitiveNumber( classType ) ) {

                // The node here is the operator element built by applyComparisonOperator, so its
                // name says whether the literal is a list of values or a single value.
                String operatorName = node.getNodeName();
                if( operatorName.equals( "isoneof" ) || operatorName.equals( "includes-all" ) ||
                    operatorName.equals( "includes-any" )|| operatorName.equals( "isnotoneof" ) ) {

                  // split into a list with the list delimiter
                  String[] tokens = ListSupportUtils.delimitedListToStringArray( String.valueOf( exprValue ) );
                  String parsedTokens = "";
                  for( int i=0; i < tokens.length; i++ ) {
                    String token = tokens[i];

                    // Each token is parsed with the user's locale, so decimal and grouping
                    // separators follow that locale.
                    NumberFormat nf = NumberFormat.getInstance( ServletUtil.getUserLocale() );

                    // The format check runs before parsing, because NumberFormat.parse would
                    // accept a leading number and ignore trailing text.
                    boolean matches = NumberUtils.isValidFloatingPointFormat( token );
                    if( !matches ) {
                      
                      throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), exprValue.toString()));
                    }

                    Number number = nf.parse( token );
                    // The parsed number is converted to the property's class through its text: "3"
                    // parses to Long 3 and becomes Integer 3 for an Integer property, while "2.5"
                    // for an Integer property throws and is caught below.
                    Number parsedNum = parseValue( number.toString(), classType );
                    // parseValue returns null for classes outside its five supported types, and
                    // then the token is kept as written.
                    if( null != parsedNum ) {
                      tokens[i] = parsedNum.toString();
                      token = tokens[i];
                    }
                    // Tokens are joined with the configured delimiter, or the locale delimiter
                    // when none is configured, each followed by a space; with "," the tokens 1, 2,
                    // 3 become "1, 2, 3".
                    parsedTokens = parsedTokens + token;
                    if( i < (tokens.length-1) ) {
                      if (ListSupportUtils.delimiter.length() > 0) {
                        parsedTokens = parsedTokens + ListSupportUtils.delimiter + " ";
                      } else {
                        parsedTokens = parsedTokens + ListSupportUtils.getLocaleDelimiter() + " ";
                      }
                      
                    }
                  }
                  exprValue = parsedTokens;
				}
				else {

                  // A value that is already a Number is kept as it is; only text is parsed.
                  if( !(exprValue instanceof Number) ) {
                    NumberFormat nf = NumberFormat.getInstance( ServletUtil.getUserLocale() );

                    Number number = null;
                    String exprValueString = exprValue.toString();

                    {
                      boolean matches = NumberUtils.isValidFloatingPointFormat( exprValueString.toString() );
                      if( !matches ) {

                        throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), exprValue.toString()));
                      }

                      DecimalFormatSymbols dfs = new DecimalFormatSymbols( ServletUtil.getUserLocale() );
                      // Spaces are turned into the locale's grouping separator so "1 000" parses
                      // as one number; in a locale whose separator is ',', it becomes "1,000" and
                      // parses to 1000. The format check above runs on the text before this
                      // replacement.
                      exprValueString = exprValueString.replace( " ", String.valueOf( dfs.getGroupingSeparator() ) );
                    }
                    
                    number = nf.parse(  exprValueString );
                    // Like the list branch, the parsed number is converted to the property's own
                    // number class through its text.
                    exprValue = parseValue( number.toString(), classType );
                  }
                  
                }
              }
            }
            catch( Exception ex ) {
              // Every exception from the try block, including the blank-string check, surfaces as
              // an invalidNumber message that quotes the current value.
              throw new RuntimeException(MessageFormat.format(ExpressionUtils.getExpressionResourceBundle().getString( "invalidNumber"), exprValue.toString()));
            }
            // The normalized value replaces the original one, and that is what the constant
            // element records.
            value = exprValue;
          }

          // The constant goes under the current node, typically the operator element, after the
          // left operand.
          createConstant((Element) node, value);
        } else if( null != name && name.equals("absolute-date-expr") ) {
					// An absolute date construct with no value is reported with the date prompt
					// message.
					throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "validDatePrompt") );
        }
      }
      // Returning true continues the traversal; failures are signalled only by exceptions.
      return true;
    }



    /**
     * Handles choice constructs: property choices open a value path, qualifier and target choices
     * open container elements, and the quantifier type becomes an element; all other choices get
     * the default traversal.
     */
    public boolean visit( ChoiceExpression e, Object pParam ) {
      String name = e.getConstruct().getName();
      Node node = (Node) pParam;
     
      if( "item-property".equals(name)) {
        // createValueNode writes "item" without its trailing dot and returns the Text node. That
        // node is passed down so nested property tokens append ".name" pieces to it.
        return super.visit( e, createValueNode((Element)node, "item." ) );
      }

      if( "product-property".equals(name)) {
        // Product, SKU, order, shipping group, profile and locale choices follow the same pattern
        // and differ only in the path prefix they start from.
        return super.visit( e, createValueNode((Element)node, "item.auxiliaryData.productRef." ) );
      }
      
      if( "sku-property".equals(name)) {
        return super.visit( e, createValueNode((Element)node, "item.auxiliaryData.catalogRef." ) ); 
      }
      
      if( "order-property".equals(name)) {
        return super.visit( e, createValueNode((Element)node, "order." ) );
      }
      
      if( "shipping-group-property".equals(name)) {
        return super.visit( e, createValueNode( (Element)node, "shippingGroup." ) );
      }     

      if( "profile-property".equals(name)) {
        return super.visit( e, createValueNode((Element)node, "profile.") );
      }

      if( "locale-property".equals(name)) {
        return super.visit( e, createValueNode((Element)node, "locale.") );
      }

      if( "qualifier".equals( name ) ) {
        Document doc;
        // The qualifier can be opened directly under a Document, where the document itself creates
        // the element, or under any element in it.
        if ( pParam instanceof Document ) {
          doc = (Document) pParam;
        } else {
          doc = ((Node) pParam).getOwnerDocument();
        }
        Element qualifier = doc.createElement("qualifier");
        ((Node) pParam).appendChild(qualifier);
        node = qualifier;        
        return super.visit( e, node );
      }
      
      // Both target and target-group choices produce the same target element, and their contents
      // are visited inside it.
      if( "target".equals( name ) || "target-group".equals(name)) {
        Document doc;
        if ( pParam instanceof Document ) {
          doc = (Document) pParam;
        } else {
          doc = ((Node) pParam).getOwnerDocument();
        }
        Element target = doc.createElement("target");
        ((Node) pParam).appendChild(target);
        node = target;
        return super.visit( e, node );
      }
      
      if( "item-numeric-quantifier-type".equals( name ) ) {
        Document doc;
        if ( pParam instanceof Document ) {
          doc = (Document) pParam;          
        } else {          
          doc = ((Node) pParam).getOwnerDocument();
        }

        // The chosen terminal's value is used as an element name, and the choice's children are
        // not visited. The item-numeric-quantifier branch then finds this element as the parent's
        // last child.
        String quantifierNodeName = ((String)((TerminalExpression)e.getCurrentChoice()).getValue());
        ((Node) pParam).appendChild(doc.createElement( quantifierNodeName ) );
        return true;
      }
      
      // Unnamed or unmatched choices fall back to the default visitor behaviour with the same
      // parameter.
      return super.visit( e, pParam );
    }

    
   
    
    /**
     * Handles sequence constructs by name. Most branches create an element, attach it to the
     * current node, and then visit the relevant sub-expression with that element as the new
     * parent.
     */
    public boolean visit( SequenceExpression e, Object pParam ) {

      String name = e.getConstruct().getName();
      Node node = (Node) pParam;
      //example "environment-binary-comparison" is a SeqExpr
      //while others like "item-property" are CompositeExprs
      if( e instanceof PropertyExpression) {
        
        // A property expression adds its first element's value to the path text, for example
        // "order" plus "priceInfo" gives "order.priceInfo", and then continues into its second
        // element with the same Text node.
        CharacterData cdata = (CharacterData) node;
        cdata.setData(cdata.getData() + '.' + ( (TerminalExpression) e.getElement(0)).getValue());
        return( e.getElement(1).accept( this, pParam ) );
      }
      
      // A sequence with no construct name cannot match any branch below, so it gets the default
      // visit.
      if (name == null) {
        return super.visit(e, node);
      }

      if( "item-quantifier".equals(name)) {
        // The quantifier choice appends its element to the node; taking the last child picks up
        // that new element so the collection names and condition can go inside it.
        e.getElement("item-quantifier-choice").accept( this, node );
        Element quantifier = (Element)((Element)node).getLastChild();
        setupItemCollection( quantifier );
        return e.getElement("item-cond-parenthesized-expr").accept( this, quantifier );
      } 

      if( "item-numeric-quantifier".equals(name)) {
        e.getElement("item-numeric-quantifier-type").accept( this, node );
        Element numericQuantifier = (Element)((Element)node).getLastChild();
        
        // The literal is first visited on a clone, which checks the number and sets it on the
        // quantifier element, and the clone's text and operator are then compared.
        Expression cloneExpr = e.cloneExpression();
        cloneExpr.getElement("quantity-literal").accept( this, numericQuantifier );
        LiteralExpression literalExpr = ((LiteralExpression)cloneExpr.getElement("quantity-literal"));
        String value = (String)literalExpr.getValueAsText();
        


        ChoiceExpression choice = (ChoiceExpression)cloneExpr.getElement("item-numeric-quantifier-type");
        String operator = choice.getCurrentChoice().getText();

        // Only the exact text "0" is refused together with "at least", so "at least 1" passes and
        // so does the text "0.0".
        if (operator.equals( "at least") && value.equals("0")) {
          throw new RuntimeException( ExpressionUtils.getExpressionResourceBundle().getString( "atleastZeroNotPermitted") );
        }
        
        // This is the same element the quantifier type appended, so the aggregator is added inside
        // the numeric quantifier.
        Element quantifier = (Element)((Element)node).getLastChild();
        createAggregatorTag( quantifier, e, "qualifier-aggregator-property" );
        // Visiting the original literal repeats the checks and writes the number attribute onto
        // the same element.
        return e.getElement("quantity-literal").accept( this, numericQuantifier );
        
      }
      

      // Builds a next element carrying sort attributes, a number from the literal, collection-name
      // and element-name first, then the aggregator, then the item condition.
      if( "qualifier-iterator".equals(  name) ) {
        Element iterator = node.getOwnerDocument().createElement("next");
        node.appendChild(iterator);

        iterator.setAttribute("sort-by", getQualifierSortBy());
        iterator.setAttribute("sort-order", getQualifierSortOrder());

        e.getElement("quantity-literal").accept(this, iterator);

        // The number is only an attribute, so the iterator has no children yet and the collection
        // names are appended in order.
        setupItemCollection( iterator );
        createAggregatorTag( iterator, e, "qualifier-next-aggregator-property" );        

	      return e.getElement( "item-cond-parenthesized-expr" ).accept(this, iterator);
      }
      
      // Same layout as the qualifier iterator but named up-to-and-including, with the target sort
      // settings; here the literal may also be -1.
      if( "target-iterator".equals( name ) ) {
        Element iterator = node.getOwnerDocument().createElement("up-to-and-including");
        node.appendChild(iterator);

        iterator.setAttribute("sort-by", getTargetSortBy());
        iterator.setAttribute("sort-order", getTargetSortOrder());

        e.getElement("quantity-literal").accept(this, iterator);

        setupItemCollection(iterator);
				createAggregatorTag( iterator, e, "target-aggregator-property" );
        
	      return e.getElement("item-cond-parenthesized-expr").accept(this, iterator); 
      }

      // A target condition applies its item condition to every item, with no count or aggregator.
      if( "target-condition".equals( name ) ) {
        Element iterator = node.getOwnerDocument().createElement("every");
        node.appendChild(iterator);

        setupItemCollection(iterator);
  
        return e.getElement("item-cond-parenthesized-expr").accept(this, iterator); 
      }

      // Group iterators wrap their nested target iterators in an anded-union element, which the
      // itr continuation branch below recognizes.
      if( "target-every-group".equals(name)) {
        Element groupIterator = node.getOwnerDocument().createElement("group-iterator");
        node.appendChild(groupIterator);

        groupIterator.setAttribute("name", "every-group");
        
        Element andedUnion = node.getOwnerDocument().createElement("anded-union");
        groupIterator.appendChild(andedUnion);

        return e.getElement("target-itr-expr").accept(this, andedUnion); 
      }
      
      if( "target-up-to-and-including-group".equals(name)) {
        Element groupIterator = node.getOwnerDocument().createElement("group-iterator");
        node.appendChild(groupIterator);

        groupIterator.setAttribute("name", "up-to-and-including-group");

        // The group literal must be a positive integer here and is written as the group-iterator's
        // number attribute.
        e.getElement("group-literal").accept(this, groupIterator);        
        
        Element andedUnion = node.getOwnerDocument().createElement("anded-union");
        groupIterator.appendChild(andedUnion);

        return e.getElement("target-itr-expr").accept(this, andedUnion); 
      }
      
      // Produces an iterator element named next that uses the target sort settings and the target
      // aggregator choice.
      if( "target-group-iterator".equals( name ) ) {
        Element iterator = node.getOwnerDocument().createElement("iterator");
        iterator.setAttribute("name", "next");
        node.appendChild(iterator);

        iterator.setAttribute("sort-by", getTargetSortBy());
        iterator.setAttribute("sort-order", getTargetSortOrder());

        e.getElement("quantity-literal").accept(this, iterator);

        setupItemCollection(iterator);

        createAggregatorTag( iterator, e, "target-aggregator-property" );
        
	      return e.getElement("item-cond-parenthesized-expr").accept(this, iterator); 
      }
      
      // Produces an equals element whose first child is the value item.auxiliaryData.productId;
      // the chosen repository ids are then visited into it as the right-hand side.
      if( "product-identity".equals( name ) ) { 
        Element comparison = node.getOwnerDocument().createElement( "equals" );
        node.appendChild( comparison ); 
        createValueNode( comparison, "item.auxiliaryData.productId." );

        return( checkRepositoryItemSetExpression( e, comparison, "product-repository-id" ) );        
      }

      // Category membership uses includes against the product's ancestor category id list, not
      // equals.
      if( "product-ancestor-category-identity".equals( name ) ) {

        Element comparison = node.getOwnerDocument().createElement( "includes" );
        node.appendChild( comparison ); 
        createValueNode( comparison, "item.auxiliaryData.productRef.ancestorCategoryIds." );

        return( checkRepositoryItemSetExpression( e, comparison, "product-ancestor-category-repository-id" ) );        
      }
      
      if( "sku-identity".equals( name ) ) { 
        Element comparison = node.getOwnerDocument().createElement( "equals" );
        node.appendChild( comparison );        
        // SKU identity compares the item's catalogRefId with the chosen SKU ids.
        createValueNode( comparison, "item.catalogRefId." );
        return( checkRepositoryItemSetExpression( e, comparison, "sku-repository-id" ) );
      }


      // A unary operator wraps the operand that is already present, and no right-hand expression
      // is visited.
      if( "unary-comparison".equals(name) ) {
        applyComparisonOperator( e.getElement("unary-comparison-op"), (Element)node );
        return true;
      }

      if( "binary-comparison".equals(name) ) {
        Element op = applyComparisonOperator( e.getElement("binary-comparison-op"), (Element)node );
        // The right-hand expression is visited into the operator element, so it follows the left
        // operand inside the same element.
        return e.getElement("expr").accept(this, op);
      }

      if( name.endsWith("-parentheses-and-continuation")) {
        // The bracketed part is built inside a detached subexpression element, and its last result
        // is moved into the node; the continuation, the last element, is then visited against the
        // node.
        Element container = node.getOwnerDocument().createElement("subexpression");
        e.getElement(e.getNumElements()-2).accept(this, container);
        node.appendChild(container.getLastChild());
        return e.getElement(e.getNumElements()-1).accept(this, node);
      }

      if( name.endsWith("-negated-expr")) {
        // The negated sub-expression, the sequence's last element, is built inside a not element.
        Element negation = node.getOwnerDocument().createElement("not");
        node.appendChild(negation);
        return e.getElement(e.getNumElements()-1).accept(this, negation);
      }

      if( "environment-binary-comparison".equals(name) ) {
        Element op = applyComparisonOperator( e.getElement("binary-comparison-op"), (Element)node );
        return e.getElement("environment-expr").accept(this, op);
      }
     
      if ("absolute-date-expr".equals(name)) {
        // The date is handed to createConstant, which records it as a Timestamp in milliseconds.
        createConstant((Element) node, ((DateExpression)e).getDate());
        return true;
      }

      if( name.endsWith("-cond-boolean-continuation") || name.endsWith("-cond-parenthesized-boolean-continuation") ) {
        ChoiceExpression opExpr
          = (ChoiceExpression) e.getElement("boolean-operator");

        // A run of the same operator stays flat: for a and b and c the node is already an and
        // element after the first continuation, so c joins it instead of nesting another and.
        String operator = (String) ((TerminalExpression) opExpr.getCurrentChoice()).getValue();
        if( "and".equals(operator) ) {
          if( !node.getNodeName().equals("and")) {
            // Mixing operators nests them: when a and b is followed by or c, the and element gets
            // wrapped in a new or element if isBooleanOperator accepts it.
            node = applyBooleanOperator((Element) node, "and");
          }
        }
        else if( "or".equals(operator)) {
          if( !node.getNodeName().equals("or")) {
            node = applyBooleanOperator((Element) node, "or");
          }
        }
        return e.getElement(e.getNumElements() - 1).accept(this, node);
      } 
      
      if( name.endsWith("-itr-boolean-continuation") ) {
        // The target-itr continuation skips operator handling because its node is already the
        // anded-union built by the group branches; the other itr continuations create one for an
        // and.
        if( !name.equals("target-itr-boolean-continuation") ) {
          ChoiceExpression opExpr
            = (ChoiceExpression) e.getElement("boolean-and-operator");

          String operator = (String) ((TerminalExpression) opExpr.getCurrentChoice()).getValue();
          if( "and".equals(operator) ) {
            if( !node.getNodeName().equals( "anded-union" ) ) {
              node = applyBooleanOperator((Element) node, "anded-union");
            }
          }
        }
        return e.getElement(e.getNumElements() - 1).accept(this, node);
      }
      // Sequences that match no name get the default visitor traversal with the current node.
      return super.visit( e, node );
    }

    /**
     * Converts number text into the given class or its primitive or array form; text that does not
     * fit, such as "2.5" for Integer, throws NumberFormatException.
     */
    public Number parseValue( String pValue, Class<?> pClassType ) throws NumberFormatException {
      Number number = null;
      if( null != pValue && null != pClassType ) {

        if( Integer.class.isAssignableFrom( pClassType) || 
            int.class.isAssignableFrom( pClassType ) ||
            Integer[].class.isAssignableFrom( pClassType ) ) {
          Integer.parseInt(pValue); 
          number = new Integer( pValue );
        }
        else if( Double.class.isAssignableFrom( pClassType ) ||
                 double.class.isAssignableFrom( pClassType ) ||
                 Double[].class.isAssignableFrom(pClassType) ) {
          Double.parseDouble(pValue);
          number = new Double( pValue );
        }
        else if( Float.class.isAssignableFrom( pClassType ) || 
                 float.class.isAssignableFrom( pClassType ) ||
                 Float[].class.isAssignableFrom(pClassType) ) {
          Float.parseFloat(pValue);
          number = new Float( pValue );
        }
          
        else if( Long.class.isAssignableFrom( pClassType ) || 
                 long.class.isAssignableFrom( pClassType ) ||
                 Long[].class.isAssignableFrom(pClassType) ) {          
          Long.parseLong(pValue);
          number = new Long( pValue );
        }
          
        else if( Short.class.isAssignableFrom( pClassType ) ||
                 short.class.isAssignableFrom( pClassType )||
                 Short[].class.isAssignableFrom(pClassType)) {
          Short.parseShort(pValue);
          number = new Short( pValue );
        }
         
      }
      // Null is returned for null arguments or for classes outside Integer, Double, Float, Long
      // and Short.
      return number;
    }

    /**
     * Formats the five supported number classes with their own toString, so Integer 3 gives "3"
     * and Double 3 gives "3.0"; null and other Number types give null.
     */
    public String parseNumberAsString( Number pNumber ) {

      if( null != pNumber ) {
        if(pNumber instanceof Integer) {
          return Integer.toString(((Integer)pNumber).intValue());
        } else if(pNumber instanceof Double) {
          return Double.toString(((Double)pNumber).doubleValue());
        }else if(pNumber instanceof Float) {
          return Float.toString(((Float)pNumber).floatValue());
        }else if(pNumber instanceof Long) {
          return Long.toString(((Long)pNumber).longValue());
        } else if(pNumber instanceof Short) {
          return Short.toString(((Short)pNumber).shortValue());
        }
      }
      return null;
    }

    
    /**
     * True only for the five primitive number types that parseValue also supports; wrapper and
     * array classes are tested separately by the caller.
     */
    public boolean isPrimitiveNumber( Class<?> pClassType ) {
      if( null == pClassType ) return( false );
      else if( int.class.isAssignableFrom( pClassType ) ) return( true );
      else if( double.class.isAssignableFrom( pClassType ) ) return( true );
      else if( float.class.isAssignableFrom( pClassType ) ) return( true );
      else if( long.class.isAssignableFrom( pClassType ) ) return( true );
      else if( short.class.isAssignableFrom( pClassType ) ) return( true );
      return( false );
    }
    
    /**
     * Appends a constant element holding a data-type and one or more string-value children,
     * converting the value to text through a JavaBeans property editor found for its class.
     */
    Element createConstant( Element pElement, Object pValue ) {
      Element constant =  pElement.getOwnerDocument().createElement( "constant" );
      pElement.appendChild( constant );

      // add data-type
      Element dataType =  pElement.getOwnerDocument().createElement( "data-type" );
      Class<?> valueClass = null;
    
      // assume there's only one type in the collection
      if (pValue instanceof Collection) {
        Collection<?> coll = (Collection) pValue;
        Iterator<?> it = coll.iterator();

        if (it.hasNext()) {
          Object element1 = it.next();
          valueClass = element1.getClass();
        }
      } else {

        valueClass = pValue.getClass();
      }

      if (pValue instanceof Date) {
        Date date = (Date) pValue;
        // Dates are recorded as Timestamp with their millisecond count as text, so a Date whose
        // getTime is 1000 is stored as "1000".
        valueClass = Timestamp.class;
        pValue = "" + date.getTime();
      }

      // The editor lookup needs a registered editor for the value class; the editor then produces
      // the literal text in one of the three ways below.
      PropertyEditor editor = PropertyEditorManager.findEditor(valueClass);
      editor.setValue(pValue);

      String literal;
      // List values are joined with the DELIMITER resource string, which matches how list
      // operators split them again below.
      if (editor.getValue() instanceof ArrayList) {
        StringBuffer sb = new StringBuffer("");
        List values = (ArrayList) editor.getValue();

        for (Iterator itr = values.iterator(); itr.hasNext(); ) {
          sb.append(itr.next());
          if (itr.hasNext()) {
            sb.append(DELIMITER);
          }
        }

        literal = sb.toString();
      } else if (editor instanceof PropertyEditors.SQLTimestampPropertyEditor) {
        // These returns String values, so take them as is.
        literal = (String) editor.getValue();
      }
      else {
        // Other values use the editor's text form.
        literal = editor.getAsText();
      }

      String operatorName = pElement.getNodeName();
      // List operators get a Collection data type and one trimmed string-value per delimited
      // token.
      if( operatorName.equals( "isoneof" ) || operatorName.equals( "includes-all" ) ||
          operatorName.equals( "includes-any" )|| operatorName.equals( "isnotoneof" ) ) {
        // set data type collection
        dataType.appendChild( pElement.getOwnerDocument().createTextNode( Collection.class.getName() ) );
        constant.appendChild( dataType );

        // split into a list with the list delimiter
        String[] tokens = ListSupportUtils.delimitedListToStringArray( literal );
        List<Element> elements = createStringValueElements( pElement, tokens );
        if( null != elements ) {
          for( Element stringValueElement : elements ) {
            constant.appendChild( stringValueElement );
          }
        }
      }
      else {

        // set data type
        dataType.appendChild( pElement.getOwnerDocument().createTextNode( valueClass.getName() ) );
        constant.appendChild( dataType );
        
        Element stringValue = pElement.getOwnerDocument().createElement("string-value");
        stringValue.appendChild( pElement.getOwnerDocument().createTextNode(literal) );
        constant.appendChild( stringValue );
      }

      return constant;
    }

    /**
     * Appends a value element holding the given path without its trailing character.
     * 
     * @param pElement a <code>Element</code> value
     * @param pValue a <code>String</code> value
     * @return a <code>Text</code> value
     * 
     */
    Text createValueNode(Element pElement, String pValue) {
      // The trailing character of the path prefix, a dot, is dropped, so
      // "item.auxiliaryData.productRef." becomes "item.auxiliaryData.productRef"; the prefix must
      // be non-empty.
      Element value =  pElement.getOwnerDocument().createElement( "value" );
      pElement.appendChild(value);

      Text objectName = pElement.getOwnerDocument().createTextNode( pValue.substring(0, pValue.length() - 1) );
      value.appendChild( objectName );

      return objectName;
    }

    /**
     * Creates a boolean element named pOperator and puts it where the current condition was, with
     * that condition as its first child; the new element is returned so later conditions are
     * appended into it.
     */
    Element applyBooleanOperator( Element pNode, String pOperator ) {

      Element opNode = pNode.getOwnerDocument().createElement(pOperator);

      // When the node is itself a boolean operator or a not, the node is wrapped in its parent;
      // otherwise its last child is wrapped, for example a qualifier's equals child becomes and
      // containing equals.
      if( isBooleanOperator(pNode) || pNode.getNodeName().equals("not") ) {
        Node parent = pNode.getParentNode();
        parent.replaceChild(opNode, pNode);
        opNode.appendChild(pNode);
      }
      else {
        Node child = pNode.getLastChild();
        pNode.replaceChild(opNode, child);
        opNode.appendChild(child);
      }

      return opNode;
    }

    /*
     * Replace the qualifier in the node tree with the
     * corresponding description nodes.
     */
    Element applyComparisonOperator( Expression pComparisonOperator, Element pElement ) {

      // pElement is always a subtype of qualifer. The last child
      // always corresponds to the operand.
      Element leftOperand = (Element)pElement.getLastChild();
      // The operand is detached before the operator is built, so it can be moved inside the
      // operator element afterwards.
      pElement.removeChild( leftOperand );

      Element container = pElement.getOwnerDocument().createElement( "comparison" );
      Element operator = null;

      // the expression visitor destroys the contents of container. Since
      // pElement is part of this chain no elements should be added directly
      // to 'pElement' until this method is completed.
      pComparisonOperator.accept( getExpressionVisitor(), container );
      // The last child of the temporary container is the element that the operator terminal
      // appended, for example equals.
      operator = (Element)container.getLastChild();

      // Result: the operator element holding the left operand is attached where the operand used
      // to be, and callers append the right-hand side into it.
      operator.appendChild( leftOperand );
      pElement.appendChild( operator );

      return operator;
    }

    /**
     * Puts collection-name "items" and then element-name "item" ahead of any existing children, or
     * appends both when there are none.
     */
    void setupItemCollection(Node pNode) {
      Node firstChild = pNode.getFirstChild();
    	Element collectionName =  pNode.getOwnerDocument().createElement( "collection-name" );
      
      collectionName.appendChild(pNode.getOwnerDocument().createTextNode("items"));
      
      // insert before any existing children so the collection-name comes first
      
      if (firstChild != null) {
        pNode.insertBefore(collectionName, firstChild);
      } else {
        pNode.appendChild(collectionName);
      }

      Element elementName =  pNode.getOwnerDocument().createElement( "element-name" );
      elementName.appendChild(pNode.getOwnerDocument().createTextNode("item"));
      pNode.appendChild(elementName);

      // element-name was appended above and is moved here in front of the original first child,
      // leaving the order collection-name, element-name, then the original children.
      if (firstChild != null) {
        pNode.insertBefore(elementName, firstChild);
      } else {
        pNode.appendChild(elementName);        
      }

    }

    /**
     * Takes the operation and the property from two separate choices and checks both against the
     * aggregator manager before building the aggregator element.
     */
    @Deprecated
    void createAggregatorTag( Node pNode, Expression pExpression, String pOperationChoiceName,  String pNumericPropertyChoiceName  ) {
      ChoiceExpression operationExp =
      ((ChoiceExpression)pExpression.getElement( pOperationChoiceName));
      ChoiceExpression numericPropertyExp =
      ((ChoiceExpression)pExpression.getElement( pNumericPropertyChoiceName));
      String operationName = (String)((TokenConstruct)operationExp.getCurrentChoice().getConstruct()).getValue();
      String numericPropertyValue = (String)((TokenConstruct)numericPropertyExp.getCurrentChoice().getConstruct()).getValue();
      String aggregatorName = null;

      // Properties the manager treats as property aggregators are named by the manager's property
      // key; any other value names the aggregator directly.
      if (getAggregatorManager().isPropertyAggregator( numericPropertyValue)) {
        aggregatorName = getAggregatorManager().getPropertyAggregatorKey();
      } else {
        aggregatorName = numericPropertyValue;
      }

      if( !getAggregatorManager().isValidAggregator( aggregatorName ) ) {
        String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_NOT_FOUND, aggregatorName);
        throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
      } else {
        if( !getAggregatorManager().isValidOperation( operationName, aggregatorName ) ) {
          String failureReason = MessageFormat.format(PricingConstants.INVALID_AGGREGATOR_OPERATION, operationName, aggregatorName);
          throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
        }
      }

    	Element aggregator = pNode.getOwnerDocument().createElement( "aggregator" );
      aggregator.setAttribute("name", aggregatorName);      
      aggregator.setAttribute("operation", operationName);
      // A property aggregator gets a nested attribute element, named after the aggregator and
      // holding the property path; createAttributeElement attaches it to pNode first, and
      // appendChild moves it into the aggregator.
      if (aggregatorName.equals( "property")) {
        try {  
          Element attribute = createAttributeElement( pNode, aggregatorName, numericPropertyValue );
          aggregator.appendChild( attribute );
        } catch (DescriptionBuilderException exception) {
          throw new RuntimeException();
        }
      }
      pNode.appendChild(aggregator);
    }

    /**
     * Reads the operation and the property from one choice value of the form
     * "aggregatorOperation[op] ... aggregatorInfo[prop]", and does not check them with the
     * aggregator manager.
     */
    void createAggregatorTag( Node pNode, Expression pExpression, String pAggregatorChoiceName    ) {
      ChoiceExpression aggregatorExp =
      ((ChoiceExpression)pExpression.getElement( pAggregatorChoiceName));
      String aggregatorInfo =
      (String)((TokenConstruct)aggregatorExp.getCurrentChoice().getConstruct()).getValue();
      int openBracket = aggregatorInfo.indexOf("aggregatorOperation[");
      if (openBracket == -1) {
        String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_OPERATION_MISSING, aggregatorInfo);
        throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
      }
      int closeBracket = aggregatorInfo.indexOf("]", openBracket) ;
      if (closeBracket == -1) {
        String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_OPERATION_MISSING, aggregatorInfo);
        throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
      }
      // Twenty is the length of "aggregatorOperation[", so "aggregatorOperation[sum]" yields the
      // operation "sum".
      String operationName = aggregatorInfo.substring(openBracket+20,closeBracket);
      openBracket = aggregatorInfo.indexOf("aggregatorInfo[");
      if (openBracket == -1) {
        String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_NOT_FOUND, aggregatorInfo);
        throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
      }
      closeBracket = aggregatorInfo.indexOf("]", openBracket) ;
      if (closeBracket == -1) {
        String failureReason = MessageFormat.format(PricingConstants.AGGREGATOR_NOT_FOUND, aggregatorInfo);
        throw new RuntimeException(MessageFormat.format(PricingConstants.DESCRIPTION_BUILDER_ERROR, failureReason));
      }
      // Fifteen is the length of "aggregatorInfo[", and the search starts again from the beginning
      // of the whole string, so the two sections may appear in either order.
      String numericPropertyValue = aggregatorInfo.substring(openBracket+15,closeBracket);
      String aggregatorName = null;

      if (getAggregatorManager().isPropertyAggregator( numericPropertyValue)) {
        aggregatorName = getAggregatorManager().getPropertyAggregatorKey();
      } else {
        aggregatorName = numericPropertyValue;
      }

    	Element aggregator = pNode.getOwnerDocument().createElement( "aggregator" );
      aggregator.setAttribute("name", aggregatorName);      
      aggregator.setAttribute("operation", operationName);
      // As in the other variant, the property aggregator keeps its property path in a nested
      // attribute element; a failure there becomes a RuntimeException with no message.
      if (aggregatorName.equals( "property")) {
        try {  
          Element attribute = createAttributeElement( pNode, aggregatorName, numericPropertyValue );
          aggregator.appendChild( attribute );
        } catch (DescriptionBuilderException exception) {
          throw new RuntimeException();
        }
      }
      // The aggregator is appended after any children already on the node, after the collection
      // names and before the condition that the callers visit next.
      pNode.appendChild(aggregator);
    }

  }

}
