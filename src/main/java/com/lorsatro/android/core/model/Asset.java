/*
 * Declares the read-only view of an asset as it comes from and goes back to JSON, with each getter
 * bound to a payload key. Deserialization is routed to AssetImpl. The two timestamps use a fixed
 * millisecond-precision UTC text format and are left out of output when null. getReward, hasReward
 * and isSegmentedForUser carry no JSON binding; they are derived from the rewards collection or
 * from the user passed in.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Jackson cannot build an interface, so any payload read as Asset is built with AssetImpl's JSON
 * creator.
 */
@JsonDeserialize(as = AssetImpl.class)
public interface Asset extends LorsaTroObject {
  @JsonProperty("acquire_on")
  List<String> getAcquireOn();

  /**
   * The pattern writes a literal Z after the UTC time, with three fractional-second digits.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timezone = "UTC", shape =
      JsonFormat.Shape.STRING)
  @JsonProperty("created_at")
  public Date getCreatedAt();

  @JsonProperty("currencies")
  Map<String, Long> getCurrencies();

  @JsonProperty("description")
  String getDescription();

  @JsonProperty("description_html")
  String getDescriptionHtml();

  @JsonProperty("_id")
  String getID();

  @JsonProperty("file")
  ImageFiles getImageFiles();

  @JsonProperty("name")
  String getName();

  @JsonProperty("preset_image")
  String getPresetImage();

  /**
   * No JSON key: the value comes from the rewards collection.
   */
  Reward getReward();

  @JsonProperty("rewards")
  Collection<Reward> getRewards();

  @JsonProperty("stock")
  long getStock();

  @JsonProperty("type")
  AssetType getType();

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonFormat(locale = "en", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timezone = "UTC", shape =
      JsonFormat.Shape.STRING)
  @JsonProperty("updated_at")
  public Date getUpdatedAt();

  @JsonProperty("weight")
  int getWeight();

  boolean hasReward();

  @JsonProperty("active")
  Boolean isActive();

  /**
   * Only reports the payload flag. Whether a given user may see the asset is answered by
   * isSegmentedForUser.
   */
  @JsonProperty("segmented")
  boolean isSegmented();

  boolean isSegmentedForUser(User user);

  @JsonProperty("unlimited_stock")
  boolean isUnlimitedStock();
}
