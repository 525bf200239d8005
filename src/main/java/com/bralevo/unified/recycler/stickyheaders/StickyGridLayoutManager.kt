package com.bralevo.unified.recycler.stickyheaders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.recycler.Section
import com.bralevo.unified.recycler.stickyheaders.exposed.StickyHeaderHandler

/**
 * A grid whose sticky section (the first section marked sticky) stays at the top once it has been
 * scrolled past: a copy of its view is laid over the list, [topOffset] pixels below its top.
 */
open class StickyGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val headerHandler: StickyHeaderHandler
) : GridLayoutManager(context, spanCount) {

    protected open val topOffset: Int = 0

    private var recyclerView: RecyclerView? = null
    private var stickyHolder: RecyclerView.ViewHolder? = null
    private var stickyPosition = RecyclerView.NO_POSITION
    private var isSticking = false
    private var elevateHeaders = false

    /**
     * With [elevate], the copy of the sticky section is drawn raised above the list.
     */
    fun elevateHeaders(elevate: Boolean) {
        elevateHeaders = elevate
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        removeStickyView()
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        recyclerView?.post { updateHeaderState() }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (scrolled != 0) updateHeaderState()
        return scrolled
    }

    /**
     * Shows the sticky copy while the sticky section is above the top of the list and hides it
     * otherwise.
     */
    fun updateHeaderState() {
        val list = recyclerView ?: return
        val position = stickySectionPosition()
        if (position != stickyPosition) {
            removeStickyView()
            stickyPosition = position
        }
        if (position == RecyclerView.NO_POSITION) return
        val firstVisible = findFirstVisibleItemPosition()
        val sectionView = findViewByPosition(position)
        val scrolledPast = firstVisible != RecyclerView.NO_POSITION &&
                (firstVisible > position || (sectionView != null && sectionView.top < topOffset))
        if (scrolledPast) stick(list, position) else comeOff()
    }

    private fun stickySectionPosition(): Int {
        var position = 0
        for (section in headerHandler.getAdapterData()) {
            if (section !is Section<*>) return RecyclerView.NO_POSITION
            if (section.isSticky()) return if (section.getItemCount() > 0) position else RecyclerView.NO_POSITION
            position += section.getItemCount()
        }
        return RecyclerView.NO_POSITION
    }

    @Suppress("UNCHECKED_CAST")
    private fun stick(list: RecyclerView, position: Int) {
        val parent = list.parent as? ViewGroup ?: return
        val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        val holder = stickyHolder ?: adapter.createViewHolder(list, adapter.getItemViewType(position)).also { created ->
            (created as? PreLoadedViewHolder)?.executePreLoadViewHolderAction()
            adapter.bindViewHolder(created, position)
            (created as? PreLoadedViewHolder)?.executePostLoadViewHolderAction()
            created.itemView.translationY = (list.top + topOffset).toFloat()
            created.itemView.translationX = list.left.toFloat()
            if (elevateHeaders) created.itemView.elevation = HEADER_ELEVATION_DP * list.resources.displayMetrics.density
            parent.addView(created.itemView, ViewGroup.LayoutParams(list.width, ViewGroup.LayoutParams.WRAP_CONTENT))
            stickyHolder = created
        }
        if (!isSticking) {
            isSticking = true
            holder.itemView.visibility = View.VISIBLE
            (holder as? StickyViewHolder)?.prepareToStick()
        }
    }

    private fun comeOff() {
        val holder = stickyHolder ?: return
        if (isSticking) {
            isSticking = false
            (holder as? StickyViewHolder)?.prepareToComeOff()
            holder.itemView.visibility = View.INVISIBLE
        }
    }

    private fun removeStickyView() {
        val holder = stickyHolder ?: return
        comeOff()
        (holder.itemView.parent as? ViewGroup)?.removeView(holder.itemView)
        stickyHolder = null
    }

    private companion object {
        const val HEADER_ELEVATION_DP = 4
    }
}
