/*
 * Binds the activity_mapping_filter_my layout, whose root is a LinearLayout, to typed fields for
 * its apply, reset and close buttons. It looks up the same three ids as the binding for
 * activity_mapping_filter but does not require tv_filter_title. inflate creates the layout and
 * passes its root to bind, which returns an instance only if all three views exist.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingFilterMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFilterReset;

  @NonNull
  public final ImageButton ibFilterCloseBtn;

  private ActivityMappingFilterMyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterApply, @NonNull Button btnFilterReset,
      @NonNull ImageButton ibFilterCloseBtn) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterReset = btnFilterReset;
    this.ibFilterCloseBtn = ibFilterCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingFilterMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingFilterMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mapping_filter_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingFilterMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if btn_filter_reset is missing, btn_filter_apply is found, the block is left at
    // the second check, and the message names btn_filter_reset.
    missingId: {
      id = R.id.btn_filter_apply;
      Button btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }

      id = R.id.btn_filter_reset;
      Button btnFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReset == null) {
        break missingId;
      }

      id = R.id.ib_filter_close_btn;
      ImageButton ibFilterCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibFilterCloseBtn == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new ActivityMappingFilterMyBinding((LinearLayout) rootView, btnFilterApply,
          btnFilterReset, ibFilterCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
