/*
 * Callback that receives the search text, which may be null.
 */
package com.bralevo.unified.main;

import org.jetbrains.annotations.Nullable;

public interface OnSearchListener {
    void onSearch(@Nullable String search);
}
