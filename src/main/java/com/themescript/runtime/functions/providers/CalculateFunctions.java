/*
 * Picks the operation by matching the name against the five names in turn and applies it to the
 * float values of args[0] and args[1]; any other name returns null.
 */
package com.themescript.runtime.functions.providers;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Arithmetic on two numbers, registered as "Calculate"; scripts have no expressions of their own.
 */
public class CalculateFunctions implements ScriptFunctionProvider {
   private static final String addName = "add";
   private static final String subName = "sub";
   private static final String mulName = "mul";
   private static final String divName = "div";
   private static final String modName = "mod";

   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      // Every operation reads both arguments; a shorter array throws
      // ArrayIndexOutOfBoundsException.
      if(addName.equals(name)) {
         returnObject = new ParameterObject(args[0].mFValue + args[1].mFValue);
      } else if(subName.equals(name)) {
         returnObject = new ParameterObject(args[0].mFValue - args[1].mFValue);
      } else if(mulName.equals(name)) {
         returnObject = new ParameterObject(args[0].mFValue * args[1].mFValue);
      } else if(divName.equals(name)) {
         // Float division: a zero divisor gives an infinity or NaN.
         returnObject = new ParameterObject(args[0].mFValue / args[1].mFValue);
      } else if(modName.equals(name)) {
         // Java's % keeps the dividend's sign: mod(-7, 3) gives -1 and mod(7.5, 2) gives 1.5.
         returnObject = new ParameterObject(args[0].mFValue % args[1].mFValue);
      }

      return returnObject;
   }
}
