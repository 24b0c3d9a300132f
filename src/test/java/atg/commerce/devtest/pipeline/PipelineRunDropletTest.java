/*
 * Drives the pipeline droplet through its Nucleus component, passing the pipeline manager, chain
 * id and input object as query parameters and reading back what the droplet sets on the request.
 * The result helper narrows this to the pipelineresult of testChain, so the test can check which
 * named errors that chain recorded for each input.
 */
package atg.commerce.devtest.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.service.pipeline.PipelineResult;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The pipeline droplet runs the test chain, which goes on by its parameter, and renders
 * error when a processor throws.
 */
public class PipelineRunDropletTest {

  /**
   * Built from the config directory alone, with no test config layered on top.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  @Test
  public void testChainGoesOnByItsParameter() throws Exception {
    // With input ab, testChain finishes with no errors; with hello it ends with Error3, and with a
    // null input it ends with Error4.
    assertEquals(0, result("ab").getErrors().length);
    assertNotNull(result("hello").getError("Error3"));
    assertNotNull(result(null).getError("Error4"));
    // When a processor in exceptionChain throws, the droplet sets an errormsg parameter that names
    // the chain.
    assertTrue(run("exceptionChain", "ab").getParameter("errormsg").contains("exceptionChain"));
  }

  PipelineResult result(String pInput) throws Exception {
    return (PipelineResult) run("testChain", pInput).getObjectParameter("pipelineresult");
  }

  DynamoHttpServletRequest run(String pChainId, String pInput) throws Exception {
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The droplet's rendered text is thrown away; only the parameters it leaves on the request are
    // checked.
    request.setOutput(new PrintStream(new ByteArrayOutputStream()));
    request.setQueryParameter("pipelinemanager", mNucleus.resolveName("/atg/commerce/devtest/pipeline/PipelineManager"));
    request.setQueryParameter("chainid", pChainId);
    request.setQueryParameter("inputobject", pInput);
    ((PipelineRunDroplet) mNucleus.resolveName("/atg/commerce/devtest/pipeline/PipelineRunDroplet"))
      .service(request, new DynamoHttpServletResponse(new PrintStream(new ByteArrayOutputStream())));
    // The request is returned because it carries the droplet's outputs as parameters.
    return request;
  }
}
