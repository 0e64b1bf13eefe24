/*
 * Gives typed access to the dialog_report layout: a LinearLayout root holding a LinearLayout close
 * area and a RecyclerView list. Its fields and the ids bind checks match those of
 * DialogCommentBinding; only the inflated layout differs. Because bind checks just those ids and
 * the root's type, it accepts any view tree that has them, whichever of the two layouts produced
 * it.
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

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liCommentReportClose;

  @NonNull
  public final RecyclerView lvCommentReportList;

  private DialogReportBinding(@NonNull LinearLayout rootView,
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
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from it
    // without returning the parent in its place.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so the exception after the block names the exact view not
    // found, checking the close area before the list.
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

      return new DialogReportBinding((LinearLayout) rootView, liCommentReportClose,
          lvCommentReportList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
