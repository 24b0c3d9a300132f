package atg.commerce.approval;

import atg.core.i18n.LayeredResourceBundle;
import atg.service.dynamo.LangLicense;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

  public class Constants {

    public static String CLASS_VERSION = "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/Constants.java#2 $$Change: 890057 $";

    static final String RESOURCE_NAME = "atg.commerce.approval.ApprovalResources";
    private static ResourceBundle sResourceBundle = LayeredResourceBundle.getBundle(RESOURCE_NAME, LangLicense.getLicensedDefault());

  /** Approval message parameter name. */
  public static final String OBJECT_MESSAGE = "objectMessage";

  /** Approval message parameter name. */
  public static final String MESSAGE_TYPE = "messageType";

  /** Approval message parameter name. */
  public static final String PORT_NAME = "portName";

  /** Approval message parameter name. */
  public static final String APPROVAL_STATUS = "approvalStatus";

  /** Approval pipeline result parameter name. */
  public static final String APPROVAL_PIPELINE_RESULT =
      "pipelineResult";

  /** Approval error messages loaded from the resource bundle */
  public static final String APPROVERS_NOT_DEFINED =
      getStringResource("ApproversNotDefined");

  public static final String ERR_NULL_MESSAGE =
      getStringResource("NullMessage");

  public static final String ERR_UNSUPPORTED_MSG_TYPE =
      getStringResource("UnsupportedMsgType");

  public static final String INVALID_APPROVAL_PIPELINE_OBJECT =
      getStringResource("InvalidApprovalPipelineObject");

  public static final String INVALID_PIPELINE_MANAGER =
      getStringResource("InvalidPipelineManager");

  public static final String INVALID_ORDER_PARAMETER =
      getStringResource("InvalidOrderParameter");

  public static final String INVALID_PROFILE_PARAMETER =
      getStringResource("InvalidProfileParameter");

  public static final String INVALID_APPROVAL_STATUS_PARAMETER =
      getStringResource("InvalidApprovalStatusParameter");

  public static final String INVALID_APPROVAL_STATUS_PARAMETER_VALUE =
      getStringResource("InvalidApprovalStatusParameterValue");

  public static final String INVALID_MESSAGE_PARAMETER =
      getStringResource("InvalidMessageParameter");

  public static final String INVALID_MESSAGE_OBJECT_PARAMETER =
      getStringResource("InvalidMessageObjectParameter");

  public static final String INVALID_ORDER_OWNER_PROFILE_PARAMETER =
      getStringResource("InvalidOrderOwnerProfileParameter");

  /**
   * A convenience routine to get a string from a resource bundle.  If the
   * string cannot be found a MissingResourceException is thrown.
   */
  public static String getStringResource(String pResourceName)
      throws MissingResourceException {
    try {
      String ret =
          sResourceBundle.getString(pResourceName);
      if (ret == null) {
        String str = "ERROR: Unable to load resource " + pResourceName;
        throw(new MissingResourceException(str, "atg.commerce.approval.Constants",
                                           pResourceName));
      }
      return (ret);
    }
    catch (MissingResourceException exc) {
      // If we cant find the string then just throw the error.
      throw(exc);
    }
  }
}
