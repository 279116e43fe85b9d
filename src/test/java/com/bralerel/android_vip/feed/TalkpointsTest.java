package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.widget.VoteViewLayout;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.ui.activity.CreateTalkPointActivity;
import com.bralerel.android_vip.member.ui.activity.EditVoteActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TalkPointSearchListActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.fragment.NewTalkpointListFragment;
import com.bralerel.android_vip.main.ServedAppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 41, 43, 44 and 45: dynamics posted, talkpoints browsed, opened, voted in and created, from the "meet" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TalkpointsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** The running main screen switched to the "meet" tab. */
    private Activity meet() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_two).performClick();
        app.settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static <T extends Fragment> T fragment(Activity host, Class<T> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out tall enough for all its rows (headers included) to be bound. */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return rows;
    }

    /** The device's media store: two photos taken with the camera. */
    public static class DevicePhotos extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE});
            for (int k = 1; k <= 2; k++) {
                java.io.File file = new java.io.File(getContext().getFilesDir(), "photo" + k + ".jpg");
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(k == 1 ? 0xFF3366CC : 0xFFCC6633);
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                photos.addRow(new Object[]{k, file.getPath(), "Camera", "image/jpeg"});
            }
            return photos;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static boolean has(JsonObject record, String list, int id) {
        for (JsonElement e : record.getAsJsonArray(list)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Job 41: the post button opens the composer, which will not post nothing; text, two photos
     * picked on the device and a talkpoint found by searching are posted, the photos uploaded first.
     */
    @Test
    public void aDynamicWithPhotosIsPostedToATalkpoint() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        Activity main = meet();
        main.findViewById(R.id.btn_post).performClick();
        Activity post = app.next(main);
        assertTrue(post instanceof PostInvitationActivity);
        int tweets = server.state().list("tweets").size();
        post.findViewById(R.id.tv_post_invitation).performClick();
        app.settle();
        assertEquals(tweets, server.state().list("tweets").size());
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains(post.getString(R.string.input_topic_content)), 5000));
        assertFalse("nothing to post", post.findViewById(R.id.tv_post_invitation).isEnabled());

        post.findViewById(R.id.rl_post_talk_point_title).performClick();
        Intent searchIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity search = app.open(searchIntent);
        assertTrue(search instanceof TalkPointSearchListActivity);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) found.getAdapter();
        assertTrue("all talkpoints offered", app.waitFor(() -> results.getData().size() > 2, 10000));
        ((EditText) search.findViewById(R.id.et_search_colleague)).setText("午饭");
        assertTrue(app.waitFor(() -> results.getData().size() == 1, 10000));
        results.getOnItemClickListener().onItemClick(results, found, 0);
        assertTrue(search.isFinishing());
        shadowOf(post).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        int talkpoint = ((TalkpointBean) results.getData().get(0)).getTalkpointId();

        ((EditText) post.findViewById(R.id.edit_text)).setText("午饭推荐楼下的面馆");
        GridView grid = post.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity picker = app.next(post);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        assertTrue("the device's photos", app.waitFor(() -> photos.getAdapter().getItemCount() == 3, 10000));
        for (int k = 1; k <= 2; k++) {
            ((android.view.ViewGroup) laidOut(photos).findViewHolderForAdapterPosition(k).itemView).getChildAt(1).performClick();
        }
        picker.findViewById(R.id.__picker_textview).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(app.waitFor(() -> grid.getAdapter().getCount() == 3, 5000));

        app.waitFor(() -> false, 1500);
        AppDriver.calmClicks();
        post.findViewById(R.id.tv_post_invitation).performClick();
        assertTrue("posted", app.waitFor(() -> server.state().list("tweets").size() == tweets + 1, 20000));
        JsonObject tweet = server.state().list("tweets").get(tweets).getAsJsonObject();
        assertEquals("午饭推荐楼下的面馆", tweet.get("content").getAsString());
        assertEquals(talkpoint, tweet.get("talkpointId").getAsInt());
        assertEquals(2, tweet.getAsJsonArray("imgs").size());
        String url = tweet.getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(url, url.startsWith(server.baseUrl()));
        java.net.HttpURLConnection uploaded = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals("the photo is kept where the dynamic points", 200, uploaded.getResponseCode());
        assertTrue(app.waitFor(post::isFinishing, 5000));
    }

    /**
     * Job 43: the talkpoint card's "more" lists the talkpoints not followed yet, newest first and
     * on the other tab the most followed first; a quick double tap on "follow" follows once.
     */
    @Test
    public void talkpointsAreListedAndOneIsFollowed() throws Exception {
        Activity main = meet();
        laidOut(main.findViewById(R.id.member_recyclerview)).findViewById(R.id.ll_talkpoint_more).performClick();
        Activity list = app.next(main);
        assertTrue(list instanceof TalkpointListActivity);
        RecyclerView rows = fragment(list, NewTalkpointListFragment.class).getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> newest = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertTrue("the talkpoints not followed", app.waitFor(() -> newest.getData().size() == 2, 10000));
        assertEquals("周末去哪儿", ((TalkpointBean) newest.getData().get(0)).getTitle());

        ((android.support.v4.view.ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView hotRows = fragment(list, com.bralerel.android_vip.member.ui.fragment.NewTalkPointFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> hotRows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) hotRows.getAdapter()).getData().size() == 2, 10000));
        assertEquals("附近哪家午饭好吃", ((TalkpointBean) ((BaseQuickAdapter<?, ?>) hotRows.getAdapter()).getData().get(0)).getTitle());

        TalkpointBean first = (TalkpointBean) newest.getData().get(0);
        assertFalse(has(server.state().byId("talkpoints", first.getTalkpointId()), "followerIds", 1));
        AppDriver.calmClicks();
        View follow = laidOut(rows).findViewHolderForAdapterPosition(newest.getHeaderLayoutCount()).itemView.findViewById(R.id.rl_follow);
        follow.performClick();
        follow.performClick();
        assertTrue(app.waitFor(() -> has(server.state().byId("talkpoints", first.getTalkpointId()), "followerIds", 1), 10000));
        app.settle();
        assertEquals("shown as followed", 1, first.getFollowed());
    }

    /**
     * Job 44: a talkpoint opened from the card shows its poll; a vote with no option is refused, a
     * vote is counted and the results shown; its followers are listed.
     */
    @Test
    public void talkpointOpensAndTakesAVote() throws Exception {
        Activity main = meet();
        RecyclerView cards = laidOut(main.findViewById(R.id.member_recyclerview)).findViewById(R.id.rv_talkpoint);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        assertTrue("talkpoint cards", app.waitFor(() -> adapter.getData().size() > 1, 10000));
        adapter.getOnItemClickListener().onItemClick(adapter, cards, 0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity detail = app.open(started);
        assertTrue(detail instanceof TalkpointDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("你用什么记笔记"), 10000));
        AppDriver.print("talkpoint", detail);

        JsonObject poll = server.state().byId("talkpoints", 1).getAsJsonObject("poll");
        AppDriver.calmClicks();
        detail.findViewById(R.id.btn_vote).performClick();
        app.settle();
        assertTrue(AppDriver.toastTexts().toString(), !has(poll, "voterIds", 1));

        VoteViewLayout votes = detail.findViewById(R.id.vote_view);
        votes.getChildAt(1).performClick();
        AppDriver.calmClicks();
        detail.findViewById(R.id.btn_vote).performClick();
        assertTrue(app.waitFor(() -> has(poll, "voterIds", 1), 10000));
        assertTrue(has(poll.getAsJsonArray("options").get(1).getAsJsonObject(), "voterIds", 1));
        assertTrue("the poll's results shown", app.waitFor(() -> AppDriver.texts(detail).contains("50%"), 5000));

        app.settle();
        detail.findViewById(R.id.rl_follow_list).performClick();
        Activity followers = app.next(detail);
        RecyclerView people = followers.findViewById(R.id.recycler_view);
        assertTrue("its two followers", app.waitFor(() -> people.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) people.getAdapter()).getData().size() == 2, 10000));
    }

    /**
     * Job 45: "create" on the talkpoint list; a vote with one option cannot be finished, one with
     * three can; a cover picked on the device and cropped is uploaded; the talkpoint is created
     * with the cover and the poll.
     */
    @Test
    public void aTalkpointIsCreatedWithCoverAndVote() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = meet();
        laidOut(main.findViewById(R.id.member_recyclerview)).findViewById(R.id.ll_talkpoint_more).performClick();
        Activity list = app.next(main);
        list.findViewById(R.id.tv_right_title).performClick();
        Activity create = app.next(list);
        assertTrue(create instanceof CreateTalkPointActivity);

        create.findViewById(R.id.ll_initiate_vote).performClick();
        Intent voteIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity vote = app.open(voteIntent);
        assertTrue(vote instanceof EditVoteActivity);
        ((EditText) vote.findViewById(R.id.edit_vote_title)).setText("周末活动选哪个");
        ((EditText) vote.findViewById(R.id.edit_vote_option1)).setText("爬山");
        assertFalse("one option is too few", vote.findViewById(R.id.tv_finish_vote).isEnabled());
        ((EditText) vote.findViewById(R.id.edit_vote_option2)).setText("看展");
        vote.findViewById(R.id.rl_vote_option_add).performClick();
        android.view.ViewGroup options = vote.findViewById(R.id.ll_option_group);
        ((EditText) options.getChildAt(2).findViewById(R.id.edit_vote_option)).setText("读书");
        assertTrue(vote.findViewById(R.id.tv_finish_vote).isEnabled());
        app.settle();
        vote.findViewById(R.id.tv_finish_vote).performClick();
        shadowOf(create).receiveResult(voteIntent, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());

        app.settle();
        create.findViewById(R.id.ll_add_talk_point_cover).performClick();
        android.app.Dialog choices = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choices.findViewById(R.id.tv_btn2).performClick();
        Activity picker = app.next(create);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        assertTrue("the device's photos", app.waitFor(() -> photos.getAdapter().getItemCount() == 3, 10000));
        laidOut(photos).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity clip = app.next(picker);
        clip.findViewById(R.id.clip).performClick();
        ((EditText) create.findViewById(R.id.edit_talk_point_title)).setText("周末读书会");
        ((EditText) create.findViewById(R.id.edit_talk_point_content)).setText("每周六下午三楼见");
        assertTrue("cover shown", app.waitFor(() -> create.findViewById(R.id.iv_talk_point_pic).getVisibility() == View.VISIBLE, 10000));

        int talkpoints = server.state().list("talkpoints").size();
        app.waitFor(() -> false, 1500);
        AppDriver.calmClicks();
        create.findViewById(R.id.tv_post_talk_point).performClick();
        assertTrue("created", app.waitFor(() -> server.state().list("talkpoints").size() == talkpoints + 1, 10000));
        JsonObject made = server.state().list("talkpoints").get(talkpoints).getAsJsonObject();
        assertEquals("周末读书会", made.get("title").getAsString());
        assertTrue(made.get("coverImg").getAsString(), made.get("coverImg").getAsString().startsWith(server.baseUrl()));
        assertEquals("周末活动选哪个", made.getAsJsonObject("poll").get("title").getAsString());
        assertEquals(3, made.getAsJsonObject("poll").getAsJsonArray("options").size());
    }
}
