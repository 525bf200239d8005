/*
 * Joins an ordered list of sections into one RecyclerView adapter. Each added section gets a fresh
 * id from a counter, and that id serves as its view type. recalculateItemCount turns section sizes
 * into start offsets, which map an absolute position to a section and an index inside it. Sections
 * report data changes through one shared observer, which recomputes offsets and refreshes the
 * whole list. Holder state is saved per view type when holders are recycled or the adapter
 * detaches, restored on bind, and carried across recreation through saveInstanceState and the
 * constructor's parcelable.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryTitleSection
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSection
import com.bralevo.unified.main.sorting.ExtendedSortFiltersSection
import com.bralevo.unified.recycler.sticky.StickyAdapter
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler
import com.bralevo.unified.utils.Logger
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/**
 * Adapter that concatenates multiple data sources
 * to present them as a single data source.
 *
 * You can supply different view holder implementations for
 * each data source and this adapter will do the rest.
 */
class SectionableRecyclerAdapter(
    val itemLayouter: ItemLayouter<*>?,
    parcelable: Parcelable?
) : StickyAdapter<BaseViewHolder?>(), StickyHeaderHandler, RecyclerView.OnChildAttachStateChangeListener {

    @JvmField
    var itemCount = 0

    private val sections: MutableList<Section<BaseViewHolder>> = ArrayList()
    /**
     * Start position of each section in the combined list, in section order. Example: counts 1, 4,
     * 2 give 0, 1, 5 with itemCount 7. It holds a single 0 until the first recalculation.
     */
    protected var sectionsBegins = intArrayOf(0)
    /**
     * Hands each added section a new id starting at 1. The id is its view type, so holders are
     * never shared between sections and onCreateViewHolder can find the owner.
     */
    protected val sectionIdGenerator = AtomicInteger()
    /**
     * Registered on every added section. Any data change recomputes offsets before the full
     * refresh, so positions read during the rebind are current.
     */
    private val viewTypesObserver: Section.Observer = object : Section.Observer {
        override fun onDataSetChanged() {
            recalculateItemCount()
            notifyDataSetChanged()
        }
    }
    /**
     * Last saved holder state per view type, that is per section id. init sets it to a non-null
     * array, which the !! uses below rely on.
     */
    private var sectionStates: SparseArray<Parcelable>? = null

    constructor(parcelable: Parcelable?) : this(null, parcelable) {}

    @JvmOverloads
    fun <VH : BaseViewHolder?> addSection(section: Section<VH>, isSticky: Boolean = false) {
        // Read before appending, so the new items are reported at the old end of the list.
        // Example: an old count of 7 and 3 new items reports an insert at 7..9.
        val oldCount = itemCount
        sections.add(section as Section<BaseViewHolder>)
        section.setSticky(isSticky)
        section.setSectionViewTypeId(sectionIdGenerator.incrementAndGet())
        section.registerObserver(viewTypesObserver)
        recalculateItemCount()
        notifyItemRangeInserted(oldCount, section.getItemCount())
    }

    //region adding sections
    fun addNewLine(context: Context?) {
        addSection(NewLineSection(context!!))
    }

    fun <VH : BaseViewHolder?> addSectionAfterSortFilterSection(
        section: Section<VH>,
        position: Int = 0,
        isSticky: Boolean = false
    ) {
        // The sort filter is matched by exact class through findSection, so a subclass of it is
        // not found; position counts sections, not items.
        val sortFilterSection = findSection(ExtendedSortFiltersSection::class)
        val sortFilterPosition = if (sortFilterSection != null) sections.indexOf(sortFilterSection) else null
        val oldCount = itemCount
        // Places the section position+1 slots after the sort filter section, or appends it when
        // there is none; sortFilterPosition is the section index of the sort filter section.
        if (sortFilterPosition != null) sections.add(
            sortFilterPosition + position + 1, section as Section<BaseViewHolder>)
        else sections.add(section as Section<BaseViewHolder>)
        section.setSticky(isSticky)
        section.setSectionViewTypeId(sectionIdGenerator.incrementAndGet())
        section.registerObserver(viewTypesObserver)
        // Offsets must be rebuilt before getSectionPosition below reads the new section's start.
        recalculateItemCount()
        // Reports the insert at the first absolute position of the new section.
        notifyItemRangeInserted(getSectionPosition(section), section.getItemCount())
    }

    fun <VH : BaseViewHolder?> addTopSection(section: Section<VH>, isSticky: Boolean = false) {
        sections.add(0, section as Section<BaseViewHolder>)
        section.setSticky(isSticky)
        section.setSectionViewTypeId(sectionIdGenerator.incrementAndGet())
        section.registerObserver(viewTypesObserver)
        recalculateItemCount()
        // Every existing item shifts down, so the whole list is refreshed rather than one range.
        notifyDataSetChanged()
    }

    fun <VH : BaseViewHolder?> addIfDoNotExist(section: Section<VH>, isSticky: Boolean = false) {
        // Compares exact runtime classes, so a subclass instance already present does not block
        // the add.
        val kClass = section::class
        if (findSection(kClass) != null) return
        addSection(section, isSticky)
    }

    fun getSectionPosition(section: Section<*>): Int {
        val pos = sections.indexOf(section)
        // Absolute position of the section's first item, or -1 when the section is not in the
        // adapter.
        return if (pos >= 0) sectionsBegins[pos] else pos
    }

    fun findSection(kClass: KClass<out Section<*>>): Section<*>? {
        // Iterates a copy and returns the first section whose runtime class is exactly kClass;
        // subclasses do not match.
        for (section in sections.toList()) {
            if (section::class == kClass) {
                return section
            }
        }
        return null
    }

    fun findGameSection(): GamesSection? {
        // Unlike findSection, the is check also accepts subclasses; the first match in section
        // order wins.
        for (section in sections.toList()) {
            if (section is GamesSection) {
                return section
            }
        }
        return null
    }

    fun findHorizontalGameSection(): HorizontalGamesSection? {
        for (section in sections.toList()) {
            if (section is HorizontalGamesSection) {
                return section
            }
        }
        return null
    }
    fun findGameSection(filterId: String): GamesSection? {
        for (section in sections.toList()) {
            if (section is GamesSection) {
                if (section.filterId == filterId) {
                    return section
                }
            }
        }
        return null
    }

    fun forceUpdateGameItemById(gameId: String) {
        // Walks sections in order, adding whole counts for other sections and stepping item by
        // item inside each GamesSection. Only the first game with that id is refreshed.
        var position = 0
        for (section in sections.toList()) {
            if (section is GamesSection) {
                section.items.forEach {
                    if (it.id == gameId) {
                        // A non-empty payload routes to the payload bind overload, which here
                        // performs a full bind anyway.
                        notifyItemChanged(position, listOf(""))
                        return@forceUpdateGameItemById
                    } else {
                        position++
                    }
                }
            } else {
                position += section.getItemCount()
            }
        }
    }

    fun clearSections() {
        // Observers are dropped first, so removed sections can no longer trigger refreshes of this
        // adapter.
        sections.forEach { it.unRegisterObserver(viewTypesObserver) }
        sections.clear()
        recalculateItemCount()
        notifyDataSetChanged()
    }

    fun isGameSectionFirstInTheList(section: Section<*>): Boolean {
        // True when the section is first overall or follows a section that is neither GamesSection
        // nor CategoryTitleSection; false when it is not in the adapter.
        val index = sections.indexOf(section)
        return if (index >= 0) {
            if (index != 0) {
                val beforeSection = sections[index - 1]
                beforeSection !is GamesSection && beforeSection !is CategoryTitleSection
            } else true
        } else false
    }

    //endregion
    override fun getItemCount(): Int {
        return itemCount
    }

    /**
     * The view type is the section's generated id, so every item of one section shares a type.
     */
    override fun getItemViewType(position: Int): Int {
        val section: Section<*> = getSectionForPosition(position)
        return section.getSectionViewTypeId()
    }

    val sectionCount: Int
        get() = sections.size

    /**
     * Returns the live backing list, not a copy.
     */
    fun getSections(): List<Section<*>> {
        return sections
    }

    // Finds section using absolute position
    fun getSectionForPosition(position: Int): Section<*> {
        // Returns the first non-empty section whose next start lies beyond position. Empty
        // sections are skipped because their start equals the next one. The last section is the
        // fallback, so at least one section must exist. Example: counts 2, 0, 3 give starts 0, 2,
        // 2; position 1 picks section 0, and position 3 falls through to the last section.
        for (actualPosition in 0 until sectionsBegins.size - 1) {
            if (position < sectionsBegins[actualPosition + 1] && sections[actualPosition]
                    .getItemCount() > 0
            ) {
                return sections[actualPosition]
            }
        }
        return sections[sections.size - 1]
    }

    /**
     * True for the first item of its section, e.g. position 5 with starts 0, 1, 5.
     */
    fun isSectionBegin(position: Int): Boolean {
        val sectionIndex = sections.indexOf(getSectionForPosition(position))
        val itemIndex = convertAbsolutePositionToDataSource(sectionIndex, position)
        return itemIndex == 0
    }

    /**
     * Subtracts the section's start: position 6 in section 2 with starts 0, 1, 5 gives item 1.
     */
    fun convertAbsolutePositionToDataSource(sectionIndex: Int, position: Int): Int {
        return position - sectionsBegins[sectionIndex]
    }

    fun recalculateItemCount() {
        itemCount = 0
        // Reallocated at the current section count each time, so no entries are kept from earlier
        // layouts.
        sectionsBegins = IntArray(sections.size)
        for (sectionIndex in sections.indices) {
            sectionsBegins[sectionIndex] = itemCount
            val section: Section<*> = sections[sectionIndex]
            itemCount += section.getItemCount()
        }
    }

    fun itemPosition(filterId: String, gameId: String): Int? {
        var position: Int? = null
        var index = 0
        // This filter id picks the first GamesSection of any filter; other ids pick the
        // GamesSection whose filterId matches.
        val section: GamesSection? = if (filterId == "INITIAL_FILTER_CATEGORY_SELECTED") {
            findGameSection()
        } else {
            findGameSection(filterId)
        }
        if (section != null) {
            val firstPart = sections.indexOfFirst { it === section }
            if (firstPart == -1) {
                return null
            }
            val secondPart = section.gameIndexById(gameId)
            // Sums the counts of all sections before the found one, giving its start position.
            val convertPart = sections.subList(0, firstPart)
            convertPart.forEach{
                index += it.getItemCount()
            }
            // position is still null here, so the game's index inside the section is added, or 0
            // when gameIndexById returns -1.
            index += position ?: if (secondPart != -1) {
                secondPart
            } else {
                0
            }
            if (index != -1) {
                position = index
            }
        }
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Logger.v(LOG_TAG, "onCreateViewHolder()")
        // first throws NoSuchElementException if no current section owns the view type, for
        // example after its section was removed.
        val section = sections.first { it.getSectionViewTypeId() == viewType }
        return section.createViewHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        holder.onViewAttachedToWindow()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        // Payloads are ignored; every partial update gets a full bind.
        onBindViewHolder(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Keyed by view type, so one state per section is kept and the last recycled holder of
        // that section wins.
        sectionStates!!.put(holder.itemViewType, holder.onSaveInstanceState())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val section = getSectionForPosition(position)
        val sectionIndex = sections.indexOf(section)
        val itemIndex = convertAbsolutePositionToDataSource(
            sectionIndex,
            holder.adapterPosition
        )
        (section as Section<BaseViewHolder>).bindViewHolder(holder, itemIndex)
        // The lookup uses the view type as key, matching how states are saved.
        if (sectionStates!![holder.itemViewType] != null) {
            // Runs after bindViewHolder, so restored state is applied on top of freshly bound
            // data.
            holder.onRestoreInstanceState(sectionStates!![holder.itemViewType])
        }
        itemLayouter?.layoutItem(section, holder.itemView, position, itemIndex)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        Logger.v(LOG_TAG, "Attached view: $view")
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        Logger.v(LOG_TAG, "Detached view: $view")
    }

    override fun getAdapterData(): List<Section<BaseViewHolder>> {
        return sections
    }

    /**
     * Reads the same sectionStates array that view-type keyed saves write, using the given integer
     * as key.
     */
    override fun getSectionState(adapterPosition: Int): Parcelable {
        return sectionStates!![adapterPosition]
    }

    override fun putSectionState(adapterPosition: Int, sectionState: Parcelable?) {
        sectionStates!!.put(adapterPosition, sectionState)
    }

    /* Sticky Support */
    fun getViewHolderForStickyView(
        recyclerView: RecyclerView,
        sectionViewTypeId: Int
    ): NestedRecyclerViewHolder? {
        // Only attached children are scanned, so null is returned while the section's holder is
        // off screen. The first child whose type is the section id and that is a
        // NestedRecyclerViewHolder wins.
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            val viewHolder = recyclerView.getChildViewHolder(childView) as BaseViewHolder
            if (viewHolder.itemViewType == sectionViewTypeId &&
                viewHolder is NestedRecyclerViewHolder
            ) {
                return viewHolder as NestedRecyclerViewHolder
            }
        }
        return null
    }

    fun getViewHolderForFirstAvailableStickyView(recyclerView: RecyclerView): RecyclerView.ViewHolder? {
        var firstStickyViewAdapterPosition = -1
        for (i in sections.indices) {
            if (sections[i].isSticky()) {
                firstStickyViewAdapterPosition = sectionsBegins[i]
                break
            }
        }
        // The first item position of the first sticky section is used as a layout position; it is
        // -1 when none is sticky.
        return recyclerView.findViewHolderForLayoutPosition(firstStickyViewAdapterPosition)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            // Saves every attached holder's state by view type, so it survives the detach and can
            // go into saveInstanceState.
            val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as BaseViewHolder
            sectionStates!!.put(viewHolder.itemViewType, viewHolder.onSaveInstanceState())
        }
    }

    fun saveInstanceState(): Parcelable {
        val bundle = Bundle()
        // init reads this back under the same key when the parcelable is passed to a new adapter.
        bundle.putSparseParcelableArray(KEY_SECTIONS_STATE, sectionStates)
        return bundle
    }

    fun removeSection(vararg classesToRemove: KClass<out Section<*>>) {
        // Iterates a copy, so removing from sections inside the loop is allowed; classes match
        // exactly, not by subclass.
        for (section in sections.toList()) {
            if (classesToRemove.contains(section::class)) {
                sections.remove(section)
                section.unRegisterObserver(viewTypesObserver)
            }
        }
        // A single full refresh follows all removals, even when nothing matched.
        recalculateItemCount()
        notifyDataSetChanged()
    }

    fun removeAllGameSectionsAndTitleSections() {
        // These are exact classes, so subclasses of these sections stay.
        val sectionsToRemove = listOf(
            CategoryTitleSection::class,
            GamesSection::class,
            HorizontalGamesSection::class
        )
        removeSection(*sectionsToRemove.toTypedArray())
    }

    companion object {
        const val LOG_TAG = "SectionableRecyclerAda"

        const val KEY_SECTIONS_STATE = "sections_state"
    }

    init {
        // Restored keys are section ids, which match again only if sections are re-added in the
        // same order, since ids restart at 1 for each adapter.
        if (parcelable is Bundle) {
            sectionStates = parcelable.getSparseParcelableArray(KEY_SECTIONS_STATE)
        }
        // Falls back to an empty array when no Bundle or no saved array is given.
        if (sectionStates == null) {
            sectionStates = SparseArray()
        }
    }
}
