package atg.commerce;

import static org.junit.Assert.assertEquals;

import java.beans.Introspector;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * BI: the five classes known by their BeanInfos hold every member that their BeanInfos name:
 * introspecting them prints no "Error adding ... descriptor".
 */
public class BeanInfoMembersTest {

  static final String[] CLASSES = {
    "atg.commerce.order.purchase.CostCenterDroplet",
    "atg.commerce.order.purchase.CostCenterFormHandler",
    "atg.commerce.order.purchase.CreateInvoiceRequestFormHandler",
    "atg.commerce.profile.CommerceProfileFormHandler",
    "atg.commerce.catalog.custom.AncestorGeneratorService"
  };

  @Test
  public void everyMemberThatTheBeanInfosNameIsFound() throws Exception {
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    PrintStream err = System.err;
    System.setErr(new PrintStream(errors, true));
    try {
      Introspector.flushCaches();
      for (String name : CLASSES) {
        // the descriptors are built once per class loader: drop those another test built
        for (Field field : Class.forName(name + "BeanInfo").getDeclaredFields()) {
          if (field.getName().endsWith("Descriptors") && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            field.set(null, null);
          }
        }
        Introspector.getBeanInfo(Class.forName(name));
      }
    }
    finally {
      System.setErr(err);
    }
    assertEquals("", errors.toString());
  }
}
