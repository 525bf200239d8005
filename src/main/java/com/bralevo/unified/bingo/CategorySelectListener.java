/*
 * Reports a category tab selection by position and reads back the selected position.
 */
package com.bralevo.unified.bingo;

public interface CategorySelectListener {
    void onCategorySelect(int position);

    int getSelectedTabPos();
}
