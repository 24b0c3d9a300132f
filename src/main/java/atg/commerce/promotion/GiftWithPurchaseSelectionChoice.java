/*
 * Pairs one gift product with the sku items a shopper may choose among for it. The skus start as
 * an empty ArrayList and are changed through addSku, removeSku and addAllSkus. getSkus hands back
 * that list itself rather than a copy, so a caller that changes it changes this choice. toString
 * renders the product id followed by the bracketed sku ids.
 */
package atg.commerce.promotion;

import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Utility class that represents a product offered as a gift along with
 * its selectable skus.
 *
 */
public
class   GiftWithPurchaseSelectionChoice

{

  //-----------------------------------
  /**
   * The class version string. 
   */
  
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/GiftWithPurchaseSelectionChoice.java#2 $$Change: 890057 $";


  
  //--------------------------------------------------
  /**
   * The product item that the user is choosing. 
   *
   */

  protected RepositoryItem mProduct = null;
  public RepositoryItem getProduct(){
    return mProduct;
  }
  public void setProduct(RepositoryItem pProduct){
    mProduct = pProduct;
  }

  //--------------------------------------------------
  /**
   * A collection of possible sku items that can be selected.
   */  
  protected Collection<RepositoryItem> mSkus = new ArrayList<RepositoryItem>();
  
  public Collection<RepositoryItem> getSkus(){
    return mSkus;
  }
  
  public void addSku(RepositoryItem pSku) {
    this.mSkus.add(pSku);
  }

  public void removeSku(RepositoryItem pSku) {
    this.mSkus.remove(pSku);
  }

  /**
   * A null collection is ignored; skus already present are appended again, since the list does not
   * check membership.
   */
  public void addAllSkus(Collection<RepositoryItem> pSkus) {
    if(pSkus != null) {
      this.mSkus.addAll(pSkus);

    }
  }

  /**
   * Reports 0 when getSkus yields null instead of failing.
   */
  public int getSkuCount() {
    if(this.getSkus() != null){
      return this.getSkus().size();
    }
    return 0;
  }

  // ----------------------------------------------------
  // ToString method.
  // ----------------------------------------------------
  /**
   * Convert to String.
   */
  @Override
  public String toString() {

     // Example: product p1 with skus s1, s2 gives "GWPChoice(p1[s1 s2])"; no product and no skus
     // give "GWPChoice([])".
     StringBuilder buf = new StringBuilder("GWPChoice(");

     RepositoryItem prod  = getProduct();
     Collection<RepositoryItem> skus = getSkus();

     if(prod != null){
       buf.append(prod.getRepositoryId());
     }

     if(skus != null){
       buf.append("[");
       // The flag puts a space only between ids, never before the first.
       boolean first = true;
       for(RepositoryItem sku: skus){
         if(!first){
           buf.append(" ");
         } else {
           first = false;
         }
         buf.append(sku.getRepositoryId());
       }

       buf.append("]");
     }

     buf.append(")");

     return buf.toString();
  }

}
