/*
 * Binds to-do entries: the title and date, then, depending on the to-do type, a label icon and a
 * second line of text.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;

import java.util.List;

public class TodoAdapter2 extends BaseQuickAdapter {
    public TodoAdapter2(@Nullable List data) {
        super(R.layout.adapter_item_todo, data);
    }

    protected void bindTodo(BaseViewHolder helper, TodoInfoBean item) {
        helper.setText(R.id.tv_agency_type, item.getTodoTitle());
        helper.setText(R.id.tv_toto_date, item.getTodoDate());
        int res = 0;
        // This is a string switch, so a null type throws NullPointerException. BILL shows the
        // last_pay_date string instead of the item's content, while MEETING, VISITER and ACTIVITY
        // show the content. Unknown types clear the second line and leave res at 0.
        switch (item.getTodoType()) {
            case "BILL":
                helper.setText(R.id.tv_toto_address, mContext.getString(R.string.last_pay_date));
                res = R.drawable.icon_com_zhangdan_label;
                break;
            case "MEETING":
                res = R.drawable.icon_com_meeting_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            case "VISITER":
                res = R.drawable.icon_com_fangke_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            case "ACTIVITY":
                res = R.drawable.icon_com_activity_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            default:
                helper.setText(R.id.tv_toto_address, "");
                break;
        }
        // A res of 0 means no type matched, so the icon view is hidden; e.g. a "PARKING" type
        // binds an empty address and no icon.
        if (res != 0) {
            helper.setVisible(R.id.iv_toto_logo_type, true);
            helper.setImageResource(R.id.iv_toto_logo_type, res);
        } else {
            helper.setVisible(R.id.iv_toto_logo_type, false);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTodo(helper, (TodoInfoBean) item);
    }
}
