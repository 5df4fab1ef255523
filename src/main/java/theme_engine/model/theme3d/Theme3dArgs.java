/*
 * Supplies the fixed settings a theme loader reads through ModelConfig: the set of tag names that
 * are models, the class-name prefix each tag name is appended to, and the path of the XML file.
 */
package theme_engine.model.theme3d;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import theme_engine.ModelConfig;
import theme_engine.ThemeConstants;

/**
 * The 3D scene model of a theme: the tags read as models from theme/theme3d.xml, each built by the
 * class Model + tag name in this package.
 */
public class Theme3dArgs implements ModelConfig {
   /**
    * A single static set is built once and shared by every instance, and getModelKeySet hands out
    * that same object, so a change made through it is seen everywhere.
    */
   private static final Set modelKeySet = new HashSet(Arrays.asList(ThemeConstants.themeName,
         ThemeConstants.rootGroupName, ThemeConstants.groupName, ThemeConstants.modelName,
         ThemeConstants.imageName, ThemeConstants.frameImageName, ThemeConstants.imageSwitchName,
         ThemeConstants.parallaxImageName, ThemeConstants.textName, ThemeConstants.sphereName,
         ThemeConstants.videoName, ThemeConstants.cameraPreviewName, ThemeConstants.pathName,
         ThemeConstants.particleEmitterName, ThemeConstants.particle2DName, ThemeConstants.particlePointName,
         ThemeConstants.particleLinesName, ThemeConstants.particleSpiralName, ThemeConstants.particleTailName,
         ThemeConstants.lightTailName, ThemeConstants.waterRippleName, ThemeConstants.imageWiperName,
         ThemeConstants.physicsWorldName, ThemeConstants.effectName, ThemeConstants.timerName,
         ThemeConstants.timingAnimationName, ThemeConstants.objectAnimatorContainerName,
         ThemeConstants.valueInterpolatorName, ThemeConstants.dValueInterpolatorName,
         ThemeConstants.waveInterpolatorName, ThemeConstants.wallpaperName));

   @Override
   public Set getModelKeySet() {
      return modelKeySet;
   }

   @Override
   public String getEntityFullClassnamePrefix() {
      // A tag named Sphere would map to theme_engine.model.theme3d.ModelSphere, so renaming a
      // Model class here breaks the mapping for its tag.
      return "theme_engine.model.theme3d.Model";
   }

   @Override
   public String getPathSuffix() {
      // The leading slash lets it be joined directly after a directory path with no trailing
      // separator.
      return "/theme/theme3d.xml";
   }
}
