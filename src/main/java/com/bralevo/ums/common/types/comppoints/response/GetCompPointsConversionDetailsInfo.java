package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

import java.util.List;

/**
 * Comp points conversion details info.
 */
public class GetCompPointsConversionDetailsInfo extends AbstractGalaxyInfo implements IInfo {
  /**
   * Fixed version for serialization; changing it breaks reading of data already written.
   */
  private static final long serialVersionUID = 1L;

  /** The conversion rate. */
  public String conversionRate;

  /** The minimum conversion. */
  public String minimumConversion;

  /** The money conversion details. */
  public CompsMoneyConversionDetailsData moneyConversionDetails;

  /** The bonus conversion details. */
  public List<CompsBonusConversionDetailsData> bonusConversionDetails;

  /**
   * Instantiates a new Get comp points conversion details info.
   */
  public GetCompPointsConversionDetailsInfo() {
    // Passes 0 to AbstractGalaxyInfo; the details list starts as null, not as an empty list.
    super(0);
  }

  /**
   * Gets the bonus conversion details.
   *
   * @return the bonus conversion details
   */
  public List<CompsBonusConversionDetailsData> getBonusConversionDetails() {
    return bonusConversionDetails;
  }

  /**
   * Gets the conversion rate.
   *
   * @return the conversion rate
   */
  public String getConversionRate() {
    return conversionRate;
  }

  /**
   * Gets the minimum conversion.
   *
   * @return the minimum conversion
   */
  public String getMinimumConversion() {
    return minimumConversion;
  }

  /**
   * Gets the money conversion details.
   *
   * @return the money conversion details
   */
  public CompsMoneyConversionDetailsData getMoneyConversionDetails() {
    return moneyConversionDetails;
  }

  /**
   * Sets the bonus conversion details.
   *
   * @param bonusConversionDetails the new bonus conversion details
   */
  public void setBonusConversionDetails(
      List<CompsBonusConversionDetailsData> bonusConversionDetails) {
    // Keeps the caller's list reference; no copy is made and null is accepted.
    this.bonusConversionDetails = bonusConversionDetails;
  }

  /**
   * Sets the conversion rate.
   *
   * @param conversionRate the new conversion rate
   */
  public void setConversionRate(String conversionRate) {
    this.conversionRate = conversionRate;
  }

  /**
   * Sets the minimum conversion.
   *
   * @param minimumConversion the new minimum conversion
   */
  public void setMinimumConversion(String minimumConversion) {
    this.minimumConversion = minimumConversion;
  }

  /**
   * Sets the money conversion details.
   *
   * @param moneyConversionDetails the new money conversion details
   */
  public void setMoneyConversionDetails(CompsMoneyConversionDetailsData moneyConversionDetails) {
    // Stored by reference; a null value means there are no money conversion details.
    this.moneyConversionDetails = moneyConversionDetails;
  }

  /**
   * To string.
   *
   * @return the string
   */
  @Override
  public String toString() {
    // Nested objects print through their own toString, and a null list or object prints as "null".
    StringBuilder builder = new StringBuilder();
    builder.append("GetCompPointsConversionDetailsInfo [conversionRate=");
    builder.append(conversionRate);
    builder.append(", minimumConversion=");
    builder.append(minimumConversion);
    builder.append(", moneyConversionDetails=");
    builder.append(moneyConversionDetails);
    builder.append(", bonusConversionDetails=");
    builder.append(bonusConversionDetails);
    builder.append(", [");
    builder.append(super.toString());
    builder.append("]");
    builder.append("]");
    return builder.toString();
  }


}
