/*
 * Gives typed access to the item_view_comment layout: a LinearLayout root with a rounded profile
 * image, a type icon and five text views. inflate builds the tree and optionally attaches it, then
 * bind resolves each child. Every child is required, so a layout lacking any of the seven ids
 * cannot produce a binding and bind throws instead.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import kr.org.talnelix.R;

public final class ItemViewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup result is cast to RoundedImageView on assignment, so a view of another
   * class under this id throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RoundedImageView ivCommentProfile;

  @NonNull
  public final ImageView ivCommentType;

  @NonNull
  public final TextView tvCommentContents;

  @NonNull
  public final TextView tvCommentDelete;

  @NonNull
  public final TextView tvCommentRegDate;

  @NonNull
  public final TextView tvCommentReport;

  @NonNull
  public final TextView tvCommentWriter;

  private ItemViewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCommentProfile, @NonNull ImageView ivCommentType,
      @NonNull TextView tvCommentContents, @NonNull TextView tvCommentDelete,
      @NonNull TextView tvCommentRegDate, @NonNull TextView tvCommentReport,
      @NonNull TextView tvCommentWriter) {
    this.rootView = rootView;
    this.ivCommentProfile = ivCommentProfile;
    this.ivCommentType = ivCommentType;
    this.tvCommentContents = tvCommentContents;
    this.tvCommentDelete = tvCommentDelete;
    this.tvCommentRegDate = tvCommentRegDate;
    this.tvCommentReport = tvCommentReport;
    this.tvCommentWriter = tvCommentWriter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to build params from, and the
    // view is left unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; the view is added to it
    // separately, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCommentBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order, and the first one that returns null breaks out with id still
    // set to that view's id. For example, if the profile image and type icon are found but
    // tv_comment_contents is not, the message names tv_comment_contents and the later four are
    // never searched.
    missingId: {
      id = R.id.iv_comment_profile;
      RoundedImageView ivCommentProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentProfile == null) {
        break missingId;
      }

      id = R.id.iv_comment_type;
      ImageView ivCommentType = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentType == null) {
        break missingId;
      }

      id = R.id.tv_comment_contents;
      TextView tvCommentContents = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContents == null) {
        break missingId;
      }

      id = R.id.tv_comment_delete;
      TextView tvCommentDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDelete == null) {
        break missingId;
      }

      id = R.id.tv_comment_regDate;
      TextView tvCommentRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentRegDate == null) {
        break missingId;
      }

      id = R.id.tv_comment_report;
      TextView tvCommentReport = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReport == null) {
        break missingId;
      }

      id = R.id.tv_comment_writer;
      TextView tvCommentWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWriter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found, so a root of
      // another type throws ClassCastException here rather than the missing-id exception.
      return new ItemViewCommentBinding((LinearLayout) rootView, ivCommentProfile, ivCommentType,
          tvCommentContents, tvCommentDelete, tvCommentRegDate, tvCommentReport, tvCommentWriter);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
