package atg.ui.commerce.catalog;

import atg.beans.PropertyNotFoundException;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.common.DevApp;
import atg.ui.common.DevLabel;
import atg.ui.common.DevList;
import atg.ui.common.propeditor.SingleBeanDisplayComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.IntrospectionException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.ListModel;

/**
 * Abstract class to show Usage information in the catalog Inspector as a header label
 * above a list.
 */
public abstract class Usage extends JPanel implements SingleBeanDisplayComponent {

  /**
   * Set by subclasses in setBean; getBean returns it unchanged.
   */
  Object mBean;
  /**
   * The subkey for the usage.
   */
  String             mKey;
  CommerceClient     mCommerceClient;
  DevLabel           mLabel;
  DevList            mList;
  String             mHeaderText;
  String             mEmptyHeaderText;
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/catalog/Usage.java#2 $$Change: 890057 $";

  public Usage() {
    setLayout(new BorderLayout());
    setBackground(Color.white);
    mList = new DevList(new DefaultListModel());
    // The list is disabled, so its entries are shown but cannot be selected.
    mList.setEnabled(false);    
    mLabel = new DevLabel();
    mList.setBorder(BorderFactory.createEmptyBorder(0,2,0,0));
    mLabel.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
    add(mList, BorderLayout.CENTER);
    add(mLabel, BorderLayout.NORTH);
    // The commerce client is fetched once, at construction. So the global app and its project
    // model must exist before any Usage is built.
    mCommerceClient = (CommerceClient)DevApp.getGlobalApp().getProjectModel().getTool("commerceClient");
  }

  public String getKey() {
    return mKey;
  }

  public void setKey(String pKey) {
    mKey = pKey;
  }

  /**
   * Implementations are expected to refill mList and then call setHeaderText(), so the label
   * matches the new contents.
   */
  public abstract void setBean(Object pObj) throws IntrospectionException, PropertyNotFoundException ;  

  /**
   * Intentionally empty; subclasses change content only through setBean.
   */
  public void update() throws PropertyNotFoundException {
  }
  
  public void refresh() throws PropertyNotFoundException {
  }

  /**
   * Method to set the header text depending on if the list is empty or not
   */
  void setHeaderText() {
    // Picks the label by list size, where zero entries means the empty text. If the matching text
    // was never set, the label gets null. A model that is not a DefaultListModel leaves the label
    // unchanged.
    ListModel model = mList.getModel();
    if (model instanceof DefaultListModel) {
      if (model.getSize() > 0) {
        mLabel.setText(mHeaderText);
      } else {
        mLabel.setText(mEmptyHeaderText);
      }
    }
  }
  
  public void setEmptyHeaderText(String pEmptyHeader) {
    mEmptyHeaderText = pEmptyHeader;
  }

  /**
   * Sets the Header Text for when the list is not empty
   */
  public void setHeaderText(String pHeaderText) {
    mHeaderText = pHeaderText;
  }
  
  /**
   * This will return the object which is used as the bean.
   */
  public Object getBean() {
    return mBean;
  }
}
