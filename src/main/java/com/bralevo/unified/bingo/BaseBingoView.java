package com.bralevo.unified.bingo;

import com.bralevo.unified.ui.IView;

/**
 * What every bingo screen shows for its presenter: a loading state, a failed request, and a tap on
 * the header that scrolls the content back to the top.
 */
public interface BaseBingoView extends IView {

    void showLoading();

    void onError();

    void scrollContentUp();
}
