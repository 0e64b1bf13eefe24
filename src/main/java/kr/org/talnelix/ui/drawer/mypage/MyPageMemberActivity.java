/*
 * Lets a member edit nickname, birthday, gender and profile picture, then saves the edits through
 * the API. It reads two member models from preferences. One stays as the stored baseline, and the
 * other collects edits. Each input handler sets a per-field changed flag on the edit copy by
 * comparing it with the baseline. Saving first validates the edit copy and does nothing when no
 * flag is set. On success it stores the edit copy in preferences and in the global variable, then
 * closes with RESULT_OK. Leaving while the stored profile is incomplete offers a logout instead.
 */
package kr.org.talnelix.ui.drawer.mypage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.AppApiCallback;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.BottomImagePickerDialog;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.util.CommonUtils;
import kr.org.talnelix.util.LogManager;

public class MyPageMemberActivity extends BaseActivity implements MyPageMemberController {
    private static final String TAG = MyPageMemberActivity.class.getSimpleName();
    /**
     * Guards updateMember against a second submit while a request is pending. Every early return
     * and the failure and cancel callbacks reset it. Success leaves it set because the activity
     * finishes.
     */
    private boolean isInserting = false;

    /**
     * Holds the stored values as read from preferences. It is the baseline each changed flag is
     * compared against and is not edited here.
     */
    private MemberModel mMemberModel;
    /**
     * Collects the user's edits and is the model sent to the API and persisted on success.
     */
    private MemberModel mTempModel;

    private EditText mNicknameEditText;
    private TextView mBirthdayTextView;
    private RoundedImageView mThumbnailImageView;
    private RoundedImageView mTypeImageView;
    private Button mUpdateButton;
    private RadioButton mMaleButton;
    private RadioButton mFemaleButton;

    private TimePickerView mPickerView;
    /**
     * Birthday shown when the picker opens, with a 1-based month. setMemberData overwrites it from
     * the stored birthday, and each picker selection overwrites it too.
     */
    private int nDefaultYear = 1980;
    private int nDefaultMonth = 1;
    private int nDefaultDay = 1;


    /**
     * Returns true when the stored profile lacks a nickname, birthday or gender. An incomplete
     * profile makes leaving the screen offer a logout.
     */
    private boolean checkMember() {
        return mMemberModel.getNickName().equals("") ||
                mMemberModel.getNickName().length() == 0 ||
                mMemberModel.getBirthDay().equals("") ||
                mMemberModel.getBirthDay().length() == 0 ||
                mMemberModel.getGender().equals("") ||
                mMemberModel.getGender().length() == 0;
    }

    /**
     * Checks the edited nickname, birthday and gender in that order. It toasts only the first
     * empty one and returns true so updateMember aborts before any request.
     */
    private boolean checkTempMember() {
        if (mTempModel.getNickName().equals("") || mTempModel.getNickName().length() == 0) {
            showToast("닉네임을 입력해주세요");
            return true;
        } else if (mTempModel.getBirthDay().equals("") || mTempModel.getBirthDay().length() == 0) {
            showToast("생년월일을 입력해주세요");
            return true;
        } else if (mTempModel.getGender().equals("") || mTempModel.getGender().length() == 0) {
            showToast("성별을 선택해주세요");
            return true;
        }
        return false;
    }

    private void initialize() {
        if (toolbar != null) {
            setTitleView(true, "개인정보수정", false, false, false);
        }
        // Back navigation goes through the same incomplete-profile check as the hardware back key.
        backButtonLayout.setOnClickListener(v -> openLoginAlert());

        mMemberModel = preferenceHelper.getMember();
        // Reads the member a second time so edits have their own model, separate from the
        // baseline.
        mTempModel = preferenceHelper.getMember();

        mThumbnailImageView = findViewById(R.id.iv_member_thumbnail);
        mTypeImageView = findViewById(R.id.iv_member_type);
        mNicknameEditText = findViewById(R.id.et_member_nickname);
        mBirthdayTextView = findViewById(R.id.tv_member_birthday);

        mMaleButton = findViewById(R.id.rb_member_gender_m);
        mFemaleButton = findViewById(R.id.rb_member_gender_f);

        // The watcher is attached before setMemberData. Filling the stored nickname therefore runs
        // onTextChanged, which stores the trimmed text in the edit copy and sets the nickname flag
        // from it.
        mNicknameEditText.addTextChangedListener(nicknameWatcher);

        mMaleButton.setOnClickListener(genderClickListener);
        mFemaleButton.setOnClickListener(genderClickListener);

        // Views and both models must exist before this runs, because it reads mTempModel and
        // writes into the views.
        setMemberData();
        mBirthdayTextView.setOnClickListener(birthdayClickListener);

        mThumbnailImageView.setOnClickListener(v -> showPicture());

        mUpdateButton = findViewById(R.id.btn_member_submit);
        mUpdateButton.setOnClickListener(v -> updateMember());
    }

    /**
     * Clears the login state and stores an empty member. It then returns to MainActivity with
     * CLEAR_TOP and SINGLE_TOP, so an existing instance is reused and the activities above it are
     * removed.
     */
    private void logout() {
        AppVariables.isLogin = false;
        preferenceHelper.putLogin(false);
        preferenceHelper.putMember(new MemberModel());

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void openLoginAlert() {
        // An incomplete stored profile needs confirmation to leave. Confirming logs out and
        // cancelling keeps the user here. A complete profile just closes the screen.
        if (checkMember()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("알림")
                    .setMessage("개인정보를 등록하지 않으면 로그인 할 수 없습니다.\n 이대로 종료하시겠습니까?")
                    .setPositiveButton("종료", (dialog, which) -> logout())
                    .setNegativeButton("취소", (dialog, which) -> {
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Skips cancelling once the activity is destroyed, to avoid touching a dialog of a detached
        // window; while the window is only hidden the dialog is still cancelled.
        if (!isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open birthday picker takes the back press first, so back never leaves the screen past
        // a visible picker.
        if (mPickerView != null && mPickerView.isShowing()) {
            mPickerView.dismiss();
        } else {
            openLoginAlert();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onDestroy() {
        LogManager.debug(">>> onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    View.OnClickListener birthdayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            // 기본 최소
            Calendar minCalendar = Calendar.getInstance(Locale.KOREA);
            // Only the year of this calendar is used, for the picker's lower bound. The month
            // index 1 is February because Calendar months are zero-based.
            minCalendar.set(1919, 1, 1);
            // 기본 최대
            Calendar maxCalendar = Calendar.getInstance(Locale.KOREA);

            // 기본 호출
            final Calendar selectedCalendar = Calendar.getInstance(Locale.KOREA);
            // Converts the 1-based month back to Calendar's zero-based index. For the default
            // 1980/1/1, month 0 is passed.
            selectedCalendar.set(nDefaultYear, nDefaultMonth - 1, nDefaultDay);
            // 기본으로 보여줄 date
            Date date = new Date(selectedCalendar.getTimeInMillis());

            // A new picker is built on every click, so it always opens at the latest nDefault
            // values.
            mPickerView = new TimePickerView(MyPageMemberActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
            mPickerView.setTitle("생년월일을 선택하세요");
            // The year range is 1919 up to the current year, taken from maxCalendar's default of
            // now.
            mPickerView.setRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR));

            mPickerView.setTime(date, TimePickerView.Type.YEAR_MONTH_DAY);

            mPickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    selectedCalendar.setTime(date);
                    nDefaultYear = selectedCalendar.get(Calendar.YEAR);
                    nDefaultMonth = selectedCalendar.get(Calendar.MONTH) + 1;    // 월 보정
                    nDefaultDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
                    // For example, a selection of 7 March 1985 has MONTH 2, giving month 3 and the
                    // text "1985-03-07". This is the same form setMemberData parses back.
                    String fullDate = String.format(Locale.KOREA, "%04d-%02d-%02d", nDefaultYear, nDefaultMonth, nDefaultDay);
                    mBirthdayTextView.setText(fullDate);

                    mTempModel.setBirthDay(fullDate);
                    // The flag compares against the stored value. Picking the original date again
                    // therefore clears the birthday change.
                    boolean isChanged = !mMemberModel.getBirthDay().equals(mTempModel.getBirthDay());
                    mTempModel.setChanged(MemberModel.CHANGED.BIRTHDAY, isChanged);
                }
            });
            mPickerView.show();
        }
    };

    @Override
    public int contentView() {
        return R.layout.activity_mypage_member;
    }

    @Override
    public void setMemberData() {
        // Each field is filled only when the stored value is non-null and non-empty. Otherwise the
        // view keeps its layout default.
        if (mTempModel.getThumbnail() != null && !(mTempModel.getThumbnail().equals(""))) {
            updateThumbnail(mTempModel.getThumbnail(), false);
        }

        if (mTempModel.getSnsType() != null && !(mTempModel.getSnsType().equals(""))) {
            updateType(mTempModel.getSnsType());
        }

        if (mTempModel.getNickName() != null && !(mTempModel.getNickName().equals(""))) {
            mNicknameEditText.setText(mTempModel.getNickName());
        }

        if (mTempModel.getBirthDay() != null && !(mTempModel.getBirthDay().equals(""))) {
            mBirthdayTextView.setText(mTempModel.getBirthDay());
            try {
                // Keeps only the digits. For example, "1985-03-07" becomes "19850307", giving year
                // 1985, month 3 and day 7 as picker defaults. Any other digit count leaves the
                // defaults at 1980-01-01.
                String birthday = mTempModel.getBirthDay().replaceAll("[^0-9]", "");

                if (birthday.length() == 8) {
                    nDefaultYear = Integer.parseInt(birthday.substring(0, 4));
                    nDefaultMonth = Integer.parseInt(birthday.substring(4, 6));
                    nDefaultDay = Integer.parseInt(birthday.substring(6));
                }
            } catch (Exception e) {
                LogManager.debugPrintStackTrace(e);
                // On a parse failure the shown birthday is cleared, but mTempModel still holds the
                // stored text.
                mBirthdayTextView.setText("");
            }
        }

        if (mTempModel.getGender() != null && !(mTempModel.getGender().equals(""))) {
            // Only "M" and "F" check a button. Any other value leaves both unchecked.
            switch (mTempModel.getGender()) {
                case "M":
                    mMaleButton.setChecked(true);
                    break;
                case "F":
                    mFemaleButton.setChecked(true);
                    break;
            }
        }
    }

    TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the view rather than the callback argument and trims it. Text that is only
            // spaces therefore counts as an empty nickname in checkTempMember.
            mTempModel.setNickName(mNicknameEditText.getText().toString().trim());
            boolean isNicknameChanged = !mMemberModel.getNickName().equals(mTempModel.getNickName());
            mTempModel.setChanged(MemberModel.CHANGED.NICKNAME, isNicknameChanged);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    View.OnClickListener genderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either radio button routes here. Anything other than a checked male button records
            // "F".
            if (mMaleButton.isChecked()) {
                mTempModel.setGender("M");
            } else {
                mTempModel.setGender("F");
            }
            boolean isGenderChanged = !mMemberModel.getGender().equals(mTempModel.getGender());
            mTempModel.setChanged(MemberModel.CHANGED.GENDER, isGenderChanged);
        }
    };

    @Override
    public void showLoadingDialog() {
        // Cancels any dialog still showing before creating a new one, so only one loading dialog
        // stays referenced.
        hideLoadingDialog();
        loadingDialog = CommonUtils.showLoadingDialog(this);
    }

    @Override
    public void showPicture() {
        BottomImagePickerDialog imagePickerDialog = new BottomImagePickerDialog(new BottomImagePickerDialog.OnImagePickerResultListener() {
            @Override
            public void onResult(@Nullable Uri imageUri) {
                // A null URI, such as from a closed picker, changes nothing. A picked image always
                // sets the thumbnail flag, even when it is the same picture.
                if (imageUri != null) {
                    String uriString = imageUri.toString();
                    mTempModel.setThumbnail(uriString);
                    mTempModel.setChanged(MemberModel.CHANGED.THUMBNAIL, true);
                    // The URI string is shown directly as a local source instead of the remote
                    // profile URL.
                    updateThumbnail(uriString, true);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        imagePickerDialog.show(this);
    }

    @Override
    public void updateMember() {
        if (isInserting) {
            Log.d(TAG, "isInserting: >>>");
            return;
        }

        isInserting = true;
        // Validation runs before the change check. Empty fields get a toast even when nothing was
        // edited.
        if (checkTempMember()) {
            isInserting = false;
            Log.d(TAG, "checkTempMember: >>>");
            return;
        }
        // With no changed flag set, the tap is ignored silently and no request is made.
        if (!mTempModel.isChanged()) {
            isInserting = false;
            Log.d(TAG, "isChanged: >>>");
            return;
        }

        showLoadingDialog();
        apiHelper.updateMember(mTempModel, new AppApiCallback<SuccessModel>() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSucceeded() {
            }

            @Override
            public void onCancelled() {
                isInserting = false;
                hideLoadingDialog();
            }

            @Override
            public void onTimestamp(long timestamp) {
            }

            @Override
            public void onFailure(Throwable t) {
                isInserting = false;
                hideLoadingDialog();
                showToast("정보수정이 실패하였습니다.\n잠시 후 다시 시도해주세요.");
                LogManager.debug(TAG, t.getLocalizedMessage());
            }

            @Override
            public void onSuccess(SuccessModel response) {
                hideLoadingDialog();
                showToast("정보가 수정되었습니다.");
                // The edited model becomes both the persisted member and the global member before
                // the caller receives RESULT_OK.
                preferenceHelper.putMember(mTempModel);
                AppVariables.mMemberModel = mTempModel;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void updateThumbnail(String path, boolean fromLocal) {
        if (path != null && path.length() != 0) {
            Glide.with(this)
                    .asBitmap()
                    .load(fromLocal ? path : AppConstants.URLS.PROFILE_IMAGE + mMemberModel.getUid())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .override(200, 200)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load falls back to the default profile drawable.
                            mThumbnailImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_profile_thumbnail));
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                            // Loaded images are drawn centred and clipped to an oval.
                            mThumbnailImageView.setScaleType(ImageView.ScaleType.CENTER);
                            mThumbnailImageView.setOval(true);
                            mThumbnailImageView.setCornerRadius(10);
                            mThumbnailImageView.setImageDrawable(drawable);
                        }
                    });
        }
    }

    @Override
    public void updateType(String type) {
        // Maps each one-letter sign-in type code to its small icon. An unknown code leaves the
        // current image in place.
        switch (type) {
            case "N":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_naver_mini));
                break;
            case "K":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_kakao_mini));
                break;
            case "F":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_facebook_mini));
                break;
            case "G":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_google_mini));
                break;
            case "T":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_twit_mini));
                break;
            case "P":
                mTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.img_phone_mini));
                break;
        }
    }
}
