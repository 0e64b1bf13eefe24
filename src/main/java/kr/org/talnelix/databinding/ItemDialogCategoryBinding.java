/*
 * Gives typed access to the item_dialog_category layout: a LinearLayout root with an ImageView and
 * a title TextView. inflate builds it, and bind resolves both children, returning a binding only
 * when both exist. The title id matches the one DialogCategoryBinding looks up, but each bind
 * searches only under the root it is given.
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

public final class ItemDialogCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogCategoryImage;

  @NonNull
  public final TextView tvDialogCategoryTitle;

  private ItemDialogCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogCategoryImage, @NonNull TextView tvDialogCategoryTitle) {
    this.rootView = rootView;
    this.ivDialogCategoryImage = ivDialogCategoryImage;
    this.tvDialogCategoryTitle = tvDialogCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so root stays the item's LinearLayout; asking to attach with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up before the title, so when both are missing the message names
    // iv_dialog_category_image.
    missingId: {
      id = R.id.iv_dialog_category_image;
      ImageView ivDialogCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCategoryImage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_category_title;
      TextView tvDialogCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCategoryTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root throws ClassCastException.
      return new ItemDialogCategoryBinding((LinearLayout) rootView, ivDialogCategoryImage,
          tvDialogCategoryTitle);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
