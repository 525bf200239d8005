/*
 * Wraps the full_sort_filters_section_categories_is_shown layout: a StickyContainerView root and
 * thirteen required children, among them four CustomButtonWithImageView buttons, a
 * CustomHorizontalScrollView with its content, and text and image views for the current filter and
 * sorting. Callers get an instance through inflate, which inflates the layout detached and passes
 * it on, or through bind on an existing root. bind resolves the children in field order and stops
 * at the first missing id with a NullPointerException naming it, so bindings it returns carry only
 * non-null references.
 */
package com.bralevo.unified.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralevo.unified.R;
import com.bralevo.unified.main.sorting.StickyContainerView;
import com.bralevo.unified.view.CustomButtonWithImageView;
import com.bralevo.unified.view.CustomHorizontalScrollView;

public final class FullSortFiltersSectionCategoriesIsShownBinding implements ViewBinding {
  /**
   * bind casts the given view to this type only after all thirteen lookups pass, so a root of
   * another class fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final StickyContainerView rootView;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final CustomButtonWithImageView buttonFavorites;

  @NonNull
  public final CustomButtonWithImageView buttonFilter;

  @NonNull
  public final CustomButtonWithImageView buttonMyGames;

  @NonNull
  public final CustomButtonWithImageView buttonSearch;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView currentFilterTextView;

  @NonNull
  public final LinearLayoutCompat filterCategoriesContainer;

  /**
   * bind looks this up by horizontal_scroll_view directly after filter_categories_container, where
   * the categories-is-hidden binding checks filtering_badge in between.
   */
  @NonNull
  public final CustomHorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayoutCompat scrollContent;

  @NonNull
  public final LinearLayoutCompat sortContainer;

  @NonNull
  public final AppCompatImageView sortImageView;

  @NonNull
  public final AppCompatTextView sortTextView;

  /**
   * Takes thirteen child views in field order; unlike the categories-is-hidden binding there is no
   * filteringBadge parameter, so code shared between the two must not rely on that field.
   */
  public FullSortFiltersSectionCategoriesIsShownBinding(@NonNull StickyContainerView rootView,
      @NonNull FrameLayout bottomPanel, @NonNull CustomButtonWithImageView buttonFavorites,
      @NonNull CustomButtonWithImageView buttonFilter,
      @NonNull CustomButtonWithImageView buttonMyGames,
      @NonNull CustomButtonWithImageView buttonSearch, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView currentFilterTextView,
      @NonNull LinearLayoutCompat filterCategoriesContainer,
      @NonNull CustomHorizontalScrollView horizontalScrollView,
      @NonNull LinearLayoutCompat scrollContent, @NonNull LinearLayoutCompat sortContainer,
      @NonNull AppCompatImageView sortImageView, @NonNull AppCompatTextView sortTextView) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.buttonFavorites = buttonFavorites;
    this.buttonFilter = buttonFilter;
    this.buttonMyGames = buttonMyGames;
    this.buttonSearch = buttonSearch;
    this.contentLayout = contentLayout;
    this.currentFilterTextView = currentFilterTextView;
    this.filterCategoriesContainer = filterCategoriesContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollContent = scrollContent;
    this.sortContainer = sortContainer;
    this.sortImageView = sortImageView;
    this.sortTextView = sortTextView;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete StickyContainerView, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public StickyContainerView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout parameters and nothing attached.
   */
  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so this method gets the root itself rather than the
   * parent; it then attaches manually when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_sort_filters_section_categories_is_shown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSortFiltersSectionCategoriesIsShownBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the value left here after a break is what the error
    // message reports.
    int id;
    // Any null lookup jumps past the return to the error path. Example: with every view present
    // except sort_image_view, eleven lookups succeed, id equals R.id.sort_image_view, and the
    // thrown message names that id.
    missingId: {
      id = R.id.bottom_panel;
      FrameLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.button_favorites;
      CustomButtonWithImageView buttonFavorites = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorites == null) {
        break missingId;
      }

      id = R.id.button_filter;
      CustomButtonWithImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.button_my_games;
      CustomButtonWithImageView buttonMyGames = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyGames == null) {
        break missingId;
      }

      id = R.id.button_search;
      CustomButtonWithImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.current_filter_text_view;
      AppCompatTextView currentFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentFilterTextView == null) {
        break missingId;
      }

      id = R.id.filter_categories_container;
      LinearLayoutCompat filterCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      CustomHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayoutCompat scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sort_container;
      LinearLayoutCompat sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sort_image_view;
      AppCompatImageView sortImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortImageView == null) {
        break missingId;
      }

      id = R.id.sort_text_view;
      AppCompatTextView sortTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      return new FullSortFiltersSectionCategoriesIsShownBinding((StickyContainerView) rootView,
          bottomPanel, buttonFavorites, buttonFilter, buttonMyGames, buttonSearch, contentLayout,
          currentFilterTextView, filterCategoriesContainer, horizontalScrollView, scrollContent,
          sortContainer, sortImageView, sortTextView);
    }
    // Converts the numeric id into its package:id/entry resource name so the message says which
    // view is gone.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try block and a
    // layout mismatch fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
