/*
 * Shows a single-row section listing other apps, whose entries are fetched from the model off the
 * main thread each time the row is bound. The section builds one MoreAppsView, applies the
 * optional style, and passes it to the view holder along with the model, the click listener and
 * the section's UI scope. The holder initialises the view once in its constructor. On each bind it
 * launches in the shared UI scope, loads on the IO dispatcher and sets the result back on the
 * view. Saving and restoring state are delegated to the view.
 */
package com.bralevo.unified.main.moreapps

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.moreapps.MoreAppsModel
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.newUiScope
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtherAppsSection(context: Context?,
                       private val moreAppsModel: MoreAppsModel,
                       private val onItemClickListener: AppItemView.OnItemClickListener,
                       private val otherAppsStyle: Style?
) : SingleRowSection<OtherAppsSection.ViewHolder>(context!!) {

    /**
     * One scope per section, shared by every holder the section creates, so all loads started by
     * binds run in it.
     */
    private val uiScope: CoroutineScope = newUiScope

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val moreAppsView = MoreAppsView.newInstance(context, parent)
        moreAppsView.applyStyle(otherAppsStyle)
        return ViewHolder(moreAppsModel, moreAppsView, onItemClickListener, uiScope)
    }

    class ViewHolder(private val moreAppsModel: MoreAppsModel,
                     private val moreAppsView: MoreAppsView,
                     listener: AppItemView.OnItemClickListener?,
                     private val uiScope: CoroutineScope
    ) : BaseViewHolder(moreAppsView) {

        init {
            // Runs once per holder, before any bind, so setApps only ever reaches a view that has
            // already been initialised with the model and listener.
            moreAppsView.init(moreAppsModel, listener!!)
        }

        override fun bind(position: Int) {
            // Every bind starts a new load and does not cancel an earlier one, so when binds
            // overlap, each result is set on the view in the order the loads finish.
            uiScope.launch(EmptyCoroutineContext) {
                try {
                    // Loads the apps on a separate job so the load is not tied to the UI scope's job
                    val apps = withContext(Dispatchers.IO + Job()) {
                        moreAppsModel.getMainScreenMoreApps(moreAppsView.context)
                    }
                    // This runs back in the UI scope's context after withContext returns, so the
                    // view is updated from there and not from the IO thread.
                    moreAppsView.setApps(apps!!)
                } catch (ex: Throwable) {
                    // A cancellation is rethrown, wrapped with a new message. Any other failure,
                    // whether from loading or from setting the apps, is only logged, and the view
                    // keeps whatever apps it showed before.
                    when (ex) {
                        is CancellationException -> {
                            val msg = "Cancellation of ${Thread.currentThread().stackTrace[2].className}"
                            // This exception is thrown, not logged, so a cancellation is not
                            // swallowed.
                            throw CancellationException(msg, ex)
                        }
                        else -> Logger.error(ex)
                    }
                }
            }
        }

        override fun onSaveInstanceState(): Parcelable? = moreAppsView.onSaveInstanceState()

        override fun onRestoreInstanceState(parcelable: Parcelable?) {
            moreAppsView.onRestoreInstanceState(parcelable!!)
        }
    }
}
