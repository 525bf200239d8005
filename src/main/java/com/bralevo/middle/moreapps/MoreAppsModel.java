/*
 * Contract for listing other apps, tracking downloaded ones through a flow, and starting
 * downloads. A caller obtains a DownloadItem for an app, then passes both to downloadApp, while
 * onResume and onPause serve as lifecycle hooks.
 */
package com.bralevo.middle.moreapps;

import android.content.Context;

import com.bralevo.middle.downloadmanager.DownloadItem;
import com.bralevo.middle.model.AppInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MoreAppsModel {

    @NotNull
    Flow<AppInfo> getDownloadedAppsFlow();

    @NotNull
    List<AppInfo> getMoreAppsList(@NotNull Context context);

    void onResume();

    void onPause();

    /**
     * Suspending call in continuation-passing form: the Object returned is either the list or the
     * coroutine suspension marker.
     */
    @Nullable
    Object getMainScreenMoreApps(@NotNull Context context, @NotNull Continuation<? super List<AppInfo>> continuation);

    @Nullable
    Object getMoreApps(@NotNull Context context, @NotNull Continuation<? super List<AppInfo>> continuation);

    @Nullable
    Object downloadItemForApp(@NotNull Context context, @NotNull AppInfo appInfo, @NotNull Continuation<? super DownloadItem> continuation);

    /**
     * Pairs the app with a DownloadItem, such as the one downloadItemForApp yields.
     */
    void downloadApp(@NotNull AppInfo appInfo, @NotNull DownloadItem downloadItem);

}
