/*
 * Holds the views of one community row and fills them from a CommunityLocationBean. The three view
 * fields are assigned through CommunityItemHolder_ViewBinding before bindData runs. bindData then
 * picks a one-line or two-line layout from the address and tints the background by the selected
 * flag.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseHolder;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;

public class CommunityItemHolder extends BaseHolder<CommunityLocationBean> {
    @BindView(R.id.rl_community_item)
    RelativeLayout rl_community_item;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_community_address)
    TextView tvCommunityAddress;
    private CommunityLocationBean item;

    @Override
    public void bindData(CommunityLocationBean data, int position) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCommunityName.getLayoutParams();

        // An address equal to the string "0" marks a row with no address: the name grows to size
        // 18 and gets 7dp margins above and below to fill the height the hidden address line would
        // take. Any other address, including null, takes the else branch and is shown beneath a
        // size-17 name with zero margins.
        if ("0".equals(data.getAddress())) {
            tvCommunityName.setTextSize(18);
            layoutParams.topMargin = ViewUtils.dp2px(7);
            layoutParams.bottomMargin = ViewUtils.dp2px(7);
            tvCommunityName.setLayoutParams(layoutParams);
            tvCommunityAddress.setVisibility(View.GONE);
        } else {
            tvCommunityName.setTextSize(17);
            // The margins are reset to 0 because the same LayoutParams object may still carry 7dp
            // from an earlier binding of a recycled view.
            layoutParams.topMargin = ViewUtils.dp2px(0);
            layoutParams.bottomMargin = ViewUtils.dp2px(0);
            tvCommunityAddress.setVisibility(View.VISIBLE);
            tvCommunityAddress.setText(data.getAddress());
        }

        tvCommunityName.setLayoutParams(layoutParams);

        tvCommunityName.setText(data.getName());
        // Keeps the last bound bean on the holder.
        item=data;
        if(data.isSelected()){
            //选择的城市颜色不一样
            rl_community_item.setBackgroundResource(R.color.select_city);
        }else{
            // Setting transparent explicitly clears a highlight that a recycled holder may still
            // carry.
            rl_community_item.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected void unbind() {

    }

    protected CommunityItemHolder() {
        super(null);
    }
}
