/*
 * Lists the user's chat conversations from the EMClient chat SDK, newest first, and lets the user
 * send a company card to a tapped contact. initData reads the company details and a type flag from
 * the launching intent, sets up the list and its scroll divider, then calls refreshData, which
 * also runs again on each UnRedMsgCount event. refreshData rebuilds the shared messages list that
 * the adapter shows, taking each row's name and avatar from the latest incoming message or the
 * conversation's ext field, or else from a server request that fills rows in when it returns. A
 * tap stores that row's ID, name and avatar in fields and opens a dialog, whose confirm callback
 * sends the card through shareCompanyCard and opens ChatActivity.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.api.BlogService;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.dialog.ShareEaseChateCenterDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UnRedMsgCount;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.user.model.entity.EMMessageBean;
import com.bralerel.android_vip.user.ui.adapter.ChatHistoryAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CommonUseContacterActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, ShareEaseChateCenterDialog.EaseChateOnclickLisener,
        MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_all_group_show)
    TextView tvAllGroupShow;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Only a loop cursor for refreshData; it holds the conversation being turned into a row.
     */
    private EMConversation currentConversation;
    private List<EMConversation> conversations = new ArrayList<>();
    private String avatarUrl, nickName;
    /**
     * Backing list of the adapter. refreshData and the server callback change it in place and then
     * notify the adapter, so it must not be swapped for a new list.
     */
    private List<EMMessageBean> messages = new ArrayList<>();
    private ShareEaseChateCenterDialog shareDialog;
    /**
     * Never cleared, so IDs from earlier conversations and refreshes stay in it, duplicates
     * included, and each server request sends every ID added so far.
     */
    private ArrayList<Integer> conversationIds = new ArrayList<>();
    /**
     * Set just before each HTTP client is built and read by its interceptor when the request runs.
     */
    private String cookie, userAgent;
    /**
     * conversationId, userAvatar and userNickName hold the last tapped row, and the company fields
     * come from the intent; shareCompanyCard reads all of them.
     */
    private String conversationId, userAvatar, userNickName, companyName, companyAvatar, companyDetail;
    private int companyId;
    private ChatHistoryAdapter adapter;
    private Intent intent;
    /**
     * Defaults to 0 when the intent has no "type" extra; only 1 selects the welfare wording in the
     * share dialog.
     */
    private int type = 0;

    /**
     * Wired by the generated view binding through a debouncing click listener.
     */
    @OnClick({R.id.iv_back_image})
    public void Onclick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back_image) {
            finish();
        }
    }

    /**
     * Sorts in place by timestamp, newest first: for times 100 and 200 the comparator returns 1,
     * so 200 comes first. Equal times return 0, and since Collections.sort is stable, ties keep
     * their map order.
     */
    private void sortByTime(List<Pair<Long, EMConversation>> contactList) {
        Collections.sort(contactList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                }
                else if (con2.first > con1.first) {
                    return 1;
                }
                else {
                    return -1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_common_contacters;
    }

    /**
     * The adapter wraps the messages field directly, so list positions match indexes into
     * messages.
     */
    private void initRecyclerView() {
        multiStateView.setOnRetryClickListener(this);

        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        adapter = new ChatHistoryAdapter(messages);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = messages.get(position).getEmConversation();

                conversationId = conversation.conversationId();
                userAvatar = messages.get(position).getUserAvatar();
                userNickName = messages.get(position).getUserNickName();

                // Tapping the conversation whose ID is the logged-in user's own does nothing.
                if (!conversationId.equals(EMClient.getInstance().getCurrentUser())) {

                    // The dialog is built anew on every tap, so its avatar and name are the
                    // tapped row's, as are conversationId, userAvatar and userNickName, which
                    // shareCompanyCard uses.
                    // type 1 selects the welfare wording; any other value selects the team VIP
                    // wording.
                    if (type == 1) {
                        shareDialog = new ShareEaseChateCenterDialog(CommonUseContacterActivity.this,
                                userAvatar, userNickName, WEApplication.getInstance()
                                .getResources().getString(R.string.share_welfare_name, companyName));
                    } else {
                        shareDialog = new ShareEaseChateCenterDialog(CommonUseContacterActivity.this,
                                userAvatar, userNickName, WEApplication.getInstance()
                                .getResources().getString(R.string.share_team_vip_company_name, companyName));
                    }
                    shareDialog.setOnEaseChateOnclickLisener(CommonUseContacterActivity.this);
                    shareDialog.show();

                }
            }
        });

        // Done after the click listener is set, so the bound adapter already has it.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * The divider shows only while the list is scrolled off its top; an offset of 0 hides it.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The view field is null after the binding has been cleared, and a late scroll
                // event must not touch it.
                if (divTabBar == null) {
                    return;
                }
                int offset = recyclerView.computeVerticalScrollOffset();

                divTabBar.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    // 得到会话列表
    protected List<EMConversation> getRecentConversations() {
        // Holds the returned map's lock while iterating over its values.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no loaded messages are left out, so every entry has a last
                // message whose time can be used as the sort key.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        // If sorting throws, the exception is printed and the list is returned in map order.
        try {
            sortByTime(sortList);//按照时间排序
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        return list;
    }

    /**
     * Missing extras leave the company strings null, the company ID 0 and type 0.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        intent = getIntent();
        if (intent != null) {
            companyName = intent.getStringExtra("extra_company_name");
            companyId = intent.getIntExtra("extra_company_id", 0);
            companyAvatar = intent.getStringExtra("extra_company_avatar");
            companyDetail = intent.getStringExtra("extra_company_detail");
            type = intent.getIntExtra("type", 0);
        }
        // The adapter must exist before refreshData runs, since refreshData notifies it.
        initRecyclerView();
        initScrollListener();
        refreshData();
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }


    /**
     * When offline, a toast is shown and the current rows stay as they are.
     */
    public void refreshData() {
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            PresenterFactory.showToast(getString(R.string.error_offnetwork_aiyou));
            return;
        }
        conversations.clear();
        messages.clear();
        // getRecentConversations builds a new list from the SDK on each call, and here it is
        // called up to three times.
        if (getRecentConversations() != null && getRecentConversations().size() > 0) {
            conversations.addAll(getRecentConversations());
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            messages.clear();
            adapter.notifyDataSetChanged();
        }

        // Each conversation becomes at most one row. Rows are added in sorted order, so the newest
        // conversation comes first.
        for (int i = 0; i < conversations.size(); i++) {
            currentConversation = conversations.get(i);
            avatarUrl = nickName = null;
            EMMessageBean emMessageBean = new EMMessageBean();
            emMessageBean.setEmConversation(conversations.get(i));

            try {

                // A blank ext field leaves extfieldObject null, so only the message attributes or
                // the server can supply a name.
                String extField = currentConversation.getExtField();
                JSONObject extfieldObject = null;
                if (!TextUtils.isEmpty(extField)) {
                    extfieldObject = new JSONObject(extField);
                }

                // Order of sources: the latest message from the other side first, then the ext
                // field, then the server.
                if (conversations.get(i).getLatestMessageFromOthers() != null) {
                    avatarUrl = currentConversation.getLatestMessageFromOthers().getStringAttribute("avatar_url");
                    nickName = currentConversation.getLatestMessageFromOthers().getStringAttribute("nickname");
                    // The OR does not short-circuit. If either value is empty, both are replaced
                    // from the ext field; for avatar "a.png" and nickname "" both come from the
                    // ext field. A missing ext key makes getString throw, so the row is skipped.
                    if (TextUtils.isEmpty(avatarUrl) | TextUtils.isEmpty(nickName)) {
                        if (extfieldObject != null) {
                            avatarUrl = extfieldObject.getString("avatar_url");
                            nickName = extfieldObject.getString("nickname");
                        }
                    }

                    emMessageBean.setUserAvatar(avatarUrl);
                    emMessageBean.setUserNickName(nickName);
                    messages.add(emMessageBean);
                    adapter.notifyDataSetChanged();
                } else {
                    if (extfieldObject != null) {
                        avatarUrl = extfieldObject.getString("avatar_url");
                        nickName = extfieldObject.getString("nickname");
                        emMessageBean.setUserAvatar(avatarUrl);
                        emMessageBean.setUserNickName(nickName);
                        messages.add(emMessageBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        // avatarUrl and nickName were cleared for this conversation above, so
                        // nothing from an earlier conversation or refresh skips the lookup.
                        if (TextUtils.isEmpty(avatarUrl) | TextUtils.isEmpty(nickName)) {
                            // 从服务器获取昵称和头像
                            messages.add(emMessageBean);
                            // A non-numeric ID throws NumberFormatException. The bean was already
                            // added, so the row stays without name or avatar.
                            conversationIds.add(Integer.valueOf(conversations.get(i).conversationId()));
                            // The stored access token is sent as the Cookie header, and it is
                            // empty when none is saved.
                            cookie = SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").getString2("accessToken", "");
                            userAgent = ImageUrlUtils.getUserAgent(WEApplication.getInstance());
                            // A new client and Retrofit instance are built for each conversation
                            // that reaches this branch.
                            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                    .addInterceptor(new Interceptor() {
                                        @Override
                                        public Response intercept(Chain chain) throws IOException {
                                            Request request = chain.request();
                                            Request.Builder requestBuilder = request.newBuilder();
                                            requestBuilder.header("http_referer", "mobile.example");
                                            requestBuilder.header("User-Agent", userAgent);
                                            requestBuilder.header("Cookie", cookie);
                                            // request1 copies the method and body of the incoming
                                            // request and adds the referer, User-Agent and Cookie
                                            // headers.
                                            Request request1 = requestBuilder
                                                    .method(request.method(), request.body())
                                                    .build();
                                            //拿到请求并获取cookie
                                            Response originalResponse = chain.proceed(chain.request());
                                            // Takes the Set-Cookie headers of the first response
                                            // sent without the added headers; each value
                                            // containing "accessToken" overwrites the stored
                                            // token, so the last one wins.
                                            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                                                List<String> cookies = originalResponse.headers("Set-Cookie");
                                                if (cookies != null) {
                                                    for (String cookie : cookies) {
                                                        if (cookie.contains("accessToken"))
                                                            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("accessToken", cookie);
                                                    }
                                                }
                                            }
                                            // The first response is closed before request1 is
                                            // sent, and request1's response is what the call
                                            // receives.
                                            originalResponse.close();
                                            return chain.proceed(request1);
                                        }
                                    });
                            // No converter factory is added, so the service call returns the raw
                            // ResponseBody.
                            Retrofit retrofit = new Retrofit.Builder()
                                    .client(builder.build())
                                    .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance()))
                                    .build();
                            // Asynchronous: the callback runs after refreshData has returned, and
                            // it updates whatever rows messages holds then.
                            retrofit.create(BlogService.class)
                                    .getBlackList(conversationIds)
                                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                            try {
                                                // Non-success HTTP responses are ignored, and the
                                                // rows keep their blank name and avatar.
                                                if (!response.isSuccessful()) {
                                                    return;
                                                }
                                                String result = new String(response.body().bytes());
                                                if (TextUtils.isEmpty(result)) {
                                                    return;
                                                }
                                                try {
                                                    JSONObject object = new JSONObject(result);
                                                    // A missing "code" reads as 0 and processing goes
                                                    // on; only -1 stops it.
                                                    int code = object.optInt("code");

                                                    if (code == -1) {
                                                        return;
                                                    }

                                                    // Only data.memberMap is used.
                                                    JSONObject jsonObject = object.optJSONObject("data");
                                                    if (jsonObject != null) {

                                                        JSONObject jsonObject1 = jsonObject.optJSONObject("memberMap");
                                                        if (jsonObject1 != null) {
                                                            // Each row is looked up by its own conversation ID as
                                                            // a string key, so 42 is "42". Missing entries leave
                                                            // the row unchanged, and a missing nick or avatar
                                                            // becomes "".
                                                            for (int j = 0; j < messages.size(); j++) {
                                                                JSONObject object1 = jsonObject1.optJSONObject(messages.get(j).getEmConversation().conversationId());
                                                                if (object1 != null) {
                                                                    messages.get(j).setUserNickName(object1.optString("nick"));
                                                                    messages.get(j).setUserAvatar(object1.optString("avatar"));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Called even when data or memberMap is missing,
                                                    // which then just redraws the unchanged rows.
                                                    adapter.notifyDataSetChanged();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Network failures are ignored, and the rows keep their
                                        // blank name and avatar.
                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        }

                                    });
                        }
                    }
                }
            } catch (Exception e) {
                // An error in one conversation, such as a missing ext key, is printed and the loop
                // goes on with the next; a row already added stays in the list.
                e.printStackTrace();
            }

        }
    }

    /**
     * Retry clicks on the state view do nothing.
     */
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
    public void offNetClick(View view) {

    }


    /**
     * Each UnRedMsgCount event rebuilds the whole list through refreshData.
     */
    @Subscriber
    public void onEvent(UnRedMsgCount unRedMsgCount) {
        refreshData();
    }

    /**
     * Sends a text message with the body "公司名片" to the last tapped conversation. It carries the
     * sender's avatar and nickname, body type 101, the company name and a JSON object with the
     * company ID, image, name and detail. If building that JSON throws, the message is sent
     * without it.
     */
    protected void shareCompanyCard() {
        EMMessage message = EMMessage.createTxtSendMessage("公司名片", conversationId);
        message.setStatus(EMMessage.Status.CREATE);
        message.setChatType(EMMessage.ChatType.Chat);//设置聊天类型
        message.setAttribute("avatar_url", SharedPrefs.getAvatar());
        message.setAttribute("nickname", SharedPrefs.getNick());
        message.setAttribute("KrMessageBodyType", 101);
        message.setAttribute("company_name", companyName);
        try {
            JSONObject extArrayObject = new JSONObject();
            extArrayObject.put("company_id", companyId);
            extArrayObject.put("image_url", companyAvatar);
            extArrayObject.put("company_name", companyName);
            extArrayObject.put("company_detail", companyDetail);
            message.setAttribute("KrMessageExtData", extArrayObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message is handed to the SDK before ChatActivity opens, so the card is already there
        // in the chat.
        EMClient.getInstance().chatManager().sendMessage(message);

        // Opens the chat with the tapped row's ID, name and avatar.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", conversationId);
        intent.putExtra("managerNickName", userNickName);
        intent.putExtra("managerAva", userAvatar);
        startActivity(intent);
    }

    /**
     * Confirm callback of the share dialog opened in the item click listener.
     */
    @Override
    public void easeChatePage() {
        shareCompanyCard();
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
