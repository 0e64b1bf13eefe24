/*
 * Shows a full-screen Google map beside a street view panel, with zoom, map-type, view-toggle and
 * close controls. The map fragment delivers its GoogleMap asynchronously to mapReadyCallback,
 * which stores it and turns off the compass, the my-location button and rotate gestures. Until
 * that happens mGoogleMap is null, and the zoom and map-type listeners ignore taps. The road view
 * button swaps the visible layout between the map and the street panel. While the street panel
 * shows, it hides the map-type and zoom controls, which act only on the map. The close button
 * finishes without setting a result.
 */
package kr.org.talnelix.ui.view.map;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import kr.org.talnelix.R;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.util.LogManager;

/**
 * 지도 탭 > 거점 상세 화면 > 로드맵 화면
 */
public class MappingViewMapActivity extends AppCompatActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "MappingViewMapActivity";

    /**
     * Null until onMapReady runs, and it is set nowhere else. Any code that uses it must run after
     * the callback or check for null.
     */
    private GoogleMap mGoogleMap;
    private LinearLayout mNormalMap;
    private LinearLayout mStreetMap;

    private ImageButton mZoomInbtn;
    private ImageButton mZoomOutbtn;

    private TextView mRoadBtn;

    private ImageView mFinishBtn;

    private FrameLayout mNormalLayout;
    private ImageButton mNormalbtn;
    private TextView mNormalText;

    private FrameLayout mHybridLayout;
    private ImageButton mHybridbtn;
    private TextView mHybridText;

    private MappingModel mMappingModel;
    private LinearLayout mTypeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_googlemap);

        initialize();
    }

    /**
     * Called only from onMapReady, so mGoogleMap is non-null here. A SecurityException from the UI
     * settings is logged and not rethrown, so the map stays usable with its default controls.
     */
    private void initGoogleMap() {
        try {
            mGoogleMap.getUiSettings().setCompassEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        } catch (SecurityException e) {
            LogManager.debugPrintStackTrace(e);
        }
    }

    private void initialize() {
        // 확대 & 축소 버튼
        mZoomInbtn = findViewById(R.id.ib_view_zoom_in);
        mZoomOutbtn = findViewById(R.id.ib_view_zoom_out);

        mNormalLayout = findViewById(R.id.fl_view_normal);
        mNormalbtn = findViewById(R.id.ib_view_normal);
        mNormalText = findViewById(R.id.tv_view_normal);

        mHybridLayout = findViewById(R.id.fl_view_hybrid);
        mHybridbtn = findViewById(R.id.ib_view_hybrid);
        mHybridText = findViewById(R.id.tv_view_hybrid);

        Intent intent = getIntent();
        // The cast assumes the "MAPPING" extra holds a MappingModel. If the extra is absent, the
        // field is null.
        mMappingModel = (MappingModel) intent.getSerializableExtra("MAPPING");

        // 지도
        mNormalMap = findViewById(R.id.li_google_view);

        // 로드뷰
        mStreetMap = findViewById(R.id.li_google_street);

        // 로드뷰 Button
        mRoadBtn = findViewById(R.id.tv_view_RoadView);
        mRoadBtn.setOnClickListener(roadViewClickListener);

        //지도 타입 (레이아웃)
        mTypeLayout = findViewById(R.id.li_google_map_type);

        // 닫기 버튼
        mFinishBtn = findViewById(R.id.iv_view_map_reduction);
        mFinishBtn.setOnClickListener(finishClickListener);

        // Google Map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fg_google_map);
        // The map arrives later through mapReadyCallback, so the buttons wired below can be tapped
        // before mGoogleMap exists.
        mapFragment.getMapAsync(mapReadyCallback);

        SupportStreetViewPanoramaFragment streetFragment = (SupportStreetViewPanoramaFragment)getSupportFragmentManager().
                findFragmentById(R.id.fg_google_map_street);

        // Click Listener
        mZoomInbtn.setOnClickListener(zoomClickListener);
        mZoomOutbtn.setOnClickListener(zoomClickListener);
        // Both map-type buttons share one listener, which tells them apart by view id.
        mNormalbtn.setOnClickListener(mapTypeClickListener);
        mHybridbtn.setOnClickListener(mapTypeClickListener);
    }

    /**
     * Map
     */
    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            mGoogleMap = googleMap;
            initGoogleMap();
        }
    };

    /**
     * 지도 타입(기본, 위성)
     */
    View.OnClickListener mapTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap before onMapReady has nothing to act on, so it is ignored.
            if (mGoogleMap == null) return;
            int id = v.getId();
            switch (id) {
                // 위성
                case R.id.ib_view_hybrid:
                    // The right button selects satellite imagery. The left button goes back to its
                    // white image with plain black text, and the right one gets the coloured image
                    // with bold white text, so the two buttons always show opposite states.
                    mNormalbtn.setImageDrawable(getDrawable(R.drawable.btn_map_left_white));
                    mNormalText.setTextColor(getResources().getColor(R.color.black));
                    mNormalText.setTypeface(Typeface.DEFAULT);

                    mHybridbtn.setImageDrawable(getDrawable(R.drawable.btn_map_right_color));
                    mHybridText.setTextColor(getResources().getColor(R.color.white));
                    mHybridText.setTypeface(Typeface.DEFAULT_BOLD);

                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;

                // 일반
                case R.id.ib_view_normal:
                    // This mirrors the satellite case: the right button is reset to white, and the
                    // left one is drawn as selected before the map switches to normal tiles.
                    mHybridbtn.setImageDrawable(getDrawable(R.drawable.btn_map_right_white));
                    mHybridText.setTextColor(getResources().getColor(R.color.black));
                    mHybridText.setTypeface(Typeface.DEFAULT);

                    mNormalbtn.setImageDrawable(getDrawable(R.drawable.btn_map_left_color));
                    mNormalText.setTextColor(getResources().getColor(R.color.white));
                    mNormalText.setTypeface(Typeface.DEFAULT_BOLD);

                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
            }
        }
    };

    /**
     * 확대 & 축소 버튼
     */
    View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like the map type buttons, a tap before onMapReady is ignored.
            if (mGoogleMap == null) return;
            int id = v.getId();
            // Both zoom buttons share this listener. Each tap animates the camera one zoom level
            // in or out from its current level.
            switch (id) {
                // 확대 버튼
                case R.id.ib_view_zoom_in:
                    mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
                    break;

                // 축소 버튼
                case R.id.ib_view_zoom_out:
                    mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
                    break;
            }
        }
    };

    /**
     * 로드뷰 확인 버튼
     */
    View.OnClickListener roadViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The street panel's visibility is the only toggle state. The first state comes from
            // the layout. If the panel starts GONE, one tap shows it, relabels the button "일반뷰"
            // and hides the map-type and zoom controls. A second tap restores the map, the "로드뷰"
            // label and those controls.
            if (mStreetMap.getVisibility() == View.GONE) {
                mNormalMap.setVisibility(View.GONE);
                mStreetMap.setVisibility(View.VISIBLE);

                mRoadBtn.setText("일반뷰");

                mTypeLayout.setVisibility(View.GONE);
                mZoomInbtn.setVisibility(View.GONE);
                mZoomOutbtn.setVisibility(View.GONE);
            } else {
                mNormalMap.setVisibility(View.VISIBLE);
                mStreetMap.setVisibility(View.GONE);

                mRoadBtn.setText("로드뷰");

                mTypeLayout.setVisibility(View.VISIBLE);
                mZoomInbtn.setVisibility(View.VISIBLE);
                mZoomOutbtn.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 맵 위치 조정
     */
    private void setCenter(LatLng latLng) {
        // Jumps the camera to the point with no animation, then animates to zoom level 15.
        // mGoogleMap must already be set, because this method does not check for null.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * 닫기 버튼
     */
    View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No setResult call is made, so the caller receives the default result.
            finish();
        }
    };
}
