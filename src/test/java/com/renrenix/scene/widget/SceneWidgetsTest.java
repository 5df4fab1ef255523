/*
 * Tests scene widgets driven by theme scripts and string maps. script() writes a theme3d.xml whose
 * Image holds Functions and loads it through ThemeXMLParser into the shared ScriptEngine; a widget
 * then calls loadScript with that name. The hooks run on dispatchDrawFrame, on EventManager events
 * and on Scene touches. Other tests drive widgets directly through call, fromMap or applyMap and
 * check the resulting node state. Context2 shares the engine and the temporary folder, where the
 * tests also place spark.png and v.mp4.
 */
package com.renrenix.scene.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.cmcm.gl.engine.c3dengine.media.stream.StreamSprite;
import com.cmcm.gl.engine.c3dengine.objects.Object3d;
import com.cmcm.gl.engine.c3dengine.objects.PointCloud;
import com.renrenix.scene.Context2;
import com.renrenix.scene.EventManager;
import com.renrenix.scene.Scene;
import com.renrenix.scene.config.ScreenConfig;
import com.renrenix.scene.widget.ScriptEngine.particle.ParticleEmitter;
import com.renrenix.scene.widget.animation.Animator;
import com.welrovan.theme.config.ScriptTouchState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.HashMap;

import theme_engine.ThemeXMLParser;
import theme_engine.model.theme3d.Theme3dArgs;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;

@RunWith(RobolectricTestRunner.class)
public class SceneWidgetsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * JUnit makes a new test instance for each test, so Functions registered in one test do not
	 * leak into another.
	 */
	private final ScriptEngine engine = new ScriptEngine();
	private Context2 ctx;

	@Before
	public void setUp() {
		// The temporary root is where script() writes theme3d.xml and where the tests put the
		// image and video files they use.
		ctx = new Context2(engine, dir.getRoot().getPath());
	}

	// Registers the functions of <Image name=name> the way a theme does: through the theme parser.
	private void script(String name, String functions) throws Exception {
		File xml = new File(dir.getRoot(), "theme/theme3d.xml");
		xml.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(xml)) {
			out.write(("<Theme name=\"root\"><Image name=\"" + name + "\"><Script>" + functions
					+ "</Script></Image></Theme>").getBytes("UTF-8"));
		}
		// A null result from loadTheme fails the test before any widget runs.
		assertNotNull(new ThemeXMLParser(engine, new Theme3dArgs()).loadTheme(dir.getRoot().getPath(), null));
	}

	private static String fn(String action, String body) {
		return "<Function action=\"" + action + "\">" + body + "</Function>";
	}

	/**
	 * args is always written, even when empty, which split turns into no arguments; name appears
	 * only when the result should be stored.
	 */
	private static String cm(String target, String method, String args, String name) {
		return "<CallMethod target=\"" + target + "\" method=\"" + method + "\" args=\"" + args + "\""
				+ (name == null ? "" : " name=\"" + name + "\"") + "/>";
	}

	private static ParameterObject f(float v) {
		return new ParameterObject(v);
	}

	@Test
	public void loadScriptRunsInitThenItsHooksEachFrameInOrder() throws Exception {
		// onDraw reads Y into the local y and passes it to setX, so the X checked after a frame
		// shows whether onDrawStart's setY(1) ran first.
		script("bg", fn("init", cm("bg", "setAlpha", "0.5", null))
				+ fn("onDrawStart", cm("bg", "setY", "1", null))
				+ fn("onUpdate", cm("bg", "setZ", "9", null))
				+ fn("onDraw", cm("bg", "getY", "", "y") + cm("bg", "setX", "y", null) + cm("bg", "draw", "", null))
				+ fn("onIconStartDrag", cm("bg", "setRotationX", "7", null)));
		SceneObject bg = new SceneObject(ctx, new Object3d(10, 10));
		bg.loadScript("bg");
		assertEquals(0.5f, bg.getAlpha(), 0);
		// onDrawStart and onDraw; onUpdate gets none beside onDrawStart, and there is no touch function
		assertEquals(2, bg.getAnimatorCount());

		bg.dispatchDrawFrame();
		// X is 1 because onDrawStart ran before onDraw in the same frame; Z stays 0, so onUpdate
		// did not run, and draw ran once.
		assertEquals(1f, bg.getPosition().x, 0);
		assertEquals(0f, bg.getPosition().z, 0);
		assertEquals(1, bg.getNode().drawCount);

		// The event runs onIconStartDrag, which sets rotation X to 7.
		ctx.getEventManager().dispatchEvent(EventManager.ICON_START_DRAG);
		assertEquals(7f, bg.getRotation().x, 0);
	}

	@Test
	public void frameDefersRemovalSkipsInvisibleAndTransparent() {
		SceneObject o = new SceneObject(ctx, new Object3d(10, 10));
		final int[] runs = new int[2];
		Animator first = new Animator() {
			public void update() {
				runs[0]++;
				target.removeAnimator(this);
			}
		};
		o.addAnimator(first);
		// Adding the same animator twice leaves one copy, as the count of 2 below shows.
		o.addAnimator(first);
		o.addAnimator(new Animator() {
			public void update() {
				runs[1]++;
			}
		});
		assertEquals(2, o.getAnimatorCount());

		o.setVisible(false);
		// An invisible object runs no animators.
		o.dispatchDrawFrame();
		assertArrayEquals(new int[]{0, 0}, runs);

		o.setVisible(true);
		o.setAlpha(0);
		// At alpha 0 the animators still run but nothing is drawn. The first one removes itself
		// mid-frame and the other still runs in that frame, so the removal takes effect
		// afterwards.
		o.dispatchDrawFrame();
		assertArrayEquals(new int[]{1, 1}, runs);
		assertEquals(0, o.getNode().drawCount);
		assertEquals(1, o.getAnimatorCount());

		// step always returns true. With a count of 2 the animator is still present after one
		// frame and gone after the second, leaving only the other animator.
		RepeatAnimator twice = new RepeatAnimator() {
			protected boolean step() {
				return true;
			}
		};
		// The animator travels as an Object-valued ParameterObject and the repeat count as a
		// float.
		o.call("addRepeatAnimator", new ParameterObject(twice), f(2));
		o.dispatchDrawFrame();
		assertTrue(o.call("hasAnimator").mBValue);
		o.dispatchDrawFrame();
		assertEquals(1f, o.call("getAnimatorNum").mFValue, 0);
	}

	@Test
	public void scriptCommandsReachEachWidget() throws Exception {
		// setY receives the local x returned by getX, so Y ends at 5.
		script("t", fn("init", cm("t", "setText", "'hi'", null) + cm("t", "setX", "5", null)
				+ cm("t", "getX", "", "x") + cm("t", "setY", "x", null)));
		TextWidget text = TextWidget.fromMap(new HashMap(), ctx);
		text.loadScript("t");
		assertEquals("hi", text.call("getText").mSValue);
		assertEquals(5f, text.getPosition().y, 0);

		ParallaxLayer layer = new ParallaxLayer(ctx, 200, 100);
		layer.call("setParallaxTranslate", f(1), f(0));
		// The same layer size with maxjump 0.1 gives 20 in propertiesComeFromStringMaps.
		assertEquals(63.66f, layer.sprite.position().x, 0.01f);

		ParticleEffect floating = new ParticleEffect(ctx, 50, 5, 100, 100, 3, 1);
		floating.dispatchDrawFrame();
		// reset has no result, so call returns null; the particle count is read after the frame
		// has run.
		assertNull(floating.call("reset"));
		assertEquals(3, ((com.renrenix.scene.widget.ScriptEngine.particles.ParticleSystem) floating.getNode()).getParticleCount());

		// A real 2x2 PNG is written into the temporary root so that texture can load it by name.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
				new FileOutputStream(new File(dir.getRoot(), "spark.png")));
		ExplosionEffect burst = new ExplosionEffect(ctx, 10, 5, 1, 2, 0, 0, 4, 3);
		burst.call("texture", new ParameterObject("spark.png"));
		assertNotNull(((Object3d) burst.getNode()).getTexture());

		ParticleEffectItem item = new ParticleEffectItem(ctx, null, 0);
		ParticleEmitter emitter = (ParticleEmitter) item.getNode();
		item.call("setParticleFloatingSpeedXVariance", f(2));
		item.call("setEmitterParticleCount", f(4));
		// startEmitter uses its two arguments as x and y, and the count set just before gives 4
		// particles.
		item.call("startEmitter", f(3), f(4));
		assertEquals(2f, emitter.floatingSpeedXVariance, 0);
		assertEquals(4, emitter.particles.size());
		assertEquals(3f, emitter.particles.get(0).x, 0);
		assertEquals(4f, emitter.particles.get(0).y, 0);
		try {
			// With one argument, startEmitter reads past its argument array, which this test
			// expects.
			item.call("startEmitter", f(3));
			fail();
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void propertiesComeFromStringMaps() throws Exception {
		// The values are strings, as read from attributes, and fromMap converts them.
		HashMap map = new HashMap();
		map.put("x", "3");
		map.put("alpha", "0.5");
		map.put("cullface", "true");
		map.put("maxjump", "0.1");
		ParallaxLayer layer = new ParallaxLayer(ctx, 200, 100);
		// fromMap fills the layer it is given and returns that same object.
		assertSame(layer, ParallaxLayer.fromMap(map, layer));
		assertEquals(3f, layer.getPosition().x, 0);
		assertEquals(0.5f, layer.getAlpha(), 0);
		// cullface true turns double-sided drawing off.
		assertFalse(layer.getNode().doubleSidedEnabled());
		layer.call("setParallaxTranslate", f(1), f(0));
		// maxjump 0.1 makes the same translate give 20.
		assertEquals(20f, layer.sprite.position().x, 0.01f);

		map.put("text", "a");
		assertEquals("a", TextWidget.fromMap(map, ctx).call("getText").mSValue);

		ParticleEffectItem item = new ParticleEffectItem(ctx, null, 0);
		item.call("setEmitterParticleCount", f(3));
		item.redraw();
		map.put("particleFloatingSpeedXVariance", "2");
		map.put("particlesMax", "1");
		// The count was set to 3 and redrawn first; particlesMax 1 then leaves a single particle.
		ParticleEffectItem.fromMap(map, item);
		ParticleEmitter emitter = (ParticleEmitter) item.getNode();
		assertEquals(2f, emitter.floatingSpeedXVariance, 0);
		assertEquals(1, emitter.particles.size());

		map.put("scaleType", "fitXY");
		StreamTexture video = new StreamTexture(ctx, 10, 10, "v.mp4");
		video.applyMap(map);
		assertEquals("fitXY", ((StreamSprite) video.getNode()).getScaleType());
	}

	@Test
	public void touchesReachTheHitObjectsScript() throws Exception {
		// setTouchListener names tap as the first callback and leaves the other two empty. The
		// touch hooks read coordinates from variables named after the hook, such as tap_x and
		// onTouchDown_x.
		script("btn", fn("init", cm("btn", "setTouchListener", "'tap','',''", null))
				+ fn("tap", cm("btn", "setZ", "tap_x", null))
				+ fn("onTouchDown", cm("btn", "setX", "onTouchDown_x", null))
				+ fn("onTouchMove", cm("btn", "setY", "onTouchMove_y", null)));
		SceneObject btn = new SceneObject(ctx, new Object3d(100, 100));
		Scene scene = new Scene();
		scene.add(btn);
		// The flag is static and persists between tests, so it is cleared first to prove that
		// loadScript turns it on.
		ScriptTouchState.touchMoveEnabled = false;
		btn.loadScript("btn");
		assertTrue(ScriptTouchState.touchMoveEnabled);

		// A touch at x 200 misses the object and X stays 0; the one at 20 hits, and onTouchDown
		// and tap set X and Z to 20.
		scene.touchHandler.touchDown(200, 0);
		assertEquals(0f, btn.getPosition().x, 0);
		scene.touchHandler.touchDown(20, 0);
		assertEquals(20f, btn.getPosition().x, 0);
		assertEquals(20f, btn.getPosition().z, 0);

		ScriptTouchState.touchMoveEnabled = false;
		// With touchMoveEnabled false the move is ignored; set to true, onTouchMove sets Y to 30.
		scene.touchHandler.touchMove(0, 30);
		assertEquals(0f, btn.getPosition().y, 0);
		ScriptTouchState.touchMoveEnabled = true;
		scene.touchHandler.touchMove(0, 30);
		assertEquals(30f, btn.getPosition().y, 0);
	}

	@Test
	public void streamTexturePlaysAThemeFile() throws Exception {
		// The file only has to exist; none.mp4 below does not, and that sprite never plays.
		new File(dir.getRoot(), "v.mp4").createNewFile();
		// Width and height of -1 let the sprite take the screen width once a frame is drawn.
		StreamTexture video = new StreamTexture(ctx, -1, -1, "v.mp4");
		StreamSprite sprite = (StreamSprite) video.getNode();
		video.onStart();
		assertTrue(sprite.isPlaying());
		video.onHide();
		assertFalse(sprite.isPlaying());
		video.onShow();
		assertTrue(sprite.isPlaying());
		video.dispatchDrawFrame();
		assertEquals(ScreenConfig.screenWidth, sprite.getWidth(), 0);
		assertTrue(ScreenConfig.screenWidth > 0);

		FileDescriptor fd = video.openFileDescriptor();
		video.destroy();
		// The descriptor opened before destroy is no longer valid afterwards.
		assertFalse(fd.valid());

		StreamTexture missing = new StreamTexture(ctx, 10, 10, "none.mp4");
		missing.onStart();
		assertFalse(((StreamSprite) missing.getNode()).isPlaying());

		// The last constructor argument, 9, comes back as pointNumber.
		assertEquals(9, ((PointCloud) new PointCloudView(ctx, 5, 0xff00ff00, 9).getNode()).pointNumber);
	}
}
