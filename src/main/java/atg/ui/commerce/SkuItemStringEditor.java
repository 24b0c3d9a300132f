/*
 * Repository item string editor limited to sku items: it names the catalog repository reported by
 * the commerce client in the global project model and offers only the "sku" view.
 */
package atg.ui.commerce;

import atg.ui.commerce.model.CommerceClient;
import atg.ui.common.DevApp;
import atg.ui.common.model.ProjectModel;
import atg.ui.repository.ItemStringEditor;

public class SkuItemStringEditor extends ItemStringEditor
{
  //--------------------------------------------------------------
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/SkuItemStringEditor.java#2 $$Change: 890057 $";

  //--------------------------------------------------------------
  public SkuItemStringEditor()
  {
  }

  //--------------------------------------------------------------
  public String getRepositoryName()
  {
    ProjectModel pm = DevApp.getGlobalApp().getProjectModel();
    // Relies on CommerceTools having stored the commerce client under this key before any editing
    // happens.
    CommerceClient client = (CommerceClient)pm.getTool("commerceClient");
    
    return client.getCatalogRepositoryName();
  }
  
  //--------------------------------------------------------------
  public String[] getRepositoryViews()
  {
    // A new array is built on each call, so a caller can change it without affecting later
    // results.
    String[] result = new String[]{"sku"};  
    return result;
  }
  
} // end of class
