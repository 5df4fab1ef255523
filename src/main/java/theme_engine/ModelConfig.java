/*
 * Tells the parser which tags are models, their class prefix and the file suffix.
 */
package theme_engine;

import java.util.Set;

public interface ModelConfig {
   Set getModelKeySet();

   String getEntityFullClassnamePrefix();

   String getPathSuffix();
}
