/*
 * Contract for an image loader tied to an ImageView subtype T: decode bitmaps from a Uri, file or
 * path/URL, recycle or set images on views, clear a cache and prefetch URLs. The Uri and string
 * decoders may return null, but the File decoder must return a bitmap.
 */
package com.bralevo.unified.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageProviderAbstractClass<T extends ImageView> {
    @Nullable
    Bitmap getBitmap(@NotNull Context context, @NotNull Uri uri) throws Exception;
    @NotNull
    Bitmap getBitmap(@NotNull Context context, @NotNull File file) throws Exception;
    @Nullable
    Bitmap getBitmap(@NotNull Context context, @NotNull String imagePathOrUrl) throws Exception;
    void recycleImage(@NotNull T image);
    void setImageURI(@NotNull T imageView, @NotNull Uri imageUri);
    void clearCache(@NotNull Context context);
    @Nullable
    Object prefetchImages(@NotNull Context context, @NotNull String[] urls, @NotNull Continuation<? super Unit> continuation);
}
