/*
 * A theme model node; create fills it from the current parser tag and appends it to parent.
 */
package theme_engine.model.common;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.model.ModelNode;

public class ModelApp extends ModelNode {
   public static ModelNode create(XmlPullParser xpp, ModelNode parent) {
      return init(new ModelApp(), xpp, parent);
   }
}
