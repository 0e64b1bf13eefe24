/*
 * Binds each CategoryModel in a caller-supplied list to a legend row made of a marker image and a
 * category name. onCreateViewHolder inflates item_dialog_category, and the ViewHolder looks up the
 * two child views once so later binds can reuse them. onBindViewHolder then fills them for each
 * position, using the RequestManager passed in for asynchronous image loads. The list is stored by
 * reference rather than copied, so the caller must notify the adapter after changing it.
 */
package kr.org.talnelix.ui.mapping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.CategoryModel;

public class LegendsRecyclerViewAdapter extends RecyclerView.Adapter<LegendsRecyclerViewAdapter.ViewHolder> {

    private final RequestManager mRequestManager;
    private final Context mContext;
    private final ArrayList<CategoryModel> categoryModels;

    public LegendsRecyclerViewAdapter(Context context, ArrayList<CategoryModel> categoryModels, RequestManager requestManager) {

        this.mContext = context;
        this.categoryModels = categoryModels;
        this.mRequestManager = requestManager;

    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CategoryModel categoryModel = categoryModels.get(position);

        // The name doubles as the accessibility description, so screen readers announce the
        // category name.
        holder.title.setText(categoryModel.getName());
        holder.title.setContentDescription(categoryModel.getName());

        // Only whether a marker is present is checked; the image address is built from the
        // category uid through AppVariables.getMarkerImage, and a failed load falls back to the
        // default marker.
        if (categoryModel.getMarker() != null) {
            mRequestManager.load(AppVariables.getMarkerImage(categoryModel.getUid()))
                    .apply(new RequestOptions().error(R.drawable.img_marker_default))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .fitCenter()
                    .into(holder.image);
        } else {
            // Setting the default explicitly matters because holders are recycled: otherwise a row
            // with no marker could keep the image of the category it last showed.
            holder.image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_marker_default));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_dialog_category, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_dialog_category_image);
            title = itemView.findViewById(R.id.tv_dialog_category_title);
        }
    }
}
