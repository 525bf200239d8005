/*
 * Wraps the full_sort_filters_section_categories_is_hidden layout in an object whose fields point
 * at its fourteen required child views plus the StickyContainerView root. Callers get an instance
 * through inflate, which inflates the layout and hands the root to bind, or through bind directly
 * on a root inflated elsewhere. bind looks the children up one by one in field order and aborts
 * with a NullPointerException naming the first absent id, so a binding it returns never has a null
 * field. It requires the same views as the categories-is-shown binding plus the filteringBadge
 * image.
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

public final class FullSortFiltersSectionCategoriesIsHiddenBinding implements ViewBinding {
  /**
   * bind casts the passed view to StickyContainerView only after all children are found, so a root
   * of another type fails with ClassCastException rather than the missing-view message.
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
   * Present only in this binding; the categories-is-shown binding has no such field and never
   * looks up filtering_badge.
   */
  @NonNull
  public final AppCompatImageView filteringBadge;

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
   * Assigns each argument to its field without checks; arguments of the same type, such as the
   * four buttons or four LinearLayoutCompat views, could be swapped without a compile error, so
   * bind passes them strictly in field order.
   */
  public FullSortFiltersSectionCategoriesIsHiddenBinding(@NonNull StickyContainerView rootView,
      @NonNull FrameLayout bottomPanel, @NonNull CustomButtonWithImageView buttonFavorites,
      @NonNull CustomButtonWithImageView buttonFilter,
      @NonNull CustomButtonWithImageView buttonMyGames,
      @NonNull CustomButtonWithImageView buttonSearch, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView currentFilterTextView,
      @NonNull LinearLayoutCompat filterCategoriesContainer,
      @NonNull AppCompatImageView filteringBadge,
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
    this.filteringBadge = filteringBadge;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollContent = scrollContent;
    this.sortContainer = sortContainer;
    this.sortImageView = sortImageView;
    this.sortTextView = sortTextView;
  }

  /**
   * Returns the root stored at construction, typed as StickyContainerView rather than plain View.
   */
  @Override
  @NonNull
  public StickyContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and stays
   * detached.
   */
  @NonNull
  public static FullSortFiltersSectionCategoriesIsHiddenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout parameters and keeps attachment under this
   * method's control; with attachToParent true and parent null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static FullSortFiltersSectionCategoriesIsHiddenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_sort_filters_section_categories_is_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullSortFiltersSectionCategoriesIsHiddenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and left at the failing id on break, letting the code after the
    // block report which view was missing.
    int id;
    // Each lookup that returns null leaves this labeled block; reaching its end means every view
    // was found. Example: if button_filter is absent, the first two lookups succeed, id holds
    // R.id.button_filter, and control jumps to the resource-name lookup below.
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

      id = R.id.filtering_badge;
      AppCompatImageView filteringBadge = ViewBindings.findChildViewById(rootView, id);
      if (filteringBadge == null) {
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

      return new FullSortFiltersSectionCategoriesIsHiddenBinding((StickyContainerView) rootView,
          bottomPanel, buttonFavorites, buttonFilter, buttonMyGames, buttonSearch, contentLayout,
          currentFilterTextView, filterCategoriesContainer, filteringBadge, horizontalScrollView,
          scrollContent, sortContainer, sortImageView, sortTextView);
    }
    // Resolves the id to its full resource name for the message; an id the resources do not know
    // would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads Missing required view with ID: followed by that name, so a layout edit
    // that drops or renames a required view surfaces here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
