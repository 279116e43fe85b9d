/*
 * Shows a paged list of the users seeded by one welfare entry, with follow toggles, and opens a
 * user's detail page on tap. initData reads the seeder id and count from the intent, sets the
 * title with the count, builds the list and loads the first page through SquarePresenter. Replies
 * arrive in handleMessage: case 1 fills the list, -999999 reports a failed load, and case 2
 * applies a follow change. clickedPosition is shared between the click handlers and the follow
 * reply, so the reply updates the row last tapped. MultiStateView switches between content, empty,
 * error and loading states, and its retry actions reload the first page.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.company.model.entity.WelfareSeededBeanData;
import com.bralerel.android_vip.company.ui.adapter.FollowAdapter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利种子用户列表页面
 */
public class WelfareSeederListActivity extends BaseActivity implements MultiStateView
    .OnRetryClickListener, MvpView {

  @BindView(R.id.recyclerView_team_members_list)
  RecyclerView recyclerViewTeamMembersList;
  @BindView(R.id.multi_state_view)
  MultiStateView multiStateView;
  @BindView(R.id.iv_back_image)
  LinearLayout ivBackImage;
  @BindView(R.id.title_name)
  TextView titleName;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.div_tab_bar)
  View divTabBar;

  private FollowAdapter adapter;
  /**
   * Last page number reported by the server; 0 before any reply, and every request asks for page +
   * 1.
   */
  private int page = 0;
  /**
   * Expected page size; 10 until a reply supplies a non-zero value, and a shorter page ends
   * load-more.
   */
  private int pageSize = 10;
  /**
   * Row last tapped; the follow reply in handleMessage case 2 updates this row.
   */
  private int clickedPosition;
  private WelfareSeededBeanData seededData = null;
  private List<WelfareSeededBeanData.MberSeededdInfoBean> members = new ArrayList<>();
  private CenterLoadDialog loadDialog;

  //需要从上一页得到的数据
  private int seederId;
  private int welfareSeededCount;
  private Intent intent;


  /**
   * A refresh resets page to 0, so it asks for page 1; a load-more asks for the page after the one
   * last reported. The args array holds seederId, the page and isLoadMore, and handleMessage reads
   * isLoadMore back from index 2. Example: the first load asks for 1, the reply sets page to 1,
   * and the next load-more asks for 2.
   */
  private void loadData(boolean isLoadMore) {

    if (!isLoadMore) {
      page = 0;
    }

    ((SquarePresenter) mPresenter).loadSeeders(Message.obtain(this, new Object[]{seederId, page + 1,
        isLoadMore}));
  }

  private void initRecyclerView() {
    multiStateView.setOnRetryClickListener(this);

    ViewUtils.setLayoutManager(recyclerViewTeamMembersList,
        new KrLayoutManager(WelfareSeederListActivity.this));
    adapter = new FollowAdapter(members);
    adapter.setLoadMoreView(new KrLoadMoreView());
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        switch (view.getId()) {
          case R.id.rl_follow:
            //关注或取消关注用户
            followMember();
            break;
          default:
            break;
        }
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        intent = new Intent(WelfareSeederListActivity.this, UserDetailActivity.class);
        intent.putExtra("user_key", members.get(position).getUid());
        startActivity(intent);
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadData(true);
      }
    });

    adapter.bindToRecyclerView(recyclerViewTeamMembersList);
  }

  /**
   * 关注或取消关注
   */
  private void followMember() {
    // Double taps and a failed TweetBase permission check end the request before the dialog shows.
    if (ViewUtils.isFastDoubleClick()) {
      return;
    }

    if (!KrPermission.checkAll(this, "TweetBase")) {
      return;
    }
    // The dialog is created on first use and reused; handleMessage case 2 dismisses it.
    if (loadDialog == null) {
      loadDialog = new CenterLoadDialog(WelfareSeederListActivity.this);
    }
    // Sends the opposite of the row's follow state: 1 becomes 0, and any other value becomes 1.
    loadDialog.show();
    ((SquarePresenter) mPresenter).followTeamMember(Message.obtain(this, new Object[]{members.get(clickedPosition).getUid(),
        members.get(clickedPosition).getFollowed() == 1 ? 0 : 1}));
  }


  private void addScrollListener() {
    recyclerViewTeamMembersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Returns when divTabBar is unbound; otherwise the divider shows only while the scroll
        // offset is above 0, that is, when the list is scrolled away from the top.
        if (divTabBar == null) return;
        //内容滑动时候，显示divTabBar。
        if (recyclerViewTeamMembersList.computeVerticalScrollOffset() > 0) {
          divTabBar.setVisibility(View.VISIBLE);
        } else {
          divTabBar.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  public SquarePresenter createPresenter() {
    return new SquarePresenter(PresenterFactory.create(this));
  }

  @Override
  public void handleMessage(Message message) {

    switch (message.what) {
      case 1://拉取数据
        seededData = (WelfareSeededBeanData) message.obj;
        // page and pageSize come from the reply, so the next load-more asks for the following
        // page.
        pageSize = seededData.getPageSize() == 0 ? 10 : seededData.getPageSize();
        page = seededData.getPage();
        boolean isLoadMore = (boolean) message.args[2];
        if (seededData.getItems() != null && seededData
            .getItems().size() != 0) {
          multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

          if (!isLoadMore) {
            members.clear();
          }
          members.addAll(seededData.getItems());

          // A full page keeps load-more open. A short page ends it, and when all rows fit within
          // one page, for example 7 rows with pageSize 10, loadMoreEnd is called with true.
          if (seededData.getItems().size() >= pageSize) {
            adapter.loadMoreComplete();
          } else if (members.size() < pageSize) {
            adapter.loadMoreEnd(true);
          } else {
            adapter.loadMoreEnd();
          }

        } else {//数据为空
          // An empty first page shows the empty state; an empty load-more page only ends
          // load-more.
          if (!isLoadMore) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
          } else {
            adapter.loadMoreEnd();
          }
        }
        adapter.notifyDataSetChanged();
        break;
      case -999999://网络请求错误
        // A failed refresh shows the error state; a failed load-more keeps the current rows, shows
        // a toast and marks load-more as failed.
        if (!(boolean) message.args[2]) {
          multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
          ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance()
              .getString(R.string.network_error), R.drawable.icon_kr_net_error);
          adapter.loadMoreFail();
        }
        break;

      case 2:
        loadDialog.dismiss();
        FollowResultBean followResultBean = (FollowResultBean) message.obj;
        // Stores the follow state the server returned, not the one requested, then refreshes only
        // that row.
        members.get(clickedPosition).setFollowed(followResultBean.getFollowed());
        if (members.get(clickedPosition).getFollowed() == 1) {
          ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().
              getString(R.string.attention_success), R.drawable.icon_kr_success);
        } else {
          ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().
              getString(R.string.cancle_success), R.drawable.icon_kr_success);
        }

        adapter.notifyItemChanged(clickedPosition);
        break;
      default:
        break;
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    multiStateView.setOnRetryClickListener(this);

    //得到上个页面传递过来的数据
    intent = getIntent();
    if (intent != null) {
      // Both extras default to 0 when absent.
      seederId = intent.getIntExtra("extra_seeder_id", 0);
      welfareSeededCount = intent.getIntExtra("extra_welfare_seeded_count", 0);
    }

    //设置title
    titleName.setText(getString(R.string.welfare_seeder_list, welfareSeededCount + ""));
    initRecyclerView();
    addScrollListener();
    loadData(false);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_welfare_seeder_list;
  }

  @Override
  public BasePresenter2 obtainPresenter() {
    return createPresenter();
  }

  @Override
  public void onRetryClick(View v) {
    loadData(false);
  }

  @Override
  public void offNetClick(View v) {
    // Shows the loading state before reloading the first page.
    multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    loadData(false);
  }

  @OnClick(R.id.iv_back_image)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back_image:
        finish();
        break;
      default:
        break;
    }
  }

}
