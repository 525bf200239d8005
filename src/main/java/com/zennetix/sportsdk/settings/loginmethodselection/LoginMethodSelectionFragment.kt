package com.zennetix.sportsdk.settings.loginmethodselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.FragmentLoginMethodsSelectionBinding
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.viewBinding

/**
 * Lists the login methods the config allows; a tapped one goes to the delegate.
 */
class LoginMethodSelectionFragment(private val delegate: LoginMethodSelectionDelegate) : CustomFragment() {

    override val fragmentName: String = "loginMethodSelectionFragment"

    private val binding: FragmentLoginMethodsSelectionBinding by viewBinding(FragmentLoginMethodsSelectionBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_methods_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.loginMethodsRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.loginMethodsRecyclerView.adapter = LoginMethodSelectionAdapter(view.context, delegate, config)
        binding.closeLoginMethodsButton.setOnClickListener { parentFragmentManager.popBackStack() }
    }
}
