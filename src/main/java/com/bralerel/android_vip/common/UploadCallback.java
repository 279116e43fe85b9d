package com.bralerel.android_vip.common;

import java.util.List;

/**
 * Result of an OssUploader upload: the public URL of one file (upload) or the URLs of a batch in
 * input order (uploadBatch), or a failure.
 */
public interface UploadCallback {

    void onUploadSuccess(String url);

    void onUploadSuccess(List<String> urls);

    void onUploadFailed();
}
