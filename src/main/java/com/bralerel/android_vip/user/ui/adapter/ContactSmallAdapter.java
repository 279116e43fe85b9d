/*
 * Binds colleague entries to small avatar cells. The base adapter gets the list and one layout,
 * and for each row convert casts the item to MineColleague and hands it to bindContact.
 * bindContact loads the avatar through Glide at 20 dp and shows a generated initials drawable
 * until the image arrives. It also dims entries flagged for deletion and registers the avatar for
 * the base adapter's child-click handling.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

public class ContactSmallAdapter extends BaseQuickAdapter {

    /**
     * Application component, used here only for the Application context that Glide is bound to.
     */
    private AppComponent imageLoader;

    private List<MineColleague> colleagues;

    public ContactSmallAdapter(@Nullable List data) {
        super(R.layout.adapter_contact_small_portait, data);
        colleagues = data;
        // Resolved once at construction from the application singleton, so every bind reuses the
        // same component.
        imageLoader = PresenterFactory.getAppComponent(WEApplication.getInstance());
    }

    protected void bindContact(BaseViewHolder baseViewHolder, MineColleague data) {
        BorderRadiusImageView avatar = (BorderRadiusImageView) baseViewHolder.getView(R.id.iv_contact_small_portait);
        // The same 20 dp size goes to ImageUrlUtils and to the placeholder, so the requested image
        // and the fallback match the cell. The placeholder text comes from the colleague's name
        // through setMaxLength(2, false), and dontAnimate turns off Glide's transition when a
        // recycled view is rebound.
        Glide.with(imageLoader.getApplication())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getAvatar(), ViewUtils.dpToPx(20f)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dpToPx(20f))
                                .setHeight(ViewUtils.dpToPx(20f))
                                .setTextSize(ViewUtils.dpToPx(5f))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(data.getName()))
                        .dontAnimate()).into(avatar);
        // Alpha is written on every bind, not only for flagged items, because holders are recycled
        // and a 0.8 alpha would otherwise carry over to an unflagged row.
        avatar.setAlpha(data.isPrepareDel() ? 0.8f : 1.0f);

        // Lets the base adapter's child-click listener report taps on the avatar view.
        baseViewHolder.addOnClickListener(R.id.iv_contact_small_portait);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindContact(baseViewHolder, (MineColleague) item);
    }
}
