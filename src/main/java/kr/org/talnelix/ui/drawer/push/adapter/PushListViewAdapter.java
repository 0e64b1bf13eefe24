/*
 * Binds PushModel entries to item_push_list rows for a ListView. getView reuses a recycled row
 * when one is passed in, tags it with its position and attaches the shared click listener. It then
 * fills the title, the date and the contents. A "new" badge appears when the push is less than
 * NEW_DAY days old. The adapter reads the caller's list directly, so changes to that list show up
 * after notifyDataSetChanged.
 */
package kr.org.talnelix.ui.drawer.push.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kr.org.talnelix.R;
import kr.org.talnelix.model.PushModel;
import kr.org.talnelix.util.data.StringManager;

public class PushListViewAdapter extends BaseAdapter {
    // 멤버변수
    private final int NEW_DAY = 3;

    // 객체
    private final Context mContext;
    /**
     * Held by reference, not copied, so this is the activity's own list.
     */
    private final List<PushModel> mPushModelList;
    /**
     * Attached to every row; rows are told apart only by the position tag set in getView.
     */
    private final View.OnClickListener mOnClickListener;

    // 생성자 함수
    public PushListViewAdapter(Context context, List<PushModel> pushModelList
            , View.OnClickListener onClickListener) {
        mContext = context;
        mPushModelList = pushModelList;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mPushModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPushModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a push.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a recycled row keeps its old content until
        // each field below is overwritten.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_push_list, parent, false);
        }

        // Lets the shared click listener find the row's position through getTag.
        convertView.setTag(position);
        convertView.setOnClickListener(mOnClickListener);

        PushModel pushModel = mPushModelList.get(position);

        long regDate = pushModel.getRegDate();
        String convertDate = StringManager.timestampToDate(regDate, "yyyy-MM-dd");
        long currDate = System.currentTimeMillis();
        // Age in milliseconds; a regDate in the future makes this negative, which still counts as
        // new.
        long diffDate = currDate - regDate;

        // 등록 후 NEW_DAY 일이 지나지 않았으면 새 알림으로 표시한다.
        boolean isNew = false;
        // The threshold is 3 * 86,400,000 = 259,200,000 ms, and the 1000L makes the product long.
        // A push 2 days old (172,800,000 ms) is new; one 4 days old is not.
        if(diffDate < NEW_DAY * 24 * 60 * 60 * 1000L) {
            isNew = true;
        }

        ImageView newImageView = convertView.findViewById(R.id.iv_push_new);
        // Set in both directions so a recycled row doesn't keep a previous row's badge.
        newImageView.setVisibility(isNew ? View.VISIBLE : View.GONE);

        String title = pushModel.getTitle();
        TextView titleTextView = convertView.findViewById(R.id.tv_push_title);
        titleTextView.setText(title);
        titleTextView.setVisibility(View.VISIBLE);
        // Fixed labels give screen readers a description of each field.
        titleTextView.setContentDescription("알림 제목");

        TextView dateTextView = convertView.findViewById(R.id.tv_push_date);
        dateTextView.setText(convertDate);
        dateTextView.setContentDescription("알림 시간");

        String contents = pushModel.getContents();
        TextView contentsTextView = convertView.findViewById(R.id.tv_push_message);
        contentsTextView.setText(contents);
        contentsTextView.setContentDescription("알림 내용");

        return convertView;
    }
}
