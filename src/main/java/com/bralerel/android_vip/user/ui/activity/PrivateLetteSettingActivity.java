/*
 * Shows the user's chat block list and lets them unblock people. initData reads blocked usernames
 * from the Hyphenate contact manager and parses them as integer ids. loadBlackList then fetches
 * each id's profile from the server and fills blackList, which backs the RecyclerView adapter.
 * Confirming a row's remove button drops the row locally and queues its id in pendingUnblockIds.
 * The task handed to debouncer then unblocks every queued id with Hyphenate. MultiStateView
 * switches between content, empty and error states from list size, connectivity and server
 * replies.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.api.BlogService;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.ThreadPoolHelper;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.BlackBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.BlackAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class PrivateLetteSettingActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.recyclerview_black_list)
    RecyclerView recyclerviewBlackList;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;


    /**
     * Usernames as Hyphenate returns them; each must parse as an integer, or Integer.valueOf
     * throws in initData.
     */
    private List<String> blackUsernames;
    /**
     * Ids in the same order as blackUsernames; this order is sent to the server and also sets the
     * order of rows in blackList.
     */
    private ArrayList<Integer> blackUserIds = new ArrayList<>();
    /**
     * The adapter holds this same list, so every change to it must be followed by a notify call on
     * the adapter.
     */
    private List<BlackBean> blackList = new ArrayList<>();

    private BlackAdapter adapter;
    private int selectedPosition;//选中点击的item
    private int blackUserId;//选中点击的用户id

    private String cookie;
    private String userAgent;

    /**
     * Only ever given unblockTask; the task unblocks every id queued in pendingUnblockIds when it
     * runs.
     */
    private ThreadPoolHelper debouncer = new ThreadPoolHelper(1, 1, 3000L);
    /**
     * Shared between the UI code that adds ids and unblockTask that removes them; every access
     * locks on the list itself.
     */
    private final List<Integer> pendingUnblockIds = new ArrayList<>();
    private Runnable unblockTask = new Runnable() {
        @Override
        public void run() {
            // The lock is held only to pop one id, so the Hyphenate call runs unlocked. Ids added
            // while the loop runs are still picked up before it sees an empty list and exits.
            while (true) {
                Integer id;
                synchronized (pendingUnblockIds) {
                    if (pendingUnblockIds.isEmpty()) {
                        break;
                    }
                    id = pendingUnblockIds.remove(0);
                }
                try {
                    // A failure for one id is only logged; that id is not queued again, and the
                    // loop goes on with the rest.
                    EMClient.getInstance().contactManager().removeUserFromBlackList(id + "");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            // After the queue is drained, the task takes itself out of debouncer.
            debouncer.removeTask(unblockTask);
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_private_lette_setting;
    }

    private void setupRecyclerView() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerviewBlackList, new KrLayoutManager(this));
        // The list is still empty here; rows appear only after loadBlackList's callback fills
        // blackList and notifies the adapter.
        adapter = new BlackAdapter(blackList);
        adapter.setOnItemClickListener((view, type, data, position) -> {
            Log.i("TGA", position + "");
            // Every click records its position, but only the remove button acts on it.
            // removeBlackUser later reads both selectedPosition and blackUserId.
            selectedPosition = position;
            switch (view.getId()) {
                case R.id.iv_move_black_list://移除黑名单
                    // The id comes from the fetched profile bean (the server's "id" field), not
                    // from blackUserIds.
                    blackUserId = blackList.get(position).getId();
                    showRemoveDialog();
                    break;
            }
        });
        recyclerviewBlackList.setAdapter(adapter);
    }

    /**
     * 取消黑名单弹窗
     */
    private void showRemoveDialog() {
        MaterialDialog dialog = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView tv = view.findViewById(R.id.content1_message);

        tv.setText(getString(R.string.ensure_shield_user));
        tv.setTextSize(17);

        dialog.setView(view).setNegativeButton(getString(R.string.btn_cancel), v -> {
            dialog.dismiss();
        }).setPositiveButton(getString(R.string.btn_confirm), v -> {
            // Only the confirm button removes; cancel or a touch outside leaves the list
            // unchanged.
            dialog.dismiss();
            removeBlackUser();
        }).setCanceledOnTouchOutside(true).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.private_chat_setting));
        //获取黑名单列表
        blackUsernames = EMClient.getInstance().contactManager().getBlackListUsernames();
        // This state comes from the Hyphenate list alone and may be overwritten below by ERROR, or
        // later by the fetch result.
        if (blackUsernames != null && blackUsernames.size() > 0) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

        for (int i = 0; blackUsernames != null && i < blackUsernames.size(); i++) {
            // Because i always equals the current size of an empty blackUserIds, add(i, …)
            // appends. For example, usernames ["12", "7"] give ids [12, 7].
            blackUserIds.add(i, Integer.valueOf(blackUsernames.get(i)));
        }
        setupRecyclerView();

        // When offline, no fetch is made and the view stays in the error state.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            //获取黑名单对应用户信息
            loadBlackList(blackUserIds);
        }
    }


    @Override
    public void offNetClick(View v) {

    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }


    /**
     * Builds a new UserPresenter on every call; obtainPresenter just delegates here.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    //获取黑名单对应用户信息
    public void loadBlackList(ArrayList<Integer> blackIds) {
        // Kept in fields so the interceptor reads them at request time. The cookie is the stored
        // accessToken string, or empty when none is saved.
        cookie = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                .getString2("accessToken", "");
        userAgent = ImageUrlUtils.getUserAgent(WEApplication.getInstance());

        // Adds referer, User-Agent and Cookie headers to every request. Any Set-Cookie header
        // containing "accessToken" overwrites the stored token with that whole header string,
        // which the next loadBlackList sends back as the cookie.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("http_referer", "mobile.bralerel.cn");
                requestBuilder.header("User-Agent", userAgent);
                requestBuilder.header("Cookie", cookie);
                // Rebuilt with the original method and body, so only the headers change.
                Request request = requestBuilder.method(original.method(), original.body()).build();
                Response response = chain.proceed(request);
                if (!response.headers("Set-Cookie").isEmpty()) {
                    List<String> cookies = response.headers("Set-Cookie");
                    if (cookies != null) {
                        for (String string : cookies) {
                            if (string.contains("accessToken")) {
                                SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp")
                                        .setString("accessToken",
                                                string);
                            }
                        }
                    }
                }
                return response;
            }
        });

        // A fresh client and Retrofit are built on each call. With no converter added, the reply
        // is read as a raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                .build();

        BlogService service = retrofit.create(BlogService.class);
        Call<ResponseBody> call = service.getBlackList(blackIds);

        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // which is why they can touch views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // On a non-2xx reply nothing changes, so the view keeps whatever state
                    // initData set.
                    if (!response.isSuccessful()) {
                        return;
                    }

                    // Reads the whole body as a string; an IOException here is only logged, with
                    // no change of state.
                    String res = new String(response.body().bytes());
                    try {
                        JSONObject result = new JSONObject(res);
                        // optInt gives 0 when "code" is missing, so only an explicit -1 is treated
                        // as an error here.
                        if (result.optInt("code") == -1) {
                            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                            return;
                        }

                        JSONObject data = result.optJSONObject("data");
                        // Expects data.memberMap keyed by the id as a string. If data, memberMap
                        // or an id's entry is missing, the NullPointerException is caught below
                        // and the view shows ERROR. Beans added before the failure stay in
                        // blackList without a notify.
                        JSONObject memberMap = data.optJSONObject("memberMap");

                        // Rows follow the order of blackIds: ids [12, 7] look up "12" then "7".
                        for (Integer memberId : blackIds) {
                            BlackBean blackBean = new BlackBean();
                            JSONObject blackNickInfo = memberMap.optJSONObject("" + memberId);
                            blackBean.setNick(blackNickInfo.optString("nick"));
                            blackBean.setJob(blackNickInfo.optString("job"));
                            blackBean.setId(blackNickInfo.optInt("id"));
                            blackBean.setCommunityName(blackNickInfo.optString("communityName"));
                            blackBean.setCompanyName(blackNickInfo.optString("companyName"));
                            blackBean.setAvatar(blackNickInfo.optString("avatar"));
                            blackList.add(blackBean);
                        }

                        // A single full refresh once every bean has been added.
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    //移除黑名单
    void removeBlackUser() {
        // Removal is notified first and then applied to the list; RecyclerView reads the list on
        // its next layout, by which point the item is gone. The range refresh rebinds the
        // remaining rows so their click positions match. Removing position 1 of 3, for example,
        // leaves 2 rows, which are rebound as 0 and 1.
        adapter.notifyItemRemoved(selectedPosition);
        blackList.remove(selectedPosition);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        if (blackList.size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
        //环信请求
        synchronized (pendingUnblockIds) {
            // Several quick removals queue several ids, and one run of unblockTask drains them
            // all.
            pendingUnblockIds.add(blackUserId);
        }
        debouncer.execute(unblockTask);
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
