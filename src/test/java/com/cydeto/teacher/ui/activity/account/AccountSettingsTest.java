/*
 * Drives the teacher's account screens against the server and checks both what each screen shows
 * and what the server then stores. The test logs in, opens personal data, security or settings
 * from the main screen's drawer, and works the widgets. personalData chains the helpers: it logs
 * in, waits until the user manager holds the teacher's info, then calls open. open maps a route
 * name to a drawer entry, taps it and returns the screen started next. Each assertion on stored
 * data reads teacher 1001 fresh from server state, so it sees what the app's requests have just
 * written.
 */
package com.cydeto.teacher.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.cydeto.server.State;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.cydeto.teacher.ui.activity.AlterTeachingFeatureActivity;
import com.cydeto.teacher.ui.activity.SplashActivity;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens, opened the way the main screen's drawer opens them (their routes).
 */
public class AccountSettingsTest extends AppTestCase {

    /**
     * Looked up again on every call rather than kept, so a later read sees whatever the app's last
     * request changed on the server.
     */
    private JsonObject teacher() {
        return server.state().byId("teachers", 1001);
    }

    /** The entries of the main screen's drawer. */
    private <T extends Activity> T open(Activity main, String route, Class<T> screen) {
        // Only "personal_data" and "security" are matched by name; any other route, such as
        // "setting", falls through to the settings entry.
        int entry = route.equals("personal_data") ? R.id.tv_personal_data : route.equals("security") ? R.id.tv_security : R.id.tv_setting;
        click(main.findViewById(entry));
        return next(screen);
    }

    private PersonalDataActivity personalData() {
        Activity main = loginAsTeacher();
        // The personal data screen fills its fields from the user manager, so the drawer is only
        // tapped once that info has loaded.
        waitFor("the teacher's data", () -> UserManager.getInstance().getUserInfoModel() != null);
        return open(main, "personal_data", PersonalDataActivity.class);
    }

    @Test
    public void personalDataShowsTheTeacherAndANewAvatarIsCroppedAndUploadedAndThePhotoOptionStartsTheCamera() throws Exception {
        PersonalDataActivity data = personalData();
        assertEquals("王老师", ((TextView) data.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(PHONE, ((TextView) data.findViewById(R.id.tv_account)).getText().toString());

        click(data.findViewById(R.id.rl_profile));
        // The avatar choices appear in a popup attached to the window, so the option is looked up
        // through the decor view rather than the activity's content.
        click(data.getWindow().getDecorView().findViewById(R.id.tv_choice_from_album));
        next(AlbumActivity.class);
        // A real 8 by 8 PNG is written to the cache so that the crop and upload steps get a
        // readable image file.
        File picked = new File(data.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(picked.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        // Calling the album library's static result callback plays the user's pick; the screen
        // must answer by starting the crop activity for a result.
        AlbumActivity.sResult.onAction(result);

        Intent crop = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop activity does not run here, so the picked image is copied to the output URI the
        // crop was told to write, and the result is then delivered as if cropping had finished.
        java.nio.file.Files.copy(picked.toPath(), new File(output.getPath()).toPath());
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The upload has landed once the server's headImg for the teacher holds a "/files/" path;
        // the user manager's copy must be non-empty and equal to that value.
        waitFor("the uploaded avatar", () -> State.str(teacher(), "headImg").contains("/files/"));
        assertNotEquals("", UserManager.getInstance().getUserInfoModel().headImg);
        assertEquals(State.str(teacher(), "headImg"), UserManager.getInstance().getUserInfoModel().headImg);

        pause(1100);
        click(data.findViewById(R.id.rl_profile));
        click(data.getWindow().getDecorView().findViewById(R.id.tv_photo));
        // The photo option goes through the album library's camera screen, which starts the system
        // capture intent; the capture's output URI must come from the app's file provider
        // authority.
        Intent capture = shadowOf(next(CameraActivity.class)).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("com.cydeto.teacher.app.file.provider", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
    }

    @Test
    public void theSignatureScreenGetsTheSignatureAndSavesItsChange() {
        PersonalDataActivity data = personalData();
        click(data.findViewById(R.id.rl_personal_signature));
        AlterNicknameActivity signature = next(AlterNicknameActivity.class);
        // The signature is edited on the nickname screen with its nickname field, and that field
        // must open already filled with the server's "proclaim" value.
        assertEquals(State.str(teacher(), "proclaim"),
                ((TextView) signature.findViewById(R.id.et_nickname)).getText().toString());
        type(signature, R.id.et_nickname, "每天进步一点点");
        click(signature.findViewById(R.id.tv_save));
        waitFor("the new signature on the server", () -> "每天进步一点点".equals(State.str(teacher(), "proclaim")));
        // Saving must update both the server record and the signature label on the personal data
        // screen that is still open underneath.
        assertEquals("每天进步一点点", ((TextView) data.findViewById(R.id.tv_signature)).getText().toString());
    }

    @Test
    public void theTeachingFeatureEntryOpensItsScreen() {
        click(personalData().findViewById(R.id.rl_teaching_feature));
        next(AlterTeachingFeatureActivity.class);
    }

    @Test
    public void aboutUsOpensItsPage() {
        SettingActivity settings = open(loginAsTeacher(), "setting", SettingActivity.class);
        click(settings.findViewById(R.id.rl_about_us));
        // Only the URL's prefix is compared, so anything appended after the about-us address still
        // passes.
        assertTrue(nextWebPageUrl().startsWith(com.cydeto.teacher.Constants.ABOUT_US_URL));
    }

    @Test
    public void changingThePasswordTurnsAwayTheOldOne() {
        Activity main = loginAsTeacher();
        waitFor("the teacher's data", () -> UserManager.getInstance().getUserInfoModel() != null);
        SecurityActivity security = open(main, "security", SecurityActivity.class);
        click(security.findViewById(R.id.rl_alter_password));
        // Changing the password reuses the forget-password screen and is completed with the code
        // the server last recorded for the phone.
        ForgetPasswordActivity password = next(ForgetPasswordActivity.class);
        type(password, R.id.et_phone_number, PHONE);
        click(password.findViewById(R.id.tv_get_verify_code));
        waitFor("the SMS code", () -> server.state().lastSms(PHONE) != null);
        type(password, R.id.et_verify_code, server.state().lastSms(PHONE));
        type(password, R.id.et_password, "changed1");
        click(password.findViewById(R.id.tv_reset_password));
        waitForToast(password.getString(R.string.set_new_password_successful));
        assertEquals(SecurityActivity.class, security.getClass());
        // Passes only if the stored password no longer equals the seeded value, which shows that
        // the reset reached the server.
        assertTrue(!server.state().byId("teachers", 1001).get("password").getAsString().equals("14285bca89f1ad3426e0b3ffcfd88b2a"));
    }

    @Test
    public void theBoundPhoneChangesWithItsSmsCodeAndAWrongCodeIsRefused() {
        Activity main = loginAsTeacher();
        waitFor("the teacher's data", () -> UserManager.getInstance().getUserInfoModel() != null);
        SecurityActivity security = open(main, "security", SecurityActivity.class);
        click(security.findViewById(R.id.rl_alter_phone));
        AlterBindPhoneActivity phone = next(AlterBindPhoneActivity.class);
        assertEquals(PHONE, ((TextView) phone.findViewById(R.id.tv_current_bind_phone)).getText().toString());
        type(phone, R.id.et_phone_number, "13811112222");
        click(phone.findViewById(R.id.tv_get_verify_code));
        waitFor("the SMS code", () -> server.state().lastSms("13811112222") != null);
        String code = server.state().lastSms("13811112222");
        // The wrong code is whichever of "000000" and "111111" differs from the real one, so the
        // refusal can never come from a lucky match; for example, a real code of "000000" makes
        // the test type "111111".
        type(phone, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.tv_alter_bind_phone));
        waitForToast("验证码错误或已失效");
        pause(1100);

        // The real code is retried on the same screen and must succeed after the earlier refusal.
        type(phone, R.id.et_verify_code, code);
        click(phone.findViewById(R.id.tv_alter_bind_phone));
        waitForToast(phone.getString(R.string.alter_bind_phone_success));
        assertEquals("13811112222", State.str(teacher(), "mobile"));
        // After the bound phone changes, the app must go to the login screen.
        next(LoginActivity.class);
    }

    @Test
    public void checkForUpdateShowsTheNewVersionAndDownloadsIt() {
        Activity main = loginAsTeacher();
        SettingActivity settings = open(main, "setting", SettingActivity.class);
        click(settings.findViewById(R.id.rl_update));
        // The version check answers asynchronously, so the window is polled until the popup's
        // content view exists.
        waitFor("the update popup", () -> settings.getWindow().getDecorView().findViewById(R.id.tv_update_content) != null);
        TextView content = settings.getWindow().getDecorView().findViewById(R.id.tv_update_content);
        assertEquals("1. 新增教学特色\n2. 修复已知问题", content.getText().toString());
        click(settings.getWindow().getDecorView().findViewById(R.id.tv_immediately_update));
        // The package name is taken from the server's first version entry; the test only waits
        // until that file holds some bytes.
        File apk = new File(com.cydeto.teacher.Constants.DOWNLOAD_PATH, "teacher_2.0.apk");
        waitFor("the downloaded package", () -> apk.length() > 0);
    }

    @Test
    public void aFailedDownloadOffersTheUpdateAgain() {
        // The first version entry is pointed at a file name the server lacks, so that the download
        // request fails.
        server.state().array("versions").get(0).getAsJsonObject().addProperty("file", "gone.apk");
        SettingActivity settings = open(loginAsTeacher(), "setting", SettingActivity.class);
        click(settings.findViewById(R.id.rl_update));
        View root = settings.getWindow().getDecorView();
        waitFor("the update popup", () -> root.findViewById(R.id.tv_update_content) != null);
        click(root.findViewById(R.id.tv_immediately_update));
        waitForToast("网络错误");
        // After the network error both the update and ignore buttons must still be visible, so the
        // user can try again.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_immediately_update).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_ignore).getVisibility());
    }

    @Test
    public void logoutReturnsToLoginAndARestartNoLongerLogsIn() {
        Activity main = loginAsTeacher();
        SettingActivity settings = open(main, "setting", SettingActivity.class);
        click(settings.findViewById(R.id.tv_logout));
        // The logout confirmation is a PopupWindow, read from the application's shadow as the
        // latest popup shown.
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(window.getContentView().findViewById(R.id.tv_exit));
        next(LoginActivity.class);
        // Logout must leave the saved token empty, so a fresh launch from the splash screen must
        // land on login rather than main.
        assertEquals("", SPUtils.getInstance().getString("user_token"));

        launch(SplashActivity.class);
        next(LoginActivity.class);
    }
}
