/*
 * Binds visitor invitation entries to list rows. convert casts each item to
 * VisitorListBean.ItemsBean, and bindVisitor fills time range, status, reason, visitor details,
 * address and invitor. Each bind first resets text colors and margins, then branches on invitation
 * type: "MESSAGE" shows the first visitor's name and phone, and other types show up to three
 * stacked avatars with accept and refuse counts. After the margins are applied, the status string
 * picks a badge background and, for closed statuses, recolors every text to 0xff999999. Because
 * holders are recycled, each bind sets visibility, colors and margins for the views it touches.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.DateUtils;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter {

    /**
     * Created with the instance from the application singleton. It supplies the Application
     * context used for inflating avatar views and for Glide.
     */
    private AppComponent appComponent = PresenterFactory.getAppComponent(WEApplication.getInstance());

    public VisitorAdapter(@Nullable List data) {
        super(R.layout.adapter_item_visitor, data);
    }

    protected void bindVisitor(BaseViewHolder baseViewHolder, VisitorListBean.ItemsBean data) {
        //时间
        baseViewHolder.setText(R.id.tv_title, DateUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
        //状态
        if (TextUtils.isEmpty(data.getVisitorStatusDesc())) {
            // An empty status description hides the badge entirely rather than showing an empty
            // one.
            baseViewHolder.setVisible(R.id.tv_status, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_status, true);
            baseViewHolder.setText(R.id.tv_status, data.getVisitorStatusDesc());
        }

        // Default colors are restored on every bind. The closed-status branch at the end overrides
        // them, and without this reset a recycled row would keep the 0xff999999 colors of an
        // earlier closed entry.
        baseViewHolder.setTextColor(R.id.tv_title, 0xff333333);
        baseViewHolder.setTextColor(R.id.tv_reason, 0xff333333);
        baseViewHolder.setTextColor(R.id.tv_address, 0xff666666);
        baseViewHolder.setTextColor(R.id.tv_name, 0xff666666);
        baseViewHolder.setTextColor(R.id.tv_phone, 0xff666666);
        baseViewHolder.setTextColor(R.id.tv_pic_right, 0xff666666);
        baseViewHolder.setTextColor(R.id.tv_refuse_invite, 0xff666666);
        baseViewHolder.setTextColor(R.id.tv_visitor_person, 0xff333333);
        baseViewHolder.setTextColor(R.id.tv_visitor_person_desc, 0xff666666);

        baseViewHolder.setText(R.id.tv_reason, data.getInvitationReasonDesc());
        PileLayout pileLayout = ((PileLayout) baseViewHolder.getView(R.id.pile_layout));
        TextView tvRight = (TextView) baseViewHolder.getView(R.id.tv_pic_right);
        TextView tvAddress = (TextView) baseViewHolder.getView(R.id.tv_address);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        //重置margin
        final LinearLayout.LayoutParams tvRightLP = (LinearLayout.LayoutParams) tvRight.getLayoutParams();
        final LinearLayout.LayoutParams tvAddressLP = (LinearLayout.LayoutParams) tvAddress.getLayoutParams();
        final LinearLayout.LayoutParams tvNameLP = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // Baseline 10 dp margins are written into the views' existing layout params. The branches
        // below zero some of them, and none of it takes effect until setLayoutParams is called
        // after the branches.
        tvAddressLP.topMargin = ViewUtils.dpToPx(10);
        tvRightLP.leftMargin = ViewUtils.dpToPx(10);
        tvNameLP.leftMargin = ViewUtils.dpToPx(10);
        //短信
        if ("MESSAGE".equals(data.getInvitationType())) {
            // Message invitations start the name with no left margin and never show the avatar
            // stack or the refuse count.
            tvNameLP.leftMargin = 0;
            pileLayout.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.tv_refuse_invite, false);
            // With a null or empty visitor list, name, phone and count are hidden, and the address
            // moves up because its top margin drops to 0.
            if (null == data.getVisitorList() || data.getVisitorList().size() <= 0) {
                baseViewHolder.setVisible(R.id.tv_name, false);
                baseViewHolder.setVisible(R.id.tv_phone, false);
                baseViewHolder.setVisible(R.id.tv_pic_right, false);
                tvAddressLP.topMargin = 0;
            } else {
                //要显示号码的情况
                baseViewHolder.setVisible(R.id.tv_name, true);
                baseViewHolder.setVisible(R.id.tv_phone, true);
                // The first visitor's name and phone are shown. With exactly one visitor, an empty
                // name is hidden and the count view is hidden too. With more, the count comes from
                // getVisitorNum() formatted into deng_num, not from the list size.
                baseViewHolder.setText(R.id.tv_name, data.getVisitorList().get(0).getVisitorName());
                baseViewHolder.setText(R.id.tv_phone, data.getVisitorList().get(0).getVisitorPhone());
                if (data.getVisitorList().size() == 1) {
                    if (TextUtils.isEmpty(data.getVisitorList().get(0).getVisitorName())) {
                        baseViewHolder.setVisible(R.id.tv_name, false);
                    }
                    baseViewHolder.setVisible(R.id.tv_pic_right, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_pic_right, true);
                    baseViewHolder.setText(R.id.tv_pic_right, WEApplication.getInstance().getString(R.string.deng_num, data.getVisitorNum()));
                }
            }
        } else { //邀请组件
            // Invitation rows never show the phone; the avatar stack shows unless the visitor list
            // is null or empty.
            pileLayout.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.tv_phone, false);
            if (null == data.getVisitorList() || data.getVisitorList().size() <= 0) {
                pileLayout.setVisibility(View.GONE);
                baseViewHolder.setVisible(R.id.tv_name, false);
                baseViewHolder.setVisible(R.id.tv_pic_right, false);
            } else {
                // At most three avatars are stacked: a list of 5 gives count 3, and a list of 2
                // gives count 2.
                int count = data.getVisitorList().size() >= 3 ? 3 : data.getVisitorList().size();
                // Cleared first, because the PileLayout belongs to a recycled row and would
                // otherwise keep avatars added by earlier binds.
                pileLayout.removeAllViews();
                for (int i = 0; i < count; i++) {
                    String avatar = data.getVisitorList().get(i).getWechatAvatar();
                    String name = data.getVisitorList().get(i).getVisitorName();
                    // Inflated with attachToRoot false and added explicitly after the Glide
                    // request starts. The placeholder holds 30 dp initials generated from the
                    // visitor's name.
                    CircleImageView avatarIv = (CircleImageView) LayoutInflater.from(appComponent.getApplication()).inflate(R.layout.group_item_praise, pileLayout, false);
                    Glide.with(appComponent.getApplication())
                            .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), avatar, ViewUtils.dpToPx(30)))
                            .apply(new RequestOptions()
                                    .placeholder(AvatarGenerator.getInstance()
                                            .setWidth(ViewUtils.dpToPx(30f))
                                            .setHeight(ViewUtils.dpToPx(30f))
                                            .setTextSize(ViewUtils.dpToPx(8.3f))
                                            .setTextColor(Color.parseColor("#ffffff"))
                                            .setMaxLength(2, false).createDrawable(name)))
                            .into(avatarIv);
                    pileLayout.addView(avatarIv);
                }
                baseViewHolder.setVisible(R.id.tv_pic_right, true);
                // A single avatar shows that visitor's name when it is non-empty, with the
                // accept_invite text. Two or three avatars hide the name and format
                // getVisitorNum() into deng_num_accept.
                if (count == 1) {
                    if (TextUtils.isEmpty(data.getVisitorList().get(0).getVisitorName())) {
                        baseViewHolder.setVisible(R.id.tv_name, false);
                    } else {
                        baseViewHolder.setVisible(R.id.tv_name, true);
                        baseViewHolder.setText(R.id.tv_name, data.getVisitorList().get(0).getVisitorName());
                    }
                    baseViewHolder.setText(R.id.tv_pic_right, R.string.accept_invite);
                } else {
                    baseViewHolder.setVisible(R.id.tv_name, false);
                    baseViewHolder.setText(R.id.tv_pic_right, WEApplication.getInstance().getString(R.string.deng_num_accept, data.getVisitorNum()));
                }
            }

            // The refuse text appears only for a non-zero getRefuseNum(), formatted into
            // num_refuse_invite.
            if (data.getRefuseNum() == 0) {
                baseViewHolder.setVisible(R.id.tv_refuse_invite, false);
            } else {
                baseViewHolder.setVisible(R.id.tv_refuse_invite, true);
                baseViewHolder.setText(R.id.tv_refuse_invite, WEApplication.getInstance().getString(R.string.num_refuse_invite, data.getRefuseNum()));
            }

            // A visitor count of 0 overrides the count view set above, even when it had been
            // hidden for an empty list. It shows not_accept_invite with no left margin and
            // recolors the refuse text to 0xff999999; any other count restores the 10 dp margin.
            if (data.getVisitorNum() == 0) {//未接收邀请
                baseViewHolder.setVisible(R.id.tv_pic_right, true);
                baseViewHolder.setText(R.id.tv_pic_right, R.string.not_accept_invite);
                baseViewHolder.setTextColor(R.id.tv_refuse_invite, 0xff999999);
                tvRightLP.leftMargin = 0;
            } else {
                tvRightLP.leftMargin = ViewUtils.dpToPx(10);
            }
        }

        // Reassigning the edited params makes each view request a new layout, so the margin
        // changes above take effect.
        tvRight.setLayoutParams(tvRightLP);
        tvAddress.setLayoutParams(tvAddressLP);
        tvName.setLayoutParams(tvNameLP);

        //地点
        String address = WEApplication.getInstance().getString(R.string.flors_num, data.getFloor());
        // The floor goes through the flors_num string and is placed after the community name and a
        // single space.
        baseViewHolder.setText(R.id.tv_address, data.getCommunityName() + " " + address);
        //状态背景颜色
        if ("WAITING_ACCEPT".equals(data.getVisitorStatus()) || "ALREADY_ACCEPT".equals(data.getVisitorStatus()) || "WAITING_SIGN".equals(data.getVisitorStatus()) || "WAITING_ENTRANCE".equals(data.getVisitorStatus())) {
            // Four waiting or accepted statuses use shape_visitor_red, the two signed or entrance
            // statuses use shape_visitor_green, and four closing statuses use
            // shape_visitor_purple. A status that matches none of them, including null, sets no
            // background here.
            baseViewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_red);
        } else if ("ALREADY_SIGN".equals(data.getVisitorStatus())|| "ALREADY_ENTRANCE".equals(data.getVisitorStatus())) {
            baseViewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_green);
        } else if ("DENIED".equals(data.getVisitorStatus())
                || "CANCEL".equals(data.getVisitorStatus())
                || "LEAVED".equals(data.getVisitorStatus())
                || "OUTDATE".equals(data.getVisitorStatus())) {
            // Closing statuses recolor all nine text views, hidden ones included, so a later bind
            // that shows them starts from the reset colors set above.
            baseViewHolder.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_purple);
            baseViewHolder.setTextColor(R.id.tv_title, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_reason, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_address, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_name, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_phone, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_pic_right, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_refuse_invite, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_visitor_person, 0xff999999);
            baseViewHolder.setTextColor(R.id.tv_visitor_person_desc, 0xff999999);
        }
        // The divider, the invitor name and its description are forced visible on every bind,
        // whatever the invitation type.
        baseViewHolder.setVisible(R.id.v_line2, true);
        baseViewHolder.setVisible(R.id.tv_visitor_person, true);
        baseViewHolder.setText(R.id.tv_visitor_person, data.getInvitorName());
        baseViewHolder.setVisible(R.id.tv_visitor_person_desc, true);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindVisitor(baseViewHolder, (VisitorListBean.ItemsBean) item);
    }

}
