/*
 * Shows the lobby's languages in a RecyclerView, tracks one selected row by position, and reports
 * that language's ISO code to the listener. setLanguages must be called before the RecyclerView
 * counts or binds rows, because the list is lateinit. The selected position is saved to and
 * restored from a Bundle under SELECTED_LANG. restoreState should run before setLanguages, because
 * setLanguages redraws the rows and reports the selection but restoreState does neither.
 */
package com.bralevo.unified.language

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.language.Language
import com.bralevo.middle.model.config.lobby.style.Style

/**
 * Adapter class for displaying languages in lobby languages selector
 */
class LanguagesAdapter(
        private val itemStyle: Style?,
        private val listener: LanguageSelectedListener?)
    : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

    companion object {
        const val SELECTED_LANG = "selectedLang"
    }

    class ViewHolder(val languageItemView: LanguageItemView) : RecyclerView.ViewHolder(languageItemView)
    interface LanguageSelectedListener {
        fun onLanguageSelected(isoCode: String)
    }

    override fun getItemCount(): Int = languages.size

    /**
     * Reading this before setLanguages throws UninitializedPropertyAccessException.
     */
    private lateinit var languages: List<Language>
    /**
     * Starts at 0, so the first language is selected until a click or a restored state changes it.
     */
    private var selectedLanguagePosition: Int = 0

    fun fireLanguageSelected() {
        val count = languages.size
        // Skips stale positions: a restored position of 5 against a three-item list reports
        // nothing.
        if (selectedLanguagePosition >= 0 && selectedLanguagePosition < count) {
            listener?.onLanguageSelected(languages[selectedLanguagePosition].isoCode)
        }
    }

    /**
     * Expects the position to lie within the current list.
     */
    fun getSelectedLanguage(): Language = languages[selectedLanguagePosition]

    /**
     * A null bundle keeps the current position, and a bundle without the key gives 0.
     */
    fun restoreState(savedState: Bundle?) {
        savedState?.apply {
            selectedLanguagePosition = getInt(SELECTED_LANG, 0)
        }
    }

    fun saveState(state: Bundle) {
        state.putInt(SELECTED_LANG, selectedLanguagePosition)
    }

    fun setLanguages(languages: List<Language>) {
        this.languages = languages
        notifyDataSetChanged()
        // Reports the current selection as soon as the data arrives, so the listener learns the
        // initial language without a click.
        fireLanguageSelected()
    }

    override fun onBindViewHolder(holder: LanguagesAdapter.ViewHolder, position: Int) {
        holder.languageItemView.update(languages[position], position == selectedLanguagePosition)

        holder.languageItemView.setOnClickListener {
            val prevSelectedLanguagePosition = selectedLanguagePosition
            // Reads adapterPosition at click time rather than the bound position, because the
            // click listener lives on after binding.
            selectedLanguagePosition = holder.adapterPosition
            fireLanguageSelected()
            // Rebinds the old row and the new row so the highlight moves from one to the other.
            notifyItemChanged(prevSelectedLanguagePosition)
            notifyItemChanged(selectedLanguagePosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguagesAdapter.ViewHolder {
        val layout = LanguageItemView.newInstance(parent.context, parent, itemStyle)
        return ViewHolder(layout)
    }
}
