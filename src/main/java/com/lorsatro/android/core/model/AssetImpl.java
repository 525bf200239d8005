/*
 * Holds one asset read from JSON and builds it through a two-step constructor chain. The JSON
 * creator turns the type string into an AssetType and rewraps the image files so they always carry
 * the preset image. It then hands everything to the full constructor, which tags every reward with
 * this asset's ID and the asset parent type before storing it. Accessors return the stored values;
 * the rewards accessors derive a first reward or a read-only view from the same collection.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
final class AssetImpl implements Asset {
  private final String id;
  private final Boolean active;
  private final AssetType type;
  private final String name;
  private final String description;
  private final String descriptionHtml;
  private final String presetImage;
  private final Date createdAt;
  private final Date updatedAt;
  private final List<String> acquire_on;
  private final long stock;
  /**
   * Not final, but nothing in this class assigns it after construction.
   */
  private boolean unlimitedStock;
  private final int weight;
  private final Collection<Reward> rewards;
  private final ImageFiles imageFiles;
  private final boolean segmented;
  private final Map<String, Long> currencies;

  /**
   * Used by Jackson. A type string that matches no AssetType leaves type null.
   */
  @JsonCreator
  public AssetImpl(@JsonProperty("_id") String id,
      @JsonProperty("active") Boolean active,
      @JsonProperty("type") String assetType,
      @JsonProperty("name") String name,
      @JsonProperty("description") String description,
      @JsonProperty("description_html") String descriptionHtml,
      @JsonProperty("preset_image") String presetImage,
      @JsonProperty("created_at") Date createdAt,
      @JsonProperty("updated_at") Date updatedAt,
      @JsonProperty("acquire_on") List<String> acquire_on,
      @JsonProperty("stock") long stock,
      @JsonProperty("unlimited_stock") boolean unlimitedStock,
      @JsonProperty("weight") int weight,
      @JsonProperty("currencies") Map<String, Long> currencies,
      @JsonProperty("rewards") Collection<Reward> rewards,
      @JsonProperty("file") ImageFiles imageFiles, @JsonProperty("segmented") boolean segmented) {
    // The image files are always replaced by an ImageFilesImpl carrying presetImage. With no
    // "file" key both URLs are null, so imageFiles is never null on this path.
    this(id, active, AssetType.fromValue(assetType), name, description, descriptionHtml,
        presetImage, createdAt, updatedAt, acquire_on, stock, unlimitedStock, weight, currencies,
        rewards, imageFiles != null ? new ImageFilesImpl(imageFiles.getImageURL(),
            imageFiles.getThumbnailImageURL(), presetImage) : new ImageFilesImpl(null, null, presetImage), segmented);
  }

  /**
   * Also callable directly. Here imageFiles may be null, and the reward collection is kept as
   * passed rather than copied.
   */
  public AssetImpl(String id, Boolean active, AssetType type, String name, String description,
      String descriptionHtml, String presetImage, Date createdAt,
      Date updatedAt, List<String> acquire_on, long stock,
      boolean unlimitedStock, int weight, Map<String, Long> currencies,
      Collection<Reward> rewards, ImageFiles imageFiles, boolean segmented) {
    this.id = id;
    this.active = active;
    this.name = name;
    this.type = type;
    this.description = description;
    this.descriptionHtml = descriptionHtml;
    this.presetImage = presetImage;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.acquire_on = acquire_on;
    this.stock = stock;
    this.unlimitedStock = unlimitedStock;
    this.weight = weight;
    this.currencies = currencies;

    // Each reward is changed in place, so the caller's Reward objects end up pointing at this
    // asset. A null collection skips tagging and is stored as null.
    if (rewards != null) {
      for (Reward reward : rewards) {
        reward.setParentId(id);
        reward.setParentType(Reward.RewardParentType.REWARD_PARENT_TYPE_ASSET);
      }
    }

    this.rewards = rewards;
    this.imageFiles = imageFiles;
    this.segmented = segmented;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AssetImpl asset = (AssetImpl) o;
    if (stock != asset.stock) return false;
    if (unlimitedStock != asset.unlimitedStock) return false;
    if (weight != asset.weight) return false;
    if (segmented != asset.segmented) return false;
    if (id != null ? !id.equals(asset.id) : asset.id != null) return false;
    if (active != null ? !active.equals(asset.active) : asset.active != null) return false;
    // Reference comparison is enough because AssetType constants are singletons. Two null types
    // also match.
    if (type != asset.type) return false;
    if (name != null ? !name.equals(asset.name) : asset.name != null) return false;
    if (description != null ? !description.equals(asset.description) :
        asset.description != null) return false;
    if (descriptionHtml != null ? !descriptionHtml.equals(asset.descriptionHtml) :
        asset.descriptionHtml != null) return false;
    if (presetImage != null ? !presetImage.equals(asset.presetImage) :
        asset.presetImage != null) return false;
    if (createdAt != null ? !createdAt.equals(asset.createdAt) : asset.createdAt != null) return false;
    if (updatedAt != null ? !updatedAt.equals(asset.updatedAt) : asset.updatedAt != null) return false;
    if (acquire_on != null ? !acquire_on.equals(asset.acquire_on) : asset.acquire_on != null) return false;
    if (currencies != null ? !currencies.equals(asset.currencies) : asset.currencies != null) return false;
    if (imageFiles != null ? !imageFiles.equals(asset.imageFiles) :
        asset.imageFiles != null) return false;
    if (rewards != null ? !rewards.equals(asset.rewards) : asset.rewards != null) {
      return false;
    }
    return true;
  }

  @Override
  public List<String> getAcquireOn() {
    return acquire_on;
  }

  @Override
  public Date getCreatedAt() {
    return createdAt;
  }

  @Override
  public Map<String, Long> getCurrencies() {
    return currencies;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getDescriptionHtml() {
    return descriptionHtml;
  }

  @Override
  public String getID() {
    return id;
  }

  @Override
  public ImageFiles getImageFiles() {
    return imageFiles;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getPresetImage() {
    return presetImage;
  }

  @Override
  public Reward getReward() {
    // Takes the first element in the collection's iteration order, or null when there are no
    // rewards. ApplicationImpl attaches a reward type only to this one.
    return rewards != null && rewards.size() > 0 ? rewards.iterator().next() : null;
  }

  @Override
  public Collection<Reward> getRewards() {
    // Never returns null. A stored null becomes an empty list, and otherwise callers get a
    // read-only view of the stored collection.
    return rewards == null ?
        Collections.<Reward>emptyList() : Collections.unmodifiableCollection(rewards);
  }

  @Override
  public long getStock() {
    return stock;
  }

  @Override
  public AssetType getType() {
    return type;
  }

  @Override
  public Date getUpdatedAt() {
    return updatedAt;
  }

  @Override
  public int getWeight() {
    return weight;
  }

  @Override
  public boolean hasReward() {
    // True only for a non-null, non-empty collection, the same condition getReward uses to return
    // a non-null value.
    if (rewards != null) {
      return rewards.size() > 0;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (active != null ? active.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (descriptionHtml != null ? descriptionHtml.hashCode() : 0);
    result = 31 * result + (presetImage != null ? presetImage.hashCode() : 0);
    result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
    result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
    result = 31 * result + (acquire_on != null ? acquire_on.hashCode() : 0);
    // Folds the 64-bit stock into an int by XOR of its halves: stock 5 gives 5, and stock
    // 4294967296 gives 1 because the high half is 1 and the low half is 0.
    result = 31 * result + (int) (stock ^ (stock >>> 32));
    result = 31 * result + (unlimitedStock ? 1 : 0);
    result = 31 * result + weight;
    result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
    result = 31 * result + (imageFiles != null ? imageFiles.hashCode() : 0);
    result = 31 * result + (rewards != null ? rewards.hashCode() : 0);
    result = 31 * result + (segmented ? 1 : 0);
    return result;
  }

  @Override
  public Boolean isActive() {
    return active;
  }

  @Override
  public boolean isSegmented() {
    return segmented;
  }

  /**
   * Needs a non-null user. It ignores the segmented flag and only checks whether this asset's ID
   * is in the user's unavailable list, so an unlisted asset is reported as available.
   */
  @Override
  public boolean isSegmentedForUser(User user) {
    return !user.getUnavailableSegmentedAssetsIDs().contains(id);
  }

  @Override
  public boolean isUnlimitedStock() {
    return unlimitedStock;
  }

  @Override
  public String toString() {
    return "AssetImpl{" +
        "id='" + id + '\'' +
        ", active=" + active +
        ", type=" + type +
        ", name='" + name + '\'' +
        ", description='" + description + '\'' +
        ", descriptionHtml='" + descriptionHtml + '\'' +
        ", presetImage='" + presetImage + '\'' +
        ", createdAt=" + createdAt +
        ", updatedAt=" + updatedAt +
        ", acquire_on=" + acquire_on +
        ", stock=" + stock +
        ", unlimitedStock=" + unlimitedStock +
        ", weight=" + weight +
        ", currencies=" + currencies +
        ", imageFiles=" + imageFiles +
        ", rewards=" + rewards +
        ", segmented=" + segmented +
        '}';
  }
}
