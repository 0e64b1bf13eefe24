/*
 * Hosts a Google MapView, passes the fragment's lifecycle calls on to it, and clusters the mapping
 * models that fall inside the visible map area. When the map is ready, it records the visible
 * bounds, sets up the UI and the camera listeners, and creates the ClusterManager. Each camera
 * move updates the bounds, collapses the host activity's bottom sheet and, unless a refresh is
 * already running, posts a refresh. The refresh filters the full list down to the visible area and
 * reclusters. The isOngoing flag is set in refreshClustering and cleared at the end of
 * showCluster. Clicks on clusters and single items are passed to the host activity, which is cast
 * to MappingMapActivity.
 */
package kr.org.talnelix.ui.mapping;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import kr.org.talnelix.R;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.ui.mapping.renderer.MarkerClusterRender;
import kr.org.talnelix.util.LogManager;

public class MappingMapFragment extends Fragment
{
    private static final String TAG = MappingMapFragment.class.getSimpleName();
    private Context mContext;
    private View mRootView;
    private MapView mMapView;
    private GoogleMap mGoogleMap;
    private LatLngBounds mScreenBounds;
    private ClusterManager<MappingModel> mClusterManager;
    /**
     * Holds every model handed in. mClusterModelList holds only the subset that lies inside
     * mScreenBounds at the last refresh.
     */
    private ArrayList<MappingModel> mMappingModelList = new ArrayList<>();
    private final ArrayList<MappingModel> mClusterModelList = new ArrayList<>();
    private ArrayList<MappingModel> mSelectedList = new ArrayList<>();
    /**
     * True from the start of a refresh until showCluster finishes, so camera moves in between do
     * not start another refresh.
     */
    private boolean isOngoing;

    /**
     * The bounds are read first because the cluster filter uses them. initGoogleMap runs before
     * initClusterManager, and both need mGoogleMap to be assigned already.
     */
    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull GoogleMap googleMap)
        {
            mGoogleMap = googleMap;
            mScreenBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;
            initGoogleMap();
            initClusterManager();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // mMapView is created in onCreateView, which runs before onStart, so the forwarded
        // lifecycle calls find it set.
        mMapView.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onLowMemory()
    {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The MapView belongs to the inflated layout, so it is destroyed together with the fragment's
     * view rather than in onDestroy.
     */
    @Override
    public void onDestroyView()
    {
        if (mMapView != null)
        {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) 
    {
        mContext = getContext();
        mRootView = inflater.inflate(R.layout.layout_mapping_map_google, container, false);

        mMapView = mRootView.findViewById(R.id.mv_main_googleMap);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(mapReadyCallback);

        return mRootView;
    }

    // Whether the point lies inside the currently visible map area
    private boolean contains(LatLng latLng)
    {
        double lng = latLng.longitude;
        double lat = latLng.latitude;
        // The bounds are inclusive on every edge. For example, with southwest (35.5, 129.2) and
        // northeast (35.6, 129.4), the point (35.56, 129.31) passes, and (35.7, 129.31) fails on
        // latitude.
        return mScreenBounds.southwest.latitude <= lat && lat <= mScreenBounds.northeast.latitude &&
                mScreenBounds.southwest.longitude <= lng && lng <= mScreenBounds.northeast.longitude;
    }

    /**
     * The manager is created only once, and its renderer is set before any items are added.
     */
    private void initClusterManager()
    {
        if (mClusterManager == null)
        {
            mClusterManager = new ClusterManager<>(mContext, mGoogleMap);
            mClusterManager.setRenderer(new MarkerClusterRender(mContext, mGoogleMap, mClusterManager));
            mClusterManager.setAnimation(true);
        }
    }

    @SuppressLint("MissingPermission")
    private void initGoogleMap()
    {
        // The my-location layer is turned on only when both location permissions are already
        // granted. This method does not ask for them.
        if (isPermissionGranted())
        {
            mGoogleMap.setMyLocationEnabled(true);
        }

        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

        // A minimum zoom of 6 stops the user from zooming out past that level.
        mGoogleMap.setMinZoomPreference(6);

        mGoogleMap.setOnCameraMoveListener(() ->
        {
            mScreenBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds;

            ((MappingMapActivity)getActivity()).setBottomSheetCollapsed();

            if (!isOngoing)
            {
                // The refresh is posted to the current thread's looper instead of running inside
                // the move callback. A move that arrives while a refresh is in progress is
                // dropped.
                new Handler().post(()-> {
                    refreshClustering();
                });
            }
        });

        // Idle and canceled moves only update the bounds without reclustering, so the next refresh
        // filters against where the camera actually stopped.
        mGoogleMap.setOnCameraIdleListener(() -> mScreenBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds);
        mGoogleMap.setOnCameraMoveCanceledListener(() -> mScreenBounds = mGoogleMap.getProjection().getVisibleRegion().latLngBounds);
        mGoogleMap.setOnMapClickListener(point -> ((MappingMapActivity)getActivity()).setBottomSheetCollapsed());

        // The camera jumps to a fixed start point and then animates the zoom to 15.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.5663275, 129.3163134)));
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
    }

    private boolean isPermissionGranted()
    {
        // Both permissions must be granted. If either one is missing, the result is false.
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private void refreshClustering()
    {
        if (isOngoing)
        {
            return;
        }
        isOngoing = true;
        // A copy is passed because setClusterData clears mMappingModelList before it reads its
        // argument. Passing the field itself would empty the list before anything was added back.
        setClusterData(new ArrayList<>(mMappingModelList));
    }

    private void showCluster()
    {
        // The old items are removed before the filtered ones are added, so the map shows only the
        // models inside the current bounds.
        mClusterManager.clearItems();
        mClusterManager.addItems(mClusterModelList);
        mClusterManager.cluster();

        // The cluster's items are copied into mSelectedList and handed to the activity together
        // with their count. Returning true consumes the click.
        mClusterManager.setOnClusterClickListener(cluster ->
        {
            mSelectedList = new ArrayList<>(cluster.getItems());
            ((MappingMapActivity)getActivity()).setMappingListCount(mSelectedList.size());
            ((MappingMapActivity)getActivity()).showMappingListView(mSelectedList, false);
            return true;
        });

        // A single item opens through the activity by its uid. Returning true consumes the click.
        mClusterManager.setOnClusterItemClickListener(model ->
        {
            ((MappingMapActivity)getActivity()).openViewActivity(model.getUid());
            return true;
        });

        // Marker clicks are sent to the cluster manager, which is what makes the two listeners
        // above fire.
        mGoogleMap.setOnMarkerClickListener(mClusterManager);

        isOngoing = false;
    }

    public void zoomIn()
    {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut()
    {
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    public void setMapType(boolean normal)
    {
        mGoogleMap.setMapType(normal ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);
    }

    @SuppressLint("MissingPermission")
    public void findMyLocation()
    {
        // Below API 23 the permissions are granted at install, so the check passes there.
        if (!isPermissionGranted())
        {
            // When permission is missing, this call only asks for it, and the camera does not
            // move.
            requestPermissions(new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION }, 12003);
        }
        else
        {
            FusedLocationProviderClient fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(mContext);

            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(location ->
                    {
                        // getLastLocation can yield null, for example when no location has been
                        // cached yet. In that case the camera stays where it is.
                        if (location != null)
                        {
                            CameraUpdate myLocationCamera = CameraUpdateFactory
                                    .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15);
                            mGoogleMap.animateCamera(myLocationCamera);
                        }
                    });
        }
    }

    public ArrayList<MappingModel> getClusteringList()
    {
        // The live list is returned rather than a copy, so its contents change at the next
        // refresh.
        return mClusterModelList;
    }

    public boolean isGoogleMapReady()
    {
        // The camera and map-type methods dereference mGoogleMap, which stays null until
        // onMapReady, so callers can check this first.
        return mGoogleMap != null;
    }

    public void moveCamera(LatLng latLng)
    {
        CameraUpdate nowLocationCamera = CameraUpdateFactory
                .newLatLngZoom(latLng, 15);
        mGoogleMap.animateCamera(nowLocationCamera);
    }

    /**
     * Replaces the full list with a copy of data, keeps the items that have a main location inside
     * the current bounds, and reclusters. For example, an item with lat "35.56" and lng "129.31"
     * is kept when those bounds span 35.5 to 35.6 and 129.2 to 129.4.
     */
    public void setClusterData(ArrayList<MappingModel> data)
    {
        if (mMappingModelList != null)
        {
            mMappingModelList.clear();
            mMappingModelList = null;
        }
        mMappingModelList = new ArrayList<>();
        mMappingModelList.addAll(data);
        // The filtered list is final and is cleared in place, so references returned by
        // getClusteringList stay valid.
        mClusterModelList.clear();
        int size = mMappingModelList.size();
        for (int i = 0; i < size; i++)
        {
            MappingModel model = mMappingModelList.get(i);

            if (model.getMainLocation() != null)
            {
                // The coordinates are stored as strings. An item whose value does not parse is
                // left off the map, and the refresh goes on with the rest.
                try
                {
                    double lat = Double.parseDouble(model.getMainLocation().getLat());
                    double lng = Double.parseDouble(model.getMainLocation().getLng());
                    if (contains(new LatLng(lat, lng)))
                    {
                        mClusterModelList.add(model);
                    }
                }
                catch (NumberFormatException e)
                {
                    LogManager.debugPrintStackTrace(e);
                }
            }
        }
        showCluster();
    }
}
