/*
 * Binds visitor-invitation rows from VisitorListBean.ItemsBean. Each bind first restores the
 * default text colours and margins, then branches on invitation type. "MESSAGE" rows show the
 * first visitor's name and phone; other types show a pile of up to three avatars with accept and
 * refuse counts. After the branch, the adjusted layout params are written back, the address line
 * is set, and the visitor status picks the badge background. The DENIED, CANCEL, LEAVED and
 * OUTDATE statuses also gray out the row's text.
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

public class VisitorAdapter2 extends BaseQuickAdapter {

    /**
     * Supplies the Application used to inflate avatar views and to start Glide requests.
     */
    private AppComponent appComponent;

    public VisitorAdapter2(@Nullable List data) {
        super(R.layout.adapter_item_visitor, data);
        appComponent = PresenterFactory.createAppComponent(WEApplication.getInstance());

    }

    protected void bindVisitorItem(BaseViewHolder helper, VisitorListBean.ItemsBean item) {

        helper.setText(R.id.tv_title, DateUtils.formatTimeRange(item.getStartTime(), item.getEndTime()));
        // An empty status description hides the badge, and any other value shows it with that
        // text.
        if (TextUtils.isEmpty(item.getVisitorStatusDesc())) {
            helper.setVisibleOrGone(R.id.tv_status, false);
        } else {
            helper.setVisibleOrGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, item.getVisitorStatusDesc());
        }
        // Default colours are set on every bind because the status branch at the end may switch
        // them to gray. Without this reset, a reused holder would stay gray.
        helper.setTextColor(R.id.tv_title, 0xff333333);
        helper.setTextColor(R.id.tv_reason, 0xff333333);
        helper.setTextColor(R.id.tv_address, 0xff666666);
        helper.setTextColor(R.id.tv_name, 0xff666666);
        helper.setTextColor(R.id.tv_phone, 0xff666666);
        helper.setTextColor(R.id.tv_pic_right, 0xff666666);
        helper.setTextColor(R.id.tv_refuse_invite, 0xff666666);


        helper.setText(R.id.tv_reason, item.getInvitationReasonDesc());
        PileLayout pileLayout = (PileLayout) helper.getView(R.id.pile_layout);
        TextView tv_pic_right = (TextView) helper.getView(R.id.tv_pic_right);
        TextView tv_address = (TextView) helper.getView(R.id.tv_address);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // These params are changed in place. Each bind restores the 10 dp defaults, the branches
        // may set them to 0, and all three are written back after the branch.
        LinearLayout.LayoutParams picRightParams = (LinearLayout.LayoutParams) tv_pic_right.getLayoutParams();
        LinearLayout.LayoutParams addressParams = (LinearLayout.LayoutParams) tv_address.getLayoutParams();
        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
        addressParams.topMargin = ViewUtils.dpToPx(10f);
        picRightParams.leftMargin = ViewUtils.dpToPx(10f);
        nameParams.leftMargin = ViewUtils.dpToPx(10f);
        // Message invitations have no avatar pile and no refuse line, and the name starts flush
        // left with a zero margin.
        if ("MESSAGE".equals(item.getInvitationType())) {
            nameParams.leftMargin = 0;
            pileLayout.setVisibility(View.GONE);
            helper.setVisibleOrGone(R.id.tv_refuse_invite, false);
            // With no visitors, name, phone and count are hidden, and the address loses its top
            // margin to close the gap.
            if (item.getVisitorList() == null || item.getVisitorList().size() <= 0) {
                helper.setVisibleOrGone(R.id.tv_name, false);
                helper.setVisibleOrGone(R.id.tv_phone, false);
                helper.setVisibleOrGone(R.id.tv_pic_right, false);
                addressParams.topMargin = 0;
            } else {
                helper.setVisibleOrGone(R.id.tv_name, true);
                helper.setVisibleOrGone(R.id.tv_phone, true);
                helper.setVisibleOrGone(R.id.tv_name, true);
                helper.setText(R.id.tv_name, item.getVisitorList().get(0).getVisitorName());
                helper.setText(R.id.tv_phone, item.getVisitorList().get(0).getVisitorPhone());
                // A single visitor hides the count and also hides the name if it is empty. Several
                // visitors show the count from getVisitorNum, not from the list size.
                if (item.getVisitorList().size() == 1) {
                    if (TextUtils.isEmpty(item.getVisitorList().get(0).getVisitorName())) {
                        helper.setVisibleOrGone(R.id.tv_name, false);
                    }
                    helper.setVisibleOrGone(R.id.tv_pic_right, false);
                } else {
                    helper.setVisibleOrGone(R.id.tv_pic_right, true);
                    helper.setText(R.id.tv_pic_right, WEApplication.getInstance().
                            getString(R.string.deng_num, item.getVisitorNum()));
                }
            }
        } else {
            // Non-message invitations show the avatar pile, and the phone is always hidden.
            pileLayout.setVisibility(View.VISIBLE);
            helper.setVisibleOrGone(R.id.tv_phone, false);

            // An empty or null visitor list hides the pile, name and count. The count may be shown
            // again below when getVisitorNum is 0.
            if (item.getVisitorList() == null || item.getVisitorList().size() <= 0) {
                pileLayout.setVisibility(View.GONE);
                helper.setVisibleOrGone(R.id.tv_name, false);
                helper.setVisibleOrGone(R.id.tv_pic_right, false);
            } else {
                // Caps the pile at three avatars. For example, 5 visitors give 3 avatars, while
                // the count text still uses getVisitorNum.
                int size = item.getVisitorList().size();
                if (size >= 3) {
                    size = 3;
                } else {
                    size = item.getVisitorList().size();
                }

                // Clears the avatars from any previous bind, so rebinding a reused holder does not
                // stack extra views.
                pileLayout.removeAllViews();
                for (int i = 0; i < size; i++) {
                    String avatar = item.getVisitorList().get(i).getWechatAvatar();
                    String name = item.getVisitorList().get(i).getVisitorName();
                    // Each avatar is inflated without attaching and then added explicitly. Glide
                    // loads a 30 dp-sized URL, with a placeholder generated from the visitor's
                    // name.
                    CircleImageView avatarIv = (CircleImageView) LayoutInflater.from(appComponent.getApplication()).inflate(R.layout.group_item_praise, pileLayout, false);
                    Glide.with(appComponent.getApplication())
                            .load(ImageUrlUtils.getUrl(WEApplication.getInstance(), avatar, ViewUtils.dpToPx(30)))
                            .apply(new RequestOptions()
                                    .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dpToPx(30))
                                            .setHeight(ViewUtils.dpToPx(30))
                                            .setTextSize(ViewUtils.dpToPx(8.3f)).setTextColor(Color.parseColor("#ffffff"))
                                            .setMaxLength(2, false).createDrawable(name))
                            ).into(avatarIv);
                    pileLayout.addView(avatarIv);

                }
                helper.setVisibleOrGone(R.id.tv_pic_right, true);
                // One visitor shows the name, if it is non-empty, plus the accept_invite text.
                // More visitors hide the name and show the accepted count.
                if (size == 1) {
                    if (TextUtils.isEmpty(item.getVisitorList().get(0).getVisitorName())) {
                        helper.setVisibleOrGone(R.id.tv_name, false);
                    } else {
                        helper.setText(R.id.tv_name, item.getVisitorList().get(0).getVisitorName());
                        helper.setVisibleOrGone(R.id.tv_name, true);
                    }
                    helper.setTextRes(R.id.tv_pic_right, R.string.accept_invite);
                } else {
                    helper.setVisibleOrGone(R.id.tv_name, false);
                    helper.setText(R.id.tv_pic_right, WEApplication.getInstance().
                            getString(R.string.deng_num_accept, item.getVisitorNum()));
                }
            }
            // The refuse line appears only when the refuse count is non-zero.
            if (item.getRefuseNum() == 0) {
                helper.setVisibleOrGone(R.id.tv_refuse_invite, false);
            } else {
                helper.setVisibleOrGone(R.id.tv_refuse_invite, true);
                helper.setText(R.id.tv_refuse_invite, WEApplication.getInstance().
                        getString(R.string.num_refuse_invite, item.getRefuseNum()));
            }
            // A visitor count of 0 overrides the earlier branches: the count view shows
            // not_accept_invite even if it was hidden above, the refuse text is grayed, and the
            // left margin is 0.
            if (item.getVisitorNum() == 0) {
                helper.setVisibleOrGone(R.id.tv_pic_right, true);
                helper.setTextRes(R.id.tv_pic_right, R.string.not_accept_invite);
                helper.setTextColor(R.id.tv_refuse_invite, 0xff999999);
                picRightParams.leftMargin = 0;
            } else {
                picRightParams.leftMargin = ViewUtils.dpToPx(10f);
            }

        }
        // The layout params were changed in place, so they are set back to make the new margins
        // take effect.
        tv_pic_right.setLayoutParams(picRightParams);
        tv_address.setLayoutParams(addressParams);
        tv_name.setLayoutParams(nameParams);
        // The address is the community name, a space, and the floor text.
        helper.setText(R.id.tv_address,
                item.getCommunityName() + " "
                        + WEApplication.getInstance().
                        getString(R.string.flors_num, item.getFloor()));
        // Waiting and accepted statuses get a red badge, and signed or entered statuses get a
        // green one. DENIED, CANCEL, LEAVED and OUTDATE get a purple badge and gray text. Any
        // other status leaves the badge background as it was.
        if ("WAITING_ACCEPT".equals(item.getVisitorStatus())
                || "ALREADY_ACCEPT".equals(item.getVisitorStatus())
                || "WAITING_SIGN".equals(item.getVisitorStatus())
                || "WAITING_ENTRANCE".equals(item.getVisitorStatus())) {
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_red);
        } else if ("ALREADY_SIGN".equals(item.getVisitorStatus())
                || "ALREADY_ENTRANCE".equals(item.getVisitorStatus())) {
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_green);
        } else if ("DENIED".equals(item.getVisitorStatus())
                || "CANCEL".equals(item.getVisitorStatus())
                || "LEAVED".equals(item.getVisitorStatus())
                || "OUTDATE".equals(item.getVisitorStatus())) {
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_visitor_purple);
            helper.setTextColor(R.id.tv_title, 0xff999999);
            helper.setTextColor(R.id.tv_reason, 0xff999999);
            helper.setTextColor(R.id.tv_address, 0xff999999);
            helper.setTextColor(R.id.tv_name, 0xff999999);
            helper.setTextColor(R.id.tv_phone, 0xff999999);
            helper.setTextColor(R.id.tv_pic_right, 0xff999999);
            helper.setTextColor(R.id.tv_refuse_invite, 0xff999999);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindVisitorItem(helper, (VisitorListBean.ItemsBean) item);
    }
}
