/*
 * Binds a welfare card: cover image, inner-source badge, title, description, distance, a price
 * block and a flow of tag labels. Unpublished items are dimmed. The price block shows either a
 * sale price next to a struck-through original price or a face-value text. In each pair of
 * branches, the views passed true to setGone are the ones the branch then fills. Every bind builds
 * a new tag adapter for the card.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.flowlayout.BaseFlowLayout;
import com.bralerel.android_vip.common.widget.flowlayout.FlowAdapter;
import com.bralerel.android_vip.common.widget.flowlayout.WelfareLabelFlowLayout;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class WelfareCardAdapter extends BaseQuickAdapter {
    private AppComponent appComponent = PresenterFactory.create(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    public WelfareCardAdapter(@Nullable List<WelfareDetailBean> data) {
        super(R.layout.item_welfare2, data);
    }

    protected void convertWelfareCard(BaseViewHolder holder, WelfareDetailBean item) {
        BorderRadiusImageView iconView = holder.getView(R.id.iv_icon);

        // A non-empty cover is loaded for a 96 dp width with the default drawable as placeholder
        // and error image; an empty or null cover shows that drawable directly.
        if (!TextUtils.isEmpty(item.getCoverImg())) {
            imageLoader.loadImage(appComponent.getApplication(),
                    GlideOptionsBuilder
                            .newBuilder()
                            .placeholder(R.drawable.def_dynamic_small)
                            .error(R.drawable.def_dynamic_small)
                            .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), item.getCoverImg(), ViewUtils.dp2px(96)))
                            .into(iconView)
                            .build());
        } else {
            iconView.setImageResource(R.drawable.def_dynamic_small);
        }
        // fromInner 1 passes true for the badge; any other value passes false.
        if (item.getFromInner() == 1) {
            holder.setGone(R.id.tv_from_inner, true);
        } else {
            holder.setGone(R.id.tv_from_inner, false);
        }
        holder.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getDescribe())) {
            holder.setGone(R.id.tv_location,false);
        }else {
            holder.setGone(R.id.tv_location,true);
            holder.setText(R.id.tv_location, item.getDescribe());
        }
        // The distance text is shown as the bean provides it, with no formatting here.
        holder.setText(R.id.tv_loc_m, item.getDistance());
        MoneyTextView newMoney = holder.getView(R.id.tv_money_new);
        MoneyTextView oldMoney = holder.getView(R.id.tv_money_old);

        // Coupon type 2 shows the two price views and hides tv_desc; any other type shows the
        // face-value text in their place.
        if (item.getCouponDiscountTypeValue() == 2) {
            holder.setGone(R.id.tv_money_new, true);
            holder.setGone(R.id.tv_money_old, true);
            holder.setGone(R.id.tv_desc, false);
            newMoney.setTextMoney(item.getSalePriceStr());
            oldMoney.setTextMoney(item.getPriceStr());
            // setFlags replaces the paint's flags, so the old price ends up with exactly
            // strike-through and anti-aliasing.
            oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    // 设置中划线并加清晰
                    | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.setGone(R.id.tv_desc, true);
            holder.setGone(R.id.tv_money_new, false);
            holder.setGone(R.id.tv_money_old, false);
            holder.setText(R.id.tv_desc, item.getFaceValue());
        }

        // Tags are copied into a fresh list; a null or empty tag list leaves it empty, and the
        // layout is hidden.
        List<String> tags = new ArrayList<>();
        WelfareLabelFlowLayout tagsLayout = holder.getView(R.id.rv_label);
        if (item.getTag() != null && item.getTag().size() > 0)
            tags.addAll(item.getTag());
        if (tags.size() > 0) {
            tagsLayout.setVisibility(View.VISIBLE);
            // A new FlowAdapter is made on each bind; each tag view is inflated from
            // welfare_label_layout with no parent and given its tag text.
            FlowAdapter tagAdapter = new FlowAdapter<String>(tags) {

                public View createTagView(BaseFlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(WEApplication.getInstance()).inflate(R.layout.welfare_label_layout, null, false);
                    tv.setText(tag);
                    return tv;
                }


                @Override
                public View getView(BaseFlowLayout parent, int position, String tag) {
                    return createTagView(parent, position, tag);
                }
            };
            // 设置item之间间隔
            tagsLayout.setMargin(2);
            tagsLayout.setAdapter(tagAdapter);
            tagsLayout.setOnTagClickListener(new WelfareLabelFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                    // A tap on a tag performs a click on the whole card's item view, so tag taps
                    // behave like card taps.
                    holder.getItemView().performClick();
                    return false;
                }
            });
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        float alpha;
        // Published items (1) pass false for the status view and keep full opacity; any other
        // value passes true and sets alpha_view to 0.4.
        if (item.getPublish() == 1) {
            holder.setGone(R.id.tv_status, false);
            alpha = 1f;
        } else {
            holder.setGone(R.id.tv_status, true);
            alpha = 0.4f;
        }
        holder.setAlpha(R.id.alpha_view, alpha);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertWelfareCard(helper, (WelfareDetailBean) item);
    }
}
