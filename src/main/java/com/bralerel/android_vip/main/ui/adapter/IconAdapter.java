/*
 * Shows one page of a list of home icon entries: an instance with pageIndex and pageSize covers
 * the items from pageIndex * pageSize up to the next page or the end of the list. For each item it
 * picks a built-in fallback drawable from the destination URL, loads the remote icon with that
 * fallback as placeholder and error image, and sets the label. Row taps go to an optional
 * OnItemClickListener along with the entry at the absolute list position.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    private final LayoutInflater inflater;
    private List<MainHomeBean.IconInfoBean> iconList;
    private List<MainHomeBean.IconInfoBean> iconItems;
    private AppComponent appContext;
    private ImageLoader imageLoader;
    private OnItemClickListener onItemClickListener;
    private int pageSize;
    private int pageIndex;

    /**
     * index is the zero-based page number and size the number of items per page; the context is
     * used only for the inflater, while the image loader comes from an app component built on the
     * application instance.
     */
    public IconAdapter(Context context, List<MainHomeBean.IconInfoBean> iconInfoBeans, int index, int size) {
        this.iconList = iconInfoBeans;
        appContext = PresenterFactory.createAppComponent(WEApplication.getInstance());
        imageLoader = appContext.getImageLoader();
        this.pageSize = size;
        this.iconItems = iconInfoBeans;
        this.pageIndex = index;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // to the item view.
        return new IconViewHolder(inflater.inflate(R.layout.item_main_core, null));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // Turns the page-local position into an index into the whole list; with pageSize 8 and
        // pageIndex 2, position 3 maps to 3 + 2 * 8 = 19.
        int p = position + pageIndex * pageSize;
        MainHomeBean.IconInfoBean iconInfoBean = iconList.get(p);
        //核心页面 内部
        int defIconId = R.drawable.com_icon_default;
        if (iconList.get(p).getDestUrl().startsWith("memberapp://meetingorder")) {
            defIconId = R.drawable.core_reserve;
        } else if (iconList.get(p).getDestUrl().contains("Print")) {
            defIconId = R.drawable.core_print;
        } else if (iconList.get(p).getDestUrl().startsWith("memberapp://visiter")) {
            defIconId = R.drawable.core_visitor;
        } else if (iconList.get(p).getDestUrl().startsWith("memberapp://communitysteward")) {
            defIconId = R.drawable.core_guide;

        } else if (iconList.get(p).getDestUrl().startsWith("memberapp://problemfeedback")) {
            defIconId = R.drawable.core_feedback;

        } else if (iconList.get(p).getDestUrl().startsWith("https://m.memberapp.example/community")) {
            defIconId = R.drawable.core_look;

        } else if (iconList.get(p).getDestUrl().startsWith("memberapp://flexiblestation")) {
            defIconId = R.drawable.core_seat;

        } else if (iconList.get(p).getDestUrl().startsWith("memberapp://usertrack")) {
            defIconId = R.drawable.core_vip;
        }


        // With no icon URL the fallback is set directly; otherwise the fallback serves as
        // placeholder and error image and cache(false) is passed in the loader options.
        if (!TextUtils.isEmpty(iconInfoBean.getIconUrl())) {
            imageLoader.loadImage(appContext.getApplication(),
                    GlideOptionsBuilder.newBuilder()
                            .placeholder(defIconId)
                            .error(defIconId)
                            .load(iconInfoBean.getIconUrl())
                            .cache(false)
                            .into(holder.iconView)
                            .build());
        } else {
            holder.iconView.setImageResource(defIconId);
        }

        holder.labelView.setText(iconList.get(p).getIconName());

        // A new listener replaces the one a recycled holder had, and it captures this bind's p;
        // the adapter's listener field is read at click time, so setOnItemClickListener may be
        // called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainHomeBean.IconInfoBean itemData = null;
                itemData = iconList.get(p);
                if (onItemClickListener != null && itemData != null) {
                    onItemClickListener.onItemClick(v, itemData);
                }
            }
        });
    }

    /**
     * 点击列表item 的回调接口
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns a full page when items run past this page's end, otherwise the remainder: with
        // 19 items and pageSize 8, pages 0 and 1 give 8 (19 > 8, 19 > 16) and page 2 gives 19 - 16
        // = 3.
        if (iconItems.size() > (pageIndex + 1) * pageSize) {
            return pageSize;
        } else {
            return iconItems.size() - pageIndex * pageSize;
        }


    }

    @Override
    public long getItemId(int position) {
        // Reports the absolute list index as the id; RecyclerView uses item ids only when stable
        // ids are turned on.
        return position + pageIndex * pageSize;

    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView labelView;

        public IconViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.img_main_core);
            labelView = (TextView) view.findViewById(R.id.tv_main_core);
        }
    }

    /**
     * Receives the tapped item view and the icon entry bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MainHomeBean.IconInfoBean iconInfo);
    }
}
