/*
 * Wraps the inflated activity_affiliate_tracking layout so callers get its root as a typed
 * RelativeLayout. Both inflate overloads end in bind, which checks the view and builds the holder.
 * The layout has no child views bound by id, so the holder stores only the root, once as rootView
 * and once as activityAffiliateTracking.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralevo.unified.R;

public final class ActivityAffiliateTrackingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the one root view for both constructor
     * arguments.
     */
    @NonNull
    public final RelativeLayout activityAffiliateTracking;

    public ActivityAffiliateTrackingBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityAffiliateTracking) {
        this.rootView = rootView;
        this.activityAffiliateTracking = activityAffiliateTracking;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAffiliateTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and without layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAffiliateTrackingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent while this method decides on attaching. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_affiliate_tracking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAffiliateTrackingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        RelativeLayout activityAffiliateTracking = (RelativeLayout) rootView;

        return new ActivityAffiliateTrackingBinding((RelativeLayout) rootView, activityAffiliateTracking);
    }
}
