/*
 * Shows one hobby as a label with a remove button: bindData writes the hobby text and routes
 * presses on the button to this holder's own onClick, which it inherits.
 */
package com.bralerel.android_vip.user.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;

public class HobbyItemHolder extends BaseViewHolder<AccountInfoBean.HobbyListBean> {


    @BindView(R.id.tv_lable_name)
    TextView tvLableName;
    @BindView(R.id.rl_remove_btn)
    ImageButton rlRemoveBtn;

    public HobbyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(AccountInfoBean.HobbyListBean data, int position) {
        tvLableName.setText(data.getHobby());
        // The listener is set again on every bind, which does no harm because it is always this
        // same holder.
        rlRemoveBtn.setOnClickListener(this);
    }
}
