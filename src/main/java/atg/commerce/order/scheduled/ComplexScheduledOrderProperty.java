package atg.commerce.order.scheduled;

import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A property of a scheduled order that the user fills through several input fields of the
 * ScheduledOrderFormHandler. A subclass names its fields, checks them, and maps them to and
 * from the value stored on the scheduled order.
 */
public abstract class ComplexScheduledOrderProperty {

  //-------------------------------------
  // property: formHandler
  private ScheduledOrderFormHandler mFormHandler;

  /** The form handler whose fields and errors this property uses */
  public ScheduledOrderFormHandler getFormHandler() {
    return mFormHandler;
  }

  public void setFormHandler(ScheduledOrderFormHandler pFormHandler) {
    mFormHandler = pFormHandler;
  }

  //-------------------------------------
  // property: userInputFieldNames
  private String[] mUserInputFieldNames = new String[0];

  public String[] getUserInputFieldNames() {
    return mUserInputFieldNames;
  }

  public void setUserInputFieldNames(String[] pUserInputFieldNames) {
    mUserInputFieldNames = pUserInputFieldNames;
  }

  //-------------------------------------
  // property: userInputFields
  private Map mUserInputFields = new HashMap();

  /** The values of the input fields by name */
  public Map getUserInputFields() {
    return mUserInputFields;
  }

  public void setUserInputFields(Map pUserInputFields) {
    mUserInputFields = pUserInputFields;
  }

  public Object getUserInputField(String pName) {
    return mUserInputFields.get(pName);
  }

  public void setUserInputField(String pName, Object pValue) {
    mUserInputFields.put(pName, pValue);
  }

  //-------------------------------------
  // property: complexScheduledOrderPropertyValue
  private Object mComplexScheduledOrderPropertyValue;

  /** The value stored on the scheduled order */
  public Object getComplexScheduledOrderPropertyValue() {
    return mComplexScheduledOrderPropertyValue;
  }

  public void setComplexScheduledOrderPropertyValue(Object pComplexScheduledOrderPropertyValue) {
    mComplexScheduledOrderPropertyValue = pComplexScheduledOrderPropertyValue;
  }

  /** Gives each input field its starting value */
  public abstract void initializeUserInputFields();

  /** Adds a form exception to the form handler for each field that is missing or wrong */
  public abstract void verifyUserInputFields(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse);

  /** Fills the input fields from the value stored on the scheduled order */
  public abstract void remapValueFromScheduledOrder(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse);

  /** Fills the derived input fields from the ones the user entered */
  public abstract void remapValueFromUserInputFields(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse);
}
