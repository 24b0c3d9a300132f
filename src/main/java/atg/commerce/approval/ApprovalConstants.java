package atg.commerce.approval;

import atg.commerce.order.PipelineConstants;

/**
 * This interface holds constants used by pipelines processors
 * related to approving or rejecting an order.
 * 
 */
public interface ApprovalConstants
  extends PipelineConstants
{
  public static final String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/approval/ApprovalConstants.java#2 $$Change: 890057 $";

  /**
   * This String is used as a parameter name when adding an JMS
   * ObjectMessage to the pipeline parameters.
   */
  public static final String OBJECT_MESSAGE = "objectMessage";

  public static final String MESSAGE_TYPE = "messageType";

  /**
   * This String is used as a parameter name when adding a JMS port name
   * to the pipeline parameters.
   */
  public static final String PORT_NAME = "portName";

  /**
   * This String is used as a parameter name when adding part of the
   * PipelineResult to the pipeline parameters.
   */
  public static final String APPROVAL_PIPELINE_RESULT = "pipelineResult";

  public static final String APPROVAL_STATUS = "approvalStatus";
  public static final String APPROVER_MESSAGE = "approverMessage";

  /**
   * This String is used as a parameter name when adding an exception
   * to the pipeline parameters. 
   */
  public static final String MESSAGE_MAPPER_ERROR = "messageMapperError";
  
  /**
   * This String is used as a parameter name when adding  orderowner
   * profile to the pipeline parameters. 
   */
  public static final String ORDEROWNERPROFILE="orderOwnerProfile";
}
