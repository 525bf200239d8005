/*
 * Binds the activity_ingame_lobby layout to typed fields: a FrameLayout root containing two
 * FrameLayout hosts for content and popup content. inflate produces the view tree and passes it to
 * bind. bind resolves the two children by id one after the other. It returns the holder when both
 * exist, and otherwise throws with the resource name of the first missing one.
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

public final class ActivityIngameLobbyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout popupContentLayout;

    public ActivityIngameLobbyBinding(@NonNull FrameLayout rootView,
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
    public static ActivityIngameLobbyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIngameLobbyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater uses parent only for layout params. Adding to parent
        // happens next, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ingame_lobby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIngameLobbyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup stores its id before searching. A null result breaks out of the block with
        // id still pointing at the view that was not found.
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

            // Reached only when both children exist. The cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new ActivityIngameLobbyBinding((FrameLayout) rootView, contentLayout, popupContentLayout);
        }
        // For example, if content_layout is missing, the popup lookup never runs and the message
        // ends with id/content_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
