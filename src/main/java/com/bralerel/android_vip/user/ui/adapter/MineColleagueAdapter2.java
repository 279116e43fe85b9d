/*
 * Renders a sectioned colleague list on the cc.solart.turbo adapter, where each MineColleague's
 * type field picks the row kind. Type 0 gets a ColleagueViewHolder with avatar, name, phone and
 * badges; any other type gets a PinnedHeaderViewHolder that shows the item's first letter.
 * positionOfLetter finds the header for a letter so a caller can jump to it. Avatar taps go to the
 * OnItemClickListener set through setOnItemClickListener. The adapter does no sorting or grouping,
 * so headers and colleagues appear in list order.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

/**
 * 我的同事的Adapter层
 */
public class MineColleagueAdapter2 extends cc.solart.turbo.BaseTurboAdapter<MineColleague, cc.solart.turbo.BaseViewHolder> {

    /**
     * Application component, used only for the Application context that Glide loads avatars with.
     */
    private AppComponent imageLoader;

    /**
     * 条目的点击监听
     */
    protected OnItemClickListener itemClickListener = null;

    /**
     * The list and context go to the turbo base adapter; the app component is resolved from the
     * passed context.
     */
    public MineColleagueAdapter2(Context context, List<MineColleague> list, int flag) {
        super(context, list);

        imageLoader = PresenterFactory.getAppComponent(context);
    }

    /**
     * Linear scan that returns the index of the first type 1 row whose first letter equals letter,
     * or -1 when none matches. For example, data [header "A", colleague, header "B"] with letter
     * "B" gives 2.
     */
    public int positionOfLetter(String letter){
        for(int i = 0; i<getData().size(); i++){
            if(getData().get(i).type == 1 && getData().get(i).getFirstLetter().equals(letter)){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(cc.solart.turbo.BaseViewHolder holder, MineColleague item) {
        // The row kind is decided by the holder class created in onCreateDefViewHolder, not by
        // item.type, so the two must agree.
        if (holder instanceof ColleagueViewHolder) {
            // With a nickname, the name line shows the nickname and the job line shows the real
            // name in full-width brackets; for example, nick X and name Y give "X" and "（Y）".
            // Without one, the job line is cleared so a recycled row loses stale text. firstName
            // holds whatever the name line shows and seeds the 40 dp initials placeholder below.
            String firstName;
            //名字
            if (!TextUtils.isEmpty(item.getNick())) {
                ((ColleagueViewHolder) holder).name.setText(item.getNick());
                ((ColleagueViewHolder) holder).job.setText("（" + item.getName() + "）");
                firstName = item.getNick();
            } else {
                ((ColleagueViewHolder) holder).name.setText(item.getName());
                ((ColleagueViewHolder) holder).job.setText("");
                firstName = item.getName();
            }
            //头像
            Glide.with(imageLoader.getApplication())
                    .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dpToPx(40f)))
                    .apply(new RequestOptions()
                            .placeholder(AvatarGenerator.getInstance()
                                    .setWidth(ViewUtils.dpToPx(40f))
                                    .setHeight(ViewUtils.dpToPx(40f))
                                    .setTextSize(ViewUtils.dpToPx(10f))
                                    .setTextColor(Color.parseColor("#ffffff"))
                                    .setMaxLength(2, false).createDrawable(firstName))
                            .dontAnimate())
                    .into(((ColleagueViewHolder) holder).avatar);


            ((ColleagueViewHolder) holder).phone.setText(item.getPhone());
            // Any non-zero isLeader value shows the manager badge; only 0 hides it.
            if (item.getIsLeader() == 0) {
                ((ColleagueViewHolder) holder).managerIcon.setVisibility(View.GONE);
            } else {
                ((ColleagueViewHolder) holder).managerIcon.setVisibility(View.VISIBLE);
            }
            // Selected rows show the right-hand mark and the R.color.f6f6f6 background. Both
            // branches set the mark and the background, so recycled rows never keep the other
            // state.
            if (item.isTeamSelected()) {
                ((ColleagueViewHolder) holder).rightIcon.setVisibility(View.VISIBLE);

                ((ColleagueViewHolder) holder).itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.f6f6f6));
            } else {
                ((ColleagueViewHolder) holder).rightIcon.setVisibility(View.GONE);
                ((ColleagueViewHolder) holder).itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } else {
            // Header rows show only the item's first letter, which is the same value
            // positionOfLetter compares against.
            String firstLetter = item.getFirstLetter();
            ((PinnedHeaderViewHolder) holder).tipText.setText(firstLetter);
        }
    }


    /**
     * 条目的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Only one listener is kept; a later call replaces it, and null stops avatar taps from
        // being reported because the click handler checks for null.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 条目的点击监听者
     */
    public interface OnItemClickListener {
        /**
         * position is the layout position of the tapped holder at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type field is the view type, so 0 yields a colleague row and any other
        // value a header row.
        return getItem(position).type;
    }

    @Override
    protected cc.solart.turbo.BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new ColleagueViewHolder(inflateItemView(R.layout.adapter_item_mine_colleagues, viewGroup));
        }
        return new PinnedHeaderViewHolder(inflateItemView(R.layout.item_pinned_header, viewGroup));
    }

    class PinnedHeaderViewHolder extends  cc.solart.turbo.BaseViewHolder {
        TextView tipText;

        public PinnedHeaderViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) findViewById(R.id.tv_tip);
        }
    }

    class ColleagueViewHolder extends  cc.solart.turbo.BaseViewHolder {
        CircleImageView avatar;
        TextView       name, job, managerIcon;
        TextView       phone;
        ImageView      rightIcon;
        RelativeLayout itemLayout;


        public ColleagueViewHolder(View view) {
            super(view);
            name = (TextView) findViewById(R.id.tv_mine_collegues_name);
            avatar = (CircleImageView) findViewById(R.id.iv_colleagues_photo);
            phone = (TextView) findViewById(R.id.tv_colleagues_phone_num);
            rightIcon = (ImageView) findViewById(R.id.iv_colleagues_right);
            itemLayout = (RelativeLayout) findViewById(R.id.rl_adapter_item);
            job = (TextView) findViewById(R.id.tv_job);
            managerIcon = (TextView) findViewById(R.id.tv_manager_icon);
            // The listener field is read when the tap happens, not when the holder is created, so
            // a listener set after rows exist still receives clicks.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
