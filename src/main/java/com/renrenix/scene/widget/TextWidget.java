/*
 * Wraps a text object as the node of an effect item and lets scripts change it through commands.
 * fromMap builds the text object from string values in a config map. handleCommand maps each
 * command name to a setter on that object. The keys for multi-line, max width and vertical
 * alignment are accepted but have no effect.
 */
package com.renrenix.scene.widget;

import com.cmcm.gl.engine.c3dengine.objects.Object3d;
import com.renrenix.scene.Context2;
import com.renrenix.scene.text.TextObject;

import java.util.Map;

import theme_engine.script.CommandParser.ParameterObject;

public class TextWidget extends EffectItemBase {

	/**
	 * The view is cast to TextObject, so any other Object3d throws ClassCastException.
	 */
	public TextWidget(Context2 context, Object3d effectView) {
		super(context, effectView);
		textObject = (TextObject) effectView;
	}

	private TextObject textObject;

	/**
	 * Missing keys leave the text object's defaults in place. Numeric values are parsed with
	 * parseFloat or parseInt and throw NumberFormatException on bad input, so a color must be a
	 * signed decimal integer string. parseBoolean treats anything other than "true" (case ignored)
	 * as false.
	 */
	public static TextWidget fromMap(Map map, Context2 context) {

		TextObject textObject = new TextObject();

		if (map.containsKey(TEXT))
			textObject.setText((String) map.get(TEXT));
		if (map.containsKey(IS_MULTI_LINE)) {
			// ignored
		}
		if (map.containsKey(SIZE))
			textObject.setTextSize(Float.parseFloat((String) map.get(SIZE)));
		if (map.containsKey(COLOR))
			textObject.setColor(Integer.parseInt((String) map.get(COLOR)));
		if (map.containsKey(IS_BOLD))
			textObject.setBold(Boolean.parseBoolean((String) map.get(IS_BOLD)));
		if (map.containsKey(MAX_WIDTH)) {
			// ignored
		}
		if (map.containsKey(VERTICAL_ALIGN)) {
			// ignored
		}
		if (map.containsKey(HORIZON_ALIGN))
			textObject.setHorizonAlign(Integer.parseInt((String) map.get(HORIZON_ALIGN)));
		if (map.containsKey(TEXT_X))
			textObject.position().x = Float.parseFloat((String) map.get(TEXT_X));
		if (map.containsKey(TEXT_Y))
			textObject.position().y = Float.parseFloat((String) map.get(TEXT_Y));

		return new TextWidget(context, textObject);
	}

	/**
	 * Keys read by fromMap from the config map.
	 */
	public static final String TEXT = "text";
	public static final String TEXT_X = "textX";
	public static final String TEXT_Y = "textY";
	public static final String IS_MULTI_LINE = "isMultiLine";
	public static final String SIZE = "size";
	public static final String COLOR = "color";
	public static final String IS_BOLD = "isBold";
	public static final String MAX_WIDTH = "maxWidth";
	public static final String VERTICAL_ALIGN = "verticalAlign";
	public static final String HORIZON_ALIGN = "horizonAlign";

	/**
	 * Script command names handled by handleCommand.
	 */
	public static final String SET_TEXT = "setText";
	public static final String SET_TEXT_Z = "setTextZ";
	public static final String SET_MULTI_LINE_STATE = "setMultiLineState";
	public static final String SET_MAX_WIDTH = "setMaxWidth";
	public static final String SET_VERTICAL_ALIGN = "setVerticalAlign";
	public static final String SET_HORIZON_ALIGN = "setHorizonAlign";
	public static final String SET_COLOR = "setColor";
	public static final String SET_TEXT_X = "setTextX";
	public static final String SET_TEXT_Y = "setTextY";
	public static final String UPDATE_RESULT_PERCENT = "updateResultPercent";
	public static final String RESET_CLEAN_RESULT = "resetCleanResult";
	public static final String START_PERCENT = "startPercent";
	public static final String SET_BOLD = "setBold";
	public static final String SET_SIZE = "setSize";
	public static final String SET_RESULT_PERCENT = "setResultPercent";
	public static final String GET_TEXT = "getText";

	/**
	 * Each setter is applied and then the command still goes to the base class, whose result is
	 * returned. The one exception is getText, which returns the current text directly. Commands
	 * that read pairs[0] throw if they are sent with no parameters.
	 */
	@Override
	public ParameterObject handleCommand(String cmd, ParameterObject... pairs) {
		if (textObject != null) {
			if (SET_TEXT.equals(cmd)) {
				textObject.setText(pairs[0].mSValue);
			} else if (SET_MULTI_LINE_STATE.equals(cmd)) {
				// ignored
			} else if (SET_SIZE.equals(cmd)) {
				textObject.setTextSize(pairs[0].mFValue);
			} else if (SET_COLOR.equals(cmd)) {
				// Numbers arrive as floats and are cast to int, which truncates toward zero. The
				// same applies to horizontal alignment and startPercent, where 42.9 becomes 42.
				textObject.setColor((int) pairs[0].mFValue);
			} else if (SET_BOLD.equals(cmd)) {
				textObject.setBold(pairs[0].mBValue);
			} else if (SET_MAX_WIDTH.equals(cmd)) {
				// ignored
			} else if (SET_VERTICAL_ALIGN.equals(cmd)) {
				// ignored
			} else if (SET_HORIZON_ALIGN.equals(cmd)) {
				textObject.setHorizonAlign((int) pairs[0].mFValue);
			} else if (SET_TEXT_X.equals(cmd)) {
				textObject.position().x = pairs[0].mFValue;
			} else if (SET_TEXT_Y.equals(cmd)) {
				textObject.position().y = pairs[0].mFValue;
			} else if (SET_TEXT_Z.equals(cmd)) {
				textObject.position().z = pairs[0].mFValue;
			} else if (GET_TEXT.equals(cmd)) {
				return new ParameterObject(textObject.getText());
			} else if (SET_RESULT_PERCENT.equals(cmd)) {
				// The percent commands pass their values to the text object, and
				// updateResultPercent and resetCleanResult take no parameters.
				textObject.setResultPercent(pairs[0].mFValue);
			} else if (START_PERCENT.equals(cmd)) {
				textObject.startPercent((int) pairs[0].mFValue);
			} else if (UPDATE_RESULT_PERCENT.equals(cmd)) {
				textObject.updateResultPercent();
			} else if (RESET_CLEAN_RESULT.equals(cmd)) {
				textObject.resetCleanResult();
			}
		}
		return super.handleCommand(cmd, pairs);
	}
}
