/*
 * Shows game screenshots in a RecyclerView, with a placeholder image stacked with each one. Each
 * bind first sizes the image and the placeholder to the landscape screenshot dimensions. It then
 * starts a Glide load through GlideImageProvider. When the drawable arrives, the listener resizes
 * both views to landscape or portrait dimensions, based on the image's intrinsic shape. The
 * placeholder picture and its background color are set once, when each holder is created.
 */
package com.bralevo.unified.gamedetails

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyGameIconBackgroundColor

class ScreenshotsAdapter(val images: List<Uri>, val placeholderImage: String?, val placeholderStyle: Style?) : RecyclerView.Adapter<ScreenshotsAdapter.ViewHolder>() {

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val res = holder.image.context.resources
        val layoutParams = holder.image.layoutParams
        val placeholderLayoutParams = holder.placeholder.layoutParams

        // The size is reset on every bind because layout params are changed in place. Without the
        // reset, a recycled holder would keep the portrait size from an earlier image until the
        // new load finished.
        layoutParams.width = res.getDimensionPixelSize(R.dimen.game_details_screenshot_width)
        layoutParams.height = res.getDimensionPixelSize(R.dimen.game_details_screenshot_height)
        // The placeholder gets the same box as the image, so both occupy identical space before
        // the real image loads.
        placeholderLayoutParams.width = layoutParams.width
        placeholderLayoutParams.height = layoutParams.height
        GlideImageProvider.ImageLoaderBuilder
                .forView(holder.image)
                .path(images[position])
                .doNotTransform(true)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Only a strictly wider image counts as landscape. For example, 1280x720
                        // gets landscape dimensions, while 720x1280 and a square 800x800 get
                        // portrait ones.
                        val isLandscapeOrientation = resource.intrinsicWidth > resource.intrinsicHeight
                        val screenshotsWidthResId = if (isLandscapeOrientation) R.dimen.game_details_screenshot_width else R.dimen.game_details_portrait_screenshot_width
                        val screenshotsHeightResId = if (isLandscapeOrientation) R.dimen.game_details_screenshot_height else R.dimen.game_details_portrait_screenshot_height
                        layoutParams.width = res.getDimensionPixelSize(screenshotsWidthResId)
                        layoutParams.height = res.getDimensionPixelSize(screenshotsHeightResId)
                        placeholderLayoutParams.width = res.getDimensionPixelSize(screenshotsWidthResId)
                        placeholderLayoutParams.height = res.getDimensionPixelSize(screenshotsHeightResId)
                        // The layout params fields were changed in place, which does not trigger a
                        // new layout pass by itself, so both views request one.
                        holder.image.requestLayout()
                        holder.placeholder.requestLayout()
                        // Returning false tells Glide the listener did not consume the result, so
                        // Glide still sets the drawable on the image view.
                        return false
                    }

                    // On failure, Glide keeps its normal handling, and both views stay at the
                    // landscape size set in bind.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
                })
                .placeholder(AndroidUtils.drawableByName(holder.itemView.context, placeholderImage))
                .build()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.game_details_screenshot_item, parent, false)
        return ViewHolder(item)
    }

    /**
     * The holder is an inner class so its init block can read the adapter's placeholderImage.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById(R.id.screenshot_view) as ImageView
        val placeholder = itemView.findViewById(R.id.placeholder) as ImageView

        /**
         * This block runs once per created holder, not per bind. The cast requires the application
         * object to be a LobbyApplication and throws ClassCastException otherwise.
         */
        init {
            val middleLayer = (itemView.context.applicationContext as LobbyApplication).middleLayer
            AndroidUtils.setPlaceholder(placeholder, placeholderImage)
            placeholder.applyGameIconBackgroundColor(null, middleLayer.repository.configs.layoutInfo.placeholderBgColor, ImageHandlerContainer.instance?.defColor)
        }
    }
}
