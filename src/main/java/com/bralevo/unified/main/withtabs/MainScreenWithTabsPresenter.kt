package com.bralevo.unified.main.withtabs

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.unified.header.HeaderPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen with a fixed bar of category tabs: the first tab is the home screen, the others
 * are the categories of the lobby's fixed categories section, in their configured order.
 */
class MainScreenWithTabsPresenter(
    view: MainScreenWithTabsContract.View,
    navigator: MainScreenWithTabsContract.Navigator?,
    private val middleLayer: MiddleLayer,
    uiScope: CoroutineScope
) : HeaderPresenter<MainScreenWithTabsContract.View, MainScreenWithTabsContract.Navigator>(view, navigator),
    MainScreenWithTabsContract.Presenter {

    override fun init() {
        val section = middleLayer.lobbyRepository.content.findFixedCategoriesSection()
        val categories = section?.categories1?.orderedContent.orEmpty().mapNotNull {
            middleLayer.gameLayer.getCategory(it)
        }
        view.showCategories(categories)
    }

    override fun homeClicked() {
        view.showHome()
    }

    override fun categoryClicked(category: Category) {
        view.showCategory(category)
    }
}
