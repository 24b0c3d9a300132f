package atg.ui.commerce.scenario;

import atg.scenario.xref.XrefConstants;
import atg.ui.common.DevResourceBundle;
import atg.ui.common.UIUtilities;
import atg.ui.scenario.task.ScenarioViewExtension;

import javax.swing.ImageIcon;

/**
 * An implementation of {@link ScenarioViewExtension} that adds menu item options
 * for commerce-related views of data provided by commerce components.  This
 * extension adds icons, labels, and xref types for different commerce component
 * types to the View menu; these extensions enable the display of related
 * commerce components in a scenario diagram.
 */
public class CommerceViewExtension 
  implements ScenarioViewExtension, XrefConstants
{
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/scenario/CommerceViewExtension.java#2 $$Change: 890057 $";

  //----------------------------------------------------------------------
  // Constants

  // Resources for commerce view extensions
  public static final DevResourceBundle RESOURCES =
    DevResourceBundle.getBundle("atg.ui.commerce.CommerceToolsResources");
  
  // Icons for the view popup menu
  static final ImageIcon PROMO_ICON =
    UIUtilities.loadImageIcon(RESOURCES.getString("viewPromoIcon"));
  /**
   * The arrays are parallel: index i of the icons, descriptions, labels and xref types describes
   * one menu item. They must keep the same length and order.
   */
  static final ImageIcon[] VIEW_ICONS = {
    PROMO_ICON
  };
  
  // Descriptions for the on-menu icons
  static final String PROMO_TEXT = 
    RESOURCES.getString("viewPromoText");
  static final String VIEW_DESCRIPTIONS[] = {
    PROMO_TEXT
  };
  
  // Labels for the view popup menu
  static final String PROMO_LABEL =
    RESOURCES.getString("viewPromoLabel");
  static final String[] VIEW_LABELS = {
    PROMO_LABEL
  };

  /**
   * Each entry is itself an array, so one menu item can stand for several xref types.
   */
  static final String[][] VIEW_XREF_TYPES = {
    { "promotion" }
  };
  
  //----------------------------------------------------------------------
  // Methods
  
  /**
   * Initializes the view extension, setting up the icon descriptions with
   * relevant text from the external properties file.
   */
  public CommerceViewExtension() {
    // The icons are static and shared, so every construction sets the same descriptions again.
    // VIEW_DESCRIPTIONS must be at least as long as VIEW_ICONS.
    for (int i = 0; i < VIEW_ICONS.length; i++) {
      VIEW_ICONS[i].setDescription(VIEW_DESCRIPTIONS[i]);
    }
  }
  
  //------------------------------------
  // ScenarioViewExtension Implementation
  
  /**
   * Gets the icons to display with the menu labels.
   * 
   * @return the array of commerce-related icons to put in the View menu
   * 
   * @see ScenarioViewExtension#getViewIcons()
   */
  public ImageIcon[] getViewIcons() {
    // The static arrays themselves are returned, so a change by any caller is seen by every
    // instance.
    return VIEW_ICONS;
  }

  //----------------------------------------------------------------------
  /**
   * Gets the labels to display for the commerce-related view menu items.
   * 
   * @return the array of labels to display
   * 
   * @see ScenarioViewExtension#getViewLabels()
   */
  public String[] getViewLabels() {
    return VIEW_LABELS;
  }
  
  //----------------------------------------------------------------------
  /**
   * Gets the xref types for the commerce-related view menu items.
   * 
   * @return the array of xref types
   * 
   * @see ScenarioViewExtension#getViewTypes()
   */
  public String[][] getViewTypes() {
    return VIEW_XREF_TYPES;
  }
}
