/*
 * Shows up to three toaster messages in a RecyclerView, each parsed from a JSON string, and holds
 * any extra messages in a queue until a slot frees. dialogInfoList and messagesOnScreenList are
 * parallel lists, and every add or removal keeps them aligned by index. Binding a row starts its
 * countdown in timeLeftMap. Each updateTimeToDisplay call takes one unit off every countdown and
 * removes the rows that run out, then refills from the queue. A tap, close or link click either
 * removes the toaster and runs its action through the delegate, or, while autoplay is on, marks it
 * as the single postponed toaster (clickedToast) and hands the action to the delegate for later.
 */
package com.bralevo.unified.dialogs.toaster

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_SELECTED
import android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM
import android.widget.RelativeLayout.ALIGN_PARENT_END
import android.widget.RelativeLayout.ALIGN_PARENT_TOP
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.RelativeLayout.LayoutParams
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.bralevo.middle.features.toastermessage.EmptyAction
import com.bralevo.middle.features.toastermessage.OpenDeposit
import com.bralevo.middle.features.toastermessage.OpenGame
import com.bralevo.middle.features.toastermessage.OpenMap
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.OpenUrl
import com.bralevo.middle.features.toastermessage.PostponedToaster
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.toastermessage.json.TimeToDisplay
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.ToasterTextView
import java.util.concurrent.TimeUnit

/***
 * Adapter used for fill data to each item view in recyclerview
 */
class ToasterAdapter(
    private val toasterStyle: Style,
    private val toasterEngagementStyle: Style,
    private val toasterDelegate: ToasterDelegate,
    private val readMoreListener: (activity: FragmentActivity, dialogTag: String, dialogId: Int, textId: String, bundle: Bundle?, fromEBBanner: Boolean) -> Unit,
    private val toasterAdded: (dialogId: String) -> Unit
) : RecyclerView.Adapter<ToasterAdapter.ViewHolder>() {

    companion object {
        /**
         * Style keys are looked up first in the given style and then in its parent; see
         * getLabelStyle, getReadMoreStyle and getImageStyle.
         */
        const val STYLE_TOASTER_LABEL = "label:toaster_message"
        const val STYLE_TOASTER_READ_MORE = "label:toaster_read_more"
        const val STYLE_CONTAINER_VIEW = "view:container"
        const val CLOSE_BUTTON = "button:close_button"
        /**
         * Rows on screen at most; addToaster queues anything beyond this and processQueuedMessages
         * pulls it in later.
         */
        const val MAX_NUMBER_OF_TOASTER = 3
    }

    /**
     * Parsed toasters in display order; adapter positions are indexes into this list.
     */
    private val dialogInfoList = ArrayList<DialogInfo>()
    /**
     * Raw JSON of each on-screen toaster, at the same index as its DialogInfo in dialogInfoList;
     * saveState writes these strings out.
     */
    private val messagesOnScreenList = ArrayList<String>()
    /**
     * Raw JSON waiting for a free slot, in first-in-first-out order; these strings are not parsed
     * until they are pulled in.
     */
    private val messageQueue = ArrayList<String>()
    /**
     * Seconds left for each counting toaster; an entry is added on first bind and dropped on
     * expiry, removal or postponement.
     */
    private val timeLeftMap: MutableMap<DialogInfo, Long> = mutableMapOf()
    /**
     * At most one postponed toaster; its row shows the overlay and its countdown is stopped.
     */
    private var clickedToast: DialogInfo? = null

    /**
     * Queues the raw string when all three slots are full; otherwise it parses the string, drops
     * it if the message is null or empty, and then inserts it at the end. Malformed JSON makes
     * Gson throw here.
     */
    fun addToaster(message: String) {
        if (dialogInfoList.size == MAX_NUMBER_OF_TOASTER) {
            messageQueue.add(message)
            Logger.d("toastMessage added to queue $message")
        } else {
            val addedToas = Gson().fromJson(message, DialogInfo::class.java)
            if (addedToas.message.isNullOrEmpty()) {
                return
            }
            // A display time of 0 would convert to 0 seconds, and the first updateTimeToDisplay
            // call would expire it (0 - 1 <= 0). Int.MAX_VALUE gives a display time too long to
            // run out in practice.
            if (addedToas.dialogData?.timeToDisplay?.value == 0) {
                addedToas.dialogData?.timeToDisplay?.value = Int.MAX_VALUE
            }
            dialogInfoList.add(addedToas)
            messagesOnScreenList.add(message)
            notifyItemInserted(dialogInfoList.size - 1)
            // toasterAdded is called only when the toaster carries a dialogId.
            addedToas.dialogId?.let { toasterAdded(it) }
            Logger.d("Item added to the list ${dialogInfoList[dialogInfoList.size - 1]}")
        }
    }

    /**
     * Swiping is blocked while the postponed overlay is visible.
     */
    fun canSwipeItem(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder.itemView.findViewById<View>(R.id.postponed_overlay).visibility != VISIBLE
    }

    /**
     * Drops every visible, queued and postponed toaster and countdown, then asks the delegate to
     * dismiss.
     */
    fun clear() {
        clickedToast = null
        messageQueue.clear()
        dialogInfoList.clear()
        messagesOnScreenList.clear()
        timeLeftMap.clear()
        notifyDataSetChanged()
        toasterDelegate.dismiss()
    }

    /**
     * Converts the value to seconds in the unit it names. For example, 5 with "MINUTES" gives 300.
     * The unit must match a TimeUnit constant name exactly, or valueOf throws. Both fields are
     * required to be non-null.
     */
    private fun convertToSeconds(timeToDisplay: TimeToDisplay): Long {
        return TimeUnit.SECONDS.convert(
            timeToDisplay.value!!.toLong(),
            TimeUnit.valueOf(timeToDisplay.timeUnit!!)
        )
    }

    /**
     * Removes by position and accepts it with its close-button input, the same as a close tap.
     */
    fun deleteItem(position: Int) {
        val dialogInfo = dialogInfoList[position]
        removeItem(dialogInfo, true)
    }

    /**
     * Refills from the queue first, so the delegate is dismissed only when nothing is queued
     * either.
     */
    private fun dismissDialogIfEmpty() {
        processQueuedMessages()
        if (dialogInfoList.size == 0) {
            toasterDelegate.dismiss()
        }
    }

    /**
     * Style for the close button: the given style's own entry, or else its parent's, or else null.
     */
    private fun getImageStyle(style: Style): Style? {
        return if (style.getStyleByKey(CLOSE_BUTTON) != null) {
            style.getStyleByKey(CLOSE_BUTTON)
        } else {
            style.parentStyle?.getStyleByKey(CLOSE_BUTTON)
        }
    }

    override fun getItemCount(): Int = dialogInfoList.size

    private fun getLabelStyle(style: Style): Style? {
        return if (style.getStyleByKey(STYLE_TOASTER_LABEL) != null) {
            style.getStyleByKey(STYLE_TOASTER_LABEL)
        } else {
            style.parentStyle?.getStyleByKey(STYLE_TOASTER_LABEL)
        }
    }

    private fun getReadMoreStyle(style: Style): Style? {
        return if (style.getStyleByKey(STYLE_TOASTER_READ_MORE) != null) {
            style.getStyleByKey(STYLE_TOASTER_READ_MORE)
        } else {
            style.parentStyle?.getStyleByKey(STYLE_TOASTER_READ_MORE)
        }
    }

    /**
     * The clickedToast parameter shadows the field, so this.clickedToast is the earlier pending
     * toaster. That one is removed without accept, so only one toaster is ever postponed.
     */
    private fun initSavedAction(action: ToasterAction, clickedToast: DialogInfo, autoPlay: Boolean) {
        if (this.clickedToast != null) { // already have a pending message, remove it
            removeItem(this.clickedToast!!, false)
        }

        // Taking it out of timeLeftMap stops its countdown, so the postponed row cannot expire
        // while its action waits.
        timeLeftMap.remove(clickedToast)
        this.clickedToast = clickedToast

        toasterDelegate.stopAutoplay()

        // The index is read after any earlier pending toaster was removed, so it matches the row's
        // current position.
        toasterDelegate.onMessagePostponed(PostponedToaster(dialogInfoList.indexOf(clickedToast), action, autoPlay))
    }

    /**
     * The number of slots is computed once before the loop, and each pass pulls the head of the
     * queue. Example: with 1 toaster on screen and 3 queued, two are pulled in and one stays
     * queued. A pulled message with an empty text is dropped and still uses up a pass.
     */
    private fun processQueuedMessages() {
        if (dialogInfoList.size < MAX_NUMBER_OF_TOASTER) {
            repeat(MAX_NUMBER_OF_TOASTER - dialogInfoList.size) {
                if (messageQueue.isNotEmpty()) {
                    val messageToAdd = messageQueue.removeAt(0)
                    addToaster(messageToAdd)
                }
            }
        }
    }

    /**
     * Removes each listed toaster still on screen without accepting it, skipping any that are
     * already gone. The queue refill and dismiss check run once after the whole batch.
     */
    fun removeExpiredMessages(expiredMessages: List<DialogInfo>) {
        if (expiredMessages.isNotEmpty()) {
            expiredMessages.forEach { dialogInfoForRemove ->
                timeLeftMap.remove(dialogInfoForRemove)
                val position = dialogInfoList.indexOf(dialogInfoForRemove)

                if (position >= 0) {
                    dialogInfoList.removeAt(position)
                    messagesOnScreenList.removeAt(position)
                    notifyItemRemoved(position)
                    toasterDelegate.onMessageRemoved(position)
                }
            }

            dismissDialogIfEmpty()
        }
    }

    /**
     * Accepting sends the dialogId and the close-button input to the delegate. This requires
     * dialogData to be non-null when accept is true.
     */
    private fun removeItem(item: DialogInfo, accept: Boolean) {
        if (clickedToast == item) { // check if is the same which is stored => remove it from store
            clickedToast = null
        }

        val index = dialogInfoList.indexOf(item)
        if (index == -1) { // no longer in the list
            return
        }

        notifyItemRemoved(index)
        timeLeftMap.remove(item)
        dialogInfoList.removeAt(index)
        messagesOnScreenList.removeAt(index)

        dismissDialogIfEmpty()

        toasterDelegate.onMessageRemoved(index)

        // Accept runs only for toasters that were actually on screen, because the early return
        // skips it.
        if (accept) {
            toasterDelegate.accept(item.dialogId, item.dialogData!!.closeButtonInput)
        }
    }

    /**
     * Saves the on-screen JSON followed by the queued JSON as one list. These are the strings as
     * first received, so a zero display time is stored unconverted and the seconds left are not
     * saved.
     */
    fun saveState(outState: Bundle?) {
        val messageList = ArrayList<String>()
        messageList.addAll(messagesOnScreenList)
        messageList.addAll(messageQueue)
        outState?.putStringArrayList("DIALOG_INFO_JSON", messageList)
    }

    /**
     * "top" aligns the button to the parent top, "center" centers it vertically, and any other
     * value, null included, aligns it to the bottom.
     */
    private fun setGravityToButton(button: Button, style: Style) {
        val params = button.layoutParams as LayoutParams
        val rule: Int = when (style.pageControlPositionType) {
            "top" -> {
                ALIGN_PARENT_TOP
            }
            "center" -> {
                CENTER_VERTICAL
            }
            else -> {
                ALIGN_PARENT_BOTTOM
            }
        }

        params.addRule(rule)
        button.layoutParams = params
    }

    /**
     * Turns a row into its postponed form: the text stops reacting to taps and shows the localized
     * notice. The overlay becomes visible, which eats clicks and makes canSwipeItem return false.
     */
    private fun setUiForPostponedMessage(toasterText: TextView?, overlay: View) {
        toasterText?.setOnClickListener(null)
        toasterText?.text = I18N.get("ACTION_LATER_PERFORM_NOTIFICATION")
        overlay.visibility = VISIBLE
    }

    /**
     * Each call subtracts one from every countdown, and an entry that reaches zero expires. For
     * example, 3 goes to 2 and then 1, and expires on the third call. Expired toasters are
     * collected first and removed after the loop, because removing them changes timeLeftMap.
     * Overwriting an existing key inside the loop does not change the map's structure.
     */
    fun updateTimeToDisplay() {
        if (timeLeftMap.isNotEmpty()) {
            val expiredMessage = ArrayList<DialogInfo>()
            timeLeftMap.entries.forEach { timeEntry ->
                val dialogInfo = timeEntry.key
                val timeLeft = timeEntry.value - 1
                if (timeLeft <= 0) {
                    expiredMessage.add(dialogInfo)
                } else {
                    timeLeftMap[dialogInfo] = timeLeft
                }
            }
            removeExpiredMessages(expiredMessage)
        }
    }

    /**
     * Views are recycled, so every visibility, layout rule and listener set here is also reset for
     * the other case.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dialogInfo = dialogInfoList[position]
        val dialogData = dialogInfo.dialogData
        val postponedToaster = toasterDelegate.postponedToasterMessage
        // On rebind, a toaster the delegate still holds as postponed at this position becomes
        // clickedToast again, so its row comes back in postponed form.
        if (postponedToaster != null && postponedToaster.index == position) {
            clickedToast = dialogInfo
        }
        // Engagement toasters use their own style tree; both trees are read through the same keys.
        val style = if (dialogInfo.isEngagement) {
            toasterEngagementStyle
        } else {
            toasterStyle
        }
        val containerViewStyle = style.parentStyle?.getStyleByKey(STYLE_CONTAINER_VIEW)
        val debugSaveButton = holder.itemView.findViewById<View>(R.id.debug_save_button)
        val closeButton = holder.itemView.findViewById<Button>(R.id.close_button)
        val toasterImage = holder.itemView.findViewById<ToasterImageView>(R.id.toaster_image)
        val toasterText = holder.itemView.findViewById<ToasterTextView>(R.id.toaster_text)
        val readMoreTextView = holder.itemView.findViewById<TextView>(R.id.readMoreTextView)
        val holderLayout = holder.itemView.findViewById<RelativeLayout>(R.id.toaster_holder)
        val overlay = holder.itemView.findViewById<View>(R.id.postponed_overlay)
        // The overlay starts hidden and only setUiForPostponedMessage shows it. Its empty listener
        // stops taps from reaching the views underneath.
        overlay.visibility = GONE
        overlay.setOnClickListener { /* click consumer */ }
        debugSaveButton.visibility = GONE
        // Stores this toaster's JSON in the private "debug_prefs" preferences when the button is
        // clicked.
        debugSaveButton.setOnClickListener {
            val sharedPreferences = it.context.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("toaster_debug_saved_message", Gson().toJson(dialogInfo))
            editor.apply()
            editor.apply()
        }

        // Without close-button input, the close button is hidden and the text stretches to the
        // parent's end. Otherwise that rule is removed so the text leaves room for the button.
        if (dialogData?.closeButtonInput.isNullOrEmpty()) {
            closeButton.visibility = GONE
            val layoutParams = (toasterText.layoutParams as LayoutParams)
            layoutParams.addRule(ALIGN_PARENT_END)
            toasterText.layoutParams = layoutParams
        } else {
            closeButton.visibility = VISIBLE
            val layoutParams = (toasterText.layoutParams as LayoutParams)
            layoutParams.removeRule(ALIGN_PARENT_END)
            toasterText.layoutParams = layoutParams
            closeButton.setOnClickListener(OnCloseListener(dialogInfo))
            closeButton.applyButtonStyle(getImageStyle(style))
            getImageStyle(style)?.let { closeStyle ->
                setGravityToButton(closeButton, closeStyle)
            }
        }

        // A postponed row keeps the notice text set later by setUiForPostponedMessage instead of
        // the message.
        if (dialogInfo.message != null && clickedToast != dialogInfo) {
            toasterText.text = HtmlUtils.fromHtmlWithFont(dialogInfo.message).trimEnd()
        }

        // accessibility text init
        toasterText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once after the next layout, when sizes are known. It announces the text and
            // close-button description for accessibility and fits the overlay to the row.
            override fun onGlobalLayout() {
                holder.itemView.contentDescription = "${toasterText.text}${closeButton.contentDescription}"
                holder.itemView.performAccessibilityAction(ACTION_ACCESSIBILITY_FOCUS, null)
                holder.itemView.sendAccessibilityEvent(TYPE_VIEW_SELECTED)

                // Removing the listener here keeps it from running again on later layouts of the
                // same view.
                toasterText.viewTreeObserver.removeOnGlobalLayoutListener(this)

                var readMoreBotMargin: Int = readMoreTextView.height
                readMoreTextView.visibility = GONE

                toasterText.adjustLineCount {
                    readMoreBotMargin = 0
                    readMoreTextView.visibility = VISIBLE
                }

                overlay.layoutParams.apply { height = holder.itemView.height - readMoreBotMargin }.also { overlay.layoutParams = it }
            }
        })

        // image part
        if (!dialogData?.imageUrl.isNullOrEmpty()) {

            toasterImage.visibility = VISIBLE
            // Image corners are rounded with the container's corner radius, converted from dp, or
            // 0 if the container has none.
            toasterImage.setRadius(AndroidUtils.dpToPixels(toasterImage.context, containerViewStyle?.cornerRadius ?: 0))

            Glide.with(holder.itemView.context)
                .asBitmap()
                .load(dialogData?.imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val width = toasterImage.context.resources.getDimension(R.dimen.toaster_image_width)
                        // Scales the bitmap to the toaster_image_width dimension and keeps its
                        // aspect ratio. Example: a 240x180 bitmap with a 120px width gives 0.5, so
                        // the result is 120x90.
                        val scaleFactor = width / resource.width.toFloat()
                        val scaledImage: Bitmap = Bitmap.createScaledBitmap(
                            resource,
                            (resource.width.toFloat() * scaleFactor).toInt(),
                            (resource.height.toFloat() * scaleFactor).toInt(),
                            true
                        )
                        toasterImage.setImageBitmap(scaledImage)
                        toasterText.setPadding(0, toasterText.paddingTop, toasterText.paddingRight, toasterText.paddingBottom)
                    }
                })
        } else {
            // Without an image, the text gets the phone_5dp_w left padding instead of the 0 used
            // beside an image.
            toasterImage.visibility = GONE
            toasterText.setPadding(
                toasterText.context.resources.getDimension(R.dimen.phone_5dp_w).toInt(),
                toasterText.paddingTop,
                toasterText.paddingRight,
                toasterText.paddingBottom
            )
        }

        readMoreTextView.text = I18N.get("LOBBY_TOASTER_READ_MORE")
        // Opens the full message under the fixed tag and id. The toaster is then removed like an
        // expired one, without accept. The message is required to be non-null.
        readMoreTextView.setOnClickListener {
            readMoreListener(holder.itemView.context as FragmentActivity, "toasterMessageDialogTag", 56,
                dialogInfo.message!!, null, false)
            removeExpiredMessages(listOf(dialogInfo))
        }

        readMoreTextView.applyStyle(getReadMoreStyle(style))

        // Link clicks inside the text either postpone the row (with autoplay not resumed
        // afterwards) or run OpenUrl right away. Unlike a tap, the row is not removed when the
        // action runs right away.
        toasterText.movementMethod = CustomMovementMethod.Builder()
            .withHtcmdUrlAdapter(toasterDelegate.html5HtcmdConfigUrlAdapter)
            .withUrlClickListener { url ->
                if (toasterDelegate.isAutoPlay) {
                    setUiForPostponedMessage(toasterText, overlay)
                    initSavedAction(OpenUrl(url), dialogInfo, false)
                } else {
                    toasterDelegate.doAction(OpenUrl(url))
                }
            }
            .build()

        // A postponed row loses its tap listener and shows the overlay and notice instead.
        if (dialogInfo != clickedToast) {
            toasterText.setOnClickListener(OnDialogClickListener(dialogInfo))
        } else {
            setUiForPostponedMessage(toasterText, overlay)
        }

        holderLayout.applyBasicStyle(containerViewStyle)

        toasterText.applyStyle(getLabelStyle(style))

        // The countdown is set on first bind; rebinding keeps the time left, and a postponed
        // toaster is not counted down.
        if (dialogInfo != clickedToast) {
            dialogInfo.dialogData?.timeToDisplay?.let {
                // getOrPut keeps the existing time left, so scrolling or rebinding does not
                // restart the countdown.
                timeLeftMap.getOrPut(dialogInfo) { convertToSeconds(it) }
            }
        }
    }

    /**
     * Rows are inflated from the toaster dialog's activity, not from the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(toasterDelegate.toasterDialog.fragmentActivity).inflate(
                R.layout.toaster_message,
                parent,
                false
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Handles a tap on a toaster's text: it runs the dialog-as-button action if one is typed, and
     * otherwise it removes and accepts the toaster.
     */
    inner class OnDialogClickListener(private val dialogInfo: DialogInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            // A skipClick flag on the view swallows exactly one tap and then clears itself.
            if (v is ToasterTextView && v.skipClick) {
                v.skipClick = false
                return
            }
            // Maps the action's type string to an action object, with EmptyAction for unknown
            // types. An open-url action defaults to an empty URL. An open-game action requires a
            // non-null gameCode.
            fun getDialogButtonAction(dialogInfo: DialogInfo) : ToasterAction {
                return when(dialogInfo.dialogData?.dialogAsButtonAction?.type) {
                    "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop" -> OpenShop(dialogInfo.dialogData?.dialogAsButtonAction?.gameSuiteCode)
                    "com.pt.casino.platform.playermessage.DialogButtonActionOpenUrl" -> OpenUrl(dialogInfo.dialogData?.dialogAsButtonAction?.url ?: "")
                    "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" -> OpenGame(dialogInfo.dialogData?.dialogAsButtonAction?.gameCode!!)
                    "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap" -> OpenMap(dialogInfo.dialogData?.dialogAsButtonAction?.gameSuiteCode)
                    "com.pt.casino.platform.playermessage.DialogButtonActionOpenCashier" -> OpenDeposit()
                    else -> EmptyAction()
                }
            }

            // Returns true when a typed action was handled, so the caller skips the plain
            // remove-and-accept path.
            fun handleDialogAsButtonAction(): Boolean {
                dialogInfo.dialogData?.dialogAsButtonAction.let {
                    // A null or empty type falls through to the plain
                    // remove-and-accept path.
                    if (it != null && it.type.isNullOrEmpty().not()) {
                        val action =  getDialogButtonAction(dialogInfo)

                        // With autoplay on, the row is postponed and autoplay is resumed
                        // afterwards. Otherwise the row is removed without accept and the action
                        // runs at once.
                        if (toasterDelegate.isAutoPlay) { // set UI into PostponedMessage mode

                            val toasterText = v.findViewById<TextView>(R.id.toaster_text)
                            // The overlay is a sibling of the clicked text view, so it is found
                            // through the parent.
                            val overlay = (v.parent as ViewGroup).findViewById<View>(R.id.postponed_overlay)
                            setUiForPostponedMessage(toasterText, overlay)

                            initSavedAction(action, dialogInfo, true)

                        } else {
                            removeItem(dialogInfo, false)
                            toasterDelegate.doAction(action)
                        }

                        // In both branches the toaster is accepted with its button input, not its
                        // close-button input.
                        toasterDelegate.accept(dialogInfo.dialogId, dialogInfo.dialogData?.dialogAsButtonInput)
                        return true
                    }
                }
                return false
            }

            if (!handleDialogAsButtonAction()) {
                removeItem(dialogInfo, true)
            }
        }
    }

    /**
     * Removes the toaster and accepts it with its close-button input.
     */
    inner class OnCloseListener(private val dialogInfo: DialogInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            removeItem(dialogInfo, true)
            dismissDialogIfEmpty()
        }
    }

}
