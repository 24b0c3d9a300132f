/*
 * Checks the pricing rule editors and description services against sample promotions read from the
 * ProductCatalog repository and against two inline PMDL strings. An editor is given a rule as its
 * value, and its expression panel's text is compared with the expected wording. The editor's
 * written text is then parsed and compared with the source on the parts that must survive: the
 * qualifier, the target, the discount structure and the comparisons. parse drops comments and
 * whitespace-only text from both sides, so layout differences do not break isEqualNode.
 */
package atg.ui.commerce.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.nucleus.Nucleus;
import atg.repository.Repository;
import atg.ui.commerce.CommercePanelLauncher;
import atg.ui.expreditor.Expression;
import atg.ui.hub.task.TaskManager;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A promotion's PMDL opens in the item-discount editor and is written back as the same
 * rule; the description services turn a rule with an or of quantifiers into the expression tree
 * of the pricing grammar and back.
 */
public class PricingRuleTest {

  /**
   * A qualifier that ors two quantifiers: a total of at least two items of product prodTee, or at
   * least one item whose ancestor category ids include catOutlet.
   */
  static final String QUALIFIER =
    "<pricing-model><qualifier><or>"
    + "<at-least number=\"2\"><collection-name>items</collection-name><element-name>item</element-name>"
    + "<aggregator name=\"quantity\" operation=\"total\"/><equals><value>item.auxiliaryData.productId</value>"
    + "<constant><data-type>java.lang.String</data-type><string-value>prodTee</string-value></constant></equals></at-least>"
    + "<at-least number=\"1\"><collection-name>items</collection-name><element-name>item</element-name>"
    + "<aggregator name=\"quantity\" operation=\"total\"/><includes><value>item.auxiliaryData.productRef.ancestorCategoryIds</value>"
    + "<constant><data-type>java.lang.String</data-type><string-value>catOutlet</string-value></constant></includes></at-least>"
    + "</or></qualifier></pricing-model>";

  /**
   * An empty qualifier with an offer of 10 percent off every item whose SKU list price is greater
   * than the Double 20.
   */
  static final String PRICIER_THAN_TWENTY =
    "<pricing-model><qualifier/><offer><discount-structure calculator-type=\"standard\" discount-type=\"percentOff\" adjuster=\"10\">"
    + "<target><every><collection-name>items</collection-name><element-name>item</element-name>"
    + "<greater-than><value>item.auxiliaryData.catalogRef.listPrice</value><constant><data-type>java.lang.Double</data-type>"
    + "<string-value>20</string-value></constant></greater-than></every></target></discount-structure></offer></pricing-model>";

  /**
   * The Nucleus is built per test instance; startConsole then runs on it before each test, and
   * rule and the services resolve from it.
   */
  Nucleus mNucleus = new Nucleus(new File[] { new File("config") });

  @Before
  public void startConsole() throws Exception {
    CommercePanelLauncher.startConsole(mNucleus, new TaskManager());
  }

  @Test
  public void itemDiscountEditorWritesBackThePromotionsRule() throws Exception {
    String rule = rule("promoTeeTenOff", "itemDiscount");
    ItemDiscountEditor editor = new ItemDiscountEditor();
    editor.setValue(rule);
    // The wording starts with always, as it does below for PRICIER_THAN_TWENTY, whose qualifier is
    // empty.
    assertEquals("always every item product is prodTee",
                 ((PricingExpressionPanel) editor.getCustomEditor()).getExpression().getText());

    Document written = parse(editor.getAsText());
    Document original = parse(rule);
    // Only the qualifier and target are compared here, so other parts of the written rule are not
    // held to the source.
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
    // The or shows as two clauses, and includes on ancestorCategoryIds reads as "is in category".
    assertEquals("when at least 2 items product is prodTee or at least 1 items product is in category catOutlet",
                 expression.getText());

    Document written = builder.createDocument();
    builder.buildDescription(expression, written);
    // buildDescription fills a new document and createPMDLString turns it into text. The reparsed
    // qualifier must equal QUALIFIER's, so both quantifiers and their or return unchanged.
    assertTrue(child(parse(QUALIFIER), "qualifier").isEqualNode(child(parse(builder.createPMDLString(written)), "qualifier")));
  }

  @Test
  public void editorsOpenRulesWithAggregators() throws Exception {
    ItemDiscountEditor gift = new ItemDiscountEditor();
    gift.setValue(rule("promoPoloSocksGift", "itemDiscount"));
    // The gift promotion reads as a condition on prodPolo followed by an "up to 1" limit on
    // skuSocks.
    assertEquals("when at least 1 items product is prodPolo up to 1 items SKU is skuSocks", text(gift));
    ClosenessQualifierEditor closeness = new ClosenessQualifierEditor();
    closeness.setValue(rule("cqSpendThirty", "closenessQualifier"));
    // The closeness qualifier shows its spend amount with two decimals, as 30.00.
    assertEquals("when at least 30.00 spend whose quantity is at least 1", text(closeness));
  }

  @Test
  public void savedRulesKeepTheirOfferAndComparisons() throws Exception {
    OrderDiscountEditor order = new OrderDiscountEditor();
    order.setValue(rule("promoFiveOffForty", "orderDiscount"));
    Document written = parse(order.getAsText());
    Element structure = (Element) child(written, "discount-structure");
    assertEquals("amountOff", structure.getAttribute("discount-type"));
    // Attribute values are compared as numbers, so either 5 or 5.0 passes.
    assertEquals(5, Double.parseDouble(structure.getAttribute("adjuster")), 0);
    assertEquals(40, Double.parseDouble(((Element) child(written, "at-least")).getAttribute("number")), 0);
    // The rule's item.quantity greater-than-or-equals comparison must survive. Its first child is
    // the value element, and its string-value holds 1.
    Node atLeastOne = child(written, "greater-than-or-equals");
    assertEquals("item.quantity", atLeastOne.getFirstChild().getTextContent());
    assertEquals("1", ((Element) atLeastOne).getElementsByTagName("string-value").item(0).getTextContent());

    ItemDiscountEditor gift = new ItemDiscountEditor();
    gift.setValue(rule("promoPoloSocksGift", "itemDiscount"));
    written = parse(gift.getAsText());
    // The gift structure must keep calculator-type gwp.
    assertEquals("gwp", ((Element) child(written, "discount-structure")).getAttribute("calculator-type"));
    assertEquals("true", ((Element) child(written, "discount-structure")).getAttribute("process-zero-targets"));
    // target must stay nested inside discount-structure.
    assertEquals("discount-structure", child(written, "target").getParentNode().getNodeName());
    // All four attribute elements of discount-detail must be written back.
    assertEquals(4, ((Element) child(written, "discount-detail")).getElementsByTagName("attribute").getLength());

    ItemDiscountEditor dear = new ItemDiscountEditor();
    dear.setValue(PRICIER_THAN_TWENTY);
    // The Double constant 20 reads as 20.0, and the list price is shown as a SKU property.
    assertEquals("always every item SKU whose listPrice is more than 20.0", text(dear));
    Node comparison = child(parse(dear.getAsText()), "greater-than");
    assertEquals("item.auxiliaryData.catalogRef.listPrice", comparison.getFirstChild().getTextContent());
    // The constant is compared as a number because the written text may be 20 or 20.0.
    assertEquals(20, Double.parseDouble(((Element) comparison).getElementsByTagName("string-value").item(0).getTextContent()), 0);
  }

  /** A sample promotion's rule */
  String rule(String pId, String pType) throws Exception {
    Repository catalog = (Repository) mNucleus.resolveName("/atg/commerce/catalog/ProductCatalog");
    return (String) catalog.getItem(pId, pType).getPropertyValue("pmdlRule");
  }

  /** The text of an editor's expression */
  static String text(PricingPropertyEditor pEditor) {
    return ((PricingExpressionPanel) pEditor.getCustomEditor()).getExpression().getText();
  }

  /** A rule's document without comments and blank text, its DTD not read */
  static Document parse(String pPMDL) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // This Xerces feature stops the parser from loading an external DTD that a PMDL document
    // names.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setIgnoringComments(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(pPMDL.getBytes("UTF-8")));
    // Whitespace-only text is removed after parsing, so isEqualNode compares only elements and
    // meaningful text.
    strip(document.getDocumentElement());
    return document;
  }

  static void strip(Node pNode) {
    // next is read before child may be removed, because a removed node has no next sibling
    // afterwards.
    for (Node child = pNode.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      // A text node made only of spaces, tabs or newlines is dropped. Any other node is descended
      // into, so whitespace is cleaned at every depth.
      if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
        pNode.removeChild(child);
      else
        strip(child);
      child = next;
    }
  }

  static Node child(Document pDocument, String pName) {
    // Returns the first element of that name at any depth below the root element, or null when
    // there is none. The root element itself is never matched.
    return pDocument.getDocumentElement().getElementsByTagName(pName).item(0);
  }
}
