package com.zennetix.sportsdk.master_configs

import androidx.fragment.app.FragmentActivity
import com.zennetix.sportsdk.utils.DataMessage

/**
 * Lets the customer show its own view when the web content asks for the custom view.
 */
abstract class CustomerViewHandler {

    abstract fun openCustomView(activity: FragmentActivity, data: DataMessage?)
}
