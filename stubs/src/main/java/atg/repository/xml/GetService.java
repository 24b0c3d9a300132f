/*
 * Stand-in for the platform's service that writes items as XML. An item is
 * an element named after its descriptor with an id attribute and one child
 * element per property; a referenced item is written inside, once (later
 * references give only its id). A mapping file in the config path may limit
 * the properties:
 *
 *   <mapping>
 *     <item-descriptor name="order"><property name="state"/>...</item-descriptor>
 *   </mapping>
 *
 * Each text value passes through getAdjustedValue.
 */
package atg.repository.xml;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.repository.ItemDescriptorImpl;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryPropertyDescriptor;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetService extends GenericService {

  /** Returns the item as XML, with the properties that the mapping file (may be null) names. */
  public String getItemAsXML(RepositoryItem pItem, String pMappingFile) throws GetException {
    Map<String, Set<String>> mapping = readMapping(pMappingFile);
    StringBuilder out = new StringBuilder();
    try {
      write(pItem, mapping, new HashSet<String>(), out);
    }
    catch (RepositoryException exc) {
      throw new GetException("Cannot write " + pItem + " as XML: " + exc, exc);
    }
    return out.toString();
  }

  /** Returns the text to write for a property value; this one writes it as it is. */
  public String getAdjustedValue(RepositoryPropertyDescriptor pPropertyDesc, String pValue) {
    return pValue;
  }

  void write(RepositoryItem pItem, Map<String, Set<String>> pMapping, Set<String> pDone, StringBuilder pOut)
    throws RepositoryException {
    ItemDescriptorImpl desc = (ItemDescriptorImpl) pItem.getItemDescriptor();
    String tag = desc.getItemDescriptorName();
    String key = tag + ":" + pItem.getRepositoryId();
    pOut.append('<').append(tag).append(" id=\"").append(escape(pItem.getRepositoryId())).append('"');
    if (!pDone.add(key)) {
      pOut.append("/>");
      return;
    }
    pOut.append('>');
    Set<String> names = pMapping == null ? null : pMapping.get(tag);
    RepositoryPropertyDescriptor[] pds = desc.getRepositoryPropertyDescriptors();
    for (int i = 0; i < pds.length; i++) {
      String name = pds[i].getName();
      if (names != null && !names.contains(name)) {
        continue;
      }
      Object value = pItem.getPropertyValue(name);
      if (value == null) {
        continue;
      }
      pOut.append('<').append(name).append('>');
      if (value instanceof Collection) {
        for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
          writeValue(pds[i], it.next(), pMapping, pDone, pOut);
        }
      }
      else if (value instanceof Map) {
        for (Iterator it = ((Map) value).entrySet().iterator(); it.hasNext();) {
          Map.Entry entry = (Map.Entry) it.next();
          pOut.append("<entry key=\"").append(escape(String.valueOf(entry.getKey()))).append("\">");
          writeValue(pds[i], entry.getValue(), pMapping, pDone, pOut);
          pOut.append("</entry>");
        }
      }
      else {
        writeValue(pds[i], value, pMapping, pDone, pOut);
      }
      pOut.append("</").append(name).append('>');
    }
    pOut.append("</").append(tag).append('>');
  }

  void writeValue(RepositoryPropertyDescriptor pDesc, Object pValue, Map<String, Set<String>> pMapping,
      Set<String> pDone, StringBuilder pOut) throws RepositoryException {
    if (pValue instanceof RepositoryItem) {
      write((RepositoryItem) pValue, pMapping, pDone, pOut);
    }
    else if (pValue != null) {
      pOut.append(escape(getAdjustedValue(pDesc, pValue.toString())));
    }
  }

  Map<String, Set<String>> readMapping(String pMappingFile) throws GetException {
    if (pMappingFile == null) {
      return null;
    }
    Nucleus nucleus = Nucleus.getGlobalNucleus();
    File[] dirs = nucleus == null ? null : nucleus.getConfigPath();
    for (int d = dirs == null ? -1 : dirs.length - 1; d >= 0; d--) {
      File file = new File(dirs[d], pMappingFile);
      if (!file.isFile()) {
        continue;
      }
      try {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        Map<String, Set<String>> mapping = new HashMap<String, Set<String>>();
        NodeList descs = root.getElementsByTagName("item-descriptor");
        for (int i = 0; i < descs.getLength(); i++) {
          Element desc = (Element) descs.item(i);
          Set<String> names = new LinkedHashSet<String>();
          NodeList props = desc.getElementsByTagName("property");
          for (int j = 0; j < props.getLength(); j++) {
            names.add(((Element) props.item(j)).getAttribute("name"));
          }
          mapping.put(desc.getAttribute("name"), names);
        }
        return mapping;
      }
      catch (Exception exc) {
        throw new GetException("Cannot read mapping file " + file + ": " + exc, exc);
      }
    }
    throw new GetException("No mapping file " + pMappingFile + " in the config path");
  }

  static String escape(String pText) {
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
