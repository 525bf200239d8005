package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

class LoadUrlMapCollector<T>(
    private val collector: FlowCollector<String>,
    private val presenter: BaseSportsWrapperPresenter
) : FlowCollector<T> {
    /**
     * VelveTec runs before the URL is read, so each value yields one URL after that check.
     */
    override suspend fun emit(value: T) {
        presenter.runVelveTecFlowIfNeeded()
        collector.emit(presenter.getUrl())
    }
}
