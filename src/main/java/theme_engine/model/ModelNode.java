package theme_engine.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * One model tag of the theme XML: its tag name, its attributes and its child models.
 */
public class ModelNode {
   private final List children = new ArrayList();
   private final Map<String, String> attributes = new LinkedHashMap<String, String>();
   private ModelNode parent;
   private String tag;

   // Fills a new node from the parser's current tag and appends it to the parent's children.
   protected static ModelNode init(ModelNode node, XmlPullParser xpp, ModelNode parent) {
      node.tag = xpp.getName();
      for(int i = 0; i < xpp.getAttributeCount(); ++i) {
         node.attributes.put(xpp.getAttributeName(i), xpp.getAttributeValue(i));
      }

      node.setParent(parent);
      if(parent != null) {
         parent.children.add(node);
      }

      return node;
   }

   public List getChildren() {
      return this.children;
   }

   public ModelNode getParent() {
      return this.parent;
   }

   public void setParent(ModelNode parent) {
      this.parent = parent;
   }

   // The name attribute; Functions in the node's Script are registered under it.
   public String getName() {
      return this.attributes.get("name");
   }

   public String getTag() {
      return this.tag;
   }

   public Map<String, String> getAttributes() {
      return this.attributes;
   }
}
