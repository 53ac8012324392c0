// Stand-in for the OkGo library (stubs/): only what the app calls; downloads through okhttp.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
