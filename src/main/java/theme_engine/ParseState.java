/*
 * Mutable cursor for one parse: the current and parent model nodes, plus the model name, action
 * and args of the function being collected.
 */
package theme_engine;

import theme_engine.model.ModelNode;

class ParseState {
   final ThemeXMLParser owner;
   ModelNode currentModel = null;
   ModelNode parentModel = null;
   String modelName = null;
   String action = null;
   String args = null;

   public ParseState(ThemeXMLParser owner, ModelNode rootModel) {
      this.owner = owner;
      this.currentModel = rootModel;
   }
}
