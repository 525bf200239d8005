/*
 * Gives typed access to the views of the activity_splash_screen layout, which is rooted in a
 * RelativeLayout. The inflate overloads create the tree and pass it to bind, which looks up
 * eighteen required children by id in a fixed order and hands them, with the root, to the
 * constructor. Several children come as frame-and-label pairs (blocked country, denied services,
 * maintenance, go-to-settings) next to their buttons and a retry frame, plus a logo, an error
 * label and a loading view. Any missing id makes bind throw a NullPointerException naming the
 * first one absent, so a returned holder always has every field set.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.LoadingView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * The view getRoot returns, and the same object as the root field below.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * One of four LinearLayout frames found by camel-case ids; each is paired with a TextView label
   * of matching name.
   */
  @NonNull
  public final LinearLayout blockedCountryFrame;

  @NonNull
  public final TextView blockedCountryLabel;

  /**
   * Resolved by the id debug_button, the same id the pager game details layout binds.
   */
  @NonNull
  public final Button debugButton;

  @NonNull
  public final LinearLayout deniedServicesFrame;

  @NonNull
  public final TextView deniedServicesLabel;

  /**
   * One of five Buttons in this holder; all are plain Buttons, so their roles are told apart only
   * by field name and id.
   */
  @NonNull
  public final Button enableServices;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final Button goToSettings;

  @NonNull
  public final LinearLayout goToSettingsFrame;

  @NonNull
  public final TextView goToSettingsLabel;

  /**
   * A LoadingView from the app's own package, bound under the id loadingFrame.
   */
  @NonNull
  public final LoadingView loadingFrame;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout maintenanceFrame;

  @NonNull
  public final TextView maintenanceLabel;

  @NonNull
  public final Button retry;

  @NonNull
  public final LinearLayout retryFrame;

  /**
   * Not looked up: bind takes it from the root by a cast, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button showRegionSelector;

  /**
   * Found by the snake-case id splash_content, distinct from the root.
   */
  @NonNull
  public final FrameLayout splashContent;

  public ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blockedCountryFrame, @NonNull TextView blockedCountryLabel,
      @NonNull Button debugButton, @NonNull LinearLayout deniedServicesFrame,
      @NonNull TextView deniedServicesLabel, @NonNull Button enableServices,
      @NonNull TextView errorLabel, @NonNull Button goToSettings,
      @NonNull LinearLayout goToSettingsFrame, @NonNull TextView goToSettingsLabel,
      @NonNull LoadingView loadingFrame, @NonNull ImageView logo,
      @NonNull LinearLayout maintenanceFrame, @NonNull TextView maintenanceLabel,
      @NonNull Button retry, @NonNull LinearLayout retryFrame, @NonNull RelativeLayout root,
      @NonNull Button showRegionSelector, @NonNull FrameLayout splashContent) {
    this.rootView = rootView;
    this.blockedCountryFrame = blockedCountryFrame;
    this.blockedCountryLabel = blockedCountryLabel;
    this.debugButton = debugButton;
    this.deniedServicesFrame = deniedServicesFrame;
    this.deniedServicesLabel = deniedServicesLabel;
    this.enableServices = enableServices;
    this.errorLabel = errorLabel;
    this.goToSettings = goToSettings;
    this.goToSettingsFrame = goToSettingsFrame;
    this.goToSettingsLabel = goToSettingsLabel;
    this.loadingFrame = loadingFrame;
    this.logo = logo;
    this.maintenanceFrame = maintenanceFrame;
    this.maintenanceLabel = maintenanceLabel;
    this.retry = retry;
    this.retryFrame = retryFrame;
    this.root = root;
    this.showRegionSelector = showRegionSelector;
    this.splashContent = splashContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's RelativeLayout root rather than parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order of checks decides the message: with both logo and retry missing, id stops at logo, so
    // the error names logo.
    missingId: {
      id = R.id.blockedCountryFrame;
      LinearLayout blockedCountryFrame = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountryFrame == null) {
        break missingId;
      }

      id = R.id.blockedCountryLabel;
      TextView blockedCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountryLabel == null) {
        break missingId;
      }

      id = R.id.debug_button;
      // The type is inferred from this assignment, so a view with this id that is not a Button
      // throws ClassCastException here instead of breaking out.
      Button debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.deniedServicesFrame;
      LinearLayout deniedServicesFrame = ViewBindings.findChildViewById(rootView, id);
      if (deniedServicesFrame == null) {
        break missingId;
      }

      id = R.id.deniedServicesLabel;
      TextView deniedServicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (deniedServicesLabel == null) {
        break missingId;
      }

      id = R.id.enableServices;
      Button enableServices = ViewBindings.findChildViewById(rootView, id);
      if (enableServices == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.goToSettings;
      Button goToSettings = ViewBindings.findChildViewById(rootView, id);
      if (goToSettings == null) {
        break missingId;
      }

      id = R.id.goToSettingsFrame;
      LinearLayout goToSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsFrame == null) {
        break missingId;
      }

      id = R.id.goToSettingsLabel;
      TextView goToSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsLabel == null) {
        break missingId;
      }

      id = R.id.loadingFrame;
      // The custom LoadingView type is checked the same way; a plain view with id loadingFrame
      // would fail with ClassCastException.
      LoadingView loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.maintenanceFrame;
      LinearLayout maintenanceFrame = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceFrame == null) {
        break missingId;
      }

      id = R.id.maintenanceLabel;
      TextView maintenanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLabel == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryFrame;
      LinearLayout retryFrame = ViewBindings.findChildViewById(rootView, id);
      if (retryFrame == null) {
        break missingId;
      }

      // Cast before the last two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here before show_region_selector and splash_content are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.show_region_selector;
      Button showRegionSelector = ViewBindings.findChildViewById(rootView, id);
      if (showRegionSelector == null) {
        break missingId;
      }

      id = R.id.splash_content;
      FrameLayout splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as root, matching the two fields that
      // share it.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, blockedCountryFrame,
          blockedCountryLabel, debugButton, deniedServicesFrame, deniedServicesLabel, enableServices,
          errorLabel, goToSettings, goToSettingsFrame, goToSettingsLabel, loadingFrame, logo,
          maintenanceFrame, maintenanceLabel, retry, retryFrame, root, showRegionSelector,
          splashContent);
    }
    // getResourceName turns the int left in id into its package:id/entry name, so the message
    // shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
