/*
 * Shows ScopeDialogFragment in the DebugWindow's child fragment manager for FragmentScope.CASINO,
 * returning whatever that suspending call yields.
 */
package com.bralevo.unified.debug

import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment

internal suspend fun DebugWindow.showScopeDialog() = ScopeDialogFragment.show(
    childFragmentManager,
    FragmentScope.CASINO
)
