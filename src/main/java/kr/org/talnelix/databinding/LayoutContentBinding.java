/*
 * Gives typed access to layout_content: a LinearLayout root with a content container and a toolbar
 * subtree. The toolbar is exposed through its own LayoutToolbarBinding rather than as a raw view.
 * bind resolves layout_content first, then finds the toolbar view and delegates that subtree to
 * LayoutToolbarBinding.bind.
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

import kr.org.talnelix.R;

public final class LayoutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Nested binding for the toolbar subtree; reach the toolbar's own views through this field
   * rather than by looking them up from the root.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private LayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View because the whole subtree is handed to
      // LayoutToolbarBinding.bind. Only its absence is checked here, and any exception from that
      // bind passes out of this method unchanged.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new LayoutContentBinding((LinearLayout) rootView, layoutContent, binding_toolbar);
    }
    // id is left at layout_content or toolbar, whichever lookup failed first, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
