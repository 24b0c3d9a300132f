/* Stand-in for the console's XML component language template. A template is XML: each element
   that has a "class" attribute (or a tag that names a known class) makes an object with that
   class's no-argument constructor; "name" registers it in the context; the other attributes
   are set through the object's setters (text, numbers, booleans); an element's child objects
   are given to the parent through addConstruct(child), or add(child, constraint) for Swing
   containers; "items" fills a combo box (comma-separated), "layout" sets a Swing layout, and
   "action" makes a button call "element.method[:argument]"; "name" is also given to the object's
   setName where it has one; <ref name="x"/> stands for the object named x, declared before or after. */
package atg.xcl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A parsed template that builds contexts.
 */
public class XclTemplate {

  private String mName;
  private Document mDocument;
  private Map<String, String> mTagClasses = new HashMap<String, String>();

  /**
   * Loads a template.
   * @param pName the dotted name
   */
  public XclTemplate(String pName) {
    mName = pName;
    String path = pName.replace('.', '/') + ".xml";
    InputStream in = XclTemplate.class.getClassLoader().getResourceAsStream(path);
    if (in == null)
      throw new IllegalArgumentException("no template " + path);
    try {
      try {
        mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      }
      finally {
        in.close();
      }
    }
    catch (Exception e) {
      throw new IllegalArgumentException("cannot read template " + path + ": " + e, e);
    }
  }

  /**
   * Names the class that a tag stands for.
   * @param pTag the tag
   * @param pClassName the class name
   */
  public void addTagClass(String pTag, String pClassName) {
    mTagClasses.put(pTag, pClassName);
  }

  /**
   * Returns the template's name.
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Builds a new set of the template's objects.
   * @return the context holding the named objects
   */
  public XclContext createContext() {
    XclContext context = new XclContext();
    Map<Element, Object> objects = new HashMap<Element, Object>();
    Element root = mDocument.getDocumentElement();
    create(root, context, objects);
    wire(root, context, objects);
    return context;
  }

  /**
   * First pass: makes the object of each element and names it.
   */
  void create(Element pElement, XclContext pContext, Map<Element, Object> pObjects) {
    String className = pElement.getAttribute("class");
    if (className.length() == 0)
      className = mTagClasses.get(pElement.getTagName());
    if (className != null && className.length() > 0 && !"ref".equals(pElement.getTagName())) {
      Object object;
      try {
        object = Class.forName(className).newInstance();
      }
      catch (Exception e) {
        throw new IllegalArgumentException(mName + ": cannot create " + className + ": " + e, e);
      }
      setAttributes(object, pElement);
      pObjects.put(pElement, object);
      String name = pElement.getAttribute("name");
      if (name.length() > 0) {
        pContext.putElement(name, object);
        invoke(object, "setName", name);
      }
    }
    for (Node child = pElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element)
        create((Element) child, pContext, pObjects);
    }
  }

  /**
   * Second pass: gives each object its children.
   */
  void wire(Element pElement, final XclContext pContext, Map<Element, Object> pObjects) {
    Object parent = pObjects.get(pElement);
    for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element))
        continue;
      Element child = (Element) node;
      wire(child, pContext, pObjects);
      Object object = "ref".equals(child.getTagName())
        ? pContext.getElement(child.getAttribute("name")) : pObjects.get(child);
      if (parent == null || object == null)
        continue;
      if (parent instanceof JScrollPane && object instanceof Component)
        ((JScrollPane) parent).setViewportView((Component) object);
      else if (parent instanceof Container && object instanceof Component) {
        String constraint = child.getAttribute("constraint");
        if (constraint.length() > 0)
          ((Container) parent).add((Component) object, constraint);
        else
          ((Container) parent).add((Component) object);
      }
      else
        invoke(parent, "addConstruct", object);
    }
    if (parent instanceof AbstractButton && pElement.getAttribute("action").length() > 0)
      bindAction((AbstractButton) parent, pElement.getAttribute("action"), pContext);
  }

  /**
   * Makes a button call "element.method" or "element.method:argument" of a named object.
   */
  void bindAction(AbstractButton pButton, String pAction, final XclContext pContext) {
    int dot = pAction.indexOf('.');
    final String target = pAction.substring(0, dot);
    String call = pAction.substring(dot + 1);
    int colon = call.indexOf(':');
    final String method = colon < 0 ? call : call.substring(0, colon);
    final String argument = colon < 0 ? null : call.substring(colon + 1);
    pButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent pEvent) {
        Object object = pContext.getElement(target);
        if (object == null)
          return;
        try {
          if (argument == null)
            object.getClass().getMethod(method).invoke(object);
          else
            object.getClass().getMethod(method, String.class).invoke(object, argument);
        }
        catch (Exception e) {
          System.err.println(mName + ": action " + target + "." + method + " failed: " + e);
        }
      }
    });
  }

  /**
   * Sets the element's attributes as properties; "layout" sets a Swing layout.
   */
  void setAttributes(Object pObject, Element pElement) {
    NamedNodeMap attributes = pElement.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      String name = attributes.item(i).getNodeName();
      String value = attributes.item(i).getNodeValue();
      if ("class".equals(name) || "name".equals(name) || "constraint".equals(name) || "action".equals(name))
        continue;
      if ("items".equals(name) && pObject instanceof javax.swing.JComboBox) {
        String[] items = value.split(",");
        for (int j = 0; j < items.length; j++)
          ((javax.swing.JComboBox) pObject).addItem(items[j].trim());
      }
      else if ("layout".equals(name) && pObject instanceof Container)
        ((Container) pObject).setLayout(createLayout((Container) pObject, value));
      else
        setProperty(pObject, name, value);
    }
  }

  /**
   * Returns the layout named "border", "flow", "card", "grid:rows,cols", "x" or "y".
   */
  java.awt.LayoutManager createLayout(Container pContainer, String pName) {
    if ("border".equals(pName))
      return new BorderLayout();
    if ("card".equals(pName))
      return new CardLayout();
    if ("x".equals(pName))
      return new BoxLayout(pContainer, BoxLayout.X_AXIS);
    if ("y".equals(pName))
      return new BoxLayout(pContainer, BoxLayout.Y_AXIS);
    if (pName.startsWith("grid")) {
      String[] size = pName.indexOf(':') < 0 ? new String[] {"0", "1"} : pName.substring(pName.indexOf(':') + 1).split(",");
      return new GridLayout(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
    }
    return new FlowLayout(FlowLayout.LEFT);
  }

  /**
   * Calls the setter of a property with the text converted to the setter's type.
   */
  void setProperty(Object pObject, String pName, String pValue) {
    String setter = "set" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
    Method[] methods = pObject.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (!methods[i].getName().equals(setter) || methods[i].getParameterTypes().length != 1)
        continue;
      Class type = methods[i].getParameterTypes()[0];
      Object value = convert(pValue, type);
      if (value == null && type.isPrimitive())
        continue;
      try {
        methods[i].invoke(pObject, value);
        return;
      }
      catch (Exception e) {
        throw new IllegalArgumentException(mName + ": cannot set " + pName + ": " + e, e);
      }
    }
    throw new IllegalArgumentException(mName + ": no property " + pName + " in " + pObject.getClass().getName());
  }

  static Object convert(String pValue, Class pType) {
    if (pType == String.class || pType == Object.class)
      return pValue;
    if (pType == boolean.class || pType == Boolean.class)
      return Boolean.valueOf(pValue);
    if (pType == int.class || pType == Integer.class)
      return Integer.valueOf(pValue.trim());
    if (pType == double.class || pType == Double.class)
      return Double.valueOf(pValue.trim());
    if (pType == String[].class)
      return pValue.split(",");
    return null;
  }

  /**
   * Calls a one-argument method by name, if the object has one that takes the argument.
   */
  static void invoke(Object pObject, String pMethod, Object pArgument) {
    Method[] methods = pObject.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(pMethod) && methods[i].getParameterTypes().length == 1
          && methods[i].getParameterTypes()[0].isInstance(pArgument)) {
        try {
          methods[i].invoke(pObject, pArgument);
          return;
        }
        catch (Exception e) {
          throw new IllegalArgumentException("cannot call " + pMethod + ": " + e, e);
        }
      }
    }
  }
}
