/*
 * Draws a radar bitmap that spins about the view's center while scanning is on. Each onDraw
 * advances the angle by one degree and calls invalidate, which asks for the next frame and keeps
 * the spin going. setScan(false) stops that loop: the next draw shows no bitmap and asks for no
 * further frames. setScan(true) asks for a redraw to restart the loop.
 */
package com.app.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.app.util.AppUtil;
import com.module.nearby.R;

public class RadarView extends View {

	private Bitmap radarBitmap;
	private int screenWidth;
	private int screenHeight;

	private int rotation;
	private Rect radarRect;
	private boolean scanning;
	boolean paused;

	public RadarView(Context context) {
		super(context);
		screenWidth = 0;
		screenHeight= 0;
		rotation = 0;
		radarRect = null;
		scanning = true;
		paused = false;
		loadResources(context);
	}
	
	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenWidth = 0;
		screenHeight= 0;
		rotation = 0;
		radarRect = null;
		scanning = true;
		paused = false;
		loadResources(context);
	}

	public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		screenWidth = 0;
		screenHeight= 0;
		rotation = 0;
		radarRect = null;
		scanning = true;
		paused = false;
		loadResources(context);
	}
	
	private void loadResources(Context context){
		// These display sizes are only starting values; onDraw replaces them with the view's own
		// size.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		radarBitmap = AppUtil.loadBitmap(context, R.drawable.nearby_radar);
		radarRect = new Rect();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// rotate the radar sweep by one degree per frame while scanning
		if (scanning) {
			// The reset runs before the increment, so drawn angles cycle through 1 to 360 degrees.
			if (rotation > 359) {
				rotation = 0;
			}
			screenWidth = this.getWidth();
			screenHeight = this.getHeight();
			rotation++;
			// Builds a square whose side equals the view height, centered horizontally: width 1080
			// and height 600 give left 240 and right 840.
			radarRect.set((screenWidth - screenHeight) / 2, 0,
					(screenWidth + screenHeight) / 2, screenHeight);
			canvas.rotate(rotation, screenWidth / 2, screenHeight / 2);
			// A null source rect scales the whole bitmap into radarRect.
			canvas.drawBitmap(radarBitmap, null, radarRect, null);
			invalidate();
		}
	}

	public void setScan(boolean isScan){
		scanning = isScan;
		if(isScan){
			// Only turning scanning on needs a redraw; turning it off lets the invalidate loop in
			// onDraw end on its own.
			invalidate();
		}
	}
	
}
