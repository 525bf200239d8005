/*
 * Slides a notification panel in from its right edge and back out, driven by a Boolean flow passed
 * to collect. collect stores that flow and closes the panel on true, and show reuses it to open
 * the panel on false, so collect must run before show. Each opening schedules a close five seconds
 * after the slide-in ends. Each finished close sets notificationShown to true and hides the view.
 */
package com.bralevo.unified.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.INotificationPanel
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class NotificationPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), INotificationPanel {

    /**
     * Starts false and becomes true each time a close animation finishes; notificationShown()
     * exposes it as a plain Flow.
     */
    var notificationShown: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var imageView: ImageView? = null
    var textView: TextView? = null
    private val uiScope = newUiScope
    /**
     * Assigned only in collect; show reads it, so calling show first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flow: Flow<Boolean>


    override fun notificationShown(): Flow<Boolean> = notificationShown


    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById<View>(R.id.right_menu_notification_label) as ImageView
        textView = findViewById<View>(R.id.right_menu_notification_text) as TextView
    }

    override fun show(text: String) {
        textView?.text = text
        // Slides the panel in once the notification is not yet shown, then stops listening
        flow.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                // onEach sits after flowOn, so it runs in uiScope's context; only upstream
                // emission moves to IO.
                if (!it) {
                    // A measure spec of 0 is UNSPECIFIED, so the width is what the content asks
                    // for; at 240 px the panel starts at translationX 240 and slides to 0.
                    measure(0, 0)
                    val notificationPanelWidth = measuredWidth
                    animateOpen(notificationPanelWidth)
                    currentCoroutineContext()[Job]?.cancelSafely()
                }

            }
            .onCompletion {

            }.catch {
                // Errors are swallowed
                Logger.javaClass
            }.launchIn(uiScope)
    }

    private fun animateOpen(width: Int) {
        translationX = width.toFloat()
        visibility = View.VISIBLE
        animate().translationX(0F)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Handler() binds to the looper of the thread running onAnimationEnd, and each
                    // completed opening posts its own close 5000 ms later.
                    val handler = Handler()
                    handler.postDelayed({
                        animateClose(width)
                    }, 5000)
                }
            }).start()
    }

    fun animateClose(width: Int) {
        // Slides back out by the width used to open; this listener replaces the opening one on the
        // view's shared animator.
        animate().translationX(width.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Set only after the slide-out ends, so observers see true once the panel is
                    // off screen, just before it becomes GONE.
                    notificationShown.onNext(true)
                    visibility = View.GONE
                }
            })
            .start()

    }


    override fun collect(flow: Flow<Boolean>) {
        this.flow = flow;
        flow.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                // Only true closes the panel, and distinctUntilChanged drops repeats, so
                // consecutive true values close it once.
                if (it) {
                    measure(0, 0)
                    val notificationPanelWidth = measuredWidth
                    animateClose(notificationPanelWidth)
                }
            }
            .onCompletion {

            }.catch {
                // Errors are swallowed
                Logger.javaClass
            }.launchIn(uiScope)
    }

    fun applyStyle(style: Style?, iconId: String?, labelId: String, viewImageBg: String?) {
        textView?.let { label ->
            label.applyStyle(style?.getStyleByKey(labelId))
        }
        imageView?.let { icon ->
            icon.applyStyle(iconId?.let { style?.getStyleByKey(it) })
        }
        viewImageBg?.let { bgImage ->
            setBgImage(bgImage, null, null, false)
        }
    }

    override fun getView(): View = this

    companion object {
        /**
         * The context must be an Activity or the cast throws; attachToRoot is false, so the caller
         * adds the view to root.
         */
        fun newInstance(context: Context, root: ViewGroup) =
            (context as Activity).layoutInflater.inflate(
                R.layout.notification_panel, root, false
            ) as NotificationPanelView
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope stops every collection started by show and collect.
        uiScope.cancel()
    }
}
