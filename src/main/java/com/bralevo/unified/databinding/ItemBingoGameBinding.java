/*
 * Binds a bingo game card: a header with two title lines and two icons, a container for feature
 * images, four `BingoGameInfoView` slots and a timer of the same type, under a `ConstraintLayout`
 * root. `inflate` creates the card, optionally adds it to a parent, and hands it to `bind`. `bind`
 * resolves all eleven children by ID in a fixed order. It throws naming the first one it cannot
 * find, and only after every lookup succeeds does it cast the root and build the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.nativeclient.view.BingoGameInfoView;
import com.bralevo.unified.R;

public final class ItemBingoGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout featuresImagesContainer;

  @NonNull
  public final ImageView gameDetailIcon;

  @NonNull
  public final ImageView gameInfo;

  @NonNull
  public final BingoGameInfoView gameInfo1;

  @NonNull
  public final BingoGameInfoView gameInfo2;

  @NonNull
  public final BingoGameInfoView gameInfo3;

  @NonNull
  public final BingoGameInfoView gameInfo4;

  @NonNull
  public final TextView gameTitleFirst;

  @NonNull
  public final TextView gameTitleSecond;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final BingoGameInfoView timer;

  public ItemBingoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout featuresImagesContainer, @NonNull ImageView gameDetailIcon,
      @NonNull ImageView gameInfo, @NonNull BingoGameInfoView gameInfo1,
      @NonNull BingoGameInfoView gameInfo2, @NonNull BingoGameInfoView gameInfo3,
      @NonNull BingoGameInfoView gameInfo4, @NonNull TextView gameTitleFirst,
      @NonNull TextView gameTitleSecond, @NonNull ConstraintLayout header,
      @NonNull BingoGameInfoView timer) {
    this.rootView = rootView;
    this.featuresImagesContainer = featuresImagesContainer;
    this.gameDetailIcon = gameDetailIcon;
    this.gameInfo = gameInfo;
    this.gameInfo1 = gameInfo1;
    this.gameInfo2 = gameInfo2;
    this.gameInfo3 = gameInfo3;
    this.gameInfo4 = gameInfo4;
    this.gameTitleFirst = gameTitleFirst;
    this.gameTitleSecond = gameTitleSecond;
    this.header = header;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBingoGameBinding inflate(@NonNull LayoutInflater inflater) {
    // This form yields a detached card, for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBingoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is a separate step that throws if `parent`
    // is null while `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_bingo_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBingoGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes `id` before searching, so a `break` leaves the missing view's ID for the
      // error message. Several missing views report only the first in this sequence.
      id = R.id.features_images_container;
      LinearLayout featuresImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresImagesContainer == null) {
        break missingId;
      }

      id = R.id.game_detail_icon;
      ImageView gameDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailIcon == null) {
        break missingId;
      }

      // `game_info` is an `ImageView` and is separate from the numbered `game_info_1` to
      // `game_info_4` views below.
      id = R.id.game_info;
      ImageView gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
        break missingId;
      }

      // The result is assigned as `BingoGameInfoView`. If the layout has a view of another class
      // under this ID, a `ClassCastException` is raised rather than a missing-ID error.
      id = R.id.game_info_1;
      BingoGameInfoView gameInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo1 == null) {
        break missingId;
      }

      id = R.id.game_info_2;
      BingoGameInfoView gameInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo2 == null) {
        break missingId;
      }

      id = R.id.game_info_3;
      BingoGameInfoView gameInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo3 == null) {
        break missingId;
      }

      id = R.id.game_info_4;
      BingoGameInfoView gameInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo4 == null) {
        break missingId;
      }

      id = R.id.game_title_first;
      TextView gameTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleFirst == null) {
        break missingId;
      }

      id = R.id.game_title_second;
      TextView gameTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (gameTitleSecond == null) {
        break missingId;
      }

      // `header` is a child found by ID, not the root, even though both are `ConstraintLayout`s.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The timer is the last lookup, so it is reported as missing only when all ten earlier views
      // were found.
      id = R.id.timer;
      BingoGameInfoView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // The root is cast only here, once every child is found. A root of the wrong class therefore
      // fails after the lookups, not before them.
      return new ItemBingoGameBinding((ConstraintLayout) rootView, featuresImagesContainer,
          gameDetailIcon, gameInfo, gameInfo1, gameInfo2, gameInfo3, gameInfo4, gameTitleFirst,
          gameTitleSecond, header, timer);
    }
    // This is reached only through a `break`. The ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
