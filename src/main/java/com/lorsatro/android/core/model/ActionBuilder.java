package com.lorsatro.android.core.model;

/**
 * A builder of {@link Action} objects
 */
public final class ActionBuilder {
    public String name;
    public ActionableEntity actionableEntity;

    /**
     * Builds an {@link Action} based on the passed properties. Note that {@link ActionBuilder#setName(String)}
     * and {@link ActionBuilder#setActionableEntity(ActionableEntity)} are mandatory.
     *
     * @return a new {@link Action} instance
     */
    public Action build() {
        // Only the name and the entity are set; id, timestamp, player, leaderboard and currencies
        // are left null for the server to fill.
        return new ActionImpl(null, name, null, null, actionableEntity, null, null);
    }

    /**
     * Set the {@link ActionableEntity} that is associated with the action. Mandatory.
     *
     * @param actionableEntity the {@link ActionableEntity} to set
     * @return this {@link ActionBuilder} instance
     */
    public ActionBuilder setActionableEntity(ActionableEntity actionableEntity) {
        // No check is made here or in build(), so a missing entity reaches the action as null.
        this.actionableEntity = actionableEntity;
        return this;
    }

    /**
     * Set the custom action's name. Mandatory.
     *
     * @param name the name of the action
     * @return this {@link ActionBuilder} instance
     */
    public ActionBuilder setName(String name) {
        // A missing name is likewise passed on as null.
        this.name = name;
        return this;
    }
}
