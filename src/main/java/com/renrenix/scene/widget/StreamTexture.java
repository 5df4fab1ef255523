/*
 * Plays a media stream from an asset path on a sprite and acts as that sprite's stream source.
 * Opening a file descriptor keeps the file stream open until closeStream is called. Starting the
 * item starts the sprite, showing it resumes the sprite, and hiding it pauses it.
 */
package com.renrenix.scene.widget;

import android.content.res.AssetFileDescriptor;

import com.cmcm.gl.engine.c3dengine.media.stream.StreamSource;
import com.cmcm.gl.engine.c3dengine.media.stream.StreamSprite;
import com.renrenix.scene.Context2;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

public class StreamTexture extends EffectItemBase implements StreamSource {

	public StreamTexture(Context2 context, float viewWidth, float viewHeight,
			String asset) {
		super(context);
		path = asset;
		// The view size is also passed as the target size, so the sprite fills the screen only
		// when both view dimensions are -1.
		sprite = new AutoSizeSprite(this, viewWidth, viewHeight, viewWidth,
				viewHeight);

		sprite.setSource(this);

		setNode(sprite);
	}

	private StreamSprite sprite;
	private String path;
	/**
	 * Kept open while its descriptor is in use, because a FileDescriptor is valid only until its
	 * owning stream is closed.
	 */
	private FileInputStream stream;

	@Override
	public void onStart() {
		sprite.start();
	}

	@Override
	public AssetFileDescriptor openAssetFileDescriptor() {
		// Always returns null.
		return null;
	}

	@Override
	public void closeStream() {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared after closing, so a second call does nothing.
			stream = null;
		}
	}

	@Override
	public FileDescriptor openFileDescriptor() {
		// Returns null on any failure, since the exception is swallowed. A stream that is not a
		// FileInputStream gives no descriptor and is closed; a file stream is kept so closeStream
		// can close it later.
		FileDescriptor fd = null;
		InputStream is;
		try {
			is = context.getResourceManager().openStream(path);
			if (is instanceof FileInputStream) {
				stream = (FileInputStream) is;
				fd = stream.getFD();
			} else if (is != null) {
				is.close();
			}
		} catch (Exception e) {
		}
		return fd;
	}

	@Override
	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		return super.handleCommand(cmd, pairs);
	}

	public static final String SCALE_TYPE = "scaleType";

	/**
	 * Only the scale type is read here; the map must not be null.
	 */
	public void applyMap(Map map) {
		if (map.containsKey(SCALE_TYPE)) {

			sprite.setScaleType((String) map.get(SCALE_TYPE));
		}
	}

	@Override
	public void onShow() {
		sprite.resume();
	}

	@Override
	public void onHide() {
		sprite.pause();
	}

}
