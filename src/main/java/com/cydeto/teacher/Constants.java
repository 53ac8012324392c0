package com.cydeto.teacher;

import com.blankj.utilcode.util.PathUtils;

public class Constants {

    /**
     * The school server. Set with the system property cydeto.api.url; this machine by default.
     */
    public static final String API_URL_RELEASE = System.getProperty("cydeto.api.url", "http://127.0.0.1:8080/");

    /**
     * The school's web pages, served beside the API.
     */
    public static final String WEB_BASEURL_RELEASE = System.getProperty("cydeto.web.url", API_URL_RELEASE + "web/");

    public static final String REGISTER_PROTOCOL = WEB_BASEURL_RELEASE + "protocol.html";
    public static final String ABOUT_US_URL = WEB_BASEURL_RELEASE + "about.html";
    public static final String SCORE_RECORD = "#/scoreRecord?classId=";
    public static final String VIEW_TEST_PAPER = "#/testPaper?";

    /**
     * Appended to an image URL to ask the image store for a 200x200 thumbnail.
     */
    public static final String AliImageResize200x200 = "?x-oss-process=image/resize,m_fill,w_200,h_200";

    public static final String HOMEWORK_IMAGE_OSS_PATH = "homework/image";
    public static final String HOMEWORK_VOICE_OSS_PATH = "homework/voice";

    public static final String IMAGE_COMPRESS_PATH = PathUtils.getInternalAppCachePath() + "/compress";
    public static final String DOWNLOAD_PATH = PathUtils.getInternalAppCachePath() + "/download";
}
