/*
 * Helpers that theme scripts can call for the current time and for array access. The static
 * methods read a fresh Calendar on each call and return fields as strings or as digit arrays. call
 * dispatches by name to three of them and to a coordinate conversion, wrapping each result in a
 * ParameterObject.
 */
package theme_engine;

import java.util.Calendar;

import com.cmcm.gl.engine.c3dengine.utils.CoordinateConverter;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

public class ThemeCommonUtils implements ScriptFunctionProvider {
   private static final String getFloatFromArrayName = "getFloatFromArray";
   private static final String conversionCoordinatesSGName = "conversionCoordinatesSG";
   private static final String getTimeStringName = "getTimeString";
   private static final String getTimeArrayName = "getTimeArray";

   public static String getMonth() {
      Calendar c = Calendar.getInstance();
      // Calendar.MONTH counts from zero, so January gives "0".
      return c.get(Calendar.MONTH) + "";
   }

   public static String getTimeString() {
      Calendar c = Calendar.getInstance();
      // Hour of day, minute and second, with no zero padding: 09:05:07 gives "9:5 7".
      return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + " " + c.get(Calendar.SECOND);
   }

   public static String getHour() {
      Calendar c = Calendar.getInstance();
      return c.get(Calendar.HOUR_OF_DAY) + "";
   }

   public static String getMinute() {
      Calendar c = Calendar.getInstance();
      return c.get(Calendar.MINUTE) + "";
   }

   public static float getFloatFromArray(float[] array, int index) {
      // A negative or too large index gives 0 instead of throwing. A negative index returns before
      // the array is touched, so a null array throws only when the index is non-negative.
      return index >= 0 && index < array.length?array[index]:0.0F;
   }

   public static String getYear() {
      Calendar c = Calendar.getInstance();
      return c.get(Calendar.YEAR) + "";
   }

   public static String getDayOfMonth() {
      Calendar c = Calendar.getInstance();
      return c.get(Calendar.DAY_OF_MONTH) + "";
   }

   // Digits of the current hh:mm:ss; the leading hour digit is left out when it is zero.
   public static int[] getTimeArray() {
      Calendar c = Calendar.getInstance();
      int hour = c.get(Calendar.HOUR_OF_DAY);
      int[] digits;
      // Splits the hour into tens and units: 14 gives h1 1 and h2 4, and 9 gives h1 0 and h2 9.
      int h1 = hour / 10;
      int h2 = hour - h1 * 10;
      int index;
      // With a nonzero tens digit the array holds six digits, otherwise five: 14:05:07 gives
      // [1,4,0,5,0,7] and 09:05:07 gives [9,0,5,0,7].
      if(h1 > 0) {
         index = 1;
         digits = new int[6];
         digits[0] = h1;
      } else {
         digits = new int[5];
         index = 0;
      }

      digits[index++] = h2;
      int minute = c.get(Calendar.MINUTE);
      int m1 = minute / 10;
      int m2 = minute - m1 * 10;
      digits[index++] = m1;
      digits[index++] = m2;
      int second = c.get(Calendar.SECOND);
      int s1 = second / 10;
      int s2 = second - s1 * 10;
      digits[index++] = s1;
      // index is not incremented here because this is the last slot, so both array sizes are
      // filled exactly.
      digits[index] = s2;
      return digits;
   }

   public static String getSecond() {
      Calendar c = Calendar.getInstance();
      return c.get(Calendar.SECOND) + "";
   }

   /**
    * Arguments are read by position with no count check. getFloatFromArray truncates its second
    * float to an int, so 2.9 picks index 2. A name that matches none of the four returns null.
    */
   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      if(getFloatFromArrayName.equals(name)) {
         returnObject = new ParameterObject(getFloatFromArray(args[0].mFAValue, (int)args[1].mFValue));
      } else if(conversionCoordinatesSGName.equals(name)) {
         returnObject = new ParameterObject(CoordinateConverter.convertSG(args[0].mFValue, args[1].mFValue));
      } else if(getTimeStringName.equals(name)) {
         returnObject = new ParameterObject(getTimeString());
      } else if(getTimeArrayName.equals(name)) {
         returnObject = new ParameterObject(getTimeArray());
      }

      return returnObject;
   }
}
