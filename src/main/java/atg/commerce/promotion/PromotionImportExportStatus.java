package atg.commerce.promotion;

import atg.epub.PublishingWorkflowSession;

/**
 * Result for one promotion's import or export. The status defaults to STATUS_SUCCESS (0), so a
 * failure must be set explicitly. All other fields start as null.
 */
public class PromotionImportExportStatus {
  public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/promotion/PromotionImportExportStatus.java#2 $$Change: 890057 $";

  //---------------------------------------------------------------------------
  //Constants
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * This is the SUCCESS status for importing/exporting a promotion.
   **/
  public static final int STATUS_SUCCESS = 0;

  //---------------------------------------------------------------------------
  /**
   * This is the FAILURE status for importing/exporting a promotion.
   **/
  public static final int STATUS_FAILURE = 1;
  
  //---------------------------------------------------------------------------
  // Properties
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  private String mPromotionId;
  /**
   * This is the identifier of the promotion from which the associated status was determined.
   * @beaninfo description: the promotion's id
   **/
  public void setPromotionId(String pPromotionId) {
    mPromotionId = pPromotionId;
  }
  public String getPromotionId() {
    return mPromotionId;
  }

  //---------------------------------------------------------------------------
  private int mPromotionStatus = STATUS_SUCCESS;
  /**
   * This is the observed status of the promotion import/export result.
   * @beaninfo description: the status of the promotion result (SUCCESS or FAILURE)
   **/
  public void setPromotionStatus(int pPromotionStatus) {
    // Any int is stored. Only STATUS_SUCCESS (0) and STATUS_FAILURE (1) are defined.
    mPromotionStatus = pPromotionStatus;
  }
  public int getPromotionStatus() {
    return mPromotionStatus;
  }

  //---------------------------------------------------------------------------
  private String mErrorMessage;
  /**
   * This is the error message which may be reported in the promotion import/export result.
   * @beaninfo description: the error message for the promotion transaction
   **/
  public void setErrorMessage(String pErrorMessage) {
    // The message is independent of the status. Setting it does not change the status to failure.
    mErrorMessage = pErrorMessage;
  }
  public String getErrorMessage() {
    return mErrorMessage;
  }

  //---------------------------------------------------------------------------
  private PromotionImportExportSession mSession;
  /**
   * This is the PromotionImportExportSession associated with the status.
   * @beaninfo description: the promotion import/export session
   **/
  public void setSession(PromotionImportExportSession pSession) {
    mSession = pSession;
  }
  public PromotionImportExportSession getSession() {
    return mSession;
  }

  //---------------------------------------------------------------------------
  private PublishingWorkflowSession mPublishingSession;
  /**
   * This is the PublishingSession associated with the status.
   * @beaninfo description: the promotion publishing session
   **/
  public void setPublishingSession(PublishingWorkflowSession pPublishingSession) {
    // This is a PublishingWorkflowSession, a different type from the PublishingSession held by
    // PromotionImportExportSession.
    mPublishingSession = pPublishingSession;
  }
  public PublishingWorkflowSession getPublishingSession() {
    return mPublishingSession;
  }

  //---------------------------------------------------------------------------
  // Override Methods
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  /**
   * A String representation of this class.
   */
  public String toString() {
    // Sample output: "PromotionImportExportStatus[promotion id:p1; promotion status:1; error
    // message:msg; session:[PromotionImportExportSession[...]]; publishing workflow session:null;
    // ]".
    StringBuffer info = new StringBuffer("PromotionImportExportStatus[");

    String promotionId = getPromotionId();
    info.append("promotion id:").append(promotionId).append("; ");
    
    int promotionStatus = getPromotionStatus();
    info.append("promotion status:").append(promotionStatus).append("; ");
    
    String errorMessage = getErrorMessage();
    info.append("error message:").append(errorMessage).append("; ");
    
    PromotionImportExportSession session = getSession();
    info.append("session:");
    if (session != null) {
      // The whole session string is nested in brackets, so the output grows with the session's own
      // fields.
      info.append("[" + session.toString() + "]");
    }
    else {
      info.append("null");
    }
    info.append("; ");
    
    PublishingWorkflowSession publishingSession = getPublishingSession();
    info.append("publishing workflow session:");
    if (publishingSession != null) {
      info.append("[" + publishingSession.toString() + "]");
    }
    else {
      info.append("null");
    }
    info.append("; ");

    info.append("]");
    return info.toString();
  }

}
