/*
 * Creates game tile views: Provider hands out a factory, and DefaultGameItemViewFactory chooses
 * between two GameItemView.newInstance overloads depending on whether a positive column count was
 * given. The created view is cast to whatever type V the caller asks for.
 */
package com.bralevo.unified.main.openedcategory.gametile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.view.GameItemView

/**
 * Factory for creation of different game tile types
 */
interface GameItemViewFactory {
    fun <V> createGameItemView(
        context: Context,
        parent: ViewGroup,
        middleLayer: IMiddleLayer,
        type: IGameItemView.Type,
        style: Style,
        columns: Float,
        sectionId: String
    ): V where V : View, V : IGameItemView

    class Provider internal constructor() {
        /**
         * The gameTileType argument is not read, so every call returns a new
         * DefaultGameItemViewFactory.
         */
        fun getFactory(gameTileType: GameTileType): GameItemViewFactory {
            return DefaultGameItemViewFactory()
        }


        companion object {
            @JvmField
            val instance = Provider()
            fun get(): Provider {
                return instance
            }
        }
    }

    class DefaultGameItemViewFactory : GameItemViewFactory {
        override fun <V> createGameItemView(
            context: Context,
            parent: ViewGroup,
            middleLayer: IMiddleLayer,
            type: IGameItemView.Type,
            style: Style,
            columns: Float,
            sectionId: String
        ): V where V : View, V : IGameItemView {
            // A columns value of 0 or less, for example 0f, takes the overload without columns and
            // sectionId; 2.5f passes both through.
            return if (columns > 0) {
                // The cast to V is unchecked because V is erased, so a mismatch between V and the
                // view that is actually returned fails at the caller's use site, not here.
                GameItemView.newInstance(
                    context,
                    parent,
                    type,
                    style,
                    middleLayer,
                    columns,
                    sectionId
                ) as V
            } else {
                GameItemView.newInstance(
                    context,
                    parent,
                    type,
                    style,
                    middleLayer
                ) as V
            }
        }

    }
}
