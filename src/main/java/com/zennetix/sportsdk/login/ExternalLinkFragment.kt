/*
 * Shows an external page in a WebView under an optional title, themed from the SDK config, and
 * reports what the page does back to the SDK. onViewCreated applies colors and fonts, wires the
 * close button and both WebView clients, loads the link, turns on JavaScript settings and then
 * connects Nuvei to the WebView. Navigations are routed in order: htcmd: URLs become analytics
 * events, scheme URLs go to SchemeHandler, then Nuvei, then the payment methods. When Nuvei is
 * enabled, each finished page gets a script that turns posted deposit messages into htcmd
 * navigations. A finished URL that contains a completed-payment key removes the fragment, and
 * Nuvei is disconnected in onDestroy.
 */
package com.zennetix.sportsdk.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zennetix.sportsdk.CustomWebChromeClient
import com.zennetix.sportsdk.HtcmdHelper
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.analytics.AnalyticsEvent
import com.zennetix.sportsdk.analytics.EventType
import com.zennetix.sportsdk.analytics.ParamType
import com.zennetix.sportsdk.analytics.ParamValue
import com.zennetix.sportsdk.databinding.FragmentExternalLinkBinding
import com.zennetix.sportsdk.extensions.popFullBackStack
import com.zennetix.sportsdk.handler.SchemeHandler
import com.zennetix.sportsdk.master_configs.CustomerPaymentMethods
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.Nuvei
import com.zennetix.sportsdk.utils.viewBinding

/**
 * The link is loaded as given and the title fills the header text view; a null title leaves the
 * header empty.
 */
class ExternalLinkFragment(val link: String?, val title: String? = null) : CustomFragment() {

    override val fragmentName: String = "externalLinkFragment"

    /**
     * Read once from SDK when the fragment is constructed, then used for both completed-payment
     * detection and the fallback URL handling.
     */
    private val paymentMethods: CustomerPaymentMethods = SDK.paymentMethods

    val binding: FragmentExternalLinkBinding by viewBinding(FragmentExternalLinkBinding::bind)

    /**
     * Each known command is logged with its own EventType, and its optional fields are wrapped in
     * ParamValue. A null field becomes a null map value rather than a missing key. Of all the
     * commands, only RegisterSuccess also navigates, popping one back stack entry.
     */
    private fun processHTCMDRequest(request: String) {
        val command = HtcmdHelper.getHtcmdCommand(request)
        println("Received HTCMD command: $request")
        when (command) {
            is HtcmdHelper.HtcmdCommand.RegisterSuccess -> {
                SDK.analyticsProvider.logEvent(
                    AnalyticsEvent(
                        EventType.REGISTRATION_SUCCESS,
                        mapOf(
                            ParamType.USER_ID to command.userId?.let { ParamValue(it) },
                            ParamType.USER_NAME to command.userName?.let { ParamValue(it) },
                        )
                    )
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
            is HtcmdHelper.HtcmdCommand.MadeFirstDeposit -> {
                SDK.analyticsProvider.logEvent(
                    AnalyticsEvent(
                        EventType.FIRST_DEPOSIT_SUCCESS,
                        mapOf(
                            ParamType.USER_ID to command.userId?.let { ParamValue(it) },
                            ParamType.AMOUNT to command.amount?.let { ParamValue(it) },
                            ParamType.CURRENCY to command.currency?.let { ParamValue(it) },
                        )
                    )
                )
            }
            is HtcmdHelper.HtcmdCommand.MadeDeposit -> {
                SDK.analyticsProvider.logEvent(
                    AnalyticsEvent(
                        EventType.DEPOSIT_SUCCESS,
                        mapOf(
                            ParamType.USER_ID to command.userId?.let { ParamValue(it) },
                            ParamType.AMOUNT to command.amount?.let { ParamValue(it) },
                            ParamType.CURRENCY to command.currency?.let { ParamValue(it) },
                        )
                    )
                )
            }
            is HtcmdHelper.HtcmdCommand.PortalEvent -> {
                // The page's event name is resolved by the analytics provider, and a name it does
                // not recognize yields null, so nothing is logged. For example, the injected
                // script sends event=deposit here, and missing params log an empty map.
                SDK.analyticsProvider.getEventType(command.event)?.let { type ->
                    SDK.analyticsProvider.logEvent(
                        AnalyticsEvent(
                            type,
                            command.params?.map { Pair(it.key, ParamValue(it.value)) }?.toMap()
                                ?: mapOf()
                        )
                    )
                }
            }
            is HtcmdHelper.HtcmdCommand.Unknown -> {
                println("Got unknown htcmd command: ${command.request}")
            }
        }
    }

    /**
     * Each config color goes through toColor, and when that gives null the matching color resource
     * is used. The close icon is tinted through its background tint list rather than given a plain
     * background color.
     */
    private fun setColors() {
        binding.rootView.setBackgroundColor(
            config.style.colors.externalLinksBackground.toColor()
                ?: ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.ExternalLinksBackground
                )
        )

        binding.externalLinkTitle.apply {
            setBackgroundColor(
                config.style.colors.externalLinksTextViewBackground.toColor()
                    ?: ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.ExternalLinksTextViewBackground
                    )
            )
            setTextColor(
                config.style.colors.externalLinksTextViewTextColor.toColor()
                    ?: ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.ExternalLinksTextViewTextColor
                    )
            )
        }

        binding.externalLinkCloseIv.backgroundTintList =
            ColorStateList.valueOf(
                config.style.colors.externalLinksCloseButton.toColor()
                    ?: ContextCompat.getColor(
                        binding.rootView.context,
                        R.color.ExternalLinksCloseButton
                    )
            )

        binding.registerWebView.setBackgroundColor(
            config.style.colors.externalLinksWebView.toColor()
                ?: ContextCompat.getColor(
                    binding.rootView.context,
                    R.color.ExternalLinksWebView
                )
        )
    }

    private fun setFonts() {
        binding.externalLinkTitle.typeface =
            FontsHandler(context).titleFont
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSettings() {
        binding.registerWebView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setSupportZoom(false)
            setSupportMultipleWindows(true)
        }
        // This static switch affects every WebView in the process, and it is on only when the app
        // is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (binding.registerWebView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    // Turns Nuvei deposit messages posted to the page into htcmd portal events
    fun evaluateNuveiDepositEventsJS() {
        // The listener parses event.data as JSON and reads its payload as a query string. It then
        // maps the action to an event name and navigates to an htcmd URL, which
        // shouldOverrideUrlLoading intercepts. For example, a payload of
        // action=made+deposit&amount=10 becomes
        // htcmd:portalEvent?event=deposit&action=made+deposit&amount=10. Actions that are not
        // listed return without navigating.
        binding.registerWebView.evaluateJavascript("""
        window.addEventListener('message', (event) => {
            let eventName = "";
            let payload = new URLSearchParams(JSON.parse(event.data).payload);
            switch (payload.get('action')) {
                case 'failed  deposit':
                case 'failed  first deposit':
                    eventName = 'deposit_error';
                    break;
                    
                case 'made first deposit':
                    eventName = 'first_time_deposit';
                    break;
                    
                case 'made deposit':
                    eventName = 'deposit';
                    break; 
                    
                default:
                    return;
            }

            if(eventName.trim() !== "") {
                let command = 'htcmd:portalEvent?event=' + eventName + "&" + payload;
                console.log(command);
                location.href = command;
            }
        })
        """.trimIndent(), null)
    }

    fun loadRegistrationUrl() {
        binding.externalLinkTitle.text = title ?: ""
        binding.registerWebView.loadUrl(link ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_external_link, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with Nuvei.connect in onViewCreated.
        Nuvei.disconnect()
    }

    /**
     * Both clients are installed before loadRegistrationUrl, so the first navigation already
     * passes through the routing and error handling below. Nuvei is connected last, once the
     * WebView is fully configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setColors()
        setFonts()
        setCloseRegisterViewButtonListener()
        setWebViewClient()
        loadRegistrationUrl()
        setupWebViewSettings()
        Nuvei.connect(binding.registerWebView, requireActivity())
    }

    fun setCloseRegisterViewButtonListener() {
        // Closes through the popFullBackStack extension on the activity's fragment manager; if the
        // fragment has no activity, the click does nothing.
        binding.closeRegisterViewButton.setOnClickListener {
            activity?.supportFragmentManager?.popFullBackStack()
        }
    }

    fun setWebViewClient() {
        // The chrome client receives the hosting activity cast to AppCompatActivity, so this must
        // run while the fragment is attached.
        binding.registerWebView.webChromeClient = CustomWebChromeClient(this.getActivity() as AppCompatActivity, config = config)
        binding.registerWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The deposit-message script is injected only while Nuvei is enabled, and it is
                // injected again on every finished page.
                if (Nuvei.isNuveiEnabled()) {
                    evaluateNuveiDepositEventsJS()
                }

                url?.let {
                    println("onPageFinished $url")
                    // A finished payment page closes this fragment
                    paymentMethods.completedPaymentKeys.forEach {
                        if (url.contains(it)) removeInstance(context!!)
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Fires for any failed resource request on the page, not only the main document,
                // and shows a short toast on the UI thread of the activity behind the context.
                context?.let { ctx ->
                    (ctx as Activity).runOnUiThread {
                        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                }
            }


            // Returning true stops the WebView from loading the URL itself, and a missing request
            // or URL returns false so the load proceeds. Nuvei is consulted only when an activity
            // is present, and every other URL is left to customShouldOverrideURL to decide.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false

                when {
                    url.toString().startsWith("htcmd:") -> {
                        processHTCMDRequest(url.toString())
                        return true
                    }
                    SchemeHandler.matchesUrl(url.toString()) -> {
                        SchemeHandler.handlesUrl(getActivity() as AppCompatActivity, url.toString())
                        return true
                    }
                    getActivity() != null && Nuvei.handleURL(uri = Uri.parse(url.toString()), getActivity() as AppCompatActivity) -> {
                        return true
                    }
                    else -> return paymentMethods.customShouldOverrideURL(url.toString(), getActivity()!!, view);
                }
            }
        }
    }
}
