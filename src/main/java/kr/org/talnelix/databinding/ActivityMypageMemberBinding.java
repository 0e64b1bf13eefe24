/*
 * Holds typed references to the five required child views of the activity_mypage_member layout, so
 * callers skip repeated ID lookups. Either inflate overload builds the layout and hands its root
 * to bind. bind can also be called on a root that is already inflated. It looks the children up in
 * a fixed order and throws on the first one that is absent, so a returned object always holds all
 * five views.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.edittext.ClearableEditText;

public final class ActivityMypageMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMemberSubmit;

  @NonNull
  public final ClearableEditText etMemberNickname;

  @NonNull
  public final RoundedImageView ivMemberThumbnail;

  @NonNull
  public final RoundedImageView ivMemberType;

  @NonNull
  public final RelativeLayout rlUserThumbnail;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMypageMemberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMemberSubmit, @NonNull ClearableEditText etMemberNickname,
      @NonNull RoundedImageView ivMemberThumbnail, @NonNull RoundedImageView ivMemberType,
      @NonNull RelativeLayout rlUserThumbnail) {
    this.rootView = rootView;
    this.btnMemberSubmit = btnMemberSubmit;
    this.etMemberNickname = etMemberNickname;
    this.ivMemberThumbnail = ivMemberThumbnail;
    this.ivMemberType = ivMemberType;
    this.rlUserThumbnail = rlUserThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMypageMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMypageMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only supplies layout params, so bind receives the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null or
    // the addView call below throws.
    View root = inflater.inflate(R.layout.activity_mypage_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMypageMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.btn_member_submit;
      Button btnMemberSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberSubmit == null) {
        break missingId;
      }

      id = R.id.et_member_nickname;
      ClearableEditText etMemberNickname = ViewBindings.findChildViewById(rootView, id);
      if (etMemberNickname == null) {
        break missingId;
      }

      id = R.id.iv_member_thumbnail;
      RoundedImageView ivMemberThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_member_type;
      RoundedImageView ivMemberType = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberType == null) {
        break missingId;
      }

      id = R.id.rl_user_thumbnail;
      RelativeLayout rlUserThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlUserThumbnail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityMypageMemberBinding((LinearLayout) rootView, btnMemberSubmit,
          etMemberNickname, ivMemberThumbnail, ivMemberType, rlUserThumbnail);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
