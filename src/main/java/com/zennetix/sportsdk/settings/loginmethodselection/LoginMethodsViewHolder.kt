package com.zennetix.sportsdk.settings.loginmethodselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennetix.sportsdk.databinding.LoginMethodSelectionItemBinding

class LoginMethodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: LoginMethodSelectionItemBinding = LoginMethodSelectionItemBinding.bind(itemView)
}
