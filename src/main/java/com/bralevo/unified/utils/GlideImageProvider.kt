/*
 * Wraps Glide for the app's image needs: it warms the cache for URLs, loads images into
 * ImageViews, fetches bitmaps synchronously, clears caches and cancels view loads. Loads into a
 * view always go through ImageLoaderBuilder, which gathers settings in fields and turns them into
 * one RequestOptions and request only when build() runs. The getBitmap overloads download through
 * Glide's file cache and decode the cached file themselves, blocking the calling thread until the
 * file is ready. Cache clearing splits disk and memory work across two scopes because Glide clears
 * the disk cache off the main thread and memory on it.
 */
package com.bralevo.unified.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlideImageProvider: ImageProviderAbstractClass<ImageView> {

    /**
     * preload() only queues each download, so nothing here waits for the images themselves to
     * arrive.
     */
    override suspend fun prefetchImages(context: Context, urls: Array<String>) {
        withContext(Dispatchers.Unconfined) {
            suspendCoroutine<Unit> { continuation ->
                urls.forEach { url -> Glide.with(context).load(url).preload() }
                continuation.complete()
            }
        }
    }

    override fun setImageURI(view: ImageView, uri: Uri) {
        ImageLoaderBuilder.forView(view).path(uri).build()
    }

    override fun getBitmap(context: Context, url: String): Bitmap? {
        val manager = Glide.with(context)
        // nine-patch images are loaded without transformations; the option goes on this request
        // only, so the shared request manager's defaults stay as they are for later loads.
        val options = if (url.endsWith(".9.png")) RequestOptions.noTransformation() else RequestOptions()
        // Any failure, whether network, cache or decode, becomes a null bitmap rather than an
        // exception for the caller.
        return try {
            val futureTarget: RequestBuilder<File> = manager.asFile().load(url).apply(options)
            // get() blocks until Glide has the file in its cache, so this overload must not be
            // called on the main thread.
            val file = futureTarget.submit().get()
            return FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun getBitmap(context: Context, url: Uri): Bitmap? = getBitmap(context, url.toString())
    /**
     * Unlike the String overload, this one has no catch, so load or I/O failures propagate to the
     * caller.
     */
    override fun getBitmap(context: Context, file: File): Bitmap =
        FileInputStream(Glide.with(context).asFile().load(file).submit().get()).use { BitmapFactory.decodeStream(it) }

    override fun clearCache(context: Context): Unit =
        ioScopeNonCancelable.launchCatching {
            // The finally ensures memory is still cleared on the UI scope even when the disk clear
            // throws.
            try {
                Glide.get(context).clearDiskCache()
            } finally {
                uiScopeNonCancelable.launchCatching { Glide.get(context).clearMemory() }
            }
        }.run { }

    override fun recycleImage(view: ImageView) {
        // Cancels any pending load for the view and releases the resources Glide holds for it.
        Glide.with(view).clear(view)
    }

    /**
     * Only forView can create an instance, so view is set before build() dereferences it.
     */
    class ImageLoaderBuilder private constructor() {
        private var uri: Uri? = null
        private var placeholder: Int = -1
        private var placeholderDrawable: Drawable? = null
        private var errorDrawable: Drawable? = null
        var radius: Int = 0
        var fitCenter = false
        private var doNotTransform = false
        private var view: ImageView? = null
        private var priority: Priority? = null
        private var listener: RequestListener<Drawable>? = null
        private var cornerType: RoundedCornersTransformation.CornerType? = null

        fun placeholderDrawable(drawable: Drawable) =
            apply { this@ImageLoaderBuilder.placeholderDrawable = drawable }

        fun errorDrawable(drawable: Drawable) =
            apply { this@ImageLoaderBuilder.errorDrawable = drawable }

        fun path(uri: Uri) = apply { this@ImageLoaderBuilder.uri = uri }
        fun path(path: String): ImageLoaderBuilder = path(Uri.parse(path))
        fun placeholder(@DrawableRes placeholder: Int) =
            apply { this@ImageLoaderBuilder.placeholder = placeholder }

        fun radius(radius: Int) = apply { this@ImageLoaderBuilder.radius = radius }

        fun cornerType(cornerType: RoundedCornersTransformation.CornerType?) =
            apply { this@ImageLoaderBuilder.cornerType = cornerType }

        fun priority(priority: Priority) = apply { this@ImageLoaderBuilder.priority = priority }
        fun listener(listener: RequestListener<Drawable>) =
            apply { this@ImageLoaderBuilder.listener = listener }

        fun fitCenter() = apply { fitCenter = true }

        fun doNotTransform(doNotTransform: Boolean) =
            apply { this@ImageLoaderBuilder.doNotTransform = doNotTransform }

        /**
         * RequestOptions built from diskCacheStrategyOf is not locked, so each later call changes
         * this same instance, and the returned values can be ignored.
         */
        @SuppressLint("CheckResult")
        fun build() {
            val options =
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)

            errorDrawable?.let { options.error(it) }

            // The crop or fit step always runs first so the corner rounding applies to the already
            // sized image.
            val mCenter: BitmapTransformation = if (fitCenter) FitCenter() else CenterCrop()

            // With radius 16 and cornerType TOP, only the top corners are rounded by 16 px; with
            // no cornerType all four are; radius 0 or less gives crop or fit only.
            if (radius > 0) {
                options.transform(mCenter, cornerType?.let {
                    RoundedCornersTransformation(radius, 0, it)
                } ?: RoundedCorners(radius))
            } else {
                options.transform(mCenter)
            }

            priority?.let { options.priority(it) }

            // This runs after transform, and dontTransform drops every transformation set above,
            // so doNotTransform overrides both radius and fitCenter.
            if (doNotTransform) {
                options.dontTransform()
            }

            val request = Glide.with(view!!)
                .load(uri)
                .apply(options)
            listener?.let { request.listener(it) }

            // into() replaces whatever request was previously running on this view.
            request.into(view!!)
        }

        companion object {
            fun forView(view: ImageView): ImageLoaderBuilder {
                val builder = ImageLoaderBuilder()
                builder.view = view
                return builder
            }
        }
    }

    interface RecyclableView {
        fun recycle()
    }

    companion object {
        const val TAG = "GlideImageProvider"
    }
}
