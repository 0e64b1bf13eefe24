/*
 * Binds the activity_mypage layout: two TextViews, three LinearLayouts and two Switches under a
 * LinearLayout root. inflate creates the tree from the layout and hands it to bind, which looks up
 * all eight children by id in one fixed order. bind returns a binding holding every reference, or
 * throws an exception naming the first id it could not find. The fields are final and are set only
 * in the private constructor.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMypageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView btnKeyword;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final LinearLayout liMypageOpenMember;

  @NonNull
  public final LinearLayout llMypageMyMapping;

  /**
   * Both switches are android.widget.Switch, so their state is read and set through that class's
   * methods.
   */
  @NonNull
  public final Switch swPush;

  @NonNull
  public final Switch swPushKeyword;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionDesc;

  private ActivityMypageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKeyword,
      @NonNull LinearLayout layoutVersion, @NonNull LinearLayout liMypageOpenMember,
      @NonNull LinearLayout llMypageMyMapping, @NonNull Switch swPush,
      @NonNull Switch swPushKeyword, @NonNull TextView tvVersion, @NonNull TextView tvVersionDesc) {
    this.rootView = rootView;
    this.btnKeyword = btnKeyword;
    this.layoutVersion = layoutVersion;
    this.liMypageOpenMember = liMypageOpenMember;
    this.llMypageMyMapping = llMypageMyMapping;
    this.swPush = swPush;
    this.swPushKeyword = swPushKeyword;
    this.tvVersion = tvVersion;
    this.tvVersionDesc = tvVersionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMypageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done by the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mypage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMypageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order is btn_keyword, layout_version, li_mypage_open_member, ll_mypage_my_mapping,
    // sw_push, sw_push_keyword, tv_version, tv_version_desc. If sw_push and tv_version are both
    // missing, the first four lookups succeed, the break happens at sw_push, and tv_version is
    // never looked up.
    missingId: {
      id = R.id.btn_keyword;
      TextView btnKeyword = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyword == null) {
        break missingId;
      }

      id = R.id.layout_version;
      LinearLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.li_mypage_open_member;
      LinearLayout liMypageOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (liMypageOpenMember == null) {
        break missingId;
      }

      id = R.id.ll_mypage_my_mapping;
      LinearLayout llMypageMyMapping = ViewBindings.findChildViewById(rootView, id);
      if (llMypageMyMapping == null) {
        break missingId;
      }

      id = R.id.sw_push;
      // findChildViewById returns a generic type, so a view with this id that is not a Switch
      // throws ClassCastException at this assignment rather than returning null.
      Switch swPush = ViewBindings.findChildViewById(rootView, id);
      if (swPush == null) {
        break missingId;
      }

      id = R.id.sw_push_keyword;
      Switch swPushKeyword = ViewBindings.findChildViewById(rootView, id);
      if (swPushKeyword == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have already succeeded.
      return new ActivityMypageBinding((LinearLayout) rootView, btnKeyword, layoutVersion,
          liMypageOpenMember, llMypageMyMapping, swPush, swPushKeyword, tvVersion, tvVersionDesc);
    }
    // Only the id that caused the break is turned into a name; the other views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
