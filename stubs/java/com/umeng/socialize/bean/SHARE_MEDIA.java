// Stand-in for the Umeng share SDK (stubs/): only what the app calls; nothing leaves the machine.
package com.umeng.socialize.bean;

/** The platforms a share can go to. */
public enum SHARE_MEDIA {
    WEIXIN
}
