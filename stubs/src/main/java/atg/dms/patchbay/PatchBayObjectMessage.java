/*
 * Stand-in for the platform's message implementation: the javax.jms ObjectMessage that the
 * stand-in patch bay creates for message sources and delivers in-process to message sinks.
 */
package atg.dms.patchbay;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

/**
 * An object message held in memory: its object, headers and properties.
 */
public class PatchBayObjectMessage implements ObjectMessage {

  Serializable mObject;
  String mMessageID;
  long mTimestamp;
  String mCorrelationID;
  Destination mReplyTo;
  Destination mDestination;
  int mDeliveryMode = DEFAULT_DELIVERY_MODE;
  boolean mRedelivered;
  String mType;
  long mExpiration;
  long mDeliveryTime;
  int mPriority = DEFAULT_PRIORITY;
  Map<String, Object> mProperties = new LinkedHashMap<String, Object>();

  public void setObject(Serializable pObject) { mObject = pObject; }
  public Serializable getObject() { return mObject; }
  public String getJMSMessageID() { return mMessageID; }
  public void setJMSMessageID(String pId) { mMessageID = pId; }
  public long getJMSTimestamp() { return mTimestamp; }
  public void setJMSTimestamp(long pTimestamp) { mTimestamp = pTimestamp; }
  public byte[] getJMSCorrelationIDAsBytes() { return mCorrelationID == null ? null : mCorrelationID.getBytes(); }
  public void setJMSCorrelationIDAsBytes(byte[] pId) { mCorrelationID = pId == null ? null : new String(pId); }
  public void setJMSCorrelationID(String pId) { mCorrelationID = pId; }
  public String getJMSCorrelationID() { return mCorrelationID; }
  public Destination getJMSReplyTo() { return mReplyTo; }
  public void setJMSReplyTo(Destination pReplyTo) { mReplyTo = pReplyTo; }
  public Destination getJMSDestination() { return mDestination; }
  public void setJMSDestination(Destination pDestination) { mDestination = pDestination; }
  public int getJMSDeliveryMode() { return mDeliveryMode; }
  public void setJMSDeliveryMode(int pMode) { mDeliveryMode = pMode; }
  public boolean getJMSRedelivered() { return mRedelivered; }
  public void setJMSRedelivered(boolean pRedelivered) { mRedelivered = pRedelivered; }
  public String getJMSType() { return mType; }
  public void setJMSType(String pType) { mType = pType; }
  public long getJMSExpiration() { return mExpiration; }
  public void setJMSExpiration(long pExpiration) { mExpiration = pExpiration; }
  public long getJMSDeliveryTime() { return mDeliveryTime; }
  public void setJMSDeliveryTime(long pDeliveryTime) { mDeliveryTime = pDeliveryTime; }
  public int getJMSPriority() { return mPriority; }
  public void setJMSPriority(int pPriority) { mPriority = pPriority; }
  public void clearProperties() { mProperties.clear(); }
  public boolean propertyExists(String pName) { return mProperties.containsKey(pName); }
  public Object getObjectProperty(String pName) { return mProperties.get(pName); }
  public Enumeration getPropertyNames() { return Collections.enumeration(mProperties.keySet()); }
  /**
   * Any name and any value are stored, with no read-only check, whereas JMS accepts only primitive
   * wrappers and strings and throws MessageFormatException for other objects.
   */
  public void setObjectProperty(String pName, Object pValue) { mProperties.put(pName, pValue); }
  /**
   * The body is empty here, so nothing is acknowledged, whereas a JMS provider acknowledges the
   * session's consumed messages under client acknowledgement.
   */
  public void acknowledge() { }
  public void clearBody() { mObject = null; }

  /** Returns a property as a string, or null when it is not set. */
  public String getStringProperty(String pName) {
    Object value = mProperties.get(pName);
    return value == null ? null : value.toString();
  }

  /** Returns a property as a number, converting a string. */
  Number number(String pName) throws JMSException {
    // Any stored Number is narrowed, and strings go through Double.valueOf, so "2.7" read as int
    // gives 2, where JMS allows only certain conversions and throws instead. An unset or
    // unparsable value gives MessageFormatException, where JMS raises NumberFormatException.
    Object value = mProperties.get(pName);
    if (value instanceof Number) {
      return (Number) value;
    }
    try {
      return Double.valueOf(String.valueOf(value));
    }
    catch (NumberFormatException e) {
      throw new MessageFormatException("Not a number: " + pName + "=" + value);
    }
  }

  /**
   * A numeric property reads as false here, where JMS throws MessageFormatException.
   */
  public boolean getBooleanProperty(String pName) { return Boolean.parseBoolean(getStringProperty(pName)); }
  public byte getByteProperty(String pName) throws JMSException { return number(pName).byteValue(); }
  public short getShortProperty(String pName) throws JMSException { return number(pName).shortValue(); }
  public int getIntProperty(String pName) throws JMSException { return number(pName).intValue(); }
  public long getLongProperty(String pName) throws JMSException { return number(pName).longValue(); }
  public float getFloatProperty(String pName) throws JMSException { return number(pName).floatValue(); }
  public double getDoubleProperty(String pName) throws JMSException { return number(pName).doubleValue(); }
  public void setBooleanProperty(String pName, boolean pValue) { mProperties.put(pName, Boolean.valueOf(pValue)); }
  public void setByteProperty(String pName, byte pValue) { mProperties.put(pName, Byte.valueOf(pValue)); }
  public void setShortProperty(String pName, short pValue) { mProperties.put(pName, Short.valueOf(pValue)); }
  public void setIntProperty(String pName, int pValue) { mProperties.put(pName, Integer.valueOf(pValue)); }
  public void setLongProperty(String pName, long pValue) { mProperties.put(pName, Long.valueOf(pValue)); }
  public void setFloatProperty(String pName, float pValue) { mProperties.put(pName, Float.valueOf(pValue)); }
  public void setDoubleProperty(String pName, double pValue) { mProperties.put(pName, Double.valueOf(pValue)); }
  public void setStringProperty(String pName, String pValue) { mProperties.put(pName, pValue); }

  /** Returns the object if it is of the class asked for. */
  public <T> T getBody(Class<T> pClass) throws JMSException {
    if (mObject != null && !pClass.isInstance(mObject)) {
      throw new MessageFormatException("The body is not a " + pClass.getName());
    }
    return pClass.cast(mObject);
  }

  public boolean isBodyAssignableTo(Class pClass) {
    return mObject == null || pClass.isInstance(mObject);
  }

  /** Shows the type and the object. */
  public String toString() {
    return "ObjectMessage[type=" + mType + ", object=" + mObject + "]";
  }
}
