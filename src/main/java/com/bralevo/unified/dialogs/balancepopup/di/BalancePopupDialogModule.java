package com.bralevo.unified.dialogs.balancepopup.di;

import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface BalancePopupDialogModule {
    @NotNull
    @ContributesAndroidInjector
    BalancePopupDialog contributesInjector();
}
