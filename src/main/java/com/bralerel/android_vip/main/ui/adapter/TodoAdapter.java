package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;

import java.util.List;

public class TodoAdapter extends BaseQuickAdapter {

    public TodoAdapter(@Nullable List data) {
        super(R.layout.adapter_item_todo_work, data);
    }

    protected void bindTodo(BaseViewHolder helper, TodoInfoBean item) {
        helper.setText(R.id.tv_agency_type, item.getTodoTitle());//标题
        helper.setText(R.id.tv_toto_date, item.getTodoDate());
        // 0 marks "no icon", which works because Android resource ids are never 0.
        int resId = 0;
        switch (item.getTodoType()) {
            case "BILL"://BILL 类型为账单show

                helper.setText(R.id.tv_toto_address, WEApplication.getInstance().getResources().getString(R.string.last_pay_date));
                resId = R.drawable.icon_com_zhangdan_label;
                break;
            case "VISITER"://VISITER来访show

                resId = R.drawable.icon_com_fangke_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            case "MEETING"://MEETING会议show
                resId = R.drawable.icon_com_meeting_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            case "ACTIVITY"://ACTIVITY活动show

                resId = R.drawable.icon_com_activity_label;
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
            default:
                helper.setText(R.id.tv_toto_address, item.getTodoContent());
                break;
        }
        // A nonzero resId sets the icon and passes true for the icon view; 0 passes false and
        // leaves the image unchanged.
        if (resId != 0) {
            helper.a(R.id.iv_toto_logo_type, true);
            helper.setImageResource(R.id.iv_toto_logo_type, resId);
        } else {
            helper.a(R.id.iv_toto_logo_type, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTodo(helper, (TodoInfoBean) item);
    }
}
