/*
 * Drives a four-box PIN screen through a small state machine whose states cover creating a new
 * PIN, confirming it, logging in, confirming the current PIN before a reset, and authorizing an
 * action. Assigning fragmentState updates the title and runs the handler for that state and its
 * status. Typing a digit into the last box re-creates the same state with Status.Check, which
 * compares the digits against the stored PIN or the first entry. QuickPinHandler is the only
 * collaborator for storage, login, cancel, forgot-PIN, removal and failure messages. Creating a
 * PIN runs EnterNewPIN(Check), then ConfirmNewPIN(Setup), then ConfirmNewPIN(Check).
 */
package com.zennetix.sportsdk.login.quick_pin

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.FragmentQuickPinLoginBinding
import com.zennetix.sportsdk.extensions.hideKeyboard
import com.zennetix.sportsdk.extensions.showKeyboard
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.viewBinding

/**
 * The constructor state is assigned straight to the backing field, so the setter does not run for
 * it: handleState is never called for the starting state, and only its title is shown by
 * setUpCurrentTitle.
 */
class QuickPinLoginFragment(state: PinFragmentState, private var pinHandler: QuickPinHandler) : CustomFragment() {
    /**
     * The setter writes to the binding, so it may only be assigned while the view exists. Each
     * assignment re-enters handleState, so one assignment can chain into the next state.
     */
    private var fragmentState: PinFragmentState = state
        set(value) {
            field = value
            binding.pinTitle.text = value.pinTitle
            handleState(value)
        }
    /**
     * When set, cancel and a confirmed new PIN report through this callback instead of calling
     * pinHandler.
     */
    var onComplete: ((Boolean) -> Unit)? = null
    var closeFullStackOnCompleted = true
    override val fragmentName: String = "quickPinLoginFragment"

    private val binding: FragmentQuickPinLoginBinding by viewBinding { view -> FragmentQuickPinLoginBinding.bind(view) }

    /**
     * A new list is built on each access. Each pinIndex equals its list position, so neighbours
     * can be reached with pinIndex + 1 and pinIndex - 1.
     */
    private val pinEditTextViews: List<PinViewWithIndex>
        get() = listOf(
            PinViewWithIndex(0, binding.quickPinEdittext.firstEditText.pinEntryEditText),
            PinViewWithIndex(1, binding.quickPinEdittext.secondEditText.pinEntryEditText),
            PinViewWithIndex(2, binding.quickPinEdittext.thirdEditText.pinEntryEditText),
            PinViewWithIndex(3, binding.quickPinEdittext.fourthEditText.pinEntryEditText)
        )

    /**
     * Holds the first entry of a new PIN so the confirmation can be compared with it. It is reset
     * to null once the PIN is saved.
     */
    private var pinNumber: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quick_pin_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setColors()
        setFonts()
        setUpCurrentTitle()
        setListeners()
        removeMainViewsClickListener()
        handleForgotPinButtonVisibility(fragmentState)
    }

    private fun setColors() {
        // Each colour uses the configured value when toColor returns non-null, otherwise the
        // matching colour resource.
        binding.rootView.setBackgroundColor(config.style.colors.pinBackgroundColor.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinBackgroundColor))
        binding.pinViewCancelButton.apply {
            backgroundTintList = ColorStateList.valueOf(config.style.colors.pinCancelButtonBackground.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinCancelButtonBackground))
            setTextColor(config.style.colors.pinCancelButtonText.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinCancelButtonText))
        }
        binding.pinTitle.setTextColor(config.style.colors.pinTitleColor.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinTitleColor))
        binding.pinErrorText.apply {
            setTextColor(config.style.colors.pinErrorTextColor.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinErrorTextColor))
            setBackgroundColor(config.style.colors.pinErrorBackground.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinErrorBackground))
        }
        binding.pinForgotButton.apply {
            // The forgot-PIN button takes the same colours as the cancel button.
            backgroundTintList = ColorStateList.valueOf(config.style.colors.pinCancelButtonBackground.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinCancelButtonBackground))
            setTextColor(config.style.colors.pinCancelButtonText.toColor() ?: ContextCompat.getColor(binding.rootView.context, R.color.PinCancelButtonText))
        }
    }

    private fun setFonts() {
        FontsHandler(context).apply {
            binding.apply {
                pinViewCancelButton.typeface = buttonFont
                pinTitle.typeface = titleFont
                pinErrorText.typeface = pinErrorFont
                pinForgotButton.typeface = buttonFont
            }
        }
    }

    private fun setListeners() {
        removeMainViewsClickListener()
        // Cancel reports false to onComplete if present, otherwise passes the current state to
        // pinHandler.
        binding.pinViewCancelButton.setOnClickListener {
            onComplete?.let {
                it(false)
            } ?: run {
                pinHandler.userPressedCancel(fragmentState)
            }
        }

        binding.pinForgotButton.setOnClickListener {
            pinHandler.userPressedForgotPin()
        }

        // Each box gets its own watcher, which also installs that box's key listener.
        pinEditTextViews.forEach {
            val pinEditTextWatcher = PinEditTextWatcher(it)
            it.pinView.addTextChangedListener(pinEditTextWatcher)
        }
    }

    private fun handleState(pinFragmentState: PinFragmentState) {
        when (pinFragmentState) {
            is PinFragmentState.EnterNewPIN -> handleEnterNewPin(pinFragmentState.status, pinFragmentState)
            is PinFragmentState.ConfirmNewPIN -> handleConfirmNewPin(pinFragmentState.status, pinFragmentState)
            is PinFragmentState.LogInWithPIN -> handleLogInWithPin( pinFragmentState.status, pinFragmentState)
            is PinFragmentState.ConfirmCurrentPIN -> handleConfirmCurrentPINForReset(pinFragmentState.status, pinFragmentState)
            is PinFragmentState.AuthorizeWithPin -> handleAuthorizeCurrentPIN(pinFragmentState.status, pinFragmentState)
        }
    }


    //MARK: Set up UI
    private fun setUpCurrentTitle() {
        binding.pinTitle.text = fragmentState.pinTitle
    }

    private fun removeMainViewsClickListener() {
        // An empty listener makes the root clickable, so taps on empty areas are taken by it
        // rather than reaching views behind the fragment.
        view?.setOnClickListener { }
    }




    //MARK: Manage PIN input
    inner class PinEditTextWatcher(pinViewWithIndex: PinViewWithIndex) : TextWatcher {
        private val pinView = pinViewWithIndex.pinView
        private val pinIndex = pinViewWithIndex.pinIndex
        // Key codes of the digit keys 0-9
        private val numbers = listOf(
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9
        )

        /**
         * Removals (count == 0) are ignored. On entry, focus moves to the next box and the
         * previous box is masked, so only the newest digit stays readable. For example, a digit in
         * box 3 masks box 2 and, being the last box, starts the check.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (before > start || count == 0) return
            if (pinIndex != pinEditTextViews.last().pinIndex) pinEditTextViews[pinIndex+1].pinView.requestFocus()
            if (pinIndex != pinEditTextViews.first().pinIndex) pinEditTextViews[pinIndex-1].pinView.transformationMethod = PasswordTransformationMethod()
            if (pinIndex == pinEditTextViews.last().pinIndex) {
                // changeState runs the check inside this callback, so the whole state transition
                // happens before the text change finishes. The forgot button then follows the new
                // state.
                changeState(fragmentState)
                handleForgotPinButtonVisibility(fragmentState)
            }
        }

        /**
         * If a digit key is pressed on a box that already has a digit, the digit goes into the
         * next box, which takes focus. Delete on an empty box clears the previous box and moves
         * back. Returning false lets the default key handling run as well.
         */
        private fun onKeyListener() {
            pinView.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val isNumberKeyTapped = numbers.contains(keyCode)
                    val textLength = pinView.text?.length ?: 0
                    if (textLength > 0 && pinView != pinEditTextViews.last().pinView && isNumberKeyTapped) {
                        val text = event.displayLabel.toString()
                        val pinViewToMove = pinEditTextViews[pinIndex + 1].pinView
                        pinViewToMove.setText(text)
                        pinViewToMove.requestFocus()
                    }
                    if (keyCode == KeyEvent.KEYCODE_DEL && textLength == 0) {
                        if (pinView != pinEditTextViews.first().pinView) {
                            val pinViewToMove = pinEditTextViews[pinIndex - 1].pinView
                            pinViewToMove.text?.clear()
                            pinViewToMove.requestFocus()
                        }
                    }
                }
                false
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // When a box is emptied, the previous box is unmasked so the digit the user is about
            // to replace is visible again.
            if (s!!.isEmpty() && pinIndex != 0) {
                pinEditTextViews[pinIndex-1].pinView.transformationMethod = null
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Only the first box, in ConfirmNewPIN, when new text is inserted: the earlier
            // mismatch error is hidden as the user starts the next attempt.
            if (pinIndex != pinEditTextViews.first().pinIndex) return
            if (fragmentState !is PinFragmentState.ConfirmNewPIN || after <= start) return
            binding.pinErrorText.setText("")
            binding.pinErrorText.visibility = View.GONE
        }
        init { onKeyListener() }
    }

    private fun clearVisiblePinNumber() {
        pinEditTextViews.forEach {
            it.pinView.text?.clear()
        }
    }

    /**
     * The digits typed in EnterNewPIN are still in the boxes here, since its Check does not clear
     * them. They are read before the boxes are emptied for the confirmation.
     */
    private fun setUpConfirmNewPIN() {
        saveNewPinForCheckingAndClear()
        pinEditTextViews.first().pinView.requestFocus()
    }

    private fun saveNewPinForCheckingAndClear() {
        pinEditTextViews.forEach {
            // Appends each box's digit in order, so boxes holding 1, 2, 3 and 4 produce "1234".
            // Clearing a box fires the watchers with count 0, so focus does not jump forward.
            pinNumber += it.pinView.text
            it.pinView.text?.clear()
        }
    }

    private fun handleForgotPinButtonVisibility(pinFragmentState: PinFragmentState) {
        // INVISIBLE keeps the button's layout space while it is hidden during creation and
        // confirmation of a new PIN.
        binding.pinForgotButton.visibility = View.VISIBLE
        if (pinFragmentState is PinFragmentState.EnterNewPIN) {
            binding.pinForgotButton.visibility = View.INVISIBLE
        } else if (pinFragmentState is PinFragmentState.ConfirmNewPIN) {
            binding.pinForgotButton.visibility = View.INVISIBLE
        }
    }

    private fun changeState(pinFragmentState: PinFragmentState) {
        // Rebuilds the same variant with Status.Check. The two variants that carry a didAuthorize
        // callback pass it on unchanged.
        fragmentState = when (pinFragmentState) {
            is PinFragmentState.EnterNewPIN -> PinFragmentState.EnterNewPIN(context, Status.Check)
            is PinFragmentState.ConfirmNewPIN -> PinFragmentState.ConfirmNewPIN(context, Status.Check)
            is PinFragmentState.LogInWithPIN -> PinFragmentState.LogInWithPIN(context, Status.Check)
            is PinFragmentState.ConfirmCurrentPIN -> PinFragmentState.ConfirmCurrentPIN(context, pinFragmentState.didAuthorize, Status.Check)
            is PinFragmentState.AuthorizeWithPin -> PinFragmentState.AuthorizeWithPin(context, pinFragmentState.didAuthorize, Status.Check)
        }
    }


    // MARK: Handle States
    private fun handleEnterNewPin(status: Status, pinFragmentState: PinFragmentState) {
        when (status) {
            Status.Setup -> {
                clearVisiblePinNumber()
                pinEditTextViews.first().pinView.requestFocus()
            }
            Status.Check -> {
                // The new PIN is not checked; it moves straight to confirmation with the digits
                // left in place for setUpConfirmNewPIN.
                if (pinFragmentState is PinFragmentState.EnterNewPIN) fragmentState = PinFragmentState.ConfirmNewPIN(context, Status.Setup)
            }
        }
    }

    private fun handleConfirmNewPin(status: Status, pinFragmentState: PinFragmentState) {
        when (status) {
            Status.Setup -> setUpConfirmNewPIN()
            // Success when the four boxes equal the first entry held in pinNumber.
            Status.Check -> if (confirmNewPin()) handleConfirmNewPinSuccess(pinFragmentState) else handlePinFailure(pinFragmentState)
        }
    }

    private fun handleLogInWithPin(status: Status, pinFragmentState: PinFragmentState) {
        // Only Check does anything. The typed digits are compared with the PIN stored by
        // pinHandler.
        if (status == Status.Check) { if (doesPinNumbersMatch()) loginUser() else handlePinFailure(pinFragmentState) }
    }

    private fun handleConfirmCurrentPINForReset(status: Status, pinFragmentState: PinFragmentState) {
        // A correct current PIN moves to EnterNewPIN(Setup), which clears the boxes and focuses
        // the first one.
        if (status == Status.Check) { if (doesPinNumbersMatch()) fragmentState = PinFragmentState.EnterNewPIN(context, Status.Setup) else handlePinFailure(pinFragmentState) }
    }

    private fun handleAuthorizeCurrentPIN(status: Status, pinFragmentState: PinFragmentState.AuthorizeWithPin) {
        if (status == Status.Check) {
            if (doesPinNumbersMatch()) {
                // Success is reported only through the state's callback; this fragment does not
                // remove itself here.
                pinFragmentState.didAuthorize(true)
            } else {
                handlePinFailure(pinFragmentState)
            }
        }
    }

    private fun handleConfirmNewPinSuccess(pinFragmentState: PinFragmentState) {
        // The PIN is saved before the caller is told, and the fragment is removed by pinHandler
        // only when no onComplete is set.
        enablePinAndSaveUsernameAndPassword(pinFragmentState)
        onComplete?.let {
            it(true)
        } ?: run {
            pinHandler.removeFragment()
        }
    }

    private fun loginUser() {
        view?.let { it.hideKeyboard() }
        pinHandler.loginUser()
        pinEditTextViews.forEach {
            // Boxes are made non-clickable once login has been handed off.
            it.pinView.isClickable = false
        }
    }

    // MARK: HELPERS
    private fun doesPinNumbersMatch(): Boolean {
        val oldPin = pinHandler.getPinFromSharedPreferences()
        // Joins the four boxes in index order into one string for comparison.
        val pin = pinEditTextViews.joinToString(separator = "") { it.pinView.text!! }
        return pin == oldPin
    }

    private fun confirmNewPin(): Boolean {
        val pin = pinEditTextViews.joinToString(separator = "") { it.pinView.text!! }
        return pin == pinNumber
    }

    private fun enablePinAndSaveUsernameAndPassword(pinFragmentState: PinFragmentState) {
        // Saving happens only for ConfirmNewPIN, and pinNumber is cleared afterwards in every
        // case.
        val pin = pinNumber ?: ""
        if (pinFragmentState is PinFragmentState.ConfirmNewPIN) {
            pinHandler.savePinToSharedPreferences(pin)
        }
        pinNumber = null
    }

    private fun handlePinFailure(pinFragmentState: PinFragmentState) {
        // The error is shown, the boxes cleared and focus reset only when pinHandler returns a
        // message; with null the entered digits stay in place.
        pinHandler.handlePinFailureAndSendErrorMessage(pinFragmentState)?.let {
            binding.pinErrorText.visibility = View.VISIBLE
            binding.pinErrorText.text = it
            clearVisiblePinNumber()
            pinEditTextViews.first().pinView.requestFocus() }
    }

    override fun onResume() {
        super.onResume()
        (context as Activity?)?.runOnUiThread {
            val pinView = pinEditTextViews.first().pinView
            pinView.requestFocus()
            pinView.showKeyboard()
        }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden whenever the fragment stops, so it does not stay open over the
        // next screen.
        view?.let { it.hideKeyboard() }
    }
}
