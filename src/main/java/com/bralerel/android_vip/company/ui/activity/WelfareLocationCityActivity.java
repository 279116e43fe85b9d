/*
 * Shows a three-column grid of welfare cities, marks the stored choice, and uses Baidu location to
 * show and match the device's current city. The city list comes from the launching intent's
 * "list_key" extra. When that extra is empty, the presenter fetches the list and handleMessage
 * case 3 fills the same list object before location starts, so a fix is matched against a filled
 * list. Picking a grid city stores it in SharedPrefs and returns it with result code 101 and
 * isSelect true. Tapping the current-city label clears the stored choice and returns the located
 * city with isSelect false. The location client is stopped after the first fix, before each
 * restart, and in onDestroy.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.utils.LocationHelper;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.company.ui.adapter.WelfareCityAdapter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

import java.util.ArrayList;

/**
 * 福利城市切换列表页面
 */
public class WelfareLocationCityActivity extends BaseActivity implements MvpView {

    @BindView(R.id.ib_close)
    LinearLayout ibClose;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.activity_login)
    FrameLayout activityLogin;
    //百度定位
    private LocationHelper locationHelper;
    private String latitude = "";
    private String longitude = "";
    private String cityName = "";//选中的城市名称
    private String currentCityName = "";//当前定位的城市名称
    private int cityId = 0;//选中的 cityId
    private int currentCityId = 0;//当前定位的城市 cityId
    private WelfareCityAdapter cityAdapter;
    private ArrayList<CityListBean.City> cityList;
    /**
     * Index of the grid city last marked by a tap on this screen; -1 until the first tap, so the
     * first tap has no earlier item to unmark.
     */
    private int selectedPosition = -1;

    private void initRecyclerView() {
        ViewUtils.setLayoutManager(rvCity, new GridLayoutManager(this, 3));
        cityAdapter = new WelfareCityAdapter(cityList);
        cityAdapter.setLoadMoreView(new KrLoadMoreView());
        // Unmarks the previous tap, marks the tapped city, stores its id and name, and returns
        // them to the caller with result code 101 before closing.
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (selectedPosition != -1) {
                    cityList.get(selectedPosition).setSelect(false);
                }
                selectedPosition = position;
                cityList.get(position).setSelect(true);
                cityId = cityList.get(position).getCityId();
                cityName = cityList.get(position).getName();
                // Storing the choice here lets initData pre-mark this city the next time the
                // screen opens.
                SharedPrefs.setWelfareCityId(cityId);
                SharedPrefs.setWelfareCityName(cityName);

                cityList.get(position).setSelect(true);

                cityAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                // The result carries cityId and cityName, and isSelect true marks a choice from
                // the grid, unlike the false sent for the located city.
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("isSelect", true);

                setResult(101, intent);
                finish();
            }
        });
        // The grid shows cityList itself, so later edits to that list appear after
        // notifyDataSetChanged.
        cityAdapter.bindToRecyclerView(rvCity);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public WelfarePresenter createPresenter() {
        return new WelfarePresenter(PresenterFactory.create(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Case 3 carries the fetched city list. It refills the list in place because the adapter
        // holds the same object, then starts location so the fix is matched against the new
        // cities. A null body falls through to the network-error toast shared with codes -999999
        // and -3.
        switch (message.what) {
            case 3://城市列表
                CityListBean cityListBean = (CityListBean) message.obj;
                if (cityListBean!=null){
                    cityList.clear();

                    cityList.addAll(cityListBean.getCityList());
                    startLocation();
                    break;
                }
                // 列表为空时按网络错误提示
            case -999999:
            case -3:

                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().
                        getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            default:
                break;
        }
    }

    /**
     * The reply arrives in handleMessage as case 3.
     */
    private void requestCityList() {
        ((WelfarePresenter) mPresenter).loadCouponCityList(Message.obtain(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //从Activity 拿list
        Intent intent = getIntent();
        if (intent != null) {
            cityList = intent.getParcelableArrayListExtra("list_key");
        }
        // A missing extra leaves an empty list, which later leads to a network fetch instead of
        // starting location.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }

        //获取城市的cityId
        cityId = SharedPrefs.getWelfareCityId();
        //城市的name
        cityName = SharedPrefs.getWelfareCityName();

        // A stored id of 0 means nothing was stored, so nothing is pre-marked; otherwise only the
        // first city with that id is marked.
        if (cityId != 0) {
            for (CityListBean.City city : cityList) {
                if (city.getCityId() == cityId) {
                    city.setSelect(true);
                    break;
                }
            }
        }

        // The adapter must exist before either branch below, because both the fetch reply and the
        // location callback call notifyDataSetChanged on it.
        initRecyclerView();

        //当前定位相关

        if (cityList.size() == 0) {
            requestCityList();

        } else {
            startLocation();
        }
        // When offline, the label shows the GPS-failure text and icon at once instead of waiting
        // for a fix.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {

            tvCurrentCity.setText(getString(R.string.gps_fail));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gps_fail);
            tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * 百度定位
     */
    private void startLocation() {
        // Stopping first keeps a repeated call from leaving an earlier client running.
        stopLocation();
        locationHelper = new LocationHelper(this);
        try {

            locationHelper.setListener(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation location) {

                    // Coordinates are kept as strings and used only for logging.
                    longitude = location.getLongitude() + "";
                    latitude = location.getLatitude() + "";
                    Logger.log("福利切换城市页面的定位-->经度：" + longitude);
                    Logger.log("福利切换城市页面的定位-->纬度：" + latitude);
                    // Stops the client after the first fix, so each startLocation call handles one
                    // update.
                    if (locationHelper != null && locationHelper.locationClient != null) {
                        locationHelper.locationClient.stop();
                        locationHelper.locationClient = null;
                    }
                    currentCityName = location.getCity();

                    // Matches by substring, so a located name such as "杭州市" matches the grid name
                    // "杭州". On a match the label uses the grid name and id, and when no city is
                    // stored the located city takes the mark from the first item. On a miss the
                    // first item is marked when nothing is stored, "市" is stripped from the name,
                    // and id 0 records that the city is not in the grid.
                    for (CityListBean.City city : cityList) {

                        currentCityName = currentCityName == null ? "" : currentCityName;
                        if (currentCityName.contains(city.getName())) {

                            currentCityName = city.getName();
                            currentCityId = city.getCityId();

                            if (cityId == 0) {
                                cityList.get(0).setSelect(false);
                                city.setSelect(true);
                            }

                            break;

                        } else {
                            if (cityId == 0) {

                                cityList.get(0).setSelect(true);
                            }

                            currentCityName = currentCityName.replaceAll("市", "");
                            currentCityId = 0;

                        }
                    }

                    cityAdapter.notifyDataSetChanged();

                    // An empty located name, for example a fix with no city, shows the failure
                    // text and icon; any other name is shown without an icon.
                    if (TextUtils.isEmpty(currentCityName)) {
                        tvCurrentCity.setText(getString(R.string.gps_fail));
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_gps_fail);
                        tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        tvCurrentCity.setText(currentCityName);
                        tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            });
            // Starts only after the listener is set, so the first fix reaches the callback above.
            locationHelper.locationClient.start();
        } catch (Exception e) {

        }
        // Repeats the offline check after every start, including retries from the label tap.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {

            tvCurrentCity.setText(getString(R.string.gps_fail));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gps_fail);
            tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Nulling locationClient turns later stop calls, including the one inside the callback, into
     * no-ops.
     */
    private void stopLocation() {
        if (locationHelper != null && locationHelper.locationClient != null) {
            locationHelper.locationClient.stop();
            locationHelper.locationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location before teardown so the callback does not update views of a destroyed
        // screen.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_welfare_city;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }


    @OnClick({R.id.ib_close, R.id.tv_current_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.tv_current_city: {

                // With no located name yet, the tap retries instead of returning. It shows the
                // failure text when offline or the locating text otherwise, then fetches the list
                // or restarts location, and returns without closing.
                if (TextUtils.isEmpty(currentCityName)) {
                    if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {

                        tvCurrentCity.setText(getString(R.string.gps_fail));
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_gps_fail);
                        tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    } else {
                        tvCurrentCity.setText(R.string.gps);
                    }

                    if (cityList.size() == 0) {
                        requestCityList();
                    } else {
                        startLocation();
                    }
                    return;
                }

                // A located city outside the grid (id 0) is returned as id 1 with the first grid
                // city's name; with an empty list the located name is kept.
                if (currentCityId == 0) {
                    currentCityId = 1;
                    if (cityList != null && cityList.size() > 0) {
                        currentCityName = cityList.get(0).getName();
                    }
                }
                // Clears the stored choice, so the next opening pre-marks nothing and the location
                // match decides which city is marked.
                SharedPrefs.setWelfareCityId(0);
                SharedPrefs.setWelfareCityName("");

                Intent intent = new Intent();
                intent.putExtra("cityId", currentCityId);
                intent.putExtra("cityName", currentCityName);
                intent.putExtra("isSelect", false);

                setResult(101, intent);

            }
            // Reached by the close button and by a current-city tap that already has a located
            // name.
            finish();
            break;
            default:
                break;
        }
    }

}
