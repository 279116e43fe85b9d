/*
 * Shows a walking route from the device's current position to a destination passed in the Intent,
 * then hands navigation to a map app. initData reads the destination and starts the map, a Baidu
 * LocationClient and a RoutePlanSearch. The first location fix centres the map and, unless its
 * type is one of three listed codes, starts a walking search. onGetWalkingRouteResult draws the
 * first route and opens a tappable info window that starts Baidu Map or Amap navigation from the
 * current position. Location stops after the first fix, and onDestroy releases the client, the
 * search and the MapView.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.company.overlay.NavigationUtils;
import com.bralerel.android_vip.company.overlay.WalkingRouteOverlay;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

public class KrBaiduMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener,
        OnGetRoutePlanResultListener, MvpView {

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

    private BaiduMap baiduMap;
    /**
     * Set to null by LocationReceiver after the first fix and again in onDestroy, so any code that
     * uses it must check it for null first.
     */
    public LocationClient locationClient;
    /**
     * Created when the field is initialized, registered in initMapAndLocation and unregistered in
     * onDestroy if the client still exists.
     */
    public BDLocationListener locationListener = new LocationReceiver();

    /**
     * initData replaces both values from the Intent and resets both to "0" together if either one
     * is missing or empty.
     */
    private String latitude="0";
    private String longitude="0";
    private String destinationName = "";
    /**
     * Filled from getAddrStr on each fix and passed as the start name to both navigation methods.
     */
    private String currentAddress = "";
    private String destinationAddress = "";

    /**
     * currentLatLng stays null until the first fix. The navigation methods read it but can only be
     * reached through the info window, which is created after a walking search, and that search is
     * issued only after this field has been set.
     */
    private LatLng currentLatLng, destinationLatLng;

    /**
     * Limits the camera move and the route search to the first location callback.
     */
    private boolean firstLocate = true;

    /**
     * Created on the first tap and set to null by the one-second delayed dismiss, so taps made
     * after that build a new dialog.
     */
    private CenterLoadDialog loadingDialog;

    //路径规划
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
        // The SDK is initialized before the layout id is returned because the layout contains a
        // MapView, and the Baidu SDK must be ready before such a view is created.
        return R.layout.activity_map_navigation_layout;
    }

    @Override
    public void initData( Bundle savedInstanceState ) {
        titleName.setText(R.string.map_navigation);
        Intent intent = getIntent();
        if (intent != null) {
            latitude = intent.getStringExtra("latitude");
            longitude = intent.getStringExtra("longitude");
            destinationName = intent.getStringExtra("destination");
            destinationAddress = intent.getStringExtra("address");
        }

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0";
            longitude = "0";
        }
        // Only missing or empty values are defaulted above, so a non-numeric extra makes
        // Double.valueOf throw NumberFormatException.
        destinationLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        initMapAndLocation();
    }

    private void initMapAndLocation() {
        baiduMap = baiduMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);

        // Built with the application context, so the client does not keep a reference to this
        // activity.
        locationClient = new LocationClient(getApplicationContext());
        configureLocationClient();

        // The listener is registered before start and requestLocation, so the first fix reaches
        // LocationReceiver.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        locationClient.requestLocation();

        // LocationReceiver calls walkingSearch on this object, and results return to this activity
        // through the OnGetRoutePlanResultListener methods.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    private void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);
        // 反地理编码
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // 设置是否当GPS有效时输出GPS结果
        option.setLocationNotify(true);
        // 设置是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        // 设置是否需要返回位置POI信息
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        // 设置是否开启模拟gps定位
        option.setEnableSimulateGps(false);
        // The scan span asks for a fix every 1000 ms, but LocationReceiver stops the client after
        // its first callback, so only one fix is used.
        locationClient.setLocOption(option);
    }




    @OnClick({R.id.iv_back_image})
    public void onClick( View view ) {
        // Only iv_back_image is bound to this handler, and finish() closes the map screen.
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
        // The null check is needed because LocationReceiver may already have stopped and cleared
        // the client after the first fix.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        // The search stays null if initData never reached initMapAndLocation.
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        // The map view is destroyed only after the location client and route search have been
        // released.
        baiduMapView.onDestroy();
        super.onDestroy();
    }

    private void navigateByAmap() {
        try {
            // Route from the current fix to the destination: a current position of 31.2,121.5 and
            // a destination of 31.3,121.6 are passed as the strings "31.2", "121.5", "31.3",
            // "121.6", together with both addresses.
            String url = NavigationUtils.buildAmapRouteUri(ImageUrlUtils.getAppName(this),
                    String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude), currentAddress,
                    String.valueOf(destinationLatLng.latitude), String.valueOf(destinationLatLng.longitude), destinationAddress);

            Intent intent = new Intent("android.intent.action.VIEW");
            // Setting the package limits the intent to that one app; if startActivity throws, the
            // error is only logged and no message is shown.
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void navigateByBaiduMap() {
        RouteParaOption navigateOpt = new RouteParaOption().startPoint(currentLatLng)
                .endPoint(destinationLatLng).startName(currentAddress)
                .endName(destinationAddress)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        try {
            // Opens a walking route in Baidu Map from the current fix to the destination; any
            // exception is only logged.
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(navigateOpt, KrBaiduMapActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the attempt whether it succeeded or threw.
        BaiduMapRoutePlan.finish(KrBaiduMapActivity.this);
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

    /* ****** 步行路线规划的回调 */
    // 路线规划返回的规划路线
    @Override
    public void onGetWalkingRouteResult( WalkingRouteResult result ) {
        // A null result, an error code, or an empty list of routes shows a toast and stops here,
        // so no overlay or info window is added and navigation cannot be started from this screen.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines() == null || result.getRouteLines().size() == 0) {
            Toast.makeText(this, R.string.sorry_not_found_result, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first route line is drawn, and the overlay also receives marker clicks;
        // zoomToSpan fits the camera to the route, replacing the zoom-18 view set on the first
        // fix.
        WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.setRouteLine(result.getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();

        View view = getLayoutInflater().inflate(R.layout.baidu_navigation_layout, null, false);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);

        if (TextUtils.isEmpty(destinationName)) {
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv1.setText(destinationName);
        }

        tv2.setText(destinationAddress);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if (loadingDialog == null) {
                    loadingDialog = new CenterLoadDialog(KrBaiduMapActivity.this);
                }
                loadingDialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                }, 1000);

                // Cases: Baidu installed → Baidu; Baidu missing and Amap installed → Amap; neither
                // installed → Baidu, whose failure is only logged.
                if (NavigationUtils.isBaiduMapInstalled() || !NavigationUtils.isAmapInstalled()) {
                    navigateByBaiduMap();            //百度地图进行导航
                } else {
                    navigateByAmap();       //高德地图进行导航
                }
            }
        });
        // This offset is a raw -60 pixels, not converted from dp, so how far the window sits above
        // the destination changes with screen density.
        InfoWindow infoWindow = new InfoWindow(view, destinationLatLng, -60);
        baiduMap.showInfoWindow(infoWindow);
    }

    // 路线规划返回的规划路线
    @Override
    public void onGetTransitRouteResult( TransitRouteResult result ) {

    }

    @Override
    public void onGetMassTransitRouteResult( MassTransitRouteResult result ) {

    }

    // 接收定位信息的监听器 , 收到第一次定位后停止定位
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation( BDLocation location ) {
            // Runs on each callback, but the client is stopped after the first one, so in practice
            // these values come from a single fix.
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            currentAddress = location.getAddrStr();

            // The accuracy radius comes from the fix, while the direction is a fixed value.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            baiduMap.setMyLocationData(locData);
            if (firstLocate) {
                firstLocate = false;
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(18.0f);
                baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newMapStatus(builder.build()));
                // A fix whose type is 167, 63 or 62 shows the off-network toast and skips the
                // route search, so no route or info window appears.
                if (location.getLocType() == 167 || location.getLocType() == 63 || location.getLocType() == 62) {
                    Toast.makeText(KrBaiduMapActivity.this, R.string.error_offnetwork_aiyou, Toast.LENGTH_SHORT).show();
                } else {
                    //获取路线规划
                    PlanNode stNode = PlanNode.withLocation(currentLatLng);
                    PlanNode enNode = PlanNode.withLocation(destinationLatLng);
                    routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                }
            }

            // The client stops after the first callback whatever the location type, and nothing in
            // this class starts it again, so a failed first fix is not retried on this screen.
            if (locationClient != null) {
                // 停止定位
                locationClient.stop();
                locationClient = null;
            }
        }
    }

    @Override
    public void onGetDrivingRouteResult( DrivingRouteResult drivingRouteResult ) {

    }

    // 路线规划返回的规划路线
    @Override
    public void onGetIndoorRouteResult( IndoorRouteResult indoorRouteResult ) {

    }

    @Override
    public void onGetBikingRouteResult( BikingRouteResult bikingRouteResult ) {

    }

}
