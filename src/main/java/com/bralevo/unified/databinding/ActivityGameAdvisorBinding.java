/*
 * Binds the activity_game_advisor layout to typed fields: a FrameLayout root with two FrameLayout
 * hosts, one for content and one for popup content. inflate builds the view tree and passes it to
 * bind. bind finds the two children by id in a fixed order and either returns the filled holder or
 * throws, naming the first id it could not find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class ActivityGameAdvisorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout popupContentLayout;

    public ActivityGameAdvisorBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull FrameLayout popupContentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.popupContentLayout = popupContentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and has no layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameAdvisorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens next, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_game_advisor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameAdvisorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups run content_layout first, then popup_content_layout. id always holds the one
        // tried last, so the error after the block names the view that failed.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.popup_content_layout;
            FrameLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupContentLayout == null) {
                break missingId;
            }

            // The root cast runs only once both children are found. A root that is not a
            // FrameLayout throws ClassCastException.
            return new ActivityGameAdvisorBinding((FrameLayout) rootView, contentLayout, popupContentLayout);
        }
        // For example, a layout without popup_content_layout leaves id at
        // R.id.popup_content_layout, and the message ends with id/popup_content_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
