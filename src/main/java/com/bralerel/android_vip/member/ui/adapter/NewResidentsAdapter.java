/*
 * Binds resident profiles to rows of adapter_new_residents_item and handles the say-hi button on
 * each row. bindPerson resets the row's animation, chooses the say-hi icon, sets the level, the
 * neighbor tag, the name, the slogan, the count, the avatar and the sex icon, then attaches a
 * click handler. That handler changes the KrPersonBean in place by raising its count and setting
 * its flag, then reports the row position, uid and 1 to the OnSayHiListener given through
 * setOnSayHiListener. The listener is the only outside channel, and the handler checks it for null
 * before calling it.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastUtil;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;

import java.util.List;

/**
 * @description: 入驻动态适配器
 */
public class NewResidentsAdapter extends BaseQuickAdapter<KrPersonBean, BaseViewHolder> {

    private AppComponent appComponent = PresenterFactory.get(WEApplication.getInstance());
    private ImageLoader imageLoader   = appComponent.getImageLoader();
    /**
     * Optional callback. The click handler checks it for null, and both the outside notification
     * and the count text refresh depend on it being set.
     */
    private OnSayHiListener sayHiListener;


    public NewResidentsAdapter(@Nullable List<KrPersonBean> dataList) {

        super(R.layout.adapter_new_residents_item, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, KrPersonBean item) {

        bindPerson(helper, item);
    }

    /**
     * Every view whose state varies is set in both directions, so a holder reused for another
     * person shows only that person's data.
     */
    protected void bindPerson(final BaseViewHolder helper, final KrPersonBean person) {
        TextView tvCommunity = helper.findView(R.id.tv_user_community);

        final TextView tvName   = helper.findView(R.id.tv_user_name);
        CircleImageView imgView = helper.findView(R.id.iv_user_avater);

        LinearLayout llTop = helper.findView(R.id.rl_top);

        final TextView tvSayhiCount = helper.findView(R.id.tv_sayhi_count);
        final ImageView iv_say_hi = helper.findView(R.id.iv_say_hi);
        final LottieAnimationView say_hi_anim      = helper.findView(R.id.say_hi_anim);
        // The Lottie view is hidden and stopped on every bind, so an animation started on a
        // previous item does not carry over to this one.
        say_hi_anim.setVisibility(View.GONE);
        say_hi_anim.cancelAnimation();
        if (person.isSayHi()) {

            iv_say_hi.setImageResource(R.drawable.dynamic_praise_bottom_click);
        } else {
            iv_say_hi.setImageResource(R.drawable.list_welcome_nor);
        }

        RelativeLayout rl_follow = helper.findView(R.id.rl_follow);
        LevelTextView levelTextView = helper.findView(R.id.tv_lv);
        levelTextView.setTextLevel(person.getCurrLevel());

        // An "OFFICIAL" type gets the official tag. A "CMT" type gets the neighbor tag unless its
        // uid equals the signed-in id from SharedPrefs. Every other type, null included, hides the
        // tag.
        if("OFFICIAL".equals(person.getNeighborType())){
            helper.setBackgroundRes(R.id.tv_talent_neighbor,R.drawable.shape_official_bg);
            helper.setText(R.id.tv_talent_neighbor,R.string.official);
            helper.setVisible(R.id.tv_talent_neighbor,true);
        }else if("CMT".equals(person.getNeighborType())){
            if (person.getUid()!=SharedPrefs.getId()){
                helper.setBackgroundRes(R.id.tv_talent_neighbor,R.drawable.shape_neighbor_bg);
                helper.setText(R.id.tv_talent_neighbor,R.string.neighbor);
                helper.setVisible(R.id.tv_talent_neighbor,true);
            }else{
                helper.setVisible(R.id.tv_talent_neighbor,false);
            }
        }else{
            helper.setVisible(R.id.tv_talent_neighbor,false);
        }

        tvName.setText(person.getNickname());
        // An empty or null slogan hides the content line instead of showing blank text.
        if (TextUtils.isEmpty(person.getSlogan())) {
            helper.setVisible(R.id.tv_user_content,false);
        } else {
            helper.setVisible(R.id.tv_user_content,true);
            helper.setText(R.id.tv_user_content, person.getSlogan());
        }

        // Counts of zero or below show an empty string. Positive counts are passed through
        // NumberFormatter.formatCount.
        tvSayhiCount.setText(person.getSayHiCount() > 0 ? NumberFormatter.formatCount(person.getSayHiCount()) : "");

        // The avatar request uses a 40 dp pixel size. While it loads, a 40x40 dp drawable
        // generated from the nickname with white 13 dp text is shown. dontAnimate turns off
        // Glide's transition when the image arrives.
        Glide.with(WEApplication.getInstance())
             .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), person.getLogo(), ViewUtils.dp2px(40)))
             .apply(new RequestOptions()
                     .placeholder(AvatarGenerator.getInstance()
                                                 .setWidth(ViewUtils.dp2px(40))
                                                 .setHeight(ViewUtils.dp2px(40))
                                                 .setTextSize(ViewUtils.dp2px(13))
                                                 .setTextColor(Color.parseColor("#ffffff"))
                                                 .setMaxLength(2, false)
                                                 .createDrawable(person.getNickname()))
                     .dontAnimate()).into(imgView);

        // The icon is made visible first and hidden only in the fallback branch. getSex() must not
        // return null, because equals is called on it directly.
        helper.setVisible(R.id.iv_residents_sex,true);
        if (person.getSex().equals("男")) {
            helper.setImageResource(R.id.iv_residents_sex,R.drawable.icon_square_boy_nor);
        } else if(person.getSex().equals("女")) {
            helper.setImageResource(R.id.iv_residents_sex,R.drawable.icon_square_gilr_nor);
        }else{
            helper.setVisible(R.id.iv_residents_sex,false);
        }

        rl_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click stops here if the current activity fails the "WelcomerBase" permission
                // check.
                if (!KrPermission.checkAll(WEApplication.getInstance().getAppComponent().getAppManager().getCurrentActivity(), "WelcomerBase")) {

                    return;
                }

                // A person who has already been greeted, or the signed-in user themselves, only
                // produces a toast. The count, the flag and the listener are left untouched.
                if (person.isSayHi()) {
                    ToastUtil.showToast(WEApplication.getInstance().getString(R.string.tip_finish));
                    return;
                }

                if (person.getUid() == SharedPrefs.getId()) {
                    ToastUtil.showToast(WEApplication.getInstance().getString(R.string.can_not_welcome_self));
                    return;
                }

                // A negative stored count restarts at 1, and any other count goes up by one. For
                // example, -1 becomes 1 and 4 becomes 5.
                if (person.getSayHiCount() < 0) {
                    person.setSayHiCount(1);
                } else {
                    person.setSayHiCount(person.getSayHiCount() + 1);
                }
                // The flag is set on the shared bean, so the next bind of this item shows the
                // clicked icon and blocks further greetings.
                person.setSayHi(true);
                if (sayHiListener != null) {
                    // The row position, the uid and a fixed count of 1 are reported. The count
                    // text is then redrawn from the updated bean, so 4 becomes formatCount(5).
                    sayHiListener.onSayHi(helper.getLayoutPosition(), person.getUid(), 1);
                    tvSayhiCount.setText(person.getSayHiCount() > 0 ? NumberFormatter.formatCount(person.getSayHiCount()) : "");
                }

                // The animation plays whether or not a listener is set. The next bind hides and
                // cancels it again.
                say_hi_anim.setVisibility(View.VISIBLE);
                say_hi_anim.playAnimation();

            }
        });
    }

    /**
     * 设置打招呼监听
     */
    public void setOnSayHiListener(OnSayHiListener sayHiListener) {

        this.sayHiListener = sayHiListener;
    }


    /**
     * Implemented by the host to act on a greeting. In this adapter the count argument is always
     * 1.
     */
    public interface OnSayHiListener{
        public void onSayHi(int position, int uid, int count);
    }
}
