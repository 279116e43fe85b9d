/*
 * A ListView adapter that draws a feedback's progress steps as a vertical timeline, one
 * adapter_item_feed_back_detail row per ProgressBean. getItemViewType classes a row as first (0),
 * middle (1) or last (2). getView uses that type to hide the connector line above the first row
 * and below the last, and to color the status only on the first row. Clicks on a row's handler
 * name or picture go to the FeedbackClickListener set through setClickListener, if one is set.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈进程Adapter
 */
public class FeedbackDetailAdapter extends BaseAdapter {
    private Context context;
    private final WEApplication app;
    private List<FeedbackDetailBean.ProgressBean> progressList = new ArrayList<>(1);
    private FeedbackClickListener clickListener;

    /**
     * The given list replaces the initial empty one and is read directly by getCount,
     * getProgressBean and getView.
     */
    public FeedbackDetailAdapter(Context context, List<FeedbackDetailBean.ProgressBean> progressList) {
        super();
        this.context = context;
        this.progressList = progressList;
        this.app = (WEApplication) context.getApplicationContext();
    }

    public FeedbackDetailBean.ProgressBean getProgressBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
        return progressList.get(position);
    }

    public void setClickListener(FeedbackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return progressList.size();
    }

    @Override
    public Object getItem(int position) {
        return getProgressBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list yields 0 rather than 2. With three items
        // the types are 0, 1 and 2.
        if (position == 0) {
            return 0;
        } else if (position == progressList.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackDetailBean.ProgressBean progressBean = getProgressBean(position);
        ViewHolder holder;
        // A recycled view carries its ViewHolder in its tag, which is set below when the view is
        // first inflated, so the findViewById lookups run only once per view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_feed_back_detail, parent, false);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_1);
            holder.handlerNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.handleTimeText = (TextView) convertView.findViewById(R.id.tv_feedback_time);
            holder.handleDescText = (TextView) convertView.findViewById(R.id.tv_feedback_content);
            holder.bottomLine = convertView.findViewById(R.id.v_line);
            holder.topLine = convertView.findViewById(R.id.v_line_top);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.userPic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
            convertView.setTag(holder);
        }
        // The listeners are set again on every bind and read clickListener at click time, so a
        // listener set after the rows were drawn still receives clicks.
        holder.handlerNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onViewClick(v);
                }
            }
        });
        holder.userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onViewClick(v);
                }
            }
        });
        // The gray icon and text color are reset first because a recycled view may still show the
        // colors it had as a first row.
        holder.statusIcon.setImageResource(R.drawable.icon_feedback_gray);
        holder.statusText.setTextColor(Color.parseColor("#999999"));
        // Only the first row gets a status-specific icon and text color, and it has no line above
        // it.
        if (getItemViewType(position) == 0 && progressBean != null) {
            switch (progressBean.getStatus()) {
                case 1:
                    holder.statusIcon.setImageResource(R.drawable.icon_feedback_blue);
                    holder.statusText.setTextColor(Color.parseColor("#4F96E3"));
                    break;
                case 2:
                    holder.statusIcon.setImageResource(R.drawable.icon_feedback_yellow);
                    holder.statusText.setTextColor(Color.parseColor("#F5A623"));
                    break;
                case 3:
                    holder.statusIcon.setImageResource(R.drawable.icon_feedback_green);
                    holder.statusText.setTextColor(Color.parseColor("#00a677"));
                    break;
            }
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) != 1) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);

        }
        // Needed for a one-item list: its only row has type 0, which showed the bottom line, yet
        // it is also the last row.
        if (position == progressList.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

        // Status text and avatar are set on every row: status 1 uses the default avatar, and
        // statuses 2 and 3 use the other avatar. Values outside 1 to 3 leave the text and avatar
        // as the view already had them.
        if (progressBean != null) {
            switch (progressBean.getStatus()) {
                case 1:
                    holder.statusText.setText(WEApplication.getInstance().getResources().getString(R.string.submitted));
                    holder.userPic.setImageResource(R.drawable.icon_guanjiatouxiang_def);
                    break;
                case 2:
                    holder.statusText.setText(WEApplication.getInstance().getResources().getString(R.string.processed));
                    holder.userPic.setImageResource(R.drawable.icon_guanjiatouxiang);

                    break;
                case 3:
                    holder.statusText.setText(WEApplication.getInstance().getResources().getString(R.string.resolved));
                    holder.userPic.setImageResource(R.drawable.icon_guanjiatouxiang);

                    break;
            }
            holder.handlerNameText.setText(progressBean.getHandlerName());
            holder.handleTimeText.setText(progressBean.getHandleTime());
            holder.handleDescText.setText(progressBean.getHandleDesc());
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that getView can rebind a recycled row without searching it
     * again.
     */
    static class ViewHolder {
        public TextView statusText;
        public ImageView statusIcon;
        public ImageView userPic;
        public TextView handlerNameText;
        public TextView handleTimeText;
        public TextView handleDescText;
        public View bottomLine;
        public View topLine;
    }

    /**
     * Receives the clicked view, either the handler name TextView or the user picture, so the
     * implementer can tell them apart by id.
     */
    public interface FeedbackClickListener {
        void onViewClick(View view);
    }
}
