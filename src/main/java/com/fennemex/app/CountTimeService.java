/*
 * Runs a one-second-tick countdown, 60 s normally or 90 s for the long variant, and publishes the
 * remaining whole seconds to observers through a TimingSecond. Clients bind and get the service
 * from LocalBinder. Both start methods do nothing while isCounting is true. isCounting is set on
 * each tick and cleared on finish or stop, which also publish 0.
 */
package com.fennemex.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.fennemex.app.myobservable.TimingSecond;

import java.util.Observer;

/**
 * 倒计时服务，通过观察者通知剩余秒数
 */
public class CountTimeService extends Service {

    private boolean isCounting = false;//计时是否正常开始

    private TimingSecond timeObservable;
    private CountTimer countTimer;


    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        timeObservable = new TimingSecond();
        // Pre-created so startCountdown can reuse it; stopCountdown nulls it, and startCountdown
        // recreates it.
        countTimer = new CountTimer(60000,1000);
    }

    @Override
    public void onDestroy() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    public void addTimeObserver(Observer observer){
    	timeObservable.addObserver(observer);
    }

    public void removeTimeObservers(){
    	timeObservable.deleteObservers();
    }

    public void startCountdown(){
    	if(!isCounting){
    		if (countTimer == null){
    			countTimer = new CountTimer(60000,1000);
    		}
    		countTimer.start();
    	}
    }

    public void startLongCountdown(){
    	if(!isCounting){
    		// Replaces any existing idle timer with a 90-second one.
    		countTimer = new CountTimer(90000,1000);
    		countTimer.start();
    	}
    }

    public void stopCountdown(){
    	if(countTimer != null){
    		countTimer.cancel();
    		countTimer = null;
        	isCounting = false;
        	timeObservable.setSecond(0);
    	}
    }

    class CountTimer extends CountDownTimer{

        public CountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			isCounting = false;
			// Clears the field only if it still points to this timer, so a newer timer is not
			// lost.
			if (countTimer == this) countTimer = null;
        	timeObservable.setSecond(0);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			isCounting = true;
        	// E.g. 59400 ms remaining publishes 59.
        	timeObservable.setSecond(millisUntilFinished / 1000);
		}
	}

    public final class LocalBinder extends Binder {
        public CountTimeService getService(){
            return CountTimeService.this;
        }
    }
}
