/*
 * Shows a user's login name and avatar in a list row. The constructor resolves the AppComponent
 * through PresenterFactory.getAppComponent and keeps its ImageLoader. bindData starts the avatar
 * load with that loader, and unbind clears the request for the same ImageView.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.user.model.entity.User;

public class UserItemHolder extends BaseViewHolder<User> {

    @Nullable
    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @Nullable
    @BindView(R.id.tv_name)
    TextView mName;

    private ImageLoader imageLoader;
    private AppComponent appComponent;


    @Override
    public void bindData(User user, int position) {
        // Both view fields are used without a null check, so the bound layout needs both tv_name
        // and iv_avatar.
        mName.setText(user.getLogin());
        imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                .url(user.getAvatarUrl())
                .into(mAvater)
                .build());
    }

    @Override
    protected void unbind() {
        // Clears by target, which is the same ImageView the load in bindData used.
        imageLoader.clear(appComponent.getApplication(), GlideOptionsBuilder.builder().targets(mAvater).build());
    }

    public UserItemHolder(View itemView) {
        super(itemView);
        appComponent = PresenterFactory.getAppComponent(itemView.getContext());
        imageLoader = appComponent.getImageLoader();
    }
}
