/*
 * Returns the activity's ViewModelStore on each invocation, scoping produced ViewModels to that
 * activity.
 */
package com.bralevo.unified

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
