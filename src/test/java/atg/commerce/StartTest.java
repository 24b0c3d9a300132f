/*
 * Starts a container on config/ alone, with no test data, and checks each component named in the
 * initialServices property of /Initial.
 */
package atg.commerce;

import static org.junit.Assert.assertTrue;

import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;

import java.io.File;

import org.junit.Test;

/**
 * The container on config/ resolves and starts the initial services.
 */
public class StartTest {

  @Test
  public void startsInitialServices() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    nucleus.startUp();
    for (String name : Nucleus.split(nucleus.getConfig("/Initial").get("initialServices"))) {
      // A component that is not a GenericService passes once it resolves, because only a
      // GenericService is asked whether it is running.
      Object service = nucleus.resolveName(name, null, false);
      assertTrue(name, service != null
                 && (!(service instanceof GenericService) || ((GenericService)service).isRunning()));
    }
  }
}
