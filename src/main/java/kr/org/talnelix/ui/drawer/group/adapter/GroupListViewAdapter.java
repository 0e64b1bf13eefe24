/*
 * Builds each row of the group list from a List of groups held by reference. A row shows the
 * group's name, a picture loaded by Glide from a URL ending in the group uid, and the full name of
 * the area whose code matches the group's. Every row shares one click listener and carries its
 * position as the tag, which the listener uses to index the same list.
 */
package kr.org.talnelix.ui.drawer.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.GroupModel;

public class GroupListViewAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Not copied: the owner changes this list and calls notifyDataSetChanged, and getCount follows
     * its current size.
     */
    private final List<GroupModel> mGroupModelList;
    private final RequestManager mRequestManager;
    private final View.OnClickListener mOnClickListener;

    public GroupListViewAdapter(Context context, RequestManager requestManager, List<GroupModel> groupModelList, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mRequestManager = requestManager;
        this.mGroupModelList = groupModelList;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mGroupModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_group_list, parent, false);
        }

        // Reset on each bind so a recycled row reports the position it now shows.
        convertView.setTag(position);
        convertView.setOnClickListener(mOnClickListener);

        GroupModel groupModel = mGroupModelList.get(position);
        Integer groupUid = groupModel.getGroupUid();
        String name = groupModel.getName();
        String areaCode = groupModel.getAreaCode();

        ImageView photoIv = convertView.findViewById(R.id.iv_group_item_photo);
        // For uid 42 the URL is GROUP_IMAGE followed by "42". When the load fails the default
        // photo is shown, and loading into the same ImageView replaces any request still pending
        // from the row's earlier use.
        mRequestManager.load(AppConstants.URLS.GROUP_IMAGE + groupUid)
                .apply(new RequestOptions().error(R.drawable.img_photo_default))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .fitCenter()
                .into(photoIv);

        TextView groupNameTv = convertView.findViewById(R.id.tv_group_item_title);
        groupNameTv.setText(name);
        groupNameTv.setContentDescription("그룹명");
        photoIv.setContentDescription(name + " 썸네일 이미지");

        TextView addrTv = convertView.findViewById(R.id.tv_group_item_addr);
        // Cleared first, so a recycled row whose group matches no area does not keep the address
        // of the row it showed before.
        addrTv.setText("");
        // Scans every area for each row; the first area whose code equals the group's area code
        // supplies the address text.
        for (int i = 0; i < AppVariables.mAreaModelList.size(); i++) {
            if (AppVariables.mAreaModelList.get(i).getCode().equals(areaCode)) {
                addrTv.setText(AppVariables.mAreaModelList.get(i).getFullName());
                addrTv.setContentDescription("주소");
                break;
            }
        }
        return convertView;
    }
}
