/*
 * Wires up the search bar's views: a text field, a match counter, next and previous icons, and a
 * done label. Unlike the other bindings, it has no detached variant. `inflate` adds the layout
 * straight into a caller-supplied parent and then binds against that parent, so the parent is the
 * binding's root. `bind` looks up each required view by ID and fails fast on the first one it
 * cannot find.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;

public final class HelpSearchFieldBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final ImageView findNextIcon;

  @NonNull
  public final ImageView findPreviousIcon;

  @NonNull
  public final EditText gameHelpSearchView;

  @NonNull
  public final TextView matchCounterText;

  public HelpSearchFieldBinding(@NonNull View rootView, @NonNull TextView doneText,
      @NonNull ImageView findNextIcon, @NonNull ImageView findPreviousIcon,
      @NonNull EditText gameHelpSearchView, @NonNull TextView matchCounterText) {
    this.rootView = rootView;
    this.doneText = doneText;
    this.findNextIcon = findNextIcon;
    this.findPreviousIcon = findPreviousIcon;
    this.gameHelpSearchView = gameHelpSearchView;
    this.matchCounterText = matchCounterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because `parent` receives the inflated views and also becomes
    // the binding's root; a null parent would leave nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to `parent`. Its return value is dropped,
    // and the lookups run on `parent` itself.
    inflater.inflate(R.layout.help_search_field, parent);
    return bind(parent);
  }

  @NonNull
  public static HelpSearchFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in `id` before searching. On a miss, `break` leaves the block with
    // `id` still naming that view, so the error below can report it. If several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.done_text;
      TextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.find_next_icon;
      ImageView findNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (findNextIcon == null) {
        break missingId;
      }

      id = R.id.find_previous_icon;
      ImageView findPreviousIcon = ViewBindings.findChildViewById(rootView, id);
      if (findPreviousIcon == null) {
        break missingId;
      }

      id = R.id.game_help_search_view;
      EditText gameHelpSearchView = ViewBindings.findChildViewById(rootView, id);
      if (gameHelpSearchView == null) {
        break missingId;
      }

      id = R.id.match_counter_text;
      TextView matchCounterText = ViewBindings.findChildViewById(rootView, id);
      if (matchCounterText == null) {
        break missingId;
      }

      return new HelpSearchFieldBinding(rootView, doneText, findNextIcon, findPreviousIcon,
          gameHelpSearchView, matchCounterText);
    }
    // `getResourceName` turns the numeric ID into its readable resource name, so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
