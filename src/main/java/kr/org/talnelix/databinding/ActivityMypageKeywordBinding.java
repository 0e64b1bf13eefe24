/*
 * Binds the activity_mypage_keyword layout: five Buttons, an ImageButton and a ClearableEditText
 * from the project's custom widgets, under a LinearLayout root. inflate creates the tree and
 * passes it to bind, which looks up all seven children in a fixed order. bind either returns a
 * binding holding every reference or throws an exception naming the first id it could not find.
 * The references are final and set once in the private constructor.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.edittext.ClearableEditText;

public final class ActivityMypageKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFilterReset;

  @NonNull
  public final ImageButton btnKeywordClose;

  /**
   * The three region buttons are separate fields, each looked up by its own id.
   */
  @NonNull
  public final Button btnKeywordFilterRegion1;

  @NonNull
  public final Button btnKeywordFilterRegion2;

  @NonNull
  public final Button btnKeywordFilterRegion3;

  /**
   * Typed as the project's ClearableEditText, so the view inflated under et_keyword must be that
   * class or a subclass.
   */
  @NonNull
  public final ClearableEditText etKeyword;

  private ActivityMypageKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFilterApply, @NonNull Button btnFilterReset,
      @NonNull ImageButton btnKeywordClose, @NonNull Button btnKeywordFilterRegion1,
      @NonNull Button btnKeywordFilterRegion2, @NonNull Button btnKeywordFilterRegion3,
      @NonNull ClearableEditText etKeyword) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterReset = btnFilterReset;
    this.btnKeywordClose = btnKeywordClose;
    this.btnKeywordFilterRegion1 = btnKeywordFilterRegion1;
    this.btnKeywordFilterRegion2 = btnKeywordFilterRegion2;
    this.btnKeywordFilterRegion3 = btnKeywordFilterRegion3;
    this.etKeyword = etKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMypageKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMypageKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_mypage_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMypageKeywordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The order is btn_filter_apply, btn_filter_reset, btn_keyword_close, then region buttons 1, 2
    // and 3, then et_keyword. If region button 2 is missing, five lookups run, id holds
    // R.id.btn_keyword_filter_region2 at the break, and the region 3 button and et_keyword are
    // never looked up.
    missingId: {
      id = R.id.btn_filter_apply;
      Button btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }

      id = R.id.btn_filter_reset;
      Button btnFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterReset == null) {
        break missingId;
      }

      id = R.id.btn_keyword_close;
      ImageButton btnKeywordClose = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywordClose == null) {
        break missingId;
      }

      id = R.id.btn_keyword_filter_region1;
      Button btnKeywordFilterRegion1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywordFilterRegion1 == null) {
        break missingId;
      }

      id = R.id.btn_keyword_filter_region2;
      Button btnKeywordFilterRegion2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywordFilterRegion2 == null) {
        break missingId;
      }

      id = R.id.btn_keyword_filter_region3;
      Button btnKeywordFilterRegion3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKeywordFilterRegion3 == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      // Because the lookup is generic, a view with this id that is not a ClearableEditText throws
      // ClassCastException at this assignment.
      ClearableEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityMypageKeywordBinding((LinearLayout) rootView, btnFilterApply,
          btnFilterReset, btnKeywordClose, btnKeywordFilterRegion1, btnKeywordFilterRegion2,
          btnKeywordFilterRegion3, etKeyword);
    }
    // The message names the resource, so it shows which required view is missing from the inflated
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
