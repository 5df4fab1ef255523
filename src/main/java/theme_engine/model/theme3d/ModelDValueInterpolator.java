/*
 * A 3D model node; create fills it from the parser's current tag and adds it under parent's
 * children.
 */
package theme_engine.model.theme3d;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.model.ModelNode;

public class ModelDValueInterpolator extends ModelNode {
   public static ModelNode create(XmlPullParser xpp, ModelNode parent) {
      return init(new ModelDValueInterpolator(), xpp, parent);
   }
}
