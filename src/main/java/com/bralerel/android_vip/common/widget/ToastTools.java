/*
 * Builds KrToast instances with one of several layouts and shows them, either once through the
 * show helpers or repeatedly through timers in showKrToast and showKrToast2. Each make method
 * pairs a KrToast factory with the matching setter, so the text is written into the layout that
 * factory chose. The show helpers chain make and show in one call. The timed methods store the new
 * toast in a static field and start two java.util.Timer objects: one shows the toast at once and
 * again every period, and the other cancels the toast and the repeating timer after one period.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @Description:吐司工具类
 */
public class ToastTools {

	private static KrToast toast ;
	private static String oldMsg;
	private static long oneTime = 0;
	private static long twoTime = 0;

	/**
	 * @Description: 自定义Toast样式
	 */
	public static KrToast makeText(Context context, int resId, int duration) {
		// Resolves the string resource against the given context and then delegates to the String
		// overload, so both overloads build the same toast.
		return makeText(context, context.getResources().getString(resId),
				duration);
	}

	/**
	 * @Description: 自定义Toast样式
	 */
	public static KrToast makeText(Context context, String text, int duration) {
		KrToast result = KrToast.makeText(context, text, duration);
		result.setText(text);
		return result;
	}
	
	/**
	 * @Description: 自定义Toast样式
	 */
	public static KrToast makeText2(Context context, String text,String text2, int duration) {
		KrToast result = KrToast.makeTextLayout2(context, text,text2, duration);
		result.setText2(text,text2);
		return result;
	}

	/**
	 * @Description: 自定义Toast样式
	 */
	public static KrToast makeTextDef(Context context, String text, int duration) {
		KrToast result = KrToast.makeTextDef(context, text,
				duration);
		result.setText(text);
		return result;
	}

	public static KrToast makeTextNew(Context context, String text, int imgRes, int duration) {
		KrToast result = KrToast.makeTextLayout3(context, text, imgRes,
				duration);
		result.setText3(text, imgRes);
		return result;
	}

	/**
	 * 弹出自定义Toast，显示间隔1.5s
	 */
	public static void showKrToast(final Context context, final String text, final int res) {
		// The toast is also kept in a static field, but the tasks below act only on the toast
		// created by this call.
		toast = makeTextNew(context, text, res, KrToast.LENGTH_SHORT);
		final KrToast current = toast;
		final Timer timer = new Timer();
		// Zero delay means the first show runs at once on the timer's own thread, and then again
		// every 1500 ms until the second timer cancels this one.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				current.show();
			}
		}, 0, 1500);
		Timer timer2 = new Timer();
		// Runs once after 1500 ms to cancel both the toast and the repeating timer. This is what
		// ends the repeated showing.
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				if (current != null) {
					current.cancel();
				}
				if (timer != null) {
					timer.cancel();
				}
			}
		}, 1500);
	}
	
	/**
	 * 弹出自定义Toast，显示间隔2.5s
	 */
	public static void showKrToast2(final Context context, final String text, final int res) {
		// Works the same way as showKrToast, but both the repeat period and the cancel delay are
		// 2500 ms.
		toast = makeTextNew(context, text, res, KrToast.LENGTH_SHORT);
		final KrToast current = toast;
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				current.show();
			}
		}, 0, 2500);
		Timer timer2 = new Timer();
		timer2.schedule(new TimerTask() {
			@Override
			public void run() {
				if (current != null) {
					current.cancel();
				}
				if (timer != null) {
					timer.cancel();
				}
			}
		}, 2500);
	}
	
	/**
	 * 显示自定义Toast（长时长）
	 */
	public static void showLong(Context context, String text) {
		// The duration goes straight to KrToast.
		makeText(context, text,KrToast.LENGTH_LONG).show();
	}

	public static void showLongLayout2(Context context, String text,String text2) {
		// Uses the two-text layout, filled by setText2, and shows it for LENGTH_LONG.
		makeText2(context, text,text2,KrToast.LENGTH_LONG).show();
	}

	/**
	 * 显示自定义Toast（短时长）
	 */
	public static void showShort(Context context, String text) {
		makeText(context, text,KrToast.LENGTH_SHORT).show();;
	}

	public static void showShortDef(Context context, String text) {
		makeTextDef(context, text,KrToast.LENGTH_SHORT).show();;
	}
}
