/*
 * Wraps a particle emitter as a scene effect item that two sources can configure: a map of string
 * values and named script commands. fromMap runs the base class's map handling first. It then
 * parses each particle key that is present as an int, float, boolean, colour or raw string, calls
 * the matching setter, and ends with one commit on the emitter. handleCommand matches the command
 * name against the set-prefixed constants and reads its value from the first one or two
 * ParameterObject entries. It calls the same setters and always returns the base handler's result.
 * Nearly every setter is a one-line forward to the emitter; startEmitter, redraw and initEmitter
 * are the ones that combine steps.
 */
package com.renrenix.scene.widget;

import android.graphics.Color;

import com.cmcm.gl.engine.u2c9u2cb.u2bbu2d1;
import com.renrenix.scene.Context2;
import com.renrenix.scene.widget.ScriptEngine.particle.ParticleEmitter;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * Effect item backed by a ParticleEmitter. Emitter settings come either from a parsed map
 * (fromMap) or from script commands (handleCommand), and every setter forwards straight to the
 * emitter.
 */
public class ParticleEffectItem extends EffectItemBase{
	/**
	 * The emitter every setter forwards to. The constructor assigns it once, from whatever the
	 * base class's view field held at that moment.
	 */
	private final ParticleEmitter emitter;
	public final static String TYPE = "type";
	/**
	 * Map keys read by fromMap start here. Each value must be a String, or the cast throws
	 * ClassCastException, and an absent key leaves that emitter setting as it was. This key is
	 * parsed with Integer.parseInt, so "200" works and "200.0" throws NumberFormatException.
	 */
	public final static String PARTICLES_MAX = "particlesMax";
	public final static String GENERATOR_INTERVAL = "generatorInterval";
	public final static String GENERATOR_PERCENTAGE_PER_FRAME = "generatorPercentagePerFrame";
	public final static String PARTICLE_LIFESPAN = "particleLifespan";
	public final static String PARTICLE_LIFE_VARIANCE = "particleLifeVariance";
	public final static String PARTICLE_START_POSITION_X_MIN = "particleStartPositionXMin";
	public final static String PARTICLE_START_POSITION_X_MAX = "particleStartPositionXMax";
	public final static String PARTICLE_START_POSITION_Y_MIN = "particleStartPositionYMin";
	public final static String PARTICLE_START_POSITION_Y_MAX = "particleStartPositionYMax";
	public final static String PARTICLE_START_POSITION_Z_MIN = "particleStartPositionZMin";
	public final static String PARTICLE_START_POSITION_Z_MAX = "particleStartPositionZMax";
	public final static String PARTICLE_START_SPEED_X_MIN = "particleStartSpeedXMin";
	public final static String PARTICLE_START_SPEED_X_MAX = "particleStartSpeedXMax";
	public final static String PARTICLE_START_SPEED_Y_MIN = "particleStartSpeedYMin";
	public final static String PARTICLE_START_SPEED_Y_MAX = "particleStartSpeedYMax";
	public final static String PARTICLE_START_SPEED_Z_MIN = "particleStartSpeedZMin";
	public final static String PARTICLE_START_SPEED_Z_MAX = "particleStartSpeedZMax";
	public final static String PARTICLE_START_ROTATION_MIN = "particleStartRotationMin";
	public final static String PARTICLE_START_ROTATION_MAX = "particleStartRotationMax";
	/**
	 * Both fading times are parsed as ints in fromMap, unlike most neighbouring keys, which go
	 * through Float.parseFloat.
	 */
	public final static String PARTICLE_FADING_IN_ANIMATION_TIME = "particleFadingInAnimationTime";
	public final static String PARTICLE_FADING_OUT_ANIMATION_TIME = "particleFadingOutAnimationTime";
	public final static String PARTICLE_WIDTH = "particleWidth";
	public final static String PARTICLE_WIDTH_VARIANCE = "particleWidthVariance";
	public final static String PARTICLE_HEIGHT = "particleHeight";
	public final static String PARTICLE_HEIGHT_VARIANCE = "particleHeightVariance";
	/**
	 * Boolean keys go through Boolean.parseBoolean, so only "true" in any letter case turns the
	 * flag on. Text such as "1" or "yes" yields false instead of failing.
	 */
	public final static String IS_PARTICLE_SQUARE_SIZE = "isParticleSquareSize";
	public final static String IS_PARTICLE_CROSS_FLIP = "isParticleCrossFlip";
	public final static String PARTICLE_START_SIZE_SCALE = "particleStartSizeScale";
	public final static String PARTICLE_START_SIZE_SCALE_VARIANCE = "particleStartSizeScaleVariance";
	public final static String PARTICLE_END_SIZE_SCALE = "particleEndSizeScale";
	public final static String PARTICLE_END_SIZE_SCALE_VARIANCE = "particleEndSizeScaleVariance";
	public final static String PARTICLE_GRAVITY_X = "particleGravityX";
	public final static String PARTICLE_GRAVITY_Y = "particleGravityY";
	public final static String PARTICLE_GRAVITY_Z = "particleGravityZ";
	public final static String PARTICLE_FLOATING_SPEED_X = "particleFloatingSpeedX";
	public final static String PARTICLE_FLOATING_SPEED_X_VARIANCE = "particleFloatingSpeedXVariance";
	public final static String PARTICLE_FLOATING_SPEED_Y = "particleFloatingSpeedY";
	public final static String PARTICLE_FLOATING_SPEED_Y_VARIANCE = "particleFloatingSpeedYVariance";
	/**
	 * Colour keys go through Color.parseColor, which throws IllegalArgumentException for text it
	 * cannot parse as a colour.
	 */
	public final static String PARTICLE_START_COLOR = "particleStartColor";
	public final static String PARTICLE_END_COLOR = "particleEndColor";
	/**
	 * Alpha bounds are parsed as ints in fromMap but truncated from floats in handleCommand, so
	 * the two paths accept different text for the same setting.
	 */
	public final static String PARTICLE_START_ALPHA_MIN = "particleStartAlphaMin";
	public final static String PARTICLE_START_ALPHA_MAX = "particleStartAlphaMax";
	/**
	 * Passed to the emitter as the raw string, with no parsing or checking here.
	 */
	public final static String PARTICLE_TYPE = "particleType";
	/**
	 * Feeds setEmitterParticleCount, which is a separate setting from setMaxParticles driven by
	 * PARTICLES_MAX. Its command counterpart is SET_EMITTER_PARTICLE_COUNT, whose wording differs.
	 */
	public final static String EMITTER_COUNT = "emitterCount";
	/**
	 * Names with a set prefix, plus START_EMITTER, START_BOOSTING and KILL_ALL_PARTICLE_ITEMS, are
	 * command names matched in handleCommand. Angular speeds, double-sided texture, off-screen
	 * disappearance, killing and boosting can be set only through these commands, not through
	 * fromMap.
	 */
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_Y = "setParticleAbsAngularSpeedY";
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_Z = "setParticleAbsAngularSpeedZ";
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE = "setParticleAbsAngularSpeedXVariance";
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE = "setParticleAbsAngularSpeedYVariance" ;
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE = "setParticleAbsAngularSpeedZVariance";
	public final static String SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE = "setParticleFloatingSpeedYVariance";
	public final static String SET_PARTICLE_START_SIZE_SCALE_VARIANCE = "setParticleStartSizeScaleVariance" ;
	public final static String SET_PARTICLE_START_POSITION_Z_MAX = "setParticleStartPositionZMax";
	public final static String SET_PARTICLE_START_POSITION_Z_MIN = "setParticleStartPositionZMin";
	public final static String SET_PARTICLE_START_SPEED_Z_MAX = "setParticleStartSpeedZMax";
	public final static String SET_PARTICLE_HEIGHT = "setParticleHeight";
	public final static String SET_PARTICLE_FADING_OUT_ANIMATION_TIME = "setParticleFadingOutAnimationTime";
	public final static String SET_PARTICLE_START_SIZE_SCALE = "setParticleStartSizeScale";
	public final static String SET_PARTICLE_FLOATING_SPEED_Y = "setParticleFloatingSpeedY";
	public final static String SET_PARTICLE_START_SPEED_X_MAX = "setParticleStartSpeedXMax";
	public final static String SET_PARTICLE_WIDTH_VARIANCE = "setParticleWidthVariance";
	public final static String SET_PARTICLE_START_COLOR = "setParticleStartColor";
	/**
	 * Reads its flag from params[0].mBValue and forwards it unchanged.
	 */
	public final static String KILL_ALL_PARTICLE_ITEMS = "killAllParticleItems";
	public final static String SET_PARTICLE_FADING_IN_ANIMATION_TIME = "setParticleFadingInAnimationTime";
	public final static String SET_GENERATOR_PERCENTAGE_PER_FRAME = "setGeneratorPercentagePerFrame";
	public final static String SET_PARTICLE_FLOATING_SPEED_X = "setParticleFloatingSpeedX";
	/**
	 * The string value drops the word Particle, so scripts must send "setIsTextureDoubleSide"
	 * whatever the constant's name suggests.
	 */
	public final static String SET_PARTICLE_IS_TEXTURE_DOUBLE_SIDE = "setIsTextureDoubleSide";
	public final static String SET_PARTICLE_END_SIZE_SCALE_VARIANCE = "setParticleEndSizeScaleVariance";
	public final static String SET_PARTICLE_GRAVITY_X = "setParticleGravityX";
	public final static String SET_PARTICLE_GRAVITY_Y = "setParticleGravityY";
	public final static String SET_PARTICLE_WIDTH = "setParticleWidth";
	public final static String SET_PARTICLE_END_SIZE_SCALE = "setParticleEndSizeScale";
	public final static String SET_PARTICLE_START_ROTATION_MAX = "setParticleStartRotationMax";
	public final static String SET_GENERATOR_INTERVAL = "setGeneratorInterval";
	/**
	 * Needs two parameters: x in params[0].mFValue and y in params[1].mFValue.
	 */
	public final static String START_EMITTER = "startEmitter";
	public final static String SET_PARTICLE_END_COLOR = "setParticleEndColor";
	public final static String SET_PARTICLE_HEIGHT_VARIANCE = "setParticleHeightVariance";
	public final static String SET_PARTICLE_START_POSITION_X_MIN = "setParticleStartPositionXMin";
	public final static String SET_PARTICLE_GRAVITY_Z = "setParticleGravityZ";
	public final static String SET_PARTICLE_START_ALPHA_MAX = "setParticleStartAlphaMax";
	public final static String SET_PARTICLE_ABS_ANGULAR_SPEED_X = "setParticleAbsAngularSpeedX";
	public final static String SET_PARTICLE_START_SPEED_Z_MIN = "setParticleStartSpeedZMin";
	public final static String SET_IS_PARTICLE_CROSS_FLIP = "setIsParticleCrossFlip";
	public final static String SET_PARTICLE_START_SPEED_Y_MIN = "setParticleStartSpeedYMin";
	public final static String SET_PARTICLE_LIFESPAN = "setParticleLifespan";
	public final static String SET_IS_PARTICLE_SQUARE_SIZE = "setIsParticleSquareSize";
	public final static String SET_PARTICLE_START_POSITION_Y_MAX = "setParticleStartPositionYMax";
	public final static String SET_PARTICLE_START_POSITION_Y_MIN = "setParticleStartPositionYMin";
	public final static String SET_IS_PARTICLE_DISAPPEARED_IF_OUT_OF_SCREEN = "setIsParticleDisappearedIfOutofScreen";
	/**
	 * The matching map key is PARTICLES_MAX, which uses a different word order, so command and key
	 * names cannot be derived from each other mechanically.
	 */
	public final static String SET_MAX_PARTICLES = "setMaxParticles";
	public final static String SET_PARTICLE_LIFE_VARIANCE = "setParticleLifeVariance";
	public final static String SET_PARTICLE_START_POSITION_X_MAX = "setParticleStartPositionXMax";
	public final static String SET_PARTICLE_START_ALPHA_MIN = "setParticleStartAlphaMin";
	public final static String SET_EMITTER_PARTICLE_COUNT = "setEmitterParticleCount";
	public final static String SET_PARTICLE_TYPE = "setParticleType";
	public final static String SET_PARTICLE_START_ROTATION_MIN = "setParticleStartRotationMin";
	/**
	 * Takes no parameters; its branch in handleCommand never reads params.
	 */
	public final static String START_BOOSTING = "startBoosting";
	public final static String SET_PARTICLE_START_SPEED_X_MIN = "setParticleStartSpeedXMin";
	public final static String SET_PARTICLE_START_SPEED_Y_MAX = "setParticleStartSpeedYMax";
	public final static String SET_PARTICLE_FLOATING_SPEED_X_VARIANCE = "setParticleFloatingSpeedXVariance";


	/**
	 * Builds the emitter from filename and resid and hands it to the base constructor. It then
	 * reads the base view field back and casts it, which throws ClassCastException if view does
	 * not hold a ParticleEmitter by then.
	 */
	public ParticleEffectItem(Context2 context, String filename, int resid) {
		super(context, new ParticleEmitter(filename, resid));
		emitter = ((ParticleEmitter)view);
	}
	
	/**
	 * When either argument is null, returns the passed item unchanged and without a commit, so a
	 * null item yields null. Keys are applied one at a time in source order. A value that fails to
	 * parse stops the method partway: setters already called stay applied and commit is never
	 * reached.
	 */
	public static ParticleEffectItem fromMap(Map map, ParticleEffectItem item) {
		if (item == null || map == null) {
			return item;
		}
		// Base keys are applied before any particle key. The cast throws ClassCastException if the
		// base returns an object of another class.
		item = (ParticleEffectItem) EffectItemBase.fromMap(map, item);
		if (map.containsKey(PARTICLE_END_COLOR)) {
			// End colour is set first and start colour near the end. Each is parsed into an ARGB
			// int and wrapped before it reaches the emitter.
			item.setParticleEndColor(new u2bbu2d1(Color.parseColor((String)(map.get(PARTICLE_END_COLOR)))));
		}
		if (map.containsKey(PARTICLES_MAX)) {
			// Example: a map holding particlesMax "150" and generatorInterval "40" calls
			// setMaxParticles(150) and then setGeneratorInterval(40).
			item.setMaxParticles(Integer.parseInt((String)map.get(PARTICLES_MAX)));
		}
		if (map.containsKey(GENERATOR_INTERVAL)) {
			item.setGeneratorInterval(Integer.parseInt((String)map.get(GENERATOR_INTERVAL)));
		}
		if (map.containsKey(GENERATOR_PERCENTAGE_PER_FRAME)) {
			// Parsed as a float and passed on as given; nothing here scales or clamps it, so "0.5"
			// and "50" reach the emitter unchanged.
			item.setGeneratorPercentagePerFrame(Float.parseFloat((String)map.get(GENERATOR_PERCENTAGE_PER_FRAME)));
		}
		if (map.containsKey(PARTICLE_LIFESPAN)) {
			item.setParticleLifespan(Integer.parseInt((String)map.get(PARTICLE_LIFESPAN)));
		}
		if (map.containsKey(PARTICLE_LIFE_VARIANCE)) {
			item.setParticleLifeVariance(Float.parseFloat((String)map.get(PARTICLE_LIFE_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_X_MIN)) {
			// Min and max values are set independently and never compared here. XMin "10" with
			// XMax "5" reaches the emitter as given.
			item.setParticleStartPositionXMin(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_X_MIN)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_X_MAX)) {
			item.setParticleStartPositionXMax(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_X_MAX)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_Y_MIN)) {
			item.setParticleStartPositionYMin(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_Y_MIN)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_Y_MAX)) {
			item.setParticleStartPositionYMax(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_Y_MAX)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_Z_MIN)) {
			item.setParticleStartPositionZMin(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_Z_MIN)));
		}
		if (map.containsKey(PARTICLE_START_POSITION_Z_MAX)) {
			item.setParticleStartPositionZMax(Float.parseFloat((String)map.get(PARTICLE_START_POSITION_Z_MAX)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_X_MIN)) {
			item.setParticleStartSpeedXMin(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_X_MIN)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_X_MAX)) {
			item.setParticleStartSpeedXMax(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_X_MAX)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_Y_MIN)) {
			item.setParticleStartSpeedYMin(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_Y_MIN)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_Y_MAX)) {
			item.setParticleStartSpeedYMax(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_Y_MAX)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_Z_MIN)) {
			item.setParticleStartSpeedZMin(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_Z_MIN)));
		}
		if (map.containsKey(PARTICLE_START_SPEED_Z_MAX)) {
			item.setParticleStartSpeedZMax(Float.parseFloat((String)map.get(PARTICLE_START_SPEED_Z_MAX)));
		}
		if (map.containsKey(PARTICLE_START_ROTATION_MIN)) {
			item.setParticleStartRotationMin(Float.parseFloat((String)map.get(PARTICLE_START_ROTATION_MIN)));
		}
		if (map.containsKey(PARTICLE_START_ROTATION_MAX)) {
			item.setParticleStartRotationMax(Float.parseFloat((String)map.get(PARTICLE_START_ROTATION_MAX)));
		}
		if (map.containsKey(PARTICLE_FADING_IN_ANIMATION_TIME)) {
			item.setParticleFadingInAnimationTime(Integer.parseInt((String)map.get(PARTICLE_FADING_IN_ANIMATION_TIME)));
		}
		if (map.containsKey(PARTICLE_FADING_OUT_ANIMATION_TIME)) {
			item.setParticleFadingOutAnimationTime(Integer.parseInt((String)map.get(PARTICLE_FADING_OUT_ANIMATION_TIME)));
		}
		if (map.containsKey(PARTICLE_WIDTH)) {
			item.setParticleWidth(Float.parseFloat((String)map.get(PARTICLE_WIDTH)));
		}
		if (map.containsKey(PARTICLE_WIDTH_VARIANCE)) {
			item.setParticleWidthVariance(Float.parseFloat((String)map.get(PARTICLE_WIDTH_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_HEIGHT)) {
			item.setParticleHeight(Float.parseFloat((String)map.get(PARTICLE_HEIGHT)));
		}
		if (map.containsKey(PARTICLE_HEIGHT_VARIANCE)) {
			item.setParticleHeightVariance(Float.parseFloat((String)map.get(PARTICLE_HEIGHT_VARIANCE)));
		}
		if (map.containsKey(IS_PARTICLE_SQUARE_SIZE)) {
			// Boolean.parseBoolean never throws, so a mistyped flag silently turns the setting off
			// and does not stop the map.
			item.setIsParticleSquareSize(Boolean.parseBoolean((String)map.get(IS_PARTICLE_SQUARE_SIZE)));
		}
		if (map.containsKey(IS_PARTICLE_CROSS_FLIP)) {
			item.setIsParticleCrossFlip(Boolean.parseBoolean((String)map.get(IS_PARTICLE_CROSS_FLIP)));
		}
		if (map.containsKey(PARTICLE_START_SIZE_SCALE)) {
			item.setParticleStartSizeScale(Float.parseFloat((String)map.get(PARTICLE_START_SIZE_SCALE)));
		}
		if (map.containsKey(PARTICLE_START_SIZE_SCALE_VARIANCE)) {
			item.setParticleStartSizeScaleVariance(Float.parseFloat((String)map.get(PARTICLE_START_SIZE_SCALE_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_END_SIZE_SCALE)) {
			item.setParticleEndSizeScale(Float.parseFloat((String)map.get(PARTICLE_END_SIZE_SCALE)));
		}
		if (map.containsKey(PARTICLE_END_SIZE_SCALE_VARIANCE)) {
			item.setParticleEndSizeScaleVariance(Float.parseFloat((String)map.get(PARTICLE_END_SIZE_SCALE_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_GRAVITY_X)) {
			item.setParticleGravityX(Float.parseFloat((String)map.get(PARTICLE_GRAVITY_X)));
		}
		if (map.containsKey(PARTICLE_GRAVITY_Y)) {
			item.setParticleGravityY(Float.parseFloat((String)map.get(PARTICLE_GRAVITY_Y)));
		}
		if (map.containsKey(PARTICLE_GRAVITY_Z)) {
			item.setParticleGravityZ(Float.parseFloat((String)map.get(PARTICLE_GRAVITY_Z)));
		}
		if (map.containsKey(PARTICLE_FLOATING_SPEED_X)) {
			item.setParticleFloatingSpeedX(Float.parseFloat((String)map.get(PARTICLE_FLOATING_SPEED_X)));
		}
		if (map.containsKey(PARTICLE_FLOATING_SPEED_X_VARIANCE)) {
			item.setParticleFloatingSpeedXVariance(Float.parseFloat((String)map.get(PARTICLE_FLOATING_SPEED_X_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_FLOATING_SPEED_Y)) {
			item.setParticleFloatingSpeedY(Float.parseFloat((String)map.get(PARTICLE_FLOATING_SPEED_Y)));
		}
		if (map.containsKey(PARTICLE_FLOATING_SPEED_Y_VARIANCE)) {
			item.setParticleFloatingSpeedYVariance(Float.parseFloat((String)map.get(PARTICLE_FLOATING_SPEED_Y_VARIANCE)));
		}
		if (map.containsKey(PARTICLE_START_COLOR)) {
			item.setParticleStartColor(new u2bbu2d1(Color.parseColor((String)(map.get(PARTICLE_START_COLOR)))));
		}
		if (map.containsKey(PARTICLE_START_ALPHA_MIN)) {
			// Example: "255" sets 255, but "255.0" throws NumberFormatException, because both
			// alpha keys use Integer.parseInt.
			item.setParticleStartAlphaMin(Integer.parseInt((String)map.get(PARTICLE_START_ALPHA_MIN)));
		}
		if (map.containsKey(PARTICLE_START_ALPHA_MAX)) {
			item.setParticleStartAlphaMax(Integer.parseInt((String)map.get(PARTICLE_START_ALPHA_MAX)));
		}
		if (map.containsKey(PARTICLE_TYPE)) {
			item.setParticleType((String)map.get(PARTICLE_TYPE));
		}
		if (map.containsKey(EMITTER_COUNT)) {
			// Parsed as an int, so the same whole-number rule as the other integer keys applies.
			item.setEmitterParticleCount(Integer.parseInt((String)map.get(EMITTER_COUNT)));
		}
		// Runs once after all keys have been applied, even when the map held none of the particle
		// keys.
		item.commit();
		return item;
	}
	
	public void setParticleLifeVariance(float variance) {
		emitter.setParticleLifeVariance(variance);
	}
	// Collapses the spawn area to the single point (x, y).
	public void startEmitter(float x, float y) {
		// Only X and Y are collapsed; the Z range stays as it was. Example: startEmitter(120, 40)
		// sets XMin=XMax=120 and YMin=YMax=40, overwriting any earlier range until a later setter
		// widens it again.
		emitter.setParticleStartPositionXMin(x);
		emitter.setParticleStartPositionXMax(x);
		emitter.setParticleStartPositionYMin(y);
		emitter.setParticleStartPositionYMax(y);
		// Calls the emitter's own redraw, not this item's override, so super.redraw and
		// dispatchDraw do not run here. No commit is made either.
		emitter.redraw();
	}
	/**
	 * Receives an int from both paths: parsed text from fromMap, or a truncated float from
	 * handleCommand.
	 */
	public void setGeneratorInterval(int interval) {
		emitter.setGeneratorInterval(interval);
	}
	public void setParticleStartColor(u2bbu2d1 startColor) {
		emitter.setParticleStartColor(startColor);
	}
	/**
	 * Both the map and the command path pass the string through untouched.
	 */
	public void setParticleType( String type) {
		emitter.setParticleType(type);
	}

	public void setIsParticleCrossFlip(boolean isParticleCrossFlip) {
		emitter.setIsParticleCrossFlip(isParticleCrossFlip);
	}
	
	public void setParticleWidthVariance(float widthVariance) {
		emitter.setParticleWidthVariance(widthVariance);
	}
	
	/**
	 * Reachable from scripts through START_BOOSTING only; fromMap has no key for it.
	 */
	public void startBoosting() {
		emitter.startBoosting();
	}
	public void setParticleStartPositionZMin(float zmin) {
		emitter.setParticleStartPositionZMin(zmin);
	}
	public void setParticleStartAlphaMax( int alphamax) {
		emitter.setParticleStartAlphaMax(alphamax);
	}


	public void setParticleStartRotationMax ( float rotation) {
		emitter.setParticleStartRotationMax(rotation);
	}
	public void setParticleStartSpeedZMin( float zmin ) {
		emitter.setParticleStartSpeedZMin(zmin);
	}
	
	/**
	 * The absolute angular speeds and their variances have no map keys and are set only through
	 * handleCommand.
	 */
	public void setParticleAbsAngularSpeedY(float ay) {
		emitter.setParticleAbsAngularSpeedY(ay);
	}
	
	public void setParticleHeightVariance(float heightVariance){
		emitter.setParticleHeightVariance(heightVariance);

	}
	public void setParticleAbsAngularSpeedZVariance( float azVariance ) {
		emitter.setParticleAbsAngularSpeedZVariance(azVariance);
	}

	public void setParticleAbsAngularSpeedX( float ax) {
		emitter.setParticleAbsAngularSpeedX(ax);
	}
	public void setParticleEndSizeScale (float scale) {
		emitter.setParticleEndSizeScale(scale);
	}

	public void setParticleFloatingSpeedYVariance( float variance ) {
		emitter.setParticleFloatingSpeedYVariance(variance);
	}
	
	public void setParticleHeight(float h) {
		emitter.setParticleHeight(h);
	}
	public void setParticleEndSizeScaleVariance( float variance) {
		emitter.setParticleEndSizeScaleVariance(variance);
	}
	public void setParticleStartPositionXMax(float pxmax) {
		emitter.setParticleStartPositionXMax(pxmax);
	}
	public void setParticleFadingInAnimationTime(int fadingIn) {
		emitter.setParticleFadingInAnimationTime(fadingIn);
	}
	/**
	 * Set only through SET_IS_PARTICLE_DISAPPEARED_IF_OUT_OF_SCREEN; fromMap has no key for it.
	 */
	public void setIsParticleDisappearedIfOutofScreen(boolean isParticleDisappeared){
		emitter.setIsParticleDisappearedIfOutofScreen(isParticleDisappeared);
	}
	public void setParticleStartSpeedXMin(float sx) {
		emitter.setParticleStartSpeedXMin(sx);
	}

	public void setParticleStartPositionYMin(float pymin) {
		emitter.setParticleStartPositionYMin(pymin);
	}

	public void setParticleFadingOutAnimationTime(int fadingOut) {
		emitter.setParticleFadingOutAnimationTime(fadingOut);
	}
	/**
	 * Set only through the command whose string is "setIsTextureDoubleSide".
	 */
	public void setIsTextureDoubleSide( boolean isTextureDoubleSide) {
		emitter.setIsTextureDoubleSide(isTextureDoubleSide);
	}
	@Override
	public ParameterObject handleCommand(String cmd,	ParameterObject... params) {
		if(SET_PARTICLE_END_COLOR.equals(cmd)){
			// The colour text comes from mSValue and goes through Color.parseColor, so an unknown
			// colour throws IllegalArgumentException before the base handler runs.
			setParticleEndColor(new u2bbu2d1(Color.parseColor(params[0].mSValue)));
		}else if(SET_MAX_PARTICLES.equals(cmd)){
			// Integer settings arrive as floats and the cast truncates toward zero: 99.9 becomes
			// 99 and -1.5 becomes -1.
			setMaxParticles((int)params[0].mFValue);
		}else if(SET_GENERATOR_INTERVAL.equals(cmd)){
			setGeneratorInterval((int)params[0].mFValue);
		}else if(SET_GENERATOR_PERCENTAGE_PER_FRAME.equals(cmd)){
			// Percentages, and most other settings below, keep the full float value with no cast.
			setGeneratorPercentagePerFrame(params[0].mFValue);
		}else if(SET_PARTICLE_LIFESPAN.equals(cmd)){
			setParticleLifespan((int)params[0].mFValue);
		}else if(SET_PARTICLE_LIFE_VARIANCE.equals(cmd)){
			setParticleLifeVariance(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_X_MIN.equals(cmd)){
			setParticleStartPositionXMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_X_MAX.equals(cmd)){
			setParticleStartPositionXMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_Y_MIN.equals(cmd)){
			setParticleStartPositionYMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_Y_MAX.equals(cmd)){
			setParticleStartPositionYMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_Z_MIN.equals(cmd)){
			setParticleStartPositionZMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_POSITION_Z_MAX.equals(cmd)){
			setParticleStartPositionZMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_X_MIN.equals(cmd)){
			setParticleStartSpeedXMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_X_MAX.equals(cmd)){
			setParticleStartSpeedXMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_Y_MIN.equals(cmd)){
			setParticleStartSpeedYMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_Y_MAX.equals(cmd)){
			setParticleStartSpeedYMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_Z_MIN.equals(cmd)){
			setParticleStartSpeedZMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_SPEED_Z_MAX.equals(cmd)){
			setParticleStartSpeedZMax(params[0].mFValue);
		}else if(SET_PARTICLE_START_ROTATION_MIN.equals(cmd)){
			setParticleStartRotationMin(params[0].mFValue);
		}else if(SET_PARTICLE_START_ROTATION_MAX.equals(cmd)){
			setParticleStartRotationMax(params[0].mFValue);
		}else if(SET_PARTICLE_FADING_IN_ANIMATION_TIME.equals(cmd)){
			setParticleFadingInAnimationTime((int) params[0].mFValue);
		}else if(SET_PARTICLE_FADING_OUT_ANIMATION_TIME.equals(cmd)){
			setParticleFadingOutAnimationTime((int) params[0].mFValue);
		}else if(SET_PARTICLE_WIDTH.equals(cmd)){
			setParticleWidth( params[0].mFValue);
		}else if(SET_PARTICLE_WIDTH_VARIANCE.equals(cmd)){
			setParticleWidthVariance(params[0].mFValue);
		}else if(SET_PARTICLE_HEIGHT.equals(cmd)){
			setParticleHeight( params[0].mFValue);
		}else if(SET_PARTICLE_HEIGHT_VARIANCE.equals(cmd)){
			setParticleHeightVariance( params[0].mFValue);
		}else if(SET_IS_PARTICLE_SQUARE_SIZE.equals(cmd)){
			// Boolean commands read mBValue; the float and string fields of the parameter are
			// ignored.
			setIsParticleSquareSize( params[0].mBValue);
		}else if(SET_IS_PARTICLE_CROSS_FLIP.equals(cmd)){
			setIsParticleCrossFlip(params[0].mBValue );
		}else if(SET_PARTICLE_START_SIZE_SCALE.equals(cmd)){
			setParticleStartSizeScale(params[0].mFValue );
		}else if(SET_PARTICLE_START_SIZE_SCALE_VARIANCE.equals(cmd)){
			setParticleStartSizeScaleVariance(params[0].mFValue );
		}else if(SET_PARTICLE_END_SIZE_SCALE.equals(cmd)){
			setParticleEndSizeScale(params[0].mFValue );
		}else if(SET_PARTICLE_END_SIZE_SCALE_VARIANCE.equals(cmd)){
			setParticleEndSizeScaleVariance(params[0].mFValue );
		}else if(SET_PARTICLE_GRAVITY_X.equals(cmd)){
			setParticleGravityX(params[0].mFValue );
		}else if(SET_PARTICLE_GRAVITY_Y.equals(cmd)){
			setParticleGravityY(params[0].mFValue );
		}else if(SET_PARTICLE_GRAVITY_Z.equals(cmd)){
			setParticleGravityZ(params[0].mFValue );
		}else if(SET_PARTICLE_FLOATING_SPEED_X.equals(cmd)){
			setParticleFloatingSpeedX(params[0].mFValue );
		}else if(SET_PARTICLE_FLOATING_SPEED_X_VARIANCE.equals(cmd)){
			setParticleFloatingSpeedXVariance(params[0].mFValue );
		}else if(SET_PARTICLE_FLOATING_SPEED_Y.equals(cmd)){
			setParticleFloatingSpeedY(params[0].mFValue );
		}else if(SET_PARTICLE_FLOATING_SPEED_Y_VARIANCE.equals(cmd)){
			setParticleFloatingSpeedYVariance(params[0].mFValue );
		}else if(SET_PARTICLE_START_COLOR.equals(cmd)){
			setParticleStartColor(new u2bbu2d1(Color.parseColor(params[0].mSValue)));
		}else if(SET_PARTICLE_TYPE.equals(cmd)){
			setParticleType(params[0].mSValue);
		}else if(START_EMITTER.equals(cmd)){
			// With only one parameter, reading params[1] throws ArrayIndexOutOfBoundsException.
			startEmitter(params[0].mFValue, params[1].mFValue);
		}else if(START_BOOSTING.equals(cmd)){
			startBoosting();
		}else if(SET_EMITTER_PARTICLE_COUNT.equals(cmd)){
			setEmitterParticleCount((int) params[0].mFValue);
		}else if(KILL_ALL_PARTICLE_ITEMS.equals(cmd)){
			// The flag in mBValue is forwarded unchanged; this class keeps no particle state of
			// its own to reset.
			killAllParticleItems(params[0].mBValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_X.equals(cmd)){
			setParticleAbsAngularSpeedX(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Y.equals(cmd)){
			setParticleAbsAngularSpeedY(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Z.equals(cmd)){
			setParticleAbsAngularSpeedZ(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_X_VARIANCE.equals(cmd)){
			setParticleAbsAngularSpeedXVariance(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Y_VARIANCE.equals(cmd)){
			setParticleAbsAngularSpeedYVariance(params[0].mFValue);
		}else if(SET_PARTICLE_ABS_ANGULAR_SPEED_Z_VARIANCE.equals(cmd)){
			setParticleAbsAngularSpeedZVariance(params[0].mFValue);
		}else if(SET_IS_PARTICLE_DISAPPEARED_IF_OUT_OF_SCREEN.equals(cmd)){
			setIsParticleDisappearedIfOutofScreen(params[0].mBValue);
		}else if(SET_PARTICLE_IS_TEXTURE_DOUBLE_SIDE.equals(cmd)){
			setIsTextureDoubleSide(params[0].mBValue);
		}else if(SET_PARTICLE_START_ALPHA_MIN.equals(cmd)){
			// Alpha values are truncated like the other integer settings, so 127.8 becomes 127.
			setParticleStartAlphaMin((int)params[0].mFValue);
		}else if(SET_PARTICLE_START_ALPHA_MAX.equals(cmd)){
			setParticleStartAlphaMax((int)params[0].mFValue);
		}
		// Runs for every command, whether or not a branch above matched it, and its result is
		// what this method returns. A name unknown to both classes is simply passed to the base.
		return super.handleCommand(cmd, params);
	}

	public void setGeneratorPercentagePerFrame(float percentage) {
		emitter.setGeneratorPercentagePerFrame(percentage);
	}

	/**
	 * Reached from the PARTICLES_MAX map key and the SET_MAX_PARTICLES command; both end here with
	 * an int.
	 */
	public void setMaxParticles(int maxParticles) {
		emitter.setMaxParticles(maxParticles);
	}

	/**
	 * Both paths build the wrapped colour before calling this setter, so it receives an already
	 * parsed value.
	 */
	public void setParticleEndColor(u2bbu2d1 endColor) {
		emitter.setParticleEndColor(endColor);
	}
	public void setIsParticleSquareSize(boolean isParticleSquareSize) {
		emitter.setIsParticleSquareSize(isParticleSquareSize);
	}
	public void setParticleFloatingSpeedX(float speedX) {
		emitter.setParticleFloatingSpeedX(speedX);
	}
	public void setParticleWidth(float w) {
		emitter.setParticleWidth(w);
	}

	public void setParticleFloatingSpeedY (float speedY) {
		emitter.setParticleFloatingSpeedY(speedY);
	}


	public void setParticleStartSpeedZMax( float zmax ) {
		emitter.setParticleStartSpeedZMax(zmax);
	}
	public void setParticleGravityX( float gravityx) {
		emitter.setParticleGravityX(gravityx);
	}
	@Override
	public void redraw() {
		super.redraw();
		view.dispatchDraw();
	}

	public void setParticleStartPositionXMin(float pstartxmin) {
		emitter.setParticleStartPositionXMin(pstartxmin);
	}

	public void setParticleLifespan(int lifespan) {
		emitter.setParticleLifespan(lifespan);
	}
	/**
	 * Forwards the flag unchanged; no map key reaches this setter.
	 */
	public void killAllParticleItems(boolean isKill) {
		emitter.killAllParticleItems(isKill);
	}
	
	public void setParticleStartSpeedXMax(float maxSpeedX) {
		emitter.setParticleStartSpeedXMax(maxSpeedX);
	}

	public void setParticleAbsAngularSpeedYVariance (float variance) {
		emitter.setParticleAbsAngularSpeedYVariance(variance);
	}
	public void setParticleStartSpeedYMax( float yEnd) {
		emitter.setParticleStartSpeedYMax(yEnd);
	}
	public void setParticleStartSpeedYMin(float ystart) {
		emitter.setParticleStartSpeedYMin(ystart);
	}
	public void setParticleAbsAngularSpeedXVariance ( float variance) {
		emitter.setParticleAbsAngularSpeedXVariance(variance);
	}
	public void setParticleStartRotationMin(float minStartRotation) {
		emitter.setParticleStartRotationMin(minStartRotation);
	}
	public void setParticleGravityY(float gravityY ) {
		emitter.setParticleGravityY(gravityY);
	}

	public void setParticleStartSizeScaleVariance( float startsizescaleVariance) {
		emitter.setParticleStartSizeScaleVariance(startsizescaleVariance);
	}
	public void setParticleStartSizeScale(float startsizescale) {
			emitter.setParticleStartSizeScale(startsizescale);
	}

	@Override
	public void initEmitter() {
		super.initEmitter();
		emitter.initEmitter();
	}


	public void setParticleStartPositionZMax(float zmax) {
		emitter.setParticleStartPositionZMax(zmax);
	}

	/**
	 * Reached from the EMITTER_COUNT map key and the SET_EMITTER_PARTICLE_COUNT command, after a
	 * parse or truncation to int.
	 */
	public void setEmitterParticleCount(int particleCount){
		emitter.setEmitterParticleCount(particleCount);
	}

	/**
	 * fromMap calls this after applying its keys. handleCommand and the individual setters do not
	 * call it themselves.
	 */
	public void commit() {
		emitter.commit();
	}


	public void setParticleStartPositionYMax( float ymax) {
		emitter.setParticleStartPositionYMax(ymax);
	}


	/**
	 * Receives an int from either path; see the truncation rule in handleCommand.
	 */
	public void setParticleStartAlphaMin( int alphaMin) {
		emitter.setParticleStartAlphaMin(alphaMin);
	}
	public void setParticleGravityZ(float gravityz) {
		emitter.setParticleGravityZ(gravityz);
	}
	public void setParticleFloatingSpeedXVariance(float  variance) {
		emitter.setParticleFloatingSpeedXVariance(variance);
	}

	/**
	 * Set only through SET_PARTICLE_ABS_ANGULAR_SPEED_Z; the value is forwarded as received.
	 */
	public void setParticleAbsAngularSpeedZ( float azValue ) {
		emitter.setParticleAbsAngularSpeedZ(azValue);
	}
}
