/*
 * Binds the activity_language_selector layout to typed fields: a LinearLayout root with one
 * FrameLayout, fragmentsContainer. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up that single child and either returns the holder or throws, naming the
 * missing id.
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

public final class ActivityLanguageSelectorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentsContainer;

    public ActivityLanguageSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentsContainer) {
        this.rootView = rootView;
        this.fragmentsContainer = fragmentsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and has no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params. Attaching is handled below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_language_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageSelectorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // With only one lookup, a break here always means fragmentsContainer is missing.
        missingId: {
            id = R.id.fragmentsContainer;
            FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentsContainer == null) {
                break missingId;
            }

            // The LinearLayout cast runs after the child is found and throws ClassCastException
            // for a root of another type.
            return new ActivityLanguageSelectorBinding((LinearLayout) rootView, fragmentsContainer);
        }
        // The resource name in the message would end with id/fragmentsContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
