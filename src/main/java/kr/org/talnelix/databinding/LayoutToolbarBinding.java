/*
 * Wraps an inflated toolbar layout and exposes its child views as typed final fields, so callers
 * don't have to search the view tree themselves. Both inflate overloads end in bind. bind looks up
 * each required child by id under the root and casts the root to FrameLayout. It then either
 * builds the binding or throws, naming the first id it could not find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * Binding class for {@link kr.org.talnelix.R.layout.layout_toolbar}.
 */
public final class LayoutToolbarBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind passes the root for both this field and layoutToolbar, so they hold
   * the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToolbarHeart;

  @NonNull
  public final LinearLayout layoutNaviBtn;

  /**
   * Not filled by an id lookup: bind assigns the root view itself, so this is always identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final LinearLayout liBackBtn;

  @NonNull
  public final LinearLayout liToolbarHeart;

  @NonNull
  public final LinearLayout liToolbarShare;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so bind is the only caller, and every argument has already passed a null check.
   */
  private LayoutToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivToolbarHeart, @NonNull LinearLayout layoutNaviBtn,
      @NonNull FrameLayout layoutToolbar, @NonNull LinearLayout liBackBtn,
      @NonNull LinearLayout liToolbarHeart, @NonNull LinearLayout liToolbarShare,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarHeart = ivToolbarHeart;
    this.layoutNaviBtn = layoutNaviBtn;
    this.layoutToolbar = layoutToolbar;
    this.liBackBtn = liBackBtn;
    this.liToolbarHeart = liToolbarHeart;
    this.liToolbarShare = liToolbarShare;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent;
    // attaching happens on the next lines instead. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_toolbar_heart;
      ImageView ivToolbarHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarHeart == null) {
        break missingId;
      }

      id = R.id.layout_navi_btn;
      LinearLayout layoutNaviBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutNaviBtn == null) {
        break missingId;
      }

      // If the view given to bind is not a FrameLayout, this cast throws ClassCastException after
      // the first two lookups have succeeded.
      FrameLayout layoutToolbar = (FrameLayout) rootView;

      id = R.id.li_back_btn;
      LinearLayout liBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (liBackBtn == null) {
        break missingId;
      }

      id = R.id.li_toolbar_heart;
      LinearLayout liToolbarHeart = ViewBindings.findChildViewById(rootView, id);
      if (liToolbarHeart == null) {
        break missingId;
      }

      id = R.id.li_toolbar_share;
      LinearLayout liToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (liToolbarShare == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((FrameLayout) rootView, ivToolbarHeart, layoutNaviBtn,
          layoutToolbar, liBackBtn, liToolbarHeart, liToolbarShare, tvToolbarTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if both li_back_btn
    // and tv_toolbar_title are absent, the message names li_back_btn because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
