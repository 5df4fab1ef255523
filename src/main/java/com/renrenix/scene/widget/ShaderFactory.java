package com.renrenix.scene.widget;

import com.cmcm.gl.engine.util.shader.CustomShader;
import com.renrenix.scene.SceneContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a shader from a vertex and a fragment source file of the theme directory.
 */
public class ShaderFactory {

	public static class ShaderProgram {
		private final CustomShader shader;

		ShaderProgram(CustomShader shader) {
			this.shader = shader;
		}

		public CustomShader getShader() {
			return shader;
		}
	}

	/**
	 * A file that cannot be read gives a null source.
	 */
	public static ShaderProgram load(SceneContext context, String vertPath, String fragPath) {
		return new ShaderProgram(new CustomShader(readText(context, vertPath), readText(context, fragPath)));
	}

	private static String readText(SceneContext context, String path) {
		try (InputStream in = context.getResourceManager().openStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
