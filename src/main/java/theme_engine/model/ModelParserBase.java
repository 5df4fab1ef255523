package theme_engine.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import theme_engine.ThemeConstants;

/**
 * Maps each command tag to the name of its class nested in theme_engine.script.CommandParser.
 * Other tags are not commands and are ignored inside a Function.
 */
public abstract class ModelParserBase {
   protected static final Map commandClassMap = new HashMap();
   protected static final Set commandKeySet = commandClassMap.keySet();

   static {
      commandClassMap.put(ThemeConstants.ifName, "If");
      commandClassMap.put(ThemeConstants.elseIfName, "ElseIf");
      commandClassMap.put(ThemeConstants.elseName, "Else");
      commandClassMap.put(ThemeConstants.endIfName, "EndIf");
      commandClassMap.put(ThemeConstants.varName, "Var");
      commandClassMap.put(ThemeConstants.returnName, "Return");
      commandClassMap.put(ThemeConstants.callMethodName, "CallMethod");
      commandClassMap.put(ThemeConstants.callFuncName, "CallFunc");
   }
}
