/*
 * Stand-in for UpdateAppUtils' com.vector.update_app.UpdateAppManager (not served by any registry).
 * update() asks the update URL, with the params and the app's version name as "version" (as the
 * library does), through the HttpManager (GET). The answer is JSON:
 * "update" "Yes" means a new version, with "new_version", "update_log", "apk_file_url" and
 * "constraint" (true: the update cannot be put off). Then a dialog offers the update; accepting
 * downloads the package through the HttpManager into the app's external files and opens it for
 * installing. Any other answer, or an error, shows nothing.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;

    private UpdateAppManager(Builder b) {
        activity = b.activity;
        httpManager = b.httpManager;
        updateUrl = b.updateUrl;
        params = b.params;
    }

    public void update() {
        Map<String, String> query = new HashMap<>(params);
        try {
            query.put("version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // no version to send: the server answers as for an unknown version
        }
        httpManager.asyncGet(updateUrl, query, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    return;
                }
                if ("Yes".equalsIgnoreCase(json.optString("update"))) showUpdate(json);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showUpdate(final JSONObject json) {
        if (activity.isFinishing()) return;
        final String apkUrl = json.optString("apk_file_url");
        final boolean constraint = json.optBoolean("constraint");
        // The library shows its own update dialog, which displays download progress; this stub
        // uses a plain AlertDialog, and the download gives no visible progress.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + json.optString("new_version") + "版本？")
                .setMessage(json.optString("update_log"))
                .setCancelable(!constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(apkUrl);
                    }
                });
        if (!constraint) dialog.setNegativeButton("以后再说", null);
        dialog.show();
    }

    private void download(String apkUrl) {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) dir = activity.getFilesDir();
        String name = Uri.parse(apkUrl).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) name = "update.apk";
        httpManager.download(apkUrl, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onResponse(File file) {
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params = new HashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params == null ? new HashMap<String, String>() : params;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || updateUrl == null) {
                throw new IllegalStateException("activity, http manager and update URL are required");
            }
            return new UpdateAppManager(this);
        }
    }
}
