/*
 * Plain mutable holder with no logic of its own: NetworkMonitorInterceptor fills it in two steps,
 * request fields before the call proceeds and response fields after it returns, and the log
 * screens read it back through the getters.
 */
package com.bralerel.android_vip.common.utils.oknetworkmonitor.data;

import java.util.Map;

/**
 * One network call captured by NetworkMonitorInterceptor: what was sent, what came back and how
 * long it took. A status of 0 means the call failed before an answer.
 */
public class NetworkFeedModel {

    private String requestId;
    private String url;
    private String method;
    private int status;
    private long createTime;
    /**
     * Milliseconds from just before chain.proceed until it returns in the interceptor, so it
     * covers waiting for the response headers but not reading the body.
     */
    private long costTime;
    /**
     * The response's Content-Length when known; otherwise the UTF-8 byte count of the logged body
     * text.
     */
    private long size;
    private String contentType;
    /**
     * The response text only as far as the interceptor's peek reached, so at most its byte limit.
     */
    private String body;
    /**
     * Values sent more than once under one header name are joined with "; " in the order received.
     */
    private Map<String, String> requestHeaders;
    private Map<String, String> responseHeaders;

    public String getRequestId() { return requestId; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public long getCreateTime() { return createTime; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getCostTime() { return costTime; }

    public void setCostTime(long costTime) { this.costTime = costTime; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getContentType() { return contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }

    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }

    public Map<String, String> getRequestHeaders() { return requestHeaders; }

    public void setRequestHeaders(Map<String, String> requestHeaders) { this.requestHeaders = requestHeaders; }

    public Map<String, String> getResponseHeaders() { return responseHeaders; }

    public void setResponseHeaders(Map<String, String> responseHeaders) { this.responseHeaders = responseHeaders; }
}
