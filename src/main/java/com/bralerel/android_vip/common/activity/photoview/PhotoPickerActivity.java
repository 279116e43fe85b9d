/*
 * Hosts PhotoPickerFragment in R.id.container and passes the launch intent's extras to it as
 * newInstance arguments. initData reads the display options, limits and team fields, then reuses a
 * fragment already tagged "tag" or creates and commits a new one. The back layout finishes the
 * activity, and no options menu is shown.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.photopicker.PhotoPickerFragment;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.util.ArrayList;

public class PhotoPickerActivity extends BaseActivity implements MvpView {

    private boolean pendingFlag = false;
    private boolean showGif = false;
    private PhotoPickerFragment pickerFragment;
    /**
     * Grid columns, overridden by the "column" extra with a default of 3.
     */
    private int columnCount = 3;//列数
    private ArrayList<String> originalPhotos = null;
    /**
     * Selection cap, overridden by the "MAX_COUNT" extra with a default of 9.
     */
    private int maxCount = 9;
    private LinearLayout backLayout;
    private String outPath;
    private int flag;
    private String declarationType;
    private String customerName;
    private String communityName;
    private int detailId;
    private int allCount;

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainComponent(this));
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults apply when an extra is absent: camera and preview on, GIF and single mode off.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        boolean showSingle = getIntent().getBooleanExtra("EXTRA_SHOW_SINGLE", false);
        outPath = getIntent().getStringExtra("EXTRA_OUT_PATH");
        flag = getIntent().getIntExtra("EXTRA_FLAG",0);
        setShowGif(showGif);
        backLayout = (LinearLayout) findViewById(R.id.ll_photo_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columnCount = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        declarationType = getIntent().getStringExtra("EXTRA_TEAM_DECLATION_TYPE");
        customerName = getIntent().getStringExtra("extra_team_customer_name");
        communityName = getIntent().getStringExtra("extra_team_community_name");
        detailId = getIntent().getIntExtra("EXTRA_TEAM_DETAIL_ID",0);
        allCount = getIntent().getIntExtra("EXTRA_TEAM_ALL_COUNT",0);

        // A fragment restored after recreation keeps its earlier arguments; the extras read here
        // only reach a newly created fragment.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            // newInstance takes its arguments by position, so this order must match its parameter
            // list.
            pickerFragment = PhotoPickerFragment
                    .newInstance(customerName,communityName, detailId,allCount, declarationType, outPath,
                            flag,showCamera, showGif, previewEnabled, showSingle, columnCount, maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit at once, so the fragment is attached before initData returns rather
            // than on a later loop pass.
            getSupportFragmentManager().executePendingTransactions();
        }


    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.__picker_activity_photo_picker;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
