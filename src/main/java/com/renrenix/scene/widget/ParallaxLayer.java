/*
 * Shifts a sprite layer in response to tilt angles, giving a parallax effect. Scripts send
 * "setParallaxTranslate" with two angles, and applyTilt turns them into an x and y position. The
 * angles are scaled by the parallax intensity, clamped to maxJump, and multiplied by the layer
 * size. maxJump and intensity can come from a config map in fromMap or from script commands. Every
 * command, whether handled here or not, is also passed on to the base class.
 */
package com.renrenix.scene.widget;

import com.renrenix.scene.Context2;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

public class ParallaxLayer extends SpriteItem {

	/**
	 * A fraction of the layer's width or height; a value of zero or less turns off the clamp in
	 * applyTilt.
	 */
	private float maxJump = 0.75f;

	public ParallaxLayer(Context2 context, float width, float height) {
		super(context, width, height);
	}

	private float parallaxIntensity = 1.0f;
	private float offsetX = 0;
	private float offsetY = 0;

	/**
	 * Each angle is divided by π, so a raw value above about 2.36 in either direction drops the
	 * whole update. Example: x = 1.0 gives 0.318, times intensity 1.0 is 0.318, under maxJump
	 * 0.75, times width 100 is an offset of 31.8.
	 */
	private void applyTilt(float x, float y) {

		// limiting the maximum rotation...
		x = (float) (x / Math.PI);
		y = (float) (y / Math.PI);
		if (x > 0.75 || x < -0.75 || y > 0.75 || y < -0.75) {
			// ignore this movement, because it is too big
		} else {
			offsetX = x * parallaxIntensity;
			offsetY = y * parallaxIntensity;

			if (maxJump > 0) {

				if (Math.abs(offsetX) > maxJump) {
					// Keeps the sign and caps the size. With intensity 3, 0.318 becomes 0.954,
					// which is clamped to 0.75. offsetX cannot be zero here, because its absolute
					// value exceeds a positive maxJump.
					offsetX = Math.abs(offsetX) / offsetX * maxJump;
				}

				if (Math.abs(offsetY) > maxJump) {
					offsetY = Math.abs(offsetY) / offsetY * maxJump;
				}

			}

			offsetX = offsetX * width;
			offsetY = offsetY * height;

			// A move is rejected when the current coordinate is within 25% of ±size×intensity and
			// the new offset has the opposite sign. Example: width 100, curX 90, offsetX -20 is
			// rejected. A rejection on x also skips y.
			final float curX = sprite.position().x;
			final float curY = sprite.position().y;

			if ((Math.abs(Math.abs(curX / (width * parallaxIntensity)) - 1) < 0.25)
					&& ((curX * offsetX) < 0)) {
				// if the current position is near the maximum movement range,
				// and the current movement trends to increase the range, then
				// we should reject this movement.
			} else if ((Math.abs(Math.abs(curY / (height * parallaxIntensity)) - 1) < 0.25)
					&& ((offsetY * curY) < 0)) {
				// the same logic as above
			} else {
				// change position now...
				this.sprite.position().x = offsetX;
				this.sprite.position().y = offsetY;

			}
		}
	}
	
	public static final String MAX_JUMP_KEY = "maxjump";
	public static final String PARALLAX_INTENSITY_KEY = "parallaxintensity";
	
	/**
	 * A null map or default returns the default unchanged. Values must be numeric strings, or
	 * Float.parseFloat throws NumberFormatException.
	 */
	public static ParallaxLayer fromMap(Map map, ParallaxLayer defaultValue) {
		if (defaultValue == null || map == null) {
			return defaultValue;
		}
		ParallaxLayer result = (ParallaxLayer) EffectItemBase.fromMap(map, defaultValue);
		if (map.containsKey(MAX_JUMP_KEY)) {
			result.setMaxJump(Float.parseFloat((String) map.get(MAX_JUMP_KEY)));
		}
		if (map.containsKey(PARALLAX_INTENSITY_KEY)) {
			result.setParallaxIntensity(Float.parseFloat((String) map.get(PARALLAX_INTENSITY_KEY)));
		}
		return result;
	}
	public static final String SET_MAX_JUMP = "setMaxJump";
	public static final String SET_PARALLAX_INTENSITY = "setParallaxIntensity";
	public static final String SET_PARALLAX_TRANSLATE = "setParallaxTranslate";
	
	public void setMaxJump(float maxJump) {
		this.maxJump = maxJump;
	}
	/**
	 * Returns the base class result even for the three commands handled here. setParallaxTranslate
	 * needs two parameters.
	 */
	@Override
	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		if (SET_MAX_JUMP.equals(cmd)) {
			setMaxJump(pairs[0].mFValue);
		} else if (SET_PARALLAX_INTENSITY.equals(cmd)) {
			setParallaxIntensity(pairs[0].mFValue);
		} else if (SET_PARALLAX_TRANSLATE.equals(cmd)) {
			applyTilt(pairs[0].mFValue, pairs[1].mFValue);
		}
		return super.handleCommand(cmd, pairs);
	}
	
	public void setParallaxIntensity(float intensity) {
		this.parallaxIntensity = intensity;
	}

}
