/*
 * Shows one destination on a Baidu map and hands navigation to an installed map app. initView
 * initializes the map SDK before the layout is returned. initData then reads the coordinates, name
 * and address from the launching Intent and calls showDestinationOnMap, which centres the map,
 * adds a marker and opens a tappable info window. Tapping the window shows a one-second loading
 * dialog, then opens Baidu Map if it is installed, otherwise Amap, otherwise a toast. The
 * activity's pause, resume and destroy events are passed on to the MapView.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.company.overlay.NavigationUtils;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

public class GuideBaiduMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.baidu_map)
    MapView baiduMapView;

    /**
     * Assigned in showDestinationOnMap and null until initData has run.
     */
    private BaiduMap baiduMap;
    /**
     * Built once in initData; the marker, camera, info window and Amap URI all take their position
     * from it.
     */
    private LatLng targetLatLng;

    /**
     * Not reassigned anywhere in this class, so buildAmapNaviUri always receives this initial
     * value.
     */
    private String city="";
    /**
     * initData overwrites both coordinate strings from the Intent and resets both to "0" when
     * either one is missing or empty.
     */
    private String latitude="0";
    private String longitude="0";
    private String destinationName = "";
    private String address = "";
    private boolean firstLocate = true;

    /**
     * Created lazily on an info-window tap and set back to null by the delayed dismiss, so a tap
     * made after the dismiss gets a new dialog.
     */
    private CenterLoadDialog loadingDialog;

    RoutePlanSearch routePlanSearch = null;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    public WelfarePresenter createPresenter() {
        return new WelfarePresenter(PresenterFactory.obtain(this));
    }

    @Override
    public int initView( Bundle savedInstanceState ) {
        //baidu map
        SDKInitializer.initialize(getApplicationContext());
        // The SDK is initialized before this layout id is returned because the layout contains a
        // MapView, and the Baidu SDK must be initialized before such a view is created.
        return R.layout.activity_map_navigation_layout;
    }

    @Override
    public void initData( Bundle savedInstanceState ) {
        titleName.setText(R.string.map_navigation);
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so absent coordinates reach the
        // emptiness check below; destinationName and address may remain null.
        if (intent != null) {
            latitude = intent.getStringExtra("latitude");
            longitude = intent.getStringExtra("longitude");
            destinationName = intent.getStringExtra("destination");
            address = intent.getStringExtra("address");
        }

        // Both coordinates fall back together: a latitude of "31.2" with no longitude becomes 0,0,
        // so a real value is never paired with a default.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0";
            longitude = "0";
        }
        // Only missing or empty values are defaulted above, so a non-numeric extra such as "abc"
        // makes Double.valueOf throw NumberFormatException here.
        targetLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

        showDestinationOnMap();
    }

    private void showDestinationOnMap() {
        baiduMap = baiduMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);


        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.
                fromResource(R.drawable.cmt_location);
        // The marker icon is offset by 20dp converted to pixels, so it keeps the same on-screen
        // shift at any screen density.
        MarkerOptions options = new MarkerOptions()
                .position(targetLatLng)
                .yOffset(ViewUtils.dpToPx(20.0F))
                .icon(bitmapDescriptor);

        // The camera centres on the destination at zoom level 18 before the marker is added.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(targetLatLng)
                .zoom(18)
                .build());
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.addOverlay(options);

        // Inflated without a parent because the view is used only as the content of the info
        // window.
        View view = getLayoutInflater().inflate(R.layout.baidu_navigation_layout, null, false);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);

        // A null or empty name hides the first line so no blank row is left; the address line is
        // set in every case.
        if (TextUtils.isEmpty(destinationName)) {
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(destinationName);
        }
        tv2.setText(address);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Reuses a dialog that is still showing from a tap less than a second earlier, so
                // a second dialog is not stacked on top.
                if (loadingDialog == null) {
                    loadingDialog = new CenterLoadDialog(GuideBaiduMapActivity.this);
                }
                loadingDialog.show();
                // The dialog is dismissed after 1000 ms whether or not a map app opened, and
                // clearing the field lets the next tap build a new one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                }, 1000);

                // Baidu Map is preferred, Amap is tried only when Baidu Map is absent, and with
                // neither installed only a toast is shown.
                if (NavigationUtils.isBaiduMapInstalled()) {//先检测百度地图客户端
                    navigateByBaiduApp();
                } else if (NavigationUtils.isAmapInstalled()){//再检测高德地图客户端
                    navigateByAmap();
                }else {
                    ToastTools.showShort(WEApplication.getInstance(),"\u8bf7\u5148\u5b89\u88c5\u5730\u56fe\u5bfc\u822aapp");
                }
            }
        });
        // The negative offset of 65dp converted to pixels lifts the window above the destination
        // so it does not cover the marker.
        InfoWindow infoWindow = new InfoWindow(view, targetLatLng, -ViewUtils.dpToPx(65.0F));
        baiduMap.showInfoWindow(infoWindow);
    }

    /*关联高德地图app导航，开始导航*/
    private void navigateByAmap() {
        try {
            // Coordinates come from targetLatLng, so the "0" defaults reach the URI as "0.0".
            String url = NavigationUtils.buildAmapNaviUri(ImageUrlUtils.getAppName(this),city,String.valueOf(targetLatLng.latitude),String.valueOf(targetLatLng.longitude),address);

            Intent intent = new Intent("android.intent.action.VIEW");
            // Setting the package limits this VIEW intent to that one app; if the app cannot
            // handle it, startActivity throws and the catch shows a toast.
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(url));
           startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastTools.showShort(this, "\u8bf7\u5b89\u88c5\u767e\u5ea6\u5730\u56feapp");
        }
    }


    /*关联百度地图app，开始导航*/
    private void navigateByBaiduApp() {

        try {
            Intent intent = new Intent();
            // This URI uses the raw latitude and longitude strings rather than targetLatLng, and
            // encodes the address, sending null as empty. For example, "31.2", "121.5" and address
            // "A B" give destination=latlng:31.2,121.5|name:A%20B&mode=driving&src= followed by
            // the package name.
            intent.setData(Uri.parse("baidumap://map/direction?" + "destination=latlng:"
                    + latitude + "," + longitude + "|name:" + Uri.encode(address == null ? "" : address)
                    + "&mode=driving" + "&src=" + getPackageName()));
            startActivity(intent);
        } catch (Exception ex) {
            // The intent names no package and depends on an app that handles this URI scheme; when
            // none does, startActivity throws and only a toast follows.
            ex.printStackTrace();
            ToastTools.showShort(this, "\u8bf7\u5b89\u88c5\u9ad8\u5fb7\u5730\u56feapp");
        }
    }



    @OnClick({R.id.iv_back_image})
    public void onClick( View view ) {
        switch(view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }



    @Override
    protected void onPause() {
        // The MapView must be paused and resumed together with the activity, because it has no
        // lifecycle hooks of its own.
        baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        baiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map view releases its resources before the activity itself is torn down.
        baiduMapView.onDestroy();
        super.onDestroy();
    }


 /* ****** 百度地图 回调 */
    // 地图点击
    @Override
    public void onMapClick( LatLng latLng ) {

    }

    // 地图兴趣点(POI)事件 , 点击了百度地图中的兴趣点就会收到回调
    @Override
    public boolean onMapPoiClick( MapPoi mapPoi ) {
        return false;
    }


}
