/*
 * Binds the activity_view_my layout, exposing two buttons, a linear layout and a scroll view. The
 * inflate overloads create the layout and delegate to bind. bind resolves the four children in
 * order (btn_delete, btn_modify, layout_mapping_view_control, sv_view) and throws
 * NullPointerException naming the first that is absent. Its sv_view lookup uses the same ID as
 * ActivityViewBinding, so both bindings require a ScrollView under that ID.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityViewMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final LinearLayout layoutMappingViewControl;

  @NonNull
  public final ScrollView svView;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActivityViewMyBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnModify, @NonNull LinearLayout layoutMappingViewControl,
      @NonNull ScrollView svView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnModify = btnModify;
    this.layoutMappingViewControl = layoutMappingViewControl;
    this.svView = svView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens separately below, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.activity_view_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.layout_mapping_view_control;
      LinearLayout layoutMappingViewControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingViewControl == null) {
        break missingId;
      }

      id = R.id.sv_view;
      ScrollView svView = ViewBindings.findChildViewById(rootView, id);
      if (svView == null) {
        break missingId;
      }

      // Reaching here means all four lookups found a view; the root must also be a LinearLayout
      // for the cast.
      return new ActivityViewMyBinding((LinearLayout) rootView, btnDelete, btnModify,
          layoutMappingViewControl, svView);
    }
    // For example, if btn_delete is found but btn_modify is not, id still holds btn_modify and its
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
