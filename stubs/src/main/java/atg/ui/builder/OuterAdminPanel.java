/* Stand-in for the console's outer admin panel: a panel whose parts are cards, chosen by card
   selection events. */
package atg.ui.builder;

import atg.ui.common.model.ProjectModel;
import atg.ui.common.propeditor.SingleBeanDisplayComponent;
import atg.ui.repository.InitializeItemDisplayComponent;
import atg.ui.repository.RepositoryBeanDisplayComponent;
import atg.ui.repository.RepositoryItemForm;
import atg.ui.repository.model.ClientRepositoryItem;

import java.awt.CardLayout;
import java.awt.Component;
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
   * Gives the project model and repository to every part that shows repository beans.
   * @param pModel the project model
   * @param pRepositoryName the repository name
   */
  public void setProjectModel(ProjectModel pModel, String pRepositoryName) {
    java.util.List<Component> parts = getParts(this, new java.util.ArrayList<Component>());
    for (int i = 0; i < parts.size(); i++) {
      if (parts.get(i) instanceof RepositoryBeanDisplayComponent) {
        ((RepositoryBeanDisplayComponent) parts.get(i)).setRepositoryName(pRepositoryName);
        ((RepositoryBeanDisplayComponent) parts.get(i)).setProjectModel(pModel);
      }
    }
  }

  /**
   * Gives the starting item to every part that starts from one.
   * @param pItem the item
   */
  public void setInitializeItem(ClientRepositoryItem pItem) {
    java.util.List<Component> parts = getParts(this, new java.util.ArrayList<Component>());
    for (int i = 0; i < parts.size(); i++) {
      if (parts.get(i) instanceof InitializeItemDisplayComponent)
        ((InitializeItemDisplayComponent) parts.get(i)).setInitializeItem(pItem);
    }
  }

  /**
   * Shows a bean in every part that shows one.
   * @param pBean the bean
   */
  public void setBean(Object pBean) {
    java.util.List<Component> parts = getParts(this, new java.util.ArrayList<Component>());
    for (int i = 0; i < parts.size(); i++) {
      try {
        if (parts.get(i) instanceof SingleBeanDisplayComponent)
          ((SingleBeanDisplayComponent) parts.get(i)).setBean(pBean);
        else if (parts.get(i) instanceof RepositoryItemForm)
          ((RepositoryItemForm) parts.get(i)).setBean(pBean);
      }
      catch (Exception e) {
        System.err.println("Cannot show " + pBean + " in " + parts.get(i).getName() + ": " + e);
      }
    }
  }

  /**
   * Collects the descendants of a container.
   */
  static java.util.List<Component> getParts(Container pParent, java.util.List<Component> pParts) {
    Component[] children = pParent.getComponents();
    for (int i = 0; i < children.length; i++) {
      pParts.add(children[i]);
      if (children[i] instanceof Container)
        getParts((Container) children[i], pParts);
    }
    return pParts;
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
