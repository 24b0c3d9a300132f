/*
 * Builds the catalog admin panel through the launcher and checks three behaviours. First, the link
 * tree's first entry is the Outlet catalog with a single child, Socks. Second, setting the master
 * catalog on the display panel hands that very item state to its table. Third, a
 * ProductCatalogLinkTree takes a category as a root but not a product, and adding the category
 * sets its root property in the repository.
 */
package atg.ui.commerce.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.ui.commerce.CommercePanelLauncher;
import atg.ui.commerce.admin.ProductCatalogLinkTree;
import atg.ui.common.model.ProjectModel;
import atg.ui.hub.task.TaskManager;
import atg.ui.repository.model.RepositoryClient;
import atg.ui.repository.model.RepositoryItemState;

import java.io.File;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * The catalog admin panel shows the base catalog in its table and any other catalog as a
 * link tree of its root categories and their products; the product catalog tree makes a category
 * a root, and only a category.
 */
public class CatalogAdminTest {

  @Test
  public void catalogsShowAsTableOrLinkTreeAndCategoriesBecomeRoots() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    ProjectModel model = CommercePanelLauncher.startConsole(nucleus, new TaskManager());
    RepositoryClient repositories = (RepositoryClient) model.getTool("repositoryClient");

    CatalogAdmin admin = (CatalogAdmin) CommercePanelLauncher.createPanel("catalog", model);
    CatalogLinkTree tree = (CatalogLinkTree) CommercePanelLauncher.find(admin, CatalogLinkTree.class);
    // The first node under the tree's root is expected to be the Outlet catalog.
    TreeNode outlet = ((TreeNode) tree.getModel().getRoot()).getChildAt(0);
    assertEquals("Outlet", outlet.toString());
    assertEquals(1, outlet.getChildCount());
    assertEquals("Socks", outlet.getChildAt(0).toString());

    CatalogDisplayPanel display = (CatalogDisplayPanel) CommercePanelLauncher.find(admin, CatalogDisplayPanel.class);
    RepositoryItemState master = repositories.getRepositoryItem("ProductCatalog", "masterCatalog", "catalog");
    display.setBean(master);
    // assertSame is used rather than assertEquals because the table must hold the same state
    // object that was passed in, not an equal one.
    assertSame(master, display.getRepositoryItemTable().getBean());

    ProductCatalogLinkTree roots = new ProductCatalogLinkTree(model);
    roots.addRoot(repositories.getRepositoryItem("ProductCatalog", "catShirts", "category"));
    // Adding a product must be ignored without throwing, so the root keeps only the one child
    // added for catShirts.
    roots.addRoot(repositories.getRepositoryItem("ProductCatalog", "prodTee", "product"));
    assertEquals(1, ((TreeNode) roots.getModel().getRoot()).getChildCount());
    Repository catalog = (Repository) nucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    // The category is read straight from the repository component, not through the client, to show
    // that addRoot stored root as TRUE.
    assertEquals(Boolean.TRUE, catalog.getItem("catShirts", "category").getPropertyValue("root"));
  }
}
