package mx.com.welvotra.unamfree;

import android.os.CountDownTimer;

/**
 * Countdown of the exam. It runs an android.os.CountDownTimer and remembers the milliseconds still
 * left at each tick, which getTiempo returns.
 */
public abstract class Timer {

	private long tiempo;
	private CountDownTimer countDownTimer;

	public Timer(long millisInFuture, long countDownInterval) {
		tiempo = millisInFuture;
		countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
			@Override
			public void onTick(long millisUntilFinished) {
				tiempo = millisUntilFinished;
				Timer.this.onTick(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				tiempo = 0;
				Timer.this.onFinish();
			}
		};
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public void start() {
		countDownTimer.start();
	}

	public void cancel() {
		countDownTimer.cancel();
	}

	/**
	 * Milliseconds left at the last tick.
	 */
	public long getTiempo() {
		return tiempo;
	}
}
