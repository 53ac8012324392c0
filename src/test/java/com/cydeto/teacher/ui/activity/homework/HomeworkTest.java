/*
 * Tests the homework list, publishing voice homework, drafts, the image viewer, submissions and
 * teacher comments, all against the test server's state. open sends the homework list and drafts
 * through the function centre, and any other route through the centre button's voice homework
 * entry. Pop-ups are taken as the content frame's last child. Text lookups walk only shown views,
 * so a hidden match is never returned. Recording moves the shadow main looper three seconds on.
 * Picking an image writes a JPEG into the media store and calls the album's static result
 * callback. Playing a voice needs its URL registered with the shadow media player first.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydeto.server.State;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.account.DraftsActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens open from the function centre's entries and the main screen's centre menu.
 */
public class HomeworkTest extends AppTestCase {

    @Test
    public void theListFiltersByClassAndASearchResultOpensItsSubmissions() {
        HomeworkListActivity list = open("homework_list", HomeworkListActivity.class);
        // The list has loaded once this title appears.
        waitFor("the homework by date", () -> find(list, "第10课 课文朗读") != null);
        click(list.findViewById(R.id.tv_filter));
        ViewGroup classes = list.findViewById(R.id.fl_class);
        // There are two class chips, and the second is chosen.
        waitFor("the class chips", () -> classes.getChildCount() == 2);
        click(classes.getChildAt(1));
        click(list.findViewById(R.id.tv_finish));
        // After filtering, the other class's title is gone and the chosen class's title shows.
        waitFor("class 202's homework only", () -> find(list, "第10课 课文朗读") == null && find(list, "韩语发音练习") != null);
        click(list.findViewById(R.id.iv_search_icon));
        EditText key = popup(list).findViewById(R.id.et_search_key);
        key.setText("第10课");
        // The search runs on the keyboard's search action, not on a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results appear in the search pop-up, not in the list beneath it.
        waitFor("the search result", () -> popupFind(list, "第10课 课文朗读") != null);
        clickRow(popupFind(list, "第10课 课文朗读"));
        ReadHomeworkActivity read = next(ReadHomeworkActivity.class);
        waitFor("the submissions", () -> find(read, "张伟") != null);
        // row reads the submission state from the same row as the name.
        assertEquals("未提交", row(find(read, "张伟"), R.id.tv_submit_state));
        assertEquals("已批阅", row(find(read, "韩梅梅"), R.id.tv_state));
        clickRow(find(read, "张伟"));
        // An unsubmitted row opens nothing and toasts instead.
        waitForToast("该学生还未提交作业，请耐心等待");
    }

    @Test
    public void aVoiceHomeworkWithAnImageIsPublishedToAClass() throws Exception {
        PublishVoiceHomeworkActivity publish = open("publish_voice_homework", PublishVoiceHomeworkActivity.class);
        fillIn(publish);
        recordVoice(publish);
        // Three seconds of recording shows as "3S".
        assertEquals("3S", ((TextView) publish.findViewById(R.id.tv_voice_length)).getText().toString());
        click(publish.findViewById(R.id.ll_add_image));
        pickImage(publish);
        click(publish.findViewById(R.id.tv_select_publish_class));
        waitFor("the Japanese classes", () -> find(publish, "日语N2精品班") != null);
        clickRow(find(publish, "日语N2精品班"));
        click(popup(publish).findViewById(R.id.tv_publish));
        waitFor("the published popup", () -> find(publish, "作业发布成功") != null);
        click(popup(publish).findViewById(R.id.tv_yes));
        assertTrue(publish.isFinishing());
        JsonObject h = server.state().find("homework", "title", "第12课 会话");
        assertEquals(201, State.num(h, "classId", 0));
        // A 3-second take stores a videoSize of about 3000, and 3000 / 1000 = 3.
        assertEquals(3, State.num(h, "videoSize", 0) / 1000);
        assertEquals(1, h.getAsJsonArray("imgList").size());
        String voice = State.str(h, "voiceUrl");
        // The uploaded file is stored under the last path segment of voiceUrl.
        byte[] take = server.state().file(voice.substring(voice.lastIndexOf('/') + 1));
        // The upload is a WAV file, which starts with "RIFF".
        assertEquals("RIFF", new String(take, 0, 4, StandardCharsets.US_ASCII));
        // The data after the 44-byte header, at 8000 bytes a second, gives the length: 24044 bytes
        // gives 24000 / 8000 = 3 seconds.
        assertEquals(3, (take.length - 44) / 8000);
    }

    @Test
    public void publishingNeedsAVoiceAndAClassAndLeavingOffersToSaveADraft() {
        PublishVoiceHomeworkActivity publish = open("publish_voice_homework", PublishVoiceHomeworkActivity.class);
        fillIn(publish);
        click(publish.findViewById(R.id.tv_select_publish_class));
        // Choosing classes before any voice is recorded is refused.
        waitForToast("请添加语音");
        recordVoice(publish);
        pause(1100);
        click(publish.findViewById(R.id.tv_select_publish_class));
        waitFor("the Japanese classes", () -> find(publish, "日语N2精品班") != null);
        click(popup(publish).findViewById(R.id.tv_publish));
        // Publishing from the class pop-up with no class ticked is refused.
        waitForToast("至少选择一个班级");
        click(popup(publish).findViewById(R.id.iv_back));
        // Leaving the screen after closing the pop-up offers to save or exit, and saving stores a
        // draft.
        click(publish.findViewById(R.id.iv_back));
        click(popup(publish).findViewById(R.id.tv_save_exit));
        waitForToast("保存成功");
        waitFor("the screen to close", publish::isFinishing);
        JsonObject draft = server.state().find("drafts", "title", "第12课 会话");
        // The draft's data is a JSON string that holds the uploaded voice's URL.
        assertTrue(State.str(draft, "data").contains("\"voiceUrl\":\"http"));
    }

    @Test
    public void draftsAreSearchedOpenedAndDeletedBySwipe() {
        DraftsActivity drafts = open("drafts", DraftsActivity.class);
        waitFor("the drafts", () -> find(drafts, "韩语会话练习") != null);
        View row = parentRow(find(drafts, "第11课 预习"));
        // The swipe reveals the row's delete button, which then asks for confirmation.
        swipeLeft(row.findViewById(R.id.swipe_layout));
        click(row.findViewById(R.id.iv_delete));
        click(row.findViewById(R.id.rl_confirm_delete));
        waitForToast("删除成功");
        // The deleted row was draft 801.
        assertNull(server.state().byId("drafts", 801));
        click(drafts.findViewById(R.id.iv_search_icon));
        EditText key = popup(drafts).findViewById(R.id.et_search_key);
        key.setText("韩语");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the result", () -> popupFind(drafts, "韩语会话练习") != null);
        click(parentRow(popupFind(drafts, "韩语会话练习")).findViewById(R.id.rl_content));
        PublishVoiceHomeworkActivity publish = next(PublishVoiceHomeworkActivity.class);
        // The form fills from the draft after opening, hence the wait for its title.
        waitFor("the draft", () -> "韩语会话练习".equals(((TextView) publish.findViewById(R.id.et_title)).getText().toString()));
        assertEquals("韩语", ((TextView) publish.findViewById(R.id.tv_language)).getText().toString());
        assertEquals("3S", ((TextView) publish.findViewById(R.id.tv_voice_length)).getText().toString());
        type(publish, R.id.et_content, "两人一组练习会话。");
        click(publish.findViewById(R.id.iv_back));
        click(popup(publish).findViewById(R.id.tv_save_exit));
        waitForToast("保存成功");
        // Saving the edited draft keeps its 3000 voice length in the stored data.
        assertTrue(State.str(server.state().byId("drafts", 802), "data").contains("\"videoSize\":3000"));
    }

    @Test
    public void theHomeworkImagesPageInTheViewer() {
        // A second image is added before opening, so the viewer has two pages.
        server.state().byId("homework", 601).getAsJsonArray("imgList").add(server.baseUrl() + "files/advert_1.png");
        ReadHomeworkActivity read = readHomework601();
        RecyclerView images = read.findViewById(R.id.rv_images);
        waitFor("the images", () -> images.getChildCount() == 2);
        click(images.getChildAt(0).findViewById(R.id.iv_image));
        // The pager is found inside the viewer pop-up.
        ViewPager pager = pager(popup(read));
        pager.setCurrentItem(1);
        // Runs the pending main-thread work so the page change settles before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aCommentedSubmissionShowsItsCommentAndPlaysItsVoice() {
        ReadHomeworkActivity read = readHomework601();
        clickRow(find(read, "韩梅梅"));
        HomeworkSubmitDetailActivity detail = next(HomeworkSubmitDetailActivity.class);
        waitFor("the comment", () -> find(detail, "读得很流利，长音再拉长一点。") != null);
        assertEquals("韩梅梅的作答", ((TextView) detail.findViewById(R.id.tv_answer_title)).getText().toString());
        // Registers 2000 ms of media for the URL; the shadow player needs this before the source
        // can play.
        playable(server.baseUrl() + "files/answer_voice.wav");
        click(detail.findViewById(R.id.rl_answer_voice));
        ShadowLooper.idleMainLooper();
        // Playing swaps the icon to the pause drawable, which is checked by the resource id it was
        // created from.
        assertEquals(R.drawable.icon_voicehomework_voicebar_pause,
                shadowOf(((android.widget.ImageView) detail.findViewById(R.id.iv_answer_play_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRatedCommentMarksTheSubmissionCommented() {
        ReadHomeworkActivity read = readHomework601();
        clickRow(find(read, "李雷"));
        HomeworkAnswerActivity answer = next(HomeworkAnswerActivity.class);
        waitFor("the answer", () -> find(answer, "已朗读两遍。") != null);
        click(answer.findViewById(R.id.tv_comment));
        HomeworkCommentActivity comment = next(HomeworkCommentActivity.class);
        // Finishing draws one toast at a time: first the missing text, then the missing voice.
        click(comment.findViewById(R.id.tv_finish));
        waitForToast("请输入点评内容");
        type(comment, R.id.et_content, "语调很自然。");
        pause(1100);
        click(comment.findViewById(R.id.tv_finish));
        waitForToast("请添加点评语音");
        // The rating is chosen before recording; the server then stores a score of 3.
        click(comment.findViewById(R.id.rl_well));
        recordVoice(comment);
        pause(1100);
        click(comment.findViewById(R.id.tv_finish));
        waitForToast("点评成功");
        // A successful comment closes both the comment screen and the answer screen.
        assertTrue(comment.isFinishing() && answer.isFinishing());
        // The submissions list refreshes until this row shows as reviewed.
        waitFor("the refreshed submissions", () -> "已批阅".equals(row(find(read, "李雷"), R.id.tv_state)));
        JsonObject submit = server.state().byId("homeworkSubmits", 701);
        assertEquals(3, State.num(submit, "score", 0));
        assertEquals("语调很自然。", State.str(submit, "teacherComment"));
    }

    // ---- the steps

    /** The function centre's homework and drafts entries; the centre button's publish menu. */
    private <T extends Activity> T open(String route, Class<T> type) {
        // Only two route strings are checked; any other string opens the voice homework publisher
        // from the centre menu.
        if (route.equals("homework_list"))
            return fromFunctionCentre(R.id.ll_homework, type);
        if (route.equals("drafts"))
            return fromFunctionCentre(R.id.ll_draft, type);
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.tv_center));
        click(main.findViewById(R.id.rl_voice_homework));
        return next(type);
    }

    private ReadHomeworkActivity readHomework601() {
        HomeworkListActivity list = open("homework_list", HomeworkListActivity.class);
        // Opens the homework with this title and waits until its submission rows load.
        waitFor("the homework", () -> find(list, "第10课 课文朗读") != null);
        clickRow(find(list, "第10课 课文朗读"));
        ReadHomeworkActivity read = next(ReadHomeworkActivity.class);
        waitFor("the submissions", () -> find(read, "李雷") != null);
        return read;
    }

    private void fillIn(PublishVoiceHomeworkActivity publish) {
        type(publish, R.id.et_title, "第12课 会话");
        type(publish, R.id.et_content, "两人一组练习第12课的会话。");
        click(publish.findViewById(R.id.rl_select_language));
        // The language picker is confirmed with its preset value. The due year is set to next
        // year, so the deadline lies ahead.
        View root = publish.getWindow().getDecorView();
        click(root.findViewWithTag("submit"));
        click(publish.findViewById(R.id.rl_select_time));
        ((NumberPicker) root.findViewWithTag("year")).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        click(root.findViewWithTag("submit"));
    }

    /** Records three seconds through the record popup. */
    private void recordVoice(Activity activity) {
        // The first press starts recording, the looper moves three seconds on, and the second
        // press stops it before finish.
        click(activity.findViewById(R.id.ll_add_voice));
        click(popup(activity).findViewById(R.id.iv_button));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        pause(1100);
        click(popup(activity).findViewById(R.id.iv_button));
        click(popup(activity).findViewById(R.id.tv_finish));
    }

    /** The album was started; the person picks a photo of the media store and the album hands it to the app's callback. */
    private void pickImage(Activity activity) throws Exception {
        // Waits until the app has asked to start the album. Robolectric records that start without
        // running the screen, so the test plays the album's part.
        waitFor("the album", () -> {
            android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && AlbumActivity.class.getName().equals(started.getComponent().getClassName());
        });
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted row's DATA column gives a file path, which the AlbumFile carries to the
        // app.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        AlbumFile file = new AlbumFile();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file.setPath(cursor.getString(0));
        }
        // The path's folder may not exist yet.
        new File(file.getPath()).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file.getPath())) {
            // Writes a real 40 x 30 JPEG at quality 90 so the file has image content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // sResult is the static callback the album holds; calling it hands the pick back as if the
        // person had chosen it.
        AlbumActivity.sResult.onAction(picked);
        ShadowLooper.idleMainLooper();
    }

    private static void playable(String url) {
        // MediaInfo gives a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static void swipeLeft(View view) {
        // The swipe starts 10 px in from the right edge, at half height.
        float x = view.getWidth() - 10, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 60 px and 16 ms apart, then a release 300 px left of the start: on a 1000 px
        // view it goes from 990 to 690.
        for (int i = 1; i <= 5; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x - 300, y, 0));
        ShadowLooper.idleMainLooper();
    }

    // ---- finding views

    private static ViewPager pager(View view) {
        // Depth-first search for the first ViewPager; returns null if there is none.
        if (view instanceof ViewPager) return (ViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View popup(Activity activity) {
        // The last child is the newest pop-up. With no pop-up open, it is the screen's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView popupFind(Activity activity, String text) {
        return find(popup(activity), text);
    }
    private static TextView find(View view, String text) {
        // Hidden subtrees are skipped entirely, so only shown text can match.
        if (!view.isShown())
            return null;
        // The whole text must match exactly, not just a part of it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Climbs to the child directly under the nearest RecyclerView. A view in no list ends in a
     * cast failure at the window root.
     */
    private static View parentRow(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) {
            view = (View) parent;
            parent = view.getParent();
        }
        return view;
    }

    private static void clickRow(View view) {
        click(parentRow(view));
    }

    /**
     * Reads another text field of the same row.
     */
    private static String row(View view, int id) {
        return ((TextView) parentRow(view).findViewById(id)).getText().toString();
    }
}
