/*
 * Turns accelerometer and magnetometer events into a compass angle for the dashboard. Each
 * sensor's readings are smoothed into an array that persists across events. On every event, either
 * sensor's, the two arrays are combined with SensorManager into a rotation matrix and an azimuth
 * in degrees. The compass is then turned by the landscape offset minus that azimuth. The update
 * runs synchronized on this listener, and any exception is swallowed, so a failed event leaves the
 * previous azimuth and compass angle.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class OrientationSensorListener
    implements SensorEventListener
{

    final WallpaperService service;
    private float accelerometerValues[];
    private float magnetometerValues[];
    private float azimuth;

    OrientationSensorListener(WallpaperService wallpaperService)
    {
        service = wallpaperService;
        accelerometerValues = new float[3];
        magnetometerValues = new float[3];
        azimuth = 0.0F;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // 0.97 weights the old value; it is used by both filters below.
        float filter = 0.97F;
        float offsetAngle = 0.0F;
        try
        {
            synchronized (this)
            {
                // Low-pass filter on the raw accelerometer and magnetometer readings
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                {
                    // Each axis keeps 97% of its old value and takes
                    // 3% of the new reading: from 0, a reading of 9.8 gives 0.294. So values start
                    // at zero and settle over many events.
                    accelerometerValues[0] = filter * accelerometerValues[0] + (1.0F - filter) * event.values[0];
                    accelerometerValues[1] = filter * accelerometerValues[1] + (1.0F - filter) * event.values[1];
                    accelerometerValues[2] = filter * accelerometerValues[2] + (1.0F - filter) * event.values[2];
                }
                // The magnetic field sensor is filtered the same way.
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
                {
                    magnetometerValues[0] = filter * magnetometerValues[0] + (1.0F - filter) * event.values[0];
                    magnetometerValues[1] = filter * magnetometerValues[1] + (1.0F - filter) * event.values[1];
                    magnetometerValues[2] = filter * magnetometerValues[2] + (1.0F - filter) * event.values[2];
                }
                // The matrices are rebuilt on every event from the current filtered arrays.
                float rotationMatrix[] = new float[9];
                float inclinationMatrix[] = new float[9];
                // getRotationMatrix returns false when the readings can't form a matrix, such as
                // at startup while both arrays are still zero; the compass is then left unchanged.
                if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerValues, magnetometerValues))
                {
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(rotationMatrix, orientation);
                    // orientation[0] is the azimuth in radians in -π..π.
                    azimuth = (float)Math.toDegrees(orientation[0]);
                    // Maps the angle into 0..360, so -90 becomes 270.
                    azimuth = (azimuth + 360F) % 360F;
                    if (service.dashboard != null)
                    {
                        if (service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            offsetAngle = -90F;
                        // In landscape an azimuth of 30 gives -90 - 30 = -120; in portrait it
                        // gives -30.
                        service.dashboard.rotateCompass(offsetAngle - azimuth);
                    }
                }
            }
        }
        catch (Exception exception) { }
    }
}
