package com.zennetix.sportsdk.login.login_options_picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zennetix.sportsdk.databinding.LoginOptionsRowBinding

internal class LoginOptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: LoginOptionsRowBinding = LoginOptionsRowBinding.bind(itemView)
}
