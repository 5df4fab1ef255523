package theme_engine.script;

import theme_engine.script.CommandParser.ParameterObject;

/**
 * Functions a script reaches by the name it is registered under; an unknown name gives null.
 */
public interface ScriptFunctionProvider {
   ParameterObject call(String name, ParameterObject... args);
}
