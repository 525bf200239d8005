/*
 * Collects a code from the user and checks it through a view model. While the user types, the view
 * model validates the text; pressing proceed sends the text for a full check. Two flows from the
 * view model drive the screen: one enables or disables the proceed button, and the other either
 * shows an inline error or opens the splash screen with the returned config, env and content paths
 * and then closes. The view model is built by hand over the injected middle layer's file loader,
 * so injection in super.onCreate must happen before the factory reads middle.
 */
package com.bralevo.unified.splashscreen.certification_screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.splashscreen.certification_screen.certificates.CertificatesManagerImpl
import com.bralevo.unified.splashscreen.configschooser.CertificatesUi

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.collectLatest

class CertificationActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var middle: MiddleLayer

    /**
     * Delegates.notNull throws IllegalStateException if read before assignment; both views are
     * assigned only after the view model is created, so showError must not be set before then.
     */
    private var codeInputField: EditText by Delegates.notNull()
    private var errorMessageTextView: TextView by Delegates.notNull()
    /**
     * Setting it true selects the input and reveals the message; setting it false hides the
     * message with INVISIBLE rather than GONE, so the layout keeps its space.
     */
    var showError: Boolean = false
        set(value) {
            field = value
            if (value) {
                codeInputField.isSelected = true
                errorMessageTextView.visibility = View.VISIBLE
            } else {
                codeInputField.isSelected = false
                errorMessageTextView.visibility = View.INVISIBLE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.certification_activity)

        // The provider keeps one instance per activity across configuration changes, so create
        // runs only when none exists yet; the cast ignores modelClass and always returns this view
        // model.
        val viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CertificationViewModel(
                    CertificatesManagerImpl(middle.fileLoader),
                    application
                ) as T
            }
        }).get(CertificationViewModel::class.java)

        val proceedButton = findViewById<Button>(R.id.proceed)
        codeInputField = findViewById(R.id.code_input_field)
        errorMessageTextView = findViewById(R.id.error_msg)

        // The check result is not returned here; it arrives later on codeCheckSharedFlow.
        proceedButton.setOnClickListener {
            viewModel.proceed(codeInputField.text.toString())
        }

        codeInputField.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The error is cleared before revalidating, so a rejected code's message
                // disappears on the first edit.
                showError = false
                viewModel.validate(codeInputField.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // launchWhenStarted pauses collection while the activity is below STARTED, and
        // collectLatest cancels an unfinished handler when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.codeValidationStateFlow.collectLatest {
                proceedButton.isEnabled = it
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.codeCheckSharedFlow.collectLatest {
                when (it) {
                    // The error stays visible until the next text change resets it in
                    // afterTextChanged.
                    CertificatesUi.CertificatesUiEmpty -> {
                        showError = true
                    }
                    is CertificatesUi.CertificatesUiData -> {
                        startActivity(
                            SplashScreenActivity.createIntent(
                                this@CertificationActivity,
                                it.confPath, it.envPath, it.contentPath
                            )
                        )
                        // Finishing removes this screen from the back stack, so Back from the
                        // splash screen does not return to code entry.
                        finish()
                    }
                }
            }
        }
    }
}
