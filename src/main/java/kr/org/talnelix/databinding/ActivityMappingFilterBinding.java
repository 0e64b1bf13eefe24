/*
 * Gives typed references to the apply and reset buttons, the close ImageButton and the title
 * TextView of the activity_mapping_filter layout, whose root is a LinearLayout. inflate creates
 * the layout and hands its root to bind. bind resolves the four views by id and returns a binding
 * only when all are found; otherwise it throws a NullPointerException that names the missing id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFilterReset;

  @NonNull
  public final ImageButton ibFilterCloseBtn;

  @NonNull
  public final TextView tvFilterTitle;

  private ActivityMappingFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterApply, @NonNull Button btnFilterReset,
      @NonNull ImageButton ibFilterCloseBtn, @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterReset = btnFilterReset;
    this.ibFilterCloseBtn = ibFilterCloseBtn;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, so parent must
    // be non-null whenever it is true.
    View root = inflater.inflate(R.layout.activity_mapping_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With tv_filter_title as the only missing view, the three button lookups succeed, id ends at
    // R.id.tv_filter_title, and the exception names it.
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

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Built only after all four views were found; the cast requires the root passed in to be a
      // LinearLayout.
      return new ActivityMappingFilterBinding((LinearLayout) rootView, btnFilterApply,
          btnFilterReset, ibFilterCloseBtn, tvFilterTitle);
    }
    // The numeric id is turned into its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
