/*
 * Binds a list of theme models to rows that each show a thumbnail and a title. Both views of a row
 * send clicks to one shared listener and carry the row position as their tag, so the listener can
 * tell which row was tapped. A model with an image gets its picture through Glide from a URL built
 * from the theme uid. The load goes into a target that the holder keeps and that the holder's next
 * bind cancels. A model without an image gets a default picture. Each outcome sets the same
 * rounded background and clipping on the image.
 */
package kr.org.talnelix.ui.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.R;
import kr.org.talnelix.model.ThemeModel;

public class MainThemeRecyclerViewAdapter extends RecyclerView.Adapter<MainThemeRecyclerViewAdapter.ViewHolder>
{
    private static final String TAG = MainThemeRecyclerViewAdapter.class.getSimpleName();
    private final Context mContext;
    private final List<ThemeModel> themeModelList;
    private final View.OnClickListener mOnClickListener;
    private RequestManager mRequestManager;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up in
     * getItemCount and in later binds.
     */
    public MainThemeRecyclerViewAdapter(Context context, List<ThemeModel> modelList, View.OnClickListener onClickListener)
    {
        this.mContext = context;
        this.themeModelList = modelList;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount()
    {
        return themeModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
    {
        ThemeModel themeModel = themeModelList.get(position);

        // The position is stored as a tag because one listener serves every row, and it reads the
        // tag to find the clicked item.
        holder.themeImage.setOnClickListener(mOnClickListener);
        holder.themeImage.setTag(position);

        holder.themeTitle.setOnClickListener(mOnClickListener);
        holder.themeTitle.setTag(position);

        // Fetched again on every bind and set as the image background, so that setClipToOutline
        // below clips the image to this drawable's rounded outline. Each bind keeps its own, so a
        // late image callback never shares one with another row.
        final GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.drawable_background_round);

        // A load still running from the holder's earlier bind is cancelled, so it cannot overwrite
        // this bind's image. The row lets go of that load's bitmap, which Glide may now reuse.
        mRequestManager.clear(holder.themeImageTarget);
        holder.themeImage.setImageDrawable(null);

        // The image field only decides whether a load happens; the URL itself is built from the
        // theme uid.
        if (themeModel.getImage() != null)
        {
            // The load goes into an anonymous target rather than straight into the ImageView; the
            // holder keeps it so that its next bind can cancel it.
            holder.themeImageTarget = mRequestManager.asBitmap()
                    .load(AppConstants.URLS.THEME_IMAGE + themeModel.getThemeUid())
                    .apply(
                            new RequestOptions()
                                    .error(R.drawable.img_photo_default)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .skipMemoryCache(false)
                                    .fitCenter()
                    )
                    .into(new SimpleTarget<Bitmap>() {
                        // Glide passes the error drawable set in the options, so a failed load
                        // shows the default picture with the same rounded clipping as a loaded
                        // one.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            holder.themeImage.setImageDrawable(errorDrawable);
                            holder.themeImage.setBackground(drawable);
                            holder.themeImage.setClipToOutline(true);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.themeImage.setImageBitmap(resource);
                            holder.themeImage.setBackground(drawable);
                            holder.themeImage.setClipToOutline(true);
                        }
                    });
        }
        else
        {
            holder.themeImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_photo_default));
            holder.themeImage.setBackground(drawable);
            holder.themeImage.setClipToOutline(true);
        }
        holder.themeTitle.setText(themeModel.getName());
        // The content description is the theme name followed by a fixed suffix.
        holder.themeImage.setContentDescription(themeModel.getName() + " 썸네일 이미지");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Binds use this request manager, and RecyclerView creates a holder before it binds one,
        // so the field is always assigned by the time onBindViewHolder reads it.
        mRequestManager = Glide.with(mContext);

        View view = null;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout depends on the list size when the holder is created. For example, a list of
        // exactly one theme gets item_main_one, and two or more get item_main_multi. Holders made
        // earlier keep the layout they were given.
        if (themeModelList.size() == 1)
        {
            view = inflater.inflate(R.layout.item_main_one, parent, false);
        }
        else
        {
            view = inflater.inflate(R.layout.item_main_multi, parent, false);
        }

        if (view != null)
        {
            return new MainThemeRecyclerViewAdapter.ViewHolder(view);
        }

        return null;
    }

    /**
     * Caches a row's image and title views, along with the row's last image load so that the next
     * bind can cancel it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private final ImageView themeImage;
        private final TextView themeTitle;
        /**
         * Holds the last load started for this row. If the next model has no image, it still holds
         * that load, which the bind has already cleared.
         */
        private SimpleTarget<Bitmap> themeImageTarget;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            themeImage = itemView.findViewById(R.id.iv_main_image);
            themeTitle = itemView.findViewById(R.id.tv_main_title);
        }
    }
}
