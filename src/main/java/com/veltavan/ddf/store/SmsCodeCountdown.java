package com.veltavan.ddf.store;

import a.a.d.g;
import a.a.d.h;
import a.a.l;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddf.R;

import java.util.concurrent.TimeUnit;

public class SmsCodeCountdown {

    private boolean counting = false;

    private a.a.b.a_2 disposables;
    private a.a.b.b countdownDisposable;

    public void startCountdown(final TextView textView, final View view, final Drawable enabledBackground, final Drawable disabledBackground){
        if(disposables == null){
            disposables = new a.a.b.a_2();
        }

        // emits 60, 59, ... 0 once per second
        countdownDisposable = l.interval(0L,1L,TimeUnit.SECONDS)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a.a.a.b.a_2.a())
                .take(61L)
                .map(new h<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribe(new g<Long>() {
                    @Override
                    public void a(Long aLong) throws Exception {
                        if(aLong==0){
                            view.setClickable(true);
                            view.setBackground(enabledBackground);
                            textView.setText(view.getContext().getResources().getString(R.string.send_code));
                            counting = false;
                        }else{
                            view.setClickable(false);
                            view.setBackground(disabledBackground);
                            String text = view.getContext().getResources().getString(R.string.remain);
                            String secondText = view.getContext().getResources().getString(R.string.second);
                            textView.setText(text + aLong + secondText);
                            counting = true;
                        }
                    }
                });

        disposables.a(countdownDisposable);

    }

    public boolean isCounting() {
        return counting;
    }

    public void stop(){
        disposables.a();
    }

}
