/*
 * Keeps the signed-in teacher's token, read from shared preferences, and profile, read from a disk
 * cache, behind one lazily created instance. Saving a profile writes it to the cache, posts an
 * UpdateUserInfo event, then uploads the in-memory profile through updateUserInfo. The in-memory
 * model is loaded from cache on first read and replaced whenever a server bean is saved.
 */
package com.cydeto.teacher.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.UserInfoBean;
import com.cydeto.teacher.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

public class UserManager {

    public static final String NIM_LOGIN_INFO = "nim_login_info";

    public static final String LAST_LOGIN_KEY = "last_login_key";
    public static final String USER_TOKEN_KEY = "user_token";
    public static final String USER_INFO_KEY = "user_info";
    public static final String LAST_USER_USER_HEADER = "last_user_header_";

    private static UserManager instance;
    private UserInfoModel userInfoModel;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    private String token;

    /**
     * Preferences are read only while the held token is empty, so a non-empty token is never
     * re-checked here.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString(USER_TOKEN_KEY);
        }
        return !TextUtils.isEmpty(token);
    }

    /**
     * Relies on getUserInfoModel returning a profile; a null result throws here.
     */
    public boolean isBindWx() {
        return getUserInfoModel().bindWxFlag;
    }

    /**
     * Unlike isLogin, this always re-reads preferences and overwrites the held token.
     */
    public String getLoginToken() {
        token = SPUtils.getInstance().getString(USER_TOKEN_KEY);
        return token;
    }

    /**
     * Builds a fresh model, so the in-memory profile is replaced before it is cached and uploaded.
     */
    public void saveUserInfo(UserInfoBean bean) {
        userInfoModel = new UserInfoModel();

        userInfoModel.account = bean.account;
        userInfoModel.headImg = bean.headImg;
        userInfoModel.id = bean.id;
        userInfoModel.mobile = bean.mobile;
        userInfoModel.proclaim = bean.proclaim;
        userInfoModel.nickName = bean.nickName;
        userInfoModel.cydetoNickName = bean.cydetoNickName;
        userInfoModel.universityId = bean.universityId;
        userInfoModel.university = bean.university;
        userInfoModel.takeClassNum = bean.takeClassNum;
        userInfoModel.takeStudentNum = bean.takeStudentNum;
        userInfoModel.bindWxFlag = bean.bindWxFlag;

        saveUserInfo(userInfoModel);
    }

    public void saveUserInfo(UserInfoModel model) {
        CacheDiskUtils.getInstance().put(USER_INFO_KEY, model);

        // The event goes out before any upload finishes, because updateUserInfo only starts an
        // asynchronous request.
        EventBus.getDefault().post(new EventProtocol.UpdateUserInfo());

        updateUserInfo();
    }

    public void saveUserInfo() {
        saveUserInfo(getUserInfoModel());
    }

    /**
     * A fetched profile is saved and therefore uploaded again; failures, completion and
     * subscription are ignored.
     */
    public void getUserInfoByNet() {
        HttpRetrofit.getInstance().httpService.getUserInfo(getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(userInfoBeanResult -> {
                    UserInfoBean userInfoBean = userInfoBeanResult.data;

                    saveUserInfo(userInfoBean);
                }, throwable -> {

                }, () -> {

                }, disposable -> {

                });
    }

    private void updateUserInfo() {
        HttpRetrofit.getInstance().httpService.updateUserInfo(getLoginToken(), getUserInfoModel())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {

                }, throwable -> {

                });
    }

    /**
     * The cache is read only while memory is empty; later calls return the same object, so
     * in-place edits are shared by every caller.
     */
    public UserInfoModel getUserInfoModel() {
        if (userInfoModel == null)
            userInfoModel = (UserInfoModel) CacheDiskUtils.getInstance().getSerializable(USER_INFO_KEY);
        return userInfoModel;
    }
}
