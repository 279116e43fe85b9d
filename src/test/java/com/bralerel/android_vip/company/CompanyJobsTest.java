package com.bralerel.android_vip.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.feed.FeedHost;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.model.entity.EMMessageBean;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.model.service.UserService;
import com.bralerel.android_vip.user.ui.activity.AdminFunctionActivity;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;
import com.bralerel.android_vip.user.ui.activity.ChangeTeamInfoCommonActivity;
import com.bralerel.android_vip.user.ui.activity.LabelUpdateActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyContactsCommonActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyInfoUpdateActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyAuthActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamInfoActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamListActivity;
import com.bralerel.android_vip.user.ui.fragment.MineFragment;
import com.bralerel.android_vip.main.ServedAppTest;
import com.google.gson.JsonArray;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 39, 55, 56, 57 and 58 against the stand-in server, logged in as the seeded team leader 小林
 * (member 1 of team 1, 青禾科技): the "me" tab's perks and team card, the team's business card,
 * the company certification and administration screens and the skill labels, opened by intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class CompanyJobsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** The "me" tab as MainActivity shows it. */
    private Activity mine() {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), FeedHost.class);
        tab.putExtra("fragment", MineFragment.class.getName());
        return app.open(tab);
    }

    /** Taps a view of the screen and opens the screen it starts. */
    private Activity tap(Activity from, int view) {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(view).performClick();
        return app.next(from);
    }

    private static void add(JsonObject record, String list, int value) {
        record.getAsJsonArray(list).add(new JsonPrimitive(value));
    }

    private static boolean has(JsonArray a, int value) {
        return a.contains(new JsonPrimitive(value));
    }

    /** Job 39: my perks are listed; an unpublished one does not open, a published one does; clearing drops the unpublished. */
    @Test
    public void myPerksOpenAndTheUnpublishedAreCleared() {
        for (int id : new int[]{2, 3, 5}) add(server.state().byId("coupons", id), "collectorIds", 1);
        server.state().byId("coupons", 3).addProperty("unpublished", 1);

        Activity perks = tap(mine(), R.id.rl_my_welfare);
        RecyclerView rows = perks.findViewById(R.id.rv_welfare);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertTrue(app.waitFor(() -> adapter.getData().size() == 3, 10000));
        TextView clear = perks.findViewById(R.id.tv_right_title);
        assertTrue("the clear action shows while unpublished perks are there", clear.isShown());

        int unpublished = -1;
        for (int i = 0; i < 3; i++) {
            if (((com.bralerel.android_vip.company.model.entity.WelfareDetailBean) adapter.getData().get(i)).getCouponId() == 3) unpublished = i;
        }
        shadowOf(perks).clearNextStartedActivities();
        adapter.getOnItemClickListener().onItemClick(adapter, rows, unpublished);
        assertNull("an unpublished perk does not open", shadowOf(perks).getNextStartedActivity());
        adapter.getOnItemClickListener().onItemClick(adapter, rows, unpublished == 0 ? 1 : 0);
        Activity detail = app.next(perks);
        assertTrue(detail instanceof KrWelfareDetailActivity);

        clear.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(android.R.id.button1).performClick();
        assertTrue(app.waitFor(() -> !has(server.state().byId("coupons", 3).getAsJsonArray("collectorIds"), 1), 10000));
        assertEquals(2, adapter.getData().size());
        assertTrue(has(server.state().byId("coupons", 2).getAsJsonArray("collectorIds"), 1));
    }

    private static final com.hyphenate.EMCallBack IM_OK = new com.hyphenate.EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    /** The member with this id writes to member 1 in the chat, named as the app names a sender. */
    private static void writesToMe(EMClient im, String from, String nick) {
        im.login(from, "", IM_OK);
        EMMessage hello = EMMessage.createTxtSendMessage("你好", "1");
        hello.setAttribute("nickname", nick);
        hello.setAttribute("avatar_url", "");
        im.chatManager().sendMessage(hello);
        im.logout(true, null);
    }

    /**
     * Job 55: my team's card goes to WeChat (not installed here: the app says so) or, through my
     * recent chats, to 阿默 as a "公司名片" message; the team's contact opens a chat with the contact.
     */
    @Test
    public void teamCardIsSharedToAChat() throws Exception {
        EMClient im = EMClient.getInstance();
        for (String user : new String[]{"1", "2", "3"}) {
            try {
                im.createAccount(user, "");
            } catch (com.hyphenate.exceptions.HyphenateException exists) {
                // made by an earlier test of this process
            }
        }
        im.logout(true, null);
        writesToMe(im, "2", "阿默");
        writesToMe(im, "3", "雨点");
        im.login("1", "", IM_OK);
        try {
            String name = server.state().byId("teams", 1).get("name").getAsString();   // 青禾科技, unless another test renamed it
            Activity team = tap(mine(), R.id.ll_team_home);
            assertTrue(team instanceof TeamDetailsActivity);
            assertTrue(app.waitFor(() -> AppDriver.texts(team).contains(name), 10000));

            team.findViewById(R.id.ll_team_share_visiting_card).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.wechat_friends).performClick();
            assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(team.getString(R.string.uninstal_wechate)), 5000));

            team.findViewById(R.id.ll_team_share_visiting_card).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.wechat_moments).performClick();
            Activity chats = app.next(team);
            RecyclerView rows = chats.findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            assertEquals(2, adapter.getData().size());
            int amo = "2".equals(((EMMessageBean) adapter.getData().get(0)).getEmConversation().conversationId()) ? 0 : 1;
            adapter.getOnItemClickListener().onItemClick(adapter, rows, amo);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("阿默", ((TextView) confirm.findViewById(R.id.tv_user_name)).getText().toString());
            confirm.findViewById(R.id.tv_comfirm).performClick();
            Activity chat = app.next(chats);
            assertTrue(chat instanceof ChatActivity);
            assertEquals("2", chat.getIntent().getStringExtra("userId"));
            EMMessage card = im.chatManager().getConversation("2", null, false).getLastMessage();
            assertEquals("公司名片", ((EMTextMessageBody) card.getBody()).getMessage());
            assertTrue(card.ext().get("KrMessageExtData").toString().contains(name));

            team.findViewById(R.id.tv_team_contact).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_team_chat).performClick();
            Activity contact = app.next(team);
            assertTrue(contact instanceof ChatActivity);
            assertEquals("1", contact.getIntent().getStringExtra("userId"));
        } finally {
            im.logout(true, null);
        }
    }

    /** Gives the screen the result the one it started (and that has finished) set. */
    private static void returnTo(Activity caller, Activity called) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** A name typed on the certification's name screen, handed back to the certification. */
    private Activity typeName(Activity auth, int row, String name) {
        app.settle();
        shadowOf(auth).clearNextStartedActivities();
        auth.findViewById(row).performClick();
        Intent started = shadowOf(auth).peekNextStartedActivityForResult().intent;
        Activity editor = app.open(started);
        ((EditText) editor.findViewById(R.id.et_change_name)).setText(name);
        editor.findViewById(R.id.tv_right_title).performClick();
        if (editor.isFinishing()) returnTo(auth, editor);
        return editor;
    }

    /** Picks "take a photo" on the screen's row, lets the camera take one and opens the crop screen it leads to. */
    private Activity afterPhoto(Activity screen, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage roots of the first test of the process; each test has its own
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        app.settle();
        screen.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).clearNextStartedActivities();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "temp_photo.jpg"))) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Activity clip = app.next(screen);
        assertTrue(clip instanceof ClipImageActivity);
        return clip;
    }

    /** The crop screen hands back to the screen that started it, brought to the front as it is (not opened again blank). */
    private void backToTheOpenScreen(Activity clip, Class<?> screen) throws Exception {
        Intent[] back = new Intent[1];
        assertTrue(app.waitFor(() -> (back[0] = shadowOf(clip).getNextStartedActivity()) != null, 10000));
        assertEquals(screen.getName(), back[0].getComponent().getClassName());
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                clip.getPackageManager().getActivityInfo(back[0].getComponent(), 0).launchMode);
    }

    /**
     * Job 57: the company is certified with its full and short name, a logo and a licence
     * photographed and cropped; an empty name is refused on the name screen and a missing name on
     * submit.
     */
    @Test
    public void companyIsCertifiedWithNamesAndLicence() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuthActivity.class);
        intent.putExtra("EXTRA_COMPANY_ID", "1");
        intent.putExtra("EXTRA_LOGO", server.baseUrl() + "vendors/img/team1.png");
        Activity auth = app.open(intent);
        auth.findViewById(R.id.title_right_btn).performClick();
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains(auth.getString(R.string.company_name_empty)), 5000));

        Activity empty = typeName(auth, R.id.rl_2, "  ");
        assertFalse("an empty name is not handed back", empty.isFinishing());
        app.settle();
        assertTrue(typeName(auth, R.id.rl_2, "青禾科技有限公司").isFinishing());
        assertTrue(typeName(auth, R.id.rl_3, "青禾科技").isFinishing());
        assertTrue(AppDriver.texts(auth).contains("青禾科技有限公司"));

        // the licence: taken with the camera, then cropped
        Activity clip = afterPhoto(auth, R.id.rl_4);
        clip.findViewById(R.id.clip).performClick();
        assertTrue(app.waitFor(() -> AppDriver.texts(auth).contains(auth.getString(R.string.upload)), 10000));
        backToTheOpenScreen(clip, CompanyAuthActivity.class);
        Activity logo = afterPhoto(auth, R.id.rl_1);
        logo.findViewById(R.id.clip).performClick();
        backToTheOpenScreen(logo, CompanyAuthActivity.class);
        assertTrue(auth.findViewById(R.id.iv_company_pic_small).isShown());

        app.settle();
        auth.findViewById(R.id.title_right_btn).performClick();
        JsonObject company = server.state().byId("teams", 1);
        assertTrue(app.waitFor(() -> company.has("legalName"), 10000));
        assertEquals("青禾科技有限公司", company.get("legalName").getAsString());
        assertEquals("青禾科技", company.get("name").getAsString());
        assertTrue("the licence reached the server", company.get("licenseImg").getAsString().startsWith("file:"));
        assertTrue(app.waitFor(auth::isFinishing, 5000));
    }

    /**
     * Job 58: the admin hub shows my company, its two admins and the unpaid bill; the introduction
     * is rewritten; a contact phone of three digits is refused, a mobile number is saved.
     */
    @Test
    public void companyInfoIsAdministered() {
        add(server.state().byId("teams", 1), "adminIds", 2);
        Activity hub = app.open(new Intent(RuntimeEnvironment.getApplication(), AdminFunctionActivity.class));
        assertTrue(app.waitFor(() -> AppDriver.texts(hub).contains("林晓、陈默"), 10000));
        assertTrue(AppDriver.texts(hub).contains(server.state().byId("teams", 1).get("name").getAsString()));
        assertTrue(AppDriver.texts(hub).contains(hub.getString(R.string.unpaid_placeholder_yuan, "3600.00")));

        CompanyInfoBean info = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication()).getRepositoryManager()
                .obtainRetrofitService(UserService.class).getCompanyInfo().blockingFirst().getData();
        Intent intro = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoUpdateActivity.class);
        intro.putExtra("PARAM", info);
        Activity introduction = app.open(intro);
        EditText text = introduction.findViewById(R.id.et_info);
        assertEquals("一家做办公效率工具的小团队", text.getText().toString());
        text.setText("做办公效率工具，也做会议室小程序");
        introduction.findViewById(R.id.tv_right_title).performClick();
        JsonObject company = server.state().byId("teams", 1);
        assertTrue(app.waitFor(() -> "做办公效率工具，也做会议室小程序".equals(company.get("intro").getAsString()), 10000));
        assertTrue(app.waitFor(introduction::isFinishing, 5000));

        Intent phone = new Intent(RuntimeEnvironment.getApplication(), CompanyContactsCommonActivity.class);
        phone.putExtra("TYPE_KEY", 2);
        phone.putExtra("PARAM", info);
        Activity contact = app.open(phone);
        EditText number = contact.findViewById(R.id.et_change_name);
        number.setText("123");
        contact.findViewById(R.id.tv_right_title).performClick();
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(contact.getString(R.string.phone_num_err)), 5000));
        app.settle();
        number.setText("13900000009");
        contact.findViewById(R.id.tv_right_title).performClick();
        assertTrue(app.waitFor(() -> "13900000009".equals(company.get("contactPhone").getAsString()), 10000));
    }

    /**
     * The skill labels (LabelUpdateActivity, opened by intent with my two skills): a label I have
     * already is refused, a new one is added, one is removed from the list and from the server.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void skillLabelsAreAddedAndRemoved() {
        java.util.ArrayList<AccountInfoBean.SkillListBean> skills = new java.util.ArrayList<>();
        String[] mine = {"产品设计", "数据分析"};
        for (int k = 0; k < mine.length; k++) {
            AccountInfoBean.SkillListBean skill = new AccountInfoBean.SkillListBean();
            skill.setId(k + 1);
            skill.setSkill(mine[k]);
            skills.add(skill);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelUpdateActivity.class);
        intent.putParcelableArrayListExtra("data_list_1", skills);
        Activity labels = app.open(intent);
        RecyclerView rows = labels.findViewById(R.id.rv_lable);
        EditText label = labels.findViewById(R.id.et_label);

        label.setText("产品设计");
        labels.findViewById(R.id.rl_abb_btn).performClick();
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(labels.getString(R.string.label_already_exist)), 5000));
        label.setText("用户研究");
        labels.findViewById(R.id.rl_abb_btn).performClick();
        assertTrue(app.waitFor(() -> rows.getAdapter().getItemCount() == 3, 10000));

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.rl_remove_btn).performClick();
        JsonArray onServer = server.state().byId("members", 1).getAsJsonArray("skills");
        assertTrue(app.waitFor(() -> onServer.size() == 2 && rows.getAdapter().getItemCount() == 2, 10000));
        assertFalse(onServer.toString().contains("数据分析"));
        assertFalse(skills.toString(), skills.stream().anyMatch(s -> "数据分析".equals(s.getSkill())));
    }

    /** Job 56: of my two teams one is edited; a name of signs only is emptied and cannot be sent, a good name, a photographed logo and a declaration are saved, and the team is hidden. */
    @Test
    public void myTeamIsRenamedFromTheTeamCard() throws Exception {
        JsonObject second = server.state().byId("teams", 2);
        add(second, "memberIds", 1);
        add(second, "adminIds", 1);

        Activity main = mine();
        Activity list = tap(main, R.id.ll_team_info);
        assertTrue(list instanceof EditTeamListActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals(2, adapter.getData().size());
        adapter.getOnItemClickListener().onItemClick(adapter, rows, 0);
        Activity team = app.next(list);
        assertTrue(team instanceof EditTeamInfoActivity);
        assertTrue(AppDriver.texts(team).contains(server.state().byId("teams", 1).get("name").getAsString()));

        Activity name = tap(team, R.id.rl_1);
        assertTrue(name instanceof ChangeTeamInfoCommonActivity);
        EditText field = name.findViewById(R.id.et_change_name);
        field.setText("!@#");
        assertEquals("", field.getText().toString());
        assertFalse("an empty name cannot be confirmed", name.findViewById(R.id.tv_right_title).isClickable());

        field.setText("青禾智能");
        name.findViewById(R.id.tv_right_title).performClick();
        assertTrue(app.waitFor(() -> "青禾智能".equals(server.state().byId("teams", 1).get("name").getAsString()), 10000));
        assertTrue(app.waitFor(() -> AppDriver.texts(team).contains("青禾智能"), 10000));

        team.findViewById(R.id.stitch_hide).performClick();   // shown no more on the team lists
        assertTrue(app.waitFor(() -> server.state().byId("teams", 1).get("hide").getAsInt() == 1, 10000));

        // a new logo: photographed, cropped, uploaded, saved
        Activity clip = afterPhoto(team, R.id.rl_2);
        clip.findViewById(R.id.clip).performClick();
        assertTrue(app.waitFor(() -> !server.state().byId("teams", 1).get("logo").getAsString().endsWith("team1.png"), 15000));
        backToTheOpenScreen(clip, EditTeamInfoActivity.class);

        Activity declaration = tap(team, R.id.rl_4);
        ((EditText) declaration.findViewById(R.id.edit_text)).setText("我们招前端工程师");
        declaration.findViewById(R.id.tv_post_invitation).performClick();
        assertTrue(app.waitFor(() -> "我们招前端工程师".equals(server.state().byId("teams", 1).get("intro").getAsString()), 10000));
    }
}
