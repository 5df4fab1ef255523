package com.themescript.runtime.functions.providers;

import java.util.HashMap;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Values kept for the whole process under a name, registered as "Settings": set(name, value)
 * stores, get(name) gives the value or null.
 */
public class SettingsFunctions implements ScriptFunctionProvider {
   private static final String getName = "get";
   private static final String setName = "set";
   private static final SettingsFunctions instance = new SettingsFunctions();
   private final HashMap values = new HashMap();

   public static SettingsFunctions getInstance() {
      return instance;
   }

   @Override
   public synchronized ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      if(getName.equals(name)) {
         returnObject = (ParameterObject)this.values.get(args[0].mSValue);
      } else if(setName.equals(name)) {
         this.values.put(args[0].mSValue, args[1]);
      }

      return returnObject;
   }
}
