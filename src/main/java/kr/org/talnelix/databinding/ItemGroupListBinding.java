/*
 * Binds the item_group_list layout, exposing its photo image and its address and title text views
 * as typed fields. Both inflate overloads build the layout and hand the root to bind, and bind may
 * also be called directly on a view inflated elsewhere. Lookups run in field order, photo, then
 * address, then title, and the first missing one ends the search.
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

/**
 * Fields are final and set only by the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
public final class ItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupItemPhoto;

  @NonNull
  public final TextView tvGroupItemAddr;

  @NonNull
  public final TextView tvGroupItemTitle;

  private ItemGroupListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupItemPhoto,
      @NonNull TextView tvGroupItemAddr, @NonNull TextView tvGroupItemTitle) {
    this.rootView = rootView;
    this.ivGroupItemPhoto = ivGroupItemPhoto;
    this.tvGroupItemAddr = tvGroupItemAddr;
    this.tvGroupItemTitle = tvGroupItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root's layout parameters are not resolved
    // against any container and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // With the photo present but the address missing, id is left at tv_group_item_addr when the
      // break fires, and that is the name reported below.
      id = R.id.iv_group_item_photo;
      ImageView ivGroupItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupItemPhoto == null) {
        break missingId;
      }

      id = R.id.tv_group_item_addr;
      TextView tvGroupItemAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemAddr == null) {
        break missingId;
      }

      id = R.id.tv_group_item_title;
      TextView tvGroupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupItemTitle == null) {
        break missingId;
      }

      return new ItemGroupListBinding((LinearLayout) rootView, ivGroupItemPhoto, tvGroupItemAddr,
          tvGroupItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
