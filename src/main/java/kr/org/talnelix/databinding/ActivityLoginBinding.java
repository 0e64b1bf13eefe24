/*
 * Gives typed, final references to the thirteen required views of the activity_login layout, whose
 * root is a FrameLayout. Callers get an instance from inflate, which builds the layout and passes
 * its root to bind, or from bind on a view inflated elsewhere. bind looks up each child by id in a
 * fixed order. It either returns a binding holding all of them or throws naming the first id it
 * did not find, so a binding never holds a null view.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.button.TintableButton;

/**
 * The constructor is private, so the static factories below are the only way to get an instance,
 * and every instance has passed the checks in bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same view object bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TintableButton ibLoginFacebook;

  @NonNull
  public final TintableButton ibLoginGoogle;

  @NonNull
  public final TintableButton ibLoginKakao;

  @NonNull
  public final TintableButton ibLoginNaver;

  @NonNull
  public final TintableButton ibLoginPhone;

  @NonNull
  public final TintableButton ibLoginTwitter;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlLoginFacebook;

  @NonNull
  public final RelativeLayout rlLoginGoogle;

  @NonNull
  public final RelativeLayout rlLoginKakao;

  @NonNull
  public final RelativeLayout rlLoginNaver;

  @NonNull
  public final RelativeLayout rlLoginPhone;

  @NonNull
  public final RelativeLayout rlLoginTwitter;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TintableButton ibLoginFacebook, @NonNull TintableButton ibLoginGoogle,
      @NonNull TintableButton ibLoginKakao, @NonNull TintableButton ibLoginNaver,
      @NonNull TintableButton ibLoginPhone, @NonNull TintableButton ibLoginTwitter,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout rlLoginFacebook,
      @NonNull RelativeLayout rlLoginGoogle, @NonNull RelativeLayout rlLoginKakao,
      @NonNull RelativeLayout rlLoginNaver, @NonNull RelativeLayout rlLoginPhone,
      @NonNull RelativeLayout rlLoginTwitter) {
    this.rootView = rootView;
    this.ibLoginFacebook = ibLoginFacebook;
    this.ibLoginGoogle = ibLoginGoogle;
    this.ibLoginKakao = ibLoginKakao;
    this.ibLoginNaver = ibLoginNaver;
    this.ibLoginPhone = ibLoginPhone;
    this.ibLoginTwitter = ibLoginTwitter;
    this.linearLayout = linearLayout;
    this.rlLoginFacebook = rlLoginFacebook;
    this.rlLoginGoogle = rlLoginGoogle;
    this.rlLoginKakao = rlLoginKakao;
    this.rlLoginNaver = rlLoginNaver;
    this.rlLoginPhone = rlLoginPhone;
    this.rlLoginTwitter = rlLoginTwitter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving LayoutInflater the parent with attach set to false lets it fit layout params to that
    // parent, while the add happens in the next step; when attachToParent is true, parent must not
    // be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup so that it still holds the failing id after a break. For
    // example, if only ib_login_kakao is absent, the Facebook and Google lookups succeed, the
    // block is left at the third check, and the message names ib_login_kakao.
    missingId: {
      id = R.id.ib_login_facebook;
      // findChildViewById searches the views below rootView, so each id must sit on a descendant
      // of the root.
      TintableButton ibLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginFacebook == null) {
        break missingId;
      }

      id = R.id.ib_login_google;
      TintableButton ibLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ib_login_kakao;
      TintableButton ibLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginKakao == null) {
        break missingId;
      }

      id = R.id.ib_login_naver;
      TintableButton ibLoginNaver = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginNaver == null) {
        break missingId;
      }

      id = R.id.ib_login_phone;
      TintableButton ibLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginPhone == null) {
        break missingId;
      }

      id = R.id.ib_login_twitter;
      TintableButton ibLoginTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ibLoginTwitter == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rl_login_facebook;
      RelativeLayout rlLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginFacebook == null) {
        break missingId;
      }

      id = R.id.rl_login_google;
      RelativeLayout rlLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginGoogle == null) {
        break missingId;
      }

      id = R.id.rl_login_kakao;
      RelativeLayout rlLoginKakao = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginKakao == null) {
        break missingId;
      }

      id = R.id.rl_login_naver;
      RelativeLayout rlLoginNaver = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginNaver == null) {
        break missingId;
      }

      id = R.id.rl_login_phone;
      RelativeLayout rlLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPhone == null) {
        break missingId;
      }

      id = R.id.rl_login_twitter;
      RelativeLayout rlLoginTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginTwitter == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the cast requires the view passed
      // to bind to be a FrameLayout, otherwise a ClassCastException is thrown here.
      return new ActivityLoginBinding((FrameLayout) rootView, ibLoginFacebook, ibLoginGoogle,
          ibLoginKakao, ibLoginNaver, ibLoginPhone, ibLoginTwitter, linearLayout, rlLoginFacebook,
          rlLoginGoogle, rlLoginKakao, rlLoginNaver, rlLoginPhone, rlLoginTwitter);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
