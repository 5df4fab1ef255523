/*
 * Script setters write the public fields, commit trims the live list to maxParticles, and
 * initEmitter loads the texture and calls redraw, which clears the list, restarts both clocks and
 * emits the first batch. After that, every dispatchDraw calls step before the base draw. step
 * measures dt from lastFrame, updates or removes each live particle, and runs a timed emission
 * measured from lastGeneration. The particles list and both clocks are the state shared by emit,
 * step, redraw and the other list methods.
 */
package com.renrenix.scene.widget.ScriptEngine.particle;

import android.animation.ArgbEvaluator;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.cmcm.gl.engine.c3dengine.GLEngine;
import com.cmcm.gl.engine.c3dengine.particle.BaseParticleSystem;
import com.cmcm.gl.engine.u2c9u2cb.u2bbu2d1;
import com.renrenix.scene.config.ScreenConfig;

import java.util.ArrayList;
import java.util.Random;

/**
 * A configurable particle emitter. Times are in milliseconds, speeds in units per second, rotations
 * in degrees. Each drawn frame ages and moves the live particles, and once generatorInterval has
 * passed it emits emitterParticleCount new ones with probability generatorPercentagePerFrame,
 * never more than maxParticles alive. Most settings are read when a particle is emitted;
 * gravity, colours and fading act on all live particles.
 */
public class ParticleEmitter extends BaseParticleSystem {

	/**
	 * Positions, speeds and sizes are in emitter units. alpha is 0 to 1 because emit divides by
	 * 255, and floatX and floatY add to the x and y speeds without accumulating.
	 */
	public static class Particle {
		public float x, y, z, speedX, speedY, speedZ, floatX, floatY;
		public float rotationX, rotationY, rotationZ, angularX, angularY, angularZ;
		public float width, height, startScale, endScale, scale, startAlpha, alpha;
		public int color;
		/**
		 * born is the emit time and life the lifespan, both in uptime milliseconds; step removes
		 * the particle once its age reaches life.
		 */
		long born, life;
	}

	private final String filename;
	private final int resid;
	/**
	 * One shared evaluator blends startColor.argb toward endColor.argb for each particle in step.
	 */
	private static final ArgbEvaluator COLORS = new ArgbEvaluator();
	private final Random random = new Random();
	public final ArrayList<Particle> particles = new ArrayList<Particle>();
	/**
	 * Uptime ms of the previous step and of the last timed emission; step's dt and the generator
	 * interval are measured from them.
	 */
	private long lastFrame, lastGeneration;

	/**
	 * Defaults: at most 100 particles, each living 1000 ms, one emitted per generation, no
	 * interval between generations, fully opaque.
	 */
	public int maxParticles = 100, generatorInterval, particleLifespan = 1000, fadingInTime, fadingOutTime;
	public int startAlphaMin = 255, startAlphaMax = 255, emitterParticleCount = 1;
	public boolean squareSize, crossFlip, disappearedIfOutOfScreen;
	/**
	 * generatorPercentagePerFrame is compared against nextFloat in [0, 1), so 1 or more always
	 * emits and 0 or less never does.
	 */
	public float generatorPercentagePerFrame = 1, lifeVariance;
	public float positionXMin, positionXMax, positionYMin, positionYMax, positionZMin, positionZMax;
	public float speedXMin, speedXMax, speedYMin, speedYMax, speedZMin, speedZMax, rotationMin, rotationMax;
	/**
	 * Sizes and scales go through vary: particleWidth 10 with widthVariance 2 gives widths from 8
	 * up to 12.
	 */
	public float particleWidth = 10, widthVariance, particleHeight = 10, heightVariance;
	public float startSizeScale = 1, startSizeScaleVariance, endSizeScale = 1, endSizeScaleVariance;
	public float gravityX, gravityY, gravityZ, floatingSpeedX, floatingSpeedXVariance, floatingSpeedY, floatingSpeedYVariance;
	public float angularSpeedX, angularSpeedXVariance, angularSpeedY, angularSpeedYVariance, angularSpeedZ, angularSpeedZVariance;
	public u2bbu2d1 startColor = new u2bbu2d1(0xFFFFFFFF), endColor = new u2bbu2d1(0xFFFFFFFF);
	public String particleType;

	/**
	 * The texture is the image file at filename, or else the resource resid.
	 */
	public ParticleEmitter(String filename, int resid) {
		this.filename = filename;
		this.resid = resid;
		// Both clocks start at construction, so the first step's dt is the time since then unless
		// redraw resets them.
		lastFrame = lastGeneration = SystemClock.uptimeMillis();
	}

	public void setMaxParticles(int v) { maxParticles = v; }
	public void setGeneratorInterval(int v) { generatorInterval = v; }
	public void setGeneratorPercentagePerFrame(float v) { generatorPercentagePerFrame = v; }
	public void setParticleLifespan(int v) { particleLifespan = v; }
	public void setParticleLifeVariance(float v) { lifeVariance = v; }
	public void setParticleStartPositionXMin(float v) { positionXMin = v; }
	public void setParticleStartPositionXMax(float v) { positionXMax = v; }
	public void setParticleStartPositionYMin(float v) { positionYMin = v; }
	public void setParticleStartPositionYMax(float v) { positionYMax = v; }
	public void setParticleStartPositionZMin(float v) { positionZMin = v; }
	public void setParticleStartPositionZMax(float v) { positionZMax = v; }
	public void setParticleStartSpeedXMin(float v) { speedXMin = v; }
	public void setParticleStartSpeedXMax(float v) { speedXMax = v; }
	public void setParticleStartSpeedYMin(float v) { speedYMin = v; }
	public void setParticleStartSpeedYMax(float v) { speedYMax = v; }
	public void setParticleStartSpeedZMin(float v) { speedZMin = v; }
	public void setParticleStartSpeedZMax(float v) { speedZMax = v; }
	public void setParticleStartRotationMin(float v) { rotationMin = v; }
	public void setParticleStartRotationMax(float v) { rotationMax = v; }
	public void setParticleFadingInAnimationTime(int v) { fadingInTime = v; }
	public void setParticleFadingOutAnimationTime(int v) { fadingOutTime = v; }
	public void setParticleWidth(float v) { particleWidth = v; }
	public void setParticleWidthVariance(float v) { widthVariance = v; }
	public void setParticleHeight(float v) { particleHeight = v; }
	public void setParticleHeightVariance(float v) { heightVariance = v; }
	public void setIsParticleSquareSize(boolean v) { squareSize = v; }
	public void setIsParticleCrossFlip(boolean v) { crossFlip = v; }
	public void setParticleStartSizeScale(float v) { startSizeScale = v; }
	public void setParticleStartSizeScaleVariance(float v) { startSizeScaleVariance = v; }
	public void setParticleEndSizeScale(float v) { endSizeScale = v; }
	public void setParticleEndSizeScaleVariance(float v) { endSizeScaleVariance = v; }
	public void setParticleGravityX(float v) { gravityX = v; }
	public void setParticleGravityY(float v) { gravityY = v; }
	public void setParticleGravityZ(float v) { gravityZ = v; }
	public void setParticleFloatingSpeedX(float v) { floatingSpeedX = v; }
	public void setParticleFloatingSpeedXVariance(float v) { floatingSpeedXVariance = v; }
	public void setParticleFloatingSpeedY(float v) { floatingSpeedY = v; }
	public void setParticleFloatingSpeedYVariance(float v) { floatingSpeedYVariance = v; }
	public void setParticleAbsAngularSpeedX(float v) { angularSpeedX = v; }
	public void setParticleAbsAngularSpeedXVariance(float v) { angularSpeedXVariance = v; }
	public void setParticleAbsAngularSpeedY(float v) { angularSpeedY = v; }
	public void setParticleAbsAngularSpeedYVariance(float v) { angularSpeedYVariance = v; }
	public void setParticleAbsAngularSpeedZ(float v) { angularSpeedZ = v; }
	public void setParticleAbsAngularSpeedZVariance(float v) { angularSpeedZVariance = v; }
	public void setParticleStartColor(u2bbu2d1 v) { startColor = v; }
	public void setParticleEndColor(u2bbu2d1 v) { endColor = v; }
	public void setParticleStartAlphaMin(int v) { startAlphaMin = v; }
	public void setParticleStartAlphaMax(int v) { startAlphaMax = v; }
	public void setParticleType(String v) { particleType = v; }
	public void setEmitterParticleCount(int v) { emitterParticleCount = v; }
	public void setIsParticleDisappearedIfOutofScreen(boolean v) { disappearedIfOutOfScreen = v; }
	/**
	 * Unlike the other setters, this acts on the base system at once instead of setting a field.
	 */
	public void setIsTextureDoubleSide(boolean v) { doubleSidedEnabled(v); }

	/**
	 * Loads the texture and starts emitting.
	 */
	public void initEmitter() {
		// filename takes precedence when both are given; with neither, the texture is left as it
		// was.
		if (filename != null) {
			setTexture(BitmapFactory.decodeFile(filename));
		} else if (resid != 0) {
			setTexture(BitmapFactory.decodeResource(GLEngine.getContext().getResources(), resid));
		}
		// redraw restarts the clocks, so the first dt is measured from here rather than from
		// construction.
		redraw();
	}

	/**
	 * Drops the live particles and emits a fresh set from the spawn area.
	 */
	public void redraw() {
		particles.clear();
		lastFrame = lastGeneration = SystemClock.uptimeMillis();
		// emit stops at maxParticles, so the fresh set can be smaller than emitterParticleCount.
		emit(emitterParticleCount);
	}

	/**
	 * Fills the emitter up to maxParticles at once.
	 */
	public void startBoosting() {
		// A negative difference, which can occur after maxParticles is lowered, emits nothing
		// because emit's loop does not run.
		emit(maxParticles - particles.size());
	}

	public void killAllParticleItems(boolean kill) {
		if (kill) {
			particles.clear();
		}
	}

	/**
	 * Applies a batch of settings to the live particles: the oldest beyond maxParticles go.
	 */
	public void commit() {
		// Index 0 is the oldest because emit appends and step keeps the order, so lowering
		// maxParticles from 100 to 60 drops the first 40 emitted.
		while (particles.size() > maxParticles) {
			particles.remove(0);
		}
	}

	private float between(float min, float max) {
		// Uniform between min and max; with min above max the range runs downward, e.g. between(5,
		// 1) yields values in (1, 5].
		return min + random.nextFloat() * (max - min);
	}

	private float vary(float value, float variance) {
		// nextFloat * 2 - 1 lies in [-1, 1), so a positive variance gives [value - variance, value
		// + variance).
		return value + variance * (random.nextFloat() * 2 - 1);
	}

	private void emit(int count) {
		long now = SystemClock.uptimeMillis();
		// The cap is checked before each particle, so any count beyond the room left is ignored.
		for (int i = 0; i < count && particles.size() < maxParticles; ++i) {
			Particle p = new Particle();
			p.x = between(positionXMin, positionXMax);
			p.y = between(positionYMin, positionYMax);
			p.z = between(positionZMin, positionZMax);
			p.speedX = between(speedXMin, speedXMax);
			p.speedY = between(speedYMin, speedYMax);
			p.speedZ = between(speedZMin, speedZMax);
			p.floatX = vary(floatingSpeedX, floatingSpeedXVariance);
			p.floatY = vary(floatingSpeedY, floatingSpeedYVariance);
			p.rotationZ = between(rotationMin, rotationMax);
			p.angularX = vary(angularSpeedX, angularSpeedXVariance);
			p.angularY = vary(angularSpeedY, angularSpeedYVariance);
			p.angularZ = vary(angularSpeedZ, angularSpeedZVariance);
			p.width = vary(particleWidth, widthVariance);
			// With squareSize the height copies the width just drawn, so each particle is square.
			p.height = squareSize ? p.width : vary(particleHeight, heightVariance);
			p.startScale = p.scale = vary(startSizeScale, startSizeScaleVariance);
			p.endScale = vary(endSizeScale, endSizeScaleVariance);
			// between on the int alpha bounds, divided by 255, gives 0 to 1: min 128 and max 255
			// yield about 0.5 to 1.
			p.startAlpha = p.alpha = between(startAlphaMin, startAlphaMax) / 255f;
			p.color = startColor.argb;
			p.born = now;
			// Life is the lifespan times a factor in 1±lifeVariance: 1000 ms with variance 0.2
			// gives 800 to 1200 ms. A factor at or below zero gives a non-positive life, and the
			// particle is removed on its next step.
			p.life = (long) (particleLifespan * vary(1, lifeVariance));
			particles.add(p);
		}
	}

	private void step() {
		long now = SystemClock.uptimeMillis();
		// dt is in seconds: a 16 ms frame gives dt 0.016, and a speed of 100 moves the particle
		// 1.6 units.
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		// Iterating backward lets remove(i) run without skipping the next particle.
		for (int i = particles.size() - 1; i >= 0; --i) {
			Particle p = particles.get(i);
			long age = now - p.born;
			// Gravity changes the speed before the move, so this frame's position already includes
			// it.
			p.speedX += gravityX * dt;
			p.speedY += gravityY * dt;
			p.speedZ += gravityZ * dt;
			p.x += (p.speedX + p.floatX) * dt;
			p.y += (p.speedY + p.floatY) * dt;
			p.z += p.speedZ * dt;
			p.rotationX += p.angularX * dt;
			p.rotationY += p.angularY * dt;
			p.rotationZ += p.angularZ * dt;
			// t is the fraction of life used, clamped to 1; a zero or negative life counts as
			// fully aged.
			float t = p.life > 0 ? Math.min(1, (float) age / p.life) : 1;
			p.scale = p.startScale + (p.endScale - p.startScale) * t;
			// evaluate returns an Object holding the blended ARGB value, hence the Integer cast.
			p.color = (Integer) COLORS.evaluate(t, startColor.argb, endColor.argb);
			// startAlpha is multiplied by a fade-in ramp and a fade-out ramp, each clamped to 1.
			// With fadingInTime 200, a 50 ms old particle has a quarter of startAlpha, and in the
			// last fadingOutTime ms of its life the alpha falls to 0.
			p.alpha = p.startAlpha * Math.min(1, fadingInTime > 0 ? (float) age / fadingInTime : 1)
					* Math.min(1, fadingOutTime > 0 ? (float) (p.life - age) / fadingOutTime : 1);
			// Compares against half the screen size around the origin: on a 1080 px wide screen,
			// |x| above 540 counts as off-screen.
			boolean offScreen = Math.abs(p.x) > ScreenConfig.screenWidth / 2f || Math.abs(p.y) > ScreenConfig.screenHeight / 2f;
			if (age >= p.life || (disappearedIfOutOfScreen && offScreen)) {
				particles.remove(i);
			}
		}
		// A generation needs both the elapsed interval and a passed random draw; a failed draw
		// leaves lastGeneration unchanged, so the next frame tries again.
		if (now - lastGeneration >= generatorInterval && random.nextFloat() < generatorPercentagePerFrame) {
			lastGeneration = now;
			emit(emitterParticleCount);
		}
	}

	@Override
	public void dispatchDraw() {
		// Particles are advanced before the base draw so each frame shows the updated state.
		step();
		super.dispatchDraw();
	}
}
