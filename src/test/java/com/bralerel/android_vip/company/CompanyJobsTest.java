package com.bralerel.android_vip.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.user.model.entity.CompanyInfoBean;
import com.bralerel.android_vip.user.model.service.UserService;
import com.bralerel.android_vip.user.ui.activity.AdminFunctionActivity;
import com.bralerel.android_vip.user.ui.activity.AdministratorListActivity;
import com.bralerel.android_vip.user.model.entity.AccountInfoBean;
import com.bralerel.android_vip.user.ui.activity.ChangeTeamInfoCommonActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyColleaguesActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyPrintActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyTeamFreeLimitActivity;
import com.bralerel.android_vip.user.ui.activity.LabelUpdateActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyContactsCommonActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyInfoUpdateActivity;
import com.bralerel.android_vip.user.ui.activity.CompanyAuthActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamInfoActivity;
import com.bralerel.android_vip.user.ui.activity.EditTeamListActivity;
import com.bralerel.android_vip.user.ui.activity.MyColleaguesActivity;
import com.bralerel.android_vip.user.ui.activity.MyColleaguesAddOrEditActivity;
import com.bralerel.android_vip.user.ui.activity.MyPrintActivity;
import com.bralerel.android_vip.user.ui.activity.TeamFreeLimitActivity;
import com.bralerel.android_vip.main.ServedAppTest;
import com.google.gson.JsonArray;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 39, 55 to 59, 61 and 62 against the stand-in server, logged in as the seeded team leader 小林
 * (member 1 of team 1, 青禾科技): the "me" tab's perks and team card (team page, team info,
 * colleagues, free hours, prints), the team's business card, the company certification and
 * administration screens (orphans, opened by intent) and the skill labels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class CompanyJobsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** Taps a view of the screen and opens the screen it starts. */
    private Activity tap(Activity from, int view) {
        shadowOf(from).clearNextStartedActivities();
        app.tap(from, view);
        return app.next(from);
    }

    /** The words drawn on a list as a person sees it: its rows and what is drawn over them. */
    private static List<String> drawnWords(View list) {
        List<String> drawn = new ArrayList<>();
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, android.graphics.Paint paint) {
                drawn.add(s.subSequence(start, end).toString());
            }
        });
        return drawn;
    }

    /** The rows of a list, read as a person swipes through it from the top: the texts of each row. */
    private List<List<String>> allRows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        List<View> seen = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            app.settle();
            for (View row : AppDriver.rows(list)) {
                int position = list.getChildAdapterPosition(row);
                while (out.size() <= position) out.add(null);
                if (position >= 0 && out.get(position) == null) out.set(position, AppDriver.texts(row));
            }
        }
        out.removeIf(java.util.Objects::isNull);
        return out;
    }

    /** The row of a list on screen that shows this text. */
    private static View rowWith(ViewGroup list, String text) {
        for (View row : AppDriver.rows(list)) {
            if (AppDriver.texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row shows " + text + ": " + AppDriver.texts(list));
    }

    /** Whether the app showed a toast with this text in this test. */
    private static boolean toastShown(String text) {
        return AppDriver.toastTexts().contains(text);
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
        String unpublished = server.state().byId("coupons", 3).get("title").getAsString();
        String published = server.state().byId("coupons", 2).get("title").getAsString();

        Activity perks = tap(app.mineTab(), R.id.rl_my_welfare);
        RecyclerView rows = perks.findViewById(R.id.rv_welfare);
        assertTrue(AppDriver.texts(perks).toString(), app.waitFor(() -> AppDriver.rows(rows).size() == 3, 10000));
        assertTrue("the way from my community to the gym", AppDriver.texts(rowWith(rows, published)).contains("6.3km"));
        assertTrue(AppDriver.visible(perks.findViewById(R.id.tv_right_title)));

        shadowOf(perks).clearNextStartedActivities();
        app.tap(rowWith(rows, unpublished));
        assertEquals("an unpublished perk does not open", null, shadowOf(perks).getNextStartedActivity());
        app.tap(rowWith(rows, published));
        assertTrue(app.next(perks) instanceof KrWelfareDetailActivity);

        app.tap(perks, R.id.tv_right_title);
        app.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(app.waitFor(() -> !has(server.state().byId("coupons", 3).getAsJsonArray("collectorIds"), 1), 10000));
        assertTrue(app.waitFor(() -> AppDriver.rows(rows).size() == 2, 5000));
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

    /**
     * Job 55: the team's contact opens a chat with the contact; my team's card goes to WeChat (not
     * installed here: the app says so) or, through my recent chats (阿默 wrote to me last; my older chats
     * to 雨点 and 桐桐 are not answered yet: their names come from the server), to 雨点 as a "公司名片"
     * message, after a dialog for 桐桐 was cancelled.
     */
    @Test
    public void teamCardIsSharedToAChat() throws Exception {
        EMClient im = EMClient.getInstance();
        for (String user : new String[]{"1", "2", "3", "4"}) {
            try {
                im.createAccount(user, "");
            } catch (com.hyphenate.exceptions.HyphenateException exists) {
                // made by an earlier test of this process
            }
        }
        // the chat stand-in keeps every account's conversations for the whole test process: my
        // recent chats start empty here, as on a new install, whatever earlier tests chatted
        im.login("1", "", IM_OK);
        for (String peer : im.chatManager().getAllConversations().keySet()) im.chatManager().deleteConversation(peer, true);
        im.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "3"));   // not answered yet
        Thread.sleep(5);
        im.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", "4"));   // not answered yet
        Thread.sleep(5);
        im.logout(true, null);
        im.login("2", "", IM_OK);   // 阿默 writes to me last, with the name and avatar the app sends as a sender's
        EMMessage hello = EMMessage.createTxtSendMessage("你好", "1");
        hello.setAttribute("nickname", "阿默");
        hello.setAttribute("avatar_url", server.baseUrl() + "vendors/img/avatar2.png");
        im.chatManager().sendMessage(hello);
        im.logout(true, null);
        im.login("1", "", IM_OK);
        String nick = server.state().byId("members", 3).get("nick").getAsString();
        String other = server.state().byId("members", 4).get("nick").getAsString();
        try {
            String name = server.state().byId("teams", 1).get("name").getAsString();   // 青禾科技, unless another test renamed it
            Activity team = tap(app.mineTab(), R.id.ll_team_home);
            assertTrue(team instanceof TeamDetailsActivity);
            assertTrue(app.waitFor(() -> AppDriver.texts(team).contains(name), 10000));

            app.tap(team, R.id.tv_team_contact);
            app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_team_chat));
            Activity contact = app.next(team);
            assertTrue(contact instanceof ChatActivity);
            assertEquals("1", contact.getIntent().getStringExtra("userId"));

            app.tap(team, R.id.ll_team_share_visiting_card);
            app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_friends));
            assertTrue(app.waitFor(() -> toastShown(team.getString(R.string.uninstal_wechate)), 5000));

            app.tap(team, R.id.ll_team_share_visiting_card);
            View entry = ShadowDialog.getLatestDialog().findViewById(R.id.wechat_moments);
            List<String> label = AppDriver.texts(entry);
            app.tap(entry);
            Activity chats = app.next(team);
            assertTrue("the entry is named as the screen it opens: " + label,
                    AppDriver.texts(chats.findViewById(R.id.tv_all_group_show)).equals(label));
            RecyclerView rows = chats.findViewById(R.id.recyclerView);
            assertTrue(AppDriver.texts(chats).toString(), app.waitFor(() -> AppDriver.rows(rows).size() == 3
                    && AppDriver.texts(rows).containsAll(java.util.Arrays.asList("阿默", other, nick)), 5000));
            app.tap(rowWith(rows, other));
            Dialog first = ShadowDialog.getLatestDialog();
            assertEquals(other, ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
            app.tap(first.findViewById(R.id.tv_cancle_sent));
            app.tap(rowWith(rows, nick));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(nick, ((TextView) confirm.findViewById(R.id.tv_user_name)).getText().toString());
            assertCentred(((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0), confirm.getWindow().getDecorView());
            app.tap(confirm.findViewById(R.id.tv_comfirm));
            Activity chat = app.next(chats);
            assertTrue(chat instanceof ChatActivity);
            assertEquals("3", chat.getIntent().getStringExtra("userId"));
            assertTrue("titled with the name", app.waitFor(() -> AppDriver.texts(chat).contains(nick), 5000));
            EMMessage card = im.chatManager().getConversation("3", null, false).getLastMessage();
            assertEquals("公司名片", ((EMTextMessageBody) card.getBody()).getMessage());
            assertTrue(card.ext().get("KrMessageExtData").toString().contains(name));
            app.tap(team, R.id.ll_team_share_visiting_card);   // the recent chats again: the row tells of the card
            app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.wechat_moments));
            Activity again = app.next(team);
            RecyclerView recent = again.findViewById(R.id.recyclerView);
            assertTrue(app.waitFor(() -> AppDriver.rows(recent).size() == 3, 5000));
            assertTrue(AppDriver.texts(recent).toString(), AppDriver.texts(rowWith(recent, nick)).contains("[名片信息]" + name));

        } finally {
            im.logout(true, null);
        }
    }

    /** The view stands in the middle of the window (within a few pixels). */
    private static void assertCentred(View view, View window) {
        int[] at = new int[2], frame = new int[2];
        view.getLocationOnScreen(at);
        window.getLocationOnScreen(frame);
        String where = java.util.Arrays.toString(at) + " " + view.getWidth() + "x" + view.getHeight() + " in " + window.getWidth() + "x" + window.getHeight();
        assertTrue(where, Math.abs(2 * (at[0] - frame[0]) + view.getWidth() - window.getWidth()) <= 4);
        assertTrue(where, Math.abs(2 * (at[1] - frame[1]) + view.getHeight() - window.getHeight()) <= 4);
    }

    /** Gives the screen the result the one it started (and that has finished) set. */
    private static void returnTo(Activity caller, Activity called) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** A name typed on the certification's name screen, handed back to the certification. */
    private Activity typeName(Activity auth, int row, String name) {
        shadowOf(auth).clearNextStartedActivities();
        app.tap(auth, row);
        Intent started = shadowOf(auth).peekNextStartedActivityForResult().intent;
        Activity editor = app.open(started);
        ((EditText) editor.findViewById(R.id.et_change_name)).setText(name);
        app.tap(editor, R.id.tv_right_title);
        if (editor.isFinishing()) returnTo(auth, editor);
        return editor;
    }

    /** Picks "take a photo" on the screen's row, lets the camera take one and opens the crop screen it leads to. */
    private Activity afterPhoto(Activity screen, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AppDriver.forgetFileProviderRoots();
        app.tap(screen, row);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1));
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

    /** What the server serves at an address it answered, or null. */
    private static byte[] fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (get.getResponseCode() != 200) return null;
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = get.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return body.toByteArray();
    }

    /**
     * Job 57: the company is certified with its full and short name, a logo and a licence
     * photographed and cropped; an empty name is refused on the name screen and a missing name on
     * submit; the licence photo is kept by the server and served back at its address; the company
     * info answers both names as certified, and the team keeps its name.
     */
    @Test
    public void companyIsCertifiedWithNamesAndLicence() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuthActivity.class);
        intent.putExtra("EXTRA_COMPANY_ID", "1");
        intent.putExtra("EXTRA_LOGO", server.baseUrl() + "vendors/img/team1.png");
        Activity auth = app.open(intent);
        app.tap(auth, R.id.title_right_btn);
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> toastShown(auth.getString(R.string.company_name_empty)), 5000));

        Activity empty = typeName(auth, R.id.rl_2, "  ");
        assertFalse("an empty name is not handed back", empty.isFinishing());
        assertTrue(typeName(auth, R.id.rl_2, "青禾科技有限公司").isFinishing());
        assertTrue(typeName(auth, R.id.rl_3, "青禾").isFinishing());
        assertTrue(AppDriver.texts(auth).contains("青禾科技有限公司"));

        // the licence: taken with the camera, then cropped
        Activity clip = afterPhoto(auth, R.id.rl_4);
        app.tap(clip.findViewById(R.id.clip));
        assertTrue(app.waitFor(() -> AppDriver.texts(auth).contains(auth.getString(R.string.upload)), 10000));
        backToTheOpenScreen(clip, CompanyAuthActivity.class);
        Activity logo = afterPhoto(auth, R.id.rl_1);
        app.tap(logo.findViewById(R.id.clip));
        backToTheOpenScreen(logo, CompanyAuthActivity.class);
        assertTrue(AppDriver.visible(auth.findViewById(R.id.iv_company_pic_small)));

        JsonObject company = server.state().byId("teams", 1);
        String team = company.get("name").getAsString();   // 青禾科技, unless renamed by another test
        app.tap(auth, R.id.title_right_btn);
        assertTrue(app.waitFor(() -> company.has("legalName"), 10000));
        assertEquals("青禾科技有限公司", company.get("legalName").getAsString());
        assertEquals("the team keeps its name", team, company.get("name").getAsString());
        CompanyInfoBean info = PresenterFactory.obtainAppComponent(RuntimeEnvironment.getApplication()).getRepositoryManager()
                .obtainRetrofitService(UserService.class).getCompanyInfo().blockingFirst().getData();
        assertEquals("青禾科技有限公司 青禾", info.getCompanyName() + " " + info.getShortName());
        String licence = company.get("licenseImg").getAsString().replace("{base}", server.baseUrl());
        byte[] served = fetch(licence);
        assertNotNull("the licence is served back at " + licence, served);
        assertTrue("the photo as it was sent (a JPEG)", served.length > 100 && (served[0] & 0xff) == 0xFF && (served[1] & 0xff) == 0xD8);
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
        String admins = "林晓、" + server.state().byId("members", 2).get("name").getAsString();   // 陈默, unless renamed by another test
        assertTrue(app.waitFor(() -> AppDriver.texts(hub).contains(admins), 10000));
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
        app.tap(introduction, R.id.tv_right_title);
        JsonObject company = server.state().byId("teams", 1);
        assertTrue(app.waitFor(() -> "做办公效率工具，也做会议室小程序".equals(company.get("intro").getAsString()), 10000));
        assertTrue(app.waitFor(introduction::isFinishing, 5000));

        Intent phone = new Intent(RuntimeEnvironment.getApplication(), CompanyContactsCommonActivity.class);
        phone.putExtra("TYPE_KEY", 2);
        phone.putExtra("PARAM", info);
        Activity contact = app.open(phone);
        EditText number = contact.findViewById(R.id.et_change_name);
        number.setText("123");
        app.tap(contact, R.id.tv_right_title);
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> toastShown(contact.getString(R.string.phone_num_err)), 5000));
        number.setText("13900000009");
        app.tap(contact, R.id.tv_right_title);
        assertTrue(app.waitFor(() -> "13900000009".equals(company.get("contactPhone").getAsString()), 10000));
    }

    /**
     * The skill labels (LabelUpdateActivity, opened by intent with my two skills): a label I have
     * already is refused, a new one is added, one is removed from the list and from the server.
     */
    @Test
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
        app.tap(labels, R.id.rl_abb_btn);
        assertTrue(app.waitFor(() -> toastShown(labels.getString(R.string.label_already_exist)), 5000));
        label.setText("用户研究");
        app.tap(labels, R.id.rl_abb_btn);
        assertTrue(app.waitFor(() -> AppDriver.rows(rows).size() == 3, 10000));

        app.tap(rowWith(rows, "数据分析").findViewById(R.id.rl_remove_btn));
        JsonArray onServer = server.state().byId("members", 1).getAsJsonArray("skills");
        assertTrue(app.waitFor(() -> onServer.size() == 2 && AppDriver.rows(rows).size() == 2, 10000));
        assertFalse(onServer.toString().contains("数据分析"));
        assertFalse(skills.toString(), skills.stream().anyMatch(s -> "数据分析".equals(s.getSkill())));
    }

    /** Job 56: of my two teams one is edited; a name of signs only is emptied and cannot be sent, a good name, a signature of two words, a photographed logo and a declaration are saved, and the team is hidden. */
    @Test
    public void myTeamIsRenamedFromTheTeamCard() throws Exception {
        JsonObject second = server.state().byId("teams", 2);
        add(second, "memberIds", 1);
        add(second, "adminIds", 1);

        Activity list = tap(app.mineTab(), R.id.ll_team_info);
        assertTrue(list instanceof EditTeamListActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        String name = server.state().byId("teams", 1).get("name").getAsString();
        assertTrue(AppDriver.texts(list).toString(), app.waitFor(() -> AppDriver.texts(rows).contains(name) && AppDriver.texts(rows).contains("墨点设计"), 10000));
        shadowOf(list).clearNextStartedActivities();
        app.tap(rowWith(rows, name));
        Activity team = app.next(list);
        assertTrue(team instanceof EditTeamInfoActivity);
        assertTrue(AppDriver.texts(team).contains(name));

        Activity rename = tap(team, R.id.rl_1);
        assertTrue(rename instanceof ChangeTeamInfoCommonActivity);
        EditText field = rename.findViewById(R.id.et_change_name);
        field.setText("!@#");
        assertEquals("", field.getText().toString());
        assertFalse("an empty name cannot be confirmed", rename.findViewById(R.id.tv_right_title).isClickable());

        field.setText("青禾智能");
        app.tap(rename, R.id.tv_right_title);
        assertTrue(app.waitFor(() -> "青禾智能".equals(server.state().byId("teams", 1).get("name").getAsString()), 10000));
        assertTrue(app.waitFor(() -> AppDriver.texts(team).contains("青禾智能"), 10000));

        // a signature typed key by key keeps the space between its words
        Activity signature = tap(team, R.id.rl_3);
        EditText words = signature.findViewById(R.id.et_change_name);
        words.setText("");
        for (char key : "周五 下午茶".toCharArray()) {
            words.getText().insert(words.getSelectionStart(), String.valueOf(key));
        }
        assertEquals("周五 下午茶", words.getText().toString());
        app.tap(signature, R.id.tv_right_title);
        assertTrue(app.waitFor(() -> "周五 下午茶".equals(server.state().byId("teams", 1).get("declaration").getAsString()), 10000));

        app.tap(team, R.id.stitch_hide);   // shown no more on the team lists
        assertTrue(app.waitFor(() -> server.state().byId("teams", 1).get("hide").getAsInt() == 1, 10000));

        Activity declaration = tap(team, R.id.rl_4);
        ((EditText) declaration.findViewById(R.id.edit_text)).setText("我们招前端工程师");
        app.tap(declaration, R.id.tv_post_invitation);
        assertTrue(app.waitFor(() -> "我们招前端工程师".equals(server.state().byId("teams", 1).get("intro").getAsString()), 10000));

        // a new logo: photographed, cropped, uploaded, saved
        Activity clip = afterPhoto(team, R.id.rl_2);
        app.tap(clip.findViewById(R.id.clip));
        assertTrue(app.waitFor(() -> !server.state().byId("teams", 1).get("logo").getAsString().endsWith("team1.png"), 15000));
        backToTheOpenScreen(clip, EditTeamInfoActivity.class);
    }

    /**
     * Job 59: my colleagues, filed under the letters of their names (陈默 under C, 林晓 under L),
     * every one a row with a name, the admin 林晓 among them; the admins' list; the leader's
     * colleagues screen; a colleague renamed on the edit screen shows the new name on the
     * colleagues screen, under the new name's letter, which is the one pinned over the list then.
     */
    @Test
    public void colleaguesAreListedByLetterAndOneIsRenamed() {
        Activity main = app.mineTab();
        Activity colleagues = tap(main, R.id.ll_mine_member);
        assertTrue(colleagues instanceof MyColleaguesActivity);
        RecyclerView list = colleagues.findViewById(R.id.recyclerview_mine_colleagues);
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4, 10000));
        List<List<String>> rows = allRows(list);
        assertEquals(rows.toString(), 4, rows.size());
        assertEquals("C", rows.get(0).get(0));
        assertTrue(rows.toString(), rows.get(1).contains("阿默") && rows.get(1).contains("（陈默）"));
        assertEquals("L", rows.get(2).get(0));
        assertTrue("the admin is a row of its own: " + rows, rows.get(3).contains("小林") && rows.get(3).contains("（林晓）"));
        List<String> drawn = drawnWords(list);   // the rows, then the letter pinned over the first
        assertEquals(drawn.toString(), "C", drawn.get(drawn.size() - 1));

        Activity admins = tap(colleagues, R.id.tv_right_title);
        assertTrue(admins instanceof AdministratorListActivity);
        RecyclerView adminRows = admins.findViewById(R.id.recyclerView);
        int adminCount = server.state().byId("teams", 1).getAsJsonArray("adminIds").size();
        assertTrue(AppDriver.texts(admins).toString(), app.waitFor(() -> AppDriver.rows(adminRows).size() == adminCount, 10000));
        assertTrue(AppDriver.texts(rowWith(adminRows, "小林")).contains("（林晓）"));

        Activity leaders = tap(main, R.id.ll_team_member);
        assertTrue(leaders instanceof CompanyColleaguesActivity);
        RecyclerView leaderList = leaders.findViewById(R.id.recyclerview_mine_colleagues);
        assertTrue(app.waitFor(() -> list.getAdapter() != null && leaderList.getAdapter().getItemCount() == 4, 10000));
        assertEquals(rows, allRows(leaderList));

        // the edit screen (nothing in the app opens it: by its intent)
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyColleaguesAddOrEditActivity.class);
        edit.putExtra("EXTRA_ENTER_TYPE", "EDIT");
        edit.putExtra("EXTRA_ENTER_COLLEAGUES_ID", 2);
        edit.putExtra("Name", "陈默");
        edit.putExtra("Phone", "13800000002");
        Activity editor = app.open(edit);
        EditText name = editor.findViewById(R.id.et_name_edit);
        assertEquals("陈默", name.getText().toString());
        name.setText("白墨");
        app.tap(editor, R.id.tv_save_edit);
        assertTrue(app.waitFor(() -> "白墨".equals(server.state().byId("members", 2).get("name").getAsString()), 5000));
        assertTrue(app.waitFor(() -> allRows(list).toString().contains("（白墨）"), 10000));
        assertEquals("B", allRows(list).get(0).get(0));
        drawn = drawnWords(list);
        assertEquals(drawn.toString(), "B", drawn.get(drawn.size() - 1));
        assertTrue(app.waitFor(editor::isFinishing, 5000));
    }

    /** Job 61: the team's free meeting hours, for a member and for the leader, with what is used and left. */
    @Test
    public void freeHoursAreShown() {
        Activity main = app.mineTab();
        Activity mine = tap(main, R.id.ll_mine_limit);
        assertTrue(mine instanceof TeamFreeLimitActivity);
        RecyclerView rows = mine.findViewById(R.id.rv_sticky_visitor);
        assertTrue(app.waitFor(() -> AppDriver.rows(rows).size() == 1, 10000));
        List<String> card = AppDriver.texts(AppDriver.rows(rows).get(0));
        assertTrue(card.toString(), card.contains("会议室赠送时长") && card.contains("10") && card.contains("2") && card.contains("8"));
        List<String> drawn = new ArrayList<>();   // the month's band above the card, drawn on the list
        rows.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, android.graphics.Paint paint) {
                drawn.add(s);
            }
        });
        java.util.Calendar now = java.util.Calendar.getInstance();
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(now.getTime());
        assertEquals(java.util.Arrays.asList(month + "-01 至 " + month + "-" + now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)), drawn);

        Activity team = tap(main, R.id.ll_team_limit);
        assertTrue(team instanceof CompanyTeamFreeLimitActivity);
        RecyclerView teamRows = team.findViewById(R.id.rv_sticky_visitor);
        assertTrue(app.waitFor(() -> AppDriver.rows(teamRows).size() == 1, 10000));
        assertEquals(card, AppDriver.texts(AppDriver.rows(teamRows).get(0)));
    }

    /** Job 62: my prints (two of the team's three) and the team's prints, with what each cost. */
    @Test
    public void printsAreShown() {
        Activity main = app.mineTab();
        Activity mine = tap(main, R.id.rl_my_print);
        assertTrue(mine instanceof MyPrintActivity);
        RecyclerView rows = mine.findViewById(R.id.rv_sticky);
        assertTrue(app.waitFor(() -> AppDriver.rows(rows).size() == 2, 10000));
        assertTrue(AppDriver.texts(rows).toString(), AppDriver.texts(rows).contains("周报.pdf 4页 黑白"));
        assertTrue(AppDriver.texts(rows).toString(), AppDriver.texts(rows).contains("1.50"));

        Activity team = tap(main, R.id.ll_team_print);
        assertTrue(team instanceof CompanyPrintActivity);
        RecyclerView teamRows = team.findViewById(R.id.rv_sticky);
        assertTrue(app.waitFor(() -> AppDriver.rows(teamRows).size() == 3, 10000));
        assertTrue(AppDriver.texts(teamRows).toString(), AppDriver.texts(teamRows).contains("合同.docx 10页 黑白"));
    }
}
