/*
 * Turns view clicks into throttled Observables. Each view gets its own subscription that forwards
 * at most one click per second to a shared Action callback.
 */
package com.cydeto.teacher.rx;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class RxView {

    public static void setOnClickListeners(Action<View> action, View... views) {
        // Subscribing installs a click listener, which replaces any listener the view already had.
        for (View view : views) {
            RxView.onClick(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(action::onClick);
        }
    }

    private static Observable<View> onClick(View v) {
        return Observable.create(new ViewClickOnSubscribe(v));
    }


    public interface Action<T> {
        void onClick(T t);
    }

    private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {

        private View view;

        public ViewClickOnSubscribe(View v) {
            this.view = v;
        }

        @Override
        public void subscribe(final ObservableEmitter<View> e) {
            View.OnClickListener listener = v -> {
                // Clicks that arrive after the subscription is disposed are not forwarded.
                if (!e.isDisposed()) {
                    e.onNext(view);
                }
            };
            view.setOnClickListener(listener);
        }
    }
}
