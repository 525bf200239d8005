/*
 * Binds a game session timer row to typed fields: a LinearLayout root, an icon, a key label and a
 * SessionTimeTextView that shows the value. inflate creates the tree from the layout, adds it to a
 * parent only when asked, and always passes the new root to bind. bind checks the three children
 * in order and either builds the holder or throws, naming the first id that is missing.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.view.SessionTimeTextView;

public final class ViewTimeStatusBarGameSessionTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout gameSessionTimerContainer;

  @NonNull
  public final ImageView gameSessionTimerIcon;

  @NonNull
  public final TextView gameSessionTimerKeyTextview;

  /**
   * Typed as the app's SessionTimeTextView. The view found under its id must be that class or a
   * subclass.
   */
  @NonNull
  public final SessionTimeTextView gameSessionTimerTextview;

  public ViewTimeStatusBarGameSessionTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameSessionTimerContainer, @NonNull ImageView gameSessionTimerIcon,
      @NonNull TextView gameSessionTimerKeyTextview,
      @NonNull SessionTimeTextView gameSessionTimerTextview) {
    this.rootView = rootView;
    this.gameSessionTimerContainer = gameSessionTimerContainer;
    this.gameSessionTimerIcon = gameSessionTimerIcon;
    this.gameSessionTimerKeyTextview = gameSessionTimerKeyTextview;
    this.gameSessionTimerTextview = gameSessionTimerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent-specific LayoutParams are
    // built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build LayoutParams; attachToRoot stays false
    // so the add below stays under the caller's control.
    View root = inflater.inflate(R.layout.view_time_status_bar_game_session_timer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeStatusBarGameSessionTimerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout gameSessionTimerContainer = (LinearLayout) rootView;

      id = R.id.game_session_timer_icon;
      ImageView gameSessionTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerIcon == null) {
        break missingId;
      }

      id = R.id.game_session_timer_key_textview;
      TextView gameSessionTimerKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerKeyTextview == null) {
        break missingId;
      }

      id = R.id.game_session_timer_textview;
      // findChildViewById is generic, so its result is cast to SessionTimeTextView at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // giving null.
      SessionTimeTextView gameSessionTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSessionTimerTextview == null) {
        break missingId;
      }

      return new ViewTimeStatusBarGameSessionTimerBinding((LinearLayout) rootView,
          gameSessionTimerContainer, gameSessionTimerIcon, gameSessionTimerKeyTextview,
          gameSessionTimerTextview);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
