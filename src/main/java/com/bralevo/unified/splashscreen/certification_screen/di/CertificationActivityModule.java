package com.bralevo.unified.splashscreen.certification_screen.di;

import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface CertificationActivityModule {
    @NotNull
    @ContributesAndroidInjector
    CertificationActivity contributesInjector();
}
