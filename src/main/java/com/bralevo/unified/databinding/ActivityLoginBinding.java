/*
 * Binds the activity_login layout to typed fields: a LinearLayout root holding two FrameLayout
 * hosts (content and popup content) and a LobbyRegulationBarView. inflate builds the tree and
 * hands it to bind. bind checks the three children by id in a fixed order and returns the holder
 * only when all are found. Otherwise it throws a NullPointerException with the first missing
 * view's resource name.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.regulation.LobbyRegulationBarView;
import com.bralevo.unified.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout popupContentLayout;

    @NonNull
    public final LobbyRegulationBarView timeView;

    public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout,
            @NonNull FrameLayout popupContentLayout, @NonNull LobbyRegulationBarView timeView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.popupContentLayout = popupContentLayout;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and has no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false here so parent only shapes layout params. Adding to parent happens
        // next and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Labelled block: any null lookup breaks to the error path below, so the constructor runs
        // only with all three views present.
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

            // The last lookup. If only time_view is missing, the other two views are found first
            // and the error still names time_view.
            id = R.id.time_view;
            LobbyRegulationBarView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The root cast comes after the lookups. A root that is not a LinearLayout throws
            // ClassCastException.
            return new ActivityLoginBinding((LinearLayout) rootView, contentLayout,
                    popupContentLayout, timeView);
        }
        // For example, a layout missing content_layout stops at the first check, and the message
        // ends with id/content_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
