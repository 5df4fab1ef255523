package com.renrenix.scene.widget.ScriptEngine.particles;

import com.cmcm.gl.engine.c3dengine.particle.BaseParticleSystem;

import java.util.ArrayList;
import java.util.Random;

/**
 * A burst from (x, y): initcount particles at once, then createSpeed more each drawn frame until
 * maximum have been fired. Each flies off in a random direction at up to force per frame and lives
 * lifespan frames. reset fires the burst again.
 */
public class ExplosionParticleSystem extends BaseParticleSystem {
	private final int maximum, createSpeed, initcount;
	private final float lifespan, force, x, y;
	public final int size;
	private final Random random = new Random();
	// Each particle is {x, y, speed x, speed y, age}.
	private final ArrayList<float[]> particles = new ArrayList<float[]>();
	private int fired;

	public ExplosionParticleSystem(int maximum, float lifespan, int createSpeed, float force, float x, float y, int size, int initcount) {
		super();
		this.maximum = maximum;
		this.lifespan = lifespan;
		this.createSpeed = createSpeed;
		this.force = force;
		this.x = x;
		this.y = y;
		this.size = size;
		this.initcount = initcount;
		reset();
	}

	public void reset() {
		particles.clear();
		fired = 0;
		fire(initcount);
	}

	private void fire(int count) {
		for (int i = 0; i < count && fired < maximum; ++i, ++fired) {
			double angle = random.nextDouble() * 2 * Math.PI;
			float speed = random.nextFloat() * force;
			particles.add(new float[]{x, y, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed, 0});
		}
	}

	@Override
	public void dispatchDraw() {
		for (int i = particles.size() - 1; i >= 0; --i) {
			float[] p = particles.get(i);
			p[0] += p[2];
			p[1] += p[3];
			if (++p[4] > lifespan) {
				particles.remove(i);
			}
		}
		fire(createSpeed);
		super.dispatchDraw();
	}
}
