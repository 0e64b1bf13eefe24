/*
 * Wraps the activity_push layout and exposes its list view and a text view as fields known to be
 * non-null. The inflate overloads build the layout and delegate to bind. bind looks up the list
 * first, then the text view, and throws NullPointerException naming the first ID it cannot find.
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

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPushList;

  @NonNull
  public final TextView tvPushEmpty;

  private ActivityPushBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPushList,
      @NonNull TextView tvPushEmpty) {
    this.rootView = rootView;
    this.lvPushList = lvPushList;
    this.tvPushEmpty = tvPushEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so the
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID left in id for the error below.
    int id;
    missingId: {
      id = R.id.lv_push_list;
      ListView lvPushList = ViewBindings.findChildViewById(rootView, id);
      if (lvPushList == null) {
        break missingId;
      }

      id = R.id.tv_push_empty;
      TextView tvPushEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPushEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityPushBinding((LinearLayout) rootView, lvPushList, tvPushEmpty);
    }
    // Runs after any break, when id holds the ID of the lookup that returned null; for example it
    // is tv_push_empty if only the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
