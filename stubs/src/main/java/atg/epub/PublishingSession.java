// Stand-in for the platform class that the module runs in: a session of work in a versioned
// (publishing) repository.
package atg.epub;

/**
 * A publishing session for one process.
 */
public class PublishingSession {

  String mProcessName;
  boolean mActive = true;

  public PublishingSession(String pProcessName) {
    mProcessName = pProcessName;
  }

  public String toString() {
    return "PublishingSession[" + mProcessName + (mActive ? ", active]" : ", ended]");
  }
}
