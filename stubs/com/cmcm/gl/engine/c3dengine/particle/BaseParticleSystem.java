// Stand-in for the GL engine's particle system base (the renderer is not rebuilt): a type only.
package com.cmcm.gl.engine.c3dengine.particle;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;

public class BaseParticleSystem extends Object3d {
}
