/*
 * Joins alert button callbacks and activity lifecycle callbacks in one type.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.dialogs.AlertButtonListener

interface AlertActivityDelegate : AlertButtonListener, ActivityLifecycleObserver
