/*
 * Hosts a web page opened through the router path "web". initView decodes the "url" extra, sets up
 * the WebView and its clients, appends an isWebView=1 flag and loads the page. JavaScript alerts
 * become in-app messages. File inputs open a multi-image album picker whose picks are re-saved as
 * JPEG files before being handed back. Links load in the same WebView, and each page start records
 * the main-frame URL in pageUrl, which getToken checks. The activity itself is exposed to page
 * scripts as "bridge". Through it a page can read the token and device details, dial a number,
 * close the screen and set albumSelectCount, which the next file chooser uses as its limit.
 */
package com.cydeto.teacher.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.UriUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.utils.SundryUtils;
import com.cydeto.teacher.view.webview.LollipopFixedWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Router("web")
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    /**
     * The default limit is 9 images per chooser; setAlbumCount replaces it, and the value is read
     * each time a chooser opens.
     */
    private int albumSelectCount = 9;

    private String url;

    /** The page in the main frame, set as each page starts; the bridge is called off the main thread. */
    private volatile String pageUrl;

    @Override
    protected void initView() {
        // The extra is URL-decoded once here; the isWebView flag is added to the decoded form
        // later.
        url = EncodeUtils.urlDecode(getIntent().getStringExtra("url"));
        LogUtils.e("open url..." + url);
        // A white status bar with dark icons, plus fitsSystemWindows so the page does not draw
        // under the bar.
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        WebSettings settings = webView.getSettings();
        // Javascript相关
        settings.setJavaScriptEnabled(true);
        // 是否隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        // 将图片调整到适合webview的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 为了防止被缩放,使页面中的字体大小不随系统设置变化
        settings.setTextZoom(100);
        // 启用DOM存储
        settings.setDomStorageEnabled(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置媒体播放手势
        settings.setMediaPlaybackRequiresUserGesture(true);
        // 设置是否可以访问文件
        settings.setAllowFileAccess(true);
        // set混合模式（https页面不加载http脚本）
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 清除Cookie
        CookieManager.getInstance().removeAllCookies(value -> {});

        webView.requestFocus();
        //清除缓存
        webView.clearCache(true);
        // The cache, including disk files, and the history are cleared together with the cookies
        // above, so each opening starts without earlier web state.
        webView.clearHistory();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The message is shown through showMessage. result.cancel() closes the script's
                // dialog so the script can continue, and returning true stops the WebView from
                // showing its own dialog.
                showMessage(message);
                result.cancel();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Widget widget = Widget.newLightBuilder(WebViewActivity.this)
                        .title(R.string.choose_image)
                        .toolBarColor(Color.WHITE)
                        .statusBarColor(Color.WHITE)
                        .build();
                // Each picked path is resolved to a content Uri, decoded to a bitmap and re-saved
                // as a JPEG under the original file name in the app's external pictures folder.
                // Only files that save return a Uri, so if three are picked and one save fails,
                // the page gets two. On cancel, null is passed, which tells the WebView that the
                // chooser closed.
                Album.image(WebViewActivity.this)
                        .multipleChoice()
                        .camera(true)
                        .columnCount(4)
                        .widget(widget)
                        .selectCount(albumSelectCount)
                        .onResult(result -> {
                            if (!result.isEmpty()) {
                                List<Uri> imgPath = new ArrayList<>();
                                //循环遍历文件
                                for (int i = 0; i < result.size(); i++) {
                                    String filePath = result.get(i).getPath();
                                    Uri filesUri = SundryUtils.getImageContentUri(WebViewActivity.this, filePath);
                                    Bitmap bitmap = SundryUtils.getBitmapFromUri(WebViewActivity.this, filesUri);
                                    File newFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + FileUtils.getFileName(filePath));
                                    boolean isSuccess = ImageUtils.save(bitmap, newFile, Bitmap.CompressFormat.JPEG);
                                    if (isSuccess) {
                                        imgPath.add(UriUtils.file2Uri(newFile));
                                    }
                                }
                                //回调地址集合
                                filePathCallback.onReceiveValue(imgPath.toArray(new Uri[0]));
                            }
                        })
                        .onCancel(result -> filePathCallback.onReceiveValue(null))
                        .start();
                // True means the app owns this chooser and will answer through filePathCallback.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // Drops any "cookie" entry from the header map, then defers to the default
                // handling, which returns null so the WebView loads the request itself.
                request.getRequestHeaders().remove("cookie");
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its host, is reloaded in this same WebView; returning true
                // cancels the original navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Scripts can reach only the methods marked @JavascriptInterface. These run on a WebView
        // background thread, not the UI thread.
        webView.addJavascriptInterface(this, "bridge");

        // 加载url
        if (url.contains("?")) {
            // For example, "page.html" becomes "page.html?isWebView=1", and "page.html?id=5"
            // becomes "page.html?id=5&isWebView=1".
            url = url + "&isWebView=1";
        } else {
            url = url + "?isWebView=1";
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
        // process; resumeTimers in onResume undoes it.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @JavascriptInterface
    public String getToken() {
        // Only the school's own pages get the login token.
        Uri page = Uri.parse(String.valueOf(pageUrl));
        // The token is returned only when the scheme and the authority (host, port and user info)
        // both match the release base URL, so a different port or http against https gets null.
        // Before any page has started, pageUrl is null, valueOf turns it into "null", and that
        // parses with no scheme, so the result is also null.
        Uri own = Uri.parse(Constants.WEB_BASEURL_RELEASE);
        return own.getScheme().equals(page.getScheme()) && own.getAuthority().equals(page.getAuthority())
                ? UserManager.getInstance().getLoginToken() : null;
    }

    @JavascriptInterface
    public String getDeviceBrand(){
        return Build.BRAND;
    }

    @JavascriptInterface
    public String getDeviceModel(){
        return Build.MODEL;
    }

    @JavascriptInterface
    public String getAppId(){
        return AppUtils.getAppPackageName();
    }

    @JavascriptInterface
    public int getSDKINT(){
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public void callPhone(String number){
        // The page supplies the number, which is passed to PhoneUtils.dial as it is.
        PhoneUtils.dial(number);
    }

    @JavascriptInterface
    public void backClick(){
        // Lets a page close the screen, using the fading finish path of BaseActivity's subclass
        // chain.
        finish();
    }

    @JavascriptInterface
    public void setAlbumCount(int count) {
        // No bounds check is done; the value becomes selectCount for the next chooser the page
        // opens.
        albumSelectCount = count;
    }

    /**
     * All loading happens in initView, so there is nothing to fetch here.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }
}
