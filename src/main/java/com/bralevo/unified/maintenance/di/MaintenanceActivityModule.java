package com.bralevo.unified.maintenance.di;

import com.bralevo.unified.maintenance.MaintenanceActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface MaintenanceActivityModule {
    @NotNull
    @ContributesAndroidInjector
    MaintenanceActivity contributesInjector();
}
