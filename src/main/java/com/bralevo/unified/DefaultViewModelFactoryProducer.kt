/*
 * Hands out the activity's default ViewModel factory whenever invoked, as a producer function.
 */
package com.bralevo.unified

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on each call, not cached at construction.
        return activity.defaultViewModelProviderFactory
    }
}
