/*
 * Shows one captured request in detail. launch passes a request id in the intent. initData reads
 * that id, gets the model from the shared feed cache and fills the title with the URL, two header
 * boxes and the body. JSON bodies go through formatJson, a single-pass character scanner that
 * tracks nesting depth and whether it is inside a string literal. The loading and message
 * callbacks are left empty, and the presenter is a MainPresenter built from the app component.
 */
package com.bralerel.android_vip.common.utils.oknetworkmonitor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedCache;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedModel;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.AppComponentUtils;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.util.Map;

public class NetworkFeedDetailActivity extends BaseActivity implements MvpView {

    private NetworkFeedModel feed;

    private TextView titleView;
    private EditText requestHeadersView, responseHeadersView, bodyView;
    private View backLayout;

    private static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append("\t");
        }
        return result.toString();
    }

    /**
     * Inserts a newline after each opening bracket and comma and before each closing bracket,
     * indenting by nesting depth with tabs. Other whitespace is copied unchanged. Example:
     * {"a":1,"b":[2]} becomes {, tab "a":1, then tab "b":[, two tabs 2, tab ], and } on separate
     * lines. Input is not validated, so unbalanced brackets only skew the indent.
     */
    public static String formatJson(String s) {
        StringBuffer jsonForMatStr = new StringBuffer();
        int level = 0;
        boolean inString = false, escaped = false;
        for (int index = 0; index < s.length(); index++) {
            char c = s.charAt(index);
            // Indent is written lazily, just before the first character that follows a newline.
            // The level > 0 guard also means the buffer is never empty when charAt is read.
            if (!inString && level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(indent(level));
            }
            // Inside a string every character is copied verbatim. A backslash sets escaped so that
            // an escaped quote does not end the string.
            if (inString) {
                jsonForMatStr.append(c);
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            // The opening quote falls through to the default case and is appended there; later
            // characters take the inString branch above.
            if (c == '"') {
                inString = true;
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                // Depth is decremented before indenting, so the closing bracket lines up with the
                // line that opened it.
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(indent(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }
        return jsonForMatStr.toString();
    }

    /**
     * Null or empty maps yield a placeholder message. Empty keys are skipped, and lines follow the
     * map's iteration order.
     */
    private String formatHeaders(Map<String, String> headerMap) {
        if (headerMap == null || headerMap.isEmpty()) {
            return "Header is Empty.";
        }
        StringBuilder headers = new StringBuilder();
        for (String key : headerMap.keySet()) {
            if (TextUtils.isEmpty(key)) continue;
            headers.append(key).append(": ").append(headerMap.get(key)).append("\n");
        }
        return headers.toString();
    }


    /**
     * The "requestId" extra key must match the one read back in initData.
     */
    public static void launch(Context context, String requestId) {
        Intent intent = new Intent(context, NetworkFeedDetailActivity.class);
        intent.putExtra("requestId", requestId);
        context.startActivity(intent);
    }

    private void showRequestHeaders() {
        requestHeadersView.setText(formatHeaders(feed.getRequestHeaders()));
    }

    private void showResponseHeaders() {
        responseHeadersView.setText(formatHeaders(feed.getResponseHeaders()));
    }

    /**
     * Content-type matching is a case-sensitive substring test for "json". When the content type
     * is null, the body view is left untouched.
     */
    private void showBody() {
        if (feed.getContentType() != null) {
            if (feed.getContentType().contains("json")) {
                bodyView.setText(formatJson(feed.getBody()));
            } else {
                bodyView.setText(feed.getBody());
            }
        }
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(AppComponentUtils.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }




    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.title_name);
        requestHeadersView = (EditText) findViewById(R.id.request_headers_textView);
        responseHeadersView = (EditText) findViewById(R.id.response_headers_textView);
        bodyView = (EditText) findViewById(R.id.body_textView);
        backLayout = findViewById(R.id.feed_detail_back_layout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String requestId = getIntent().getStringExtra("requestId");
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // For an id not yet cached, getFeed creates and stores a blank model, so the views show
        // that model's empty values rather than returning early.
        feed = NetworkFeedCache.getInstance().getFeed(requestId);
        if (feed == null) {
            return;
        }
        titleView.setText(feed.getUrl());
        showRequestHeaders();
        showResponseHeaders();
        showBody();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_network_feed_detail;
    }
}
