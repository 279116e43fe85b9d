/*
 * Renders feedback entries: each row shows the submit time and description, the first handling
 * step's handler, time, status icons and reply, and a grid of attached pictures. convert casts the
 * item and calls bindFeedback, which builds a fresh nested PicGridAdapter over the row's image
 * URLs on every bind. That inner adapter loads each URL through Glide into holders of the private
 * ImageViewHolder type, which cache their ImageView lookup.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.FeedbackDetailBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackWorkAdapter extends BaseQuickAdapter {
    public FeedbackWorkAdapter(@Nullable List data) {
        super(R.layout.adapter_item_feed_back_work, data);
    }

    protected void bindFeedback(BaseViewHolder helper, FeedbackDetailBean item) {
        NoScrollRecyclerView recyclerView = (NoScrollRecyclerView) helper.getView(R.id.rv_pic);
        helper.setText(R.id.tv_submit_time, item.getQuestionTime());
        helper.setText(R.id.tv_desc, item.getQuestionDesc());

        // Only the first progress entry is shown. When the list is null, empty or starts with
        // null, the handler name, time, icons and reply text are cleared.
        if (item.getProgress() != null && item.getProgress().size() > 0 && item.getProgress().get(0) != null) {
            helper.setText(R.id.tv_user_name, item.getProgress().get(0).getHandlerName());
            helper.setText(R.id.tv_feedback_time, item.getProgress().get(0).getHandleTime());
            // Status 1 pairs the submit icon with the default avatar, while 2 and 3 share the
            // other avatar and differ only in the type icon; any other status sets neither image,
            // so a recycled row keeps the images from its previous bind.
            switch (item.getProgress().get(0).getStatus()) {
                case 1:
                    helper.setImageResource(R.id.iv_feedback_logo_type, R.drawable.icon_feedback_submit);
                    helper.setImageResource(R.id.iv_user_pic, R.drawable.icon_guanjiatouxiang_def);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_feedback_logo_type, R.drawable.icon_feedback_ing);
                    helper.setImageResource(R.id.iv_user_pic, R.drawable.icon_guanjiatouxiang);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_feedback_logo_type, R.drawable.icon_feedback_over);
                    helper.setImageResource(R.id.iv_user_pic, R.drawable.icon_guanjiatouxiang);
                    break;
            }
            helper.setText(R.id.tv_feedback_content, item.getProgress().get(0).getHandleDesc());
        } else {
            helper.setText(R.id.tv_user_name, "");
            helper.setText(R.id.tv_feedback_time, "");
            helper.setImageResource(R.id.iv_feedback_logo_type, 0);
            helper.setImageResource(R.id.iv_user_pic, 0);
            helper.setText(R.id.tv_feedback_content, "");
        }

        //假如图片
        if (item.getQuestionImg() != null && item.getQuestionImg().size() > 0) {
            // Three columns by default, and a lone image gets two columns so it is drawn wider;
            // e.g. 1 image gives span 2, 4 images give span 3 over two rows.
            int spanCount = 3;
            if (item.getQuestionImg().size() == 1) {
                spanCount = 2;
            }
            ViewUtils.setLayoutManager(recyclerView, new GridLayoutManager(WEApplication.getInstance(), spanCount));
            // A new layout manager and adapter are set on every bind, so a recycled row shows this
            // item's pictures rather than the previous item's.
            PicGridAdapter adapter = new PicGridAdapter(item.getQuestionImg(), helper.getLayoutPosition());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the grid when there are no images keeps a recycled row from showing stale
            // pictures.
            recyclerView.setVisibility(View.GONE);
        }

        helper.resetView(R.id.iv_user_pic);
        helper.resetView(R.id.tv_user_name);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeedback(helper, (FeedbackDetailBean) item);
    }

    /**
     * RecyclerView adapter over a list of image URLs; the list it is given must be non-null,
     * because getItemCount reads its size.
     */
    private class PicGridAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        private List<String> urls = new ArrayList<>();
        private int position;

        public PicGridAdapter(List<String> urls, int position) {
            // The constructor argument replaces the empty default list, so the adapter reads the
            // bean's own list.
            this.urls = urls;
            this.position = position;
        }

        public int getItemLayout(int viewType) {
            return R.layout.dynamic_item_grid_image_layout;
        }

        public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
            return new ImageViewHolder(view);
        }

        public void bindHolder(ImageViewHolder holder, int position) {
            // The requested width is 244 divided by ImageUrlUtils.getScale for the image count,
            // converted from dp to pixels before ImageUrlUtils.buildUrl uses it; the same default
            // drawable covers both loading and failure, and DiskCacheStrategy.DATA stores the
            // fetched source data rather than a decoded result.
            Glide.with(WEApplication.getInstance())
                    .load(ImageUrlUtils.buildUrl(WEApplication.getInstance(), urls.get(position), ViewUtils.dp((float) (244 / ImageUrlUtils.getScale(urls.size())))))
                    .apply(new RequestOptions().placeholder(R.drawable.def_dynamic).error(R.drawable.def_dynamic)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(holder.image);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

    }

    /**
     * Holds a grid cell's ImageView, looked up once when the holder is created so later binds skip
     * findViewById.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_dynamic_item);
        }
    }
}
