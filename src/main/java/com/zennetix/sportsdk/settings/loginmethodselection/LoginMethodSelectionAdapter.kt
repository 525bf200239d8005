/*
 * Fills a RecyclerView with the login methods that MasterConfig.LoginMethodData lists for the
 * SETTINGS view, one row per method. Each row takes its background and text colors from the config
 * style, falling back to app color resources. A row click passes that method's shared-preferences
 * key to the adapter's own delegate method, which hands it to the injected delegate.
 */
package com.zennetix.sportsdk.settings.loginmethodselection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.master_configs.MasterConfig
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.utils.FontsHandler

class LoginMethodSelectionAdapter(val context: Context,
                                  private val delegate: LoginMethodSelectionDelegate,
                                  private val config: Config
): RecyclerView.Adapter<LoginMethodsViewHolder>(),
                                          LoginMethodSelectionDelegate {

    /**
     * Built lazily on first use, so the config is read once per adapter and reused for every row.
     */
    val loginMethods:MasterConfig.LoginMethodData by lazy {
        MasterConfig.LoginMethodData(context,config)
    }

    override fun getItemCount(): Int {
        // Must return the size of the same list that onBindViewHolder indexes, or binding overruns
        // it.
        return loginMethods.loginMethods(
            MasterConfig.LoginMethodsForView.SETTINGS).size
    }

    override fun onBindViewHolder(holder: LoginMethodsViewHolder, position: Int) {
        val methods = loginMethods
            .loginMethods(MasterConfig.LoginMethodsForView.SETTINGS)[position]

        // toColor() can yield null, and the elvis operator then uses the bundled resource color.
        holder.binding.rootView.setBackgroundColor(
            config.style.colors.loginOptionsPickerBackground.toColor() ?:
            ContextCompat.getColor(
                holder.binding.rootView.context, R.color.LoginOptionsPickerBackground))

        holder.binding.title.setTextColor(config.style.colors
                                                          .loginOptionsText
                                                          .toColor()?:
                                                  ContextCompat.getColor(
            holder.binding.rootView.context,R.color.LoginOptionsText))

        holder.binding.title.text = methods.name
        holder.binding.title.typeface = FontsHandler(context).settingsOptionFont

        holder.binding.rootView.setOnClickListener {
            handleSelectedLoginMethod(methods.sharedPrefsKey)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginMethodsViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
                       .inflate(R.layout.login_method_selection_item,parent, false)
        return LoginMethodsViewHolder(view)
    }

    /**
     * Forwards row clicks unchanged to the delegate given at construction.
     */
    override fun handleSelectedLoginMethod(loginMethodKey: String) {
        delegate.handleSelectedLoginMethod(loginMethodKey)
    }

}
