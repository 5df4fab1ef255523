package theme_engine.script;

import java.util.HashMap;

/**
 * Providers by name; registering a name again replaces the provider.
 */
public class ProviderRegistry {
   private final HashMap providers = new HashMap();

   public void register(String name, ScriptFunctionProvider provider) {
      this.providers.put(name, provider);
   }

   public ScriptFunctionProvider get(String name) {
      return (ScriptFunctionProvider)this.providers.get(name);
   }
}
