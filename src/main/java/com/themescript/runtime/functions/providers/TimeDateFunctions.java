/*
 * Answers the script calls getYear, getMonth, getDayOfMonth, getHour, getMinute and getSecond with
 * the matching ThemeCommonUtils value, wrapped as an "int" ParameterObject.
 */
package com.themescript.runtime.functions.providers;

import theme_engine.ThemeCommonUtils;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * The current date and time as numbers, registered as "TimeDate"; the month counts from 0.
 */
public class TimeDateFunctions implements ScriptFunctionProvider {
   /**
    * The script-facing names call dispatches on; they are matched with equals, so case matters.
    */
   private static final String getYearName = "getYear";
   private static final String getMonthName = "getMonth";
   private static final String getDayOfMonthName = "getDayOfMonth";
   private static final String getHourName = "getHour";
   private static final String getMinuteName = "getMinute";
   private static final String getSecondName = "getSecond";

   /**
    * args is never read.
    */
   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      String value = null;
      if(getYearName.equals(name)) {
         value = ThemeCommonUtils.getYear();
      } else if(getMonthName.equals(name)) {
         value = ThemeCommonUtils.getMonth();
      } else if(getDayOfMonthName.equals(name)) {
         value = ThemeCommonUtils.getDayOfMonth();
      } else if(getHourName.equals(name)) {
         value = ThemeCommonUtils.getHour();
      } else if(getMinuteName.equals(name)) {
         value = ThemeCommonUtils.getMinute();
      } else if(getSecondName.equals(name)) {
         value = ThemeCommonUtils.getSecond();
      }

      // An unknown name, or a null from ThemeCommonUtils, gives null rather than a
      // ParameterObject.
      return value == null ? null : new ParameterObject("int", value);
   }
}
