package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.ui.expreditor.Expression;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * UI4: a promotion's PMDL opens in the item-discount editor and is written back as the same
 * rule; the description services turn a rule with an or of quantifiers into the expression tree
 * of the pricing grammar and back.
 */
public class PricingRuleTest {

  static final String QUALIFIER =
    "<pricing-model><qualifier><or>"
    + "<at-least number=\"2\"><collection-name>items</collection-name><element-name>item</element-name>"
    + "<aggregator name=\"quantity\" operation=\"total\"/><equals><value>item.auxiliaryData.productId</value>"
    + "<constant><data-type>java.lang.String</data-type><string-value>prodTee</string-value></constant></equals></at-least>"
    + "<at-least number=\"1\"><collection-name>items</collection-name><element-name>item</element-name>"
    + "<aggregator name=\"quantity\" operation=\"total\"/><includes><value>item.auxiliaryData.productRef.ancestorCategoryIds</value>"
    + "<constant><data-type>java.lang.String</data-type><string-value>catOutlet</string-value></constant></includes></at-least>"
    + "</or></qualifier></pricing-model>";

  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  @Test
  public void itemDiscountEditorWritesBackThePromotionsRule() throws Exception {
    Repository catalog = (Repository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    String rule = (String) catalog.getItem("promoTeeTenOff", "itemDiscount").getPropertyValue("pmdlRule");
    ItemDiscountEditor editor = new ItemDiscountEditor();
    editor.setValue(rule);
    assertEquals("always every item product is prodTee",
                 ((PricingExpressionPanel) editor.getCustomEditor()).getExpression().getText());

    Document written = parse(editor.getAsText());
    Document original = parse(rule);
    assertTrue(child(original, "qualifier").isEqualNode(child(written, "qualifier")));
    Element target = (Element) original.getElementsByTagName("target").item(0);
    assertTrue(target.isEqualNode(child(written, "target")));
  }

  @Test
  public void servicesTurnAQualifierIntoAnExpressionAndBack() throws Exception {
    DescriptionParserService parser =
      (DescriptionParserService) mNucleus.resolveName("/atg/ui/commerce/pricing/DescriptionParserService");
    DescriptionBuilderService builder =
      (DescriptionBuilderService) mNucleus.resolveName("/atg/ui/commerce/pricing/DescriptionBuilderService");
    Expression expression = PricingExpressionGrammar.getOrderDiscountConstruct().createExpression();
    expression.setContext(new PricingExpressionContext());
    parser.parseDescription(expression, parser.createPMDLDocument(QUALIFIER));
    assertEquals("when at least 2 items product is prodTee or at least 1 items product is in category catOutlet",
                 expression.getText());

    Document written = builder.createDocument();
    builder.buildDescription(expression, written);
    assertTrue(child(parse(QUALIFIER), "qualifier").isEqualNode(child(parse(builder.createPMDLString(written)), "qualifier")));
  }

  /** A rule's document without comments and blank text, its DTD not read */
  static Document parse(String pPMDL) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setIgnoringComments(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(pPMDL.getBytes("UTF-8")));
    strip(document.getDocumentElement());
    return document;
  }

  static void strip(Node pNode) {
    for (Node child = pNode.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
        pNode.removeChild(child);
      else
        strip(child);
      child = next;
    }
  }

  static Node child(Document pDocument, String pName) {
    return pDocument.getDocumentElement().getElementsByTagName(pName).item(0);
  }
}
