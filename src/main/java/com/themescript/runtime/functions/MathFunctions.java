/*
 * Dispatches a script call by comparing its name with each function name in turn and reads float
 * arguments from mFValue; a name that matches none returns null.
 */
package com.themescript.runtime.functions;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Math for scripts, registered as "Math"; arguments and results are numbers.
 */
public class MathFunctions implements ScriptFunctionProvider {
   private static final String absName = "abs";
   private static final String minName = "min";
   private static final String maxName = "max";
   private static final String sinName = "sin";
   private static final String cosName = "cos";
   private static final String sqrtName = "sqrt";
   private static final String randomName = "random";

   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      // abs, sin, cos and sqrt read only args[0]; min and max also read args[1], so a shorter
      // array throws ArrayIndexOutOfBoundsException.
      if(absName.equals(name)) {
         returnObject = new ParameterObject(Math.abs(args[0].mFValue));
      } else if(minName.equals(name)) {
         returnObject = new ParameterObject(Math.min(args[0].mFValue, args[1].mFValue));
      } else if(maxName.equals(name)) {
         returnObject = new ParameterObject(Math.max(args[0].mFValue, args[1].mFValue));
      } else if(sinName.equals(name)) {
         // Sine and cosine take radians; the double result is narrowed to float, e.g. cos(0) gives
         // 1.0.
         returnObject = new ParameterObject((float)Math.sin(args[0].mFValue));
      } else if(cosName.equals(name)) {
         returnObject = new ParameterObject((float)Math.cos(args[0].mFValue));
      } else if(sqrtName.equals(name)) {
         // A negative argument gives NaN; sqrt(2) gives about 1.4142.
         returnObject = new ParameterObject((float)Math.sqrt(args[0].mFValue));
      } else if(randomName.equals(name)) {
         // From 0 (included) to 1 (excluded).
         returnObject = new ParameterObject((float)Math.random());
      }

      return returnObject;
   }
}
