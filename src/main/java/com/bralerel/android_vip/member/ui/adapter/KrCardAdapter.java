/*
 * Supplies card views to a SwipeCardLayout from a queue of person entries. bindLayout inflates one
 * card view, and bindData fills it by casting the entry to KrPersonBean and passing it to
 * bindCard. bindCard sets a sex icon and loads an avatar with Glide from an image URL sized for
 * 84dp, with a generated placeholder while it loads. It then fills the nickname, level badge,
 * slogan and community-name text. A null entry hides the card instead.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.tantan.SwipeCardLayout;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;

import java.util.Queue;

public class KrCardAdapter extends SwipeCardLayout.CardAdapter {

    public KrCardAdapter(Queue data) {
        super(data);
    }

    @Override
    public View bindLayout() {
        // The view is inflated from the application context with no parent, so the root element's
        // layout attributes are not turned into LayoutParams here.
        return LayoutInflater.from(WEApplication.getInstance()).inflate(R.layout.item_card_kryptonian, null);
    }

    @Override
    public void bindData(Object data, View cardLayout) {
        // Every queued entry must be a KrPersonBean, because any other type makes this cast throw
        // ClassCastException.
        bindCard((KrPersonBean) data, cardLayout);
    }

    public void bindCard(KrPersonBean bean, View cardLayout) {
        // A null entry hides the whole card and leaves its child views as they were.
        if (bean == null) {
            cardLayout.setVisibility(View.GONE);
            return;
        }
        LinearLayout llytUser = (LinearLayout) cardLayout.findViewById(R.id.btn_user);
        CircleImageView imgAvatar = (CircleImageView) cardLayout.findViewById(R.id.kr_card_pic);
        ImageView ivSex = (ImageView) cardLayout.findViewById(R.id.iv_kr_card_sex);
        TextView tvUserName = (TextView) cardLayout.findViewById(R.id.tv_kr_card_name);
        LevelTextView tvLvBadge = (LevelTextView) cardLayout.findViewById(R.id.tv_lv);
        TextView tvSlogan = (TextView) cardLayout.findViewById(R.id.tv_kr_card_slogan);
        TextView tvCmtName = (TextView) cardLayout.findViewById(R.id.tv_kr_card_loc);

        // The icon is made visible first, because a reused card may have hidden it for an earlier
        // entry. getSex must not be null, since equals is called on it. A value other than the two
        // tested ones hides the icon.
        ivSex.setVisibility(View.VISIBLE);
        if (bean.getSex().equals("男")) {
            ivSex.setImageResource(R.drawable.icon_square_boy_nor);
        } else if (bean.getSex().equals("女")) {
            ivSex.setImageResource(R.drawable.icon_square_gilr_nor);
        } else {
            ivSex.setVisibility(View.GONE);
        }

        //头像
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), bean.getLogo(), ViewUtils.dpToPx(84f)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dpToPx(84f))
                                .setHeight(ViewUtils.dpToPx(84f))
                                .setTextSize(ViewUtils.dpToPx(18f))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(bean.getNickname()))
                        .dontAnimate())
                .into(imgAvatar);
        // The same nickname also feeds the avatar placeholder above, which is drawn as an 84dp
        // square with white text.
        tvUserName.setText(bean.getNickname());
        tvLvBadge.setTextLevel(bean.getCurrLevel());
        tvSlogan.setText(bean.getSlogan());
        tvCmtName.setText(bean.getCmtName());
    }
}
