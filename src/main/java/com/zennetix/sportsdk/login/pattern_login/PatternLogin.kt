package com.zennetix.sportsdk.login.pattern_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.databinding.FragmentPatternLoginBinding
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.viewBinding

/**
 * The pattern screen: its PatternLoginHandler judges each drawn pattern and moves the screen through its states.
 */
class PatternLogin(private val state: PatternFragmentState) : CustomFragment() {

    override val fragmentName: String = "patternLoginFragment"

    private val binding: FragmentPatternLoginBinding by viewBinding(FragmentPatternLoginBinding::bind)

    private val patternLoginHandler by lazy { PatternLoginHandler(requireActivity(), config, state) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pattern_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val colors = config.style.colors
        binding.root.setBackgroundColor(
            colors.patternBackgroundColor.toColor() ?: ContextCompat.getColor(view.context, R.color.PatternBackgroundColor)
        )
        binding.patternTitle.setTextColor(
            colors.patternTitleColor.toColor() ?: ContextCompat.getColor(view.context, R.color.PatternTitleColor)
        )
        binding.patternErrorText.setTextColor(
            colors.patternErrorColor.toColor() ?: ContextCompat.getColor(view.context, R.color.PatternErrorColor)
        )
        FontsHandler(context).apply {
            binding.patternTitle.typeface = titleFont
            binding.patternErrorText.typeface = pinErrorFont
            binding.patternForgotButton.typeface = buttonFont
            binding.patternViewCancelButton.typeface = buttonFont
        }

        binding.patternView.delegate = patternLoginHandler
        patternLoginHandler.observedState.observe(viewLifecycleOwner) { newState ->
            binding.patternTitle.setText(newState.titleId)
            // Forgetting only makes sense while an existing pattern is asked for.
            binding.patternForgotButton.visibility =
                if (newState == PatternFragmentState.LOGIN) View.VISIBLE else View.INVISIBLE
        }
        patternLoginHandler.observedErrorMessage.observe(viewLifecycleOwner) { message ->
            binding.patternErrorText.text = message
        }
        binding.patternViewCancelButton.setOnClickListener { patternLoginHandler.onUserPressedCancel() }
        binding.patternForgotButton.setOnClickListener { patternLoginHandler.onUserPressedForget() }
    }
}
