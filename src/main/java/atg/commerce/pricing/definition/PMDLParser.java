package atg.commerce.pricing.definition;

import atg.nucleus.logging.ApplicationLogging;
import atg.nucleus.logging.ApplicationLoggingImpl;
import atg.nucleus.logging.ClassLoggingFactory;
import atg.service.perfmonitor.PerfStackMismatchException;
import atg.service.perfmonitor.PerformanceMonitor;
import atg.xml.ParsedTag;
import atg.xml.XMLFile;
import atg.xml.XMLFileEntityResolver;
import atg.xml.XMLFileException;
import atg.xml.beans.AttributeToProperty;
import atg.xml.beans.ElemHandler;
import atg.xml.beans.ElemHandlerTagProcessor;
import atg.xml.beans.ElemToAtom;
import atg.xml.beans.ElemToBean;
import atg.xml.beans.ElemToProperty;
import atg.xml.tools.DefaultErrorHandler;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.beans.IntrospectionException;
import java.io.BufferedInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class parses the 'pmdlParser.xml' file contained within the DAF which defines the user extendable rules for
 * parsing the PMDL XML.
 *
 * <p>This class extends the <code>atg.xml.beans.ElemHandlerTagProcessor</code> which is used to
 * process XML from an input stream or XML file. As required by the superclass, descendent classes
 * implement the method <code>getElemHandler(ParsedTag)</code> which returns the appropriate
 * <code>ElemHandler</code> implementation that represents the correct method for handling the XML
 * for this particular element.</p>
 *
 * <p>This class creates the set of <code>ElemHandlers</code> needed for processing the
 * <code>pmdlParser.xml</code> resource file in the DAF to allow regular PMDL processing as well
 * as user extendable PMDL processing.</p>
 *
 * <p>The process of creating the <code>ElemHandlers</code>:</p>
 * <p>
 * 1.) Parse the 'pmdlParser.xml' file using a parser tools factory. <br>
 * 2.) Retrieve all the 'bean' and 'atom' nodes from the parsed DOM.<br>
 * 3.) Create all the appropriate 'ElemHandler' derived instances and build
 *     them and their properties from the 'bean' node handler, also creating
 *     all the handlers of subelements. (recursively calling to create handlers
 *     of properties when necessary)
 *
 * <h3>Note:</h3>
 * <i>No validation is performed on class definitions: If the class/property is
 * not definined in the package then exceptions will be thrown and parsing of the
 * XML file will fail.</i>
 *
 * <p><br>Modeled after:<br>
 * <pre>
 * 	<?xml version="1.0" encoding="UTF-8"?>
 *  <pmdlParser>
 *  	<bean name='promotion' class='atg.commerce.pricing.definition.ComplexPricingModel'>
 *			<property name='qualifier' property='qualifier'/>
 *			<property name='offer' property='offer'/>
 *		</bean>
 *		<bean name='qualifier' class='atg.commerce.pricing.definition.QualifierElem'>
 *      	<property name='subElements' property='subElements'/>
 *  			<attribute name='target' property='target'/>
 *   		</bean>
 *  		<bean name='offer' class='atg.commerce.pricing.definition.CompoundPricingModelExpression'>
 *      	<property name='subElements' property='subElements'/>
 *  			<attribute name='target' property='target'/>
 *   		</bean>
 *		...
 *	</pmdlParser>
 * </pre>
 */
public class PMDLParser
    extends ElemHandlerTagProcessor
    implements ApplicationLogging
{

    //-------------------------------------
    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DCS/version/11.1/Java/atg/commerce/pricing/definition/PMDLParser.java#2 $$Change: 890057 $";

    /** Logging for this class */
    public static ApplicationLoggingImpl mLogger = (ApplicationLoggingImpl) ClassLoggingFactory.getFactory ().getLoggerForClass (
            PMDLParser.class);

    //-------------------------------------
    // Helper members
    //-------------------------------------
    /** Pseudo-Singleton instance so as not to compile the same parser multiple times */
    @Deprecated
    public static PMDLParser SINGLETON = new PMDLParser ();

    //-------------------------------------
    private static final String PERFORM_MONITOR_NAME = "PMDLEvaluation";
    private static final String PERFORM_MONITOR_ELEM = "PMDLParser_createElemHandlers";

    //-------------------------------------
    //  constants
    //-------------------------------------
    // Default file used to parse PMDL XML content
    private static final String DEFAULT_PMDL_PARSER_FILE =
            "/atg/commerce/pricing/definition/pmdlParser.xml";

    // nodes of interest
    protected static final String BEAN_TAG = "bean"; //$NON-NLS-1$

    protected static final String ATOM_TAG = "atom"; //$NON-NLS-1$

    protected static final String PROPERTY_TAG = "property"; //$NON-NLS-1$

    protected static final String ATTRIBUTE_TAG = "attribute"; //$NON-NLS-1$

    // attributes of interest
    protected static final String NAME_ATT = "name"; //$NON-NLS-1$

    protected static final String CLASS_ATT = "class"; //$NON-NLS-1$

    protected static final String PROPERTY_ATT = "property"; //$NON-NLS-1$

    // string constants
    protected static final String NULL_VALUE = "-NULL-"; //$NON-NLS-1$

    // Default property fore element types.
    protected static final String ATTRIBUTES_PROPERTY = "attributes"; //$NON-NLS-1$

    protected static final String SUBELEMENTS_PROPERTY = "subElements"; //$NON-NLS-1$

    // Defined PMDL xml nodes for special handling.
    protected static final String ATTRIBUTE_PMDL_TAG = "attribute"; //$NON-NLS-1$

    protected static final String ITERATOR_PMDL_TAG = "iterator"; //$NON-NLS-1$

    protected static final String QUANTIFIER_PMDL_TAG = "quantifier"; //$NON-NLS-1$

    protected static final String COMPARATOR_PMDL_TAG = "comparator"; //$NON-NLS-1$

    protected static final String OPERATOR_PMDL_TAG = "operator"; //$NON-NLS-1$

    protected static final String GROUP_ITERATOR_PMDL_TAG = "group-iterator"; //$NON-NLS-1$

    //-------------------------------------
    //  properties
    //-------------------------------------

    /** PMDL Parser XML File (i.e. the pmdl parser rules) */
    XMLFile mPmdlParserFile = null;

    /**
     * This method returns the <code>XMLFile</code> representing the PMDL rules for parsing
     * incoming PMDL descriptions from content defined externally.
     *
     * @return <code>XMLFile</code> - return the PMDL parser file.
     *
     * @see #setPmdlParserFile(XMLFile)
     */
    public XMLFile getPmdlParserFile()
    {
      return mPmdlParserFile;
    }

    /**
     * This propetry method sets the <code>XMLFile</code> representing the PMDL rules for parsing
     * incoming PMDL descriptions from content defined externally.
     *
     * @param pPMDLParserFile - the PMDL parser rules file.
     */
    public void setPmdlParserFile(XMLFile pPMDLParserFile)
    {
      mPmdlParserFile = pPMDLParserFile;
      setElemHandlers(createElemHandlers());
    }

    // Cache all of the bean and atom nodes from parsed rules document.
    protected NodeList mAllBeanNodes = null;
    protected NodeList mAllAtomNodes = null;

    //-------------------------------------
    //  constructors
    //-------------------------------------

    /**
     * Constructor: Sets the <code>ElemToBean</code> and <code>ElemToAtom</code> handlers for this
     * tag processor.
     */
    public PMDLParser()
    {
      // Field initializers have already run, so mPmdlParserFile is still null here and the
      // handlers come from the default rules file unless a subclass overrides getPmdlParserFile;
      // setting the parser file rebuilds them. Because SINGLETON is created during class
      // initialization, this parse also runs the first time the class is loaded.
      setElemHandlers(createElemHandlers());
    }

    //-------------------------------------
    //  public methods
    //-------------------------------------

    //---------------------
    /**
     * Builds the element handlers from the atom and bean definitions of the PMDL parser rules.
     *
     * @return the element handlers, or <code>null</code> if the rules could not be parsed or a
     *         handler could not be created.
     */
    protected ElemHandler[] createElemHandlers()
    {
      // Every early return below still passes through the finally block, so the monitor operation
      // started here is always ended. Any failure yields null rather than a partial array: one bad
      // atom or bean definition discards every handler.
      String perfName = PERFORM_MONITOR_ELEM;
      PerformanceMonitor.startOperation(PERFORM_MONITOR_NAME, perfName);
      boolean perfCancelled = false;

      List<ElemHandler> handlers = null;
      try {
        Document dom = null;

        try
        {
          // Only SAXException needs catching. parsePMDLDefinition wraps its file and parse
          // failures in that type and never returns null.
          dom = parsePMDLDefinition();
        }
        catch (SAXException se)
        {
          if (isLoggingError()) {
              logError(Constants.ERROR_FAILED_TO_PARSE_PMDL_DEFINITIONS, se);
          }
          return null;
        }

        // Get all of the bean and atom nodes from parse...
        mAllBeanNodes = dom.getElementsByTagName(BEAN_TAG);
        // Both lists are kept on the instance because getSubElementsPropertyHandlers reads them
        // while beans are built, so they must be assigned before the bean loop.
        // getElementsByTagName matches at any depth in document order, so nested bean or atom
        // elements are included too.
        mAllAtomNodes = dom.getElementsByTagName(ATOM_TAG);

        // The capacity is only a sizing hint with one handler per definition: 4 beans and 3 atoms
        // give 7.
        int totalHandlers = 0;
        if (mAllBeanNodes!=null) {totalHandlers += mAllBeanNodes.getLength();}
        if (mAllAtomNodes!=null) {totalHandlers += mAllAtomNodes.getLength();}
        handlers = new ArrayList<ElemHandler>(totalHandlers);

        // Atoms are built first, so the returned array lists every atom handler before every bean
        // handler.
        if (mAllAtomNodes != null) {
          Node atomNode = null;
          try {
            for (int i=0; i<mAllAtomNodes.getLength(); i++) {

              atomNode = mAllAtomNodes.item(i);

              handlers.add(createAtomHandler(atomNode));
            }
          } catch (Exception e) {
            // atomNode still refers to the definition that failed, so the message names it. A
            // missing name or class attribute arrives here as a NullPointerException.
            if (isLoggingError()) {
              logError(MessageFormat.format(
                       Constants.ERROR_FAILED_TO_CREATE_ATOM_HANDLER,
                       atomNode), e);
            }

            return null;
          }
        }

        if (mAllBeanNodes != null) {
          Node beanNode = null;
          try {
            for (int i=0; i<mAllBeanNodes.getLength(); i++) {
              beanNode = mAllBeanNodes.item(i);
              handlers.add(createBeanHandler(beanNode));
            }
          } catch (Exception e) {
            // beanNode still refers to the failing definition. This also receives the SAXException
            // wrapped by getSubElementsPropertyHandlers.
            if (isLoggingError()) {
              logError(MessageFormat.format(
                  Constants.ERROR_FAILED_TO_CREATE_BEAN_HANDLER,
                  beanNode), e);
            }
            return null;
          }
        }

        // The debug line lists element names in the same order as the returned array.
        if (isLoggingDebug()) {
            StringBuffer buf = new StringBuffer("Handlers="); //$NON-NLS-1$
            for (ElemHandler handler : handlers) {
                buf.append("[").append(handler.getElementName()).append("]"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            logDebug(buf.toString());
        }

        return handlers.toArray(new ElemHandler[0]);
      } finally {
        try {
            // The flag keeps the operation from being ended twice. A stack mismatch is swallowed
            // so it cannot replace the return value or an exception already in flight.
            if(!perfCancelled) {
                PerformanceMonitor.endOperation(PERFORM_MONITOR_NAME, perfName);
                perfCancelled = true;
            }
        } catch (PerfStackMismatchException pe) {}
      }
    }

    //---------------------
    /**
     * Create an ElemToAtom handler given the specified AtomNode.
     *
     * @param pAtomNode The atom node defining how to create the ElemToAtom handler.
     *
     * @return ElemToAtom for atom specified in xml definition.
     *
     * @throws IntrospectionException if an error occurs introspection the class.
     * @throws ClassNotFoundException if the class is not found.
     */
    protected ElemToAtom createAtomHandler(Node pAtomNode)
    throws IntrospectionException, ClassNotFoundException
    {
      // Both name and class attributes are required. If either is missing, getNamedItem returns
      // null and the next call throws NullPointerException. Class.forName loads and initializes
      // the named class.
      ElemToAtom handler = null;

      NamedNodeMap atts = pAtomNode.getAttributes();
      String name = atts.getNamedItem(NAME_ATT).getNodeValue();
      String className = atts.getNamedItem(CLASS_ATT).getNodeValue();

      Class atomClass = Class.forName(className);
      handler = new ElemToAtom(name, atomClass);

      if (isLoggingDebug()) {
          logDebug("Created ElemToAtom("+name+", "+className+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }

      return handler;
    }

    //---------------------
    /**
     * Create an ElemToBean handler given the specified BeanNode.
     *
     * @param pBeanNode
     *        The node describing how to create the <code>ElemToBean</code> handler.
     *
     * @return <code>ElemToBean</code> for bean specified in xml definition
     *
     * @throws IntrospectionException if an error occurs when introspecting the bean class.
     * @throws ClassNotFoundException if the class is not found.
     * @throws SAXException if an error occurs when retrieving subelements.
     */
    protected ElemToBean createBeanHandler(Node pBeanNode) throws
    IntrospectionException, ClassNotFoundException, SAXException
    {
      // Property and attribute children may appear in any order. Other child elements are ignored,
      // and tag names are compared ignoring case. A child named -NULL- produces no handler but
      // still counts toward the default flags below.
      ElemToBean handler = null;

      // get name and class from attributes...
      NamedNodeMap atts = pBeanNode.getAttributes();
      String name = atts.getNamedItem(NAME_ATT).getNodeValue();
      String className = atts.getNamedItem(CLASS_ATT).getNodeValue();

      // Create the correct array of properties handlers for the class
      Class beanClass = Class.forName(className);

      List<ElemToProperty> beanProps = new ArrayList<ElemToProperty>();
      List<AttributeToProperty> attProps = null;

      // Create a set of bean properties for all bean name.
      Set<String> beanPropSet = new HashSet<String>();

      // Keep flags indicating if property and subelement properties are found in property elements.
      boolean foundAttributesProp = false;
      boolean foundSubElementsProp = false;

      NodeList propertyNodes = pBeanNode.getChildNodes();
      // Walk all child nodes and pick out the property and attribute elements,
      // so the order in which they are listed does not matter.
      if (propertyNodes != null) {

        Node propertyNode = null;
        String nodeName = null;
        Node nameAttNode = null;
        Node propertyAttNode = null;
        String pmdlName = null;
        String property = null;
        for (int i = 0; i < propertyNodes.getLength(); i++) {
          propertyNode = propertyNodes.item(i);
          // Children whose local name is null, such as text and comment nodes, are skipped.
          nodeName = propertyNode.getLocalName();

          if (nodeName != null) {
            boolean isBeanProperty = false;

            if (nodeName.equalsIgnoreCase(PROPERTY_TAG)) {
              isBeanProperty = true;
            } else if (nodeName.equalsIgnoreCase(ATTRIBUTE_TAG)) {
              // The attribute list is created only when at least one attribute child appears.
              // Leaving it null selects the constructor without attribute handlers below.
              if (attProps == null)
                attProps = new ArrayList<AttributeToProperty>();
            } else {
              continue;
            }

            // get name & property from attributes...
            atts = propertyNode.getAttributes();
            // Every property or attribute child needs both name and property. Either missing
            // throws NullPointerException, which fails the whole rules load.
            nameAttNode = atts.getNamedItem(NAME_ATT);
            propertyAttNode = atts.getNamedItem(PROPERTY_ATT);
            pmdlName = nameAttNode.getNodeValue();
            property = propertyAttNode.getNodeValue();

            // Only property children set the two flags, so an attribute child mapped to
            // 'attributes' or 'subElements' does not suppress the defaults. The flags are set even
            // when the name is -NULL-, so name='-NULL-' property='subElements' turns off the
            // default subElements handlers without adding one.
            if (isBeanProperty) {
              if (!foundAttributesProp && property.equalsIgnoreCase(ATTRIBUTES_PROPERTY))
                foundAttributesProp = true;

              if (!foundSubElementsProp && property.equalsIgnoreCase(SUBELEMENTS_PROPERTY))
                foundSubElementsProp = true;
            }

            // if the pmdlname is -NULL- then it isn't defined so there can't be
            // an ElemToProperty or AttToProperty... Otherwise there can be...
            if (!pmdlName.equalsIgnoreCase(NULL_VALUE)) {
              if (isBeanProperty) {
                beanProps.add(createPropertyHandler(pmdlName, property));
                // Recording the PMDL name keeps the subElements defaults from adding a second
                // handler for the same element name. Attribute names are never recorded.
                beanPropSet.add(pmdlName);
              } else {
                attProps.add(createAttributeHandler(pmdlName, property));
              }
            }
          }
        }
      }

      // IF 'attributes' property wasn't found in the list of properties
      // then add the default handler to the property list.
      if (!foundAttributesProp) {

        // This default is added before the subElements defaults, so 'attribute' is already in the
        // set and a bean or atom named 'attribute' is not also routed to subElements.
        beanProps.add(createPropertyHandler( ATTRIBUTE_PMDL_TAG, ATTRIBUTES_PROPERTY));
        beanPropSet.add(ATTRIBUTE_PMDL_TAG);
        if (isLoggingDebug()) logDebug("Added default attributes."); //$NON-NLS-1$
      }

      // IF 'subElements' property wasn't found in the list of properties
      // then add the default handlers to the property list.
      if (!foundSubElementsProp) {

        // Get all bean element handlers for subElements as the subelement
        // delegate that is defined for this handler (if it is not defined in properties already).
        beanProps.addAll(getSubElementsPropertyHandlers(beanPropSet));
        if (isLoggingDebug()) logDebug("Added default subElements."); //$NON-NLS-1$
      }

      // Attribute handlers are passed only when attribute children existed. Otherwise the
      // two-array constructor is used.
      if (attProps != null) {
        handler = new ElemToBean( name, beanClass,
                              beanProps.toArray(new ElemToProperty[0]),
                              attProps.toArray(new AttributeToProperty[0]));
        if (isLoggingDebug()) {
            logDebug("Created ElemToBean("+name //$NON-NLS-1$
                     +", "+className+", <props>, <atts>)");  //$NON-NLS-1$ //$NON-NLS-2$

        }
      } else {
        handler = new ElemToBean(name, beanClass,
                                beanProps.toArray(new ElemToProperty[0]));
        if (isLoggingDebug()) {
            logDebug("Created ElemToBean("+name+", "+className+", <props>)"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }

      return handler;
    }

    //---------------------
    /**
     * This method returns a <code>List</code> containing the <code>ElemToProperty</code>
     * handlers for the 'subElements' property. The returned list contains all of the bean and atom
     * definitions listed in the PMDL parser except those that conflict with a property name.
     *
     * @param pBeanProps properties defined for this bean type.
     *
     * @return <code>List<<code>ElemToProperty</code>></code> - subElements property handlers (possibly an empty
     *          list).
     *
     * @throws SAXException if any error occurs...
     */
    protected List<ElemToProperty> getSubElementsPropertyHandlers(Set<String> pBeanProps)
    throws SAXException
    {
      // The list order is bean names, then the five fixed PMDL tags, then atom names, each skipped
      // when already in pBeanProps. pBeanProps is only read here, so a name repeated across
      // definitions gets a handler each time. With no cached bean nodes the list is empty, fixed
      // tags included.
      List<ElemToProperty> subElementsPropertyHandlers = new ArrayList<ElemToProperty>();

      if (mAllBeanNodes != null) {

        Node bean = null;
        Node nameNode = null;
        NamedNodeMap atts = null;
        String name = null;

        // Iterate over all the cached 'Bean' nodes...
        for (int i=0; i < mAllBeanNodes.getLength(); i++) {

          // Cache the bean node so its easier to use below...
          bean = mAllBeanNodes.item(i);

          // Get the name attribute so we can determine if this handler conflicts with a property handler name.
          // Only add creatable handler if it does not conflict with a previously declared property handler.
          try {
            atts = bean.getAttributes();
            nameNode = atts.getNamedItem(NAME_ATT);
            name = nameNode.getNodeValue();

            // The current bean's own name is not excluded, so an element of one bean type may
            // contain another of the same type.
            if (!pBeanProps.contains(name)) {
              subElementsPropertyHandlers.add(createPropertyHandler(name, SUBELEMENTS_PROPERTY));
            }
          } catch (Exception npe) {
             // Any failure reading a name, including a missing attribute, is rethrown as
             // SAXException. createElemHandlers turns that into a null result.
             throw new SAXException("Failed to get all bean elements 'name' attribute.", npe); //$NON-NLS-1$
          }
        }

        // Add iterator, quantifier, operator, comparator and group-iterator if they not already defined...
        if (!pBeanProps.contains(ITERATOR_PMDL_TAG)) {
          // These tags get subElements handlers whether or not a bean or atom definition names
          // them.
          subElementsPropertyHandlers.add(createPropertyHandler(ITERATOR_PMDL_TAG, SUBELEMENTS_PROPERTY));
        }
        if (!pBeanProps.contains(QUANTIFIER_PMDL_TAG)) {
          subElementsPropertyHandlers.add(createPropertyHandler(QUANTIFIER_PMDL_TAG, SUBELEMENTS_PROPERTY));
        }
        if (!pBeanProps.contains(OPERATOR_PMDL_TAG)) {
          subElementsPropertyHandlers.add(createPropertyHandler(OPERATOR_PMDL_TAG, SUBELEMENTS_PROPERTY));
        }
        if (!pBeanProps.contains(COMPARATOR_PMDL_TAG)) {
          subElementsPropertyHandlers.add(createPropertyHandler(COMPARATOR_PMDL_TAG, SUBELEMENTS_PROPERTY));
        }
        if (!pBeanProps.contains(GROUP_ITERATOR_PMDL_TAG)) {
          subElementsPropertyHandlers.add(createPropertyHandler(GROUP_ITERATOR_PMDL_TAG, SUBELEMENTS_PROPERTY));
        }

        // Iterate over all the cached 'Atom' nodes...
        Node atom = null;
        for (int i=0; i < mAllAtomNodes.getLength(); i++) {

          // Cache the atom node so its easier to use below...
          atom = mAllAtomNodes.item(i);

          // Get the name attribute so we can determine if this handler conflicts with a property handler name.
          // Only add creatable handler if it does not conflict with a previously declared property handler.
          try {
            atts = atom.getAttributes();
            nameNode = atts.getNamedItem(NAME_ATT);
            name = nameNode.getNodeValue();

            if (!pBeanProps.contains(name)) {
              subElementsPropertyHandlers.add(createPropertyHandler(name, SUBELEMENTS_PROPERTY));
            }
          } catch (Exception npe) {
             throw new SAXException("Failed to get all atom elements 'name' attribute.", npe); //$NON-NLS-1$
          }
        }
      }

      // Returns the subElement property handlers as defined from all bean elements and atom elements.
      return subElementsPropertyHandlers;
    }

    //---------------------
    /**
     * Instantiate and return a new <code>ElemToProperty</code> based on the specified name property
     * information.
     *
     * @param pName Name as defined in PMDL xml definition.
     * @param pProperty Property as defined in PMDL xml definition.
     *
     * @return The newly created <code>ElemToProperty</code>.
     */
    protected ElemToProperty createPropertyHandler(String pName, String pProperty)
    {
      ElemToProperty handler = null;

      handler = new ElemToProperty(pName, pProperty);

      if (isLoggingDebug()) {
          logDebug("Created ElemToProperty("+pName+", "+pProperty+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      return handler;
    }

    //---------------------
    /**
     * Instantiate and return a new <code>AttributeToProperty</code> based on the specified name property
     * information.
     *
     * <p>Used when defining the attribute to property mapping for internal types (i.e. <code>ComplexPricingModel</code>,
     * <code>QualifierElem</code> and <code>CompoundPricingModel</code>).
     *
     * @param pName Name as defined in PMDL xml definition.
     * @param pProperty Property as defined in PMDL xml definition.
     *
     * @return The newly created <code>AttributeToProperty</code>.
     */
    protected AttributeToProperty createAttributeHandler(String pName, String pProperty)
    {
      AttributeToProperty handler = null;

      handler = new AttributeToProperty(pName, pProperty);

      if (isLoggingDebug()) {
          logDebug("Created AttributeToProperty("+pName+", "+pProperty+")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      return handler;
    }

    //---------------------
    /**
     * This method uses the <code>XMLToDOMParser</code> to parse the PMDL parser rules definition.
     *
     * @return a <code>Document</code> containing the parsed pmdlParser XML.
     */
    protected Document parsePMDLDefinition()
    throws SAXException
    {
      // Resolve the configuration from the XML file:
      XMLToolsFactory factory = DefaultXMLToolsFactory.getInstance();
      XMLToDOMParser parser = factory.createXMLToDOMParser();
      parser.setEntityResolver(new XMLFileEntityResolver());

      XMLFile file = null;

      Document dom = null;

      try
      {
        // A configured file takes precedence. When none is set, the default resource path is used.
        file = getPmdlParserFile();
        if (file == null) {
          file = new XMLFile(DEFAULT_PMDL_PARSER_FILE);
        }

        if (isLoggingDebug()) {
            logDebug("file: " + file); //$NON-NLS-1$
        }

        dom = parser.parse(new BufferedInputStream(file.getAsStream()), true,
            new DefaultErrorHandler(mLogger, false, false));
      }
      catch (XMLFileException xfe)
      {
        throw new SAXException(MessageFormat.format(
            Constants.ERROR_FAILED_TO_GET_XML_FILE, file));
      } catch (Exception e) {
          // Every other failure while opening or parsing is wrapped with its cause. The
          // XMLFileException branch above does not pass its cause on.
          throw new SAXException(MessageFormat.format(
                  Constants.ERROR_FAILED_TO_PARSE_XML_FILE, file), e);
      }

      // A null result becomes an exception, so callers receive either a document or a
      // SAXException.
      if (dom == null) {
          throw new SAXException(MessageFormat.format(
                  Constants.ERROR_NULL_PMDL_PARSER_XML_FILE, file));
      }
      return dom;
    }

    //---------------------
    /**
     * This method returns the <code>ElemHandler</code> to use when parsing the specified
     * <code>ParsedTag</code>.
     *
     * <p>If an <code>ElemHandler</code> is not found using the tag's name, this method looks
     * for the name attribute and uses its value to locate the correct <code>ElemHandler</code>
     * using the <code>ElemToAtom's</code> element name (defined when the <code>ElemToAtom</code>
     * was created).
     *
     * <p>Overridden to support child classes use of '&lt;atom&gt;' tags and ElemToAtom used to
     * process them.
     *
     * @param pParsedTag
     *        The parsed XML tag used to locate the proper ElemHandler.
     *
     * @return <code>ElemHandler</code> for the specified tag. Returns <code>null</code> if no
     *         ElemHandler found for this ParsedTag.
     */
    protected ElemHandler getElemHandler(ParsedTag pParsedTag)
    {
      // Lookup by tag name comes first. Only when that fails is the tag's name attribute used as
      // an element name, so a tag with name='x' is dispatched to the handler registered for 'x'. A
      // null tag yields null.
      ElemHandler handler = null;

      if (pParsedTag != null) {

        // try to get the handler based upon the ParsedTag's element name.
        handler = super.getElemHandler(pParsedTag);

        // if no handler found try looking for atom...
        if (handler == null) {
        String name = pParsedTag.getAttributeValue(NAME_ATT);
        if (name != null)
          handler = getElemHandlerByElementName().get(name);
        }
      }

      return handler;
    }


    //-------------------------------------
    //  ApplicationLogging "Mixin"
    //-------------------------------------

    //---------------------------------
    /**
    * @return true if at least info messages should be logged.
    */
    public boolean isLoggingInfo()
    {
        // Every logging method delegates to the static mLogger. A level change made through any
        // instance therefore applies to all PMDLParser instances and to class-level logging.
        return mLogger.isLoggingInfo();
    }

    //---------------------------------
    /**
    * @param pLog the boolean flag to say if info-level messages should be
    * logged
    */
    public void setLoggingInfo(boolean pLog)
    {
        mLogger.setLoggingInfo(pLog);
    }

    //---------------------------------
    /**
    * @return true if at least warning messages should be logged.
    */
    public boolean isLoggingWarning()
    {
        return mLogger.isLoggingWarning();
    }

    //---------------------------------
    /**
    * @param pLog the boolean flag to say if warning-level messages should be
    * logged
    */
    public void setLoggingWarning(boolean pLog)
    {
        mLogger.setLoggingWarning(pLog);
    }

    //---------------------------------
    /**
    * @return true if at least error messages should be logged.
    */
    public boolean isLoggingError()
    {
        return mLogger.isLoggingError();
    }

    //---------------------------------
    /**
    * @param pLog the boolean flag to say if error-level messages should be
    * logged
    */
    public void setLoggingError(boolean pLog)
    {
        mLogger.setLoggingError(pLog);
    }

    //---------------------------------
    /**
    * @return true if at least debug messages should be logged.
    */
    public boolean isLoggingDebug()
    {
        return mLogger.isLoggingDebug();
    } /* isLoggingDebug() */

    //---------------------------------
    /**
    * @param pLog the boolean flag to say if debug-level messages should be
    * logged
    */
    public void setLoggingDebug(boolean pLog)
    {
        mLogger.setLoggingDebug(pLog);
    } /* setLoggingDebug() */

    //---------------------------------
    /**
    * Log an informational message.
    *
    * @param pMsg the message to log
    */
    public void logInfo(String pMsg)
    {
        mLogger.logInfo(pMsg);
    } /* logInfo() */

    //---------------------------------
    /**
    * Log an informational exception.
    *
    * @param pException the exception to log
    */
    public void logInfo(Throwable pException)
    {
        mLogger.logInfo(pException);
    } /* logInfo() */

    //---------------------------------
    /**
    * Log an informational message and exception.
    *
    * @param pMsg the message to log
    * @param pException the exception to log
    */
    public void logInfo(String pMsg, Throwable pException)
    {
        mLogger.logInfo(pMsg, pException);
    } /* logInfo() */

    //---------------------------------
    /**
    * Log a warning message.
    *
    * @param pMsg the message to log
    */
    public void logWarning(String pMsg)
    {
        mLogger.logWarning(pMsg);
    } /* logWarning() */

    //---------------------------------
    /**
    * Log a warning exception.
    *
    * @param pException the exception to log
    */
    public void logWarning(Throwable pException)
    {
        mLogger.logWarning(pException);
    } /* logWarning() */

    //---------------------------------
    /**
    * Log a warning message and exception.
    *
    * @param pMsg the message to log
    * @param pException the exception to log
    */
    public void logWarning(String pMsg, Throwable pException)
    {
        mLogger.logWarning(pMsg, pException);
    } /* logWarning() */

    //---------------------------------
    /**
    * Log an error message.
    *
    * @param pMsg the failure message to log
    */
    public void logError(String pMsg)
    {
        mLogger.logError(pMsg);
    } /* logError() */

    //---------------------------------
    /**
    * Log an error exception.
    *
    * @param pException the exception to log
    */
    public void logError(Throwable pException)
    {
        mLogger.logError(pException);
    } /* logError() */

    //---------------------------------
    /**
    * Log an error message and exception.
    *
    * @param pMsg the failure message to log
    * @param pException the exception to log
    */
    public void logError(String pMsg, Throwable pException)
    {
        mLogger.logError(pMsg, pException);
    } /* logError() */

    //---------------------------------
    /**
    * Log a debug message.
    *
    * @param pMsg the message to log
    */
    public void logDebug(String pMsg)
    {
        mLogger.logDebug(pMsg);
    } /* logDebug() */

    //---------------------------------
    /**
    * Log a debug exception.
    *
    * @param pException the exception to log
    */
    public void logDebug(Throwable pException)
    {
        mLogger.logDebug(pException);
    } /* logDebug() */

    //---------------------------------
    /**
    * Log a debug message and exception.
    *
    * @param pMsg the message to log
    * @param pException the exception to log
    */
    public void logDebug(String pMsg, Throwable pException)
    {
        mLogger.logDebug(pMsg, pException);
    } /* logDebug() */

}
