/*
 * Binds a LinearLayout-rooted layout of text details and exposes each child as a final field:
 * title, description, category, group, registration date, heart and no icons with their counts,
 * and a video row. inflate produces the view tree and passes it to bind. bind resolves all twelve
 * children by id in declaration order and constructs the binding only if none is missing. A failed
 * lookup ends the search at once and throws with that id's resource name, so later ids are never
 * checked.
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

import kr.org.talnelix.R;

/**
 * Binding class for {@link kr.org.talnelix.R.layout.layout_view_base_text}.
 */
public final class LayoutViewBaseTextBinding implements ViewBinding {

  /**
   * Exposed through getRoot; it is not one of the twelve id lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewHeart;

  @NonNull
  public final ImageView ivViewNo;

  @NonNull
  public final LinearLayout layoutMappingViewGroup;

  @NonNull
  public final LinearLayout llViewVideo;

  @NonNull
  public final TextView tvViewCategory1;

  @NonNull
  public final TextView tvViewDescription;

  @NonNull
  public final TextView tvViewGroup;

  @NonNull
  public final TextView tvViewHeartCount;

  @NonNull
  public final TextView tvViewNoCount;

  @NonNull
  public final TextView tvViewRegDate;

  @NonNull
  public final TextView tvViewTitle;

  @NonNull
  public final TextView tvViewVideo;

  /**
   * Private, so bind is the only caller, and every argument reaching it has passed a null check.
   */
  private LayoutViewBaseTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewHeart,
      @NonNull ImageView ivViewNo, @NonNull LinearLayout layoutMappingViewGroup,
      @NonNull LinearLayout llViewVideo, @NonNull TextView tvViewCategory1,
      @NonNull TextView tvViewDescription, @NonNull TextView tvViewGroup,
      @NonNull TextView tvViewHeartCount, @NonNull TextView tvViewNoCount,
      @NonNull TextView tvViewRegDate, @NonNull TextView tvViewTitle,
      @NonNull TextView tvViewVideo) {
    this.rootView = rootView;
    this.ivViewHeart = ivViewHeart;
    this.ivViewNo = ivViewNo;
    this.layoutMappingViewGroup = layoutMappingViewGroup;
    this.llViewVideo = llViewVideo;
    this.tvViewCategory1 = tvViewCategory1;
    this.tvViewDescription = tvViewDescription;
    this.tvViewGroup = tvViewGroup;
    this.tvViewHeartCount = tvViewHeartCount;
    this.tvViewNoCount = tvViewNoCount;
    this.tvViewRegDate = tvViewRegDate;
    this.tvViewTitle = tvViewTitle;
    this.tvViewVideo = tvViewVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewBaseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewBaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view; attaching happens just below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_base_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewBaseTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup below assigns id before searching, so after a break, id names exactly the child
    // that was absent.
    missingId: {
      id = R.id.iv_view_heart;
      ImageView ivViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivViewHeart == null) {
        break missingId;
      }

      id = R.id.iv_view_no;
      ImageView ivViewNo = ViewBindings.findChildViewById(rootView, id);
      if (ivViewNo == null) {
        break missingId;
      }

      id = R.id.layout_mapping_view_group;
      LinearLayout layoutMappingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappingViewGroup == null) {
        break missingId;
      }

      id = R.id.ll_view_video;
      LinearLayout llViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (llViewVideo == null) {
        break missingId;
      }

      id = R.id.tv_view_category1;
      TextView tvViewCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_view_description;
      TextView tvViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDescription == null) {
        break missingId;
      }

      id = R.id.tv_view_group;
      TextView tvViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvViewGroup == null) {
        break missingId;
      }

      id = R.id.tv_view_heart_count;
      TextView tvViewHeartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHeartCount == null) {
        break missingId;
      }

      id = R.id.tv_view_no_count;
      TextView tvViewNoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNoCount == null) {
        break missingId;
      }

      id = R.id.tv_view_regDate;
      TextView tvViewRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRegDate == null) {
        break missingId;
      }

      id = R.id.tv_view_title;
      TextView tvViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_video;
      TextView tvViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvViewVideo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LayoutViewBaseTextBinding((LinearLayout) rootView, ivViewHeart, ivViewNo,
          layoutMappingViewGroup, llViewVideo, tvViewCategory1, tvViewDescription, tvViewGroup,
          tvViewHeartCount, tvViewNoCount, tvViewRegDate, tvViewTitle, tvViewVideo);
    }
    // For example, if tv_view_title and tv_view_video were both missing, only tv_view_title is
    // reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
