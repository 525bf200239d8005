/*
 * Base for strategies meant to show messages right away; it adds nothing to MessageShowStrategy
 * and leaves process to subclasses.
 */
package com.bralevo.unified.realitycheck.strategy

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs

abstract class ImmediateMessageShowStrategy(realityCheckDialogs: RealityCheckDialogs, activity: FragmentActivity)
    : MessageShowStrategy(realityCheckDialogs, activity)
