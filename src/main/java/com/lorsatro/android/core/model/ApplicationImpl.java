/*
 * Builds an application description from a JSON payload and indexes its badges, action settings,
 * reward types, assets and currencies into maps for lookup by key. The constructor turns each
 * incoming list into a map. Reward types are indexed first because the badge and asset passes read
 * that map to attach a RewardType to each reward. Game center details, sign-up message and theme
 * are not part of the JSON creator and are filled in later through setters. Both equals and
 * hashCode cover every field.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payload keys without a matching constructor parameter are dropped instead of failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ApplicationImpl implements Application {

  private final String id;
  private final String logoURL;
  private final String name;
  private final String applicationURL;
  /**
   * Keyed by badge ID. A null or empty payload list leaves an immutable empty map here.
   */
  private final Map<String, Badge> badges;
  private final Map<String, ActionSettings> actionSettings;
  private final int ratio;
  private final List<Level> levels;
  private final Map<String, RewardType> rewardTypes;
  private final Map<String, Asset> assets;
  private final Map<String, CurrencySettings> currencySettings;
  /**
   * The three non-final fields below start as null and only change through their setters.
   */
  private GameCenter gameCenter;
  private SignUpMessage signUpMessage;
  private Theme theme;

  @JsonCreator
  public ApplicationImpl(
      @JsonProperty("id") String id, @JsonProperty("logo") String logoURL, @JsonProperty("name") String name, @JsonProperty("url") String applicationURL,
      @JsonProperty("badges") List<Badge> badges, @JsonProperty("action_settings") List<ActionSettings> actionSettings, @JsonProperty("ratio") int ratio,
      @JsonProperty("levels") List<Level> levels, @JsonProperty("reward_types") List<RewardType> rewardTypes, @JsonProperty("assets") List<Asset> assets,
      @JsonProperty("currencies") List<CurrencySettings> currencySettings) {
    this.id = id;
    this.logoURL = logoURL;
    this.name = name;
    this.applicationURL = applicationURL;
    // This must stay before the badge and asset conversions, which read this field. Assigned
    // later, the field would still be null there, and any badge or asset with a reward would throw
    // NullPointerException.
    this.rewardTypes = rewardTypesListToMap(rewardTypes);
    this.badges = badgeListToMap(badges);
    this.actionSettings = actionSettingsToMap(actionSettings);
    this.ratio = ratio;
    this.levels = levels;
    this.assets = AssetsListToMap(assets);
    this.currencySettings = CurrencySettingsListToMap(currencySettings);
  }

  /**
   * For each asset that has a reward, looks up the reward's type ID in rewardTypes and stores the
   * matching RewardType on that reward. Only the first reward returned by getReward is linked this
   * way. An unknown type ID links null.
   */
  private Map<String, Asset> AssetsListToMap(List<Asset> assets) {
    if (assets == null || assets.isEmpty()) {
      return Collections.emptyMap();
    }

    Map<String, Asset> assetsMap = new HashMap<>(assets.size());
    for (Asset asset : assets) {
      if (asset.hasReward()) {
        RewardType type = rewardTypes.get(asset.getReward().getRewardTypeID());
        // The cast requires the reward to be a RewardImpl, otherwise a ClassCastException stops
        // construction.
        RewardImpl reward = (RewardImpl) asset.getReward();
        reward.setRewardType(type);
      }
      // If two assets share an ID, the later one replaces the earlier one.
      assetsMap.put(asset.getID(), asset);
    }
    return assetsMap;
  }

  /**
   * Instance method only by declaration; it reads no fields. Each entry needs a non-null name, or
   * getName().replace throws.
   */
  private Map<String, CurrencySettings> CurrencySettingsListToMap(List<CurrencySettings> currencySettings) {
    if (currencySettings == null || currencySettings.isEmpty()) {
      return Collections.emptyMap();
    }

    Map<String, CurrencySettings> currencyMap = new HashMap<>(currencySettings.size());
    // Spaces are replaced before trim runs, so surrounding spaces become underscores too:
    // "Super-Gem " becomes "super_gem_", not "super_gem". Two names that normalize to the same key
    // keep only the last one.
    for (CurrencySettings settings : currencySettings) {
      // Keyed by the lower-cased name with spaces and dashes turned into underscores
      currencyMap.put(settings.getName().replace(" ", "_").replace("-", "_").trim().toLowerCase(), settings);
    }

    return currencyMap;

  }

  /**
   * Keyed by the action's name. If names repeat, the last one wins.
   */
  private static Map<String, ActionSettings> actionSettingsToMap(List<ActionSettings> actionSettings) {
    if (actionSettings == null || actionSettings.isEmpty()) {
      return Collections.emptyMap();
    }
    Map<String, ActionSettings> actionSettingsMap = new HashMap<>(actionSettings.size());
    for (ActionSettings action : actionSettings) {
      actionSettingsMap.put(action.getName(), action);
    }
    return actionSettingsMap;
  }

  /**
   * Works like the asset conversion: the first reward of each badge gets its RewardType from
   * rewardTypes, which must already be filled in. Badges are then keyed by ID.
   */
  private Map<String, Badge> badgeListToMap(List<Badge> badges) {
    if (badges == null || badges.isEmpty()) {
      return Collections.emptyMap();
    }
    Map<String, Badge> badgeMap = new HashMap<>(badges.size());
    for (Badge badge : badges) {
      if (badge.hasReward()) {
        RewardType type = rewardTypes.get(badge.getReward().getRewardTypeID());
        RewardImpl reward = (RewardImpl) badge.getReward();
        reward.setRewardType(type);
      }
      badgeMap.put(badge.getID(), badge);
    }
    return badgeMap;
  }

  /**
   * Static because it must not depend on other fields. Everything else that links reward types
   * reads the map it returns.
   */
  private static Map<String, RewardType> rewardTypesListToMap(List<RewardType> rewards) {
    if (rewards == null || rewards.isEmpty()) {
      return Collections.emptyMap();
    }
    Map<String, RewardType> map = new HashMap<>(rewards.size());
    for (RewardType rewardType : rewards) {
      map.put(rewardType.getID(), rewardType);
    }
    return map;
  }

  /**
   * The setter-filled fields are compared too, so two instances built from the same payload differ
   * once only one of them has a theme, sign-up message or game center set.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ApplicationImpl that = (ApplicationImpl) o;

    if (ratio != that.ratio) return false;
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (logoURL != null ? !logoURL.equals(that.logoURL) : that.logoURL != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (applicationURL != null ? !applicationURL.equals(that.applicationURL) : that.applicationURL != null)
      return false;
    if (badges != null ? !badges.equals(that.badges) : that.badges != null) return false;
    if (actionSettings != null ? !actionSettings.equals(that.actionSettings) : that.actionSettings != null)
      return false;
    if (levels != null ? !levels.equals(that.levels) : that.levels != null) return false;
    if (rewardTypes != null ? !rewardTypes.equals(that.rewardTypes) : that.rewardTypes != null) return false;
    if (assets != null ? !assets.equals(that.assets) : that.assets != null) return false;
    if (currencySettings != null ? !currencySettings.equals(that.currencySettings) : that.currencySettings != null) return false;
    if (gameCenter != null ? !gameCenter.equals(that.gameCenter) : that.gameCenter != null)
      return false;
    if (signUpMessage != null ? !signUpMessage.equals(that.signUpMessage) : that.signUpMessage != null)
      return false;
    return theme != null ? theme.equals(that.theme) : that.theme == null;

  }

  /**
   * Returns a read-only view, so callers cannot change the stored map.
   */
  @Override
  public Map<String, ActionSettings> getActionSettings() {
    return Collections.unmodifiableMap(actionSettings);
  }

  @Override
  public String getApplicationURL() {
    return applicationURL;
  }

  /**
   * Unlike the badge and reward type getters, this returns the stored map itself. An empty payload
   * gives an immutable empty map.
   */
  @Override
  public Map<String, Asset> getAssets() {
    return assets;
  }

  @Override
  public Map<String, Asset> getAssetsByType(AssetType type) {
    HashMap<String, Asset> map = new HashMap<>();
    for (Map.Entry<String, Asset> entry : assets.entrySet()) {
      if (entry.getValue().getType().equals(type)) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    return map;
  }

  @Override
  public List<Level> getLevels() {
    // levels is stored without a null check, so a payload without levels gives an empty list here.
    return levels != null ? Collections.unmodifiableList(levels) : Collections.<Level>emptyList();
  }



  @Override
  public Map<String, Badge> getBadges() {
    return Collections.unmodifiableMap(badges);
  }

  /**
   * Returned without a read-only wrapper. Keys are the normalized names built in
   * CurrencySettingsListToMap.
   */
  @Override
  public Map<String, CurrencySettings> getCurrencySettings() {
    return currencySettings;
  }

  @Override
  public GameCenter getGameCenterDetails() {
    return gameCenter;
  }

  @Override
  public String getID() {
    return id;
  }

  @Override
  public String getLogoURL() {
    return logoURL;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getRatio() {
    return ratio;
  }

  @Override
  public Map<String, RewardType> getRewardTypes() {
    return Collections.unmodifiableMap(rewardTypes);
  }

  @Override
  public SignUpMessage getSignUpMessage() {
    return signUpMessage;
  }

  @Override
  public Theme getTheme() {
    return theme;
  }

  /**
   * Mixes in the setter-filled fields, so calling a setter after the object is stored in a
   * hash-based collection changes its hash and can make it unfindable there.
   */
  @Override
  public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (logoURL != null ? logoURL.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (applicationURL != null ? applicationURL.hashCode() : 0);
    result = 31 * result + (badges != null ? badges.hashCode() : 0);
    result = 31 * result + (actionSettings != null ? actionSettings.hashCode() : 0);
    result = 31 * result + ratio;
    result = 31 * result + (levels != null ? levels.hashCode() : 0);
    result = 31 * result + (rewardTypes != null ? rewardTypes.hashCode() : 0);
    result = 31 * result + (assets != null ? assets.hashCode() : 0);
    result = 31 * result + (currencySettings != null ? currencySettings.hashCode() : 0);
    result = 31 * result + (gameCenter != null ? gameCenter.hashCode() : 0);
    result = 31 * result + (signUpMessage != null ? signUpMessage.hashCode() : 0);
    result = 31 * result + (theme != null ? theme.hashCode() : 0);
    return result;
  }

  /**
   * Takes no part in JSON creation. It must be called after construction for getGameCenterDetails
   * to return anything but null.
   */
  public void setGameCenterDetails(GameCenter gameCenterDetails) {
    this.gameCenter = gameCenterDetails;
  }

  public void setSignUpMessage(SignUpMessage signUpMessage) {
    this.signUpMessage = signUpMessage;
  }

  public void setTheme(Theme theme) {
    this.theme = theme;
  }

  @Override
  public String toString() {
    return "ApplicationImpl{" +
        "id='" + id + '\'' +
        ", logoURL='" + logoURL + '\'' +
        ", name='" + name + '\'' +
        ", applicationURL='" + applicationURL + '\'' +
        ", badges=" + badges +
        ", actionSettings=" + actionSettings +
        ", ratio=" + ratio +
        ", levels=" + levels +
        ", rewardTypes=" + rewardTypes +
        ", assets=" + assets +
        ", currencySettings=" + currencySettings +
        ", gameCenter=" + gameCenter +
        ", signUpMessage=" + signUpMessage +
        ", theme=" + theme +
        '}';
  }
}
