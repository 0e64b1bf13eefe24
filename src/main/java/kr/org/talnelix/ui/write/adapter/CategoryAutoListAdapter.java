/*
 * Supplies category suggestions for an auto-complete text field. It keeps its own copy of the full
 * category list, made at construction, and filters that copy with a case-insensitive substring
 * match as the user types. The matches then replace the adapter's displayed items, and when
 * nothing matches the whole list is shown again. Each row shows the category name, which also
 * serves as its accessibility description, and a picked item is turned back into its name for the
 * text field.
 */
package kr.org.talnelix.ui.write.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import kr.org.talnelix.R;
import kr.org.talnelix.model.CategoryModel;

/*
 * 카테고리 리스트 자동 완성 아답터
 * */
public class CategoryAutoListAdapter extends ArrayAdapter<CategoryModel> {

    private static final String TAG = CategoryAutoListAdapter.class.getSimpleName();

    /**
     * Master list that filtering always reads from. ArrayAdapter keeps the list passed to super as
     * its own backing store, and publishResults empties it with clear(), so without this separate
     * copy the full set of categories would be lost after the first filter.
     */
    private final ArrayList<CategoryModel> mCategoryModelList;

    private final Filter mFilter = new Filter() {

        //글자 변경시 동작하는 함수
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null constraint leaves values null and count 0, so publishResults falls back to
            // showing every category.
            if (constraint != null) {
                //새로 보여줄 리스트
                ArrayList<CategoryModel> categoryModels = new ArrayList<>();
                //모든 리스트 불러옴
                for (CategoryModel categoryModel : mCategoryModelList) {
                        // Both sides are lowercased, so typing "AB" matches a name such as "Lab".
                        if (categoryModel.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            categoryModels.add(categoryModel);
                }

                filterResults.values = categoryModels;
                filterResults.count = categoryModels.size();
            }
            return filterResults;
        }

        //필터링된 문장 사용
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // Zero matches shows the full list rather than an empty dropdown.
            if (results != null && results.count > 0) {
                // The cast holds because performFiltering only ever stores an ArrayList of
                // CategoryModel in values.
                addAll((ArrayList<CategoryModel>) results.values);
            } else {
                addAll(mCategoryModelList);
            }
            notifyDataSetChanged();
        }

        @Override
        public String convertResultToString(Object resultValue) {
            // This is the text placed in the field when the user picks a suggestion.
            return ((CategoryModel) resultValue).getName();
        }
    };

    //생성자
    public CategoryAutoListAdapter(@NonNull Context context, int resource, ArrayList<CategoryModel> categoryModels) {
        super(context, resource, categoryModels);
        mCategoryModelList = new ArrayList<>(categoryModels.size());
        mCategoryModelList.addAll(categoryModels);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // A recycled convertView is reused as is, and a new row is inflated only when there is
            // none.
            v = View.inflate(parent.getContext(), R.layout.item_auto_text, null);

        }

        CategoryModel model = getItem(position);

        TextView tvContent = v.findViewById(R.id.tv_auto_text);

        tvContent.setText(model.getName());
        tvContent.setContentDescription(model.getName());

        return v;
    }
}
