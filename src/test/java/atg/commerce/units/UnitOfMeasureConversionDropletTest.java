/*
 * Calls the unit conversion droplet with 10 miles to kilometers and checks the Double it puts into
 * the request's result parameter, along with the to parameter.
 */
package atg.commerce.units;

import static org.junit.Assert.assertEquals;

import atg.nucleus.Nucleus;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.io.File;

import org.junit.Test;

/**
 * A value converted between units through the base unit.
 */
public class UnitOfMeasureConversionDropletTest {

  @Test
  public void convertsMilesToKilometers() throws Exception {
    Nucleus nucleus = new Nucleus(new File[] { new File("config") });
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    // The value is passed as a string.
    request.setQueryParameter("value", "10");
    request.setQueryParameter("from", "miles");
    request.setQueryParameter("to", "kilometers");
    ((UnitOfMeasureConversionDroplet)
      nucleus.resolveName("/atg/commerce/units/UnitOfMeasureConversionDroplet"))
      .service(request, new DynamoHttpServletResponse());
    // 10 miles at 1.609344 km each is 16.09344, which is within the 0.0001 tolerance of 16.0934.
    assertEquals(16.0934, ((Double) request.getObjectParameter("result")).doubleValue(), 0.0001);
    // The target unit name is still readable from the request after the droplet has run.
    assertEquals("kilometers", request.getObjectParameter("to"));
  }
}
