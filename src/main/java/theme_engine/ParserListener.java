/*
 * Callbacks a parser fires as it creates the script, opens and closes models, and detaches the
 * root.
 */
package theme_engine;

import theme_engine.model.ModelNode;

public interface ParserListener {
   void onScriptCreated();

   void onModelStart(ModelNode model);

   void onModelEnd(ModelNode model);

   void onRootTaken();
}
