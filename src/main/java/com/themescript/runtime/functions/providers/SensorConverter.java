package com.themescript.runtime.functions.providers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.telbenex.launcher.cmbase.utils.PolicyUtils;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * The device tilt from the accelerometer, registered as "SensorConverter": getTiltX and getTiltY
 * give radians (0 when lying flat, and without sensor data), the tilt that a ParallaxLayer's
 * setParallaxTranslate takes.
 */
public class SensorConverter implements ScriptFunctionProvider {
   private static final String getTiltXName = "getTiltX";
   private static final String getTiltYName = "getTiltY";
   // The last acceleration; the accelerometer reads +g on z when the device lies flat.
   private static final float[] gravity = new float[]{0.0F, 0.0F, SensorManager.GRAVITY_EARTH};
   private static SensorEventListener listener;

   // The listener is registered once for the process, on the first call.
   private static synchronized void listen() {
      if(listener == null && PolicyUtils.getContext() != null) {
         listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
               System.arraycopy(event.values, 0, gravity, 0, 3);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
         };
         SensorManager manager = (SensorManager)PolicyUtils.getContext().getSystemService(Context.SENSOR_SERVICE);
         Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
         if(sensor != null) {
            manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
         }
      }
   }

   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      if(getTiltXName.equals(name)) {
         listen();
         returnObject = new ParameterObject((float)Math.atan2(gravity[0], gravity[2]));
      } else if(getTiltYName.equals(name)) {
         listen();
         returnObject = new ParameterObject((float)Math.atan2(gravity[1], gravity[2]));
      }

      return returnObject;
   }
}
