/*
 * Binds the activity_dynamic_error layout to typed fields: a GradientBackgroundLayout root that
 * holds a logo image and an info text. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up both children by id and, if one is missing, fails at once with the
 * name of the first missing view. Callers then reach the views through the fields instead of
 * looking them up again.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.GradientBackgroundLayout;

public final class ActivityDynamicErrorBinding implements ViewBinding {
    @NonNull
    public final GradientBackgroundLayout rootView;

    @NonNull
    public final ImageView fragmentJsonerrorLogo;

    @NonNull
    public final TextView fragmentJsonerrorTvInfo;

    public ActivityDynamicErrorBinding(@NonNull GradientBackgroundLayout rootView,
            @NonNull ImageView fragmentJsonerrorLogo, @NonNull TextView fragmentJsonerrorTvInfo) {
        this.rootView = rootView;
        this.fragmentJsonerrorLogo = fragmentJsonerrorLogo;
        this.fragmentJsonerrorTvInfo = fragmentJsonerrorTvInfo;
    }

    @Override
    @NonNull
    public GradientBackgroundLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDynamicErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. Attaching is left to the next step,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dynamic_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicErrorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // In this labelled block, a null lookup breaks out to the error path below and skips the
        // constructor. Reaching the return means both required views were found.
        missingId: {
            id = R.id.fragment_jsonerror_logo;
            ImageView fragmentJsonerrorLogo = ViewBindings.findChildViewById(rootView, id);
            if (fragmentJsonerrorLogo == null) {
                break missingId;
            }

            // The info text is checked second, so if both views are missing only the logo is
            // reported.
            id = R.id.fragment_jsonerror_tv_info;
            TextView fragmentJsonerrorTvInfo = ViewBindings.findChildViewById(rootView, id);
            if (fragmentJsonerrorTvInfo == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A root of any other type throws
            // ClassCastException.
            return new ActivityDynamicErrorBinding((GradientBackgroundLayout) rootView, fragmentJsonerrorLogo, fragmentJsonerrorTvInfo);
        }
        // getResourceName turns the int id into its full resource name. For example, if the info
        // text is missing, the message ends with id/fragment_jsonerror_tv_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
