/*
 * Stand-in for the platform class atg.scenario.targeting.Slot that the module runs in: a
 * (usually session-scoped) component that scenario actions fill with items for a page to show.
 * Only the members that the module calls.
 */
package atg.scenario.targeting;

import atg.nucleus.GenericService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds items, each once, in the order they were added.
 */
public class Slot extends GenericService {

  /** The items */
  Set mItems = new LinkedHashSet();

  /**
   * Adds items.
   * @param pItems the items
   */
  public synchronized void addAll(Collection pItems) {
    mItems.addAll(pItems);
  }

  /**
   * Removes all items.
   */
  public synchronized void clear() {
    mItems.clear();
  }

  /**
   * Returns the items.
   * @return a copy of the items
   */
  public synchronized Collection getCurrentItems() {
    return new ArrayList(mItems);
  }

  /**
   * Returns how many items there are.
   * @return the count
   */
  public synchronized int getEntryCount() {
    return mItems.size();
  }

  /**
   * Returns a range of the items.
   * @param pStartIndex the index of the first
   * @param pMaxNumber the most to return
   * @return the items of the range
   */
  protected synchronized Object[] getRange(int pStartIndex, int pMaxNumber) {
    List items = new ArrayList(mItems);
    int end = Math.min(items.size(), pStartIndex + pMaxNumber);
    return pStartIndex >= end ? new Object[0] : items.subList(pStartIndex, end).toArray();
  }
}
