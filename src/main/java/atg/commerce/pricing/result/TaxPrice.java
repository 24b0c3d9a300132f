package atg.commerce.pricing.result;

/**
 * The priced tax of an order or a shipping group: the amount with its share for each
 * jurisdiction. Every value is stored as given.
 */
public class TaxPrice
{
  double mAmount;

  /** @param pAmount the tax amount */
  public void setAmount(double pAmount) {
    mAmount = pAmount;
  }

  /** @return the tax amount */
  public double getAmount() {
    return mAmount;
  }

  String mCurrencyCode;

  /** @param pCurrencyCode the currency code */
  public void setCurrencyCode(String pCurrencyCode) {
    mCurrencyCode = pCurrencyCode;
  }

  /** @return the currency code */
  public String getCurrencyCode() {
    return mCurrencyCode;
  }

  double mCityTax;
  double mCountyTax;
  double mStateTax;
  double mDistrictTax;
  double mCountryTax;

  /** @param pCityTax the city's share */
  public void setCityTax(double pCityTax) {
    mCityTax = pCityTax;
  }

  /** @return the city's share */
  public double getCityTax() {
    return mCityTax;
  }

  /** @param pCountyTax the county's share */
  public void setCountyTax(double pCountyTax) {
    mCountyTax = pCountyTax;
  }

  /** @return the county's share */
  public double getCountyTax() {
    return mCountyTax;
  }

  /** @param pStateTax the state's share */
  public void setStateTax(double pStateTax) {
    mStateTax = pStateTax;
  }

  /** @return the state's share */
  public double getStateTax() {
    return mStateTax;
  }

  /** @param pDistrictTax the district's share */
  public void setDistrictTax(double pDistrictTax) {
    mDistrictTax = pDistrictTax;
  }

  /** @return the district's share */
  public double getDistrictTax() {
    return mDistrictTax;
  }

  /** @param pCountryTax the country's share */
  public void setCountryTax(double pCountryTax) {
    mCountryTax = pCountryTax;
  }

  /** @return the country's share */
  public double getCountryTax() {
    return mCountryTax;
  }

  public String toString() {
    return "TaxPrice[amount=" + mAmount + ", city=" + mCityTax + ", county=" + mCountyTax + ", state=" +
      mStateTax + ", district=" + mDistrictTax + ", country=" + mCountryTax + "]";
  }
}
