// Stand-in for the GL engine's video sprite (the renderer and decoder are not rebuilt). start()
// opens the source (asset descriptor first, else the file descriptor) and keeps the play state;
// each drawn frame runs onDrawStart; destroy closes the stream.
package com.cmcm.gl.engine.c3dengine.media.stream;

import android.content.res.AssetFileDescriptor;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;

public class StreamSprite extends Object3d {
    private StreamSource source;
    private Object descriptor;
    private boolean playing;
    private String scaleType;

    public StreamSprite(float width, float height) {
        super(width, height);
    }

    public void setSource(StreamSource source) {
        this.source = source;
    }

    public void start() {
        AssetFileDescriptor afd = source.openAssetFileDescriptor();
        descriptor = afd != null ? afd : source.openFileDescriptor();
        playing = descriptor != null;
    }

    public void resume() {
        playing = descriptor != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void resize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleType() {
        return scaleType;
    }

    public boolean elementVisible() {
        return alpha() > 0;
    }

    public void onDrawStart() {
    }

    @Override
    public void dispatchDraw() {
        onDrawStart();
        if (elementVisible()) {
            super.dispatchDraw();
        }
    }

    @Override
    public void destroy() {
        playing = false;
        descriptor = null;
        if (source != null) {
            source.closeStream();
        }
        super.destroy();
    }
}
