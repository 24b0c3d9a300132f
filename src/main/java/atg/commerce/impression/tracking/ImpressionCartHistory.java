package atg.commerce.impression.tracking;

import atg.impression.tracking.ImpressionHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of an impression that also tells when its item was added to carts, how often,
 * and to which orders and commerce items.
 */
public class ImpressionCartHistory extends ImpressionHistory
{
  public static String CLASS_VERSION = "$Id$";

  private long mCartAddTimestamp;
  private List<String> mCartOrderIdList = new ArrayList<String>();
  private List<String> mCartCommerceItemIdList = new ArrayList<String>();

  /** When the item was last added to a cart */
  public long getCartAddTimestamp() { return mCartAddTimestamp; }

  /** Sets when the item was last added to a cart */
  public void setCartAddTimestamp(long pCartAddTimestamp) { mCartAddTimestamp = pCartAddTimestamp; }

  /** The orders the item was added to, one per addition */
  public List<String> getCartOrderIdList() { return mCartOrderIdList; }

  /** Sets the orders the item was added to */
  public void setCartOrderIdList(List<String> pCartOrderIdList) { mCartOrderIdList = pCartOrderIdList; }

  /** The commerce items that the additions made, one per addition */
  public List<String> getCartCommerceItemIdList() { return mCartCommerceItemIdList; }

  /** Sets the commerce items that the additions made */
  public void setCartCommerceItemIdList(List<String> pCartCommerceItemIdList) { mCartCommerceItemIdList = pCartCommerceItemIdList; }

  /** How often the item was added to a cart */
  public int getCartAddCount() { return mCartOrderIdList == null ? 0 : mCartOrderIdList.size(); }
}
