/*
 * Builds a once-per-second countdown on the main thread. It emits the remaining seconds from the
 * given start down to zero and then completes.
 */
package com.cydeto.teacher.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        // Negative input becomes 0, so the stream emits a single 0 and completes; for example, 3
        // emits 3, 2, 1, 0.
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(increaseSecond -> countTime - increaseSecond.intValue())
                .take(countTime + 1);
    }
}
