/*
 * Base class for theme parsers that run scripts. The constructor stores the script engine and
 * registers a fixed set of function providers on it, each under the name theme scripts use to
 * reach it. Subclasses reach the engine through the protected field, so the providers are already
 * registered on it before any subclass code runs.
 */
package theme_engine;

import com.themescript.runtime.functions.MathFunctions;
import com.themescript.runtime.functions.providers.CalculateFunctions;
import com.themescript.runtime.functions.providers.ProductFunctions;
import com.themescript.runtime.functions.providers.SensorConverter;
import com.themescript.runtime.functions.providers.SettingsFunctions;
import com.themescript.runtime.functions.providers.TimeDateFunctions;

import theme_engine.model.ModelParserBase;
import theme_engine.script.ScriptEngine;

public abstract class AbsParserDelegate extends ModelParserBase {
   private static String tag = AbsParserDelegate.class.getSimpleName();
   protected ScriptEngine scriptEngine;

   protected AbsParserDelegate(ScriptEngine scriptEngine) {
      this.scriptEngine = scriptEngine;
      // Every construction registers the providers again on the engine it is given, so parsers
      // that share one engine repeat these calls.
      this.registerDefaultFunctions();
   }

   // Built-in providers that theme scripts reach by these names.
   private void registerDefaultFunctions() {
      this.scriptEngine.getFunctionRegistry().register("Math", new MathFunctions());
      this.scriptEngine.getFunctionRegistry().register("Calculate", new CalculateFunctions());
      this.scriptEngine.getFunctionRegistry().register("ThemeCommonUtils", new ThemeCommonUtils());
      this.scriptEngine.getFunctionRegistry().register("SensorConverter", new SensorConverter());
      this.scriptEngine.getFunctionRegistry().register("Product", new ProductFunctions());
      this.scriptEngine.getFunctionRegistry().register("TimeDate", new TimeDateFunctions());
      // Settings is the only provider taken from a shared instance; each of the others is created
      // new for each parser.
      this.scriptEngine.getFunctionRegistry().register("Settings", SettingsFunctions.getInstance());
   }
}
