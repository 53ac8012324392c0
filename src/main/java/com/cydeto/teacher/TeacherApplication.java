package com.cydeto.teacher;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cydeto.imlib.api.NimUIKit;

/**
 * Sets up what every screen needs: the utilities and the IM kit.
 */
public class TeacherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        NimUIKit.init(this);
    }
}
