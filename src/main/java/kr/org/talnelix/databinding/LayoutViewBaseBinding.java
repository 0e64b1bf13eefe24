/*
 * Binds a LinearLayout-rooted layout that holds an image pager, its page indicator, an expand icon
 * and a photo container, and exposes each as a final field. inflate builds the view tree and hands
 * it to bind. bind resolves the four children by id in a fixed order and constructs the binding
 * only when all of them are found; otherwise it throws, naming the first missing id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import kr.org.talnelix.R;

/**
 * Binding class for {@link kr.org.talnelix.R.layout.layout_view_base}.
 */
public final class LayoutViewBaseBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; unlike the other fields, it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewImageExpand;

  @NonNull
  public final FrameLayout layoutMappingViewPhoto;

  @NonNull
  public final PageIndicatorView pivDetail;

  @NonNull
  public final ViewPager vpViewPager;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private LayoutViewBaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivViewImageExpand, @NonNull FrameLayout layoutMappingViewPhoto,
      @NonNull PageIndicatorView pivDetail, @NonNull ViewPager vpViewPager) {
    this.rootView = rootView;
    this.ivViewImageExpand = ivViewImageExpand;
    this.layoutMappingViewPhoto = layoutMappingViewPhoto;
    this.pivDetail = pivDetail;
    this.vpViewPager = vpViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root pointing at the layout
    // itself. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_view_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_view_image_expand;
      ImageView ivViewImageExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivViewImageExpand == null) {
        break missingId;
      }

      id = R.id.layout_mapping_view_photo;
      FrameLayout layoutMappingViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingViewPhoto == null) {
        break missingId;
      }

      id = R.id.piv_detail;
      PageIndicatorView pivDetail = ViewBindings.findChildViewById(rootView, id);
      if (pivDetail == null) {
        break missingId;
      }

      id = R.id.vp_view_pager;
      ViewPager vpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vpViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout; it runs only
      // after all four lookups succeed.
      return new LayoutViewBaseBinding((LinearLayout) rootView, ivViewImageExpand,
          layoutMappingViewPhoto, pivDetail, vpViewPager);
    }
    // id holds the last value assigned, which belongs to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
