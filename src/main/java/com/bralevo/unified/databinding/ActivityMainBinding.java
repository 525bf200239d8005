/*
 * Binds the activity_main layout to typed fields: a RelativeLayout root holding a drawer, several
 * containers, a debug button, a shadow view, a loading view, a messaging area and a
 * LobbyRegulationBarView. inflate builds the tree and hands it to bind. bind resolves ten children
 * by id one after another and stops at the first missing one, throwing a NullPointerException with
 * its resource name. The root itself is also stored a second time, as rootLayout, next to
 * rootView.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.regulation.LobbyRegulationBarView;
import com.bralevo.unified.R;
import com.bralevo.unified.view.VerticalsLoadingView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bottomNavigationContainer;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button debugButton;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Typed as plain View, so any view class declared under foreground_shadow is accepted without
     * a cast failure.
     */
    @NonNull
    public final View foregroundShadow;

    @NonNull
    public final VerticalsLoadingView loadingFrame;

    @NonNull
    public final LinearLayout messagingContainer;

    @NonNull
    public final FrameLayout popupContainer;

    /**
     * Same object as rootView, not a separate child. bind fills it from the root view itself.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LobbyRegulationBarView timeView;

    /**
     * Arguments are positional, and several share a type: three FrameLayouts and two
     * LinearLayouts. bind must pass them in this exact order, because a swap of same-typed views
     * would still compile.
     */
    public ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bottomNavigationContainer, @NonNull FrameLayout container,
            @NonNull LinearLayout contentLayout, @NonNull Button debugButton,
            @NonNull DrawerLayout drawerLayout, @NonNull View foregroundShadow,
            @NonNull VerticalsLoadingView loadingFrame, @NonNull LinearLayout messagingContainer,
            @NonNull FrameLayout popupContainer, @NonNull RelativeLayout rootLayout,
            @NonNull LobbyRegulationBarView timeView) {
        this.rootView = rootView;
        this.bottomNavigationContainer = bottomNavigationContainer;
        this.container = container;
        this.contentLayout = contentLayout;
        this.debugButton = debugButton;
        this.drawerLayout = drawerLayout;
        this.foregroundShadow = foregroundShadow;
        this.loadingFrame = loadingFrame;
        this.messagingContainer = messagingContainer;
        this.popupContainer = popupContainer;
        this.rootLayout = rootLayout;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater. Attaching is done below, and
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Ten lookups run in the order written below. Each sets id first, so a break leaves id
        // naming the view that was missing, and none of the later lookups run.
        missingId: {
            id = R.id.bottom_navigation_container;
            FrameLayout bottomNavigationContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationContainer == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The lookup's result type comes from the assignment. If the layout declares a
            // non-LinearLayout under content_layout, the cast throws ClassCastException rather
            // than breaking to the error path.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.debug_button;
            Button debugButton = ViewBindings.findChildViewById(rootView, id);
            if (debugButton == null) {
                break missingId;
            }

            // A DrawerLayout child is found like any other view. Its absence is reported by name
            // like the rest.
            id = R.id.drawerLayout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.foreground_shadow;
            View foregroundShadow = ViewBindings.findChildViewById(rootView, id);
            if (foregroundShadow == null) {
                break missingId;
            }

            id = R.id.loadingFrame;
            VerticalsLoadingView loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.messaging_container;
            LinearLayout messagingContainer = ViewBindings.findChildViewById(rootView, id);
            if (messagingContainer == null) {
                break missingId;
            }

            id = R.id.popup_container;
            FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupContainer == null) {
                break missingId;
            }

            // rootLayout is the root cast directly, not looked up. It can never trigger the
            // missing-view path, and id is not changed for it.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // time_view is the last lookup. A failure here reports time_view even though all nine
            // earlier views were found.
            id = R.id.time_view;
            LobbyRegulationBarView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup succeeds. A root of another
            // type throws ClassCastException.
            return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationContainer,
                    container, contentLayout, debugButton, drawerLayout, foregroundShadow,
                    loadingFrame, messagingContainer, popupContainer, rootLayout, timeView);
        }
        // For example, with no loadingFrame in the layout, id is R.id.loadingFrame. The lookups
        // after it are skipped, and the message ends with id/loadingFrame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
