/*
 * Row for one meeting room in a list. The constructor sets up the device list's layout manager and
 * spacing once per holder; bindData then fills the row from a RoomDetailBean, refilling the shared
 * devices list and giving the recycler a fresh adapter over it. After a 100 ms delay it measures
 * the device list and shows tvSave only when it is at least 560 px wide. unbind clears the image
 * request on the room picture so a recycled row does not keep it.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.common.widget.timepicker.TimeDisplayView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.RoomDetailBean;
import com.bralerel.android_vip.main.ui.adapter.DeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetRoomReserveItemHolder extends BaseViewHolder<RoomDetailBean> {
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    private Context context;

    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.view_fenge_line)
    ImageView viewFengeLine;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_reserve)
    LinearLayout llReserve;
    @BindView(R.id.equiments_group)
    NoScrollRecyclerView noScrollRecyclerView;
    @BindView(R.id.tv_idlePrice)
    MoneyTextView tvIdlePrice;
    @BindView(R.id.meet_room_reser_item_image)
    BorderRadiusImageView meetRoomReserItemImage;
    @BindView(R.id.tv_reserver_room_floor)
    TextView tvReserverRoomFloor;
    @BindView(R.id.time_display)
    TimeDisplayView timeDisplay;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * One list per holder, reused across binds; bindData clears it before refilling.
     */
    List<String> devices = new ArrayList<>();
    private DeviceAdapter deviceAdapter;


    public MeetRoomReserveItemHolder(View view) {
        super(view);
        appComponent = PresenterFactory.getAppComponent(view.getContext());
        context = view.getContext();
        imageLoader = appComponent.getImageLoader();
        // Only the third spacing argument is non-zero, 5 dp converted to pixels.
        ViewUtils.setLayoutManager(noScrollRecyclerView,new KrLayoutManager(appComponent.getApplication()));
        noScrollRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(0),ViewUtils.dp2px(0),ViewUtils.dp2px(5),ViewUtils.dp2px(0),0,0));
    }

    private DeviceAdapter createDeviceAdapter(){
        return new DeviceAdapter(devices);
    }

    @Override
    protected void unbind() {
        imageLoader.clear(appComponent.getApplication(),GlideOptionsBuilder.builder().preload(meetRoomReserItemImage).build());
    }

    @Override
    public void bindData(RoomDetailBean item, int position) {
        timeDisplay.setUnavailTime(item.getUnavailTime());
        // Only the first image URL is shown, requested via ImageUrlUtils.getUrl with 100 dp in
        // pixels as size; a null or empty list shows def_reserve directly.
        if (item.getImgUrl() != null && item.getImgUrl().size() > 0) {
            imageLoader.load(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.def_reserve)
                    .error(R.drawable.def_reserve)
                    .url(ImageUrlUtils.getUrl(WEApplication.getInstance(), item.getImgUrl().get(0), ViewUtils.dp2px(100)))
                    .into(meetRoomReserItemImage)
                    .build());
        } else {
            meetRoomReserItemImage.setImageResource(R.drawable.def_reserve);
        }
        tvReserverRoomFloor.setText(item.getFloor());
        tvIdlePrice.setTextMoney(item.getPriceSign(),item.getNormalPrice());
        tvName.setText(item.getRoomName());
        tvCapacity.setText(context.getString(R.string.meetroom_people_num,item.getGalleryful()));
        // Clearing first keeps a recycled row from showing the previous room's devices; a null or
        // empty device list leaves it empty.
        devices.clear();
        if (item.getDevice() != null && item.getDevice().size() > 0) {
            devices.addAll(item.getDevice());
        }
        if(devices!=null){
            // Each bind creates a new DeviceAdapter over the same devices list.
            deviceAdapter = createDeviceAdapter();
            noScrollRecyclerView.setAdapter(deviceAdapter);
            // The check waits 100 ms so the recycler has laid out its new items before
            // getMeasuredWidth is read; a width of 600 px shows tvSave, 400 px makes it INVISIBLE,
            // which still keeps its space in the layout.
            noScrollRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(noScrollRecyclerView.getMeasuredWidth()>=560){
                        tvSave.setVisibility(View.VISIBLE);
                    }else{
                        tvSave.setVisibility(View.INVISIBLE);
                    }
                }
            },100);

        }
        // The holder itself is the click listener, so taps on the room image go to its onClick.
        meetRoomReserItemImage.setOnClickListener(this);
    }
}
