package com.renrenix.scene.widget.ScriptEngine.particles;

import com.cmcm.gl.engine.c3dengine.particle.BaseParticleSystem;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particles floating up through a floatWidth x floatLength area centred on the node. It starts with
 * initcount particles; each drawn frame moves them, drops those that left the area and creates up
 * to createSpeed new ones at the bottom, never more than maximum alive.
 */
public class ParticleSystem extends BaseParticleSystem {
	private final int maximum, createSpeed, initcount;
	private final float floatWidth, floatLength;
	public final float particleAlpha;
	private final Random random = new Random();
	// Each particle is {x, y, upward speed per frame}.
	private final ArrayList<float[]> particles = new ArrayList<float[]>();

	public ParticleSystem(int maximum, int createSpeed, float floatWidth, float floatLength, int initcount, float particleAlpha) {
		super();
		this.maximum = maximum;
		this.createSpeed = createSpeed;
		this.floatWidth = floatWidth;
		this.floatLength = floatLength;
		this.initcount = initcount;
		this.particleAlpha = particleAlpha;
		this.width = floatWidth;
		this.height = floatLength;
		reset();
	}

	public void reset() {
		particles.clear();
		create(initcount, true);
	}

	private void create(int count, boolean anywhere) {
		for (int i = 0; i < count && particles.size() < maximum; ++i) {
			float y = anywhere ? (random.nextFloat() - 0.5f) * floatLength : -floatLength / 2;
			particles.add(new float[]{(random.nextFloat() - 0.5f) * floatWidth, y, (0.5f + random.nextFloat()) * floatLength / 200});
		}
	}

	public int getParticleCount() {
		return particles.size();
	}

	@Override
	public void dispatchDraw() {
		for (int i = particles.size() - 1; i >= 0; --i) {
			float[] p = particles.get(i);
			p[1] += p[2];
			if (p[1] > floatLength / 2) {
				particles.remove(i);
			}
		}
		create(createSpeed, false);
		super.dispatchDraw();
	}
}
