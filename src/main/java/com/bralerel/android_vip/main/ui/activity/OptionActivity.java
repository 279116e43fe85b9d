/*
 * Lets the user filter rooms by start time, duration, room size and floor, and returns the choices
 * to the caller in an OptionActivityBundle. initData reads the community id, the selected date and
 * any earlier bundle. If that bundle already holds size and floor options they are reused;
 * otherwise ReserveMainPresenter.loadCondition fetches them and handleMessage builds the option
 * lists. Both paths call initSeekBars, which needs bundle to be set and restores the saved
 * positions. The two bars share one limit: start plus duration may not exceed 47, checked in both
 * change listeners and again on submit.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.seekbar.IndicatorSeekBar;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.OptionActivityBundle;
import com.bralerel.android_vip.main.model.entity.OptionBean;
import com.bralerel.android_vip.main.model.entity.OptionListBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;
import com.bralerel.android_vip.main.ui.adapter.OptionAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OptionActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

  /**
   * Built in code by initSeekBars rather than bound from the layout, so they stay null until the
   * options are available; every user checks for that.
   */
  private IndicatorSeekBar startTimeSeekBar;
  private IndicatorSeekBar durationSeekBar;
  @BindView((R.id.ib_close))
  LinearLayout ibClose;
  @BindView((R.id.starttime_seekbar_layout))
  LinearLayout starttimeSeekbarLayout;
  @BindView((R.id.duration_seekbar_layout))
  LinearLayout durationSeekbarLayout;
  @BindView((R.id.rv_size))
  RecyclerView rvSize;
  @BindView((R.id.rv_floor))
  RecyclerView rvFloor;
  @BindView(R.id.multi_state_view)
  MultiStateView multiStateView;
  @BindView((R.id.submit_btn))
  Button submitBtn;
  @BindView((R.id.reset_btn))
  Button resetBtn;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.iv_unlimited_1)
  ImageView iv_unlimited_1;
  @BindView(R.id.iv_unlimited_2)
  ImageView iv_unlimited_2;
  /**
   * Backing lists owned by the two adapters. The same OptionBean objects go into the returned
   * bundle, so their selected flags travel back to the caller.
   */
  private List<OptionBean> sizeOptions = new ArrayList<>();
  private List<OptionBean> floorOptions = new ArrayList<>();


  private int cmtId = 0;

  private OptionAdapter sizeAdapter;
  private OptionAdapter floorAdapter;
  /**
   * Date string from the caller, compared with today's date formatted by DateFormats.DATE_FORMAT.
   */
  private String selectedDate;
  private OptionActivityBundle bundle;
  /**
   * Lowest allowed start position: DateUtils.getHourSlot() when the selected date is today,
   * otherwise 0. The start listener pushes the bar back up to it whenever it goes lower.
   */
  private int minProgress;
  /**
   * When true, the matching bar is disabled and its checkbox is drawn checked. Both flags start
   * true and are then replaced by the bundle's values.
   */
  private boolean unlimited1 = true;
  private boolean unlimited2 = true;

  /**
   * Resets the start bar to minProgress in both states, so toggling the checkbox always discards
   * the user's start choice.
   */
  private void setUnlimited1View(boolean flag) {
    if (null == startTimeSeekBar) {
      return;
    }
    startTimeSeekBar.setProgress(minProgress);
    startTimeSeekBar.setEnabled(!flag);
    if (flag) {
      iv_unlimited_1.setImageResource(R.drawable.checkbox_p);
    } else {
      iv_unlimited_1.setImageResource(R.drawable.checkbox_n);
    }
  }

  private void initSeekBars() {
    startTimeSeekBar = new IndicatorSeekBar.Builder(this)
            .setDateType(0)
            .setIndicatorStay(true)//indicator常驻
            .setThumbDrawable(R.drawable.icon_seekbar_thumb)//设置seek滑块图片资源
            .setSeekBarType(2)
            .setMax(47)//最大值
            .setMin(0)//最小值
            .setTickNum(49)//刻度数量
            .setBackgroundTrackSize(2)//设置背景条size
            .setBackgroundTrackColor(Color.parseColor("#666666"))//设置背景条颜色
            .setProgressTrackSize(2)
            .setProgressTrackColor(Color.parseColor("#666666"))//设置已滑动滑块之前的颜色
            .showIndicator(true)//显示indicator
            .setIndicatorCustomLayout(R.layout.isb_txt_indicator)//使用custom布局做indicator
            .build();
    startTimeSeekBar.setRightPoint(47);
    // The start bar's left point is minProgress, which matches the clamp in its change listener.
    startTimeSeekBar.setLeftPoint(minProgress);
    durationSeekBar = new IndicatorSeekBar.Builder(this)
            .setDateType(1)
            .setIndicatorStay(true)//indicator常驻
            .setThumbDrawable(R.drawable.icon_seekbar_thumb)//设置seek滑块图片资源
            .setSeekBarType(2)
            .setMax(15)//最大值
            .setMin(0)//最小值
            .setTickNum(16)//刻度数量
            .setBackgroundTrackSize(2)//设置背景条size
            .setBackgroundTrackColor(Color.parseColor("#666666"))//设置背景条颜色
            .setProgressTrackSize(2)
            .setProgressTrackColor(Color.parseColor("#666666"))//设置已滑动滑块之前的颜色
            .showIndicator(true)//显示indicator
            .setIndicatorCustomLayout(R.layout.isb_txt_indicator)//使用custom布局做indicator
            .build();
    durationSeekBar.setRightPoint(15);
    durationSeekBar.setLeftPoint(0);

    startTimeSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
      @Override
      public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

      }

      @Override
      public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
        if (null == seekBar) {
          return;
        }
        if (progress < minProgress) {
          seekBar.setProgress(minProgress);
        }
        if (null != durationSeekBar) {
          // Sets the duration bar's right point. With progress 40, 40 / 2 = 20 > 15, so the point
          // is 47 minus the start bar's progress, here 7. With progress 10 and minProgress 0, 5 is
          // not above 15, so the point is min(47 - 0, 15) = 15.
          durationSeekBar.setRightPoint(progress / 2 > 15 ? (47 - startTimeSeekBar.getProgress()) : (47 - minProgress) > 15 ? 15 : (47 - minProgress));
          durationSeekBar.requestLayout();
          // Shrinks an existing duration so the pair stays within 47; for example, start 40 with
          // duration 10 becomes duration 7.
          if ((durationSeekBar.getProgress() + progress) > 47) {
            durationSeekBar.setProgress(47 - progress);
          }

        }
      }

      @Override
      public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {

      }

      @Override
      public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

      }
    });
    durationSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
      @Override
      public void onSectionChanged(IndicatorSeekBar indicatorSeekBar, int i, String s, boolean b) {

      }

      @Override
      public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
        if (null == seekBar) {
          return;
        }
        // The same check seen from the duration side: a duration beyond 47 minus the start snaps
        // back, so start 40 with duration 9 becomes 7.
        if ((progress + startTimeSeekBar.getProgress()) > 47) {
          seekBar.setProgress(47 - startTimeSeekBar.getProgress());
        }
      }

      @Override
      public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar, int i) {

      }

      @Override
      public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

      }
    });
    starttimeSeekbarLayout.addView(startTimeSeekBar);
    durationSeekbarLayout.addView(durationSeekBar);

    // bundle must be non-null here. These lines restore the last submitted positions and checkbox
    // states.
    startTimeSeekBar.setProgress(bundle.getSeekbar1());
    durationSeekBar.setProgress(bundle.getSeekbar2());
    unlimited1 = bundle.isUnlimited1();
    unlimited2 = bundle.isUnlimited2();
    // Posted so it runs after the bars are added to the layout. It applies the flags as described
    // in setUnlimited1View, then puts the saved positions back.
    startTimeSeekBar.post(new Runnable() {
      @Override
      public void run() {
        setUnlimited1View(unlimited1);
        startTimeSeekBar.setProgress(bundle.getSeekbar1());
      }
    });
    durationSeekBar.post(new Runnable() {
      @Override
      public void run() {
        setUnlimited2View(unlimited2);
        durationSeekBar.setProgress(bundle.getSeekbar2());
      }
    });

  }

  /**
   * Resets duration to 0 whatever the flag is, then enables the bar only when unlimited is off.
   */
  private void setUnlimited2View(boolean flag) {
    if (null == durationSeekBar) {
      return;
    }
    durationSeekBar.setProgress(0.0F);
    durationSeekBar.setEnabled(!flag);
    if (flag) {
      iv_unlimited_2.setImageResource(R.drawable.checkbox_p);
    } else {
      iv_unlimited_2.setImageResource(R.drawable.checkbox_n);
    }
  }

  private void initRecyclerViews() {
    // Both grids show four options per row, with 5 dp spacing on every side.
    ViewUtils.configRecyclerView(rvSize, new GridLayoutManager(this, 4));
    ViewUtils.configRecyclerView(rvFloor, new GridLayoutManager(this, 4));
    rvSize.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), 0, 0));
    rvFloor.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), 0, 0));
    sizeAdapter = new OptionAdapter(sizeOptions);
    floorAdapter = new OptionAdapter(floorOptions);

    sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // A tap toggles one option on its own, so several sizes or floors can be selected at once.
        sizeOptions.get(i).setSelected(!sizeOptions.get(i).isSelected());
        sizeAdapter.notifyDataSetChanged();
      }
    });
    floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        floorOptions.get(i).setSelected(!floorOptions.get(i).isSelected());
        floorAdapter.notifyDataSetChanged();
      }
    });
    sizeAdapter.bindToRecyclerView(rvSize);
    floorAdapter.bindToRecyclerView(rvFloor);
  }

  @Override
  public void offNetClick(View view) {
    multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    ((ReserveMainPresenter) mPresenter).loadCondition(Message.obtain(this, new Object[]{cmtId}));
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_option;
  }

  @Override
  public void initData(Bundle bundle) {
    multiStateView.setOnRetryClickListener(this);
    UmengAgent.onEvent(this, "click_room_filter");
    Intent intent = getIntent();
    if (intent != null) {
      cmtId = intent.getIntExtra("CMT_ID", 0);
      selectedDate = intent.getStringExtra("SELECTED_DATE");
      this.bundle = intent.getParcelableExtra("DATA_BEAN");
      if (this.bundle == null) {
        this.bundle = new OptionActivityBundle();
      }
    }
    if (selectedDate.equals(DateFormats.DATE_FORMAT.format(new Date()))) {
      minProgress = DateUtils.getHourSlot();
    } else {
      minProgress = 0;
    }
    initRecyclerViews();
    // Options passed in by the caller are reused only when both lists are non-empty. Otherwise
    // they are fetched, and the seek bars are built when the reply reaches handleMessage.
    if (null == this.bundle.getmGalleryfulList() || this.bundle.getmGalleryfulList().size() <= 0
            || null == this.bundle.getmFloorList() || this.bundle.getmFloorList().size() <= 0) {
      ((ReserveMainPresenter) mPresenter).loadCondition(Message.obtain(this, new Object[]{cmtId}));
    } else {
      multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
      // initSeekBars reads only bundle, so it can run before the option lists are filled.
      initSeekBars();
      sizeOptions.addAll(this.bundle.getmGalleryfulList());
      floorOptions.addAll(this.bundle.getmFloorList());
      sizeAdapter.notifyDataSetChanged();
      floorAdapter.notifyDataSetChanged();
    }
  }

  public ReserveMainPresenter createPresenter() {
    return new ReserveMainPresenter(PresenterFactory.obtainAppComponent(this));
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }


  @OnClick({R.id.ib_close, R.id.submit_btn, R.id.reset_btn,R.id.btn_unlimited_1,R.id.btn_unlimited_2})
  public void onClick(View view) {
    Intent intent;
      switch (view.getId()) {
      case R.id.submit_btn:
        if (null == startTimeSeekBar || null == durationSeekBar) {
          return;
        }
        int startProgress = startTimeSeekBar.getProgress();
        int durationProgress = durationSeekBar.getProgress();
        // Rejects a start plus duration above 47 with a toast and keeps the screen open; this is
        // the same limit the listeners enforce.
        if ((startProgress + durationProgress) > 47) {
          ToastTools.showShort(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.do_not_crossday_reserve));
          return;
        }
        // Writes every current choice into the bundle received from the caller, which is then
        // returned under DATA_BEAN with result code 2.
        bundle.setSeekbar1(startProgress);
        bundle.setSeekbar2(durationProgress);
        bundle.setmGalleryfulList(sizeOptions);
        bundle.setmFloorList(floorOptions);
        bundle.setUnlimited1(unlimited1);
        bundle.setUnlimited2(unlimited2);

        intent = new Intent();
        intent.putExtra("DATA_BEAN", bundle);
        setResult(2, intent);
        finish();
        break;
      case R.id.reset_btn:
        // Reset returns code 3 with no data; close sets no result at all.
        setResult(3);
        finish();
        break;
      case R.id.ib_close:
        finish();
        break;
        case R.id.btn_unlimited_1:
          // Flipping a checkbox also resets its bar through setUnlimited1View or
          // setUnlimited2View.
          unlimited1 = !unlimited1;
          setUnlimited1View(unlimited1);
          break;
        case R.id.btn_unlimited_2:
          unlimited2 = !unlimited2;
          setUnlimited2View(unlimited2);
          break;
    }
  }

  @Override
  public BasePresenter2 obtainPresenter() {
    return createPresenter();
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      // Success reply carrying an OptionListBean of integers. Each one becomes an unselected
      // OptionBean labelled through a string resource; for example, a size of 8 is formatted with
      // meetroom_people_num and the text "8".
      case 0:
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        initSeekBars();
        OptionListBean optionListBean = (OptionListBean) message.obj;
        if (null != optionListBean.getGalleryfulList()) {
          for (int i = 0; i < optionListBean.getGalleryfulList().size(); i++) {
            int people = optionListBean.getGalleryfulList().get(i);
            OptionBean optionBean = new OptionBean(people, getString(R.string.meetroom_people_num, people + ""), false);
            sizeOptions.add(optionBean);
          }
          sizeAdapter.notifyDataSetChanged();
        }

        if (null != optionListBean.getFloorList()) {
          for (int i = 0; i < optionListBean.getFloorList().size(); i++) {
            int floor = optionListBean.getFloorList().get(i);
            OptionBean optionBean = new OptionBean(floor, getString(R.string.flors_num, floor + ""), false);
            floorOptions.add(optionBean);
          }
          floorAdapter.notifyDataSetChanged();
        }
        break;
      case -999999:
        // Failure shows the error view.
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        break;
    }
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

  }

  @Override
  public void onRetryClick(View view) {

  }
}
