/*
 * Builds a particle system from its size, speed and alpha settings and installs it as the node of
 * an effect item. It handles only the "reset" script command and passes every other command to the
 * base class.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.particle.BaseParticleSystem;
import com.renrenix.scene.Context2;
import com.renrenix.scene.widget.ScriptEngine.particles.ParticleSystem;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

public class ParticleEffect extends EffectItemBase {

	/**
	 * Set from getNode right after setNode, so it refers to the same system that reset acts on.
	 */
	protected BaseParticleSystem particleParams;

	public static ParticleEffect fromMap(Map map,
			ParticleEffect defaultValue) {
		return (ParticleEffect) EffectItemBase.fromMap(map, defaultValue);
	}

	public ParticleEffect(Context2 context, int maximum, int createSpeed,
			float floatWidth, float floatLength, int initcount,
			float particleAlpha) {

		super(context);
		ParticleSystem impl = new ParticleSystem(maximum, createSpeed, floatWidth,
				floatLength, initcount, particleAlpha);
		setNode(impl);
		particleParams = (ParticleSystem) getNode();

	}

	public static final String MAXIMUM = "maximum";

	public static final String CREATE_SPEED = "createSpeed";
	public static final String WIDTH = "width";
	public static final String LENGTH = "length";
	public static final String INIT_COUNT = "initcount";
	public static final String PARTICLE_ALPHA = "particleAlpha";
	private static final String RESET = "reset";

	@Override
	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		// Stays null for "reset"; for any other command it is whatever the base class returns.
		ParameterObject result = null;
		if (RESET.equals(cmd)) {
			((ParticleSystem) particleParams).reset();
		} else {
			result = super.handleCommand(cmd, pairs);
		}
		return result;
	}

}
