/* Stand-in for the guided-search integration's filter of records valid now: start date at or
   before now, end date at or after now. */
package atg.endeca.assembler.navigation.filter;

/**
 * Filters records by their start and end dates.
 */
public class DateRangeFilterBuilder extends RecordFilterBuilderImpl {

  private String mStartDatePropertyName = "product.startDate";
  private String mEndDatePropertyName = "product.endDate";

  /**
   * Sets the start date property.
   * @param pStartDatePropertyName the property name
   */
  public void setStartDatePropertyName(String pStartDatePropertyName) {
    mStartDatePropertyName = pStartDatePropertyName;
  }

  /**
   * Returns the start date property.
   * @return the property name
   */
  public String getStartDatePropertyName() {
    return mStartDatePropertyName;
  }

  /**
   * Sets the end date property.
   * @param pEndDatePropertyName the property name
   */
  public void setEndDatePropertyName(String pEndDatePropertyName) {
    mEndDatePropertyName = pEndDatePropertyName;
  }

  /**
   * Returns the end date property.
   * @return the property name
   */
  public String getEndDatePropertyName() {
    return mEndDatePropertyName;
  }

  /**
   * Returns "AND(start:[..now],end:[now..])" in milliseconds.
   */
  public String buildRecordFilter() {
    long now = System.currentTimeMillis();
    return FilterUtils.and(new PropertyConstraint[] {
      FilterUtils.constraint(mStartDatePropertyName, "[.." + now + "]"),
      FilterUtils.constraint(mEndDatePropertyName, "[" + now + "..]")});
  }
}
