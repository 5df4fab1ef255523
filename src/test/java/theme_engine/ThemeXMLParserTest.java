/*
 * Tests ThemeXMLParser and the ScriptEngine it fills. load writes XML into a new temp folder's
 * theme subfolder and parses that folder, which builds a ModelNode tree and registers each Script
 * block's functions on the shared engine. script wraps function markup in a Theme named "t", so
 * its functions are called under "t", and registers rec so scripts can pass values out into seen.
 * The tests cover listener event order, branches, calls and returns, condition operators, and the
 * built-in providers that CallMethod targets reach.
 */
package theme_engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import theme_engine.model.ModelNode;
import theme_engine.model.common.ModelThemeParser;
import theme_engine.model.theme3d.Theme3dArgs;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.ScriptFunctionProvider;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeXMLParserTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();
   /**
    * JUnit makes a new test instance for each test method, so each test starts with a new engine
    * and an empty seen.
    */
   private final ScriptEngine engine = new ScriptEngine();
   private final List<Object> seen = new ArrayList<Object>();
   // Records what scripts hand it, as an object registered under "rec".
   private final ScriptFunctionProvider rec = new ScriptFunctionProvider() {
      public ParameterObject call(String name, ParameterObject... args) {
         for(ParameterObject a : args) {
            // Each argument is stored as its string if set, else its float array, else its float
            // boxed as Float, which is why later checks expect values such as 2.0.
            seen.add(a.mSValue != null ? a.mSValue : a.mFAValue != null ? a.mFAValue : (Object)a.mFValue);
         }
         return null;
      }
   };

   private ModelNode load(String file, String xml, ModelConfig config, ParserListener listener) throws Exception {
      File dir = tmp.newFolder();
      new File(dir, "theme").mkdirs();
      FileWriter w = new FileWriter(new File(dir, "theme/" + file));
      w.write(xml);
      w.close();
      // Each config reads its own file: the tests pair Theme3dArgs with theme3d.xml and
      // ModelThemeParser with theme_model.xml.
      return new ThemeXMLParser(engine, config).loadTheme(dir.getPath(), listener);
   }

   private ModelNode script(String functions) throws Exception {
      engine.getObjectRegistry().register("rec", rec);
      return load("theme3d.xml", "<Theme name='t'><Script>" + functions + "</Script></Theme>", new Theme3dArgs(), null);
   }

   @Test
   public void parsesModelsScriptsAndGlobals() throws Exception {
      final List<String> events = new ArrayList<String>();
      ModelNode root = load("theme3d.xml", "<Theme name='root'><Script><GlobalVar name='speed' type='float' value='1.5'/></Script>"
            + "<Group name='g'><Image name='a' src='x.png'/><Unknown name='u'/><Text name='b'/>"
            + "<Script><Return value='7'/><Function action='empty'/><Function action='speed'><Return value='speed'/></Function></Script>"
            + "</Group></Theme>", new Theme3dArgs(), new ParserListener() {
               public void onScriptCreated() { events.add("script"); }
               public void onModelStart(ModelNode m) { events.add("+" + m.getName()); }
               public void onModelEnd(ModelNode m) { events.add("-" + m.getName()); }
               public void onRootTaken() { events.add("root"); }
            });
      // The script event comes first, models start and end depth-first, and the root is taken
      // last. Unknown gives no node and no events, and Script is not a model, so g has only a and
      // b.
      assertEquals("[script, +root, +g, +a, -a, +b, -b, -g, -root, root]", events.toString());
      assertNull(root.getParent());
      ModelNode g = (ModelNode)root.getChildren().get(0);
      ModelNode a = (ModelNode)g.getChildren().get(0);
      // The tag is the element name and the name is the name attribute.
      assertEquals("Theme root Group", root.getTag() + " " + root.getName() + " " + g.getTag());
      assertEquals(2, g.getChildren().size());
      assertEquals("b", ((ModelNode)g.getChildren().get(1)).getName());
      assertEquals("x.png", a.getAttributes().get("src"));
      assertEquals(g, a.getParent());
      int id = engine.createInstance();
      // The command before the first Function is dropped, and a Function without commands gives null.
      assertTrue(engine.hasFunction("g", "empty"));
      assertNull(engine.callFunction(id, "g", "empty"));
      // The Return names the global speed, so the function returns its value of 1.5.
      assertEquals(1.5F, engine.callFunction(id, "g", "speed").mFValue, 0);

      ModelNode common = load("theme_model.xml", "<Theme name='c'><Icon name='i'/></Theme>", new ModelThemeParser(), null);
      assertEquals("Icon", ((ModelNode)common.getChildren().get(0)).getTag());
      // A folder with no theme file gives null.
      assertNull(new ThemeXMLParser(engine, new Theme3dArgs()).loadTheme(tmp.newFolder().getPath(), null));
   }

   @Test
   public void runsBranchesCallsAndReturns() throws Exception {
      script("<GlobalVar name='limit' type='float' value='10'/><Function action='init'>"
            + "<CallMethod target='Calculate' method='add' args='touch_x, 1' name='n'/>"
            + "<IF judge='n &gt; limit'/><IF judge='true'/><CallMethod target='rec' method='put' args=\"'nested'\"/><ENDIF/>"
            + "<CallMethod target='rec' method='put' args=\"'big'\"/>"
            + "<ELSEIF judge='n == 3'/><CallMethod target='rec' method='put' args=\"'three'\"/>"
            + "<ELSE/><CallMethod target='rec' method='put' args=\"'small'\"/><ENDIF/>"
            + "<CallFunc action='twice' args='n' name='m'/><Return value='m'/><CallMethod target='rec' method='put' args=\"'late'\"/>"
            + "</Function><Function action='twice' args='v'><CallMethod target='Calculate' method='mul' args='v,2' name='r'/>"
            + "<Return value='r'/></Function>");
      // Trace: 20 + 1 = 21 > 10 records "nested" and "big", and twice returns 42. 2 + 1 = 3
      // records "three" and returns 6. 0 + 1 = 1 records "small" and returns 2.
      float[] touches = {20, 2, 0};
      float[] results = {42, 6, 2};
      for(int i = 0; i < touches.length; ++i) {
         int id = engine.createInstance();
         engine.setVariable(id, "touch_x", new ParameterObject(touches[i]));
         assertEquals(results[i], engine.callFunction(id, "t", "init").mFValue, 0);
      }
      // The inner IF closes at its own ENDIF, so the outer branch goes on to "big". "late" never
      // appears because Return ends the function.
      assertEquals("[nested, big, three, small]", seen.toString());
      // An unknown function or an unknown owner gives null rather than throwing.
      assertNull(engine.callFunction(1, "t", "nope"));
      assertNull(engine.callFunction(1, "nope", "init"));
   }

   @Test
   public void judgesConditions() throws Exception {
      String[] judges = {"x == 3", "x != 3", "x > 2", "x < 2", "x >= 3", "x <= 2", "x", "flag", "flag == false", "'a' < 'b'", "nope > 1"};
      boolean[] expected = {true, false, true, false, true, false, true, false, true, true, false};
      StringBuilder xml = new StringBuilder("<GlobalVar name='flag' type='boolean' value='false'/>");
      for(int i = 0; i < judges.length; ++i) {
         // "<" is escaped because the judge sits in an XML attribute. Each function returns true
         // from the IF branch and otherwise falls through to false.
         xml.append("<Function action='f" + i + "'><IF judge=\"" + judges[i].replace("<", "&lt;") + "\"/><Return value='true'/><ENDIF/><Return value='false'/></Function>");
      }
      script(xml.toString());
      int id = engine.createInstance();
      // x is set on this instance only, while flag is a global declared false. With x = 3, a bare
      // x judges true, and an undefined name compared with 1 judges false.
      engine.setVariable(id, "x", new ParameterObject(3F));
      for(int i = 0; i < judges.length; ++i) {
         assertEquals(judges[i], expected[i], engine.callFunction(id, "t", "f" + i).mBValue);
      }
   }

   @Test
   public void providersAnswerThroughScripts() throws Exception {
      SensorManager sm = (SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
      // An accelerometer is added so SensorConverter has a sensor, and the event sent below
      // reaches its listener.
      shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
      script("<Function action='run'><CallMethod target='ThemeCommonUtils' method='getTimeArray' name='t'/>"
            + "<CallMethod target='ThemeCommonUtils' method='getFloatFromArray' args='t,0' name='d'/>"
            + "<CallMethod target='ThemeCommonUtils' method='getTimeString' name='s'/>"
            + "<CallMethod target='ThemeCommonUtils' method='conversionCoordinatesSG' args='0,0' name='c'/>"
            + "<CallMethod target='Math' method='max' args='2,-3' name='m'/><CallMethod target='Calculate' method='sub' args='m,5' name='k'/>"
            + "<CallMethod target='Product' method='getProductId' name='p'/><CallMethod target='TimeDate' method='getYear' name='y'/>"
            + "<CallMethod target='Settings' method='set' args=\"'key',y\"/><CallMethod target='Settings' method='get' args=\"'key'\" name='v'/>"
            + "<CallMethod target='SensorConverter' method='getTiltX' name='x'/>"
            + "<CallMethod target='rec' method='put' args='t,d,s,c,m,k,p,v,x'/></Function>");
      engine.callFunction(engine.createInstance(), "t", "run");
      float[] t = (float[])seen.get(0);
      assertTrue(t.length == 5 || t.length == 6);
      // getFloatFromArray(t, 0) gives the array's first element.
      assertEquals(t[0], seen.get(1));
      assertTrue(((String)seen.get(2)).matches("\\d+:\\d+ \\d+"));
      android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
      // conversionCoordinatesSG(0, 0) maps to the negative half width and the positive half height
      // of the system display. A 480 by 800 display, for example, gives (-240, 400).
      assertArrayEquals(new float[]{-dm.widthPixels / 2f, dm.heightPixels / 2f}, (float[])seen.get(3), 0);
      // max(2, -3) is 2 and 2 - 5 is -3. The year returns from Settings as a float, and the tilt
      // reads 0.0 before any sensor event.
      assertEquals("[2.0, -3.0, 0024025, " + (float)Calendar.getInstance().get(Calendar.YEAR) + ", 0.0]", seen.subList(4, 9).toString());

      shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{1, 0, 1}).build());
      // An event with x and z both 1 sets the tilt to π/4, read straight from the provider in the
      // registry.
      assertEquals(Math.PI / 4, engine.getFunctionRegistry().get("SensorConverter").call("getTiltX").mFValue, 1e-6);
      for(String name : new String[]{"ThemeCommonUtils", "Math", "Calculate", "Product", "TimeDate", "Settings", "SensorConverter"}) {
         // Every provider answers null for a method name it does not know.
         assertNull(name, engine.getFunctionRegistry().get(name).call("nope"));
      }
      assertFalse(engine.hasFunction("t", "nope"));
   }
}
