/*
 * Stacks one VoteView row per poll option and, before the user has voted, tracks which options are
 * picked. initData stores the options, the poll state and the pick limit, then refreshLayout
 * rebuilds every row and clears the picks. A tap adds or removes the option's id.
 * updateStateForList then writes polled flags back into the option beans and toggles each row's
 * check mark. The listener receives selectedIds after each handled tap.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.PollInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One VoteView per option. The user's picks are kept in selectedIds and capped at maxOption.
 */
public class VoteViewLayout extends LinearLayout {

    /**
     * The beans are changed in place: resetList sets their polled flag to mirror selectedIds.
     */
    private List<PollInfoBean.OptionsBean> mOptions;
    private int mHasPoll;
    private LinearLayout.LayoutParams lp;
    private OnVoteClickListener mListener;
    private int maxOption;
    private ArrayList<Integer> selectedIds = new ArrayList<>();//用来存储用户已选择的选项
    private ArrayList<VoteView> mViews = new ArrayList<>();//用来存放投票View

    public VoteViewLayout(Context context) {
        super(context);
    }

    public VoteViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteViewLayout(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets each option's polled flag to 1 if its id is in selectedIds, else 0.
     */
    private void resetList() {
        // For example, with picks [3, 7] and option ids 3, 5 and 7, the flags become 1, 0 and 1.
        for (PollInfoBean.OptionsBean bean : mOptions) {
            bean.setPolled(0);
            for (int ii : selectedIds) {
                if (bean.getOptionId() == ii) {
                    bean.setPolled(1);
                    break;
                }
            }
        }
    }

    private void updateStateForList() {
        resetList();
        for (VoteView view : mViews) {
            if (view == null) {
                return;
            }
            view.selectView(false);
            for (int ii : selectedIds) {
                if (view.getDataId() == ii) {
                    view.selectView(true);
                    break;
                }
            }
        }
    }


    public void initData(List<PollInfoBean.OptionsBean> options, int hasPoll,int max) {
        mOptions = options;
        mHasPoll = hasPoll;
        maxOption = max;

        //每一个投票view的参数
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ViewUtils.dp(10.0F);
        refreshLayout();
    }

    public void refreshLayout() {
        // Every rebuild starts with no picks and fresh row views.
        mViews.clear();
        selectedIds.clear();
        removeAllViews();
        if (mOptions != null && mOptions.size() > 0) {
            for (int ii = 0; ii < mOptions.size(); ii++) {
                final PollInfoBean.OptionsBean bean = mOptions.get(ii);

                VoteView view_vote = new VoteView(getContext());
                view_vote.setLayoutParams(lp);
                // Click handling is attached only when hasPoll is 0; with any other value the rows
                // are display-only.
                if (mHasPoll == 0) {
                    // 已投票状态就不需要处理点击事件
                    view_vote.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The decision uses the bean's polled flag, which updateStateForList
                            // keeps in step with selectedIds.
                            if (bean.getPolled() == 0) {
                                //最多可以选一项
                                if (maxOption == 1) {
                                    selectedIds.clear();
                                }
                                //当前选择的数量，用来进行最多选择的判定
                                int curNum = selectedIds.size();
                                // Once the limit is reached, a further pick is ignored, but the
                                // listener is still called. For example, with max 2 and picks [3,
                                // 5], tapping 7 changes nothing.
                                if (curNum < maxOption) {
                                    selectedIds.add(bean.getOptionId());
                                    updateStateForList();
                                }
                            } else {
                                // The code finds the index of the id and removes by that position,
                                // because remove(int) on an Integer list takes an index, not a
                                // value.
                                int selectedIndex = -1;
                                bean.setPolled(0);
                                for (int ii = 0; ii < selectedIds.size(); ii++) {
                                    if (selectedIds.get(ii) == bean.getOptionId()) {
                                        selectedIndex = ii;
                                    }
                                }
                                if (selectedIndex != -1) {
                                    selectedIds.remove(selectedIndex);
                                }
                                updateStateForList();
                            }
                            // The field itself is passed, so the listener sees later changes to
                            // the list as well.
                            if (mListener != null) {
                                mListener.onClick(selectedIds);
                            }
                        }
                    });
                }
                addView(view_vote);
                view_vote.initData(bean, mHasPoll);
                // mViews keeps the rows in option order for updateStateForList to walk.
                mViews.add(view_vote);
            }
        }
    }

    public void setOnVoteClickListener(OnVoteClickListener listener) {
        this.mListener = listener;
    }

    public interface OnVoteClickListener {

        /**
         * 点击事件
         *
         * @param ids 已选择的选项id列表
         */
        void onClick(ArrayList<Integer> ids);

    }


}
