/*
 * Drives a letter-indexed colleague picker built on the turbo adapter, where each MineColleague's
 * type field picks the row kind. Type 0 is a colleague row, 2 is a check-all row, and any other
 * value is a letter header; findPositionByLetter looks for type 1. Colleague rows show an avatar,
 * phone, name, a leader badge and a selection tick. Selection is read from each model's own flag,
 * so ticks change only when those flags change and the rows are rebound.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.TextDrawableUtils;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.krbase.utils.ComponentUtils;
import com.bralerel.android_vip.krbase.utils.ImageUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

public class ColleagueAdapter extends cc.solart.turbo.BaseTurboAdapter<MineColleague, cc.solart.turbo.BaseViewHolder> {
    /**
     * Component taken from the constructor's context. Its application context is handed to Glide,
     * so image loads are not bound to an activity lifecycle.
     */
    private AppComponent contextHolder;

    public ColleagueAdapter(Context context, List<MineColleague> data) {
        super(context, data);
        contextHolder = ComponentUtils.obtainAppComponent(context);
    }

    /**
     * Scans linearly for the first header row (type 1) whose first letter equals the argument, and
     * returns its adapter index, or -1 if there is none. Colleague rows with the same letter are
     * skipped, so the index points at the header itself. For example, data [header "A", Alice,
     * header "B"] searched for "B" gives 2.
     */
    public int findPositionByLetter(String letter) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).type == 1 && getData().get(i).getFirstLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getDefItemViewType(int i) {
        // The view type comes straight from the item, so the model's type values must match the
        // cases in onCreateDefViewHolder.
        return getItem(i).type;
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, MineColleague colleague) {
        // The branch is chosen by holder class, which onCreateDefViewHolder fixed from the view
        // type.
        if (holder instanceof ColleagueHolder) {
            // The avatar is requested at 40dp. While it loads, a placeholder drawn by
            // TextDrawableUtils from the name, with max length 2, is shown. dontAnimate skips the
            // transition when a recycled row is rebound.
            Glide.with(contextHolder.getApplication())
                    .load(ImageUtils.getImageUrl(WEApplication.getInstance(), colleague.getAvatar(), AppUtils.dp2px(40.0F)))
                    .apply(new RequestOptions()
                            .placeholder(TextDrawableUtils.getInstance().setWidth(AppUtils.dp2px(40.0F)).setHeight(AppUtils.dp2px(40.0F)).setTextSize(AppUtils.dp2px(10.0F)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(colleague.getName()))
                            .dontAnimate())
                    .into(((ColleagueHolder) holder).photoView);
            ((ColleagueHolder) holder).phoneView.setText(colleague.getPhone());
            ((ColleagueHolder) holder).nameView.setText(colleague.getName());
            // Any isLeader value other than 0 shows the manager badge.
            if (colleague.getIsLeader() == 0) {
                ((ColleagueHolder) holder).managerIconView.setVisibility(View.GONE);
            } else {
                ((ColleagueHolder) holder).managerIconView.setVisibility(View.VISIBLE);
            }
            // Both branches set an image, so a recycled row never keeps the previous item's tick.
            if (colleague.getmIsSelected()) {
                ((ColleagueHolder) holder).selectedView.setImageResource(R.drawable.common_check_icon);
            } else {
                ((ColleagueHolder) holder).selectedView.setImageResource(R.drawable.attence_pic_chose_nor);
            }
        } else if (holder instanceof CheckAllHolder) {
            // The check-all row mirrors its own item's selected flag.
            if (colleague.getmIsSelected()) {
                ((CheckAllHolder) holder).picView.setImageResource(R.drawable.common_check_icon);
            } else {
                ((CheckAllHolder) holder).picView.setImageResource(R.drawable.attence_pic_chose_nor);
            }
        } else {
            // Any other holder is a TipHolder, and the header text is the item's first letter.
            String firstLetter = colleague.getFirstLetter();
            ((TipHolder) holder).tipView.setText(firstLetter);
        }
    }

    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 0 gives a colleague row, 2 a check-all row, and every other value, 1 included, a pinned
        // letter header.
        if (viewType == 0) {
            return new ColleagueHolder(inflateItemView(R.layout.adapter_item_attendee_colleagues, parent));
        } else if (viewType == 2) {
            return new CheckAllHolder(inflateItemView(R.layout.item_check_all, parent));
        } else {
            return new TipHolder(inflateItemView(R.layout.item_pinned_header, parent));
        }
    }

    /**
     * The view fields are filled by field initializers, which run after super(itemView) returns,
     * so findViewById already has the item view.
     */
    class ColleagueHolder extends cc.solart.turbo.BaseViewHolder {
        CircleImageView photoView = (CircleImageView) findViewById(R.id.iv_colleagues_photo);
        TextView nameView = (TextView) findViewById(R.id.tv_mine_collegues_name);
        TextView jobView = (TextView) findViewById(R.id.tv_job);
        TextView managerIconView = (TextView) findViewById(R.id.tv_manager_icon);
        ImageView selectedView = (ImageView) findViewById(R.id.iv_attence_selected);
        TextView phoneView = (TextView) findViewById(R.id.tv_colleagues_phone_num);

        public ColleagueHolder(View itemView) {
            super(itemView);
        }
    }

    class CheckAllHolder extends cc.solart.turbo.BaseViewHolder {
        LinearLayout selectedLayout = (LinearLayout) findViewById(R.id.ll_attence_selected);
        ImageView picView = (ImageView) findViewById(R.id.iv_attence_pic);

        public CheckAllHolder(View itemView) {
            super(itemView);
        }
    }

    class TipHolder extends cc.solart.turbo.BaseViewHolder {
        TextView tipView = (TextView) findViewById(R.id.tv_tip);

        public TipHolder(View itemView) {
            super(itemView);
        }
    }
}
