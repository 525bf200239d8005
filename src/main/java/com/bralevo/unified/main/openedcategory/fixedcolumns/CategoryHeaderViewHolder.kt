/*
 * Holds the header row's More button, labelled through the localisation lookup, and turns a click
 * on it into a category click for the bound item.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.view.View
import android.widget.Button
import com.bralevo.middle.model.Category
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.ViewHolderWithData

class CategoryHeaderViewHolder(itemView: View, private val callback: OnCategoryClickListener?)
    : ViewHolderWithData<Category>(itemView), View.OnClickListener {

    private val moreButton: Button = itemView.findViewById(R.id.more)

    init {
        moreButton.text = I18N["More..."]
        moreButton.setOnClickListener(this)
    }

    override fun bindItem(data: Category, position: Int) {

    }

    override fun onClick(v: View) {
        // Copied to locals so the null check and the call see the same values; a click before any
        // bind, or with no callback, does nothing.
        val item = item
        val callBack = callback
        if (item != null && callBack != null) {
            callBack.onCategoryClicked(item)
        }
    }
}
