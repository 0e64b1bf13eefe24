/*
 * Binds the layout_mypage_member_add view tree, whose root is a LinearLayout, to two gender
 * RadioButtons and a birthday TextView. The inflate overloads feed the inflated root to bind. bind
 * checks the three ids in order and builds the binding only when all are present, throwing with
 * the first missing id's resource name otherwise.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class LayoutMypageMemberAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbMemberGenderF;

  @NonNull
  public final RadioButton rbMemberGenderM;

  @NonNull
  public final TextView tvMemberBirthday;

  /**
   * The two RadioButton parameters share a type, so their order (female first, then male) is kept
   * by the call in bind rather than by the compiler.
   */
  private LayoutMypageMemberAddBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbMemberGenderF, @NonNull RadioButton rbMemberGenderM,
      @NonNull TextView tvMemberBirthday) {
    this.rootView = rootView;
    this.rbMemberGenderF = rbMemberGenderF;
    this.rbMemberGenderM = rbMemberGenderM;
    this.tvMemberBirthday = tvMemberBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMypageMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMypageMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root instead of the
    // parent; the optional addView below then attaches that root.
    View root = inflater.inflate(R.layout.layout_mypage_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMypageMemberAddBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with id still set to that view's id.
    int id;
    // Only the first missing id is reported. If rb_member_gender_m and tv_member_birthday are both
    // absent, the message names rb_member_gender_m. A view found under one of these ids with a
    // different type throws ClassCastException at its assignment.
    missingId: {
      id = R.id.rb_member_gender_f;
      RadioButton rbMemberGenderF = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberGenderF == null) {
        break missingId;
      }

      id = R.id.rb_member_gender_m;
      RadioButton rbMemberGenderM = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberGenderM == null) {
        break missingId;
      }

      id = R.id.tv_member_birthday;
      TextView tvMemberBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberBirthday == null) {
        break missingId;
      }

      return new LayoutMypageMemberAddBinding((LinearLayout) rootView, rbMemberGenderF,
          rbMemberGenderM, tvMemberBirthday);
    }
    // Converts the saved id into its "package:id/entry" name, e.g. a message ending in
    // "id/tv_member_birthday".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
