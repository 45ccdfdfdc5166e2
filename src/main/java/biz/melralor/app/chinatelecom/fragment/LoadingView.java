/*
 * Image view that cycles through drawable resource ids by posting itself to its own message queue
 * every FRAME_DELAY milliseconds. setFrames must be given a non-empty array before start is
 * called, because run reads frames[frameIndex] at once.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Loading animation: shows the frames given to setFrames one after another, in a loop.
 */
public class LoadingView extends ImageView implements Runnable {
	/**
	 * Milliseconds between frames, which is about 6.7 frames per second.
	 */
	private static final int FRAME_DELAY = 150;
	private int[] frames;
	private int frameIndex = 0;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFrames(int[] frames) {
		this.frames = frames;
	}

	// May be called from a background thread: the frames change on the main thread.
	public void start() {
		post(this);
	}

	@Override
	public void run() {
		setImageResource(frames[frameIndex]);
		// Wraps back to the first frame: with 4 frames the index runs 0, 1, 2, 3, 0.
		frameIndex = (frameIndex + 1) % frames.length;
		postDelayed(this, FRAME_DELAY);
	}
}
