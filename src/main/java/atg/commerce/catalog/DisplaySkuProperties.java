package atg.commerce.catalog;

import atg.repository.RepositoryItem;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;

/**
 * Joins several properties of a SKU into one display string: the properties named by
 * "propertyList" (comma separated), else those the product lists as its displayable SKU
 * attributes. The string is bound as "displayElement" (or "displayElementName") in "output";
 * "empty" renders when there are no properties to show.
 */
public class DisplaySkuProperties extends DynamoServlet
{
  public static String CLASS_VERSION = "$Id$";

  public static final String SKU = "sku";
  public static final String PRODUCT = "product";
  public static final String PROPERTY_LIST = "propertyList";
  public static final String DELIMITER = "delimiter";
  public static final String DISPLAY_ELEMENT_NAME = "displayElementName";
  public static final String DISPLAY_ELEMENT = "displayElement";
  public static final String OUTPUT = "output";
  public static final String EMPTY = "empty";

  String mDisplayableSkuAttributesPropertyName = "displayableSkuAttributes";

  /** @param pName the product property that lists the SKU properties to show */
  public void setDisplayableSkuAttributesPropertyName(String pName) {
    mDisplayableSkuAttributesPropertyName = pName;
  }

  /** @return the product property that lists the SKU properties to show */
  public String getDisplayableSkuAttributesPropertyName() {
    return mDisplayableSkuAttributesPropertyName;
  }

  String mDefaultDelimiter = " ";

  /** @param pDelimiter what separates the values when no "delimiter" is given */
  public void setDefaultDelimiter(String pDelimiter) {
    mDefaultDelimiter = pDelimiter;
  }

  /** @return what separates the values when no "delimiter" is given */
  public String getDefaultDelimiter() {
    return mDefaultDelimiter;
  }

  /**
   * Renders the SKU's properties joined.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException
  {
    RepositoryItem sku = (RepositoryItem)pRequest.getObjectParameter(SKU);
    List names = new ArrayList();
    String list = pRequest.getParameter(PROPERTY_LIST);
    if (list != null) {
      for (String name : list.split(","))
        if (name.trim().length() > 0)
          names.add(name.trim());
    }
    else {
      RepositoryItem product = (RepositoryItem)pRequest.getObjectParameter(PRODUCT);
      Object listed = (product == null) ? null : product.getPropertyValue(getDisplayableSkuAttributesPropertyName());
      if (listed instanceof Collection)
        names.addAll((Collection)listed);
      else if (listed instanceof Object[])
        names.addAll(Arrays.asList((Object[])listed));
    }
    if (sku == null || names.isEmpty()) {
      pRequest.serviceLocalParameter(EMPTY, pRequest, pResponse);
      return;
    }
    String delimiter = pRequest.getParameter(DELIMITER);
    if (delimiter == null)
      delimiter = getDefaultDelimiter();
    StringBuilder text = new StringBuilder();
    for (Object name : names) {
      Object value = sku.getPropertyValue(String.valueOf(name));
      if (value == null)
        continue;
      if (text.length() > 0)
        text.append(delimiter);
      text.append(value);
    }
    String elementName = pRequest.getParameter(DISPLAY_ELEMENT_NAME);
    pRequest.setParameter(elementName == null ? DISPLAY_ELEMENT : elementName, text.toString());
    pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
  }
}
