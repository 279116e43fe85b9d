/*
 * Drives the app's feed screens under Robolectric against a test server supplied by ServedAppTest,
 * and checks both what the screens show and the records the server keeps in its server.state()
 * lists, such as "tweets" and "talkpoints". Each test logs in first, opens screens through the
 * FeedScreens and AppDriver helpers on the shared app driver, and polls with app.waitFor, because
 * loads, uploads and posts finish asynchronously. Tests that change seeded records undo the change
 * in a finally block or by hand, because the server's state is shared across tests. DevicePhotos
 * is registered as the media store's provider, so the photo pickers find two JPEG files on the
 * device.
 */
package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.CreateTalkPointActivity;
import com.bralerel.android_vip.member.ui.activity.EditVoteActivity;
import com.bralerel.android_vip.member.ui.activity.FollowUserActivity;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TalkPointSearchListActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.user.ui.activity.AttentionTalkPointListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 41, 43, 44 and 45: dynamics posted, talkpoints browsed, opened, voted in and created, from the "meet" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TalkpointsTest extends ServedAppTest {

    @Before
    public void logIn() {
        // Runs before each test. The later checks for id 1 in followerIds, voterIds and tipIds
        // take the member logged in here to be id 1.
        app.logIn("13800000001");
    }

    /** The device's media store: two photos taken with the camera. */
    public static class DevicePhotos extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so the resolver can route queries to
            // it.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order it is given and always answers with
            // the same four columns: id, file path, bucket name and MIME type.
            MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE});
            // The loop makes two rows, k = 1 and 2, which become photo1.jpg and photo2.jpg with
            // ids 1 and 2.
            for (int k = 1; k <= 2; k++) {
                java.io.File file = new java.io.File(getContext().getFilesDir(), "photo" + k + ".jpg");
                // Each file gets its own fill colour, so the two files do not have the same
                // content.
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(k == 1 ? 0xFF3366CC : 0xFFCC6633);
                // Try-with-resources closes the stream even if compress fails. The checked
                // IOException is rethrown unchecked because query cannot declare it.
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                // DATA holds the absolute path. A test deletes photo2.jpg through this same path
                // after picking it, to make the picked file unreadable.
                photos.addRow(new Object[]{k, file.getPath(), "Camera", "image/jpeg"});
            }
            // Both files are written again on every query, so a file a test deleted is back at the
            // next query.
            return photos;
        }

        /**
         * The provider only serves reads: getType and insert answer null, and delete and update
         * report zero rows.
         */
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

    /**
     * Scans the JSON array called list in record for the int id, and returns false when the array
     * is empty. The array must exist and hold numbers: a missing member leaves the loop iterating
     * null, and getAsInt rejects other element types.
     */
    private static boolean has(JsonObject record, String list, int id) {
        for (JsonElement e : record.getAsJsonArray(list)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** A tap on the item of a grid or list view at this position, once it shows on screen. */
    private void tapItem(android.widget.AdapterView<?> list, int position) {
        // getChildAt takes an index among the views on screen, so the adapter position is offset
        // by the first visible one. For example, position 3 with position 2 first on screen gives
        // child 1. An item scrolled off screen gives null, which fails the assertion below.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("the item shows", AppDriver.visible(item));
        // performItemClick invokes the view's item-click listener the way a real tap would,
        // passing the adapter's id for the position.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        app.settle();
    }

    /** The talkpoint 你最喜欢的效率工具 opened from its card on the meet tab. */
    private Activity talkpointFromCard() {
        // Scrolls the meet feed until a tv_title contains the talkpoint's name, then taps the item
        // view of the inner rv_talkpoint list that holds that title, rather than the title text
        // itself.
        Activity main = FeedScreens.meet(app);
        RecyclerView feed = main.findViewById(R.id.member_recyclerview);
        View card = FeedScreens.swipeTo(app, feed, R.id.tv_title, v -> ((TextView) v).getText().toString().contains("你最喜欢的效率工具"));
        app.tap(((RecyclerView) feed.findViewById(R.id.rv_talkpoint)).findContainingItemView(card));
        // The result is whatever screen the tap started from main.
        return app.next(main);
    }

    /** The talkpoint list opened from the talkpoint card's "more" on the meet tab. */
    private Activity talkpointList(Activity main) {
        RecyclerView feed = main.findViewById(R.id.member_recyclerview);
        // The feed is scrolled until the "more" control is on screen, so the tap lands on a
        // visible view.
        app.tap(FeedScreens.swipeTo(app, feed, R.id.ll_talkpoint_more));
        Activity list = app.next(main);
        assertTrue(list instanceof TalkpointListActivity);
        return list;
    }

    private static String rows(RecyclerView list) {
        // Joins the row texts for assertion messages; for example ["#a#", "#b#"] becomes "#a# /
        // #b#".
        return String.join(" / ", FeedScreens.rowTexts(list));
    }

    /**
     * Job 41: the post button opens the composer, which will not post nothing; text, two photos
     * picked on the device and a talkpoint found by searching are posted, the photos uploaded
     * first and their two addresses sent once.
     */
    @Test
    public void aDynamicWithPhotosIsPostedToATalkpoint() throws Exception {
        // Registering DevicePhotos under MediaStore.AUTHORITY is what lets the photo picker's
        // media query reach the two test photos.
        org.robolectric.Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        Activity main = FeedScreens.meet(app);
        app.tap(main, R.id.btn_post);
        Activity post = app.next(main);
        assertTrue(post instanceof PostInvitationActivity);
        // The tweet count is recorded before anything is posted, so the new tweet can later be
        // found at this index.
        int tweets = server.state().list("tweets").size();
        // A tap on post with no text must add no tweet, must show the input_topic_content toast,
        // and must leave the button disabled.
        app.tap(post, R.id.tv_post_invitation);
        assertEquals(tweets, server.state().list("tweets").size());
        assertTrue(AppDriver.toastTexts().toString(), AppDriver.toastTexts().contains(post.getString(R.string.input_topic_content)));
        assertFalse("nothing to post", post.findViewById(R.id.tv_post_invitation).isEnabled());

        app.tap(post, R.id.rl_post_talk_point_title);
        // The talkpoint search is started for a result. The test opens the started intent itself
        // and later hands the result back with receiveResult, because Robolectric does not pass
        // results between these screens on its own.
        Intent searchIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity search = app.open(searchIntent);
        assertTrue(search instanceof TalkPointSearchListActivity);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // More than two rows must be on offer before a word is typed, so the filtering below
        // actually narrows the list.
        assertTrue("all talkpoints offered", app.waitFor(() -> AppDriver.rows(found).size() > 2, 10000));
        app.tap(search, R.id.et_search_colleague);
        ((EditText) search.findViewById(R.id.et_search_colleague)).setText("午饭");
        // The search word must narrow the list to exactly one talkpoint, which is then tapped.
        assertTrue(app.waitFor(() -> AppDriver.rows(found).size() == 1, 10000));
        app.tap(AppDriver.rows(found).get(0));
        assertTrue(search.isFinishing());
        shadowOf(post).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        app.settle();
        // The chosen talkpoint's title appears on the composer wrapped in '#' marks.
        assertTrue(AppDriver.texts(post).contains("#附近哪家午饭好吃#"));

        app.tap(post, R.id.edit_text);
        ((EditText) post.findViewById(R.id.edit_text)).setText("午饭推荐楼下的面馆");
        GridView grid = post.findViewById(R.id.gridview);
        // Grid cell 0 is the one that opens the photo picker.
        tapItem(grid, 0);
        Activity picker = app.next(post);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        // Three rows are expected: row 0 plus one row for each of the two device photos. The loop
        // below taps the second child of rows 1 and 2.
        assertTrue("the device's photos", app.waitFor(() -> AppDriver.rows(photos).size() == 3, 10000));
        for (int k = 1; k <= 2; k++) {
            app.tap(((ViewGroup) AppDriver.rows(photos).get(k)).getChildAt(1));
        }
        // The picker's confirm control sends the picked photos back to the composer and closes the
        // picker.
        app.tap(picker, R.id.__picker_textview);
        assertTrue(picker.isFinishing());
        // Three grid cells are expected once the two picked photos are in: two photos and one more
        // cell.
        assertTrue(app.waitFor(() -> grid.getAdapter().getCount() == 3, 5000));

        // The condition is never true, so this only lets 1.5 seconds of background work run,
        // giving the photos time to be prepared before posting.
        app.waitFor(() -> false, 1500);
        AppDriver.calmClicks();
        app.tap(post, R.id.tv_post_invitation);
        // The wait is a generous 20 seconds because both photos are uploaded before the tweet
        // itself is sent.
        assertTrue("posted", app.waitFor(() -> server.state().list("tweets").size() == tweets + 1, 20000));
        // The new tweet is appended, so it sits at the index recorded before posting.
        JsonObject tweet = server.state().list("tweets").get(tweets).getAsJsonObject();
        assertEquals("午饭推荐楼下的面馆", tweet.get("content").getAsString());
        // Talkpoint 2 is the one the search word selected above.
        assertEquals(2, tweet.get("talkpointId").getAsInt());
        assertEquals("the two photos, each once", 2, tweet.getAsJsonArray("imgs").size());
        // Two different addresses show that each photo was sent once, not one photo twice.
        assertFalse(tweet.getAsJsonArray("imgs").get(0).equals(tweet.getAsJsonArray("imgs").get(1)));
        String url = tweet.getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(url, url.startsWith(server.baseUrl()));
        // The upload address is fetched from the test server, and the 200 status proves the image
        // is really stored there.
        java.net.HttpURLConnection uploaded = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals("the photo is kept where the dynamic points", 200, uploaded.getResponseCode());
        assertTrue(app.waitFor(post::isFinishing, 5000));
    }

    /** Job 41: a picked photo that could not be made ready (gone from the device) is not left out of the post unasked. */
    @Test
    public void aDynamicIsNotPostedWithoutAPhotoThatFailed() {
        org.robolectric.Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        Activity main = FeedScreens.meet(app);
        app.tap(main, R.id.btn_post);
        Activity post = app.next(main);
        // Grid cell 0 opens the picker, as in the test above.
        tapItem(post.findViewById(R.id.gridview), 0);
        Activity picker = app.next(post);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        assertTrue("the device's photos", app.waitFor(() -> AppDriver.rows(photos).size() == 3, 10000));
        for (int k = 1; k <= 2; k++) {
            app.tap(((ViewGroup) AppDriver.rows(photos).get(k)).getChildAt(1));
        }
        // The file is deleted after both photos are selected but before the pick is confirmed, so
        // one of the two photos can no longer be read.
        assertTrue(new java.io.File(picker.getFilesDir(), "photo2.jpg").delete());   // deleted meanwhile
        app.tap(picker, R.id.__picker_textview);
        // This only lets 1.5 seconds pass so the picked photos can be processed; the result is
        // ignored.
        app.waitFor(() -> false, 1500);
        app.tap(post, R.id.edit_text);
        ((EditText) post.findViewById(R.id.edit_text)).setText("午饭推荐楼下的面馆");
        // The count is recorded just before the tap, so any tweet the tap made would show up as a
        // difference.
        int tweets = server.state().list("tweets").size();
        AppDriver.calmClicks();
        app.tap(post, R.id.tv_post_invitation);
        app.waitFor(() -> false, 1500);
        // No tweet is made, and the composer stays open instead of posting with the one readable
        // photo.
        assertEquals("nothing posted with one photo of two", tweets, server.state().list("tweets").size());
        assertFalse(post.isFinishing());
    }

    /**
     * Job 41's talkpoint search: opened offline, it shows its failed-load notice; once
     * the device is online and the server answers, tapping the notice loads the talkpoints and opens
     * nothing else. A word no talkpoint has shows 暂无数据 and 创建话题, which opens the create screen.
     */
    @Test
    public void theTalkpointSearchLoadsAgainFromItsNoticeAndOffersToCreateOne() throws Exception {
        Activity main = FeedScreens.meet(app);
        app.tap(main, R.id.btn_post);
        Activity post = app.next(main);
        // offline: only the search's offline check shows its notice
        Activity search = retriedAfterFailing(post, R.id.rl_post_talk_point_title, "网络不给力，点击重试", true);
        View state = search.findViewById(R.id.multi_state_view);
        // Peeking at the next started activity checks that the notice's tap started no activity.
        assertNull("the notice opens no other screen", shadowOf(search).peekNextStartedActivity());
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue("the notice loads the talkpoints", app.waitFor(() -> AppDriver.rows(found).size() > 2, 10000));
        app.tap(search, R.id.et_search_colleague);
        ((EditText) search.findViewById(R.id.et_search_colleague)).setText("火星");
        // The result of this wait is ignored; the assertNotNull below carries the failure,
        // together with the screen's texts.
        app.waitFor(() -> AppDriver.texts(search).contains("暂无数据"), 10000);
        TextView create = (TextView) FeedScreens.withText(state, "创建话题");
        assertNotNull("the empty notice offers 创建话题: " + AppDriver.texts(search), create);
        AppDriver.assertWhole(create);   // under the notice, as MeetingRoomsTest reads my reservations' action
        app.tap(create);
        // The tap on the empty notice's action starts the create screen from the search screen.
        assertTrue(app.next(search) instanceof CreateTalkPointActivity);
    }

    /**
     * Job 43: the talkpoint card's "more" lists the talkpoints not followed yet, newest first, and
     * on the other tab (which hears the first tab's news only once its own list is made) the most
     * followed first; "follow" follows one.
     */
    @Test
    public void talkpointsAreListedAndOneIsFollowed() throws Exception {
        // Talkpoint 2's follower ids are padded up to exactly 12000. For example, 2 seeded
        // followers get ids 100002 to 111999 added, 11998 ids in all.
        com.google.gson.JsonArray lunchFans = server.state().byId("talkpoints", 2).getAsJsonArray("followerIds");
        int fans = lunchFans.size();
        for (int k = fans; k < 12000; k++) lunchFans.add(100000 + k);   // the most followed, by 12000
        Activity main = FeedScreens.meet(app);
        // an exception the app leaves uncaught on the main thread ends the app on a device
        List<Throwable> crashes = new java.util.ArrayList<>();
        // While the list loads, the main thread's uncaught-exception handler is replaced with one
        // that records exceptions, so a crash becomes a clear assertion failure. The finally block
        // puts the earlier handler back for the tests that follow.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Activity list;
        RecyclerView newest;
        try {
            list = talkpointList(main);
            newest = FeedScreens.shownPage(app, list);
            // Exactly two talkpoints must be listed, the ones the member does not follow yet.
            assertTrue("the talkpoints not followed", app.waitFor(() -> FeedScreens.rowsWith(newest, R.id.tv_talkpoint_name).size() == 2, 10000));
            app.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertTrue("the app did not crash: " + crashes, crashes.isEmpty());
        View first = FeedScreens.rowsWith(newest, R.id.tv_talkpoint_name).get(0);
        assertEquals("#周末去哪儿#", ((TextView) first.findViewById(R.id.tv_talkpoint_name)).getText().toString());

        // The hottest tab is found by its label text among the tab strip's views.
        View hotTab = FeedScreens.withText(list.findViewById(R.id.root_indicator), list.getString(R.string.hottest));
        app.tap(hotTab);
        FeedScreens.frames(app, list);
        RecyclerView hot = FeedScreens.shownPage(app, list);
        assertTrue(rows(hot), app.waitFor(() -> FeedScreens.rowsWith(hot, R.id.tv_talkpoint_name).size() == 2, 10000));
        // The padded talkpoint 2 must come first when the list is sorted by followers.
        assertEquals("#附近哪家午饭好吃#", ((TextView) FeedScreens.rowsWith(hot, R.id.tv_talkpoint_name).get(0).findViewById(R.id.tv_talkpoint_name)).getText().toString());
        String followers = ((TextView) FeedScreens.rowsWith(hot, R.id.tv_talkpoint_name).get(0).findViewById(R.id.tv_follow_num)).getText().toString();
        while (lunchFans.size() > fans) lunchFans.remove(lunchFans.size() - 1);   // as seeded, for the other tests
        // num_follow is a format string; 12000 followers must be formatted as "1.2w" inside it.
        assertEquals("12000 followers read as 1.2w", list.getString(R.string.num_follow, "1.2w"), followers);

        app.tap(FeedScreens.withText(list.findViewById(R.id.root_indicator), list.getString(R.string.newest)));
        FeedScreens.frames(app, list);
        View row = FeedScreens.rowsWith(FeedScreens.shownPage(app, list), R.id.tv_talkpoint_name).get(0);
        // The top row of the newest tab is expected to be talkpoint 3, and the member must not
        // follow it yet.
        assertFalse(has(server.state().byId("talkpoints", 3), "followerIds", 1));
        AppDriver.calmClicks();
        View follow = row.findViewById(R.id.rl_follow);
        app.tap(follow);
        assertTrue(app.waitFor(() -> has(server.state().byId("talkpoints", 3), "followerIds", 1), 10000));
        RecyclerView newest2 = FeedScreens.shownPage(app, list);
        // Polls for a row whose texts contain both the talkpoint's name and the followed label,
        // which shows that the row updated after the tap.
        assertTrue(rows(newest2), app.waitFor(() -> {
            for (String text : FeedScreens.rowTexts(newest2)) {
                if (text.contains("#周末去哪儿#") && text.contains(list.getString(R.string.followed))) {
                    return true;
                }
            }
            return false;
        }, 5000));

        // followed, it shows among mine at the list's head; followed no more, it leaves them
        assertTrue(rows(newest2), FeedScreens.allTexts(app, newest2, R.id.tv_title).contains("#周末去哪儿#"));
        AppDriver.calmClicks();
        // The row's follow control is reached two levels up from the name view found by scrolling,
        // because the list now also shows the talkpoint at its head.
        View unfollow = FeedScreens.swipeTo(app, newest2, R.id.tv_talkpoint_name,
                v -> "#周末去哪儿#".equals(((TextView) v).getText().toString()));
        app.tap(((View) unfollow.getParent().getParent()).findViewById(R.id.rl_follow));
        assertTrue(app.waitFor(() -> !has(server.state().byId("talkpoints", 3), "followerIds", 1), 10000));
        app.settle();
        // After unfollowing, the talkpoint must be gone from the head section again.
        assertFalse(rows(newest2), FeedScreens.allTexts(app, newest2, R.id.tv_title).contains("#周末去哪儿#"));
    }

    /** Job 43: the me tab's "talkpoints I follow" lists every talkpoint the member follows. */
    @Test
    public void everyFollowedTalkpointIsListed() {
        // Member 1 is made a follower of every talkpoint. Only the records changed here are
        // remembered, so the cleanup removes nothing that was seeded.
        List<JsonObject> added = new java.util.ArrayList<>();
        for (JsonElement e : server.state().list("talkpoints")) {
            if (!has(e.getAsJsonObject(), "followerIds", 1)) {
                e.getAsJsonObject().getAsJsonArray("followerIds").add(1);
                added.add(e.getAsJsonObject());
            }
        }
        try {
            Activity main = app.mineTab();
            app.tap(main, R.id.rl_my_attention);
            Activity followed = app.next(main);
            assertTrue(followed instanceof AttentionTalkPointListActivity);
            RecyclerView list = followed.findViewById(R.id.recyclerView_attention_talk_point);
            assertTrue(app.waitFor(() -> FeedScreens.rowsWith(list, R.id.tv_talkpoint_name).size() > 0, 10000));
            app.settle();
            // Three is expected because the member now follows every talkpoint on the server, and
            // the list must show all of them, counted across scrolling.
            assertEquals(rows(list), 3, FeedScreens.allTexts(app, list, R.id.tv_talkpoint_name).size());
        } finally {
            // the server lives as long as the test class: the other tests find it as seeded
            for (JsonObject talkpoint : added) {
                // Gson's remove(JsonElement) drops the first element equal to the number 1, so any
                // other ids in the list stay.
                talkpoint.getAsJsonArray("followerIds").remove(new com.google.gson.JsonPrimitive(1));
            }
        }
    }

    /**
     * Job 44: a talkpoint opened from the card shows its poll; a vote with no option is refused, a
     * vote is counted and the results shown; its followers are listed.
     */
    @Test
    public void talkpointOpensAndTakesAVote() throws Exception {
        Activity detail = talkpointFromCard();
        assertTrue(detail instanceof TalkpointDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("你用什么记笔记"), 10000));
        // The back control must contain exactly the one text "返回".
        assertEquals("the back control's word", java.util.Arrays.asList("返回"), AppDriver.texts(detail.findViewById(R.id.ll_back_image)));

        // The poll belongs to talkpoint 1, the talkpoint opened from the card.
        JsonObject poll = server.state().byId("talkpoints", 1).getAsJsonObject("poll");
        AppDriver.calmClicks();
        // Voting with no option selected must not record member 1 as a voter.
        app.tap(detail, R.id.btn_vote);
        assertFalse(has(poll, "voterIds", 1));

        ViewGroup votes = detail.findViewById(R.id.vote_view);
        // Child 1 of the vote view is the option that is picked.
        app.tap(votes.getChildAt(1));
        AppDriver.calmClicks();
        app.tap(detail, R.id.btn_vote);
        assertTrue(app.waitFor(() -> has(poll, "voterIds", 1), 10000));
        // The vote must be recorded both on the poll as a whole and on option index 1, the option
        // tapped above.
        assertTrue(has(poll.getAsJsonArray("options").get(1).getAsJsonObject(), "voterIds", 1));
        assertTrue("the poll's results shown", app.waitFor(() -> AppDriver.texts(detail).contains("50%"), 5000));

        AppDriver.calmClicks();
        app.tap(detail, R.id.rl_follow_list);
        Activity followers = app.next(detail);
        assertTrue(followers instanceof FollowUserActivity);
        RecyclerView people = followers.findViewById(R.id.recycler_view);
        // Exactly two follower rows are expected for this talkpoint.
        assertTrue("its two followers", app.waitFor(() -> FeedScreens.rowsWith(people, R.id.tv_user_name).size() == 2, 10000));
    }

    /** Job 44: "discuss" opens the composer naming the talkpoint; a long text is counted up to the limit. */
    @Test
    public void aTalkpointIsDiscussedAtLength() {
        Activity detail = talkpointFromCard();
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("你用什么记笔记"), 10000));
        AppDriver.calmClicks();
        app.tap(detail, R.id.tv_discuss_btn);
        Activity post = app.next(detail);
        // The composer names the talkpoint in tv_event_title. The view is scrolled to and must be
        // visible before its text is read.
        TextView named = post.findViewById(R.id.tv_event_title);
        app.swipeTo(named);
        assertTrue(AppDriver.visible(named));
        assertEquals("#你最喜欢的效率工具#", named.getText().toString());
        app.tap(post, R.id.edit_text);
        ((EditText) post.findViewById(R.id.edit_text)).setText(new String(new char[595]).replace('\0', '字'));
        assertEquals("595", ((TextView) post.findViewById(R.id.text_edit_count)).getText().toString());
    }

    /**
     * Job 44: a dynamic of the talkpoint liked meanwhile on another phone; liked again here, the
     * server refuses it and the row goes back to the count it showed, not two more.
     */
    @Test
    public void aRefusedLikeLeavesTheRowsCountAsItWas() throws Exception {
        Activity detail = talkpointFromCard();
        RecyclerView topics = detail.findViewById(R.id.rv_topic);
        // Exactly one dynamic with a like count must be shown before the test goes on.
        assertTrue(app.waitFor(() -> FeedScreens.allWith(topics, R.id.tv_tip_count).size() == 1, 10000));
        View row = topics.findContainingItemView(FeedScreens.allWith(topics, R.id.tv_tip_count).get(0));
        TextView count = row.findViewById(R.id.tv_tip_count);
        assertEquals("1", count.getText().toString());
        // Tweet 3 is taken to be the dynamic in that row. Adding member 1 to its tipIds makes the
        // server see the like as already given.
        com.google.gson.JsonArray tippers = server.state().byId("tweets", 3).getAsJsonArray("tipIds");
        tippers.add(1);   // liked on another phone
        try {
            AppDriver.calmClicks();
            app.tap(row.findViewById(R.id.rl_tip));
            app.waitFor(() -> false, 1500);
            // The count view is looked up again because the row may have been rebound after the
            // refused like.
            count = (TextView) FeedScreens.allWith(topics, R.id.tv_tip_count).get(0);   // the row as shown again
            assertEquals("the count it showed", "1", count.getText().toString());
        } finally {
            // The finally block takes member 1 back out of tipIds, so the seed is unchanged for
            // the other tests.
            tippers.remove(new com.google.gson.JsonPrimitive(1));
        }
    }

    /** The create screen, opened by "create" on the talkpoint list. */
    private Activity createScreen(Activity list) {
        org.robolectric.Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        // Read permission is granted up front, so the picker can list the photos without a
        // permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // tv_right_title is the talkpoint list's create control.
        app.tap(list, R.id.tv_right_title);
        Activity create = app.next(list);
        assertTrue(create instanceof CreateTalkPointActivity);
        return create;
    }

    /** A cover picked on the device for the create screen and cropped on the crop screen. */
    private void pickCover(Activity create) {
        AppDriver.calmClicks();
        app.tap(create, R.id.ll_add_talk_point_cover);
        // The cover tap opens a dialog of choices; its tv_btn2 leads to the device's photos.
        android.app.Dialog choices = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.tap(choices.findViewById(R.id.tv_btn2));
        Activity picker = app.next(create);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        assertTrue("the device's photos", app.waitFor(() -> AppDriver.rows(photos).size() == 3, 10000));
        // Row 2 is the second device photo.
        app.tap(AppDriver.rows(photos).get(2));
        Activity clip = app.next(picker);
        // Confirming the crop sends the cropped cover back to the create screen.
        app.tap(clip, R.id.clip);
        assertTrue("cover shown", app.waitFor(() -> AppDriver.visible(create.findViewById(R.id.iv_talk_point_pic)), 10000));
        // Compares the layout edges: the title field's top must not be above the cover's bottom.
        assertTrue("the title below the cover", create.findViewById(R.id.edit_talk_point_title).getTop() >= create.findViewById(R.id.iv_talk_point_pic).getBottom());
    }

    /**
     * Job 45: "create" on the talkpoint list; nothing can be posted before anything is entered; a
     * vote with one option cannot be finished, one with three can; a cover picked on the device
     * and cropped is uploaded; the talkpoint is created with the cover and the poll, the screen
     * closes and the list shows it.
     */
    @Test
    public void aTalkpointIsCreatedWithCoverAndVote() throws Exception {
        Activity list = talkpointList(FeedScreens.meet(app));
        Activity create = createScreen(list);
        // The post button must be disabled before any field is filled.
        assertFalse("nothing to post yet", create.findViewById(R.id.tv_post_talk_point).isEnabled());

        app.tap(create, R.id.ll_initiate_vote);
        // The vote editor is started for a result, and its result is handed back by hand at the
        // receiveResult call below, as with the talkpoint search.
        Intent voteIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity vote = app.open(voteIntent);
        assertTrue(vote instanceof EditVoteActivity);
        ((EditText) vote.findViewById(R.id.edit_vote_title)).setText("周末活动选哪个");
        ((EditText) vote.findViewById(R.id.edit_vote_option1)).setText("爬山");
        // With only one option filled in, finishing the vote must not be possible.
        assertFalse("one option is too few", vote.findViewById(R.id.tv_finish_vote).isEnabled());
        ((EditText) vote.findViewById(R.id.edit_vote_option2)).setText("看展");
        // Adding an option gives the option group a third child, index 2, which gets the third
        // option's text.
        app.tap(vote, R.id.rl_vote_option_add);
        ViewGroup options = vote.findViewById(R.id.ll_option_group);
        ((EditText) options.getChildAt(2).findViewById(R.id.edit_vote_option)).setText("读书");
        AppDriver.calmClicks();
        app.tap(vote, R.id.tv_finish_vote);
        shadowOf(create).receiveResult(voteIntent, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        app.settle();
        // The poll's title must appear on the create screen once the vote editor's result arrives.
        assertTrue(AppDriver.texts(create).contains("周末活动选哪个"));

        pickCover(create);
        app.tap(create, R.id.edit_talk_point_title);
        ((EditText) create.findViewById(R.id.edit_talk_point_title)).setText("周末读书会");
        ((EditText) create.findViewById(R.id.edit_talk_point_content)).setText("每周六下午三楼见");

        // The talkpoint count is recorded before posting, so the new record can be found at this
        // index.
        int talkpoints = server.state().list("talkpoints").size();
        // Lets 1.5 seconds of work run so the cover upload can finish before the post is tapped.
        app.waitFor(() -> false, 1500);
        AppDriver.calmClicks();
        app.tap(create, R.id.tv_post_talk_point);
        assertTrue("created", app.waitFor(() -> server.state().list("talkpoints").size() == talkpoints + 1, 10000));
        JsonObject made = server.state().list("talkpoints").get(talkpoints).getAsJsonObject();
        assertEquals("周末读书会", made.get("title").getAsString());
        // The cover address must point at the test server, which shows the cropped cover was
        // uploaded first.
        assertTrue(made.get("coverImg").getAsString(), made.get("coverImg").getAsString().startsWith(server.baseUrl()));
        assertEquals("周末活动选哪个", made.getAsJsonObject("poll").get("title").getAsString());
        // All three options, including the added one, must reach the server.
        assertEquals(3, made.getAsJsonObject("poll").getAsJsonArray("options").size());
        assertTrue("the create screen closes", app.waitFor(create::isFinishing, 5000));
        RecyclerView shown = FeedScreens.shownPage(app, list);
        // Polls the list's shown page until the new talkpoint appears in it.
        assertTrue(rows(shown), app.waitFor(() -> rows(shown).contains("#周末读书会#"), 10000));
    }

    /** Job 45: a cover whose upload failed is not taken for no cover; the member is told and nothing is made. */
    @Test
    public void aTalkpointIsNotCreatedWithACoverThatFailedToUpload() throws Exception {
        Activity create = createScreen(talkpointList(FeedScreens.meet(app)));
        // The server is down only while the cover is picked, so the cover upload fails. It is
        // brought back up in the finally block, so the later tap on post does reach the server.
        serverDown();
        try {
            pickCover(create);
            app.waitFor(() -> false, 1500);
        } finally {
            serverUp();
        }
        ((EditText) create.findViewById(R.id.edit_talk_point_title)).setText("周末读书会");
        ((EditText) create.findViewById(R.id.edit_talk_point_content)).setText("每周六下午三楼见");
        int talkpoints = server.state().list("talkpoints").size();
        AppDriver.calmClicks();
        app.tap(create, R.id.tv_post_talk_point);
        app.waitFor(() -> false, 1500);
        // No talkpoint may be made; instead the member must see the photo_upload_fail_retry toast.
        assertEquals("nothing made", talkpoints, server.state().list("talkpoints").size());
        assertTrue(AppDriver.toastTexts().contains(create.getString(R.string.photo_upload_fail_retry)));
    }

    /** The system's back key, pressed and let go on the screen. */
    private void pressBack(Activity screen) {
        // Both the down and the up event are sent, because Android's back handling acts on the
        // key's release.
        screen.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        app.settle();
    }

    /** Job 45: the back key on a filled-in create screen asks first and keeps the draft meanwhile. */
    @Test
    public void theBackKeyAsksBeforeLeavingAFilledTalkpoint() throws Exception {
        Activity create = createScreen(talkpointList(FeedScreens.meet(app)));
        // A cover is picked as well as the text fields, so the screen is fully filled in before
        // back is pressed.
        pickCover(create);
        ((EditText) create.findViewById(R.id.edit_talk_point_title)).setText("周末读书会");
        ((EditText) create.findViewById(R.id.edit_talk_point_content)).setText("每周六下午三楼见");
        pressBack(create);
        // The confirmation dialog must be showing, and the create screen must still be open.
        assertTrue("asked", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the draft stays", create.isFinishing());
    }

    /** Job 41: the back key on a written dynamic asks first and keeps the text meanwhile. */
    @Test
    public void theBackKeyAsksBeforeLeavingAWrittenDynamic() {
        Activity main = FeedScreens.meet(app);
        app.tap(main, R.id.btn_post);
        Activity post = app.next(main);
        app.tap(post, R.id.edit_text);
        ((EditText) post.findViewById(R.id.edit_text)).setText("午饭推荐楼下的面馆");
        // Back is pressed with text in the composer; a dialog must show and the composer must stay
        // open.
        pressBack(post);
        assertTrue("asked", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse("the text stays", post.isFinishing());
    }

    /**
     * Job 45: a title that exists is not made again; the app offers the existing
     * talkpoint, and its "look" opens it.
     */
    @Test
    public void anExistingTitleOffersItsTalkpoint() throws Exception {
        Activity list = talkpointList(FeedScreens.meet(app));
        Activity create = createScreen(list);
        pickCover(create);
        app.tap(create, R.id.edit_talk_point_title);
        ((EditText) create.findViewById(R.id.edit_talk_point_title)).setText("周末去哪儿");
        ((EditText) create.findViewById(R.id.edit_talk_point_content)).setText("换个地方过周末");
        int talkpoints = server.state().list("talkpoints").size();
        app.waitFor(() -> false, 1500);
        AppDriver.calmClicks();
        app.tap(create, R.id.tv_post_talk_point);
        // getLatestDialog is null until a dialog has been shown, so the condition checks for null
        // before reading the dialog's texts. It waits for the dialog that carries the
        // talk_point_exist message.
        assertTrue("the offer", app.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(create.getString(R.string.talk_point_exist)), 10000));
        assertEquals("nothing made", talkpoints, server.state().list("talkpoints").size());
        assertFalse(create.isFinishing());
        android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The offer's positive button opens the existing talkpoint from the create screen, and its
        // details must load.
        app.tap(offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Activity detail = app.next(create);
        assertTrue(detail instanceof TalkpointDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("分享你的周末计划"), 10000));
    }
}
