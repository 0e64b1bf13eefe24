/*
 * Builds one ListView row per MappingModel, showing a thumbnail, title, category name, group name
 * and registration date. Each call to getView inflates a fresh row and tags it with its position,
 * so the shared click listener can tell which entry was tapped. Thumbnails load asynchronously
 * through the caller's RequestManager. Category and group names are looked up in the shared data
 * held by AppVariables. The registration date string is parsed as a long and formatted by
 * StringManager as yyyy-MM-dd.
 */
package kr.org.talnelix.ui.mapping.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.util.data.StringManager;

public class MappingListViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<MappingModel> mMappingModelList;
    private final RequestManager mRequestManager;
    /**
     * Attached to every row. It receives the row view, whose tag holds the position.
     */
    private final View.OnClickListener mOnClickListener;

    public MappingListViewAdapter(Context context, ArrayList<MappingModel> itemArr, View.OnClickListener onClickListener, RequestManager requestManager) {

        this.mContext = context;
        this.mMappingModelList = itemArr;
        this.mOnClickListener = onClickListener;
        this.mRequestManager = requestManager;
    }

    @Override
    public int getCount() {
        return mMappingModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMappingModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view passed in for recycling is replaced, so each call performs a full inflate.
        view = inflater.inflate(R.layout.item_mapping_list, viewGroup, false);
        // Stored as a boxed position. The listener reads it back with getTag to index
        // mMappingModelList.
        view.setTag(i);
        view.setOnClickListener(mOnClickListener);

        // Fallback for an out-of-range position: the row is then built from an empty model instead
        // of throwing.
        MappingModel mappingModel = new MappingModel();

        try {

            mappingModel = mMappingModelList.get(i);
        } catch (IndexOutOfBoundsException ignored) {

        }

        // 썸네일
        final ImageView thumbnail = view.findViewById(R.id.iv_mapping_thumbnail);

        // 제목
        String title = mappingModel.getTitle();

        // Only the first photo is used. With no photos, or an empty uuid, no request is made and
        // the thumbnail keeps whatever image the layout defines.
        if (null != mappingModel.getPhoto() && mappingModel.getPhoto().length > 0) {

            String uuid = mappingModel.getPhoto()[0].getUuid();

            if (!uuid.isEmpty()) {

                mRequestManager
                        .asBitmap()
                        .load(AppVariables.getThumbnailImage(uuid))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .skipMemoryCache(false))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The callback can arrive after getView has returned, which is why
                                // thumbnail is captured as a final local.
                                thumbnail.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // On failure, the default photo replaces the thumbnail before the
                                // base class handles the error drawable.
                                thumbnail.setImageResource(R.drawable.img_photo_default);
                                super.onLoadFailed(errorDrawable);
                            }
                        });
            }
        }

        TextView tvTitle = view.findViewById(R.id.tv_mapping_title);
        tvTitle.setText(title);
        // Each text field gets a fixed accessibility label, while the thumbnail's description
        // includes the entry's title.
        tvTitle.setContentDescription("맵핑글 제목");
        thumbnail.setContentDescription(title + " 썸네일 이미지");

        // 맵핑카테고리
        Integer categoryUid = mappingModel.getCategoryUid();
        String category1 = "";

        // A null or negative uid leaves the category text empty. Zero and above are resolved by
        // AppVariables.getCategoryFullName.
        if (null != categoryUid && categoryUid > -1) {

            category1 = AppVariables.getCategoryFullName(categoryUid);
        }

        TextView tvCategory1 = view.findViewById(R.id.tv_mapping_category1);
        tvCategory1.setText(category1);
        tvCategory1.setContentDescription("맵핑글 유형");

        // 그룹 정보
        Integer groupUid = mappingModel.getGroupUid();
        String groupName = "";

        if (null != groupUid) {

            // Scans linearly for the first GroupModel whose uid equals groupUid. If none matches,
            // the name stays empty but the group layout remains visible.
            for (int j = 0; j < AppVariables.mGroupModelList.size(); j++) {

                GroupModel groupModel = AppVariables.mGroupModelList.get(j);

                if (groupModel.getGroupUid().equals(groupUid)) {

                    groupName = groupModel.getName();
                    break;
                }
            }
        } else {

            // INVISIBLE rather than GONE, so the group area still takes up its space and the row
            // keeps its alignment.
            view.findViewById(R.id.layout_mapping_group).setVisibility(View.INVISIBLE);
        }

        TextView tvGroup = view.findViewById(R.id.tv_mapping_group);
        tvGroup.setText(groupName);
        tvGroup.setContentDescription("맵핑글 단체");

        // 등록시간
        long regDate;

        // A missing or empty date becomes 0, which is then formatted like any other timestamp
        // rather than hidden.
        if (null == mappingModel.getRegDate() || mappingModel.getRegDate().equals("")) {

            regDate = 0L;
        } else {

            regDate = Long.parseLong(mappingModel.getRegDate());
        }

        String regDateString = StringManager.timestampToDate(regDate, "yyyy-MM-dd");

        TextView tvRegDate = view.findViewById(R.id.tv_mapping_regDate);
        tvRegDate.setText(regDateString);
        tvRegDate.setContentDescription("맵핑글 등록시간");

        return view;
    }
}
