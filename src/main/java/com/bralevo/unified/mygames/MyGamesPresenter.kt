/*
 * Reuses HeaderPresenter for the my-games screen and scrolls the view's content up when the header
 * is tapped.
 */
package com.bralevo.unified.mygames

import com.bralevo.unified.header.HeaderPresenter

class MyGamesPresenter(view: MyGamesContract.View, navigator: MyGamesContract.Navigator):
    HeaderPresenter<MyGamesContract.View, MyGamesContract.Navigator>(view, navigator),
    MyGamesContract.Presenter {

    override fun headerClicked() {
        view.scrollUp()
    }
}
