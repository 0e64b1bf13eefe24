/*
 * Binds the item_mapping_list layout: a thumbnail image, a group container with its label, and
 * category, registration date and title text views. inflate builds the layout and delegates to
 * bind, which resolves six children in a fixed order and stops at the first absent one, reporting
 * its id. The root itself is also exposed as liMappingItem, so callers can reach the row container
 * either through getRoot or through that field.
 */
package kr.org.talnelix.databinding;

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

import kr.org.talnelix.R;

public final class ItemMappingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMappingThumbnail;

  @NonNull
  public final LinearLayout layoutMappingGroup;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout liMappingItem;

  @NonNull
  public final TextView tvMappingCategory1;

  @NonNull
  public final TextView tvMappingGroup;

  @NonNull
  public final TextView tvMappingRegDate;

  @NonNull
  public final TextView tvMappingTitle;

  private ItemMappingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMappingThumbnail, @NonNull LinearLayout layoutMappingGroup,
      @NonNull LinearLayout liMappingItem, @NonNull TextView tvMappingCategory1,
      @NonNull TextView tvMappingGroup, @NonNull TextView tvMappingRegDate,
      @NonNull TextView tvMappingTitle) {
    this.rootView = rootView;
    this.ivMappingThumbnail = ivMappingThumbnail;
    this.layoutMappingGroup = layoutMappingGroup;
    this.liMappingItem = liMappingItem;
    this.tvMappingCategory1 = tvMappingCategory1;
    this.tvMappingGroup = tvMappingGroup;
    this.tvMappingRegDate = tvMappingRegDate;
    this.tvMappingTitle = tvMappingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMappingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMappingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters but not attached. A true
    // attachToParent then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mapping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMappingListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_mapping_thumbnail;
      ImageView ivMappingThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMappingThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_mapping_group;
      LinearLayout layoutMappingGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingGroup == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the missing view and id is
      // not updated for it. The cast needs the root to be a LinearLayout.
      LinearLayout liMappingItem = (LinearLayout) rootView;

      id = R.id.tv_mapping_category1;
      TextView tvMappingCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_mapping_group;
      TextView tvMappingGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingGroup == null) {
        break missingId;
      }

      // If tv_mapping_regDate is missing, the thumbnail, group container, category and group label
      // have already been found, and the exception names this id.
      id = R.id.tv_mapping_regDate;
      TextView tvMappingRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingRegDate == null) {
        break missingId;
      }

      id = R.id.tv_mapping_title;
      TextView tvMappingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingTitle == null) {
        break missingId;
      }

      // rootView and liMappingItem are the same LinearLayout, passed once as the root and once as
      // the item field.
      return new ItemMappingListBinding((LinearLayout) rootView, ivMappingThumbnail,
          layoutMappingGroup, liMappingItem, tvMappingCategory1, tvMappingGroup, tvMappingRegDate,
          tvMappingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
