/*
 * Lets the user choose a location on a map and returns it to the calling screen. It reads the
 * starting address, a shape type ("P" point, "L" line, "G" polygon) and a coordinate list from the
 * intent, and copies the mapping markers from AppVariables. It then waits for the map fragment to
 * be ready before drawing any of them. With the add button the user places points at the current
 * map centre, and delete removes them last first. The address search pages through the geocoding
 * results and lets the user pick among several matches, which recentres the map. Saving checks the
 * minimum point count for the type, then sends the type, address and encoded coordinates back with
 * RESULT_OK.
 */
package kr.org.talnelix.ui.write.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.naver.maps.geometry.LatLng;

import java.util.ArrayList;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.util.geocoding.GeocodingKind;
import kr.org.talnelix.util.geocoding.GeocodingManager;
import kr.org.talnelix.util.geocoding.GeocodingModel;
import kr.org.talnelix.util.geocoding.GeocodingRequestListener;

public class MappingWriteMapActivity extends BaseActivity {

    private static final String TAG = "MappingWriteMapActivity";

    private RequestManager mRequestManager;
    private MappingWriteMapFragment mMapFragment;

    private EditText mSearchEditText;
    private Button mSearchButton;
    private FrameLayout mMapLayout;

    private Button mPointButton;
    private Button mPolylineButton;
    private Button mPolygonButton;

    private ImageButton mMyLocationButton;
    private ImageButton mZoomInButton;
    private ImageButton mZoomOutButton;

    private LinearLayout mControllerLayout;
    private Button mAddButton;
    private Button mDeleteButton;

    /**
     * Shape type code: "P", "L" or "G". The intent may override it, and the three type buttons
     * switch it through setToggleView.
     */
    private String mLocationType = "P";
    /**
     * Comes from the intent, a geocoding result or a failed search. saveLocations returns it when
     * it is non-empty and otherwise returns the search field text.
     */
    private String mAddress = "";

    private LinearLayout mWriteButton;

    /**
     * Not final because getData may replace it with the list parsed from the intent.
     */
    private ArrayList<LatLng> mLocationList = new ArrayList<>();
    private final ArrayList<MappingModel> mMappingList = new ArrayList<>();

    /**
     * True only while the multi-result dialog is open, and it blocks new searches until then.
     * Picking a result, cancelling, finding no result or a failed request clears it again.
     */
    private boolean isOpenDialog = false;

    /**
     * The overlay is cleared and the whole list is redrawn with the new centre point appended, so
     * lines and polygons are rebuilt from scratch on each add.
     */
    private void addLocation() {
        if (mMapFragment != null) {
            mMapFragment.clearPOIOverlay();
        }

        if (mLocationList != null) {
            mLocationList.add(mMapFragment.getMapCenter());
            // Delete is shown only while there is at least one point to remove.
            mDeleteButton.setVisibility(mLocationList.size() != 0 ? View.VISIBLE : View.INVISIBLE);
            mMapFragment.showPOIs(mLocationType, mLocationList);
        }
    }

    /**
     * Creates and attaches the fragment only on the first call, because later calls come from the
     * readiness poll below.
     */
    private void addMapFragment() {
        if (mMapFragment == null) {
            mMapFragment = new MappingWriteMapFragment(mRequestManager);
            addFragment(R.id.layout_write_map, mMapFragment);
        }

        // Once the map is ready, this draws the existing mapping markers and any saved shape, then
        // centres on the most recently added point.
        if (mMapFragment.isMapReady()) {
            mMapFragment.showMappingMarkers(mMappingList);

            if (mLocationList != null && mLocationList.size() > 0) {
                mMapFragment.showPOIs(mLocationType,mLocationList);
                mMapFragment.setMapCenter(mLocationList.get(mLocationList.size() -1 ));
            }
        } else {
            // Polls every 100 ms until the map is ready, so markers and shapes are only drawn on a
            // ready map; it stops once the activity is destroyed.
            new Handler().postDelayed(() -> {
                if (!isDestroyed()) addMapFragment();
            }, 100);
        }
    }

    /**
     * Removes only the last point added, and does nothing to the list when it is empty.
     */
    private void deleteLocation() {
        mMapFragment.clearPOIOverlay();

        if (mLocationList.size() > 0)
            mLocationList.remove(mLocationList.size() - 1);

        if (mLocationList != null)
            mDeleteButton.setVisibility(mLocationList.size() != 0 ? View.VISIBLE : View.INVISIBLE);

        // In point mode nothing is redrawn, so the overlay cleared above stays empty.
        if (!mLocationType.equals("P")) {
            mMapFragment.showPOIs(mLocationType, mLocationList);
        }
    }

    /**
     * Waits 500 ms and then asks the fragment for the current location. If the fragment does not
     * exist yet, it schedules itself again, every 500 ms until it does.
     */
    private void findMyLocation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMapFragment != null)
                    mMapFragment.getCurrentLocation();
                else
                    findMyLocation();
            }
        }, 500);
    }

    /**
     * Each extra replaces its default only when present, so a fresh entry starts as "P" with an
     * empty address and no points.
     */
    private void getData() {
        mMappingList.clear();
        mMappingList.addAll(AppVariables.mSelectedMappingModel);

        if (getIntent().hasExtra("kr.org.talnelix.ADDRESS"))
            mAddress = getIntent().getStringExtra("kr.org.talnelix.ADDRESS");

        if (getIntent().hasExtra("kr.org.talnelix.LOCATION_TYPE"))
            mLocationType = getIntent().getStringExtra("kr.org.talnelix.LOCATION_TYPE");

        if (getIntent().hasExtra("kr.org.talnelix.LOCATIONS"))
            mLocationList = AppVariables.toLocationArray(getIntent().getStringExtra("kr.org.talnelix.LOCATIONS"));

        // Runs after all extras are read, because drawing, the address field and the toggle state
        // depend on them.
        setViews();
    }

    /**
     * Binds every view and listener first and calls getData last, because getData leads to
     * setToggleView and setAddressText, which touch these views.
     */
    private void initialize() {
        if (toolbar != null) {
            setTitleView(true,"위치 지정하기",false, false, false);
        }

        mRequestManager = Glide.with(this);

        mSearchEditText = findViewById(R.id.et_write_map_address);
        mSearchEditText.setHint(R.string.str_write_map_address_hint);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search action runs the query and returns false, so the action is not
                // reported as handled. Any other action is consumed and does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress(mSearchEditText.getText().toString());
                } else {
                    return true;
                }
                return false;
            }
        });

        mSearchButton = findViewById(R.id.btn_write_map_address);
        mSearchButton.setOnClickListener(view -> {
            searchAddress(mSearchEditText.getText().toString());
        });

        mMapLayout = findViewById(R.id.layout_write_map);

        mPointButton = findViewById(R.id.btn_map_point);
        mPointButton.setOnClickListener(view -> {
            // Switching to a different type discards the points already placed, while pressing the
            // active type changes nothing.
            if (!mLocationType.equals("P")) {
                resetMarkers();
                setToggleView("P");
            }
        });
        // Only the point button is set here, and setToggleView later sets all three buttons from
        // the real type.
        mPointButton.setSelected(mLocationType.equals("P"));

        mPolylineButton = findViewById(R.id.btn_map_polyline);
        mPolylineButton.setOnClickListener(view -> {
            if (!mLocationType.equals("L")) {
                resetMarkers();
                setToggleView("L");
            }
        });

        mPolygonButton = findViewById(R.id.btn_map_polygon);
        mPolygonButton.setOnClickListener(view -> {
            if (!mLocationType.equals("G")) {
                resetMarkers();
                setToggleView("G");
            }
        });

        mMyLocationButton = findViewById(R.id.ib_write_myLocation);
        mMyLocationButton.setOnClickListener(view -> {
            if (mMapFragment != null) {
                findMyLocation();
            }
        });

        mZoomInButton = findViewById(R.id.ib_write_zoom_in);
        mZoomInButton.setOnClickListener(view -> {
            zoomIn();
        });

        mZoomOutButton = findViewById(R.id.ib_write_zoom_out);
        mZoomOutButton.setOnClickListener(view -> {
            zoomOut();
        });

        mControllerLayout = findViewById(R.id.layout_location_controller);
        mAddButton = findViewById(R.id.btn_write_map_add);
        mAddButton.setOnClickListener(view -> {
            addLocation();
        });
        mDeleteButton = findViewById(R.id.btn_write_map_delete);
        mDeleteButton.setOnClickListener(view -> {
            deleteLocation();
        });

        mWriteButton = findViewById(R.id.li_write_map_btn);
        mWriteButton.setOnClickListener(view -> {
            saveLocations();
        });

        // Must stay last so every view used by setViews is already bound.
        getData();
    }

    private void resetMarkers() {
        mLocationList.clear();
        mMapFragment.clearPOIOverlay();
    }

    private void saveLocations() {

        // A line needs at least 2 points and a polygon at least 3. Short of that, the user sees a
        // toast and stays on the screen.
        if (mLocationType.equals("L") && mLocationList.size() < 2) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_write_map_location), Toast.LENGTH_SHORT).show();
            return;
        } else if (mLocationType.equals("G") && mLocationList.size() < 3) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_write_map_location), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("kr.org.talnelix.LOCATION_TYPE", mLocationType);

        // Point mode ignores any added points and saves only the current map centre as a
        // one-element list.
        if (mLocationType.equals("P")) {
            mLocationList.clear();
            mLocationList.add(mMapFragment.getMapCenter());
        }
        if (mAddress != null && !mAddress.equals("")) {
            intent.putExtra("kr.org.talnelix.ADDRESS", mAddress);
        } else {
            intent.putExtra("kr.org.talnelix.ADDRESS", mSearchEditText.getText().toString());
        }
        // Encoded with AppVariables.fromLocationArray. getData reads this extra back with
        // toLocationArray.
        intent.putExtra("kr.org.talnelix.LOCATIONS", AppVariables.fromLocationArray(mLocationList));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A non-empty query is ignored while the result dialog is open. An empty one only shows the
     * hint as a toast.
     */
    private void searchAddress(String address) {
        if (address != null && address.length() > 0) {
            if (!isOpenDialog) {
                hideKeyboard();
                GeocodingModel model = new GeocodingModel();
                model.setAddress(address);
                searchAddress(model);
            }
        } else  {
            Toast.makeText(getApplicationContext(), R.string.str_write_map_address_hint, Toast.LENGTH_SHORT).show();
        }
    }

    private void setToggleView(String locationType) {
        mLocationType = locationType;
        // The add/delete controller appears only for lines and polygons, because point mode takes
        // the map centre at save time.
        mControllerLayout.setVisibility(!locationType.equals("P") ? View.VISIBLE : View.GONE);

        mPointButton.setSelected(mLocationType.equals("P"));
        mPolylineButton.setSelected(mLocationType.equals("L"));
        mPolygonButton.setSelected(mLocationType.equals("G"));
        // Recomputed here because the list may have been cleared or loaded before the type
        // changed.
        mDeleteButton.setVisibility(mLocationList.size() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void setViews() {
        // The fragment is attached first so the later steps find it, even though drawing waits for
        // map readiness.
        addMapFragment();
        setAddressText(mAddress);
        setToggleView(mLocationType);
        findMyLocation();
    }

    private void showAddressResult(GeocodingModel result) {
        if (result != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(MappingWriteMapActivity.this, R.layout.item_result_address);

            for (int i = 0; i < result.getModels().size(); i++) {
                adapter.add(result.getModels().get(i).getAddress());
            }

            // Several matches open a dialog that cannot be cancelled from outside. Only choosing
            // an address or pressing cancel closes it, and both reset isOpenDialog.
            if (result.getModels().size() > 1) {
                isOpenDialog = true;

                new AlertDialog.Builder(MappingWriteMapActivity.this)
                        .setTitle("검색결과")
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int position) {
                                Toast.makeText(MappingWriteMapActivity.this, adapter.getItem(position), Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                                setAddressText(adapter.getItem(position));

                                // The click position indexes the models directly, because the
                                // adapter was filled from them in the same order.
                                LatLng location = new LatLng(result.getModels().get(position).getLatitude(), result.getModels().get(position).getLongitude());
                                isOpenDialog = false;
                                mMapFragment.setMapCenter(location);
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                isOpenDialog = false;
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            } else if (result.getModels().size() == 1) {
                // A single match takes its address and centres the map directly without asking.
                setAddressText(result.getModels().get(0).getAddress());
                LatLng location = new LatLng(result.getModels().get(0).getLatitude(), result.getModels().get(0).getLongitude());
                mMapFragment.setMapCenter(location);
            } else {
                Toast.makeText(this, getResources().getString(R.string.str_write_map_no_result), Toast.LENGTH_SHORT).show();
                isOpenDialog = false;
            }

            mSearchEditText.clearFocus();
            hideKeyboard();
        } else {
            Toast.makeText(this, getResources().getString(R.string.str_write_map_no_result), Toast.LENGTH_SHORT).show();
            isOpenDialog = false;
            return;
        }
    }
    private void zoomIn(){
        if (mMapFragment!= null)
            mMapFragment.zoomIn();

    }

    private void zoomOut(){
        if (mMapFragment!= null)
            mMapFragment.zoomOut();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the update to the UI thread, so callers on any thread can set both the stored address
     * and the field text.
     */
    public void setAddressText(String address){
        runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    mAddress = address;
                    mSearchEditText.setText(address);
                }
            });
    }

    /**
     * Sets up the geocoding manager (type naver and credentials) on every call, including each
     * recursive call for the next page.
     */
    public void searchAddress(GeocodingModel geocodingModel) {
        //geocoder객체를 통해서 위도, 경도를 지명 혹은 주소를 받아옴
        GeocodingManager.getInstance();
        GeocodingManager.with(this);
        GeocodingManager.type(GeocodingKind.naver);
        GeocodingManager.key("YOUR_NAVER_MAP_CLIENT_ID", "YOUR_NAVER_MAP_CLIENT_SECRET");
        GeocodingManager.getLocation(geocodingModel, new GeocodingRequestListener() {
            @Override
            public void requestFailed() {
                // On failure the address and field are set to a fixed text, and the search lock is
                // released.
                mAddress = "주소 미정";
                mSearchEditText.setText(mAddress);
                isOpenDialog = false;
            }
            @Override
            public void requestSuccess(GeocodingModel coordsModels) {
                // The next request uses the current field text as its query.
                geocodingModel.setAddress(mSearchEditText.getText().toString());
                // Requests the next page of 100 matches and repeats until the pages read cover the
                // total count, then shows the results of all pages. Example: total 250 with pages
                // 1, 2, 3 gives 3 * 100 >= 250 and stops.
                geocodingModel.setPage(coordsModels.getPage() + 1);
                if ((coordsModels.getPage() - 1) * 100 >= coordsModels.getTotalCount()) {
                    showAddressResult(coordsModels);
                } else {
                    searchAddress(geocodingModel);
                }
            }
        });
    }

    @Override
    public int contentView() {
        return R.layout.activity_mapping_write_map;
    }
}
