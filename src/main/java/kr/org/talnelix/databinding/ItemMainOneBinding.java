/*
 * Binds the item_main_one layout, caching its image view and title text view behind final typed
 * fields. inflate builds the layout, optionally attaches it to a parent, and delegates to bind.
 * bind finds the image first and the title second, stopping at the first one that is absent.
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

public final class ItemMainOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainImage;

  @NonNull
  public final TextView tvMainTitle;

  private ItemMainOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMainImage,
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
  public static ItemMainOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_main_image;
      ImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      // A missing image ends the block at once, so the title is never looked up and the error
      // names iv_main_image.
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new ItemMainOneBinding((LinearLayout) rootView, ivMainImage, tvMainTitle);
    }
    // Resolves the numeric id to its resource name so the exception message is readable. The
    // failure is reported as a NullPointerException rather than a resource lookup error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
