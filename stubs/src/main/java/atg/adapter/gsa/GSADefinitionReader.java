/*
 * Part of the in-memory stand-in of the platform's SQL repository: reads the
 * definition and import files whose format GSARepository describes.
 */
package atg.adapter.gsa;

import atg.repository.RepositoryException;
import atg.repository.RepositoryPropertyDescriptor;
import atg.repository.dp.DerivedPropertyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class GSADefinitionReader {

  /**
   * Declares the item descriptors of the definition roots: first every name
   * and super-type, then the properties, so that they may name each other.
   */
  static void readDefinitions(GSARepository pRepository, List<Element> pRoots) throws RepositoryException {
    List<Element> descElements = new ArrayList<Element>();
    for (Element root : pRoots) {
      descElements.addAll(children(root, "item-descriptor"));
    }
    for (Element el : descElements) {
      String name = el.getAttribute("name");
      GSAItemDescriptor desc = pRepository.mItemDescriptors.get(name);
      if (desc == null) {
        desc = new GSAItemDescriptor(pRepository, name);
      }
      pRepository.addItemDescriptor(desc, "true".equals(el.getAttribute("default")));
      if (el.hasAttribute("table")) {
        desc.setTableName(el.getAttribute("table"));
      }
      if (el.hasAttribute("context-membership-property")) {
        desc.setContextMembershipProperty(el.getAttribute("context-membership-property"));
      }
      if (el.hasAttribute("display-name-property")) {
        desc.setDisplayNameProperty(el.getAttribute("display-name-property"));
      }
    }
    for (Element el : descElements) {
      if (el.hasAttribute("super-type")) {
        pRepository.getGSAItemDescriptor(el.getAttribute("name"))
          .setSuperDescriptor(pRepository.getGSAItemDescriptor(el.getAttribute("super-type")));
      }
    }
    for (Element el : descElements) {
      GSAItemDescriptor desc = pRepository.getGSAItemDescriptor(el.getAttribute("name"));
      // Only property elements placed directly under the item-descriptor are read here, whereas
      // the platform's SQL repository definitions nest properties inside table elements;
      // properties nested that way are not read by this stub.
      for (Element prop : children(el, "property")) {
        desc.addPropertyDescriptor(readProperty(pRepository, desc, prop));
      }
    }
  }

  static RepositoryPropertyDescriptor readProperty(GSARepository pRepository, GSAItemDescriptor pDesc,
      Element pElement) throws RepositoryException {
    String name = pElement.getAttribute("name");
    String dataType = attribute(pElement, "data-type");
    String propertyType = attribute(pElement, "property-type");
    List<Element> derivations = children(pElement, "derivation");
    RepositoryPropertyDescriptor pd;
    Class pdClass = null;
    if (propertyType != null) {
      pdClass = RepositoryPropertyDescriptor.getPropertyDescriptorClass(propertyType);
      if (pdClass == null) {
        try {
          pdClass = Class.forName(propertyType);
        }
        catch (ClassNotFoundException exc) {
          throw new RepositoryException("No property descriptor class " + propertyType + " for "
            + pDesc.getItemDescriptorName() + "." + name, exc);
        }
      }
    }
    else if (dataType != null && RepositoryPropertyDescriptor.getPropertyDescriptorClass(dataType) != null) {
      pdClass = RepositoryPropertyDescriptor.getPropertyDescriptorClass(dataType);
      dataType = null;
    }
    else if (!derivations.isEmpty()) {
      pdClass = DerivedPropertyDescriptor.class;
    }
    if (pdClass != null) {
      try {
        pd = (RepositoryPropertyDescriptor) pdClass.newInstance();
        pd.setComputed(true);
      }
      catch (Exception exc) {
        throw new RepositoryException("Cannot create " + pdClass.getName() + ": " + exc, exc);
      }
    }
    else {
      pd = new GSAPropertyDescriptor();
    }
    pd.setName(name);
    pd.setItemDescriptor(pDesc);
    String itemType = attribute(pElement, "item-type");
    String componentItemType = attribute(pElement, "component-item-type");
    String componentDataType = attribute(pElement, "component-data-type");
    String otherRepository = attribute(pElement, "repository");
    if (otherRepository != null && (itemType != null || componentItemType != null)) {
      pd.setDataTypeName(dataType);
      if (dataType != null) {
        pd.setPropertyType(RepositoryPropertyDescriptor.getDataTypeClass(dataType));
      }
      pd.setItemTypeInRepository(otherRepository, itemType != null ? itemType : componentItemType, itemType == null);
    }
    else if (itemType != null) {
      pd.setPropertyItemDescriptor(pRepository.getGSAItemDescriptor(itemType));
      pd.setPropertyType(atg.repository.RepositoryItem.class);
    }
    else if (dataType != null) {
      Class type = RepositoryPropertyDescriptor.getDataTypeClass(dataType);
      if (type == null) {
        throw new RepositoryException("Unknown data-type " + dataType + " of "
          + pDesc.getItemDescriptorName() + "." + name);
      }
      pd.setDataTypeName(dataType);
      pd.setPropertyType(type);
    }
    else if (pd.getPropertyType() == null) {
      pd.setDataTypeName("string");
      pd.setPropertyType(String.class);
    }
    if (componentItemType != null && otherRepository == null) {
      pd.setComponentItemDescriptor(pRepository.getGSAItemDescriptor(componentItemType));
      pd.setComponentPropertyType(atg.repository.RepositoryItem.class);
    }
    else if (componentDataType != null) {
      pd.setComponentDataTypeName(componentDataType);
      pd.setComponentPropertyType(RepositoryPropertyDescriptor.getDataTypeClass(componentDataType));
    }
    if (pd.getPropertyType() == Object[].class && pd.getComponentPropertyType() != null) {
      pd.setPropertyType(java.lang.reflect.Array.newInstance(pd.getComponentPropertyType(), 0).getClass());
    }
    if (attribute(pElement, "queryable") != null) {
      pd.setQueryable(!"false".equals(pElement.getAttribute("queryable")));
    }
    if (attribute(pElement, "writable") != null) {
      pd.setWritable(!"false".equals(pElement.getAttribute("writable")));
    }
    if (pd instanceof GSAPropertyDescriptor && pElement.hasAttribute("column")) {
      ((GSAPropertyDescriptor) pd).setColumnNames(pElement.getAttribute("column").split(","));
    }
    pd.setRequired("true".equals(pElement.getAttribute("required")));
    pd.setIdProperty("true".equals(pElement.getAttribute("id-property")));
    for (Element option : children(pElement, "option")) {
      pd.getOptions().add(option.getAttribute("value"));
    }
    for (Element attr : children(pElement, "attribute")) {
      pd.setValue(attr.getAttribute("name"), attr.getAttribute("value"));
    }
    if (!derivations.isEmpty() && pd instanceof DerivedPropertyDescriptor) {
      ((DerivedPropertyDescriptor) pd).readDerivation(derivations.get(0));
    }
    String defaultValue = attribute(pElement, "default");
    if (defaultValue != null) {
      pd.setDefaultValue(pd.convertText(defaultValue));
    }
    return pd;
  }

  /**
   * Adds the items of an import root: first every item, then its values. An
   * item that an earlier file of the config path added takes the new values.
   */
  static void readImport(GSARepository pRepository, Element pRoot) throws RepositoryException {
    // Only add-item elements placed directly under the import root are read here, whereas the
    // platform's SQL repository import files nest them inside an import-items element; items
    // nested that way are not added by this stub.
    List<Element> adds = children(pRoot, "add-item");
    List<GSAItem> items = new ArrayList<GSAItem>();
    for (Element add : adds) {
      String id = attribute(add, "id");
      String type = add.getAttribute("item-descriptor");
      GSAItem item = id == null ? null : (GSAItem) pRepository.getItem(id, type);
      if (item == null) {
        item = (GSAItem) pRepository.createItem(id, type);
        pRepository.addItem(item);
      }
      items.add(item);
    }
    for (int i = 0; i < adds.size(); i++) {
      GSAItem item = items.get(i);
      for (Element set : children(adds.get(i), "set-property")) {
        String name = set.getAttribute("name");
        RepositoryPropertyDescriptor pd = item.getItemDescriptorImpl().getRepositoryPropertyDescriptor(name);
        if (pd == null) {
          throw new RepositoryException("No property " + name + " in " + item.getItemDescriptorImpl());
        }
        String text = set.hasAttribute("value") ? set.getAttribute("value") : set.getTextContent();
        pd.setPropertyValue(item, pd.convertText(text));
      }
      item.clearChanges();
    }
  }

  static String attribute(Element pElement, String pName) {
    return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
  }

  static List<Element> children(Element pParent, String pName) {
    List<Element> list = new ArrayList<Element>();
    NodeList nodes = pParent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node instanceof Element && pName.equals(node.getNodeName())) {
        list.add((Element) node);
      }
    }
    return list;
  }
}
