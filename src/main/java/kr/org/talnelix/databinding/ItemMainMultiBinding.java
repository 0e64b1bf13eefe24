/*
 * Gives typed access to the item_main_multi layout, a LinearLayout root holding an image and a
 * title text view. A caller gets an instance by inflating the layout through either inflate
 * overload, or by calling bind on an existing root. The views are looked up once in bind, so later
 * access is plain field reads.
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
 * The field set and lookup ids match ItemMainOneBinding exactly (iv_main_image, tv_main_title);
 * only the inflated layout resource differs.
 */
public final class ItemMainMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final TextView tvMainTitle;

  private ItemMainMultiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMainImage,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivMainImage = ivMainImage;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only. Attaching happens in the next step when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMultiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // bind throws ClassCastException here if the root is not a LinearLayout, after both child
      // lookups have passed.
      return new ItemMainMultiBinding((LinearLayout) rootView, ivMainImage, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
