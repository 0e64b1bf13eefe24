/*
 * Gives typed access to the item_view_pager2 layout: a LinearLayout root holding one PhotoView
 * under iv_view_pager_image. inflate builds the tree and passes it to bind, which resolves that
 * single child or throws if it is absent.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import kr.org.talnelix.R;

public final class ItemViewPager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView ivViewPagerImage;

  private ItemViewPager2Binding(@NonNull LinearLayout rootView,
      @NonNull PhotoView ivViewPagerImage) {
    this.rootView = rootView;
    this.ivViewPagerImage = ivViewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPager2Binding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out of this block always reports iv_view_pager_image.
    missingId: {
      id = R.id.iv_view_pager_image;
      // The result is cast to PhotoView on assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-view path.
      PhotoView ivViewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewPagerImage == null) {
        break missingId;
      }

      return new ItemViewPager2Binding((LinearLayout) rootView, ivViewPagerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
