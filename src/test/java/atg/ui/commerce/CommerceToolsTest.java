/*
 * Starts the console over a Nucleus read from config/ and checks what the commerce launcher
 * registers on the project model and task manager. It covers the commerce client with the catalog
 * repository name and price precision it reports, the scenario view and context extensions, a
 * pipeline editor task, a menu extension holding the DCS navigation menu, and exactly one menu
 * inspector.
 */
package atg.ui.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.ui.commerce.model.CommerceClientImpl;
import atg.ui.commerce.scenario.CommerceContextExtension;
import atg.ui.commerce.scenario.CommerceViewExtension;
import atg.ui.common.menu.XuillDevActionSet;
import atg.ui.common.model.ProjectModel;
import atg.ui.hub.task.TaskManager;
import atg.ui.pipelineditor.editor.PipelineEditorPanel;

import java.io.File;

import org.junit.Test;

/**
 * The commerce tools register on the console's project model, and the commerce client
 * reaches the commerce agent over RMI on this machine.
 */
public class CommerceToolsTest {

  @Test
  public void toolsRegisterAndTheClientReachesTheAgent() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    TaskManager tasks = new TaskManager();
    ProjectModel model = CommercePanelLauncher.startConsole(nucleus, tasks);

    CommerceClientImpl client = (CommerceClientImpl) model.getTool(CommerceTools.COMMERCE_CLIENT);
    assertEquals("ProductCatalog", client.getCatalogRepositoryName());
    // Prices are expected to be shown with two fraction digits.
    assertEquals(2, client.getMaxFractionDigitsForPrices());
    assertTrue(model.getTool("scenarioViewExtension") instanceof CommerceViewExtension);
    // The context extension is registered as a Class object, not as an instance, so assertEquals
    // compares classes.
    assertEquals(CommerceContextExtension.class, model.getTool("processExpressionContextExtensionClass"));

    // This relies on registration order: the pipeline editor must be the first task and the action
    // set the first menu extension.
    assertTrue(tasks.getTasks().get(0) instanceof PipelineEditorPanel);
    XuillDevActionSet menu = (XuillDevActionSet) tasks.getMenuExtensions().get(0);
    assertNotNull(menu.getContext().getElement("DCS NavMenu"));
    assertEquals(1, tasks.getMenuInspectors().size());
  }
}
