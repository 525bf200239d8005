/*
 * Holds nullable ScreenModeConfig slots for phone, tab7 and tab10 screens in portrait and
 * landscape, each in a base, grid and no-title variant, so eighteen slots in all; a null slot
 * means no config is set for that mode. Most slots are bare public fields, while the four tablet
 * grid slots also have getter and setter pairs.
 */
package com.bralevo.unified.category.model;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class TilesJsonConfig {

    @JvmField
    @Nullable
    public ScreenModeConfig phonePort;

    @JvmField
    @Nullable
    public ScreenModeConfig phoneLand;

    @JvmField
    @Nullable
    public ScreenModeConfig tab10Port;

    @JvmField
    @Nullable
    public ScreenModeConfig tab10Land;

    @JvmField
    @Nullable
    public ScreenModeConfig tab7Port;

    @JvmField
    @Nullable
    public ScreenModeConfig tab7Land;

    @JvmField
    @Nullable
    public ScreenModeConfig phonePortGrid;

    @JvmField
    @Nullable
    public ScreenModeConfig phoneLandGrid;

    @Nullable
    public ScreenModeConfig tab10PortGrid;

    @Nullable
    public ScreenModeConfig tab10LandGrid;

    @Nullable
    public ScreenModeConfig tab7PortGrid;

    @Nullable
    public ScreenModeConfig tab7LandGrid;

    @JvmField
    @Nullable
    public ScreenModeConfig phonePortNoTitle;

    @JvmField
    @Nullable
    public ScreenModeConfig phoneLandNoTitle;

    @JvmField
    @Nullable
    public ScreenModeConfig tab10PortNoTitle;

    @JvmField
    @Nullable
    public ScreenModeConfig tab10LandNoTitle;

    @JvmField
    @Nullable
    public ScreenModeConfig tab7PortNoTitle;

    @JvmField
    @Nullable
    public ScreenModeConfig tab7LandNoTitle;

    /**
     * Returns the field as it is, so a null value passes straight to the caller.
     */
    @Nullable
    public final ScreenModeConfig getTab10PortGrid() {
        return this.tab10PortGrid;
    }

    public final void setTab10PortGrid(@Nullable ScreenModeConfig tab10PortGrid) {
        this.tab10PortGrid = tab10PortGrid;
    }

    @Nullable
    public final ScreenModeConfig getTab10LandGrid() {
        return this.tab10LandGrid;
    }

    public final void setTab10LandGrid(@Nullable ScreenModeConfig tab10LandGrid) {
        this.tab10LandGrid = tab10LandGrid;
    }

    @Nullable
    public final ScreenModeConfig getTab7PortGrid() {
        return this.tab7PortGrid;
    }

    public final void setTab7PortGrid(@Nullable ScreenModeConfig tab7PortGrid) {
        this.tab7PortGrid = tab7PortGrid;
    }

    @Nullable
    public final ScreenModeConfig getTab7LandGrid() {
        return this.tab7LandGrid;
    }

    public final void setTab7LandGrid(@Nullable ScreenModeConfig tab7LandGrid) {
        this.tab7LandGrid = tab7LandGrid;
    }
}
