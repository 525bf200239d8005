/*
 * Binds the activity_game_details layout to typed fields: a LinearLayout root holding two
 * FrameLayout hosts (content and popup content) and a LobbyRegulationBarView. Both inflate
 * overloads inflate the layout and delegate to bind. bind resolves the three children by id in
 * order and returns the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityGameDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout popupContentLayout;

    @NonNull
    public final LobbyRegulationBarView timeView;

    public ActivityGameDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull FrameLayout popupContentLayout,
            @NonNull LobbyRegulationBarView timeView) {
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
    public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached and has no layout params
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attaching is done separately
        // below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_game_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // A null lookup breaks out of this labelled block to the error path, skipping the
        // constructor. id tracks the lookup that failed.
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

            // time_view is checked last, so if popup_content_layout and time_view are both
            // missing, only popup_content_layout is reported.
            id = R.id.time_view;
            LobbyRegulationBarView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The LinearLayout cast happens after all three lookups. A root of another type throws
            // ClassCastException.
            return new ActivityGameDetailsBinding((LinearLayout) rootView, contentLayout,
                    popupContentLayout, timeView);
        }
        // For example, if time_view is absent, id is R.id.time_view and the message ends with its
        // full name, id/time_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
