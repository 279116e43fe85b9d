package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bralerel.android_vip.R;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.SearchTeamActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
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
 * Jobs 52, 53 and 54 against the stand-in server, logged in as 林晓 (member 1 of 青禾科技): the
 * discover tab's team strip, the team lists and search, a team's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TeamsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
        // the cheers as seeded, whatever an earlier test of the class cheered: 青禾科技 by 周雨,
        // 墨点设计 by 林晓, 知行教育 by nobody
        int[][] calls = {{3}, {1}, {}};
        for (int team = 1; team <= 3; team++) {
            com.google.gson.JsonArray cheered = new com.google.gson.JsonArray();
            for (int member : calls[team - 1]) cheered.add(member);
            server.state().byId("teams", team).add("calls", cheered);
        }
    }

    /** The main screen on the discover tab, tapped as a person does. */
    private Activity discoverTab() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.calmClicks();
        app.tap(main, R.id.tab_three);
        assertTrue("the discover tab shows its list", app.waitFor(() -> main.findViewById(R.id.rv_square) != null
                && AppDriver.visible(main.findViewById(R.id.rv_square)), 8000));
        return main;
    }

    /** The discover tab's team strip, once its teams came, swiped on screen. */
    private RecyclerView teamStrip(Activity main) {
        assertTrue(app.waitFor(() -> main.findViewById(R.id.rv_kr_team) != null
                && ((RecyclerView) main.findViewById(R.id.rv_kr_team)).getChildCount() > 1, 10000));
        RecyclerView strip = main.findViewById(R.id.rv_kr_team);
        app.swipeTo(strip);
        return strip;
    }

    /** The row of a list that shows this text, or null. */
    private static View rowWith(ViewGroup list, String text) {
        for (View row : AppDriver.rows(list)) {
            if (AppDriver.texts(row).contains(text)) return row;
        }
        return null;
    }

    /** The team list (id recyclerView) a person sees on the screen, or null. */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerView && AppDriver.visible(view)) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The team names the list shows, read as a person swipes through it from the top. */
    private List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            for (View row : AppDriver.rows(list)) {
                View name = row.findViewById(R.id.tv_team_name);
                if (name != null && AppDriver.visible(name)) {
                    String text = ((android.widget.TextView) name).getText().toString();
                    if (!out.contains(text)) out.add(text);
                }
            }
        }
        return out;
    }

    /**
     * Job 52: the discover tab's team strip shows each team with its cheers (青禾科技 one, 知行教育
     * none); cheering 知行教育 counts on the server and on the row, taking it back says so; a team
     * opens its page, whose contact sheet names each way and asks before it calls.
     */
    @Test
    public void discoverTabShowsTeamsWithTheirCheers() {
        Activity main = discoverTab();
        RecyclerView strip = teamStrip(main);
        View qinghe = rowWith(strip, "青禾科技");
        assertTrue(AppDriver.texts(strip).toString(), qinghe != null);
        assertTrue("青禾科技 shows its one cheer: " + AppDriver.texts(qinghe), AppDriver.texts(qinghe).contains("1"));

        View zhixing = rowWith(strip, "知行教育");
        if (zhixing == null) {   // the strip scrolls sideways: a person swipes it along
            strip.scrollToPosition(2);
            app.settle();
            zhixing = rowWith(strip, "知行教育");
        }
        assertTrue(AppDriver.texts(strip).toString(), zhixing != null);
        assertEquals(AppDriver.texts(zhixing).toString(), 3, AppDriver.texts(zhixing).size());   // name, slogan, place: no count yet
        app.tap(zhixing.findViewById(R.id.iv_call_btn));
        assertTrue(app.waitFor(() -> server.state().byId("teams", 3).getAsJsonArray("calls").contains(new JsonPrimitive(1)), 5000));
        View cheered = zhixing;
        assertTrue(app.waitFor(() -> AppDriver.texts(cheered).contains("1"), 5000));
        AppDriver.calmClicks();
        app.tap(zhixing.findViewById(R.id.iv_call_btn));   // taken back, and the toast says so
        assertTrue(app.waitFor(() -> server.state().byId("teams", 3).getAsJsonArray("calls").size() == 0, 5000));
        assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().contains("已取消为该团队打call"));

        app.tap(rowWith(strip, "知行教育"));
        Activity page = app.next(main);
        assertTrue(page instanceof TeamDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).contains("让学习更轻松"), 10000));

        // the contact sheet: a word on each way (no WeChat number: no WeChat); the phone is asked for first
        app.tap(page, R.id.tv_team_contact);
        android.app.Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals(java.util.Arrays.asList("吴桐", "私信", "电话"), AppDriver.texts(contact.getWindow().getDecorView()));
        app.tap(contact.findViewById(R.id.iv_team_phone));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).toString(),
                AppDriver.texts(confirm.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("立即拨打", "13800000004")));
    }

    /** Job 52: scrolled down, the discover tab's list goes back to its top when its title is tapped. */
    @Test
    public void discoverTitleTakesTheListBackToTheTop() {
        Activity main = discoverTab();
        teamStrip(main);
        View tab = null;
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bralerel.android_vip.company.ui.fragment.CompanyFragment) tab = f.getView();
        }
        RecyclerView list = tab.findViewById(R.id.rv_square);
        list.scrollBy(0, list.getHeight() / 2);
        app.settle();
        assertTrue("scrolled down", list.computeVerticalScrollOffset() > 0);
        app.tap(tab.findViewById(R.id.title_name));
        assertTrue("back at the top: " + list.computeVerticalScrollOffset(), app.waitFor(() -> list.computeVerticalScrollOffset() == 0, 5000));
    }

    /**
     * Job 53: the team lists from the strip's "more": new teams newest first, popular teams most
     * cheered first.
     */
    @Test
    public void teamListsShowNewestAndMostCheeredFirst() {
        Activity main = discoverTab();
        teamStrip(main);
        app.tap(main, R.id.rl_title_kr_team);
        Activity lists = app.next(main);
        assertTrue(lists instanceof KrTeamListActivity);
        android.support.v4.view.ViewPager pager = lists.findViewById(R.id.view_pager);
        RecyclerView newest = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertTrue(AppDriver.texts(lists).toString(), app.waitFor(() -> AppDriver.rows(newest).size() > 1, 10000));
        assertEquals(java.util.Arrays.asList("知行教育", "墨点设计", "青禾科技"), names(newest));

        pager.setCurrentItem(1, false);   // the "popular" tab, as a person swipes to it
        app.settle();
        RecyclerView[] popular = new RecyclerView[1];
        assertTrue(AppDriver.texts(lists).toString(), app.waitFor(() -> (popular[0] = shownList(lists.getWindow().getDecorView())) != null
                && AppDriver.rows(popular[0]).size() > 1 && AppDriver.texts(popular[0]).contains("墨点设计"), 10000));
        assertEquals(java.util.Arrays.asList("墨点设计", "青禾科技", "知行教育"), names(popular[0]));

    }

    /** Job 53: the team search, from the team lists, finds a team by a word of its name and opens its page. */
    @Test
    public void teamIsSearchedAndOpened() {
        Activity main = discoverTab();
        teamStrip(main);
        app.tap(main, R.id.rl_title_kr_team);
        Activity lists = app.next(main);
        app.tap(lists, R.id.ll_search_team);
        Activity search = app.next(lists);
        assertTrue(search instanceof SearchTeamActivity);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // a word typed and cleared before its answer comes: the cleared field lists nothing
        ((EditText) search.findViewById(R.id.et_search_team)).setText("设计");
        app.tap(search, R.id.ll_result_clear);
        app.waitFor(() -> false, 1500);
        assertTrue("the cleared field's list is shown", AppDriver.visible(found));
        assertEquals(0, AppDriver.rows(found).size());
        ((EditText) search.findViewById(R.id.et_search_team)).setText("设计");
        assertTrue(app.waitFor(() -> AppDriver.rows(found).size() == 1, 10000));
        app.tap(AppDriver.rows(found).get(0));
        Activity page = app.next(search);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).contains("墨点设计"), 10000));
    }

    /**
     * Job 54: a team's page shows the team; a cheer counts on the server and on the page; its
     * members open; without an id the page closes.
     */
    @Test
    public void teamPageIsCheeredAndShowsItsMembers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
        intent.putExtra("teamId", "1");
        Activity page = app.open(intent);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).contains("青禾科技"), 10000));
        assertTrue(AppDriver.texts(page).contains(page.getString(R.string.team_call_count, "1")));
        assertEquals("the back control's word", java.util.Arrays.asList("返回"), AppDriver.texts(page.findViewById(R.id.ll_back_image)));

        app.tap(page, R.id.ll_team_tip);
        assertTrue(app.waitFor(() -> server.state().byId("teams", 1).getAsJsonArray("calls").contains(new JsonPrimitive(1)), 5000));
        assertTrue(app.waitFor(() -> AppDriver.texts(page).contains(page.getString(R.string.team_call_cancle_count, "2")), 5000));

        app.tap(page, R.id.ll_team_workers_list);
        Activity members = app.next(page);
        assertTrue(members instanceof com.bralerel.android_vip.member.ui.activity.TeamMembersActivity);
        assertTrue(AppDriver.texts(members).contains(members.getString(R.string.mine_team_member)));
        assertTrue(app.waitFor(() -> AppDriver.texts(members).contains("小林"), 5000));
        for (View row : AppDriver.rows(members.findViewById(R.id.recyclerView_team_members_list)))   // no follow button on my own row
            assertEquals(!AppDriver.texts(row).contains("小林"), AppDriver.visible(row.findViewById(R.id.rl_follow)));

        Activity none = app.open(new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class));
        assertTrue(app.waitFor(none::isFinishing, 3000));
    }

    /**
     * Job 54: a dynamic on a team's page is liked on the server and on its row; taken back with no
     * network, the row shows the like again with its count.
     */
    @Test
    public void teamPageDynamicIsLikedAndAFailedTakeBackPutsItBack() throws java.io.IOException {
        server.state().byId("tweets", 2).add("tipIds", new com.google.gson.JsonArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
        intent.putExtra("teamId", "2");
        Activity page = app.open(intent);
        RecyclerView topics = page.findViewById(R.id.rv_comment);
        assertTrue(app.waitFor(() -> topics.getChildCount() > 0, 10000));
        app.swipeTo(topics.getChildAt(0));
        View row = rowWith(topics, "墨点设计招实习生，欢迎来聊。");
        AppDriver.calmClicks();
        app.tap(row.findViewById(R.id.rl_tip));
        assertTrue(app.waitFor(() -> server.state().byId("tweets", 2).getAsJsonArray("tipIds").contains(new JsonPrimitive(1)), 5000));
        assertEquals("1", AppDriver.texts(rowWith(topics, "墨点设计招实习生，欢迎来聊。").findViewById(R.id.tv_tip_count)).get(0));

        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        serverDown();
        try {
            AppDriver.calmClicks();
            app.tap(rowWith(topics, "墨点设计招实习生，欢迎来聊。").findViewById(R.id.rl_tip));
            app.waitFor(() -> false, 1000);
            assertEquals("1", AppDriver.texts(rowWith(topics, "墨点设计招实习生，欢迎来聊。").findViewById(R.id.tv_tip_count)).get(0));
        } finally {
            org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
            serverUp();
        }
        assertTrue(server.state().byId("tweets", 2).getAsJsonArray("tipIds").contains(new JsonPrimitive(1)));
    }

    /** Job 56: back on a declaration with text asks first; the screen stays open until 退出 is tapped. */
    @Test
    public void teamDeclarationAsksBeforeBackLeavesIt() {
        Activity declaration = declaration();
        ((EditText) declaration.findViewById(R.id.edit_text)).setText("我们招前端工程师");
        declaration.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        declaration.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        app.settle();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog is shown", confirm.isShowing());
        assertTrue("the edits are kept while it asks", !declaration.isFinishing());
        app.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(declaration.isFinishing());
    }

    /** Job 54: cheering a team puts me in its callers' grid, and my avatar there opens my page. */
    @Test
    public void myCheerShowsAmongTheCallersAndOpensMyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
        intent.putExtra("teamId", "3");
        Activity page = app.open(intent);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).contains("知行教育"), 10000));
        app.tap(page, R.id.ll_team_tip);
        RecyclerView callers = page.findViewById(R.id.nrc_intro_photo);
        assertTrue(app.waitFor(() -> callers.getChildCount() == 1, 5000));
        app.tap(callers.getChildAt(0));
        Activity me = app.next(page);
        assertTrue(me instanceof UserDetailActivity);
        assertEquals(1, me.getIntent().getIntExtra("user_key", 0));
    }

    /** Job 54: the team's dynamics fail to load once; a message then left for the team shows on the page. */
    @Test
    public void aMessageLeftAfterTheDynamicsFailedShowsOnThePage() {
        com.google.gson.JsonArray tweets = server.state().list("tweets");
        tweets.add(com.google.gson.JsonNull.INSTANCE);   // the server fails the list of dynamics
        Activity page;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
            intent.putExtra("teamId", "3");
            page = app.open(intent);
            assertTrue(app.waitFor(() -> AppDriver.texts(page).contains("知行教育") && page.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 10000));
        } finally {
            tweets.remove(tweets.size() - 1);
        }
        app.tap(page, R.id.ll_team_leave_msg);
        Activity post = app.next(page);
        app.tap(post, R.id.edit_text);
        ((EditText) post.findViewById(R.id.edit_text)).setText("周末有试听课");
        AppDriver.calmClicks();
        app.tap(post, R.id.tv_post_invitation);
        assertTrue(app.waitFor(post::isFinishing, 10000));
        RecyclerView topics = page.findViewById(R.id.rv_comment);
        assertTrue(app.waitFor(() -> topics.getChildCount() == 1, 5000));
        app.swipeTo(topics.getChildAt(0));
        assertTrue(AppDriver.texts(topics).toString(), AppDriver.texts(topics).contains("周末有试听课"));
    }

    /** Job 56: the team's last intro picture removed, the team's page offers it no more to edit. */
    @Test
    public void aRemovedIntroPictureIsNotEditedAgain() {
        com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
        pics.add("{base}vendors/img/team2.png");
        server.state().byId("teams", 1).add("declarationImgs", pics);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
        intent.putExtra("teamId", "1");
        Activity page = app.open(intent);
        assertTrue(app.waitFor(() -> AppDriver.visible(page.findViewById(R.id.rv_pic)), 10000));
        app.tap(page, R.id.tv_team_edit);
        Activity edit = app.next(page);
        app.tap(edit, R.id.rl_4);
        Activity declaration = app.next(edit);
        android.widget.GridView grid = declaration.findViewById(R.id.gridview);
        app.tap(grid.getChildAt(0).findViewById(R.id.main_gridView_item_cb));
        app.tap(declaration, R.id.tv_post_invitation);
        assertTrue(app.waitFor(() -> server.state().byId("teams", 1).getAsJsonArray("declarationImgs").size() == 0, 5000));
        app.tap(edit, R.id.iv_back_image);
        assertTrue(app.waitFor(() -> !AppDriver.visible(page.findViewById(R.id.rv_pic)), 5000));
        AppDriver.calmClicks();
        app.tap(page, R.id.tv_team_edit);
        Activity again = app.next(page);
        app.tap(again, R.id.rl_4);
        Activity declarationAgain = app.next(again);
        assertEquals("only the add cell", 1, ((android.widget.GridView) declarationAgain.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /** My team's declaration, opened from the team card of the mine tab. */
    private Activity declaration() {
        Activity mine = app.mineTab();
        app.tap(mine, R.id.ll_team_info);
        Activity team = app.next(mine);
        app.tap(team, R.id.rl_4);
        return app.next(team);
    }

    /** The declaration of my team with a photo picked on the device, whose save the server refused once. */
    private Activity refusedDeclarationWithAPhoto() {
        org.robolectric.Robolectric.setupContentProvider(TalkpointsTest.DevicePhotos.class, android.provider.MediaStore.AUTHORITY);
        server.state().byId("teams", 1).add("declarationImgs", new com.google.gson.JsonArray());   // as seeded, whatever an earlier test saved
        Activity declaration = declaration();
        android.widget.GridView grid = declaration.findViewById(R.id.gridview);
        app.tap(grid.getChildAt(0));
        Activity picker = app.next(declaration);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        assertTrue("the device's photos", app.waitFor(() -> AppDriver.rows(photos).size() == 3, 10000));
        app.tap(((ViewGroup) AppDriver.rows(photos).get(1)).getChildAt(1));
        app.tap(picker, R.id.__picker_textview);
        assertTrue(app.waitFor(() -> grid.getAdapter().getCount() == 2 && declaration.findViewById(R.id.tv_post_invitation).isEnabled(), 5000));

        com.google.gson.JsonArray admins = server.state().byId("teams", 1).getAsJsonArray("adminIds");
        admins.remove(new JsonPrimitive(1));   // no longer the team's admin: the save is refused
        try {
            AppDriver.calmClicks();
            app.tap(declaration, R.id.tv_post_invitation);
            assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains("只有团队管理员可以操作"), 10000));
        } finally {
            admins.add(1);
        }
        AppDriver.calmClicks();
        return declaration;
    }

    /** Job 56: a declaration with a photo whose save is refused is saved on the next tap with that photo once. */
    @Test
    public void aRefusedDeclarationIsSavedWithItsPhotoOnce() {
        Activity declaration = refusedDeclarationWithAPhoto();
        app.tap(declaration, R.id.tv_post_invitation);
        assertTrue(app.waitFor(declaration::isFinishing, 10000));
        assertEquals(1, server.state().byId("teams", 1).getAsJsonArray("declarationImgs").size());
    }

    /** Job 56: the photo of a refused declaration removed, the declaration is saved without it. */
    @Test
    public void aRefusedDeclarationIsSavedWithoutItsRemovedPhoto() {
        Activity declaration = refusedDeclarationWithAPhoto();
        android.widget.GridView grid = declaration.findViewById(R.id.gridview);
        app.tap(grid.getChildAt(0).findViewById(R.id.main_gridView_item_cb));
        assertEquals("only the add cell", 1, grid.getAdapter().getCount());
        app.tap(declaration, R.id.tv_post_invitation);
        assertTrue(app.waitFor(declaration::isFinishing, 10000));
        assertEquals(0, server.state().byId("teams", 1).getAsJsonArray("declarationImgs").size());
    }

    /** Job 56: a declaration near its 200 characters counts them. */
    @Test
    public void aLongDeclarationCountsItsCharacters() {
        Activity declaration = declaration();
        ((EditText) declaration.findViewById(R.id.edit_text)).setText(new String(new char[195]).replace('\0', '字'));
        app.settle();
        assertTrue(AppDriver.texts(declaration).toString(), AppDriver.texts(declaration).contains("195"));
    }
}
