package theme_engine.model.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import theme_engine.ModelConfig;
import theme_engine.ThemeConstants;

/**
 * The launcher-level model of a theme: the tags read as models from theme/theme_model.xml, each
 * built by the class Model + tag name in this package.
 */
public class ModelThemeParser implements ModelConfig {
   private static final Set modelKeySet = new HashSet(Arrays.asList(ThemeConstants.themeName,
         ThemeConstants.themeBasicConfigName, ThemeConstants.wallpaperName, ThemeConstants.allAppsName,
         ThemeConstants.appName, ThemeConstants.folderName, ThemeConstants.iconName,
         ThemeConstants.iconTextName, ThemeConstants.effectName, ThemeConstants.elementEffectCoreName));

   @Override
   public Set getModelKeySet() {
      return modelKeySet;
   }

   @Override
   public String getEntityFullClassnamePrefix() {
      return "theme_engine.model.common.Model";
   }

   @Override
   public String getPathSuffix() {
      return "/theme/theme_model.xml";
   }
}
