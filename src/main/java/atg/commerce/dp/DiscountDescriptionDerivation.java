package atg.commerce.dp;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItemImpl;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.UnsupportedFeatureException;
import atg.repository.dp.Derivation;
import atg.repository.dp.DerivationMethodImpl;
import atg.repository.dp.PropertyExpression;
import atg.repository.query.PropertyQueryExpression;
import atg.ui.expreditor.dom.DOMUtils;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.XMLToDOMParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Derives a description key for the discount type of a promotion from its XML rule.
 */
public class DiscountDescriptionDerivation extends DerivationMethodImpl {

    public static String CLASS_VERSION =
        "$Id: //product/DCS/version/11.1/Java/atg/commerce/dp/DiscountDescriptionDerivation.java#2 $$Change: 890057 $";
    
    
    
    //-------------------------------------------------------------------------
    // PROTECTED STATIC CONSTANTS
    //-------------------------------------------------------------------------
    
    protected static final String UTF8_ENCODING = "UTF-8";
    protected static final String DERIVATION_NAME =
        "DiscountDescriptionDerivation";

    protected static final String DISPLAY_NAME = "Promotion Discount Type";
    protected static final String SHORT_DESCRIPTION = "Derive a promotion discount type description";
    
    private boolean debug = false;
    
    static {
        // Registering in the static initializer binds DERIVATION_NAME to this class at class load;
        // the constructor sets the same name on each instance.
        Derivation.registerDerivationMethod (DERIVATION_NAME, DiscountDescriptionDerivation.class);
    }
    
    //-------------------------------------------------------------------------
    // CONSTRUCTORS
    //-------------------------------------------------------------------------
    
    public DiscountDescriptionDerivation () {
        super ();
        setName (DERIVATION_NAME);
        setDisplayName (DISPLAY_NAME);
        setShortDescription (SHORT_DESCRIPTION);
    } // constructor
    
    
  	//-------------------------------------------------------------------------
	// PROTECTED METHODS
	//-------------------------------------------------------------------------

	/**
     * Queries are not supported by this derivation.
     *
     * @param pQueryType -- the query type of interest
     * @param pDerivedPropertyOnLeft -- true only if the DP is on the left
     *   side of the given expression parsed so far
     * @param pCountDerivedProperty -- true only if the query expression should count
     *   the number of items in the set reference by the DP
     * @param pOther -- the query expression of the other side of
     *   the given expression.
     * @param pOperator -- the integer representation of the operator
     *   being used to compare the DP with the pOther
     * @param pIgnoreCase -- true indicates that the pOther string
     *   should be compared in a case insensitive way (String only)
     * @param pMinScore -- used mainly in searchstring queries
     * @param pSearchStringFormat -- used mainly in searchstring
     *   queries
     * @param pItemQuery -- the remainder of the query to the right
     *   of the DP
     * @param pBuilder -- the query builder to use
     * @param pParentProperty -- the parent property just to the
     *   left of the DP.
     * @param pChildPropertyList -- the list of child properties
     *   to the right of the DP.
     *
     * @exception RepositoryException always, as an UnsupportedFeatureException
     */

    protected Query createQuery (int                     pQueryType,
                                 boolean                 pDerivedPropertyOnLeft,
                                 boolean                 pCountDerivedProperty,
                                 QueryExpression         pOther,
                                 int                     pOperator,
                                 boolean                 pIgnoreCase,
                                 QueryExpression         pMinScore,
                                 QueryExpression         pSearchStringFormat,
                                 Query                   pItemQuery,
                                 QueryBuilder            pBuilder,
                                 PropertyQueryExpression pParentProperty,
                                 List                    pChildPropertyList)
        throws RepositoryException
    {
        // Every query throws UnsupportedFeatureException, which matches isQueryable returning
        // false.
        throw new UnsupportedFeatureException();
    } // createQuery method
    
	//-------------------------------------------------------------------------
	// Derivation Interface Methods
	//-------------------------------------------------------------------------

	/**
     * Derives the property value for a given RepositoryItemImpl instance.
     * Same as the derivePropertyValue(Object) method.
     *
     * @param pItem -- the item for which to derive the property
     *
     * @exception RepositoryException if a problem occurs
     */

	public Object derivePropertyValue (RepositoryItemImpl pItem)
    	throws RepositoryException
	{
		return derivePropertyValue ((Object) pItem);
	} // derivePropertyValue method

	/**
	  * Queries are not supported
	  */

	public boolean isQueryable ()
	{
		return false;
	} // isQueryable method


	/**
     * Calculates the discount type description key for the given bean
     * by parsing the XML rule produced by the first derivation expression.
     *
     * @param pBean -- the bean for which the new value is to be calculated
     *
     * @exception RepositoryException if a problem occurs
     */

	public Object derivePropertyValue (Object pBean)
        throws RepositoryException {

		// An empty string is the result whenever no key can be chosen. That happens when there is
		// no expression, when the value is not a String, or when the qualifier's tag matches none
		// of the known names.
		String discountDescriptionTypeKey = "";

        List<PropertyExpression> exps = getDerivation().getDepthFirstExpressionList();

        if (exps.size () < 1) {
            if (debug) {
                System.out.println ("Expected an expression for the derivation.");
            }
            return discountDescriptionTypeKey;
        }

        // Only the first expression is used, and its value is expected to be the XML rule text. A
        // null value fails the instanceof test below and yields the empty key.
        PropertyExpression pe = exps.get(0);
        Object pmdl = pe.evaluate (pBean);
        
        if (!(pmdl instanceof String)) {
            return discountDescriptionTypeKey;
        }
        if (debug) {
            System.out.println ("Xml rule for the pricing model: \n" + pmdl);
        }

        
        Document doc;
        // Any parse failure is wrapped in a RepositoryException, so callers deal with a single
        // exception type.
        try {
            doc = convertStringToDOM((String)pmdl);
        } catch (Exception exception) {
            throw new RepositoryException(exception);
        }

		// Only the first qualifier element in document order decides the key; any later qualifiers
		// are ignored.
		NodeList nodes = doc.getElementsByTagName("qualifier");

        // A rule without a qualifier applies with no condition.
        if(nodes.getLength() == 0) {
            discountDescriptionTypeKey = "unconditionalSingleDiscount";
        } else {

            Node qualifierNode = nodes.item(0);
            
            // An empty qualifier element also means the discount applies with no condition.
            if(!qualifierNode.hasChildNodes() || DOMUtils.getFirstChildElement(qualifierNode) == null) {

                discountDescriptionTypeKey = "unconditionalSingleDiscount";

            } else {
                
                Element qualifierNodeChild = DOMUtils.getFirstChildElement(qualifierNode);
                String tagName = qualifierNodeChild.getNodeName();

                
                // If we have an anded-union then go one level lower to get to the first element node
                if (tagName.equals("anded-union")) {
                    qualifierNodeChild = DOMUtils.getFirstChildElement(qualifierNodeChild);
                    tagName = qualifierNodeChild.getNodeName();
                }               
                
                // DOM getAttribute returns an empty string when the attribute is absent, so
                // nameAtt is not null and the equals test below runs either way.
                String nameAtt = qualifierNodeChild.getAttribute("name");

                // Quantifier tags make the discount conditional. For example, a qualifier whose
                // first element is an anded-union wrapping an at-least element gives
                // "conditionalSingleDiscount".
                if(tagName.equals("quantifier") || tagName.equals("at-least") || tagName.equals("at-most") || tagName.equals("all") || tagName.equals("exactly")) {
                    discountDescriptionTypeKey = "conditionalSingleDiscount";
                } else if ((tagName.equals("comparator")) ||
                           (tagName.equals("starts-with")) ||
                           (tagName.equals("ends-with")) ||
                           (tagName.equals("contains")) ||
                           (tagName.equals("equals")) ||
                           (tagName.equals("not-equals")) ||
                           (tagName.equals("less-than")) ||
                           (tagName.equals("less-than-or-equals")) ||
                           (tagName.equals("greater-than")) ||
                           (tagName.equals("greater-than-or-equals")) ||
                           (tagName.equals("includes")) ||
                           (tagName.equals("isoneof")) ||
                           (tagName.equals("isnotoneof")) ||
                           (tagName.equals("includes-any")) ||
                           (tagName.equals("includes-all"))) {
                    // Comparison and membership tests also make the discount conditional, with the
                    // same key as the quantifier tags.
                    discountDescriptionTypeKey = "conditionalSingleDiscount";
                } else if ((tagName.equals("iterator") && nameAtt.equals("next")) || (tagName.equals("next"))) {
                    // An iterator element named "next", or a next element, marks a discount that
                    // applies repeatedly. Any tag not listed in these three groups leaves the key
                    // empty.
                    discountDescriptionTypeKey = "recurringDiscount";
                }
            }
        }
        if( debug) {
            System.out.println ("The promotion discount type description key: " + discountDescriptionTypeKey);
        }
        return ( discountDescriptionTypeKey );

	} // derivePropertyValue method


    /**
     * This method validates the Property-Descriptor
     * that the derivation is associated with.
     */

	public List<RepositoryException> validate () {

		LinkedList<RepositoryException> errors= new LinkedList<RepositoryException>();

		RepositoryPropertyDescriptor prop =
			getPropertyDescriptor();

		if (prop == null) 
			errors.add (new RepositoryException (Constants.ERR_NO_DP));

		 return errors;
		
	} // validate method
    
    
    /**
     * This method is used to convert the xml rule of 
     * a discount into a DOM Document representation.
     *
     * @param pElementString the passed in Xml representation of the rule expression of a discount.
     */
    protected Document convertStringToDOM (String pElementString)
        throws Exception {

        // The rule string is encoded as UTF-8 bytes before it is handed to the parser.
        InputStream stream = new ByteArrayInputStream(pElementString.getBytes(UTF8_ENCODING));
        Document doc = null;
        // A new parser is created for each call rather than shared between calls.
        XMLToDOMParser parser = DefaultXMLToolsFactory.getInstance().createXMLToDOMParser();    
        doc = parser.parse(stream, false, null);
        stream.close ();
        return doc;
    }
} // DiscountDescriptionDerivation class
