/*
 * Gives typed access to the item_view_pager layout: a LinearLayout root with one image view. The
 * root is exposed twice, through getRoot and through a public field. inflate builds the tree and
 * bind looks up the image by id, throwing if it is absent.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewPagerImage;

  /**
   * Holds the same LinearLayout that getRoot returns, because bind assigns the root to it, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout liViewPagerImage;

  private ItemViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivViewPagerImage, @NonNull LinearLayout liViewPagerImage) {
    this.rootView = rootView;
    this.ivViewPagerImage = ivViewPagerImage;
    this.liViewPagerImage = liViewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports iv_view_pager_image.
      id = R.id.iv_view_pager_image;
      ImageView ivViewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPagerImage == null) {
        break missingId;
      }

      // No lookup is made for this field: the root is reused, so the field can never be missing,
      // only fail the LinearLayout cast.
      LinearLayout liViewPagerImage = (LinearLayout) rootView;

      return new ItemViewPagerBinding((LinearLayout) rootView, ivViewPagerImage, liViewPagerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
