/*
 * Shows an expandable list of points tasks, with TaskBean headers as type 0 on item_points_task
 * and SubTaskBean children as type 1 on item_points_task_child. convert casts each item to
 * MultiItem, and bindItem switches on the holder's view type. Tapping a header toggles it through
 * the base adapter's expand and collapse at its current position. Tapping a child's tv_go_finish
 * passes the child's jump code to the listener set by setListener.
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
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.SubTaskBean;
import com.bralerel.android_vip.user.model.entity.TaskBean;

import java.util.List;

public class PointsTaskAdapter extends MultiItemAdapter {

	/**
	 * Null until setListener is called; until then go-finish taps do nothing.
	 */
	private OnJumpListener listener;

	public PointsTaskAdapter(List data) {
		super(data);
		// These type numbers must match the cases in bindItem, which casts items by them.
		addItemType(0, R.layout.item_points_task);
		addItemType(1, R.layout.item_points_task_child);
	}

	protected void bindItem(BaseViewHolder holder, MultiItem item) {
		switch (holder.getItemViewType()) {
			case 0:
				final TaskBean task = (TaskBean) item;
				CircleImageView ivPic = (CircleImageView) holder.getView(R.id.iv_pic);
				holder.setText(R.id.tv_title, task.getTaskName());
				// Both branches set the arrow and the label, because a recycled view would
				// otherwise keep the previous row's expanded state.
				if (task.isExpanded()) {
					holder.getView(R.id.iv_expand_arrow).setRotation(0);
					holder.setText(R.id.tv_expand, WEApplication.getInstance().getString(R.string.fold));
				} else {
					holder.setText(R.id.tv_expand, WEApplication.getInstance().getString(R.string.unfold));
					holder.getView(R.id.iv_expand_arrow).setRotation(180);
				}
				// tv_finish shows only when getFinished() is exactly 1.
				if (task.getFinished() == 1) {
					holder.setVisible(R.id.tv_finish, true);
				} else {
					holder.setVisible(R.id.tv_finish, false);
				}

				if (TextUtils.isEmpty(task.getImgUrl())) {
					ivPic.setImageResource(R.drawable.ic_launcher);
				} else {
					// The image URL is sized to 48dp in pixels, and the launcher icon serves as
					// placeholder and on error; an empty URL sets that icon directly without
					// Glide.
					int width = ViewUtils.dp2px(48.0F);
					String formatUrl = ImageUrlUtils.getSizedImageUrl(WEApplication.getInstance(), task.getImgUrl(), width);
					Glide.with(WEApplication.getInstance())
							.load(formatUrl)
							.apply(new RequestOptions()
									.placeholder(R.drawable.ic_launcher)
									.error(R.drawable.ic_launcher))
							.into(ivPic);
				}
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at click time rather than captured at bind, so the
						// toggle hits the right row after expand or collapse has shifted
						// positions.
						int pos = holder.getAdapterPosition();
						if (task.isExpanded()) {
							collapse(pos);
						} else {
							expand(pos);
						}
					}
				});
				break;
			case 1:
				final SubTaskBean bean = (SubTaskBean) item;
				holder.setText(R.id.tv_title, bean.getSubTaskName());
				holder.setText(R.id.tv_desc, bean.getRule());
				//进度
				if (TextUtils.isEmpty(bean.getProcessesFraction())) {
					holder.setVisible(R.id.ll_title2, false);
				} else {
					holder.setVisible(R.id.ll_title2, true);
					// "3/5" splits into two parts; the first is wrapped in a coloured font tag and
					// rendered with Html.fromHtml, followed by "/5". Values such as "3" or "1/2/3"
					// don't give two parts and are shown as plain text.
					String[] split = bean.getProcessesFraction().split("/");
					String text = bean.getProcessesFraction();
					if (split.length == 2) {
						text = "<font color='#FF6868'>" + split[0] + "</font>/" + split[1];
						holder.setText(R.id.tv_title2, Html.fromHtml(text));
					} else {
						holder.setText(R.id.tv_title2, text);
					}
				}

				// Each branch leaves exactly one of the four status views visible; any status
				// other than 1, 2 or 3 shows tv_not_finish.
				if (bean.getStatus() == 1) {//未完成
					holder.setVisible(R.id.tv_not_finish, false);
					holder.setVisible(R.id.tv_hard_ing, false);
					holder.setVisible(R.id.tv_finish_seal, false);

					holder.setVisible(R.id.tv_go_finish, true);
				} else if (bean.getStatus() == 2) {//攻坚中
					holder.setVisible(R.id.tv_not_finish, false);
					holder.setVisible(R.id.tv_hard_ing, true);
					holder.setVisible(R.id.tv_finish_seal, false);
					holder.setVisible(R.id.tv_go_finish, false);
				} else if (bean.getStatus() == 3) {//已完成
					holder.setVisible(R.id.tv_not_finish, false);
					holder.setVisible(R.id.tv_hard_ing, false);
					holder.setVisible(R.id.tv_go_finish, false);
					holder.setVisible(R.id.tv_finish_seal, true);
					((FinishTextView) holder.getView(R.id.tv_finish_seal)).setFinishNum(bean.getFinishCount());
				} else {
					holder.setVisible(R.id.tv_not_finish, true);
					holder.setVisible(R.id.tv_hard_ing, false);
					holder.setVisible(R.id.tv_finish_seal, false);
					holder.setVisible(R.id.tv_go_finish, false);
				}

				// The listener is reset on every bind, so a recycled view always jumps with its
				// current row's bean.
				holder.getView(R.id.tv_go_finish).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null && bean != null) {
							listener.onJump(bean.getJumpCode());
						}
					}
				});

				break;
			default:
				break;
		}
	}

	public void setListener(OnJumpListener listener) {
		this.listener = listener;
	}

	@Override
	protected void convert(BaseViewHolder holder, Object item) {
		bindItem(holder, (MultiItem) item);
	}

	/**
	 * Receives the child's jump code as given by getJumpCode; the implementer decides what to
	 * open.
	 */
	public interface OnJumpListener {
		void onJump(String jumpUrl);
	}
}
