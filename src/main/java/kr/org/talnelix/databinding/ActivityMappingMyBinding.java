/*
 * Gives typed access to the views of the activity_mapping_my layout: a ListView and a TextView
 * under a LinearLayout root. Either inflate method builds the view tree and hands it to bind,
 * which finds both children by id; bind can also be called on a tree inflated elsewhere. The
 * fields are final, so a binding stays tied to the one tree it was made from.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;

public final class ActivityMappingMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvMappingMy;

  @NonNull
  public final TextView tvMappingMyEmpty;

  private ActivityMappingMyBinding(@NonNull LinearLayout rootView, @NonNull ListView lvMappingMy,
      @NonNull TextView tvMappingMyEmpty) {
    this.rootView = rootView;
    this.lvMappingMy = lvMappingMy;
    this.tvMappingMyEmpty = tvMappingMyEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMappingMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMappingMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mapping_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMappingMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so if both children are absent the list view's id is the one
    // reported.
    missingId: {
      id = R.id.lv_mapping_my;
      ListView lvMappingMy = ViewBindings.findChildViewById(rootView, id);
      if (lvMappingMy == null) {
        break missingId;
      }

      id = R.id.tv_mapping_my_empty;
      TextView tvMappingMyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMappingMyEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree handed to bind does not have a LinearLayout
      // at its root.
      return new ActivityMappingMyBinding((LinearLayout) rootView, lvMappingMy, tvMappingMyEmpty);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
