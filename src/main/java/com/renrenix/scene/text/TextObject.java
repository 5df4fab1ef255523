/*
 * Every setter changes the text or the paint and then calls render, so each call builds a new
 * bitmap sized to the text. The percent readout needs startPercent first, which sets both the
 * shown and the target value. setResultPercent then moves the target, and each updateResultPercent
 * call moves the shown value one point toward it.
 */
package com.renrenix.scene.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;

/**
 * A line of text drawn into the object's texture, which is as large as the text. It can also show
 * a percent readout that counts from a start value toward a result, one step per update.
 */
public class TextObject extends Object3d {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	/**
	 * startPercent is the value a reset returns to, shownPercent is the number on screen, and
	 * resultPercent is the target, read truncated to int.
	 */
	private int startPercent;
	private int shownPercent;
	private float resultPercent;

	public void setText(String text) {
		this.text = text == null ? "" : text;
		render();
	}

	public String getText() {
		return text;
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
		render();
	}

	public void setColor(int argb) {
		paint.setColor(argb);
		render();
	}

	public void setBold(boolean bold) {
		paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		render();
	}

	/**
	 * 0 left, 1 centre, 2 right.
	 */
	public void setHorizonAlign(int align) {
		// The index picks from Paint.Align's order LEFT, CENTER, RIGHT; a value outside 0 to 2
		// throws.
		paint.setTextAlign(Paint.Align.values()[align]);
		render();
	}

	public void startPercent(int start) {
		startPercent = start;
		resetCleanResult();
	}

	public void setResultPercent(float percent) {
		resultPercent = percent;
	}

	public void updateResultPercent() {
		// The target is truncated: with 42.9 set and 40 shown, three calls show 41, 42, 42.
		if (shownPercent < (int) resultPercent) {
			shownPercent++;
		} else if (shownPercent > (int) resultPercent) {
			shownPercent--;
		}
		setText(shownPercent + "%");
	}

	public void resetCleanResult() {
		shownPercent = startPercent;
		resultPercent = startPercent;
		setText(shownPercent + "%");
	}

	private void render() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		width = paint.measureText(text);
		height = metrics.descent - metrics.ascent;
		// Empty text measures zero width, so the texture is cleared instead of creating a
		// zero-size bitmap.
		if (width < 1 || height < 1) {
			setTexture(null);
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
		// The x origin is 0, width/2 or width for left, centre and right alignment, so the text
		// fills the bitmap; the baseline sits at -ascent.
		new Canvas(bitmap).drawText(text, width * paint.getTextAlign().ordinal() / 2, -metrics.ascent, paint);
		setTexture(bitmap);
	}
}
