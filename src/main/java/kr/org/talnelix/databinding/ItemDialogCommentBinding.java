/*
 * Gives typed access to the item_dialog_comment layout: a LinearLayout root, a LinearLayout under
 * iv_dialog_report and a TextView. bind looks up those two children by id. layoutViewDialogReport
 * is not looked up at all; it is the root itself, so it and getRoot return the same object. A
 * missing child makes bind throw NullPointerException naming its id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ItemDialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivDialogReport;

  @NonNull
  public final LinearLayout layoutViewDialogReport;

  @NonNull
  public final TextView tvDialogReport;

  private ItemDialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ivDialogReport, @NonNull LinearLayout layoutViewDialogReport,
      @NonNull TextView tvDialogReport) {
    this.rootView = rootView;
    this.ivDialogReport = ivDialogReport;
    this.layoutViewDialogReport = layoutViewDialogReport;
    this.tvDialogReport = tvDialogReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_dialog_report;
      LinearLayout ivDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogReport == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, so this step can never trigger the
      // missing-id exit; it reuses the root, cast to LinearLayout.
      LinearLayout layoutViewDialogReport = (LinearLayout) rootView;

      // If tv_dialog_report is missing, id was just set to it, so the message names it rather than
      // iv_dialog_report.
      id = R.id.tv_dialog_report;
      TextView tvDialogReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReport == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutViewDialogReport.
      return new ItemDialogCommentBinding((LinearLayout) rootView, ivDialogReport,
          layoutViewDialogReport, tvDialogReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
