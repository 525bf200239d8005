/*
 * Hosts a toaster as a plain fragment that forwards its lifecycle calls, configuration changes and
 * showToaster requests to a ToasterDelegate built in onCreate. The delegate gets a list of strings
 * from the fragment arguments, and dismiss removes the fragment through a transaction.
 */
package com.bralevo.unified.dialogs.toaster.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bralevo.unified.dialogs.toaster.ToasterDelegate
import com.bralevo.unified.dialogs.toaster.ToasterDialog

class ToasterMessageDialog : Fragment(), ToasterDialog {

	companion object {
		internal const val DIALOG_INFO_JSON = "DIALOG_INFO_JSON"
	}

	/**
	 * Stays null until onCreate, so earlier calls such as showToaster do nothing.
	 */
	private var toaster: ToasterDelegate? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Keeps this instance, and with it the delegate, across configuration changes instead of
		// recreating it.
		retainInstance = true
		// Missing arguments or a missing key give an empty list, not null.
		val dialogInfoJson: List<String> =
			arguments?.getStringArrayList(DIALOG_INFO_JSON) ?: emptyList()
		toaster = ToasterDelegate(this, dialogInfoJson).apply {
			this.onCreate()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		return toaster?.onCreateView(inflater, container)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		toaster?.onViewCreated(view)
	}

	override fun onResume() {
		super.onResume()
		toaster?.onResume()
	}

	override fun onPause() {
		super.onPause()
		toaster?.onPause()
	}

	override fun onDestroy() {
		super.onDestroy()
		toaster?.onDestroy(arguments)
	}

	override fun dismiss() {
		// Does nothing when no activity is attached; commitAllowingStateLoss lets the removal run
		// even after state was saved.
		activity?.supportFragmentManager?.beginTransaction()?.remove(this)
			?.commitAllowingStateLoss()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		toaster?.onConfigurationChanged()
	}

	override fun showToaster(message: String) {
		toaster?.showToaster(message)
	}

	override fun getFragmentActivity(): FragmentActivity {
		return requireActivity()
	}
}
