/*
 * Plain copy of a stored favorite flag for one game, held outside Realm.
 */
package com.bralevo.middle.model.favorites

data class FavoriteAction (
    val gameId: String = "",
    val isFavorite: Boolean = false
) {
    constructor(favoriteAction: RealmFavoriteAction): this(
        favoriteAction.gameId,
        favoriteAction.isFavorite
    )
}
