/*
 * Makes an effect item whose node is a point cloud built from a radius, a GL color and a point
 * count.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.objects.PointCloud;
import com.renrenix.scene.Context2;

public class PointCloudView extends EffectItemBase {

    public PointCloudView(Context2 context, float radius, int glColor,
            int pointNumber) {
        super(context, new PointCloud(radius, glColor,
                pointNumber));

    }
}
