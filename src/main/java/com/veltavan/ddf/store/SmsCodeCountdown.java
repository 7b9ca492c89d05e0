/*
 * Drives a resend-code countdown on a view: an RxJava interval ticks each second on the main
 * thread, counting 60 down to 0, disabling the view and showing the remaining seconds, then
 * re-enabling it with the send-code text at 0. Subscriptions gather in a CompositeDisposable that
 * stop clears, and the counting flag tracks whether a countdown is showing.
 */
package com.veltavan.ddf.store;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddf.R;

import java.util.concurrent.TimeUnit;

public class SmsCodeCountdown {

    /**
     * Set true on each nonzero tick and false at zero; stop leaves it unchanged, so it stays true
     * if a countdown is stopped midway.
     */
    private boolean counting = false;

    private CompositeDisposable disposables;
    private Disposable countdownDisposable;

    public void startCountdown(final TextView textView, final View view, final Drawable enabledBackground, final Drawable disabledBackground){
        // Created on first use and kept after stop, since clear leaves the composite usable for a
        // later countdown.
        if(disposables == null){
            disposables = new CompositeDisposable();
        }

        // emits 60, 59, ... 0 once per second
        countdownDisposable = Observable.interval(0L,1L,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        // take(61) limits ticks to 0 through 60, so 60 - tick runs 60 down to 0;
                        // tick 0 gives 60, tick 60 gives 0, and the stream then completes.
                        return 60 - tick;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long secondsLeft) throws Exception {
                        // At zero the view becomes clickable again with the enabled background and
                        // the send-code text.
                        if(secondsLeft==0){
                            view.setClickable(true);
                            view.setBackground(enabledBackground);
                            textView.setText(view.getContext().getResources().getString(R.string.send_code));
                            counting = false;
                        }else{
                            view.setClickable(false);
                            view.setBackground(disabledBackground);
                            String text = view.getContext().getResources().getString(R.string.remain);
                            String secondText = view.getContext().getResources().getString(R.string.second);
                            // The remain string, the number and the second string are joined with
                            // no spaces between them; with 59 seconds left the number shown is 59.
                            textView.setText(text + secondsLeft + secondText);
                            counting = true;
                        }
                    }
                });

        // Earlier countdowns stay in the composite and keep running; only stop ends them all.
        disposables.add(countdownDisposable);

    }

    public boolean isCounting() {
        return counting;
    }

    public void stop(){
        if(disposables != null){
            // clear disposes every countdown started so far but keeps the composite usable.
            disposables.clear();
        }
    }

}
