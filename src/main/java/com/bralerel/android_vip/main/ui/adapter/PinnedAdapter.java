/*
 * Feeds a ListView of communities grouped by city and supplies the section data that
 * PinnedHeaderListview needs for its floating city header. setItems copies a new list into the
 * adapter and refreshes. getView fills each row with the community name, a selection mark, and an
 * inline city header that appears only where the city differs from the previous row. The list view
 * calls getSectionType and bindSectionTitle while it scrolls. Communities of one city must be
 * adjacent, otherwise a city header appears each time the city changes.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;

import java.util.ArrayList;
import java.util.List;

public class PinnedAdapter extends BaseAdapter {
    /**
     * The adapter keeps its own list, so adding to or removing from the list passed to setItems
     * afterwards is not seen.
     */
    private  ArrayList<CommunityLocationBean> items=new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    // 0: no header; 1: header pinned at the top; 2: header pushed up by the next city's section
    public int getSectionType(int position) {
        // A negative position yields no header. For cities A, A, B: position 0 is followed by A
        // and gives 1, position 1 is followed by B and gives 2, and position 2 is the last row and
        // gives 1.
        if (position < 0) {
            return 0;
        }
        // The last row and any row followed by the same city give type 1, keeping the header at the
        // top. A row whose next row starts a new city gives type 2.
        return (position + 1 >= items.size()|| TextUtils.equals(items.get(position).getCityName(),items.get(position+1).getCityName() ))  ? 1 : 2;
    }

    public void bindSectionTitle(View titleView, int position) {
        // getItem throws IndexOutOfBoundsException for a position past the end, so the null check
        // guards only null entries.
        CommunityLocationBean item = (CommunityLocationBean) getItem(position);
        if (item != null && titleView instanceof TextView) {
            ((TextView)titleView).setText( item.getCityName() );
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PinnedAdapter(Context context) {
        this.context = context;
    }
    /**
     * Replaces the contents in place and calls notifyDataSetChanged so the list queries getCount
     * and getView again. A null list makes addAll throw after the old items are already cleared.
     */
    public void setItems(List<CommunityLocationBean> list)
    {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and stored as the tag, so reused rows skip
        // the ButterKnife view lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_location_cmt, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvCmt.setText(items.get( position ).getName());
        // The selection mark is set on every bind, visible or gone, so a recycled row never keeps
        // a stale mark.
        if(position==0){
            if(items.get(position).isSelected()){
                viewHolder.ivSelected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivSelected.setVisibility(View.GONE);
            }
        }else if(items.get(position).isSelected()){
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        //实现隐藏切换
        viewHolder.vLine.setVisibility(View.VISIBLE);
        // Row 0 always shows the inline city header and hides the divider. Later rows show the
        // header only when their city differs from the row above. For cities A, A, B, the header
        // shows on rows 0 and 2, and the divider on rows 1 and 2.
        if(position == 0 ) {
            viewHolder.vLine.setVisibility(View.GONE);
            viewHolder.tabTime.setVisibility(View.VISIBLE);
            viewHolder.tabTvCity.setText(items.get( position ).getCityName());
        } else if ( TextUtils.equals(items.get( position ).getCityName(), items.get(position-1).getCityName())) {
            viewHolder.tabTime.setVisibility(View.GONE);
        } else {
            viewHolder.tabTime.setVisibility(View.VISIBLE);
            viewHolder.tabTvCity.setText(items.get( position ).getCityName());
        }

        //设置点击事件
        viewHolder.rlItem.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( listener != null ) {
                    listener.onItemClick( v,position );
                }
            }
        } );
        return convertView;
    }

     /**
      * The fields are filled by ButterKnife.bind in the constructor, through
      * PinnedAdapter$ViewHolder_ViewBinding.
      */
     static class ViewHolder {
         @BindView(R.id.v_line)
         View vLine;
         @BindView(R.id.tab_tv_city)
         TextView tabTvCity;
         @BindView(R.id.tab_time)
         LinearLayout tabTime;
         @BindView(R.id.rl_item)
         RelativeLayout rlItem;
         @BindView(R.id.tv_cmt)
         TextView tvCmt;
         @BindView(R.id.iv_selected)
         ImageView ivSelected;

         ViewHolder(View view) {
             ButterKnife.bind(this, view);
         }
     }
}
