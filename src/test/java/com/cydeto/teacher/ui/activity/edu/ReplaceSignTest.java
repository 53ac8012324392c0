package com.cydeto.teacher.ui.activity.edu;

import android.graphics.Bitmap;
import android.view.View;

import com.cydeto.teacher.R;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReplaceSignTest extends CourseTestCase {

    @Test
    public void anAbsentStudentIsSignedInWithAPhotoAndTheAttendanceShowsIt() throws Exception {
        today(502);
        CourseDetailActivity detail = todaysCourse(timetableTab());
        click(detail.findViewById(R.id.tv_course_attendance));
        waitFor("replace sign", () -> detail.findViewById(R.id.tv_replace_sign).isEnabled());
        click(detail.findViewById(R.id.tv_replace_sign));
        ReplaceSignActivity sign = next(ReplaceSignActivity.class);

        click(sign.findViewById(R.id.tv_yes));
        assertEquals("请选择出勤状态", toast());
        click(sign.findViewById(R.id.rl_state));
        tap(sign, "出勤");
        pause(1100);
        click(sign.findViewById(R.id.tv_yes));
        assertEquals("请选择学员", toast());
        click(sign.findViewById(R.id.rl_count));
        tap(sign, "张伟");
        tap(sign, "完成");
        assertEquals("1人", text(sign, R.id.tv_attendance_count));

        click(sign.findViewById(R.id.rl_image));
        next(AlbumActivity.class);
        File photo = new File(sign.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        AlbumActivity.sResult.onAction(result);
        pause(1100);
        click(sign.findViewById(R.id.tv_yes));
        waitForToast("代考勤成功");

        JsonObject record = server.state().where("signs", "timetableId", "502").get(2);
        assertEquals("1", str(record, "state"));
        assertTrue(str(record, "agentImg").contains("/files/"));
        waitFor("the attendance", () -> "已签到".equals(text((View) find(detail, "张伟").getParent().getParent(), R.id.tv_state)));
        assertTrue(!detail.findViewById(R.id.tv_replace_sign).isEnabled());
    }
}
