/*
 * Binds a LinearLayout-rooted comment section and exposes its parts as final fields: a comment
 * list, an input field with a submit button, report controls and a divider. inflate builds the
 * tree and passes it to bind. bind resolves eight children by id in order and takes the ninth
 * view, layoutMappingViewComment, from the root itself. Binding succeeds only when every lookup
 * returns a view; otherwise it throws with the resource name of the first missing id.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.edittext.ClearableEditText;

/**
 * Binding class for {@link kr.org.talnelix.R.layout.layout_view_comment}.
 */
public final class LayoutViewCommentBinding implements ViewBinding {

  /**
   * Same object as layoutMappingViewComment, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommentSubmit;

  /**
   * Typed as ClearableEditText, so if the view with this id is of another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ClearableEditText etViewComment;

  @NonNull
  public final ImageView ivCommentReport;

  @NonNull
  public final LinearLayout layoutMappingViewComment;

  @NonNull
  public final LinearLayout layoutMappingViewCommentInput;

  @NonNull
  public final LinearLayout liCommentReportType;

  @NonNull
  public final RecyclerView rvCommentListView;

  @NonNull
  public final TextView tvMappingViewCommentReport;

  /**
   * Looked up as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View viCommentDivide;

  /**
   * Private; only bind calls it, after all lookups have passed.
   */
  private LayoutViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommentSubmit, @NonNull ClearableEditText etViewComment,
      @NonNull ImageView ivCommentReport, @NonNull LinearLayout layoutMappingViewComment,
      @NonNull LinearLayout layoutMappingViewCommentInput, @NonNull LinearLayout liCommentReportType,
      @NonNull RecyclerView rvCommentListView, @NonNull TextView tvMappingViewCommentReport,
      @NonNull View viCommentDivide) {
    this.rootView = rootView;
    this.btnCommentSubmit = btnCommentSubmit;
    this.etViewComment = etViewComment;
    this.ivCommentReport = ivCommentReport;
    this.layoutMappingViewComment = layoutMappingViewComment;
    this.layoutMappingViewCommentInput = layoutMappingViewCommentInput;
    this.liCommentReportType = liCommentReportType;
    this.rvCommentListView = rvCommentListView;
    this.tvMappingViewCommentReport = tvMappingViewCommentReport;
    this.viCommentDivide = viCommentDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so root is the layout's own top view. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_view_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_comment_submit;
      Button btnCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSubmit == null) {
        break missingId;
      }

      id = R.id.et_view_comment;
      ClearableEditText etViewComment = ViewBindings.findChildViewById(rootView, id);
      if (etViewComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_report;
      ImageView ivCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentReport == null) {
        break missingId;
      }

      // Uses the root instead of a lookup, so this field can never cause a missing-id error. The
      // cast throws ClassCastException if the bound view is not a LinearLayout, before the last
      // five lookups run.
      LinearLayout layoutMappingViewComment = (LinearLayout) rootView;

      id = R.id.layout_mapping_view_comment_input;
      LinearLayout layoutMappingViewCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingViewCommentInput == null) {
        break missingId;
      }

      id = R.id.li_comment_report_type;
      LinearLayout liCommentReportType = ViewBindings.findChildViewById(rootView, id);
      if (liCommentReportType == null) {
        break missingId;
      }

      id = R.id.rv_comment_list_view;
      RecyclerView rvCommentListView = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentListView == null) {
        break missingId;
      }

      id = R.id.tv_mapping_view_comment_report;
      TextView tvMappingViewCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingViewCommentReport == null) {
        break missingId;
      }

      id = R.id.vi_comment_divide;
      View viCommentDivide = ViewBindings.findChildViewById(rootView, id);
      if (viCommentDivide == null) {
        break missingId;
      }

      return new LayoutViewCommentBinding((LinearLayout) rootView, btnCommentSubmit, etViewComment,
          ivCommentReport, layoutMappingViewComment, layoutMappingViewCommentInput,
          liCommentReportType, rvCommentListView, tvMappingViewCommentReport, viCommentDivide);
    }
    // Reports the id assigned just before the failed lookup. For example, a missing
    // rv_comment_list_view is named here even if vi_comment_divide is missing too, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
