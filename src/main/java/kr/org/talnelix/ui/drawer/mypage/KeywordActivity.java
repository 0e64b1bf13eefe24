/*
 * Lets the user pick a two-level region (a top level and one of its children) plus a keyword, then
 * returns them to the caller. Region rows arrive asynchronously from dbHelper.getReions, and when
 * a keyword was saved in preferences, setData restores the earlier choices by matching the stored
 * codes. Each region button opens SelectListActivity with the names of one level. onActivityResult
 * stores the chosen index and refreshes the labels through setSelectItem. Apply checks the input
 * and returns the codes and keyword in the result intent, while reset clears the choices on
 * screen.
 */
package kr.org.talnelix.ui.drawer.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import kr.org.talnelix.R;
import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.KeywordModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.util.LogManager;

public class KeywordActivity extends BaseActivity {
    private static final String TAG = KeywordActivity.class.getSimpleName();

    private EditText mKeywordEditText;
    private ImageButton mCloseButton;
    private Button mRegion1Button;
    private Button mRegion2Button;
    private Button mResetButton;
    private Button mApplyButton;

    /**
     * Holds all region rows. Level 1 is the rows whose parent code is null or empty, and
     * mAreaModelList2 holds the children of the chosen level-1 code.
     */
    private final ArrayList<AreaModel> mAreaModelList = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList1 = new ArrayList<>();
    private final ArrayList<AreaModel> mAreaModelList2 = new ArrayList<>();
    /**
     * Names sent to the picker, kept in the same order as mAreaModelList1 or mAreaModelList2, so a
     * picked position is directly an index into that list.
     */
    private final ArrayList<String> mTempList = new ArrayList<>();

    /**
     * selectedRegion1 indexes mAreaModelList1 and selectedRegion2 indexes mAreaModelList2, with -1
     * meaning nothing chosen.
     */
    private int selectedRegion1 = -1;
    private int selectedRegion2 = -1;

    /**
     * regionCode and region hold the code and full name of the deepest level chosen so far, as set
     * by setSelectItem.
     */
    private String region = "";
    private String regionCode = "";
    private String keyword = "";

    private KeywordModel mKeywordModel = null;

    private void initialize(){
        if (toolbar != null){
            toolbar.setVisibility(View.GONE);
        }

        mCloseButton = findViewById(R.id.btn_keyword_close);
        mCloseButton.setOnClickListener(view -> finish());

        mRegion1Button = findViewById(R.id.btn_keyword_filter_region1);
        mRegion1Button.setOnClickListener(regionClickListener);

        mRegion2Button = findViewById(R.id.btn_keyword_filter_region2);
        mRegion2Button.setOnClickListener(regionClickListener);

        mResetButton = findViewById(R.id.btn_filter_reset);
        mResetButton.setOnClickListener(actionClickListener);

        mApplyButton = findViewById(R.id.btn_filter_apply);
        mApplyButton.setOnClickListener(actionClickListener);

        mKeywordEditText = findViewById(R.id.et_keyword);
        // All three watcher methods are empty; the text is only read when apply runs.
        mKeywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs last because the data callback writes into the buttons and text field bound above.
        getData();
    }

    private void getData() {
        mKeywordModel = preferenceHelper.getKeyword();

        // Only onSuccess acts. On failure the list stays empty, so the pickers have no names to
        // offer.
        dbHelper.getReions(new AppDBCallback<ArrayList<AreaModel>>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onSuccess(ArrayList<AreaModel> data) {
                mAreaModelList.addAll(data);
                // Previous choices are restored only when a keyword model was saved; otherwise
                // every field keeps its default.
                if (mKeywordModel != null) {
                    setData();
                }
            }
        });
    }

    /**
     * Rebuilds the lists needed to find the saved codes. For example, if the saved level-1 code
     * belongs to the row at index 2 of mAreaModelList1, selectedRegion1 becomes 2 and that row's
     * name goes on the first button. The level-2 search then runs only among that row's children.
     */
    private void setData() {
        region = mKeywordModel.getRegion();
        regionCode = mKeywordModel.getRegionCode();

        String regionCode1 = mKeywordModel.getRegionCode1();
        String regionCode2 = mKeywordModel.getRegionCode2();
        // With no saved regionCode, no region is restored, but the keyword below is still
        // restored.
        if (regionCode != null && regionCode.length() > 0) {
            if (regionCode1 != null && regionCode1.length() > 0) {
                String code1;
                for (int i = 0; i < mAreaModelList.size(); i++) {
                    if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                        mAreaModelList1.add(mAreaModelList.get(i));
                    }
                }
                for (int i = 0; i < mAreaModelList1.size(); i++) {
                    code1 = mAreaModelList1.get(i).getCode();
                    if (regionCode1.equals(code1)) {
                        selectedRegion1 = i;
                        mRegion1Button.setText(mAreaModelList1.get(i).getName());
                        break;
                    }
                }
            }

            if (regionCode2 != null && regionCode2.length() > 0) {
                // Looks up the level-1 code through selectedRegion1, so it relies on the level-1
                // match above having set that index.
                String code1 = mAreaModelList1.get(selectedRegion1).getCode();
                String code2;
                for (int i = 0; i < mAreaModelList.size(); i++) {
                    if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(code1)) {
                        mAreaModelList2.add(mAreaModelList.get(i));
                    }
                }
                for (int i = 0; i < mAreaModelList2.size(); i++) {
                    code2 = mAreaModelList2.get(i).getCode();
                    if (regionCode2.equals(code2)) {
                        selectedRegion2 = i;
                        mRegion2Button.setText(mAreaModelList2.get(i).getName());
                        break;
                    }
                }
            }
        }

        LogManager.debug(TAG, ">>> s1 : " + selectedRegion1);
        LogManager.debug(TAG, ">>> s2 : " + selectedRegion2);

        keyword = mKeywordModel.getKeyword();
        if (keyword != null && keyword.length() > 0) {
            mKeywordEditText.setText(keyword);
        }
    }

    View.OnClickListener regionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //Region (시도/시군구)
            if (v.getId() == R.id.btn_keyword_filter_region1) {
                openSelectListActivity(0);
            } else if (v.getId() == R.id.btn_keyword_filter_region2) {
                openSelectListActivity(1);
            } else if (v.getId() == R.id.btn_keyword_filter_region3) {
                openSelectListActivity(2);
            }
        }
    };

    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btn_filter_reset) {
                reset();
            } else if (v.getId() == R.id.btn_filter_apply) {
                apply();
            }
        }
    };

    /**
     * Builds the names for one level and opens the picker, which answers in onActivityResult.
     * mTempList is reused across calls, so it is cleared first.
     */
    private void openSelectListActivity(int type) {

        mTempList.clear();
        Intent intent = new Intent(this, SelectListActivity.class);

        if (type == 0) {

            //Region
            // List 2 depends on the level-1 choice, so its choice goes with it, even if the list is
            // cancelled.
            mAreaModelList1.clear();
            mAreaModelList2.clear();
            selectedRegion2 = -1;

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() == null || mAreaModelList.get(i).getParentCode().isEmpty()) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList1.add(mAreaModelList.get(i));
                }
            }
            // selectedRegion1 is unchanged at this point, so this refreshes the labels and sets
            // regionCode to the current level-1 code, with the level-2 placeholder shown.
            setSelectItem(0);

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region1));
            // The current index is sent along, -1 when nothing is chosen, so the picker knows the
            // existing choice.
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);

        } else if (type == 1) {
            // The level-2 list is made of the children of the chosen level-1 code, so it cannot be
            // built without one.
            if (selectedRegion1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            }

            // The list is rebuilt from the same parent code in the same scan order, so a kept
            // selectedRegion2 still points at the same row.
            mAreaModelList2.clear();
            String code1 = mAreaModelList1.get(selectedRegion1).getCode();

            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getParentCode() != null && mAreaModelList.get(i).getParentCode().equals(code1)) {
                    mTempList.add(mAreaModelList.get(i).getName());
                    mAreaModelList2.add(mAreaModelList.get(i));
                }
            }

            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_region2));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", selectedRegion2);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
        }

        intent.putExtra("kr.org.talnelix.SEARCH_TYPE", type);
        intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        // The same request code is matched in onActivityResult.
        startActivityForResult(intent, 11251);
    }

    private void reset() {
        selectedRegion1 = -1;
        selectedRegion2 = -1;

        regionCode = "";
        keyword = "";

        mRegion1Button.setText("시도");
        mRegion2Button.setText("시군구");

        mKeywordEditText.setText("");
    }

    /**
     * The keyword is read from the field at this moment. The result holds "" for any level not
     * chosen. For example, level 1 at index 2 with no level 2 gives REGION_CODE1 as that row's
     * code and REGION_CODE2 as "", while REGION_CODE carries whatever setSelectItem last stored.
     */
    private void apply() {

        keyword = mKeywordEditText.getText().toString();

        // The check fails only when both indexes are -1, so a level-1 choice alone is enough.
        if (selectedRegion1 == -1&& selectedRegion2 == -1) {
            showToast("지역을 설정해주세요.");
            return;
        }

        // The keyword is not trimmed, so text made only of spaces passes this check.
        if (keyword.equals("")) {
            showToast("키워드를 설정해주세요.");
            return;
        }

        String regionCode1 = selectedRegion1 != -1 ? mAreaModelList1.get(selectedRegion1).getCode() : "";
        String regionCode2 = selectedRegion2 != -1 ? mAreaModelList2.get(selectedRegion2).getCode() : "";

        Intent intent = new Intent();

        intent.putExtra("REGION", region);
        intent.putExtra("REGION_CODE", regionCode);
        intent.putExtra("REGION_CODE1", regionCode1);
        intent.putExtra("REGION_CODE2", regionCode2);
        intent.putExtra("KEYWORD", keyword);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Moves the button labels and regionCode/region to the deepest chosen level. For type 1 with
     * no level-2 choice, regionCode falls back to the level-1 code and region is left as it was.
     */
    private void setSelectItem(int type) {
        if (type == 0) {
            if (selectedRegion1 != -1 ) {
                mRegion1Button.setText(mAreaModelList1.get(selectedRegion1).getName());
                regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                region = mAreaModelList1.get(selectedRegion1).getFullName();

                // A new level-1 pick always shows the placeholder here because onActivityResult or
                // openSelectListActivity has already reset selectedRegion2 to -1.
                mRegion2Button.setText("시군구");
            } else {
                regionCode = "";
                mRegion1Button.setText("시도");
                mRegion2Button.setText("시군구");
            }
        } else if ( type == 1) {
            if (selectedRegion2 != -1 ) {
                mRegion2Button.setText(mAreaModelList2.get(selectedRegion2).getName());
                regionCode = mAreaModelList2.get(selectedRegion2).getCode();
                region = mAreaModelList2.get(selectedRegion2).getFullName();
            } else {
                if (selectedRegion1 > -1)
                    regionCode = mAreaModelList1.get(selectedRegion1).getCode();
                mRegion2Button.setText("시군구");
            }
        }
    }

    @Override
    public int contentView() {
        return R.layout.activity_mypage_keyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * A cancelled picker or missing data changes nothing here. When the position extra is missing,
     * pos defaults to 0, the first row of the list that was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11251) {
            if (resultCode == RESULT_OK && data != null) {
                int type = data.getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
                int pos = data.getIntExtra("kr.org.talnelix.SEARCH_POSITION", 0);

                if (type == 0) {
                    // A new level-1 pick drops the level-2 choice, because that index belonged to
                    // the previous parent's child list.
                    selectedRegion1 = pos;
                    selectedRegion2 = -1;
                } else if (type == 1) {
                    selectedRegion2 = pos;
                }

                setSelectItem(type);
            }
        }
    }
}
