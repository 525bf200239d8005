/*
 * Shows a full-screen dialog that hosts an external page for the age verification flow, and lets a
 * coroutine caller wait until that flow ends. The companion's show creates and shows the dialog on
 * the main dispatcher, then parks the caller's continuation in a static field.
 * finishAgeVerification dismisses the dialog and passes that continuation to complete; the back
 * callback added in onStart calls it. The close button instead opens a logout confirmation alert,
 * whose clicks come back through onAlertButtonClicked.
 */
package com.bralevo.unified.dialogs.ageverification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.ext.dpToPixels
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.FragmentArgumentDelegate
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgeVerificationDialog : DaggerDialogFragment(), AlertButtonListener {
	@set:Inject
	lateinit var middleLayer: MiddleLayer
	var status: AgeVerificationStatus by FragmentArgumentDelegate()
	/**
	 * Read lazily, first in onCreateView, so middleLayer must already be injected by then.
	 */
	val style: Style by lazy {
		middleLayer.lobbyRepository.commonStyles.requireConfigStyle(STYLE_ID)
	}
	/**
	 * Kept so onStop can remove the handler that onStart adds; every start adds a fresh one.
	 */
	var backCallback: OnBackPressedCallback? = null
	/**
	 * Supplied by the caller of show and cleared in onDestroy; a confirmed logout emits false into
	 * it before logging out.
	 */
	private var showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val layout = inflater.inflate(R.layout.fragment_age_verification_dialog, container, false)
		layout.applyBasicStyle(style.getStyleByKey(CONTENT_ID))
		val webViewContainer = layout.findViewById<FragmentContainerView>(R.id.container)
		webViewContainer.applyBasicStyle(style.getStyleByKey(WEB_VIEW_ID))
		val closeButton = layout.findViewById<AppCompatButton>(R.id.btn_close)
		closeButton.applyButtonStyle(style.getStyleByKey(BUTTON_CLOSE_ID))
		closeButton.setOnClickListener { onCloseButtonClick(it) }
		return layout
	}

	// Closing asks the user to confirm a logout
	private fun onCloseButtonClick(closeButton: View) {
		// The alert is shown in childFragmentManager under the same tag this dialog uses in the
		// parent manager, which is where the cancel branch of onAlertButtonClicked looks it up.
		// Request id 112 and button ids 107 and 108 are the values that handler matches.
		Alert.Builder()
			.alertIcon(
				ImageHandlerContainer.instance?.resolveImageUrl(
					requireActivity(),
					style.getStyleByKey(LOGOUT_LOGO_ID)?.imageUrl
				)
			)
			.alertIconGravity(Gravity.CENTER_HORIZONTAL)
			.title(I18N.get("LOBBY_MENU_LOGOUT"))
			.requestId(112)
			.message(I18N.get("LOBBY_POPUP_HOPE_TO_SEE_YOU_SOON"))
			.positiveButtonId(107)
			.positiveButton(I18N.get("LOBBY_MENU_LOGOUT"))
			.negativeButtonId(108)
			.negativeButton(I18N.get("LOBBY_POPUP_CANCEL"))
			.show(childFragmentManager, "ageVerificationDialogTag")
	}

	override fun onDestroy() {
		showLoginAfterLogoutSubject = null
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()
		requireContext().run {
			// In portrait, a transparent 40 dp top inset leaves a strip above the content; in
			// landscape the inset is 0, and the window is sized to fill the screen.
			val insetDrawable = InsetDrawable(
				ColorDrawable(Color.TRANSPARENT),
				0,
				if (AndroidUtils.isLandscape(this)) 0 else dpToPixels(40),
				0,
				0
			)
			dialog?.window?.setBackgroundDrawable(insetDrawable)
			dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		}
		// The dialog cannot be cancelled on its own; pressing back ends the flow through the
		// callback registered next.
		isCancelable = false
		backCallback = addOnBackPressedCallback {
			finishAgeVerification()
		}
	}

	override fun onStop() {
		super.onStop()
		backCallback?.remove()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Only on first creation is the page added; after recreation the child fragment manager
		// restores the existing one instead of adding a second copy.
		if (savedInstanceState == null) {
			val childFragment = (ExternalPageFragment.Builder().noHeader() as ExternalPageFragment.Builder).apply {
				urlId = UrlType.AGE_VERIFICATION_FLOW_PAGE.id
				parameters = AgeVerificationParamHelper.INSTANCE.params
			}.build()
			childFragmentManager.beginTransaction()
				.replace(R.id.container, childFragment)
				.commit()
		}
		// Reset on every view creation, including recreation.
		AgeVerificationParamHelper.isAfterRegistration = false
	}

	override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
		// 112 is the logout confirmation request
		if (requestId != 112) {
			return
		}
		when (buttonType) {
			// Cancel closes only the confirmation alert; the age verification dialog stays open.
			108 -> {
				val dialog = childFragmentManager.findFragmentByTag("ageVerificationDialogTag") as? DialogFragment
				dialog?.dismissAllowingStateLoss()
			}
			else -> {
				// Any other button, such as 107, counts as confirming logout. Errors from emit or
				// logout are caught and dropped.
				lifecycleScope.launch(EmptyCoroutineContext) {
					try {
						showLoginAfterLogoutSubject?.emit(false)
						middleLayer.userService.logout()
					} catch (throwable: Throwable) {
						// Logout failures are ignored
					}
				}
			}
		}
	}

	/**
	 * emitter is nulled after completion, so a second call only dismisses and completes nothing.
	 */
	fun finishAgeVerification() {
		dismiss()
		emitter?.complete()
		emitter = null
	}

	companion object {
		const val STYLE_ID = "alert_age_verification_idv:alert_age_verification_idv_"
		const val CONTENT_ID = "view:content"
		const val WEB_VIEW_ID = "view:webview"
		const val BUTTON_CLOSE_ID = "button:close"
		const val LOGOUT_LOGO_ID = "imageview:logout_logo"
		/**
		 * Static, so it is shared across dialog instances and survives this one being destroyed.
		 */
		private var emitter: Continuation<Unit>? = null

		suspend fun show(
			fragmentManager: FragmentManager,
			status: AgeVerificationStatus,
			showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>?
		) {
			// Showing must happen on the main thread; the new Job() replaces the caller's job
			// inside this block.
			withContext(Dispatchers.Main + Job()) {
				AgeVerificationDialog().apply {
					this.status = status
					this.showLoginAfterLogoutSubject = showLoginAfterLogoutSubject
					show(fragmentManager, "ageVerificationDialogTag")
				}
			}
			// Suspends show until finishAgeVerification completes the stored continuation, so
			// callers resume only after the flow ends.
			withContext(Dispatchers.Unconfined) {
				suspendCoroutine<Unit> {
					emitter = it
				}
			}
		}
	}
}
