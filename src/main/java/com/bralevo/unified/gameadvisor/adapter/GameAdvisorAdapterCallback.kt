package com.bralevo.unified.gameadvisor.adapter

import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * Events from the advisor's pages: the game tiles' events and a click on a sub tab.
 */
interface GameAdvisorAdapterCallback : IGameItemView.ICallback {
    fun onSubTabClicked(parent: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?)
}
