/*
 * Backs the login-method picker list: each row shows one PICKER login method with a radio button,
 * and a tap records a single selected position and forwards the chosen method to the delegate
 * passed in. Kotlin interface delegation routes the adapter's own loginOptionsDelegate calls to
 * that object. The method list is read again from the lazily built LoginMethodData on every count,
 * bind and click.
 */
package com.zennetix.sportsdk.login.login_options_picker

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.master_configs.MasterConfig.LoginMethodData
import com.zennetix.sportsdk.master_configs.MasterConfig.LoginMethodsForView
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.utils.FontsHandler

internal class LoginOptionsAdapter(
    delegate: LoginOptionsDelegate,
    val context: Context,
    private val config: Config
) : RecyclerView.Adapter<LoginOptionsViewHolder>(),
    LoginOptionsDelegate by delegate {

    private val customerMethods: LoginMethodData by lazy { LoginMethodData(context, config) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginOptionsViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.login_options_row, parent, false)
        // A single available option is reported straight to the delegate.
        if (customerMethods.loginMethods(LoginMethodsForView.PICKER).size < 2) {
            // RecyclerView creates no holders when getItemCount is zero, so reaching here means
            // exactly one method exists and index 0 is valid.
            loginOptionsDelegateUserHasOnlyOneOption(
                customerMethods.loginMethods(LoginMethodsForView.PICKER)[0]
            )
        }

        return LoginOptionsViewHolder(itemView)
    }


    /**
     * -1 means no row is selected yet, so every radio button binds unchecked.
     */
    private var lastSelectedPos = -1

    override fun getItemCount() =
        customerMethods.loginMethods(LoginMethodsForView.PICKER).size

    override fun onBindViewHolder(holder: LoginOptionsViewHolder, position: Int) {

        // Config colors take priority; when toColor yields null, the resource color is used
        // instead.
        holder.binding.logionOptionRadioButton.buttonTintList =
            ColorStateList.valueOf(
                config.style.colors.loginPickerRowRadioButtonColor.toColor()
                    ?: ContextCompat
                        .getColor(
                            holder.binding.rootView.context,
                            R.color.LoginPickerRowRadioButtonColor
                        )
            )

        holder.binding.loginOptionName.setTextColor(
            config.style.colors.loginPickerRowText.toColor()
                ?: ContextCompat
                    .getColor(holder.binding.rootView.context, R.color.LoginPickerRowText)
        )
        holder.binding.loginOptionName.text =
            customerMethods.loginMethods(LoginMethodsForView.PICKER)[position].name
        holder.binding.loginOptionName.typeface = FontsHandler(context).textFont
        holder.binding.logionOptionRadioButton.isChecked = position == lastSelectedPos

        holder.binding.rootView.setOnClickListener {
            // Example: with row 0 checked, tapping row 2 sets this to 2, and the full rebind
            // unchecks row 0 and checks row 2.
            lastSelectedPos = holder.adapterPosition
            notifyDataSetChanged() //update selected button state.
            loginOptionsDelegateGetPickedLoginMethod(
                customerMethods.loginMethods(LoginMethodsForView.PICKER)[holder.layoutPosition]
            )
        }

    }
}
