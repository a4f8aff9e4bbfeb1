/*
 * Exercises the Q&A screens end to end under Robolectric: the home list and label tabs, booking an
 * expert question, recording and submitting a voice answer, sharing, the list of my answers, reply
 * playback, the photo viewer, and community replies and likes. Each test seeds its own user,
 * topics and bookings straight into `server.db` through the helpers at the bottom, builds the real
 * activities, then polls with `waitFor` until replies land. The `@Before` hook tells
 * `ShadowMediaPlayer` how long each data source lasts, and both the recording-length check and
 * reply playback depend on it. `click` pairs each tap with draining the main looper, and the
 * static `seq` counter keeps users and topic texts apart across tests.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebShopJobsTest;
import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.utils.NetMediaManager;
import com.cydelor.partner.worryfreepartner.utils.ShowPicActivity;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Q&A home, booking and answering expert questions with a voice reply, my answers,
 * question detail with its replies and photos, and the community questions with replies and likes.
 */
public class QuestionJobsTest extends AppTest {
    /**
     * Static, so it keeps counting across tests in one run; both `newUser` and `newTopic` advance
     * it, giving each mobile number and topic text its own value.
     */
    private static int seq;

    @Before
    public void mediaPlayerMeasuresTheFiles() {
        // MediaPlayer is a device: it measures the recording from the frames the recorder wrote;
        // replies fetched from the server play for 31 s. The recorder writes silent MP3 frames of
        // 417 bytes, 1152 samples each at 44.1 kHz.
        File recording = new File(Environment.getExternalStorageDirectory(), "Parther.mp3");
        // The provider is asked for every data source a `MediaPlayer` is given.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Only the local recording file is measured from its bytes; every other source falls
            // through to the fixed length below.
            if (ds.equals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(recording)))) {
                // Whole frames only: a remainder under 417 bytes is dropped.
                long frames = recording.length() / 417;
                // Milliseconds are frames × 1152 × 1000 / 44100: 1187 frames give 1,367,424,000 /
                // 44100 = 31007 ms. `frames` is a long, so the product cannot overflow before the
                // division.
                return new ShadowMediaPlayer.MediaInfo((int) (frames * 1152 * 1000 / 44100), 0);
            }
            // Every other source plays for 31000 ms.
            return new ShadowMediaPlayer.MediaInfo(31000, 0);
        });
    }

    // ---- Q&A home and booking ----

    @Test
    public void homeShowsLabelsOpenAndBookedQuestionsAndOpensMyList() {
        // A fresh user has no bookings left over from other tests.
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        String booked = newTopic("1", "");
        // A booking made now is still open, so it belongs in the "mine" banner rather than the
        // open list.
        book(booked, uid, now(0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.m_question_ll)); // the work bench's Q&A entry
        // The Q&A entry is started from the recorded intent, exactly as the main screen built it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        interlouctionactivity home = Robolectric.buildActivity(interlouctionactivity.class, intent).setup().get();
        RecyclerView labels = home.findViewById(R.id.recy_interloution_list);
        ListView list = home.findViewById(R.id.wd_interlocution_list1);
        // Four label tabs, plus the open topic in the list, mean both replies have arrived.
        waitFor(() -> labels.getAdapter().getItemCount() == 4 && row(list, topicId) >= 0);
        // A topic this user has booked is kept out of the open list.
        assertEquals(-1, row(list, booked));

        // the banner holds the questions I booked and have not answered yet
        ListView mine = home.findViewById(R.id.wait_list);
        waitFor(() -> mine.getAdapter().getCount() == 1);
        mine.performItemClick(null, 0, 0);
        assertEquals(booked, shadowOf(home).getNextStartedActivity().getStringExtra("topicId"));

        // label tabs: 待抢答, 全部, 喂养 (the questions' label), 睡眠
        clickLabel(labels, 3);
        // The wait ends when rows arrive or when no expert topic with label "392" exists, so an
        // empty result is final and the wait cannot hang.
        waitFor(() -> list.getAdapter().getCount() > 0 || server.db.first("topics", m -> "392".equals(m.get("labelId"))
                && "1".equals(m.get("askExpert"))) == null);
        // The seeded topics carry label 391, so this label's list must not show them.
        assertEquals(-1, row(list, topicId));
        // Position 2 is the questions' own label, which must list both the open and the booked
        // topic.
        clickLabel(labels, 2);
        waitFor(() -> row(list, topicId) >= 0 && row(list, booked) >= 0);
        // The button on a booked row reads as "answer now" rather than "book".
        TextView answerNow = list.getAdapter().getView(row(list, booked), null, list).findViewById(R.id.tv_yd);
        assertEquals("立即回答", answerNow.getText().toString());
        click(answerNow);
        assertEquals(booked, shadowOf(home).getNextStartedActivity().getStringExtra("topicId"));

        // The top-right icon opens the list of my answers.
        click(home.findViewById(R.id.img_right));
        assertEquals(MyInterlocutionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingFromTheHomeListOpensTheAnswerScreenWithTheBooking() {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        interlouctionactivity home = Robolectric.buildActivity(interlouctionactivity.class).setup().get();
        ListView list = home.findViewById(R.id.wd_interlocution_list1);
        waitFor(() -> row(list, topicId) >= 0);
        TextView book = list.getAdapter().getView(row(list, topicId), null, list).findViewById(R.id.tv_yd);
        assertEquals("赶紧约答", book.getText().toString());
        click(book);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        assertEquals("是否预约？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.positive));
        // `peekNextStartedActivity` does not consume the intent, so the next line can still take
        // it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(interlocutionAnswerActivity.class.getName(), next.getComponent().getClassName());
        // Confirming the dialog must have stored a reply row for this user and topic; its id is
        // what the answer screen receives.
        Map<String, Object> reply = server.db.first("replies", m -> topicId.equals(m.get("topicId")) && uid.equals(m.get("userId")));
        assertEquals(reply.get("replyId"), next.getStringExtra("replyId"));
    }

    @Test
    public void bookingOnTheAnswerScreenSaysBookedAndOffersRecording() {
        logIn(newUser());
        interlocutionAnswerActivity answer = openAnswer(newTopic("1", ""));
        // Tapping record before booking is refused with a toast.
        click(answer.findViewById(R.id.img_start_l));
        assertEquals("未预约", ShadowToast.getTextOfLatestToast());

        click(answer.findViewById(R.id.tv_yuy_answer));
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> answer.findViewById(R.id.linear_media_play).getVisibility() == View.VISIBLE);
        // The booking counter reflects the one booking just made.
        assertEquals("1人已预约", ((TextView) answer.findViewById(R.id.tv_yuy)).getText().toString());
    }

    @Test
    public void aQuestionTakesThreeBookingsAtMost() {
        String full = newTopic("1", "");
        // Each of the three bookings comes from a different new user, filling the question.
        for (int i = 0; i < 3; i++) book(full, uidOf(newUser()), now(0));
        logIn(newUser());
        interlocutionAnswerActivity answer = openAnswer(full);
        TextView bookButton = answer.findViewById(R.id.tv_yuy_answer);
        assertEquals("预约名额已满", bookButton.getText().toString());
        // A full question disables its book button as well as relabelling it.
        assertFalse(bookButton.isClickable());

        // The list is first waited on for a second, open topic, so the absence of the full one is
        // not just a list still loading.
        String open = newTopic("1", "");
        interlouctionactivity home = Robolectric.buildActivity(interlouctionactivity.class).setup().get();
        ListView list = home.findViewById(R.id.wd_interlocution_list1);
        waitFor(() -> row(list, open) >= 0);
        assertEquals(-1, row(list, full));
    }

    @Test
    public void aBookingTimesOutThirtyMinutesAfterItWasMade() {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        // The booking is dated 31 × 60 × 1000 = 1,860,000 ms in the past, one minute beyond
        // thirty.
        book(topicId, uid, now(-31 * 60 * 1000L));
        openAnswer(topicId);
        assertEquals("预约已超时!", ShadowToast.getTextOfLatestToast());
    }

    // ---- Record and submit a voice answer ----

    @Test
    @Config(instrumentedPackages = "com.czt.mp3recorder")
    public void aVoiceAnswerOfThirtySecondsIsUploadedAndSubmitted() throws Exception {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        String replyId = book(topicId, uid, now(0));
        interlocutionAnswerActivity answer = openAnswer(topicId);
        // 31 s is past the 30-second minimum, leaving a margin for frames lost at start and stop.
        record(answer, 31);
        click(answer.findViewById(R.id.tv_sumbit));
        // A successful submit closes the answer screen.
        waitFor(answer::isFinishing);

        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> reply = server.db.byKey("replies", "replyId", replyId);
        assertEquals("1", reply.get("replyStatus"));
        int seconds = Integer.parseInt((String) reply.get("replySeconds")); // whole seconds of the frames written
        assertTrue(seconds == 30 || seconds == 31);
        // The stored URL has no scheme; it starts with the server host followed by `files/`.
        assertTrue(String.valueOf(reply.get("replyUrl")).startsWith(server.host() + "files/"));
        // Downloads the uploaded file and counts its bytes.
        try (java.io.InputStream in = new java.net.URL("http://" + reply.get("replyUrl")).openStream()) {
            // A 1 MiB buffer; the loop stops when `read` returns -1 at end of stream, or 0 once
            // the buffer is full.
            byte[] uploaded = new byte[1 << 20];
            int n = 0;
            for (int r; (r = in.read(uploaded, n, uploaded.length - n)) > 0; ) n += r;
            // The upload must be byte-for-byte the size of the local recording.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "Parther.mp3").length(), n);
        }
    }

    @Test
    @Config(instrumentedPackages = "com.czt.mp3recorder")
    public void anAnswerShorterThanThirtySecondsIsRefused() throws InterruptedException {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        String replyId = book(topicId, uid, now(0));
        interlocutionAnswerActivity answer = openAnswer(topicId);
        // 12 s falls short of the 30-second minimum.
        record(answer, 12);
        click(answer.findViewById(R.id.tv_sumbit));

        assertEquals("回答未满30秒不能提交哦！", ShadowToast.getTextOfLatestToast());
        // The booking stays unanswered ("0"), so nothing was submitted.
        assertEquals("0", server.db.byKey("replies", "replyId", replyId).get("replyStatus"));
    }

    // ---- Share a question ----

    @Test
    public void aQuestionIsSharedWithItsLink() throws Exception {
        UserInfos me = logIn(newUser());
        String topicId = newTopic("1", "");
        interlocutionAnswerActivity answer = openAnswer(topicId);
        // The top-right icon opens the share dialog.
        click(answer.findViewById(R.id.m_right_iv));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        // The link carries the topic id and the sharer's `uniqueCode`.
        assertEquals(Api.SHARE_URL + "answerDetails?topicId=" + topicId + "&fromunique=" + me.uniqueCode,
                WebShopJobsTest.field(share, "url"));
        assertEquals("分类专家，即问即答", WebShopJobsTest.field(share, "title"));
        GridView platforms = share.findViewById(R.id.share_gv);
        // Picks the first platform in the grid.
        platforms.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog closes after a pick, whatever the outcome; the next line expects the failure
        // toast.
        assertFalse(share.isShowing());
        assertEquals("微信分享失败了", ShadowToast.getTextOfLatestToast());
    }

    // ---- My answers, question detail and playing the replies ----

    @Test
    public void myAnswersListTheBookedAndAnsweredQuestionsAndOpenTheirScreens() {
        String uid = logIn(newUser()).userId;
        String booked = newTopic("1", "");
        String answered = newTopic("1", "");
        book(booked, uid, now(0));
        // One topic is only booked, the other is booked and then answered, so the list holds one
        // of each.
        answerDirectly(book(answered, uid, now(0)));

        MyInterlocutionActivity mine = Robolectric.buildActivity(MyInterlocutionActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listView_myanswer);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Row 0 is the booked topic and opens the answer screen; row 1 is the answered one and
        // opens its detail.
        list.performItemClick(null, 0, 0);
        Intent first = shadowOf(mine).getNextStartedActivity();
        assertEquals(interlocutionAnswerActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(booked, first.getStringExtra("topicId"));
        list.performItemClick(null, 1, 1);
        Intent second = shadowOf(mine).getNextStartedActivity();
        assertEquals(QuestionDetailsActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(answered, second.getStringExtra("topicId"));
    }

    @Test
    public void questionDetailShowsTheRepliesAndPlaysMine() {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", "");
        String replyId = book(topicId, uid, now(0));
        answerDirectly(replyId);
        NetMediaManager.release(); // no sound left from before
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps the shadow of every `MediaPlayer` created from here on, so the test can reach the
        // one the tap starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        Intent intent = new Intent().putExtra("topicId", topicId);
        QuestionDetailsActivity detail = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        ListView replies = detail.findViewById(R.id.m_answer_lv);
        waitFor(() -> replies.getAdapter().getCount() == 1);
        // The header shows the answer count that `answerDirectly` raised to 1.
        assertEquals("已有1人回答", ((TextView) detail.findViewById(R.id.m_opencount_tv)).getText().toString());

        View row = replies.getAdapter().getView(0, null, replies);
        TextView status = row.findViewById(R.id.m_play_status_tv);
        assertEquals("点击播放", status.getText().toString());
        click(row.findViewById(R.id.m_play_rl));
        assertEquals("正在播放", status.getText().toString());
        // The last player created is the one this tap started.
        ShadowMediaPlayer sound = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        String url = (String) server.db.byKey("replies", "replyId", replyId).get("replyUrl");
        assertEquals(DataSource.toDataSource("http://" + url), sound.getDataSource());
    }

    // ---- A question's photos ----

    @Test
    public void aQuestionsPhotosOpenInTheViewerUnlessRecording() {
        logIn(newUser());
        // `media` is a comma-separated list of three photo URLs.
        String topicId = newTopic("1", server.host() + "files/a.jpg," + server.host() + "files/b.jpg,"
                + server.host() + "files/c.jpg");
        interlocutionAnswerActivity answer = openAnswer(topicId);
        GridView photos = answer.findViewById(R.id.m_sub_type_photo);
        assertEquals(3, photos.getAdapter().getCount());
        // Taps the second photo (index 1).
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.img_ptoto).performClick();

        Intent viewer = shadowOf(answer).getNextStartedActivity();
        assertEquals(ShowPicActivity.class.getName(), viewer.getComponent().getClassName());
        ShowPicActivity pictures = Robolectric.buildActivity(ShowPicActivity.class, viewer).setup().get();
        // The viewer shows a 1-based position out of the total: index 1 of 3 reads "2/3".
        assertEquals("2/3", ((TextView) pictures.findViewById(R.id.m_index_tv)).getText().toString());
    }

    @Test
    public void photosStayClosedWhileRecording() {
        String uid = logIn(newUser()).userId;
        String topicId = newTopic("1", server.host() + "files/a.jpg");
        book(topicId, uid, now(0));
        interlocutionAnswerActivity answer = openAnswer(topicId);
        grantRecording();
        // The first tap starts recording, because the topic is booked and the permissions are
        // granted.
        click(answer.findViewById(R.id.img_start_l));
        GridView photos = answer.findViewById(R.id.m_sub_type_photo);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_ptoto).performClick();

        assertEquals("请停止录音后操作", ShadowToast.getTextOfLatestToast());
        // No viewer is started while recording.
        assertEquals(null, shadowOf(answer).getNextStartedActivity());
        // The second tap stops the recorder, so none is left running after the test.
        click(answer.findViewById(R.id.img_start_l));
    }

    // ---- Community questions and answers ----

    @Test
    public void aCommunityQuestionFromTheListTakesRepliesAndLikes() {
        String uid = logIn(newUser()).userId;
        // askExpert "0" makes this a community question.
        String topicId = newTopic("0", "");
        interlouctionactivity home = Robolectric.buildActivity(interlouctionactivity.class).setup().get();
        RecyclerView labels = home.findViewById(R.id.recy_interloution_list);
        ListView list = home.findViewById(R.id.wd_interlocution_list1);
        waitFor(() -> labels.getAdapter().getItemCount() == 4);
        clickLabel(labels, 1); // 全部
        waitFor(() -> row(list, topicId) >= 0);
        // A community row opens the community detail screen, not the answer screen.
        list.performItemClick(null, row(list, topicId), 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), intent.getComponent().getClassName());
        CommunityDetailActivity detail = openCommunity(intent.getStringExtra("topicId"));
        ListView answers = detail.findViewById(R.id.wd_qa_list);

        ((EditText) detail.findViewById(R.id.editText)).setText("多抱抱宝宝");
        click(detail.findViewById(R.id.tv_sumbit));
        waitFor(() -> answers.getAdapter().getCount() == 1);
        // The reply is stored in `answers` under this topic.
        assertEquals("多抱抱宝宝", server.db.first("answers", m -> topicId.equals(m.get("topicId"))).get("reply"));

        answers.getAdapter().getView(0, null, answers).findViewById(R.id.linear_dz).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> answer = server.db.first("answers", m -> topicId.equals(m.get("topicId")));
        // One like raises `countLike` from "0" to "1" and records the like against this user.
        assertEquals("1", answer.get("countLike"));
        assertNotNull(server.db.first("answerLikes", m -> uid.equals(m.get("userId"))));
    }

    @Test
    public void aCommunityReplyNeedsTextAndALogin() {
        logIn(newUser());
        CommunityDetailActivity detail = openCommunity(newTopic("0", ""));
        // Submitting with an empty box is refused before the login check.
        click(detail.findViewById(R.id.tv_sumbit));
        assertEquals("请输入回答的内容", ShadowToast.getTextOfLatestToast());

        Api.token = null; // logged out
        ((EditText) detail.findViewById(R.id.editText)).setText("多抱抱宝宝");
        click(detail.findViewById(R.id.tv_sumbit));
        // With no token, the submit sends the user to the login screen instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommunityAnswerTakesALikeAndSubReplies() {
        logIn(newUser());
        String topicId = newTopic("0", "");
        // The answer is inserted directly, written by the customer-side user "101", with no likes
        // or replies yet.
        String replyId = (String) server.db.insert("answers", "replyId", data("topicId", topicId, "userId", "101",
                "reply", "睡前喂奶", "timeCreate", now(0), "countReply", "0", "countLike", "0")).get("replyId");
        CommunityDetailActivity detail = openCommunity(topicId);
        ListView answers = detail.findViewById(R.id.wd_qa_list);
        // Tapping the answer opens its detail screen with the answer's `replyId`.
        answers.performItemClick(null, 0, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(replyId, intent.getStringExtra("replyId"));

        CommunityAnswerDetail answer = Robolectric.buildActivity(CommunityAnswerDetail.class, intent).setup().get();
        waitFor(() -> "睡前喂奶".equals(((TextView) answer.findViewById(R.id.answer_tv)).getText().toString()));
        click(answer.findViewById(R.id.linear_dz));
        // The like count on the screen goes from 0 to 1.
        waitFor(() -> "1".equals(((TextView) answer.findViewById(R.id.tv_countLike)).getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        click(answer.findViewById(R.id.tv_sumbit));
        // An empty comment is refused with a prompt.
        assertEquals("请输入评论的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.editText)).setText("谢谢分享");
        click(answer.findViewById(R.id.tv_sumbit));
        // The reply counter text shows the one comment that was added.
        waitFor(() -> "回复（1）".equals(((TextView) answer.findViewById(R.id.number)).getText().toString()));
        assertEquals(1, ((ListView) answer.findViewById(R.id.comments_list)).getAdapter().getCount());
        assertEquals("谢谢分享", server.db.first("subReplies", m -> replyId.equals(m.get("replyId"))).get("subReply"));
    }

    // ---- helpers ----

    /** A partner account of its own (password 123456), so each test starts from fresh bookings. */
    static String newUser() {
        // "1375" plus seven zero-padded digits makes an 11-digit mobile: `seq` 42 gives
        // 13750000042, the nickname suffix "0042" and the unique code "QA000042".
        String mobile = "1375" + String.format("%07d", seq++);
        // The password is stored as its MD5 hash.
        server.db.insert("users", "userId", data("mobile", mobile, "passwd", MD5Util.encrypt("123456"),
                "nickName", "专家" + mobile.substring(7), "photourl", "", "uniqueCode", "QA" + mobile.substring(5)));
        return mobile;
    }

    static String uidOf(String mobile) {
        // Looks the user up by mobile and returns the stored `userId`.
        return (String) server.db.byKey("users", "mobile", mobile).get("userId");
    }

    /** A question asked from the customers' side (askExpert "1" expert question, else community). */
    static String newTopic(String askExpert, String media) {
        // Every topic gets label 391 and customer user "101"; the `seq` suffix keeps the topic
        // texts distinct. `media` is an empty string or a comma-separated list of URLs.
        return (String) server.db.insert("topics", "topicId", data("hbUserId", "101", "topic", "宝宝湿疹怎么护理？" + seq++,
                "labelId", "391", "askExpert", askExpert, "askPrice", "9.9", "answerCount", "0",
                "timeCreate", now(0), "media", media)).get("topicId");
    }

    /** A booking made at the given time, as robQuestion stores it. */
    static String book(String topicId, String uid, String time) {
        // replyStatus "0" marks a booking not yet answered. `time` sets when the booking was made,
        // which the 30-minute timeout is measured from.
        return (String) server.db.insert("replies", "replyId", data("topicId", topicId, "userId", uid,
                "replyStatus", "0", "timeCreate", time, "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0")).get("replyId");
    }

    /** An answered booking with a stored voice file, as answerQuestion leaves it. */
    static void answerDirectly(String replyId) {
        // The fields are set on the map `byKey` returns, and the screens that read this row later
        // are expected to see them.
        Map<String, Object> reply = server.db.byKey("replies", "replyId", replyId);
        reply.put("replyStatus", "1");
        reply.put("replySeconds", "31");
        // The stored voice file is 417 bytes, the size of one frame in the `@Before` hook.
        reply.put("replyUrl", server.db.saveFile(server.host(), "answer.mp3", new byte[417]));
        Map<String, Object> topic = server.db.byKey("topics", "topicId", reply.get("topicId"));
        // `answerCount` is kept as text: "0" becomes "1".
        topic.put("answerCount", String.valueOf(Integer.parseInt((String) topic.get("answerCount")) + 1));
    }

    static String now(long offsetMs) {
        // Local time shifted by `offsetMs`, in the same text form the seeded `timeCreate` values
        // use.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMs));
    }

    static int row(ListView list, String topicId) {
        // A linear search by `topicId`; -1 means the topic is not in the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (topicId.equals(((AskTopicAddListInfo) list.getAdapter().getItem(i)).topicId)) return i;
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static void clickLabel(RecyclerView labels, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = labels.getAdapter();
        // Creates and binds a holder for the position itself rather than relying on laid-out
        // children, then clicks its `itemView` so the listener bound for that position fires.
        RecyclerView.ViewHolder tab = adapter.createViewHolder(labels, adapter.getItemViewType(position));
        adapter.bindViewHolder(tab, position);
        click(tab.itemView);
    }

    private interlocutionAnswerActivity openAnswer(String topicId) {
        Intent intent = new Intent().putExtra("topicId", topicId);
        interlocutionAnswerActivity answer = Robolectric.buildActivity(interlocutionAnswerActivity.class, intent).setup().get();
        // `askTopicAdd` turns non-null once the topic has loaded, and the screen is used only
        // after that.
        waitFor(() -> answer.askTopicAdd != null);
        return answer;
    }

    private CommunityDetailActivity openCommunity(String topicId) {
        Intent intent = new Intent().putExtra("topicId", topicId);
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        // Non-empty question text shows that the topic has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_contont)).getText().length() > 0);
        return detail;
    }

    private static void grantRecording() {
        // Recording needs the microphone and external storage, because the recorder writes its
        // file to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Records for the given seconds of the (Robolectric) clock the recorder runs on, then stops. */
    private static void record(Activity answer, int seconds) throws InterruptedException {
        grantRecording();
        click(answer.findViewById(R.id.img_start_l));
        // The toast confirms that recording has started.
        assertEquals("开始录音", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300); // the recorder's thread notes its start time
        // Moves the looper clock forward by the given seconds of recording time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        click(answer.findViewById(R.id.img_start_l));
        // The second tap stops the recorder, confirmed by its toast.
        assertEquals("停止录音...", ShadowToast.getTextOfLatestToast());
    }

    /** A tap; the main looper then runs what it posted (ButterKnife takes one click a frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
