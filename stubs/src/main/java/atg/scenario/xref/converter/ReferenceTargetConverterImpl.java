/*
 * Stand-in for the platform class atg.scenario.xref.converter.ReferenceTargetConverterImpl that
 * the module runs in: the base of the converters that turn a scenario's reference to an item
 * into the value shown for it. Only the members that the module calls or implements.
 */
package atg.scenario.xref.converter;

import atg.scenario.ScenarioException;

/**
 * Converts the references of one reference type.
 */
public abstract class ReferenceTargetConverterImpl {

  String mReferenceType;

  /**
   * Creates a converter with no reference type.
   */
  public ReferenceTargetConverterImpl() {
  }

  /**
   * Creates a converter of a reference type.
   * @param pReferenceType the reference type
   */
  public ReferenceTargetConverterImpl(String pReferenceType) {
    mReferenceType = pReferenceType;
  }

  /**
   * Returns the reference type.
   * @return the reference type
   */
  public String getReferenceType() {
    return mReferenceType;
  }

  /**
   * Returns the value shown for a reference.
   * @param pString the reference
   * @return the value
   * @exception ScenarioException if it cannot be converted
   */
  public abstract Object getXrefItemValue(String pString) throws ScenarioException;
}
