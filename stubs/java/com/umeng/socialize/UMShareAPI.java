// Stand-in for the Umeng share SDK (stubs/): only what the app calls; nothing leaves the machine.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share SDK's entry. The real one hears back from the platform's app through the activity's
 * results; here no other app is started (ShareAction answers at once), so there is nothing to take.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
