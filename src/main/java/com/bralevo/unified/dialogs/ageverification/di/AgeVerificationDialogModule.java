/*
 * Dagger module whose annotated method has Dagger build a subcomponent that injects
 * AgeVerificationDialog instances.
 */
package com.bralevo.unified.dialogs.ageverification.di;

import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@Module
public interface AgeVerificationDialogModule {
    @ContributesAndroidInjector
    @NotNull
    AgeVerificationDialog contributesInjector();
}
