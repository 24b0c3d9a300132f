package atg.ui.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import atg.nucleus.Nucleus;
import atg.ui.hub.task.TaskManager;

import java.io.File;

import org.junit.Test;

/**
 * The SKU editor takes a SKU that has no inventory record (config/ holds none), and refuses an
 * id that no SKU has.
 */
public class SkuItemStringEditorTest {

  @Test
  public void takesASkuWithoutStockAndRefusesNoSku() throws Exception {
    CommercePanelLauncher.startConsole(new Nucleus(new File[] { new File("config") }), new TaskManager());
    SkuItemStringEditor editor = new SkuItemStringEditor();
    editor.setAsText("skuSocks");
    assertEquals("skuSocks", editor.getAsText());
    try {
      editor.setAsText("noSuchSku");
      fail("noSuchSku taken");
    }
    catch (IllegalArgumentException e) {
      assertEquals("skuSocks", editor.getAsText());
    }
  }
}
