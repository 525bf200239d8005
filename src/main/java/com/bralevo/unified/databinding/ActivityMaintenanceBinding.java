/*
 * Binds the activity_maintenance layout to typed fields: a LinearLayout root containing two
 * FrameLayout hosts for content and popup content. Both inflate overloads inflate the layout and
 * delegate to bind. bind finds the two children by id in a fixed order and returns the holder when
 * both exist. Otherwise it throws a NullPointerException naming the first missing view.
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

import com.bralevo.unified.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final FrameLayout popupContentLayout;

    public ActivityMaintenanceBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull FrameLayout popupContentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.popupContentLayout = popupContentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is returned detached and has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so parent is used only for layout params. Attaching follows, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // In this labelled block, a null lookup breaks to the error path. id is always set before
        // each search, so it names the failing view.
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Checked second. If both hosts are missing, the error reports content_layout, which
            // is looked up first.
            id = R.id.popup_content_layout;
            FrameLayout popupContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupContentLayout == null) {
                break missingId;
            }

            // Reached only when both children are found. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ActivityMaintenanceBinding((LinearLayout) rootView, contentLayout,
                    popupContentLayout);
        }
        // For example, a layout without popup_content_layout leaves id at that view, and the
        // message ends with id/popup_content_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
