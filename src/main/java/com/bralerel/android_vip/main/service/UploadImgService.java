/*
 * Background service that handles an UPLOAD_IMAGE intent by compressing each listed image and
 * building a multipart topic-creation request with the text content. It sends the request through
 * a Retrofit client built for that call. The created topic is posted on the default EventBus from
 * the main thread, and IntentService handles each intent on its worker thread, one at a time.
 */
package com.bralerel.android_vip.main.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadImgService extends IntentService {

    /**
     * Reassigned for each image in the loop; only the current iteration's file is used.
     */
    private File imageFile;
    /**
     * Only intents carrying this action are handled; any other action is ignored.
     */
    private static final String ACTION_UPLOAD_IMAGE = "UPLOAD_IMAGE";
    public UploadImgService() {
        super("UploadImgService");
    }

    /**
     * Builds one part per image that compresses without an IOException, then creates the topic in
     * cluster 1 and posts the returned data on the EventBus.
     */
    private void uploadImages(ArrayList<String> pathList, String content) {
        Map<String, RequestBody> map = new HashMap<>();
        // With an empty list the map stays empty and the topic is still sent with only its text.
        if (pathList.size() > 0) {

            for (int i=0; i < pathList.size(); i++) {
                try {
                    imageFile = new File(ImageUtils.compressImage(pathList.get(i), WEApplication.getInstance()));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed image is skipped and its index is never used, so with three paths
                    // and the second failing, the parts are named 0.png and 2.png.
                    continue;
                }
                // Every part is labelled image/png whatever the source format, and the map key
                // becomes the Content-Disposition name, so for i = 0 the header reads
                // name="imgUrl";filename="0.png".
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), imageFile);
                // the part name carries the file name of the multipart upload
                map.put("imgUrl\";filename=\"" + i + ".png", requestFile);
            }
        }
        // The text travels as its own part, named content by the API interface.
        RequestBody contentbody =  RequestBody.create(MediaType.parse("multipart/form-data"), content);

        // A new Retrofit instance is built on every upload, reading the base URL from SharedPrefs
        // at that moment.
        Retrofit contactRet = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(SharedPrefs.getApiUrl(WEApplication.getInstance())).build();

        CreateTopicApi createTopicApi = contactRet.create(CreateTopicApi.class);

        // The request subscribes on a new thread, and the last observeOn decides where onNext
        // runs, so results arrive on the Android main thread; errors go to the app component's
        // RxErrorHandler.
        createTopicApi.createTopic(1,contentbody,map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<BaseJson<TopicDetailBean>>(PresenterFactory.obtainAppComponent(this).rxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson<TopicDetailBean> baseJson) {
                        handleResult(baseJson);
                    }

                    private void handleResult(BaseJson<TopicDetailBean> baseJson) {
                        TopicDetailBean data = baseJson.getData();
                        // Subscribers registered on the default EventBus for TopicDetailBean
                        // receive the created topic.
                        EventBus.getDefault().post(data);
                    }
                });
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_IMAGE.equals(action)) {
                // The path list and text are read from these two extras and passed on as they are.
                final ArrayList<String> imagePathList = intent.getStringArrayListExtra("extra_image_path_list");
                String content = intent.getStringExtra("EXTRA_CONTENT");

                uploadImages(imagePathList,content);
            }
        }


    }

}
