/*
 * Binds the layout_mapping_write view tree, whose root is a LinearLayout, to typed references: two
 * ClearableEditText inputs, a description mic ImageButton, a title mic LinearLayout and four
 * TextViews. Both inflate overloads end in bind, which looks up each child by id in a fixed order.
 * Only when all eight views are found does bind call the private constructor, so an instance never
 * holds a null field. Callers read the public final fields afterwards, and nothing here reassigns
 * them.
 */
package kr.org.talnelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.custom.edittext.ClearableEditText;

public final class LayoutMappingWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etWriteDescription;

  @NonNull
  public final ClearableEditText etWriteTitle;

  @NonNull
  public final ImageButton ibWriteDescriptionMic;

  @NonNull
  public final LinearLayout ibWriteTitleMic;

  @NonNull
  public final TextView tvWriteAddress;

  @NonNull
  public final TextView tvWriteCategory1;

  @NonNull
  public final TextView tvWriteCategory2;

  @NonNull
  public final TextView tvWriteGroup;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private LayoutMappingWriteBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText etWriteDescription, @NonNull ClearableEditText etWriteTitle,
      @NonNull ImageButton ibWriteDescriptionMic, @NonNull LinearLayout ibWriteTitleMic,
      @NonNull TextView tvWriteAddress, @NonNull TextView tvWriteCategory1,
      @NonNull TextView tvWriteCategory2, @NonNull TextView tvWriteGroup) {
    this.rootView = rootView;
    this.etWriteDescription = etWriteDescription;
    this.etWriteTitle = etWriteTitle;
    this.ibWriteDescriptionMic = ibWriteDescriptionMic;
    this.ibWriteTitleMic = ibWriteTitleMic;
    this.tvWriteAddress = tvWriteAddress;
    this.tvWriteCategory1 = tvWriteCategory1;
    this.tvWriteCategory2 = tvWriteCategory2;
    this.tvWriteGroup = tvWriteGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMappingWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMappingWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays false here
    // and is done separately below, because inflating with attach set to true would return the
    // parent rather than the layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_mapping_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMappingWriteBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with id still set to that view's id.
    int id;
    // Lookups stop at the first miss, so when both et_write_description and et_write_title are
    // absent, only et_write_description is reported. A view found under an id but of another type
    // fails with ClassCastException at its assignment.
    missingId: {
      id = R.id.et_write_description;
      ClearableEditText etWriteDescription = ViewBindings.findChildViewById(rootView, id);
      if (etWriteDescription == null) {
        break missingId;
      }

      id = R.id.et_write_title;
      ClearableEditText etWriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etWriteTitle == null) {
        break missingId;
      }

      id = R.id.ib_write_description_mic;
      ImageButton ibWriteDescriptionMic = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteDescriptionMic == null) {
        break missingId;
      }

      id = R.id.ib_write_title_mic;
      LinearLayout ibWriteTitleMic = ViewBindings.findChildViewById(rootView, id);
      if (ibWriteTitleMic == null) {
        break missingId;
      }

      id = R.id.tv_write_address;
      TextView tvWriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteAddress == null) {
        break missingId;
      }

      id = R.id.tv_write_category1;
      TextView tvWriteCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_write_category2;
      TextView tvWriteCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_write_group;
      TextView tvWriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMappingWriteBinding((LinearLayout) rootView, etWriteDescription,
          etWriteTitle, ibWriteDescriptionMic, ibWriteTitleMic, tvWriteAddress, tvWriteCategory1,
          tvWriteCategory2, tvWriteGroup);
    }
    // getResourceName turns the int id back into its "package:id/entry" form, so a missing title
    // field gives a message ending in "id/et_write_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
