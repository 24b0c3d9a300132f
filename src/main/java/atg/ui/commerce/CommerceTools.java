/*
 * Plugs commerce tools into the developer application. When the class loads it registers a help
 * resource bundle. initializeProjectModel puts a commerce client and the scenario and expression
 * extensions into the project model under fixed keys. initializeTaskManager adds a navigation menu
 * extension, a pipeline editor task and this object as a menu inspector. The item string editors
 * later fetch the client by the "commerceClient" key, so initializeProjectModel must run before
 * they look it up.
 */
package atg.ui.commerce;

import atg.ui.commerce.model.CommerceAgent;
import atg.ui.commerce.model.CommerceClientImpl;
import atg.ui.commerce.scenario.CommerceContextExtension;
import atg.ui.commerce.scenario.CommerceGrammarExtension;
import atg.ui.commerce.scenario.CommerceViewExtension;
import atg.ui.common.DevApp;
import atg.ui.common.DevResourceBundle;
import atg.ui.common.MenuFactory;
import atg.ui.common.menu.MenuInspector;
import atg.ui.common.menu.XuillDevActionSet;
import atg.ui.common.model.DeferredClient;
import atg.ui.common.model.DevClient;
import atg.ui.common.model.DevSecurityException;
import atg.ui.common.model.ModuleTools;
import atg.ui.common.model.ProjectModel;
import atg.ui.hub.task.TaskManager;
import atg.ui.pipelineditor.editor.PipelineEditorPanel;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
  * This is the master controller object for the commerce 
  * side of DAS.
  * <p>
  **/

public 
class CommerceTools
implements ModuleTools, MenuInspector 
{

  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/CommerceTools.java#2 $$Change: 890057 $";

  private static final DevResourceBundle BUNDLE =
    DevResourceBundle.getBundle("atg.ui.commerce.CommerceToolsResources");

  static {
    // Runs once when the class is loaded, before any instance exists, so the help resources are
    // registered as soon as the class is first referenced.
    DevApp.addResourceBundle(
      "atg.ui.commerce.DCSHelpResources",
      DevResourceBundle.getBundle("atg.ui.commerce.DCSHelpResources"),
      CommerceTools.class);
  }

  /**
   * Key under which the commerce client is stored in the project model; the item string editors
   * look it up with the same literal string, so the two must change together.
   */
  public static final String COMMERCE_CLIENT = "commerceClient";
  
  ProjectModel mProjectModel;

  public void initializeProjectModel(final ProjectModel pModel)
     throws RemoteException, DevSecurityException
  {
    mProjectModel = pModel;

    DevClient client = pModel.getClient();
    // Registers a DeferredClient bound to the agent path rather than a ready client; its realize
    // override turns the Remote agent it is handed into a CommerceClientImpl tied to this model.
    pModel.addTool(COMMERCE_CLIENT,
      new DeferredClient(client,"/atg/devtools/CommerceAgent")
      {
        protected Object realize( Remote pAgent )
        {
          return new CommerceClientImpl( pModel, (CommerceAgent) pAgent );
        }
      }
    );

    pModel.addTool("scenarioViewExtension", new CommerceViewExtension());

    // A Class object is registered under this key, not an instance, unlike the neighbouring tools.
    pModel.addTool("processExpressionContextExtensionClass", CommerceContextExtension.class);

    pModel.addTool("processExpressionGrammarExtension", new CommerceGrammarExtension());
  }

  public void initializeTaskManager(TaskManager pTaskManager)
  {
    // A null task manager is skipped, so no menu extension, task or inspector gets registered.
    if(pTaskManager != null){
      XuillDevActionSet xdas = new XuillDevActionSet("DCS NavMenu", "atg.ui.commerce.NavMenu");
      pTaskManager.registerMenuExtension(xdas);

      pTaskManager.registerTask(new PipelineEditorPanel());
      // Registers this object as a menu inspector; inspectMenu is empty, so it adds nothing to the
      // menus.
      pTaskManager.addMenuInspector(this);
    }
  }

  public void inspectMenu( ProjectModel pModel, MenuFactory pFactory )  {
  }

}
