/*
 * Full-screen pager over an ArrayList of image URLs that lets the user delete images and returns
 * the remaining list by posting a UrlData event on the default EventBus. The list arrives as the
 * "url_key" extra and is shown with one PhotoView per page, and the counter follows page changes
 * through currentIndex. A tap on a page, any key press, or deleting the only remaining image posts
 * the current list before leaving, so listeners get the list after any deletions.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.UrlData;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.ReserveMainPresenter;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerPhotoViewsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MvpView {
    /**
     * Only the start page; the selected page used for deletion is tracked separately in
     * currentIndex.
     */
    private int currentPosition = 0;
    private ArrayList<String> urls;
    @BindView(R.id.tv_view_back)
    TextView tvViewBack;
    @BindView(R.id.hacky_ViewPager)
    HackyViewPager hackyViewPager;
    @BindView(R.id.textview_pager_tips)
    TextView textViewTips;
    @BindView(R.id.tv_view_delete)
    TextView tvViewDelete;
    /**
     * Updated only by onPageSelected; onClick removes the entry at this index.
     */
    private int currentIndex;

    public static void start(Context context, ArrayList<String> url, int position) {
        Intent intent = new Intent(context, ViewPagerPhotoViewsActivity.class);
        intent.putStringArrayListExtra("url_key",url);
        intent.putExtra("position", position);
        context.startActivity(intent);
    };
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_viewpager_photo_views;
    }
    /**
     * Created once and reused if initData runs again.
     */
    private ViewPagerAdapter pagerAdapter;
    @Override
    public void initData(Bundle savedInstanceState) {
        hackyViewPager.addOnPageChangeListener(this);
        Intent intent = getIntent();
        // The extra must be present, because urls.size() is read right after.
        urls = intent.getStringArrayListExtra("url_key");
        currentPosition = intent.getIntExtra("position",0);
        // The additions run left to right, so position 0 with 3 URLs gives 0 + 1 = 1 and then
        // "1/3".
        textViewTips.setText(currentPosition+1+"/"+urls.size());
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter();
        }
        hackyViewPager.setAdapter(pagerAdapter);
        hackyViewPager.setCurrentItem(currentPosition);
    }
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
    public ReserveMainPresenter createPresenter(){
        return new ReserveMainPresenter(PresenterFactory.obtainAppComponent(this));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentIndex= i;
        textViewTips.setText(i+1+"/"+urls.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a
            // removal the pages show the shifted list instead of old views.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        public View createPage(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Posts the list before going back so that the receiver sees any deletions.
                    EventBus.getDefault().post(new UrlData(urls));
                    onBackPressed();
                }
            });
            // Loads the URL directly with no placeholder or error image.
            Glide.with(ViewPagerPhotoViewsActivity.this).load(urls.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires on every key, not only back, and then leaves the key to the default handling.
        EventBus.getDefault().post(new UrlData(urls));
        return super.onKeyDown(keyCode, event);
    }
    @OnClick({R.id.tv_view_delete})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_view_delete){
            // With more than one image, removes the selected one and rebuilds the pages; for
            // example, removing index 0 of three leaves two and the counter reads "1/2".
            if (urls!=null&&urls.size()>1){
                urls.remove(currentIndex);
                hackyViewPager.getAdapter().notifyDataSetChanged();
            }else if (urls.size()==1){
                urls.remove(currentIndex);
                EventBus.getDefault().post(new UrlData(urls));
                onBackPressed();
            }
            // currentIndex itself is not changed by the removal, so the counter uses the old index
            // against the new size.
            textViewTips.setText(currentIndex+1+"/"+urls.size());
        }
    }
}
