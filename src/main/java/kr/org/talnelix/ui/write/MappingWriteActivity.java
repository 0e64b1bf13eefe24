/*
 * Runs the form for creating or editing a mapping entry: a location picked on a map screen, a top
 * category and a subcategory, an optional group, a title, a description, up to three photos and
 * one video. Choices made on other screens come back through onActivityResult under three request
 * codes. They land in index fields that point into lists captured when each picker opened. Title
 * and description can be filled by speech from a bottom sheet, through a recognizer created on
 * start and destroyed on stop. writeMapping checks the fields in order, copies everything into
 * mTempModel and sends it as an insert or an update, as the intent says.
 */
package kr.org.talnelix.ui.write;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import cz.msebera.android.httpclient.client.utils.CloneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.BottomImagePickerDialog;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.custom.click.OnSingleClickListener;
import kr.org.talnelix.ui.custom.voice.CustomRecognitionListener;
import kr.org.talnelix.ui.custom.voice.RecognitionCallback;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.ui.write.map.MappingWriteMapActivity;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.ImageManager;

/**
 * Uses toolbar, preferenceHelper, apiHelper and the toast, loading, keyboard and error helpers
 * without declaring them, so they come from BaseActivity.
 */
public class MappingWriteActivity extends BaseActivity {

    /*********************
     * Log, Tag
     ********************/
    private static final String TAG = MappingWriteActivity.class.getSimpleName();


    /**
     * Read from the intent in getData, defaulting to 0 when an extra is missing; they choose the
     * category list, the theme's groups and the item the entry is written under.
     */
    private int nCategoryUid;
    private int nThemeItemUid;
    private int nThemeUid;
    /**
     * Indexes of the chosen top category, subcategory and group, or -1 for none. The category
     * indexes point into mCategoryModelList1 and mCategoryModelList2, and the group index into
     * mGroupModelList, in the order the picker showed them.
     */
    private int nSelectedCategory1;
    private int nSelectedCategory2;
    private int nSelectedGroup;

    /**
     * Location state in the string form the map screen takes and returns. writeMapping turns
     * mLocations into a LocationModel array and refuses to send while it is empty.
     */
    private String mAddress;
    private String mLocations;
    private String mLocationType;

    /**
     * Filled from the model in edit mode only; writeMapping reads the text fields directly, not
     * these.
     */
    private String mTitle = "";
    private String mContents = "";
    /**
     * URL of the photo last handed to the editor, so the editor's result can find the slot it came
     * from.
     */
    private String mEditedPhotoUrl;
    /**
     * Three fixed slots, one per photo view, each starting empty. A slot's Source decides whether
     * a tap adds or deletes, and whether its image is loaded by UUID or by URL.
     */
    private final AttachedFileModel[] mPhotos = new AttachedFileModel[]{new AttachedFileModel(), new AttachedFileModel(), new AttachedFileModel()};
    /**
     * UUIDs of photos that came from the server and were removed on this screen, sent with the
     * entry as its deleted photo files. Local photos removed before sending are not listed.
     */
    private final ArrayList<String> mDeletedPhotos = new ArrayList<>();
    /**
     * A single video slot, handled the same way as the photo slots.
     */
    private final AttachedFileModel[] mVideos = new AttachedFileModel[]{new AttachedFileModel()};
    private final ArrayList<String> mDeletedVideos = new ArrayList<>();

    /**
     * isUpdate comes from the intent and picks updateMapping over insertMapping, along with the
     * edit wording. isInsert turns true when a request is sent and blocks a second one.
     */
    private boolean isUpdate;
    private boolean isInsert;
    /**
     * View id of the mic that opened the voice sheet; the recognition callback appends text to the
     * field that matches it.
     */
    private int mSelectMic;


    /*********************
     * Views
     ********************/
    private TextView mAddressTextView;
    private TextView mCategory1TextView;
    private TextView mCategory2TextView;
    private TextView mGroupTextView;
    private EditText mTitleEditText;
    private EditText mDescEditText;
    private Button mWriteButton;


    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Parallel arrays indexed like mPhotos; each view carries its index as a tag, so the shared
     * click listeners know which slot was tapped.
     */
    private ImageView[] mPhotoAddImageView;
    private ImageView[] mPhotoDeleteImageView;
    private ImageView mVideoAddButton;
    private ImageView mVideoDeleteButton;

    /**
     * Glide manager tied to this activity, used to load the recording image into the mic control.
     */
    private RequestManager mRequestManager;


    /**
     * Categories for nCategoryUid, taken from AppVariables in getData. If this is null, every
     * picker shows an error instead of opening.
     */
    private ArrayList<CategoryModel> mCategoryModelList = new ArrayList<>();
    /**
     * Snapshots of the lists shown by the top and sub pickers, so a returned position maps to the
     * item the user saw. mTempList holds the labels of the picker currently open.
     */
    private final ArrayList<CategoryModel> mCategoryModelList1 = new ArrayList<>();
    private final ArrayList<CategoryModel> mCategoryModelList2 = new ArrayList<>();
    private final ArrayList<GroupModel> mGroupModelList = new ArrayList<>();
    private final ArrayList<String> mTempList = new ArrayList<>();

    /**
     * Entry being built: a fresh model for inserts, or a clone of the shared detail model for
     * edits. writeMapping overwrites its fields before sending.
     */
    private MappingDetailModel mTempModel = new MappingDetailModel();


    private final ActivityResultLauncher<String> videoPicker;

    /**
     * Registering while the activity is constructed meets the androidx rule that launchers are
     * registered before the activity is started. A null URI means the pick was cancelled and
     * leaves the slot as it was. Otherwise the slot becomes LOCAL, with a thumbnail made from the
     * chosen video.
     */
    public MappingWriteActivity() {
        videoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), (Uri uri) -> {
            if (uri != null) {
                mVideos[0].setUrl(uri.toString());
                mVideos[0].setSource(AttachedFileModel.Source.LOCAL);
                mVideos[0].setVideoThumbnail(ImageManager.getThumbVideo(this, uri));
                refreshVideos();
            }
        });
    }

    /**
     * Layout resource this screen supplies to the base class.
     */
    @Override
    public int contentView() {
        return R.layout.activity_mapping_write;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Finds and wires every view, then calls getData last, because getData and setViews write into
     * the title, button, group and text views. Selection indexes start at -1 and the location
     * strings start empty, so writeMapping's checks fail until the user picks each item.
     */
    private void initialize() {
        if (toolbar != null) {
            setTitleView(true, "맵핑 등록", false, false, false);
        }
        mRequestManager = Glide.with(this);

        isUpdate = false;
        isInsert = false;
        nSelectedCategory1 = -1;
        nSelectedCategory2 = -1;
        nSelectedGroup = -1;
        mAddress = "";
        mLocations = "";
        // Location type passed to the map screen when no location has been chosen yet.
        mLocationType = "P";

        mAddressTextView = findViewById(R.id.tv_write_address);
        // Opens the map screen seeded with the current location values.
        mAddressTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openWriteMapActivity();
            }
        });

        mCategory1TextView = findViewById(R.id.tv_write_category1);
        mCategory1TextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 0, 1 and 2 are the picker types for top category, subcategory and group; the
                // same number comes back as SEARCH_TYPE in the result.
                openSelectListActivity(0);
            }
        });

        mCategory2TextView = findViewById(R.id.tv_write_category2);
        mCategory2TextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSelectListActivity(1);
            }
        });


        mGroupTextView = findViewById(R.id.tv_write_group);
        mGroupTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSelectListActivity(2);
            }
        });


        mTitleEditText = findViewById(R.id.et_write_title);
        mTitleEditText.addTextChangedListener(new TextWatcher() {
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

        mTitleMicButton = findViewById(R.id.ib_write_title_mic);
        mTitleMicButton.setOnClickListener(micClickListener);

        mDescEditText = findViewById(R.id.et_write_description);
        // Multi-line input with no enter action, so the Enter key puts a line break into the
        // description instead of submitting.
        mDescEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mDescEditText.setSingleLine(false);
        mDescEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        mDescEditText.addTextChangedListener(new TextWatcher() {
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

        // Both mic views share one listener, which tells them apart by view id.
        mDescMicButton = findViewById(R.id.ib_write_description_mic);
        mDescMicButton.setOnClickListener(micClickListener);

        mPhotoAddImageView = new ImageView[]{findViewById(R.id.iv_write_photo1), findViewById(R.id.iv_write_photo2), findViewById(R.id.iv_write_photo3)};
        mPhotoDeleteImageView = new ImageView[]{findViewById(R.id.iv_write_photo1_delete), findViewById(R.id.iv_write_photo2_delete), findViewById(R.id.iv_write_photo3_delete)};

        // Each photo slot's add view and delete view run the same handler. doActionPhoto adds when
        // the slot is empty and deletes otherwise, so either view toggles the slot. Without the
        // needed permissions, a tap only starts the permission request; the tap is not replayed
        // after a grant.
        for (int i = 0; i < mPhotoAddImageView.length; i++) {
            mPhotoAddImageView[i].setTag(i);
            mPhotoDeleteImageView[i].setTag(i);

            mPhotoAddImageView[i].setOnClickListener((View view) -> {
                if (isPermissionGranted()) {
                    doActionPhoto((int) view.getTag());
                } else {
                    checkExternalPermissions();
                }
            });
            mPhotoDeleteImageView[i].setOnClickListener((View view) -> {
                if (isPermissionGranted()) {
                    doActionPhoto((int) view.getTag());
                } else {
                    checkExternalPermissions();
                }
            });
        }

        // The video views follow the same toggle through doActionVideo, for the single slot 0.
        mVideoAddButton = findViewById(R.id.iv_write_video);
        mVideoAddButton.setOnClickListener((View view) -> {
            if (isPermissionGranted()) {
                doActionVideo(0);
            } else {
                checkExternalPermissions();
            }
        });

        mVideoDeleteButton = findViewById(R.id.iv_write_video_del);
        mVideoDeleteButton.setOnClickListener((View view) -> {
            if (isPermissionGranted()) {
                doActionVideo(0);
            } else {
                checkExternalPermissions();
            }
        });


        mWriteButton = findViewById(R.id.btn_write_map);
        mWriteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                writeMapping();
            }
        });

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getData();
    }


    /**
     * Up to Android 10 (API level 29), camera and both storage permissions are required; on newer
     * versions only the camera permission is checked. Returns true only when every permission for
     * the running version is granted.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reads the mode and the three UIDs from the intent, then loads the categories and groups for
     * them. In edit mode it fills the form from the detail model; for a new entry it preselects
     * the group used last.
     */
    private void getData() {
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("kr.org.talnelix.IS_UPDATE", false);

        nThemeUid = getIntent().getIntExtra("kr.org.talnelix.THEME_UID", 0);
        nThemeItemUid = getIntent().getIntExtra("kr.org.talnelix.THEME_ITEM_UID", 0);
        nCategoryUid = getIntent().getIntExtra("kr.org.talnelix.CATEGORY_UID", 0);

        mCategoryModelList = AppVariables.getCategoryList(nCategoryUid);
        mGroupModelList.addAll(AppVariables.getGroupListByThemeUid(nThemeUid));
        // Groups are sorted by name, so the group picker, which sorts its labels the same way,
        // lists them in this list's order.
        Collections.sort(mGroupModelList, new Comparator<GroupModel>() {
            @Override
            public int compare(GroupModel g1, GroupModel g2) {
                return g1.getName().compareTo(g2.getName());
            }
        });

        if (isUpdate) {
            // Edit mode switches the screen title and the submit button text before the form is
            // filled.
            setTitle("맵핑 수정");
            mWriteButton.setText("수정하기");
            try {
                // Works on a clone rather than on AppVariables.mDetailMappingModel itself. If
                // cloning fails, the error is only logged and the form stays empty, still in edit
                // mode.
                mTempModel = (MappingDetailModel) CloneUtils.clone(AppVariables.mDetailMappingModel);
                LogManager.debug(mTempModel.toString());
                setViews();
            } catch (CloneNotSupportedException e) {
                LogManager.debugPrintStackTrace(e);
            }
        } else {
            // A new entry starts with the group name last saved by writeMapping; an empty name
            // means no group was saved. The loop has no break, so if several groups share the
            // name, the last one is selected. A name not among this theme's groups leaves the
            // group unselected.
            String group = preferenceHelper.getRecentGroup();
            if (!group.equals("")) {
                for (int i = 0; i < mGroupModelList.size(); i++) {
                    if (group.equals(mGroupModelList.get(i).getName())) {
                        nSelectedGroup = i;
                    }
                }
            } else {
                nSelectedGroup = -1;
            }
            if (nSelectedGroup != -1) {
                mGroupTextView.setText(mGroupModelList.get(nSelectedGroup).getName());
            }
        }
    }


    /**
     * Asks for audio recording through TedPermission. A grant does nothing here, and the sheet
     * opened by the mic tap is used as it is. A denial destroys any recognizer and closes that
     * sheet.
     */
    private void permissionMic() {
        TedPermission.with(this).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                if (mSpeechRecognizer != null) {
                    deinitSpeech();
                }
                mBottomSheetDialog.dismiss();
            }
        }).setDeniedMessage(R.string.str_permission_audio_denied).setPermissions(Manifest.permission.RECORD_AUDIO).check();
    }

    /**
     * Opens the voice bottom sheet for whichever mic was tapped. The permission request starts
     * first, but the sheet is built and shown without waiting for the answer. mBottomSheetDialog
     * is replaced on every tap, and it is the dialog that the denial path and the close button
     * dismiss.
     */
    OnSingleClickListener micClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Permission audio
            permissionMic();

            mBottomSheetDialog = new BottomSheetDialog(MappingWriteActivity.this);
            View bottomSheetView = View.inflate(MappingWriteActivity.this, R.layout.dialog_voice_recorder, null);
            mBottomSheetDialog.setContentView(bottomSheetView);
            // Clears the dim flag so the form behind the sheet stays undimmed.
            mBottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Cancelling the sheet, by back or by a touch outside it, stops and destroys any
            // recognizer before dismissing.
            mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mSpeechRecognizer != null) {
                        stopSpeech();
                        deinitSpeech();
                    }
                    dialogInterface.dismiss();
                }
            });

            final ImageView recorderControl = bottomSheetView.findViewById(R.id.ib_voice_recorder_control);
            recorderControl.setContentDescription("음성인식 시작");
            ImageButton recorderClose = bottomSheetView.findViewById(R.id.ib_voice_recorder_close);

            // Records which field the results go to; recognitionCallback compares this id with the
            // two mic ids.
            mSelectMic = view.getId();

            hideKeyboard();
            recorderControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles on isSpeechRecognizing. When idle, it shows the recording image and
                    // creates and starts a fresh recognizer. When recording, it stops, destroys
                    // the recognizer and restores the idle image.
                    if (!isSpeechRecognizing) {

                        // Change button image and set Recorder ON
                        recorderControl.setContentDescription("음성인식 종료");
                        mRequestManager.load(R.drawable.img_mapping_write_mic_ing).fitCenter().into(recorderControl);

                        initSpeech();
                        startSpeech();
                    } else {
                        recorderControl.setContentDescription("음성인식 시작");
                        stopSpeech();
                        deinitSpeech();
                        // Change button image and set Recorder OFF
                        recorderControl.setImageDrawable(ContextCompat.getDrawable(MappingWriteActivity.this, R.drawable.btn_voice_recorder));
                    }
                }
            });
            // Same teardown as cancel. The null check matters because deinitSpeech dereferences
            // the recognizer.
            recorderClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSpeechRecognizer != null) {
                        stopSpeech();
                        deinitSpeech();
                    }
                    mBottomSheetDialog.dismiss();
                }
            });
            mBottomSheetDialog.show();
        }
    };

    /**
     * Recognizer state lives only while recording: initSpeech creates the intent, the recognizer
     * and the listener, and deinitSpeech releases them and sets them back to null.
     */
    private Intent mVoiceIntent;
    private SpeechRecognizer mSpeechRecognizer;
    private CustomRecognitionListener mCustomRecognitionListener;
    private boolean isSpeechRecognizing;
    private ImageButton mDescMicButton;
    private LinearLayout mTitleMicButton;

    /**
     * Builds a recognition intent for Korean (Locale.KOREA, tag ko-KR) and a recognizer bound to
     * this activity, then wraps both with the callback in a CustomRecognitionListener. It does not
     * start listening; startSpeech does.
     */
    private void initSpeech() {
        mVoiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mVoiceIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        mVoiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.KOREA.toLanguageTag());

        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mCustomRecognitionListener = new CustomRecognitionListener(mSpeechRecognizer, mVoiceIntent, recognitionCallback);
    }

    /**
     * Requires mSpeechRecognizer to be non-null. It stops and cancels only while still recording,
     * then detaches the listener and destroys the recognizer; initSpeech must run again before the
     * next listen. Right after stopSpeech the recording flag is already false, so only the release
     * steps run.
     */
    private void deinitSpeech() {
        if (isSpeechRecognizing) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        }
        mSpeechRecognizer.setRecognitionListener(null);
        mSpeechRecognizer.destroy();
        mSpeechRecognizer = null;
        mCustomRecognitionListener = null;
    }


    /**
     * Creates the recognizer on demand, starts listening with the stored intent, attaches the
     * custom listener and marks recording as on.
     */
    private void startSpeech() {
        if (mSpeechRecognizer == null) {
            initSpeech();
        }
        mSpeechRecognizer.startListening(mVoiceIntent);
        mSpeechRecognizer.setRecognitionListener(mCustomRecognitionListener);
        isSpeechRecognizing = true;
    }

    /**
     * Works with or without a recognizer. If one exists, it is stopped, cancelled and detached,
     * but the object is kept for deinitSpeech to destroy; the recording flag is cleared in every
     * case.
     */
    private void stopSpeech() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.setRecognitionListener(null);
        }
        isSpeechRecognizing = false;
    }

    /**
     * Uses only the first entry of the recognizer's result list. The text is appended to the field
     * named by mSelectMic rather than replacing it, and focus moves there. An id that matches
     * neither field adds nothing.
     */
    RecognitionCallback recognitionCallback = new RecognitionCallback() {
        @Override
        public void onRecognitionFinished(ArrayList<String> results) {
            String[] sttResult = new String[results.size()];
            results.toArray(sttResult);
            String text = "" + sttResult[0];
            if (mSelectMic == R.id.ib_write_description_mic) {
                mDescEditText.append(text);
                mDescEditText.requestFocus();
            } else if (mSelectMic == R.id.ib_write_title_mic) {
                mTitleEditText.append(text);
                mTitleEditText.requestFocus();
            }
        }
    };


    /**
     * Passes the current type, locations and address so the map screen can start from them, and
     * reads them back under the same keys for request code 11412. CLEAR_TOP with SINGLE_TOP reuses
     * a map screen already on top instead of stacking another.
     */
    private void openWriteMapActivity() {
        Intent intent = new Intent(getApplicationContext(), MappingWriteMapActivity.class);
        intent.putExtra("kr.org.talnelix.LOCATION_TYPE", mLocationType);
        intent.putExtra("kr.org.talnelix.LOCATIONS", mLocations);
        intent.putExtra("kr.org.talnelix.ADDRESS", mAddress);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 11412);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    /**
     * Builds the select-list intent for one picker type. It carries the labels in mTempList, the
     * current index (-1 for none) so the picker can mark it, a title, and whether a search box is
     * shown. The result returns under request code 11251 with the same type.
     */
    private void openSelectListActivity(int type) {
        mTempList.clear();
        Intent intent = new Intent(MappingWriteActivity.this, SelectListActivity.class);
        // Without categories, no picker opens, the group picker included.
        if (mCategoryModelList == null) {
            openErrorAlert(MappingWriteActivity.this);
            return;
        }
        // Opening the top-category picker refills mCategoryModelList1 and clears
        // mCategoryModelList2 and the subcategory picked from it. The subcategory list has to be
        // rebuilt from the new top category.
        if (type == 0) {
            mCategoryModelList1.clear();
            mCategoryModelList2.clear();
            nSelectedCategory2 = -1;
            mCategory2TextView.setText("");

            for (int i = 0; i < mCategoryModelList.size(); i++) {
                mTempList.add(mCategoryModelList.get(i).getName());
                mCategoryModelList1.add(mCategoryModelList.get(i));
            }
            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category1));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", nSelectedCategory1);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        } else if (type == 1) {
            // Subcategories come from the chosen top category, so this picker needs one first.
            // Example: with the top category at index 2, mCategoryModelList2 holds the
            // subcategories of mCategoryModelList.get(2), and a returned position 0 means the
            // first of those.
            if (nSelectedCategory1 == -1) {
                showToast("상위 유형을 먼저 선택해주세요.");
                return;
            }
            mCategoryModelList2.clear();
            ArrayList<CategoryModel> list = mCategoryModelList.get(nSelectedCategory1).getCategorySub();
            for (int i = 0; i < list.size(); i++) {
                mTempList.add(list.get(i).getName());
                mCategoryModelList2.add(list.get(i));
            }
            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_category2));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", nSelectedCategory2);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", false);
        } else if (type == 2) {
            for (int i = 0; i < mGroupModelList.size(); i++) {
                mTempList.add(mGroupModelList.get(i).getName());
            }
            // Sorting by String.compareTo matches the order getData gave mGroupModelList, so label
            // i is group i. Example: groups named B and A are held as A, B, so picking position 1
            // selects B.
            Collections.sort(mTempList, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            intent.putExtra("kr.org.talnelix.SEARCH_TITLE", getResources().getString(R.string.str_mapping_filter_group));
            intent.putExtra("kr.org.talnelix.SEARCH_INDEX", nSelectedGroup);
            intent.putStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS", mTempList);
            // Only the group picker shows a search view.
            intent.putExtra("kr.org.talnelix.IS_SEARCH_VIEW", true);
        }
        intent.putExtra("kr.org.talnelix.SEARCH_TYPE", type);
        startActivityForResult(intent, 11251);
    }

    /**
     * Clears all three selections and puts the placeholder labels back in their views.
     */
    private void reset() {
        nSelectedCategory1 = -1;
        nSelectedCategory2 = -1;
        nSelectedGroup = -1;

        mCategory1TextView.setText("대분류 선택");
        mCategory2TextView.setText("중분류 선택");
        mGroupTextView.setText("소속 단체 선택");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // location picked on the map
            case 11412: {
                if (resultCode == RESULT_OK) {
                    // Overwrites all three location values with what the map screen returns, then
                    // shows the new address.
                    mAddress = data.getStringExtra("kr.org.talnelix.ADDRESS");
                    mLocationType = data.getStringExtra("kr.org.talnelix.LOCATION_TYPE");
                    mLocations = data.getStringExtra("kr.org.talnelix.LOCATIONS");
                    refreshAddress();
                }
            }
            break;
            // item picked from the select list
            case 11251: {
                if (resultCode == RESULT_OK && data != null) {
                    // Missing extras read as type 0 and position 0, which is the first top
                    // category.
                    int type = data.getIntExtra("kr.org.talnelix.SEARCH_TYPE", 0);
                    int position = data.getIntExtra("kr.org.talnelix.SEARCH_POSITION", 0);

                    if (type == 0) {
                        // A new top category always invalidates the subcategory index, because
                        // that index pointed into the old subcategory list.
                        nSelectedCategory1 = position;
                        nSelectedCategory2 = -1;
                    } else if (type == 1) {
                        nSelectedCategory2 = position;
                    } else if (type == 2) {
                        nSelectedGroup = position;
                    }
                    setSelectItem(type);
                }
            }
            break;
            // photo edited
            case 11422: {
                if (resultCode == RESULT_OK) {
                    // A photo the editor could not write in place comes back as a file of the app.
                    if (data != null && data.getStringExtra("IMAGE_PATH") != null) {
                        for (AttachedFileModel photo : mPhotos) {
                            // Finds the slot by the URL handed to the editor and points it at the
                            // returned file. Example: slot 2 held URL A and the editor returns
                            // path B, so slot 2 now holds B. Without an IMAGE_PATH extra, the slot
                            // keeps its URL and refreshPhotos loads it again.
                            if (mEditedPhotoUrl.equals(photo.getUrl())) photo.setUrl(data.getStringExtra("IMAGE_PATH"));
                        }
                    }
                    refreshPhotos();
                }
            }
        }
    }

    /**
     * Shows the name for the index just set, read from the snapshot list the picker was built
     * from; an index of -1 blanks the label. Choosing a top category also blanks the subcategory
     * label and resets its index.
     */
    private void setSelectItem(int type) {
        if (type == 0) {
            if (nSelectedCategory1 > -1) {
                mCategory1TextView.setText(mCategoryModelList1.get(nSelectedCategory1).getName());
                mCategory2TextView.setText("");
                nSelectedCategory2 = -1;
            } else {
                nSelectedCategory2 = -1;
                mCategory1TextView.setText("");
                mCategory2TextView.setText("");
            }
        } else if (type == 1) {
            if (nSelectedCategory2 > -1) {
                mCategory2TextView.setText(mCategoryModelList2.get(nSelectedCategory2).getName());
            } else {
                mCategory2TextView.setText("");
            }
        } else if (type == 2) {
            if (nSelectedGroup > -1) {
                mGroupTextView.setText(mGroupModelList.get(nSelectedGroup).getName());
            } else {
                mGroupTextView.setText("");
            }
        }
    }

    /**
     * Fills the form from mTempModel in edit mode. AppVariables.getCategoryIndex maps the entry's
     * category UID to a pair of top and sub indexes. Both snapshot lists are refilled so that
     * later picks and writeMapping resolve those indexes to the same items.
     */
    private void setViews() {
        mAddress = mTempModel.getAddr();
        mLocationType = mTempModel.getLocationType();
        // Turns the model's location array into the string form the map screen and writeMapping
        // use.
        mLocations = AppVariables.fromLocationArray(mTempModel.getLocation());
        refreshAddress();

        int categoryUid = mTempModel.getCategoryUid();
        int[] index = AppVariables.getCategoryIndex(nThemeUid, categoryUid);
        nSelectedCategory1 = index[0];
        nSelectedCategory2 = index[1];

        mCategoryModelList1.clear();
        mCategoryModelList2.clear();

        mCategoryModelList1.addAll(mCategoryModelList);
        mCategoryModelList2.addAll(mCategoryModelList.get(nSelectedCategory1).getCategorySub());

        mCategory1TextView.setText(mCategoryModelList.get(nSelectedCategory1).getName());
        mCategory2TextView.setText(mCategoryModelList.get(nSelectedCategory1).getCategorySub().get(nSelectedCategory2).getName());

        // -1 or null means the entry has no group, matching the -1 writeMapping sends when none is
        // selected. A group outside this theme's groups stays unselected as well.
        Integer groupUid = mTempModel.getGroupUid();
        if (groupUid != null && groupUid != -1) {
            for (int i = 0; i < mGroupModelList.size(); i++) {
                if (mGroupModelList.get(i).getGroupUid().equals(groupUid)) {
                    nSelectedGroup = i;
                    break;
                }
            }
            mGroupTextView.setText(nSelectedGroup != -1 ? mGroupModelList.get(nSelectedGroup).getName() : "소속 단체 미선택");
        } else {
            mGroupTextView.setText("소속 단체 미선택");
        }

        mTitle = mTempModel.getTitle();
        mTitleEditText.setText(mTitle);
        mContents = mTempModel.getContents();
        mDescEditText.setText(mContents);

        // Server photos are copied into the slots in order and marked NETWORK, so refreshPhotos
        // loads them by UUID and deletePhoto records their UUIDs. Slots beyond the returned photos
        // stay as they were.
        AttachedFileModel[] photos = mTempModel.getPhoto();
        if (photos != null && photos.length > 0) {
            for (int i = 0; i < photos.length; i++) {
                mPhotos[i] = photos[i];
                mPhotos[i].setSource(AttachedFileModel.Source.NETWORK);
            }
        }
        refreshPhotos();

        // Same treatment as the photos, for the single video slot.
        AttachedFileModel[] videos = mTempModel.getVideo();
        if (videos != null && videos.length > 0) {
            for (int i = 0; i < videos.length; i++) {
                mVideos[i] = videos[i];
                mVideos[i].setSource(AttachedFileModel.Source.NETWORK);
                LogManager.debug(TAG, ">>> " + mVideos[i]);
            }
        }
        refreshVideos();
    }

    private void refreshAddress() {
        mAddressTextView.setText(mAddress);
    }

    /**
     * Draws the video slot according to its source. NETWORK fetches a thumbnail by UUID with both
     * caches off, and shows the default photo image on error. LOCAL shows the thumbnail made at
     * pick time, with the delete icon. EMPTY shows the add image with the plus icon.
     */
    private void refreshVideos() {
        // Rounded background; together with setClipToOutline, it clips the image to the rounded
        // shape.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.drawable_background_round);

        switch (mVideos[0].getSource()) {
            case NETWORK: {
                String imageUrl = AppConstants.URLS.VIDEO_IMAGE_THUMBNAIL + mVideos[0].getUuid();
                Glide.with(this).asBitmap().load(imageUrl).error(R.drawable.img_photo_default).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mVideoAddButton.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                break;
            }
            case LOCAL: {
                mVideoAddButton.setImageBitmap(mVideos[0].getVideoThumbnail());
                mVideoAddButton.setBackground(gradientDrawable);
                mVideoAddButton.setClipToOutline(true);
                mVideoDeleteButton.setImageResource(R.drawable.img_sub_delete);
                break;
            }
            case EMPTY: {
                mVideoAddButton.setImageResource(R.drawable.img_write_video);
                mVideoDeleteButton.setImageResource(R.drawable.img_sub_plus);
                mVideoAddButton.setBackground(gradientDrawable);
                mVideoAddButton.setClipToOutline(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Redraws all three photo slots. Empty slots get the add image and the plus icon at once.
     * Filled slots load asynchronously, by UUID for NETWORK and by stored URL otherwise, and
     * switch to the delete icon and the rounded clip only when the bitmap arrives.
     */
    private void refreshPhotos() {
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.drawable_background_round);

        for (int i = 0; i < mPhotos.length; i++) {
            // Copied to a final local so each Glide callback writes to its own slot.
            final int position = i;
            AttachedFileModel attachedFileModel = mPhotos[position];
            if (attachedFileModel.getSource() == AttachedFileModel.Source.EMPTY) {
                mPhotoAddImageView[position].setImageResource(R.drawable.img_write_photo);
                mPhotoDeleteImageView[position].setImageResource(R.drawable.img_sub_plus);
            } else {
                String imageUrl = attachedFileModel.getSource() == AttachedFileModel.Source.NETWORK ? AppConstants.URLS.PHOTO_IMAGE + attachedFileModel.getUuid() : attachedFileModel.getUrl();
                // With disk and memory caching off, a file the editor rewrote under the same URL
                // is read again rather than shown from cache.
                Glide.with(this).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mPhotoAddImageView[position].setImageBitmap(resource);
                        mPhotoDeleteImageView[position].setImageResource(R.drawable.img_sub_delete);
                        mPhotoAddImageView[position].setBackground(gradientDrawable);
                        mPhotoAddImageView[position].setClipToOutline(true);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }


    /**
     * Requests the same permissions that isPermissionGranted checks for this Android version.
     * Neither outcome does anything here, so after a grant the user repeats the tap.
     */
    private void checkExternalPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            TedPermission.with(this).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            }).setDeniedMessage("권한을 허용하지 않으면 사용할 수 없습니다.").setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
        } else {
            TedPermission.with(this).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            }).setDeniedMessage("권한을 허용하지 않으면 사용할 수 없습니다.").setPermissions(Manifest.permission.CAMERA).check();
        }
    }


    /**
     * An empty slot starts adding; any other slot is deleted.
     */
    private void doActionPhoto(int position) {
        if (mPhotos[position].getSource() == AttachedFileModel.Source.EMPTY) {
            addPhoto(position);
        } else {
            deletePhoto(position);
        }
    }


    private void doActionVideo(int position) {
        if (mVideos[position].getSource() == AttachedFileModel.Source.EMPTY) {
            addVideo(position);
        } else {
            deleteVideo(position);
        }
    }


    /**
     * Shows the image picker sheet. A chosen image makes the slot LOCAL with that URI and opens
     * the editor on it. refreshPhotos runs whether or not an image was chosen, so the unedited
     * image shows until the editor returns.
     */
    private void addPhoto(int position) {
        BottomImagePickerDialog dialog = new BottomImagePickerDialog(new BottomImagePickerDialog.OnImagePickerResultListener() {
            @Override
            public void onResult(@Nullable Uri imageUri) {
                if (imageUri != null) {
                    mPhotos[position].setUrl(imageUri.toString());
                    mPhotos[position].setSource(AttachedFileModel.Source.LOCAL);
                    editPhoto(imageUri.toString());
                }
                refreshPhotos();
            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show(this);
    }

    /**
     * Only photos that came from the server are recorded for deletion; a local photo is just
     * dropped. The slot keeps its URL, but the EMPTY source makes it count as free. The views are
     * reset here directly rather than through refreshPhotos.
     */
    private void deletePhoto(int position) {
        if (mPhotos[position].getSource() == AttachedFileModel.Source.NETWORK) {
            mDeletedPhotos.add(mPhotos[position].getUuid());
        }
        mPhotos[position].setSource(AttachedFileModel.Source.EMPTY);
        mPhotoAddImageView[position].setImageResource(R.drawable.img_write_photo);
        mPhotoDeleteImageView[position].setImageResource(R.drawable.img_sub_plus);
    }

    /**
     * The picked video always goes to slot 0, in the launcher callback registered in the
     * constructor.
     */
    private void addVideo(int position) {
        videoPicker.launch("video/*");
    }

    /**
     * Same rule as deletePhoto: server videos are recorded by UUID. The views are reset only for
     * slot 0, the single video slot.
     */
    private void deleteVideo(int position) {
        if (mVideos[position].getSource() == AttachedFileModel.Source.NETWORK) {
            mDeletedVideos.add(mVideos[position].getUuid());
        }
        mVideos[position].setSource(AttachedFileModel.Source.EMPTY);
        if (position == 0) {
            mVideoAddButton.setImageResource(R.drawable.img_write_video);
            mVideoDeleteButton.setImageResource(R.drawable.img_sub_plus);
        }
    }

    /**
     * Remembers the URL so the result for request code 11422 can find the slot this photo sits in.
     */
    private void editPhoto(String filePath) {
        mEditedPhotoUrl = filePath;
        Intent intent = new Intent(this, MappingWriteEditActivity.class);
        intent.putExtra("IMAGE_PATH", filePath);
        startActivityForResult(intent, 11422);
    }

    /**
     * Checks, in this order: a logged-in member with a UID, a location, a top category, a
     * subcategory, a non-empty title, a non-empty description, and no request already in flight.
     * The first failure shows a toast and returns. Otherwise it fills mTempModel and sends it.
     */
    private void writeMapping() {
        MemberModel memberModel = AppVariables.mMemberModel;
        if (memberModel == null || memberModel.getUid() == null) {
            showToast("다시 로그인 해주세요.");
            return;
        }

        if (mLocations.length() == 0) {
            showToast("위치정보를 등록해주세요");
            return;
        } else if (nSelectedCategory1 == -1) {
            showToast("안전정보분야 대분류를 선택해주세요");
            return;
        } else if (nSelectedCategory2 == -1) {
            showToast("안전정보분야 중분류를 선택해주세요");
            return;
        } else if (mTitleEditText.getText() == null || mTitleEditText.getText().toString().length() == 0) {
            showToast("제목을 입력해주세요");
            return;
        } else if (mDescEditText.getText() == null || mDescEditText.getText().toString().length() == 0) {
            showToast("내용을 입력해주세요");
            return;
        } else if(isInsert) {
            showToast("등록중입니다.");
            return;
        }

        // Set before sending and never cleared; every outcome ends by finishing the activity, so
        // any later tap stops at the in-flight check.
        isInsert = true;
        showLoadingDialog();

        int userUid = AppVariables.mMemberModel.getUid();
        mTempModel.setThemeItemUid(nThemeItemUid);
        // The category sent is the subcategory's UID, not the top category's.
        mTempModel.setCategoryUid(mCategoryModelList2.get(nSelectedCategory2).getUid());
        // -1 stands for no group, the same value setViews treats as unselected.
        mTempModel.setGroupUid(nSelectedGroup != -1 ? mGroupModelList.get(nSelectedGroup).getGroupUid() : -1);
        mTempModel.setAddr(mAddress);
        mTempModel.setTitle(mTitleEditText.getText().toString());
        mTempModel.setContents(mDescEditText.getText().toString());
        mTempModel.setPhoto(mPhotos);
        mTempModel.setVideo(mVideos);
        mTempModel.setDeletedPhotoFiles(mDeletedPhotos);
        mTempModel.setDeletedVideoFiles(mDeletedVideos);

        // The group name is saved as the recent group before the request goes out, whatever its
        // outcome. An empty name means the next new entry starts with no group.
        preferenceHelper.putRecentGroup(nSelectedGroup != -1 ? mGroupModelList.get(nSelectedGroup).getName() : "");

        // The first element of the converted array becomes the main location; the full array and
        // the type are sent along with it.
        LocationModel[] arrLocation = AppVariables.toLocationArr(mLocations);
        mTempModel.setMainLocation(arrLocation[0]);
        mTempModel.setLocationType(mLocationType);
        mTempModel.setLocation(arrLocation);

        // Updates also set AppVariables.isRefreshData before returning RESULT_OK, while inserts
        // return RESULT_OK without it. Both success callbacks show the same non-cancelable dialog.
        // A failure closes the screen after its dialog, without setting a result.
        if (isUpdate) {
            apiHelper.updateMapping(mTempModel, userUid, new SimpleAppApiCallback<SuccessModel>() {
                @Override
                public void onSuccess(SuccessModel successModel) {
                    hideLoadingDialog();
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("수정되었습니다.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        AppVariables.isRefreshData = true;
                        setResult(RESULT_OK);
                        finish();
                    }).setCancelable(false).create().show();
                }

                @Override
                public void onSucceeded() {
                    hideLoadingDialog();
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("수정되었습니다.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        AppVariables.isRefreshData = true;
                        setResult(RESULT_OK);
                        finish();
                    }).setCancelable(false).create().show();
                }

                @Override
                public void onFailure(Throwable exception) {
                    hideLoadingDialog();
                    LogManager.debug(TAG, exception.getLocalizedMessage());
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("실패하였습니다.\n잠시 후 다시 시도해주세요.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        finish();
                    }).setCancelable(false).create().show();
                }
            });
        } else {
            apiHelper.insertMapping(mTempModel, userUid, new SimpleAppApiCallback<SuccessModel>() {
                @Override
                public void onSuccess(SuccessModel successModel) {
                    hideLoadingDialog();
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("등록되었습니다.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        setResult(RESULT_OK);
                        finish();
                    }).setCancelable(false).create().show();
                }

                @Override
                public void onSucceeded() {
                    hideLoadingDialog();
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("등록되었습니다.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        setResult(RESULT_OK);
                        finish();
                    }).setCancelable(false).create().show();
                }

                @Override
                public void onFailure(Throwable exception) {
                    hideLoadingDialog();
                    LogManager.debug(TAG, exception.getLocalizedMessage());
                    new AlertDialog.Builder(MappingWriteActivity.this).setTitle("알림").setMessage("실패하였습니다.\n잠시 후 다시 시도해주세요.").setPositiveButton(android.R.string.ok, (dialogInterface,i) -> {
                        finish();
                    }).setCancelable(false).create().show();
                }
            });
        }
    }

    /**
     * Only defers to the default back handling; nothing entered on the form is sent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
