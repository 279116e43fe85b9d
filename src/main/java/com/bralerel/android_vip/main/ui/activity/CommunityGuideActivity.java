/*
 * Shows a guide page for the user's community and reloads it when another community is picked.
 * initData reads the saved city and community into citySelectEvent, wires the image banner and the
 * horizontal steward list, then asks MainPresenter for the detail of that community id. The answer
 * comes back through handleMessage, which stores it in detailBean and calls renderDetail to
 * rebuild every section. The stewards list is shared with the adapter, and selectedStewardIndex,
 * set by list taps, decides whose name, call button and chat target are used. A CitySelectEvent
 * tagged with this screen's TAG replaces the selection and starts a new request.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.IndicatorView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.flowlayout.SubwayFlowLayout;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.mzbanner.holder.GuideTopViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZViewHolder;
import com.bralerel.android_vip.company.ui.activity.GuideBaiduMapActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.CommunityDetailBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter.SpacingItemDecoration;
import com.bralerel.android_vip.main.ui.adapter.StewardPicAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class CommunityGuideActivity extends BaseActivity implements MultiStateView.OnRetryClickListener,MvpView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_right_title)
    ImageView ivRightTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_center_title)
    RelativeLayout rlCenterTitle;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.top_view_pager)
    MZBannerView topViewPager;
    @BindView(R.id.top_indicator)
    IndicatorView topIndicator;
    @BindView(R.id.tv_leader_title)
    TextView tvLeaderTitle;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.message_btn)
    ImageButton messageBtn;
    @BindView(R.id.call_btn)
    ImageButton callBtn;
    @BindView(R.id.tv_leader_content)
    TextView tvLeaderContent;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_detail_loc)
    ImageView ivDetailLoc;
    @BindView(R.id.tv_loc_title)
    TextView tvLocTitle;
    @BindView(R.id.tv_loc)
    EditText tvLoc;
    @BindView(R.id.tv_postcode_title)
    TextView tvPostcodeTitle;
    @BindView(R.id.tv_postcode)
    EditText tvPostcode;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.item_1)
    RelativeLayout item1;
    @BindView(R.id.item_2)
    RelativeLayout item2;
    @BindView(R.id.iv_rim)
    ImageView ivRim;
    @BindView(R.id.tv_rim)
    TextView tvRim;
    @BindView(R.id.ll_rim)
    LinearLayout llRim;
    @BindView(R.id.tv_subway_title)
    TextView tvSubwayTitle;
    @BindView(R.id.flow_subway)
    SubwayFlowLayout flowSubway;
    @BindView(R.id.ll_park_container)
    LinearLayout llParkContainer;
    @BindView(R.id.item_3)
    RelativeLayout item3;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.ll_express_container)
    LinearLayout llExpressContainer;
    @BindView(R.id.item_4)
    RelativeLayout item4;
    @BindView(R.id.v_point1)
    View vPoint1;
    @BindView(R.id.ll_wifi_container)
    LinearLayout llWifiContainer;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.sv_layout)
    ScrollView svLayout;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Created on first use by showLoading and reused after that; onDestroy dismisses it and clears
     * it to null.
     */
    private CenterLoadDialog loadDialog;
    private int cityId = 0;
    private String cityName = "";
    private int communityId = 0;
    private String communityName = "";
    /**
     * Holds the current selection (city, community, search time, source page); requestDetail reads
     * its community id, and onEvent swaps in a whole new instance.
     */
    private CitySelectEvent citySelectEvent = new CitySelectEvent();

    private String searchDate = "";
    /**
     * Starts as an empty bean so the map button does not meet a null before the first answer;
     * handleMessage replaces it with each response.
     */
    private CommunityDetailBean detailBean = new CommunityDetailBean();
    private StewardPicAdapter stewardAdapter;
    /**
     * This same list instance is handed to StewardPicAdapter, so renderDetail clears and refills
     * it in place and then notifies the adapter instead of making a new list.
     */
    private List<CommunityDetailBean.StewardsBean> stewards = new ArrayList<>();
    /**
     * Backs the banner pages and the URL string built on a page tap; after renderDetail it holds
     * at least one entry.
     */
    private ArrayList<String> communityImages = new ArrayList<>();
    /**
     * Index into stewards that the message and call buttons read; renderDetail resets it to 0 and
     * list taps set it.
     */
    private int selectedStewardIndex = 0;

    /**
     * Fills the leader panel from stewards[selectedIndex]. When the list is empty it clears the panel
     * and hides its buttons, and otherwise the index must lie within the list. Type 1 gets the principal title
     * and any other type gets the manager title. Status 1 hides the status badge.
     */
    private void showLeader(int selectedIndex) {
        if (stewards == null || stewards.size() <= 0) {
            tvLeader.setText("");
            tvLeaderContent.setText("");
            tvStatus.setVisibility(View.GONE);
            callBtn.setVisibility(View.GONE);
            messageBtn.setVisibility(View.GONE);
            return;
        }
        tvLeader.setText(stewards.get(selectedIndex).getName());
        if (stewards.get(selectedIndex).getType() == 1) {
            tvLeaderTitle.setText(R.string.cmt_principal);
        } else {
            tvLeaderTitle.setText(R.string.cmt_manager);
        }

        if (stewards.get(selectedIndex).getStatus() == 1) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // A steward who is the signed-in member gets neither button, so users cannot call or
        // message themselves; onClick repeats the same id check for the message button.
        if (SharedPrefs.getId() == stewards.get(selectedIndex).getMbrId()) {
            callBtn.setVisibility(View.GONE);
            messageBtn.setVisibility(View.GONE);
        } else {
            // The message button shows whenever the steward is someone else, but the call button
            // also needs a phone number.
            if (TextUtils.isEmpty(stewards.get(selectedIndex).getPhone())) {
                callBtn.setVisibility(View.GONE);
            } else {
                callBtn.setVisibility(View.VISIBLE);
            }
            messageBtn.setVisibility(View.VISIBLE);
        }
        tvLeaderContent.setText(stewards.get(selectedIndex).getIntroduce());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; an empty or
     * null number returns without starting anything.
     */
    private void dialPhone(String phone) {
        if(TextUtils.isEmpty(phone)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the number with a plus and the area code in front, e.g. area code "44" and phone
     * "5550100" read "+44  5550100"; only the bare phone goes to dialPhone, so the area code is
     * not dialled.
     */
    private void showCallDialog(final String areaCode, final String phone) {
        final MaterialDialog dialog = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView tv_content1 = (TextView) view.findViewById(R.id.content1_message);
        tv_content1.setText("+" + areaCode + "  " + phone);
        dialog.setView(view)
                .setPositiveButton(getString(R.string.btn_call), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialPhone(phone);
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void initSelectCity() {
        // Formats the current time to the minute, and ":00" is added below so the stored search
        // date reads "yyyy-MM-dd HH:mm:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        searchDate = sdf.format(new Date());
        citySelectEvent.setSearchDate(searchDate + ":00");
        // Sets the source page to this screen's TAG; that value goes to LocationActivity and comes
        // back in CitySelectEvent, where onEvent checks it.
        citySelectEvent.setFromPage(TAG);
        cityId = SharedPrefs.getUserCityId();
        cityName = SharedPrefs.getUserCityName();
        communityId = SharedPrefs.getUserCommunityId();
        communityName = SharedPrefs.getUserCommunityName();
        // Copies the saved ids and names into the event's bean because requestDetail and the
        // location picker read them from there, not from the fields above.
        citySelectEvent.getBean().setCityId(cityId);
        citySelectEvent.getBean().setCityName(cityName);
        citySelectEvent.getBean().setCommunityId(communityId);
        citySelectEvent.getBean().setCommunityName(communityName);
        titleName.setText(communityName);
    }

    /**
     * Rebuilds every section from detailBean, first clearing the views it fills, so it can run
     * again for each response or new community without repeating rows.
     */
    private void renderDetail() {
        // Scrolls back to the top before the check for a null bean, so a new community always
        // opens at its first section.
        if (svLayout.getScrollY() != 0) {
            svLayout.smoothScrollTo(0, 0);
        }
        if (detailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(detailBean.getLatitude()) && !TextUtils.isEmpty(detailBean.getLongitude())) {
            ivDetailLoc.setVisibility(View.VISIBLE);
        } else {
            ivDetailLoc.setVisibility(View.GONE);
        }
        tvLoc.setText(detailBean.getCommunityAddress());
        if (!TextUtils.isEmpty(detailBean.getZipCode())) {
            tvPostcode.setVisibility(View.VISIBLE);
            tvPostcodeTitle.setVisibility(View.VISIBLE);
            tvPostcode.setText(detailBean.getZipCode());
        } else {
            tvPostcode.setVisibility(View.GONE);
            tvPostcodeTitle.setVisibility(View.GONE);
        }
        communityImages.clear();
        if (detailBean.getCommunityImgs() != null) {
            communityImages.addAll(detailBean.getCommunityImgs());
        }
        // "0" is a placeholder page shown when there are no images
        if(communityImages == null || communityImages.size() == 0){
            communityImages = new ArrayList<>();
            communityImages.add("0");
            topViewPager.setmIsCanLoop(false);
        } else {
            topViewPager.setmIsCanLoop(true);
        }
        if(communityImages.size() > 1){
            topIndicator.setVisibility(View.VISIBLE);
            topIndicator.setIndicatorCount(communityImages.size());
            topIndicator.setCurrentIndicator(0);
        }else{
            topIndicator.setVisibility(View.GONE);
        }
        topViewPager.setPages(communityImages, new MZHolderCreator() {
            public GuideTopViewHolder newHolder() {
                return new GuideTopViewHolder();
            }

            @Override
            public MZViewHolder createViewHolder() {
                return newHolder();
            }
        });

        // The first steward is flagged as selected and the index goes back to 0, so the
        // highlighted item, the leader panel and the buttons all point at the same person.
        stewards.clear();
        selectedStewardIndex = 0;
        if (detailBean.getStewards() != null && detailBean.getStewards().size() > 0) {
            detailBean.getStewards().get(0).setFlag(true);
            stewards.addAll(detailBean.getStewards());
        }
        // The adapter must already exist (initData creates it before requestDetail), otherwise
        // this call would fail.
        stewardAdapter.notifyDataSetChanged();
        // Index 0 is safe here because showLeader returns early when the list is empty.
        showLeader(0);

        // All three containers are cleared first because the loops below only add rows; without
        // this a second render would append to the old ones.
        llWifiContainer.removeAllViews();
        llParkContainer.removeAllViews();
        llExpressContainer.removeAllViews();
        if (detailBean.getWifiInfo() != null && detailBean.getWifiInfo().size() > 0) {
            item2.setVisibility(View.VISIBLE);
            // Each wifi entry adds two rows, account then password, so two networks give four rows
            // in the container.
            for (CommunityDetailBean.WifiInfoBean bean : detailBean.getWifiInfo()) {
                RelativeLayout layout1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_community_guide, null, false);
                 RelativeLayout layout2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_community_guide, null, false);
                TextView tv_title = (TextView) layout1.findViewById(R.id.tv_title);
                EditText tv_content = (EditText) layout1.findViewById(R.id.tv_content);
                TextView tv_title1 = (TextView) layout2.findViewById(R.id.tv_title);
                EditText tv_content1 = (EditText) layout2.findViewById(R.id.tv_content);
                tv_title.setText(R.string.guide_account);
                tv_content.setText(bean.getAccount());
                tv_title1.setText(R.string.guide_password);
                tv_content1.setText(bean.getPassword());
                llWifiContainer.addView(layout1);
                llWifiContainer.addView(layout2);
            }
        } else {
            item2.setVisibility(View.GONE);
        }
        // The surroundings block is shown first and hidden further down only when both the subway
        // list and the park list are empty.
        llRim.setVisibility(View.VISIBLE);
        if (detailBean.getSubwayInfo() != null && detailBean.getSubwayInfo().size() > 0) {
            tvSubwayTitle.setVisibility(View.VISIBLE);
            flowSubway.setVisibility(View.VISIBLE);
            // The subway names are shown as labels in a flow layout; each label is inflated from
            // the application context and gets one name string.
            FlowAdapter subwayAdapter = new FlowAdapter(detailBean.getSubwayInfo()) {
                public View renderLabel(BaseFlowLayout parent, int position, String entity) {
                    TextView view = (TextView) LayoutInflater.from(WEApplication.getInstance()).inflate(R.layout.subway_label_layout, null, false);
                    view.setText(entity);
                    return view;
                }

                @Override
                public View getView(BaseFlowLayout parent, int position, Object obj) {
                    return renderLabel(parent, position, (String) obj);
                }
            };
            flowSubway.setAdapter(subwayAdapter);
        } else {
            tvSubwayTitle.setVisibility(View.GONE);
            flowSubway.setVisibility(View.GONE);
        }
        if (detailBean.getParkInfo() != null && detailBean.getParkInfo().size() > 0) {
            for (String s : detailBean.getParkInfo()) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_community_guide, null, false);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                EditText tv_content = (EditText) layout.findViewById(R.id.tv_content);
                tv_title.setText(R.string.guide_park);
                tv_content.setText(s);
                llParkContainer.addView(layout);
            }
        } else {
            // Reads the subway title's visibility set just above, so the subway branch must keep
            // running before this park check.
            if (tvSubwayTitle.getVisibility() == View.GONE) {
                llRim.setVisibility(View.GONE);
            }
        }
        if (detailBean.getExpressInfo() != null && detailBean.getExpressInfo().size() > 0) {
            item4.setVisibility(View.VISIBLE);
            for (CommunityDetailBean.ExpressInfoBean bean : detailBean.getExpressInfo()) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_community_guide, null, false);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                EditText tv_content = (EditText) layout.findViewById(R.id.tv_content);
                ImageView iv_right_btn = (ImageView) layout.findViewById(R.id.iv_right_btn);
                // Kept in a final local so the click listener below dials the number of this row,
                // not of the last row in the loop.
                final String expressCall = bean.getExpressCall();
                tv_title.setText(bean.getExpressCompany());
                // Shows the number followed by the courier in full-width brackets; each row gets
                // its own dial button only when the number is not empty.
                tv_content.setText(expressCall + "（" + bean.getCourier() + "）");
                if (TextUtils.isEmpty(expressCall)) {
                    iv_right_btn.setVisibility(View.GONE);
                } else {
                    iv_right_btn.setVisibility(View.VISIBLE);
                    iv_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialPhone(expressCall);
                        }
                    });
                }
                llExpressContainer.addView(layout);
            }
        } else {
            item4.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the community id from citySelectEvent's bean; the result comes back later through
     * handleMessage, not as a return value.
     */
    private void requestDetail() {
        if(mPresenter == null) return;
        ((MainPresenter) mPresenter).getCommunityDetail2(Message.obtain(this, new Object[]{citySelectEvent.getBean().getCommunityId()}));
    }

    public MainPresenter newPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null) return;
        switch (message.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                detailBean = (CommunityDetailBean) message.obj;
                renderDetail();
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        initSelectCity();
        topViewPager.setIndicatorVisible(false);
        topViewPager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Joins every page URL with a ';' after each one, e.g. ["a","b"] gives "a;b;", and
                // passes it with the tapped position to the photo viewer; the placeholder page or
                // an empty URL opens nothing.
                String urlList = "";
                for(int i=0;i<communityImages.size();i++){
                    urlList += communityImages.get(i)+";";
                }
                if(TextUtils.isEmpty(communityImages.get(position)) || "0".equals(communityImages.get(position))){
                    return;
                }
                PhotoViewsActivity.start(CommunityGuideActivity.this, urlList, position);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        topViewPager.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the banner's selected page.
                topIndicator.setCurrentIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The steward avatars scroll in one horizontal row.
        flowSubway.setMargin(4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(layoutManager);
        rvPic.addItemDecoration(new SpacingItemDecoration(ViewUtils.dp2px(-10.0F)));
        stewardAdapter = new StewardPicAdapter(stewards);
        stewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The index is stored before the size check. For a list that is not empty, every
                // flag is cleared and only the tapped steward is flagged, so exactly one item
                // shows as selected before the leader panel is refilled.
                selectedStewardIndex = position;
                if (stewards.size() > 0) {
                    for (CommunityDetailBean.StewardsBean bean : stewards) {
                        bean.setFlag(false);
                    }
                    stewards.get(position).setFlag(true);
                    stewardAdapter.notifyDataSetChanged();
                    showLeader(position);
                }
            }
        });
        rvPic.setAdapter(stewardAdapter);
        requestDetail();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_community_guide;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void offNetClick(View v) {
        if(multiStateView == null) return;
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestDetail();
    }

    @OnClick({R.id.message_btn, R.id.iv_detail_loc, R.id.call_btn, R.id.rl_center_title, R.id.iv_back_image})
    public void onClick(View view) {
        Intent intent1;
        switch (view.getId()) {
            case R.id.message_btn:
                // Stops here when the KrPermission check for "TweetBase" does not pass.
                if(!KrPermission.checkAll(this,"TweetBase")){
                    return;
                }
                if (stewards.get(selectedStewardIndex).getMbrId() == SharedPrefs.getId()) {
                    return;
                }
                intent1 = new Intent(this, ChatActivity.class);
                // The member id is sent as a string extra, together with the steward's name and
                // avatar for the chat screen.
                intent1.putExtra("userId", "" + stewards.get(selectedStewardIndex).getMbrId());
                intent1.putExtra("managerNickName", stewards.get(selectedStewardIndex).getName());
                intent1.putExtra("managerAva", stewards.get(selectedStewardIndex).getAwatar());
                startActivity(intent1);
                break;
            case R.id.iv_detail_loc:
                // The map button only shows when the detail has both latitude and longitude, so
                // these extras are filled when it is tapped.
                intent1 = new Intent(this, GuideBaiduMapActivity.class);
                intent1.putExtra("latitude", detailBean.getLatitude());
                intent1.putExtra("longitude", detailBean.getLongitude());
                intent1.putExtra("destination", detailBean.getCmtName());
                intent1.putExtra("address", detailBean.getCommunityAddress());
                startActivity(intent1);
                break;
            case R.id.call_btn:
                if(!KrPermission.checkAll(this,"TweetBase")){
                    return;
                }
                showCallDialog(stewards.get(selectedStewardIndex).getAreaCode(), stewards.get(selectedStewardIndex).getPhone());
                break;
            case R.id.rl_center_title://选择城市
                // Passes the current city, community, search date and this screen's TAG as
                // from_page; onEvent only accepts a result that carries that TAG back.
                intent1 = new Intent(this, LocationActivity.class);
                intent1.putExtra("from_page", citySelectEvent.getFromPage());
                intent1.putExtra("cityid", citySelectEvent.getBean().getCityId());
                intent1.putExtra("communityid", citySelectEvent.getBean().getCommunityId());
                intent1.putExtra("time", citySelectEvent.getSearchDate());
                startActivity(intent1);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.iv_back_image:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down and drops the reference, so a
        // later showLoading would build a new one.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        loadDialog = null;
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscriber
    public void onEvent(CitySelectEvent event) {
        // Only events sent for this screen with message "COMMUNITY" are handled; the event then
        // replaces citySelectEvent, so the title, the next request and a later trip to the
        // location picker all use the new community.
        if (TAG.equals(event.getFromPage())) {
            if ("COMMUNITY".equals(event.getmMsg())) {
                citySelectEvent = event;
                titleName.setText(citySelectEvent.getBean().getCommunityName());
                showLoading();
                requestDetail();//获取社区详情
            }
        }
    }


    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void showLoading() {
        // Creates one dialog on first use and shows that same instance on later calls.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }
}
