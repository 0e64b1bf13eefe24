/*
 * Gives typed access to the layout_drawer_profile layout: a LinearLayout root with a finish
 * button, two rounded images, two RelativeLayouts and a name text view. inflate builds the tree
 * and optionally attaches it, then bind resolves all six children. bind either returns a binding
 * holding every child or throws naming the first id it could not find.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import kr.org.talnelix.R;

public final class LayoutDrawerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibFinishBtn;

  @NonNull
  public final RoundedImageView ivUserThumbnail;

  /**
   * Like ivUserThumbnail, this is typed as RoundedImageView, so a plain image view under this id
   * fails the cast during bind.
   */
  @NonNull
  public final RoundedImageView ivUserType;

  /**
   * Held as a RelativeLayout container rather than a button, so any click handling must be set on
   * this layout by the caller; bind sets no listeners.
   */
  @NonNull
  public final RelativeLayout rlOpenLogin;

  @NonNull
  public final RelativeLayout rlUserThumbnail;

  @NonNull
  public final TextView tvUserName;

  private LayoutDrawerProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibFinishBtn, @NonNull RoundedImageView ivUserThumbnail,
      @NonNull RoundedImageView ivUserType, @NonNull RelativeLayout rlOpenLogin,
      @NonNull RelativeLayout rlUserThumbnail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ibFinishBtn = ibFinishBtn;
    this.ivUserThumbnail = ivUserThumbnail;
    this.ivUserType = ivUserType;
    this.rlOpenLogin = rlOpenLogin;
    this.rlUserThumbnail = rlUserThumbnail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drawer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerProfileBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order ib_finish_btn, iv_user_thumbnail, iv_user_type,
    // rl_open_login, rl_user_thumbnail, tv_user_name, and the first null stops the search. For
    // example, if only tv_user_name is absent, five lookups succeed and the message names
    // tv_user_name.
    missingId: {
      id = R.id.ib_finish_btn;
      ImageButton ibFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibFinishBtn == null) {
        break missingId;
      }

      id = R.id.iv_user_thumbnail;
      // Each lookup's generic result is cast to the declared type on assignment, so a view of the
      // wrong class throws ClassCastException instead of the missing-view exception.
      RoundedImageView ivUserThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivUserThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      RoundedImageView ivUserType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.rl_open_login;
      RelativeLayout rlOpenLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenLogin == null) {
        break missingId;
      }

      id = R.id.rl_user_thumbnail;
      RelativeLayout rlUserThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlUserThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child is found.
      return new LayoutDrawerProfileBinding((LinearLayout) rootView, ibFinishBtn, ivUserThumbnail,
          ivUserType, rlOpenLogin, rlUserThumbnail, tvUserName);
    }
    // The failing id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
