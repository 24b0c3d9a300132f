package atg.commerce.order;

import java.io.Serializable;

/**
 * This is a class containing the constants used to denote
 * the different relationship types.
 */

public class RelationshipTypes
  implements Serializable
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/order/RelationshipTypes.java#2 $$Change: 890057 $";

  //-------------------------------------
  //ShipItemRelationship types
  //
  /** Relationship type where the relationship is defined between a shipping group and the quantity of an
   * inventory item which is part of this shipping group. The quantityRemaining of the relationship
   * is just the current quantity of the inventory item  */
   
   public static final int SHIPPINGQUANTITY = 100;
   /** Relationship type which is specifically used when splitting items into different shipping groups - in this
    * case we have a shipping item relationship which references the same shipping group/commerce item as the
    * old relationship but (some of) the quantity has been moved to the new relationship */
   public static final int SHIPPINGQUANTITYREMAINING = 101;


  //-------------------------------------
  //PaymentGroupRelationship types
  //
  /** Relationship type where the relationship is defined between a payment group group and part of the
    * commerce item amount which is part of this payment group **/
   
   public static final int PAYMENTAMOUNT = 200;
   /** Relationship type which is specifically used when payment amount is taken from one payment group
    * and added to another **/
   public static final int PAYMENTAMOUNTREMAINING = 203;
   
  //-------------------------------------
  //ShipGroupRelationship types
  //
  /** Relationship type where the relationship is defined between a shipping group group and part of the
    * shipping group amount which is part of this shipping group **/
   
   public static final int SHIPPINGAMOUNT = 301;
   /** Relationship type which is specifically used when shipping amount is taken from one shipping group
    * and added to another **/
   public static final int SHIPPINGAMOUNTREMAINING = 302;




   //-------------------------------------
  //OrderPriceInfoRelationship types
  //
  /** Relationship type where the relationship is defined between a priceInfo and part of an
    * OrderPriceInfo amount which is part of this priceInfo  **/
   
   public static final int ORDERAMOUNT = 401;
   /** Relationship type for the tax amounts */
   public static final int TAXAMOUNT = 403;
   /** Relationship type which is specifically used when order amount is removed from a basePriceInfo */
   public static final int ORDERAMOUNTREMAINING = 404;
   /** Relationship type for the tax amounts remaining */
   public static final int TAXAMOUNTREMAINING = 405;

  //-------------------------------------
  //CommerceItemPriceInfoRelationship types
  //
  /** Relationship type where the relationship is defined between a CommerceItemPriceInfo and part of a
    * CommerceItemPriceInfoQuantity amount which is part of this priceInfo (a priceInfo for a specific 
   * dimension and quantity amount. */
   public static final int CCQUANTITY = 501;
   /** Relationship type which is specifically used when quantity amount is taken from one CommerceItemPriceInfo
    * and added to another **/
   public static final int CCQUANTITYREMAINING = 502;
   /** Relationship type where the relationship is defined between a CommerceItemPriceInfo (priceInfo for a specific 
   * dimension) and part of an CommerceItemPriceInfo amount which is part of this priceInfo  **/
   public static final int CCAMOUNT = 503;
   /** Relationship type which is specifically used when an amount is taken from one priceInfo
    * and added to another **/
   public static final int CCAMOUNTREMAINING = 504;
  

     //-------------------------------------
  //CommerceItemShippingInfoRelationship types
  //
  /** Relationship type where the relationship is defined between a CommerceItemShippingInfo and part of the
    * shipping amount which is part of this priceInfo */
   
   public static final int CCSHIPPINGAMOUNT = 601;
   /** Relationship type which is specifically used when shipping amount is taken from one priceInfo
    * and added to another **/
   public static final int CCSHIPPINGAMOUNTREMAINING = 602;



     //-------------------------------------
  //CommerceItemOrderInfoRelationship types
  //
  /** Relationship type where the relationship is defined between a CommerceItemOrderInfo and part of an
    * OrderPriceInfo amount which is part of this priceInfo  **/
   
   public static final int CCORDERAMOUNT = 701;
   /** Relationship type which is specifically used when order amount is removed from a base priceInfo */
   public static final int CCORDERAMOUNTREMAINING = 702;
    /** Relationship type for the tax amounts */
   public static final int CCTAXAMOUNT = 703;
   /** Relationship type for the tax amounts remaining */
   public static final int CCTAXAMOUNTREMAINING = 704;


   //-------------------------------------
  //String equivalents 
  //
   /** String equivalents */
  public static final String SHIPPINGQUANTITY_STR = "SHIPPINGQUANTITY";
  /**
   * Each string equals the name of its int constant. typeToString and stringToType must list the
   * same pairs, so adding a type means adding the int, the string and a branch in both methods.
   */
  public static final String SHIPPINGQUANTITYREMAINING_STR = "SHIPPINGQUANTITYREMAINING";
  public static final String PAYMENTAMOUNT_STR = "PAYMENTAMOUNT";
  public static final String PAYMENTAMOUNTREMAINING_STR = "PAYMENTAMOUNTREMAINING";
  public static final String SHIPPINGAMOUNT_STR = "SHIPPINGAMOUNT";
  public static final String SHIPPINGAMOUNTREMAINING_STR = "SHIPPINGAMOUNTREMAINING";
  public static final String ORDERAMOUNT_STR = "ORDERAMOUNT";
  public static final String TAXAMOUNT_STR = "TAXAMOUNT";
  public static final String ORDERAMOUNTREMAINING_STR = "ORDERAMOUNTREMAINING";
  public static final String TAXAMOUNTREMAINING_STR = "TAXAMOUNTREMAINING";
  public static final String CCQUANTITY_STR = "CCQUANTITY";
  public static final String CCQUANTITYREMAINING_STR = "CCQUANTITYREMAINING";
  public static final String CCAMOUNT_STR = "CCAMOUNT";
  public static final String CCAMOUNTREMAINING_STR = "CCAMOUNTREMAINING";
  public static final String CCSHIPPINGAMOUNT_STR = "CCSHIPPINGAMOUNT";
  public static final String CCSHIPPINGAMOUNTREMAINING_STR = "CCSHIPPINGAMOUNTREMAINING";
  public static final String CCORDERAMOUNT_STR = "CCORDERAMOUNT";
  public static final String CCORDERAMOUNTREMAINING_STR = "CCORDERAMOUNTREMAINING";
  public static final String CCTAXAMOUNT_STR = "CCTAXAMOUNT";
  public static final String CCTAXAMOUNTREMAINING_STR = "CCTAXAMOUNTREMAINING";

  

      /**
   * This method returns the type equivalent string value for the type given.
   * 
   * @param pType    The int value representing the type.
   * 
   * @return         The string equivalent to this type passed to this method.
   *
   **/

   public static String typeToString(int pType){

     // Codes are grouped by hundreds per relationship family: 100s ship item, 200s payment, 300s
     // shipping group, 400s order price info, 500s item price info, 600s item shipping info, 700s
     // item order info. For example, 203 maps to "PAYMENTAMOUNTREMAINING".
     switch (pType){
     	   case SHIPPINGQUANTITY: return SHIPPINGQUANTITY_STR; 
           case SHIPPINGQUANTITYREMAINING: return SHIPPINGQUANTITYREMAINING_STR;   
           case PAYMENTAMOUNT: return PAYMENTAMOUNT_STR;  
           case PAYMENTAMOUNTREMAINING: return PAYMENTAMOUNTREMAINING_STR;  
           case SHIPPINGAMOUNT: return SHIPPINGAMOUNT_STR;  
           case SHIPPINGAMOUNTREMAINING: return SHIPPINGAMOUNTREMAINING_STR;  
           case ORDERAMOUNT: return ORDERAMOUNT_STR;  
           case TAXAMOUNT: return TAXAMOUNT_STR;   
           case ORDERAMOUNTREMAINING: return ORDERAMOUNTREMAINING_STR;
	   case TAXAMOUNTREMAINING: return TAXAMOUNTREMAINING_STR; 
           case CCQUANTITY: return CCQUANTITY_STR;  
           case CCQUANTITYREMAINING: return CCQUANTITYREMAINING_STR;  
           case CCAMOUNT: return CCAMOUNT_STR;  
           case CCAMOUNTREMAINING: return CCAMOUNTREMAINING_STR;  
           case CCSHIPPINGAMOUNT: return CCSHIPPINGAMOUNT_STR;  
           case CCSHIPPINGAMOUNTREMAINING: return CCSHIPPINGAMOUNTREMAINING_STR;  
           case CCORDERAMOUNT: return CCORDERAMOUNT_STR;  
           case CCORDERAMOUNTREMAINING: return CCORDERAMOUNTREMAINING_STR;  
	   case CCTAXAMOUNT: return CCTAXAMOUNT_STR;  
           case CCTAXAMOUNTREMAINING: return CCTAXAMOUNTREMAINING_STR; 
	}
	// Any code without a case returns null. This includes unused values inside a family's range,
	// such as 202, 300 or 402.
	return null;
   }    
 
   

   /**
   * This method returns the type equivalent int value for the type given.
   * 
   * @param pType    The String value representing the type.
   * 
   * @return         The int equivalent to this type passed to this method.
   *
   **/

   public static int stringToType(String pType){

     // -1 is not a defined type, so it marks both null and unrecognized input. A caller cannot
     // tell the two apart.
     if (pType == null)
        return -1;
     
     
     // Matching is exact and case sensitive. "taxamount" or "TAXAMOUNT " with a trailing space
     // yields -1.
     if (pType.equals(SHIPPINGQUANTITY_STR)) return SHIPPINGQUANTITY; 
     if (pType.equals(SHIPPINGQUANTITYREMAINING_STR)) return SHIPPINGQUANTITYREMAINING;
     if (pType.equals(PAYMENTAMOUNT_STR)) return PAYMENTAMOUNT;
     if (pType.equals(PAYMENTAMOUNTREMAINING_STR)) return PAYMENTAMOUNTREMAINING;
     if (pType.equals(SHIPPINGAMOUNT_STR)) return SHIPPINGAMOUNT;
     if (pType.equals(SHIPPINGAMOUNTREMAINING_STR)) return SHIPPINGAMOUNTREMAINING;
     if (pType.equals(ORDERAMOUNT_STR)) return ORDERAMOUNT;
     if (pType.equals(TAXAMOUNT_STR)) return TAXAMOUNT; 
     if (pType.equals(ORDERAMOUNTREMAINING_STR)) return ORDERAMOUNTREMAINING;
     if (pType.equals(TAXAMOUNTREMAINING_STR)) return TAXAMOUNTREMAINING;
     if (pType.equals(CCQUANTITY_STR)) return CCQUANTITY;
     if (pType.equals(CCQUANTITYREMAINING_STR)) return CCQUANTITYREMAINING;
     if (pType.equals(CCAMOUNT_STR)) return CCAMOUNT;
     if (pType.equals(CCAMOUNTREMAINING_STR)) return CCAMOUNTREMAINING;
     if (pType.equals(CCSHIPPINGAMOUNT_STR)) return CCSHIPPINGAMOUNT;
     if (pType.equals(CCSHIPPINGAMOUNTREMAINING_STR)) return CCSHIPPINGAMOUNTREMAINING; 
     if (pType.equals(CCORDERAMOUNT_STR)) return CCORDERAMOUNT; 
     if (pType.equals(CCORDERAMOUNTREMAINING_STR)) return CCORDERAMOUNTREMAINING; 
     if (pType.equals(CCTAXAMOUNT_STR)) return CCTAXAMOUNT; 
     if (pType.equals(CCTAXAMOUNTREMAINING_STR)) return CCTAXAMOUNTREMAINING;

         // For every defined code t, stringToType(typeToString(t)) returns t. For an undefined
         // code, typeToString gives null, which maps back to -1.
         return -1;
   }
 }
