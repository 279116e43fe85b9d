/*
 * Shows a chat user's username, nickname and avatar for the "username" extra, using EMClient and
 * UserUtils. When the "setting" extra is true, taps on the nickname row and the avatar become
 * active. Changing the avatar runs in stages: a picker dialog, a gallery pick with request code 1,
 * a crop intent with request code 2, and then onActivityResult places the returned bitmap in
 * avatarView. The nickname dialog shows a toast when the input is empty. handleMessage does
 * nothing for UserPresenter replies.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.im.utils.UserUtils;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.presenter.UserPresenter;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener, MvpView {

    /**
     * Looked up by id in initData rather than through annotations, so they are null until initData
     * runs.
     */
    private TextView nicknameView;
    private TextView usernameView;
    private ImageView avatarView;
    private ImageView headPhotoUpdateView;
    private ImageView rightArrowView;
    private RelativeLayout rlNickname;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.em_activity_user_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        avatarView = (ImageView) findViewById(R.id.user_head_avatar);
        headPhotoUpdateView = (ImageView) findViewById(R.id.user_head_headphoto_update);
        usernameView = (TextView) findViewById(R.id.user_username);
        nicknameView = (TextView) findViewById(R.id.user_nickname);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rightArrowView = (ImageView) this.findViewById(R.id.ic_right_arrow);

        Intent intent = getIntent();
        String username = intent.getStringExtra("username");
        // Defaults to read-only. In that mode the update icon is GONE and the arrow INVISIBLE, so
        // the arrow still keeps its layout space.
        boolean enableUpdate = intent.getBooleanExtra("setting", false);
        if (enableUpdate) {
            headPhotoUpdateView.setVisibility(View.VISIBLE);
            rightArrowView.setVisibility(View.VISIBLE);

            rlNickname.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        } else {
            headPhotoUpdateView.setVisibility(View.GONE);
            rightArrowView.setVisibility(View.INVISIBLE);

        }

        // Without a username the views keep their layout defaults.
        if (username != null) {
            if (username.equals(EMClient.getInstance().getCurrentUser())) {
                usernameView.setText(EMClient.getInstance().getCurrentUser());
            } else {
                usernameView.setText(username);
            }
            // Nickname and avatar are both resolved by UserUtils from the same username key.
            UserUtils.setUserNick(username, nicknameView);
            UserUtils.setUserAvatar(this, username, avatarView);
        }
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_nickname) {

            // A fresh input field is created for each tap, so earlier text is not kept.
            final EditText editText = new EditText(this);
            new AlertDialog.Builder(this).setTitle(R.string.setting_nickname).setIcon(
                    android.R.drawable.ic_dialog_info).setView(editText)
                    .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String nickString = editText.getText().toString();
                            // Empty input only triggers a toast; the dialog closes either way.
                            if (TextUtils.isEmpty(nickString)) {
                                Toast.makeText(UserProfileActivity.this,
                                        getString(R.string.toast_nick_not_isnull), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }).setNegativeButton(R.string.btn_cancel, null).show();
        } else if (view.getId() == R.id.user_head_avatar) {
            showAvatarPicker();
        }
    }

    private void showAvatarPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dl_title_upload_photo);
        // The listener's `which` index follows this array order: 0 for taking a photo, 1 for local
        // upload.
        builder.setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                // Taking a photo shows a toast instead of opening a camera.
                                Toast.makeText(UserProfileActivity.this, getString(R.string.toast_no_support),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                // Picks from the external image store; request code 1 continues in
                                // onActivityResult.
                                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(pickIntent, 1);
                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.create().show();
    }

    @Override
    public void handleMessage(Message msg) {
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 chain gallery pick into crop. resultCode is not consulted; a missing
        // intent or Uri is what stops a step.
        switch (requestCode) {
            case 1:
                if (data == null || data.getData() == null) {
                    return;
                }
                cropImage(data.getData());
                break;
            case 2:
                if (data != null) {
                    setAvatarFromData(data);
                }
                break;

            default:
                break;
        }
        // Called after local handling so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void cropImage(Uri uri) {
        // Requests a square crop scaled to 300x300. With return-data set, the bitmap comes back
        // inline in the "data" extra, which setAvatarFromData reads under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 2);
    }

    private void setAvatarFromData(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The cropped bitmap is carried as a Parcelable under the "data" key.
            Bitmap photo = extras.getParcelable("data");
            // Passing Resources lets the drawable scale by screen density.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), photo);
            avatarView.setImageDrawable(drawable);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
