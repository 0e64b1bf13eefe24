/*
 * Gives typed access to the dialog_comment layout: a LinearLayout root containing a LinearLayout
 * close area and a RecyclerView list. inflate builds the layout and bind resolves both children by
 * id, so a returned binding always has both fields set. bind checks the same two ids that
 * DialogReportBinding checks, while the layout it inflates differs.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liCommentReportClose;

  @NonNull
  public final RecyclerView lvCommentReportList;

  private DialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liCommentReportClose, @NonNull RecyclerView lvCommentReportList) {
    this.rootView = rootView;
    this.liCommentReportClose = liCommentReportClose;
    this.lvCommentReportList = lvCommentReportList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    // With attachToParent true, parent must be non-null; the inflater itself never attaches, so
    // root is still the dialog's own LinearLayout when passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If li_comment_report_close is missing, the list is never looked up and the message names the
    // close id.
    missingId: {
      id = R.id.li_comment_report_close;
      LinearLayout liCommentReportClose = ViewBindings.findChildViewById(rootView, id);
      if (liCommentReportClose == null) {
        break missingId;
      }

      id = R.id.lv_comment_report_list;
      RecyclerView lvCommentReportList = ViewBindings.findChildViewById(rootView, id);
      if (lvCommentReportList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogCommentBinding((LinearLayout) rootView, liCommentReportClose,
          lvCommentReportList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
