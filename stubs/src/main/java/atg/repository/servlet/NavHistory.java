/*
 * Stand-in for the platform's navigation history droplet: keeps the trail
 * of items a session visited (breadcrumbs). Parameters: navAction (push,
 * pop, jump or empty for the default trail), navCount and item.
 */
package atg.repository.servlet;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.LinkedList;

import javax.servlet.ServletException;

public class NavHistory extends DynamoServlet {

  LinkedList mNavHistory = new LinkedList();
  int mNavCount;

  /** Returns the trail, first visited first. */
  public LinkedList getNavHistory() {
    return mNavHistory;
  }

  /** Returns the count of the last navigation. */
  public int getNavCount() {
    return mNavCount;
  }

  /** Returns the trail to show for an item reached directly: the item alone. */
  public LinkedList getDefaultHistory(Object pItem) {
    LinkedList history = new LinkedList();
    if (pItem != null) {
      history.add(pItem);
    }
    return history;
  }

  /**
   * push adds the item after the trail, pop drops the last one, jump cuts the
   * trail after the item; without an action the trail becomes the item's
   * default history, followed by the item.
   */
  public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws ServletException, IOException {
    String action = pRequest.getParameter("navAction");
    Object item = pRequest.getObjectParameter("item");
    String count = pRequest.getParameter("navCount");
    if (count != null) {
      try {
        mNavCount = Integer.parseInt(count.trim());
      }
      catch (NumberFormatException exc) {
        // keep the last count
      }
    }
    if ("push".equals(action)) {
      if (item != null && (mNavHistory.isEmpty() || !item.equals(mNavHistory.getLast()))) {
        mNavHistory.add(item);
      }
    }
    else if ("pop".equals(action)) {
      if (!mNavHistory.isEmpty()) {
        mNavHistory.removeLast();
      }
    }
    else if ("jump".equals(action)) {
      int index = mNavHistory.indexOf(item);
      while (index >= 0 && mNavHistory.size() > index + 1) {
        mNavHistory.removeLast();
      }
    }
    else {
      LinkedList history = getDefaultHistory(item);
      mNavHistory = history == null ? new LinkedList() : history;
      if (item != null && (mNavHistory.isEmpty() || !item.equals(mNavHistory.getLast()))) {
        mNavHistory.add(item);
      }
    }
  }
}
