package atg.ui.commerce;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.ui.commerce.catalog.CatalogAdmin;
import atg.ui.commerce.catalog.CatalogDisplayPanel;
import atg.ui.commerce.model.CommerceAgentImpl;
import atg.ui.commerce.model.CommerceClient;
import atg.ui.commerce.pricing.ItemDiscountEditor;
import atg.ui.commerce.pricing.priceLists.PriceItemState;
import atg.ui.commerce.pricing.priceLists.PricingTable;
import atg.ui.commerce.pricing.priceLists.PricingTableModel;
import atg.ui.common.DevApp;
import atg.ui.common.model.DevClient;
import atg.ui.common.model.ProjectModel;
import atg.ui.component.model.ComponentAgentImpl;
import atg.ui.component.model.ComponentClient;
import atg.ui.hub.task.TaskManager;
import atg.ui.repository.model.RepositoryAgentImpl;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryItemNode;
import atg.ui.repository.model.RepositoryItemState;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Does the console's part on this machine: starts the container on config/ (and further config
 * folders), lets the commerce agent be exported, registers the commerce tools on a project model
 * whose commerce client reaches the agent over RMI, and opens a panel in a window:
 * "catalog" (the catalog admin panel on the outlet catalog), "prices" (the price-list editor's
 * table of the SKUs' prices) or "itemDiscount" (a promotion's PMDL in the item-discount editor).
 * Usage: CommercePanelLauncher PANEL [CONFIG_DIR ...]
 */
public class CommercePanelLauncher
{
  public static final String COMMERCE_AGENT = "/atg/devtools/CommerceAgent";
  public static final String REPOSITORY_AGENT = "/atg/devtools/RepositoryAgent";
  public static final String COMPONENT_AGENT = "/atg/devtools/ComponentAgent";

  /**
   * Starts the commerce agent and makes the console's project model with the commerce tools
   * registered, as the console does when it connects to the server.
   */
  public static ProjectModel startConsole(Nucleus pNucleus, TaskManager pTaskManager) throws Exception
  {
    CommerceAgentImpl agent = (CommerceAgentImpl)pNucleus.resolveName(COMMERCE_AGENT);
    ProjectModel model =
      new ProjectModel(new DevClient(agent.getRmiHost(), agent.getRmiPort()),
                       new ComponentClient((ComponentAgentImpl)pNucleus.resolveName(COMPONENT_AGENT)));
    model.addTool("repositoryClient",
                  new RepositoryClient((RepositoryAgentImpl)pNucleus.resolveName(REPOSITORY_AGENT)));
    new DevApp(model);
    CommerceTools tools = new CommerceTools();
    tools.initializeProjectModel(model);
    tools.initializeTaskManager(pTaskManager);
    return model;
  }

  /**
   * Makes the named panel over the sample data.
   */
  public static JComponent createPanel(String pName, ProjectModel pModel) throws Exception
  {
    RepositoryClient repositories = (RepositoryClient)pModel.getTool("repositoryClient");
    if ("catalog".equals(pName)) {
      CatalogAdmin admin = new CatalogAdmin();
      CatalogDisplayPanel display = (CatalogDisplayPanel)find(admin, CatalogDisplayPanel.class);
      display.setProjectModel(pModel);
      display.setRepositoryName("ProductCatalog");
      display.setInitializeItem(repositories.getRepositoryItem("ProductCatalog", "masterCatalog", "catalog"));
      display.setBean(repositories.getRepositoryItem("ProductCatalog", "outletCatalog", "catalog"));
      return admin;
    }
    if ("prices".equals(pName))
      return new JScrollPane(createPricingTable(pModel, new String[] {"listPrices", "memberPrices"}));
    if ("itemDiscount".equals(pName)) {
      RepositoryItemState promotion = repositories.getRepositoryItem("ProductCatalog", "promoTeeTenOff", "itemDiscount");
      ItemDiscountEditor editor = new ItemDiscountEditor();
      editor.setValue(promotion.getPropertyValue("pmdlRule"));
      return (JComponent)editor.getCustomEditor();
    }
    throw new IllegalArgumentException("no panel " + pName + ": catalog, prices or itemDiscount");
  }

  /**
   * The price-list editor's table: a row for each SKU of the catalog with its prices in the
   * price lists, read through the commerce client.
   */
  public static PricingTable createPricingTable(ProjectModel pModel, String[] pPriceListIds) throws Exception
  {
    RepositoryClient repositories = (RepositoryClient)pModel.getTool("repositoryClient");
    CommerceClient client = (CommerceClient)pModel.getTool(CommerceTools.COMMERCE_CLIENT);
    RepositoryItemNode[] parents = new RepositoryItemNode[pPriceListIds.length];
    for (int i = 0; i < pPriceListIds.length; i++) {
      RepositoryItemState list = repositories.getRepositoryItem("PriceLists", pPriceListIds[i], "priceList");
      parents[i] = (RepositoryItemNode)list.getPropertyValue("basePriceList");
    }
    String[] skuIds = getSkuIds(pModel);
    Map[] prices = client.getSkuPrices(pPriceListIds, skuIds);
    PricingTableModel model = new PricingTableModel(pPriceListIds, parents);
    for (int row = 0; row < skuIds.length; row++) {
      PriceItemState[] cells = new PriceItemState[pPriceListIds.length];
      for (int col = 0; col < pPriceListIds.length; col++)
        cells[col] = (PriceItemState)prices[col].get(skuIds[row]);
      model.addRow(cells);
    }
    return new PricingTable(model);
  }

  /** The ids of the catalog's SKUs, from the console's repository agent */
  static String[] getSkuIds(ProjectModel pModel) throws Exception
  {
    RepositoryAgentImpl agent =
      (RepositoryAgentImpl)Nucleus.getGlobalNucleus().resolveName(REPOSITORY_AGENT);
    Repository catalog = agent.getRepositoryManager().getRepository("ProductCatalog");
    RepositoryView view = catalog.getView("sku");
    RepositoryItem[] skus = view.executeQuery(view.getQueryBuilder().createUnconstrainedQuery());
    List<String> ids = new ArrayList<String>();
    for (int i = 0; skus != null && i < skus.length; i++)
      ids.add(skus[i].getRepositoryId());
    return ids.toArray(new String[ids.size()]);
  }

  /** The first component of a class in a container */
  public static Component find(Container pContainer, Class pClass)
  {
    for (int i = 0; i < pContainer.getComponentCount(); i++) {
      Component child = pContainer.getComponent(i);
      if (pClass.isInstance(child))
        return child;
      Component found = child instanceof Container ? find((Container)child, pClass) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  public static void main(String[] pArgs) throws Exception
  {
    List<File> path = new ArrayList<File>();
    path.add(new File("config"));
    for (int i = 1; i < pArgs.length; i++)
      path.add(new File(pArgs[i]));
    Nucleus nucleus = new Nucleus(path.toArray(new File[path.size()]));
    nucleus.startUp();
    ProjectModel model = startConsole(nucleus, new TaskManager());
    JFrame frame = new JFrame(pArgs.length > 0 ? pArgs[0] : "catalog");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(createPanel(pArgs.length > 0 ? pArgs[0] : "catalog", model));
    frame.setSize(800, 500);
    frame.setVisible(true);
  }
}
