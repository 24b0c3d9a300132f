package atg.ui.commerce.pricing;

import atg.ui.expreditor.ChoiceExpression;
import atg.ui.expreditor.Construct;
import atg.ui.expreditor.Expression;
import atg.ui.expreditor.dom.DOMUtils;
import atg.xcl.Xcl;
import atg.xcl.XclContext;
import atg.xcl.XclTemplate;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.DocumentFormatter;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static entry points that convert between pricing expressions and their XML description.
 */
public class PricingExpressionGrammar implements PricingConstants {

  /**
   * The class version string.
   */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/ui/commerce/pricing/PricingExpressionGrammar.java#2 $$Change: 890057 $";

  /**
   * An <code>XMLToolsFactory</code> used to instantiate various tool
   * objects used to read or write files of various types.
   */
  static XMLToolsFactory sToolsFactory =
      DefaultXMLToolsFactory.getInstance();

  private static Construct sItemDiscount;
  private static Construct sOrderDiscount;
  private static Construct sShippingDiscount;
  private static Construct sTaxDiscount;
  private static Construct sClosenessQualifier;
  private static Construct sQualifierCondition;
  private static Construct sItemCondition;

  static {
    try {
      XclTemplate template =
          Xcl.getTemplate("atg.ui.commerce.pricing.pricing-grammar");
      XclContext exprCtx = template.createContext();
      sItemDiscount = (Construct)exprCtx.getElement("item-discount");
      sOrderDiscount = (Construct)exprCtx.getElement("order-discount");
      sShippingDiscount =
          (Construct)exprCtx.getElement("shipping-discount");
      sTaxDiscount = (Construct)exprCtx.getElement("tax-discount");
      sClosenessQualifier =
          (Construct)exprCtx.getElement("closeness-qualifier");
      sQualifierCondition =
          (Construct)exprCtx.getElement("qualifier-cond-expr");
      sItemCondition =
          (Construct)exprCtx.getElement("item-cond-expr");
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /* Methods giving access to the grammar constructs. 
   */
  public static Construct getItemDiscountConstruct() {
    return sItemDiscount;
  }
  public static Construct getOrderDiscountConstruct() {
    return sOrderDiscount;
  }
  public static Construct getShippingDiscountConstruct() {
    return sShippingDiscount;
  }
  public static Construct getTaxDiscountConstruct() {
    return sTaxDiscount;
  }
  public static Construct getClosenessQualifierConstruct() {
    return sClosenessQualifier;
  }

  public static Construct getQualifierConditionConstruct() {
    return sQualifierCondition;
  }

  public static Construct getItemConditionConstruct() {
    return sItemCondition;
  }

  /**
   * Given an <code>InputStream</code>, read from the stream a description
   * of a pricing model, and build an equivalent pricing expression.<p>
   *
   * @param pInputStream an xml stream describing the pricing model.
   * @param pExpression The "container" expression to be populated
   * with an appropriate discount expression derived from the
   * description.<p>
   */
  public static void readPricingModel(InputStream pInputStream,
                                      Expression pExpression)
          throws Exception {
    XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();
    Document doc = parser.parse(pInputStream, false, null);
    DescriptionParser.parseDescription(pExpression, doc);
  }

  /**
   * Reads an XML description and builds the corresponding
   * qualifier condition expression.
   */
  public static void readQualifierCondition(InputStream pInputStream,
                                            Expression pExpression)
      throws Exception {
    XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();
    Document doc = parser.parse(pInputStream, false, null);
    // The document must have a "qualifier" element whose first child element holds the condition;
    // pExpression must be a ChoiceExpression, or the cast throws.
    Element qualifier = DOMUtils.getChildElement(doc, "qualifier");
    new DescriptionParser()
        .parseQualifierConditionExpression((ChoiceExpression)pExpression,
                                           DOMUtils.
                                         getFirstChildElement(qualifier));
  }

  /**
   * Reads an XML description and builds the corresponding
   * Item condition filter expression.
   */
  public static void readItemCondition(InputStream pInputStream,
                                       Expression pExpression)
      throws Exception {
    XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();
    Document doc = parser.parse(pInputStream, false, null);
    // Same shape as readQualifierCondition, but under an "item" element.
    Element item = DOMUtils.getChildElement(doc, "item");
    new DescriptionParser()
        .parseItemConditionExpression((ChoiceExpression)pExpression,
                                      DOMUtils.getFirstChildElement(item));
  }

  /**
   * Given a pricing expression, write out a description of the "offer"
   * represented by the expression in the pricing model definition format.<p>
   *
   * @param pExpression a <code>Expression</code> that represents the pricing
   * model being edited.<p>
   *
   * @param pOutputStream a <code>OutputStream</code> into which we will
   * write the XML representation.<p>
   */
  public static void writePricingModel(Expression pExpression,
                                       OutputStream pOutputStream)
          throws Exception {
    Document doc = sToolsFactory.createDocument();
    DescriptionBuilder.buildDescription(pExpression, doc);
    DocumentFormatter formatter =
        sToolsFactory.createDocumentFormatter();
    // UTF-8 here must match the encoding named in the declaration written next.
    OutputStreamWriter osw = new OutputStreamWriter(pOutputStream, "UTF-8");
    // Written straight to osw before the buffered writer is created, so the declaration and
    // DOCTYPE precede the formatted body.
    osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n\n");
    osw.write("\n<!DOCTYPE pricing-model\n" +
        "  SYSTEM\n" +
        "  \"" + PRICING_MODEL_DESCRIPTION_URL + "\">\n\n");
    formatter.formatToXML(doc, new PrintWriter(new BufferedWriter(osw)),
                          null, true, true, 2);
    // Closing osw also closes pOutputStream, so the caller cannot write to it afterwards.
    osw.close();
  }

  /**
   * Writes out an XML description of this condition.
   * The description is written into the stream
   * provided.
   */
  public static void writeQualifierCondition(Expression pExpression,
                                             OutputStream pOutputStream)
      throws Exception {
    Document doc = sToolsFactory.createDocument();
    DescriptionBuilder.buildQualifierCondition(pExpression, doc);
    DocumentFormatter formatter =
        sToolsFactory.createDocumentFormatter();
    OutputStreamWriter osw = new OutputStreamWriter(pOutputStream, "UTF-8");
    // Unlike writePricingModel, no XML declaration or DOCTYPE is written, and the formatter
    // arguments differ.
    formatter.formatToXML(doc, new PrintWriter(new BufferedWriter(osw)),
                          null, true, false, 0);
    osw.close();
  }

  /**
   * Writes out an XML description of this condition.
   * The description is written into the stream
   * provided.
   */
  public static void writeItemCondition(Expression pExpression,
                                        OutputStream pOutputStream)
      throws Exception {
    Document doc = sToolsFactory.createDocument();
    DescriptionBuilder.buildItemCondition(pExpression, doc);
    DocumentFormatter formatter =
        sToolsFactory.createDocumentFormatter();
    OutputStreamWriter osw = new OutputStreamWriter(pOutputStream, "UTF-8");
    formatter.formatToXML(doc, new PrintWriter(new BufferedWriter(osw)),
                          null, true, false, 0);
    osw.close();
  }

}
