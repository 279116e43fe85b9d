/*
 * Previews a list of photos in a swipeable ViewPager and lets the user select or deselect the
 * photo on screen, with a cap of 9. initData loads both lists from Parcelable SafePhotosBean
 * extras and the start page from "EXTRA_INDEX". onPageSelected and onClick keep the selected flag
 * and the check icon in line with whether the current photo is in selectedList. onClick also
 * refreshes the done label. Done opens PostInvitationActivity, posts the selection as a
 * PhotoSelectedEvent and finishes; tapping the container layout only finishes.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览
 */

public class PhotoKrPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,MvpView {

    private ViewPager viewPager;
    /**
     * Replaced by the "photoList" extra when present; the pager and every index lookup use this
     * list.
     */
    private ArrayList<String> photoList = new ArrayList<String>();
    /**
     * Replaced by the "photoSelectedList" extra when present; onClick adds and removes entries in
     * place.
     */
    private ArrayList<String> selectedList = new ArrayList<String>();
    private ArrayList<String> previewList = new ArrayList<String>();
    private ImageView checkStateView;//选择按钮
    private LinearLayout containerLayout;
    /**
     * Upper bound for selectedList, checked in onClick and shown in the done label.
     */
    private int maxCount = 9;//最大数量
    /**
     * True when the photo at currentIndex is in selectedList; onClick uses it to decide between
     * removing and adding.
     */
    private boolean selected;
    private int currentIndex;
    private TextView doneView;


    /**
     * Builds a fresh PhotoView for each page; POSITION_NONE makes the pager rebuild every page
     * whenever the data set is reported changed.
     */
    class ImagePagerAdapter extends PagerAdapter {

        public View createPage(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The tap listener is empty, so tapping a photo does nothing.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                }
            });
            loadImage(photoView, photoList.get(position));
            container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return photoView;
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
    public void loadImage(ImageView pv, String url) {
        // A null url leaves the view untouched; the same drawable serves as placeholder and as
        // error image.
        if (url != null) {
            Glide.with(this).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.def_dynamic)
                            .error(R.drawable.def_dynamic))
                    .into(pv);
        }
    }
    /**
     * 更新完成按钮
     */
    private void updateDoneButton() {
        Resources resources = WEApplication.getInstance().getResources();
        if (selectedList != null && selectedList.size() > 0) {
            doneView.setEnabled(true);
            int color = resources.getColor(R.color.kr_txt_black);
            doneView.setTextColor(color);
            doneView.setText(getString(R.string.__picker_done_with_count, selectedList.size(), maxCount));

        } else {
            doneView.setEnabled(false);

            int color = resources.getColor(R.color.white);
            doneView.setTextColor(color);
            doneView.setText(getString(R.string.__picker_done_with_count, 0, maxCount));
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.hacky_ViewPager);
        checkStateView = (ImageView) findViewById(R.id.tv_check_state);
        containerLayout= (LinearLayout) findViewById(R.id.ll_photo_kr_preview);
        doneView = findViewById(R.id.tv_check_complected);
        SafePhotosBean photoListBean = getIntent().getParcelableExtra("photoList");
        SafePhotosBean selectedListBean = getIntent().getParcelableExtra("photoSelectedList");
        if (photoListBean != null){
            photoList = photoListBean.getPhotoUrls();
        }
        if (selectedListBean != null){
            selectedList = selectedListBean.getPhotoUrls();
        }
        // Start page, 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra("EXTRA_INDEX", 0);
        updateDoneButton();
        // Added before the adapter is set, so the setCurrentItem call below can report a move to a
        // nonzero start page through onPageSelected.
        viewPager.addOnPageChangeListener(this);
        containerLayout.setOnClickListener(this);
        // The initial check state is taken from the first photo and only when selectedList has
        // entries; otherwise selected stays false.
        if (selectedList != null && selectedList.size() !=0){
            if (selectedList.contains(photoList.get(0))){
                selected = true;
                checkStateView.setSelected(true);
            }else {
                selected = false;
                checkStateView.setSelected(false);
            }
        }
        doneView.setOnClickListener(this);
        checkStateView.setOnClickListener(this);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(currentIndex);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo_view;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public MainPresenter createPresenter(){
        return new MainPresenter(PresenterFactory.obtainComponent(this));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        String path = photoList.get(position);
        // With an empty selectedList, the flag and icon are left as they were.
        if (selectedList != null && selectedList.size() !=0){
            if (selectedList.contains(path)){
                checkStateView.setSelected(true);
                selected = true;
            }else {
                checkStateView.setSelected(false);
                selected = false;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_check_state:
                // Ignores the toggle when currentIndex is negative.
                if (currentIndex < 0){
                    return;
                }else {
                    if (selected) {
                        selectedList.remove(photoList.get(currentIndex));
                        checkStateView.setSelected(false);
                        selected = false;
                    }else {
                        // Adding is refused at the cap: with 9 already selected, a tenth tap only
                        // shows a toast, and the label is not refreshed.
                        int countNum = selectedList.size();
                        if (countNum >= maxCount) {
                            Toast.makeText(PhotoKrPreviewActivity.this, getString(R.string.only_nine), Toast.LENGTH_SHORT).show();
                            return;
                        }else {
                            checkStateView.setSelected(true);
                            selected = true;
                            selectedList.add(photoList.get(currentIndex));

                        }
                    }

                    updateDoneButton();
                }
                break;
            case R.id.tv_check_complected://跳转邀请函页面
                Intent intent = new Intent(PhotoKrPreviewActivity.this,PostInvitationActivity.class);
                startActivity(intent);
                // The event carries the selectedList object itself.
                EventBus.getDefault().post(new PhotoSelectedEvent(selectedList));
            // The done case has no break, so after posting the event it falls through here and the
            // screen finishes.
            case R.id.ll_photo_kr_preview:
                finish();
                break;
            default:
                break;
        }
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
