/*
 * Stand-in for the platform's SQL repository id: an item id.
 */
package atg.adapter.gsa;

public class GSAId {

  String mId;

  public GSAId(String pId) {
    mId = pId;
  }

  /** Returns the id as text. */
  public String getId() {
    return mId;
  }

  public String toString() {
    return mId;
  }
}
