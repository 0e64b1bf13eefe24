/*
 * Binds the views of the rating layout to typed fields so callers reach them without repeated
 * lookups. The inflate methods inflate R.layout.layout_view_rating and pass the result to bind, or
 * a caller can run bind on a view that is already inflated. bind resolves each required child by
 * id and builds the instance through the private constructor. If any child is missing, it throws
 * instead of returning a partial binding. getRoot then returns the outer LinearLayout, which is
 * also exposed as liViewRating.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

/**
 * Holds only final references, so an instance never changes after construction and stays valid for
 * as long as its view tree.
 */
public final class LayoutViewRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMappingViewRating;

  @NonNull
  public final AppCompatCheckBox cbUpgrade;

  /**
   * Refers to the same object as rootView, since bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout liViewRating;

  @NonNull
  public final ProgressBar pbFive;

  @NonNull
  public final ProgressBar pbFour;

  @NonNull
  public final ProgressBar pbOne;

  @NonNull
  public final ProgressBar pbThree;

  @NonNull
  public final ProgressBar pbTwo;

  @NonNull
  public final RatingBar rbMappingView;

  @NonNull
  public final TextView tvMappingViewRating;

  private LayoutViewRatingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMappingViewRating, @NonNull AppCompatCheckBox cbUpgrade,
      @NonNull LinearLayout liViewRating, @NonNull ProgressBar pbFive,
      @NonNull ProgressBar pbFour, @NonNull ProgressBar pbOne, @NonNull ProgressBar pbThree,
      @NonNull ProgressBar pbTwo, @NonNull RatingBar rbMappingView,
      @NonNull TextView tvMappingViewRating) {
    this.rootView = rootView;
    this.btnMappingViewRating = btnMappingViewRating;
    this.cbUpgrade = cbUpgrade;
    this.liViewRating = liViewRating;
    this.pbFive = pbFive;
    this.pbFour = pbFour;
    this.pbOne = pbOne;
    this.pbThree = pbThree;
    this.pbTwo = pbTwo;
    this.rbMappingView = rbMappingView;
    this.tvMappingViewRating = tvMappingViewRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so root is the inflated layout itself
    // rather than the parent. When attachToParent is true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.layout_view_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if pb_four is absent, btn, cb and pb_five succeed, id becomes
    // R.id.pb_four, and the message names that resource.
    missingId: {
      id = R.id.btn_mapping_view_rating;
      Button btnMappingViewRating = ViewBindings.findChildViewById(rootView, id);
      if (btnMappingViewRating == null) {
        break missingId;
      }

      id = R.id.cb_upgrade;
      AppCompatCheckBox cbUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cbUpgrade == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout liViewRating = (LinearLayout) rootView;

      id = R.id.pb_five;
      ProgressBar pbFive = ViewBindings.findChildViewById(rootView, id);
      if (pbFive == null) {
        break missingId;
      }

      id = R.id.pb_four;
      ProgressBar pbFour = ViewBindings.findChildViewById(rootView, id);
      if (pbFour == null) {
        break missingId;
      }

      id = R.id.pb_one;
      ProgressBar pbOne = ViewBindings.findChildViewById(rootView, id);
      if (pbOne == null) {
        break missingId;
      }

      id = R.id.pb_three;
      ProgressBar pbThree = ViewBindings.findChildViewById(rootView, id);
      if (pbThree == null) {
        break missingId;
      }

      id = R.id.pb_two;
      ProgressBar pbTwo = ViewBindings.findChildViewById(rootView, id);
      if (pbTwo == null) {
        break missingId;
      }

      id = R.id.rb_mapping_view;
      RatingBar rbMappingView = ViewBindings.findChildViewById(rootView, id);
      if (rbMappingView == null) {
        break missingId;
      }

      id = R.id.tv_mapping_view_rating;
      TextView tvMappingViewRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingViewRating == null) {
        break missingId;
      }

      return new LayoutViewRatingBinding((LinearLayout) rootView, btnMappingViewRating, cbUpgrade,
          liViewRating, pbFive, pbFour, pbOne, pbThree, pbTwo, rbMappingView, tvMappingViewRating);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
