/* Stand-in for the console's outer admin panel: a panel whose parts are cards, chosen by card
   selection events. */
package atg.ui.builder;

import java.awt.CardLayout;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A console admin panel with card containers, registered or found by component name.
 */
public class OuterAdminPanel extends JPanel {

  private Map<String, Container> mCardContainers = new HashMap<String, Container>();
  private Map<String, String> mSelectedCards = new HashMap<String, String>();

  /**
   * Registers a container with a CardLayout under a name.
   * @param pName the name that card selection events use
   * @param pContainer the container
   */
  public void addCardContainer(String pName, Container pContainer) {
    mCardContainers.put(pName, pContainer);
  }

  /**
   * Returns the card last selected in a container.
   * @param pName the container's name
   * @return the card name, or null
   */
  public String getSelectedCard(String pName) {
    return mSelectedCards.get(pName);
  }

  /**
   * Shows a card of a named card container.
   * @param pContainerName the container's name
   * @param pCardName the card's name
   */
  public void fireCardSelectionEvent(String pContainerName, String pCardName) {
    mSelectedCards.put(pContainerName, pCardName);
    Container container = mCardContainers.get(pContainerName);
    if (container == null)
      container = findContainer(this, pContainerName);
    if (container != null && container.getLayout() instanceof CardLayout)
      ((CardLayout) container.getLayout()).show(container, pCardName);
  }

  /**
   * Returns the descendant container with the given component name.
   */
  static Container findContainer(Container pParent, String pName) {
    java.awt.Component[] children = pParent.getComponents();
    for (int i = 0; i < children.length; i++) {
      if (!(children[i] instanceof Container))
        continue;
      if (pName.equals(children[i].getName()))
        return (Container) children[i];
      Container found = findContainer((Container) children[i], pName);
      if (found != null)
        return found;
    }
    return null;
  }
}
