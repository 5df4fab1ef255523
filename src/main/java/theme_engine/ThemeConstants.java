/*
 * String names shared across the theme engine. As interface fields they are implicitly public,
 * static and final. Several match the literal tag names the parser compares against ("Script",
 * "GlobalVar", "Function") and the attribute keys it reads ("name", "type", "value", "action",
 * "args").
 */
package theme_engine;

public interface ThemeConstants {
   String timingAnimationName = "TimingAnimation";
   String dValueInterpolatorName = "DValueInterpolator";
   /**
    * IF, ELSEIF, ELSE and ENDIF are fully upper case, unlike the other mixed-case tag values, and
    * string comparison keeps that distinction.
    */
   String ifName = "IF";
   /**
    * target, judge, argsType and action are lowercase like the AttrName constants, although they
    * lack that suffix.
    */
   String targetName = "target";
   String objectAnimatorContainerName = "ObjectAnimatorContainer";
   String wallpaperName = "Wallpaper";
   String returnName = "Return";
   String particleLinesName = "ParticleLines";
   String argsTypeName = "argsType";
   String themeName = "Theme";
   String elseIfName = "ELSEIF";
   String particle2DName = "Particle2D";
   String particleTailName = "ParticleTail";
   String allAppsName = "AllApps";
   /**
    * Differs from methodName only in case ("method" against "Method"), as modelAttrName does from
    * modelName, so matching must stay case-sensitive to tell them apart.
    */
   String methodAttrName = "method";
   String iconName = "Icon";
   String cameraPreviewName = "CameraPreview";
   String folderName = "Folder";
   String groupName = "Group";
   String appName = "App";
   String valueAttrName = "value";
   String endIfName = "ENDIF";
   String particlePointName = "ParticlePoint";
   String physicsWorldName = "PhysicsWorld";
   String rootGroupName = "RootGroup";
   String imageWiperName = "ImageWiper";
   String judgeName = "judge";
   String particleSpiralName = "ParticleSpiral";
   String functionName = "Function";
   String textName = "Text";
   String methodName = "Method";
   String waterRippleName = "WaterRipple";
   String flagName = "Flag";
   String particleEmitterName = "ParticleEmitter";
   String commandName = "Command";
   String sphereName = "Sphere";
   String scriptName = "Script";
   String modelName = "Model";
   String waveInterpolatorName = "WaveInterpolator";
   String modelRefName = "modelRef";
   String elseName = "ELSE";
   String imageName = "Image";
   String experimentVarName = "ExperimentVar";
   String valueInterpolatorName = "ValueInterpolator";
   String frameImageName = "FrameImage";
   String callFuncName = "CallFunc";
   String experimentCallMethodName = "ExperimentCallMethod";
   String videoName = "Video";
   String iconTextName = "IconText";
   String globalVarName = "GlobalVar";
   String modelAttrName = "model";
   String timerName = "Timer";
   String effectName = "Effect";
   String nameAttrName = "name";
   String elementEffectCoreName = "ElementEffectCore";
   String themeBasicConfigName = "ThemeBasicConfig";
   String actionName = "action";
   String callMethodName = "CallMethod";
   String varName = "Var";
   String pathName = "Path";
   String typeAttrName = "type";
   String lightTailName = "LightTail";
   String argsAttrName = "args";
   String imageSwitchName = "ImageSwitch";
   String parallaxImageName = "ParallaxImage";
   /**
    * Both debug constants hold their own identifiers as their values.
    */
   String DEBUG_MODE_ON = "DEBUG_MODE_ON";
   String DEBUG_MODE_ON_CN = "DEBUG_MODE_ON_CN";

}
