/*
 * Shows a two-level expandable list of growth tasks. Type 0 rows are TaskBean parents, type 1 rows
 * are SubTaskBean children, and the constructor registers a layout for each type. Tapping a parent
 * calls the base adapter's expand or collapse at its current position, depending on the task's
 * expanded flag. Child rows show progress and a status badge, and their go-finish button hands the
 * sub-task's jump code to the registered JumpListener. Each item must be a MultiItem whose view
 * type matches the class it is cast to in bindItem.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.adapter.MultiItemAdapter;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.FinishTextView;
import com.bralerel.android_vip.krbase.utils.AppUtils;
import com.bralerel.android_vip.krbase.utils.ImageUtils;
import com.bralerel.android_vip.user.model.entity.SubTaskBean;
import com.bralerel.android_vip.user.model.entity.TaskBean;

import java.util.List;

public class TaskAdapter extends MultiItemAdapter {
    public TaskAdapter(List data) {
        super(data);
        // These type keys must match the cases in bindItem's switch.
        addItemType(0, R.layout.item_level);
        addItemType(1, R.layout.item_level_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MultiItem) item);
    }

    protected void bindItem(final BaseViewHolder helper, final MultiItem item) {


        // The switch uses the holder's view type. A type 0 row must therefore carry a TaskBean and
        // a type 1 row a SubTaskBean, or the cast throws.
        switch (helper.getItemViewType()) {
            case 0:
                final TaskBean task = (TaskBean) item;
                // taskType 2 shows have_today_got; every other type shows have_got.
                helper.setText(R.id.tv_desc, task.getTaskType() == 2 ? R.string.have_today_got : R.string.have_got);
                final CircleImageView picView = (CircleImageView) helper.getView(R.id.iv_pic);
                helper.setText(R.id.tv_title, task.getTaskName());
                helper.setText(R.id.tv_growth, task.getGrowth() + "");
                // Expanded rows get arrow rotation 0 and the fold text; collapsed rows get 180 and
                // the unfold text. Both branches set both values, so recycled rows stay
                // consistent.
                if (task.isExpanded()) {
                    helper.getView(R.id.iv_expand_arrow).setRotation(0);
                    helper.setText(R.id.tv_expand, WEApplication.getInstance().getString(R.string.fold));
                } else {
                    helper.setText(R.id.tv_expand, WEApplication.getInstance().getString(R.string.unfold));
                    helper.getView(R.id.iv_expand_arrow).setRotation(180);
                }
                // Only finished == 1 shows the finish mark.
                if (task.getFinished() == 1) {
                    helper.setVisible(R.id.tv_finish,true);
                } else {
                    helper.setVisible(R.id.tv_finish,false);
                }
                // An empty URL sets the launcher icon directly, without Glide. Otherwise the image
                // is requested at 48dp, with the launcher icon as both placeholder and error
                // image.
                if (TextUtils.isEmpty(task.getImgUrl())) {
                    picView.setImageResource(R.drawable.ic_launcher);
                } else {
                    Glide.with(WEApplication.getInstance())
                            .load(ImageUtils.getImageUrl(WEApplication.getInstance(), task.getImgUrl(), AppUtils.dp2px(48.0F)))
                            .apply(new RequestOptions() {
                                {
                                    placeholder(R.drawable.ic_launcher);
                                    error(R.drawable.ic_launcher);
                                }
                            })
                            .into(picView);
                }
                // The position is read at click time rather than at bind time, because expanding
                // or collapsing other rows shifts adapter positions.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (task.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final SubTaskBean subTask = (SubTaskBean) item;
                helper.setText(R.id.tv_title, subTask.getSubTaskName()).setText(R.id.tv_value_plus2, subTask.getSubGrowth() + "");
                if (TextUtils.isEmpty(subTask.getProcessesFraction())) {
                    helper.setVisible(R.id.ll_title2, false);
                } else {
                    helper.setVisible(R.id.ll_title2, true);
                    // Progress in the form "3/5" splits into two parts. The first part is wrapped
                    // in a font tag and rendered through Html.fromHtml, so only "3" is colored.
                    // Any other shape, such as "3" or "1/2/3", is shown as plain text.
                    String fraction[] = subTask.getProcessesFraction().split("/");
                    String str = subTask.getProcessesFraction();
                    if (fraction.length == 2) {
                        str = "<font color='#FF6868'>" + fraction[0] + "</font>" + "/" + fraction[1];
                        helper.setText(R.id.tv_title2, Html.fromHtml(str));
                    } else {
                        helper.setText(R.id.tv_title2, str);
                    }
                }
                // The each_topic text appears only for sub-task codes starting with single_tweet;
                // otherwise it is cleared.
                helper.setText(R.id.tv_desc_left, !TextUtils.isEmpty(subTask.getSubTaskCode()) && subTask.getSubTaskCode().startsWith("single_tweet") ? WEApplication.getInstance().getString(R.string.each_topic) : "");

                // 完成度 1:未完成 2:进行中 3:已完成
                if (subTask.getStatus() == 1) {//未完成
                    // Every status branch sets all four status views so that exactly one is
                    // visible. Here only the go-finish button shows.
                    helper.setVisible(R.id.tv_not_finish, false)
                            .setVisible(R.id.tv_hard_ing, false)
                            .setVisible(R.id.tv_finish_seal, false)
                            .setVisible(R.id.tv_go_finish, true);
                } else if (subTask.getStatus() == 2) {//进行中
                    helper.setVisible(R.id.tv_not_finish, false)
                            .setVisible(R.id.tv_hard_ing, true)
                            .setVisible(R.id.tv_finish_seal, false)
                            .setVisible(R.id.tv_go_finish, false);
                } else if (subTask.getStatus() == 3) {//已完成
                    // Besides showing the seal, status 3 writes the finish count into it.
                    helper.setVisible(R.id.tv_not_finish, false)
                            .setVisible(R.id.tv_hard_ing, false)
                            .setVisible(R.id.tv_go_finish, false)
                            .setVisible(R.id.tv_finish_seal, true);
                    ((FinishTextView) helper.getView(R.id.tv_finish_seal)).setFinishNum(subTask.getFinishCount());
                } else {
                    // Any status other than 1, 2 or 3 shows the not-finished view.
                    helper.setVisible(R.id.tv_not_finish, true)
                            .setVisible(R.id.tv_hard_ing, false)
                            .setVisible(R.id.tv_finish_seal, false)
                            .setVisible(R.id.tv_go_finish, false);
                }

                // The listener is attached again on every bind, so it always uses the sub-task
                // from the latest bind.
                helper.getView(R.id.tv_go_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jumpListener != null && subTask != null)
                            jumpListener.onJump(subTask.getJumpCode());
                    }
                });
                break;
        }
    }

    /**
     * Optional callback. While it is null, tapping go-finish does nothing.
     */
    private JumpListener jumpListener;

    public void setJumpListener(JumpListener l) {
        this.jumpListener = l;
    }

    public interface JumpListener {
        void onJump(String str);
    }
}
