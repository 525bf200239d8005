/*
 * Search bar for game help. Typed text, the next and previous arrows and the done button are
 * forwarded to a HelpSearchEventListener. The listener sends results back through
 * onFindResultReceived or updateCounter, which fill the match counter. show and hide toggle
 * visibility, the keyboard and the window's fullscreen flag, and hide also clears the query, the
 * counter and the listener's matches. The context must be an Activity, because show and hide cast
 * it.
 */
package com.bralevo.nativeclient.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.gameplatform.overlay.view.game.HelpSearchEventListener
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setBgImage
import kotlin.properties.Delegates

class HelpSearchField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IHelpSearchField {

    /**
     * Stays null until setHelpSearchEventListener is called. Every callback uses a safe call, so
     * events that arrive before then are dropped.
     */
    private var helpSearchEventListener: HelpSearchEventListener? = null
    /**
     * Delegates.notNull throws if this is read before init assigns it from the layout.
     */
    private var gameHelpEditText: EditText by Delegates.notNull()
    private var matchCounterText: TextView by Delegates.notNull()
    private var doneText: TextView by Delegates.notNull()
    private var findNextIcon: ImageView by Delegates.notNull()
    private var findPreviousIcon: ImageView by Delegates.notNull()

    companion object {
        const val NO_MATCHES_COUNTER_TEXT = "0/0"
    }

    override fun setHelpSearchEventListener(listener: HelpSearchEventListener) {
        helpSearchEventListener = listener
    }

    /**
     * Clearing the edit text fires the TextWatcher, so findText("") reaches the listener right
     * after clearMatches.
     */
    override fun hide() {
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.visibility = View.GONE
        this.helpSearchEventListener?.clearMatches()
        this.gameHelpEditText.setText("")
        this.matchCounterText.setText("")
        AndroidUtils.hideKeyboard(this.gameHelpEditText)
    }

    override val canHide: Boolean
        get() = this.visibility == View.VISIBLE

    /**
     * Fullscreen is cleared while the field is showing, and hide restores it.
     */
    override fun show() {
        (context as Activity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.visibility = View.VISIBLE
        AndroidUtils.showKeyboard(this.gameHelpEditText)
    }

    /**
     * currentPosition is zero-based: (2, 5) shows "3/5", and (0, 0) shows "0/0".
     */
    override fun onFindResultReceived(currentPosition: Int, numberOfMatches: Int, isFound: Boolean) {
        if(currentPosition == 0 && numberOfMatches == 0){
            this.matchCounterText.setText(NO_MATCHES_COUNTER_TEXT)
        } else {
            this.matchCounterText.setText("${currentPosition + 1}/$numberOfMatches")
        }
    }

    /**
     * Unlike onFindResultReceived, both values are shown exactly as given, with no offset.
     */
    override fun updateCounter(currentPageNumber: Int, totalMatchesCount: Int) {
        this.matchCounterText.text = "$currentPageNumber/$totalMatchesCount"
    }

    /**
     * Returns null and changes nothing when the style is null, and Unit otherwise.
     * Color.parseColor throws on a malformed color string, so every color field read here must be
     * valid.
     */
    fun applyStyle(searchFieldStyle: Style?): Unit? {
        if (searchFieldStyle != null) {
            this.background = ColorDrawable(Color.parseColor(searchFieldStyle.backgroundColor))
            this.matchCounterText.setTextColor(Color.parseColor(searchFieldStyle.searchResultCounterColor))
            this.doneText.applyStyle(searchFieldStyle.doneButtonStyle)
            val editTextStyle = Style(searchFieldStyle)
            editTextStyle.textFieldImageLeft = searchFieldStyle.iconActive
            editTextStyle.backgroundColor = searchFieldStyle.searchFieldBackgroundColor
            this.gameHelpEditText.applyTextFieldStyle(editTextStyle, editTextStyle)
            this.findNextIcon.setBgImage(searchFieldStyle.nextArrowUrl)
            this.findPreviousIcon.setBgImage(searchFieldStyle.nextArrowUrl)
            return Unit
        }
        return null
    }

    init {
        inflate(context, R.layout.help_search_field,this)
        gameHelpEditText = findViewById(R.id.game_help_search_view)
        matchCounterText = findViewById(R.id.match_counter_text)
        doneText = findViewById(R.id.done_text)
        findNextIcon = findViewById(R.id.find_next_icon)
        findPreviousIcon = findViewById(R.id.find_previous_icon)
        // The view starts hidden. The listener is still null at this point, so hide only resets
        // the views, the keyboard and the window flag, and the Activity cast already applies
        // during construction.
        this.hide()
        val padding = context.getResources().getDimensionPixelOffset(R.dimen.phone_12dp_w)
        this.setPadding(padding, padding, padding, 0)
        this.setGravity(Gravity.CENTER_VERTICAL)
        this.setClickable(true)
        this.gameHelpEditText.hint = I18N.get("LOBBY_SEARCH_HINT")
        this.gameHelpEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //no-op
            }

            // Runs on every edit, including the reset in hide, so each keystroke starts a new
            // search with the full current text.
            override fun afterTextChanged(editable: Editable?) {
                helpSearchEventListener?.findText(editable.toString())
            }
        })
        this.findNextIcon.setOnClickListener {
            helpSearchEventListener?.findNext()
        }
        this.findPreviousIcon.setOnClickListener{
            helpSearchEventListener?.findPrevious()
        }
        this.doneText.setOnClickListener{
            hide()
        }
    }
}
