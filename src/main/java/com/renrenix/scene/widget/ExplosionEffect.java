/*
 * Wraps an explosion particle system as the node of an effect item and adds two script commands to
 * the inherited command handling. "reset" restarts the particle system and "texture" sets the
 * texture from a string argument. Any other command goes to the base class.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.particle.BaseParticleSystem;
import com.renrenix.scene.Context2;
import com.renrenix.scene.widget.ScriptEngine.particles.ExplosionParticleSystem;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

public class ExplosionEffect extends EffectItemBase {

	protected BaseParticleSystem particleParams;
	private ExplosionParticleSystem effect;

	/**
	 * Delegates to the base factory and casts the result, so a returned object of another type
	 * throws ClassCastException.
	 */
	public static ExplosionEffect fromMap(Map map,
			ExplosionEffect defaultValue) {
		return (ExplosionEffect) EffectItemBase.fromMap(map, defaultValue);
	}

	public ExplosionEffect(Context2 context, int maximum, float lifespan,
			int createSpeed, float force, float x, float y, int size,
			int initcount) {
		super(context);

		// The constructor arguments go straight to the particle system, which is both kept in
		// effect for reset and installed as this item's node.
		effect = new ExplosionParticleSystem(maximum, lifespan, createSpeed, force, x, y,
				size, initcount);
		setNode(effect);

	}

	public static final String MAXIMUM = "maximum";

	public static final String CREATE_SPEED = "createSpeed";
	public static final String FORCE = "force";
	public static final String LIFESPAN = "lifespan";
	public static final String CENTER_X = "centerX";
	public static final String CENTER_Y = "centerY";
	public static final String CENTER_Z = "centerZ";
	public static final String SIZE = "size";
	public static final String INIT_COUNT = "initcount";
	private static final String RESET = "reset";

	/**
	 * Returns null for the two commands handled here and the base class result for any other
	 * command.
	 */
	@Override
	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		ParameterObject result = null;
		if (RESET.equals(cmd)) {
			effect.reset();
		} else if ("texture".equals(cmd)) {
			// Reads the string of the first parameter, so a "texture" command with no parameters
			// throws ArrayIndexOutOfBoundsException.
			setTexture(pairs[0].mSValue);
		} else {
			result = super.handleCommand(cmd, pairs);
		}
		return result;
	}

}
