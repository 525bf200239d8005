/*
 * Base for sections. It stores the span size, the sticky flag and a view type id that stays -1
 * until one is assigned. It also passes notifyDataSetChanged on to every Section.Observer
 * registered through an android.database.Observable.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.database.Observable
import android.view.LayoutInflater

abstract class AbstractSection<VH : BaseViewHolder>(val context: Context) : Section<VH> {

    val inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Starts at 0 until setSpanSize is called, and spanSize() returns it unchanged.
     */
    private var spanSize = 0
    private var sticky = false

    override fun isSticky(): Boolean = sticky

    override fun setSticky(isSticky: Boolean) {
        sticky = isSticky
    }

    private var sectionViewTypeId = -1

    override fun setSectionViewTypeId(sectionViewTypeId: Int) {
        this.sectionViewTypeId = sectionViewTypeId
    }

    override fun getSectionViewTypeId(): Int {
        return sectionViewTypeId
    }

    fun setSpanSize(spanSize: Int) {
        this.spanSize = spanSize
    }

    override fun spanSize(): Int {
        return spanSize
    }

    private val observable = ViewTypeObservable()

    /**
     * Remembers the last registered observer so that registering the same one again does not reach
     * Observable.registerObserver, which throws IllegalStateException on duplicates.
     */
    private var observer: Section.Observer? = null

    override fun singleLine() = false

    fun notifyDataSetChanged() {
        observable.notifyDataSetChanged()
    }

    override fun registerObserver(observer: Section.Observer) {
        if (this.observer != observer) {
            observable.registerObserver(observer)
            this.observer = observer
        }
    }

    /**
     * Observable throws IllegalStateException if this observer was never registered, and the
     * remembered observer is cleared once the call returns.
     */
    override fun unRegisterObserver(observer: Section.Observer) {
        observable.unregisterObserver(observer)
        this.observer = null
    }

    class ViewTypeObservable : Observable<Section.Observer>() {

        /**
         * mObservers is the protected list inherited from Observable, so each observer gets
         * onDataSetChanged in registration order.
         */
        fun notifyDataSetChanged() {
            mObservers.forEach {
                it.onDataSetChanged()
            }
        }
    }
}
