package com.zennetix.sportsdk

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zennetix.sportsdk.repository.data.Config

/**
 * Shows full screen video over the activity and hands file uploads to the main activity's camera and gallery
 * chooser.
 */
class CustomWebChromeClient(private val activity: AppCompatActivity, val config: Config) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalSystemUiVisibility = 0

    @Suppress("DEPRECATION")
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        val decorView = activity.window.decorView as ViewGroup
        originalSystemUiVisibility = decorView.systemUiVisibility
        decorView.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        decorView.systemUiVisibility = CustomWebChromeClientKt.FULL_SCREEN_SETTING
    }

    @Suppress("DEPRECATION")
    override fun onHideCustomView() {
        val decorView = activity.window.decorView as ViewGroup
        decorView.removeView(customView)
        decorView.systemUiVisibility = originalSystemUiVisibility
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val mainWebViewActivity = activity as? MainWebViewActivity ?: return false
        filePathCallback ?: return false
        mainWebViewActivity.openFileChooser(filePathCallback)
        return true
    }
}
