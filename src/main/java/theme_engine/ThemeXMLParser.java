/*
 * Turns a theme XML file into a tree of ModelNode objects while feeding script definitions to the
 * script engine. loadTheme builds the path and opens and wraps the stream; parseStream then walks
 * pull-parser events. Tags in the ModelConfig key set become model nodes created by reflection.
 * Other tags become commands, global variables or function boundaries. A ParseState carries the
 * current and parent node and the pending function details between the handlers, and one command
 * list is shared through the whole parse. At the end, the first child of the script node made at
 * document start is detached and returned as the root.
 */
package theme_engine;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme_engine.model.ModelNode;
import theme_engine.model.ModelScript;
import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptEngine;
import theme_engine.script.io.StreamWrapper;

public class ThemeXMLParser extends AbsParserDelegate {
   private static String logTag = ThemeXMLParser.class.getSimpleName();
   private static boolean debugEnabled = false;
   private ModelConfig modelConfig;

   public ThemeXMLParser(ScriptEngine scriptEngine, ModelConfig modelConfig) {
      super(scriptEngine);
      this.modelConfig = modelConfig;
   }

   private ModelNode takeRootModel(ParseState state, ParserListener listener) {
      // When the model tags are balanced, the walk ends back on the script node made at document
      // start, and its first child is the outermost model element.
      ModelNode root = (ModelNode)state.currentModel.getChildren().get(0);
      // Clearing the parent detaches the root from the script node so it stands alone.
      root.setParent(null);
      if(listener != null) {
         listener.onRootTaken();
      }

      return root;
   }

   private void registerFunction(XmlPullParser xpp, ParseState state, List cmdList) {
      // Only a closing Function tag registers anything. The commands are copied because the same
      // cmdList is cleared and refilled by the next Function start.
      if("Function".equals(xpp.getName())) {
         List functionCmdList = new ArrayList();
         functionCmdList.addAll(cmdList);
         if(debugEnabled) {
            Log.d(logTag, "engine register (name:" + state.modelName + " ,action:" + state.action + " ,command count:" + functionCmdList.size() + ")");
         }

         this.scriptEngine.registerFunction(state.modelName, state.action, state.args, functionCmdList);
      }

   }

   private String lookupClassName(String key) {
      return (String)commandClassMap.get(key);
   }

   private ModelNode parseStream(InputStream is, ParserListener listener) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
      XmlPullParser xpp = Xml.newPullParser();
      xpp.setInput(is, "UTF-8");
      int eventType = xpp.getEventType();
      // The state starts with no current model; createScript on START_DOCUMENT installs the script
      // node that the first model is created under.
      ParseState state = new ParseState(this, null);
      ArrayList cmdList = new ArrayList();

      while(eventType != XmlPullParser.END_DOCUMENT) {
         switch(eventType) {
         case XmlPullParser.START_DOCUMENT:
            this.createScript(state, listener);
            break;
         case XmlPullParser.START_TAG:
            if(this.modelConfig.getModelKeySet().contains(xpp.getName())) {
               this.parseModelStart(xpp, state, listener);
            } else {
               this.parseStartTag(xpp, state, cmdList);
            }
            break;
         case XmlPullParser.END_TAG:
            // End tags are routed by the same key-set test as start tags: a model tag closes its
            // node, and any other tag goes to registerFunction.
            if(this.modelConfig.getModelKeySet().contains(xpp.getName())) {
               this.finishModel(listener, state);
            } else {
               this.registerFunction(xpp, state, cmdList);
            }
         }

         eventType = xpp.next();
      }

      return this.takeRootModel(state, listener);
   }

   private ModelNode createScript(ParseState state, ParserListener listener) {
      ModelScript script = new ModelScript();
      // At document start the current model is still null, so the script node's recorded parent is
      // null.
      state.parentModel = state.currentModel;
      state.currentModel = script;
      if(listener != null) {
         listener.onScriptCreated();
      }

      return script;
   }

   private void parseStartTag(XmlPullParser xpp, ParseState state, List cmdList) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      if(commandKeySet.contains(xpp.getName())) {
         // Command classes are nested in CommandParser and built through their static create method.
         Class commandClass = Class.forName("theme_engine.script.CommandParser$" + this.lookupClassName(xpp.getName()));
         Method createMethod = commandClass.getMethod("create", new Class[]{XmlPullParser.class, Integer.TYPE});
         // Each command gets its index in the current list, 0 for the first command inside a
         // Function.
         Command cmd = (Command)createMethod.invoke(null, new Object[]{xpp, Integer.valueOf(cmdList.size())});
         cmdList.add(cmd);
      } else if("Script".equals(xpp.getName())) {
         // Records the enclosing model's name, which later Function registrations pass to the
         // engine as their model name.
         state.modelName = state.currentModel.getName();
         if(debugEnabled) {
            Log.d(logTag, "set model name:" + state.modelName);
         }
      } else if("GlobalVar".equals(xpp.getName())) {
         String globalName = xpp.getAttributeValue(null, "name");
         ParameterObject globalVar = new ParameterObject(xpp.getAttributeValue(null, "type"), xpp.getAttributeValue(null, "value"));
         if(debugEnabled) {
            Log.d(logTag, "engine add global (name:" + globalName + " ,type:" + xpp.getAttributeValue(null, "type") + " ,value:" + xpp.getAttributeValue(null, "value") + ")");
         }

         this.scriptEngine.addGlobalVar(globalName, globalVar);
      } else if("Function".equals(xpp.getName())) {
         // A new Function starts with an empty command list and stores its action and args for
         // registration at its end tag.
         cmdList.clear();
         state.action = xpp.getAttributeValue(null, "action");
         state.args = xpp.getAttributeValue(null, "args");
      }

   }

   private void parseModelStart(XmlPullParser xpp, ParseState state, ParserListener listener) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      String classNamePrefix = this.modelConfig.getEntityFullClassnamePrefix();
      // The class to load is the configured prefix followed directly by the tag name.
      Class nodeClass = Class.forName(classNamePrefix + xpp.getName());
      Method createMethod = nodeClass.getMethod("create", new Class[]{XmlPullParser.class, ModelNode.class});
      // The child's create method receives the current node as its parent before the cursor moves
      // down to the child.
      ModelNode childModel = (ModelNode)createMethod.invoke(null, new Object[]{xpp, state.currentModel});
      if(listener != null) {
         listener.onModelStart(childModel);
      }

      state.parentModel = state.currentModel;
      state.currentModel = childModel;
   }

   private void finishModel(ParserListener listener, ParseState state) {
      ModelNode childModel = state.currentModel;
      if(listener != null) {
         listener.onModelEnd(childModel);
      }

      // Moves up one level. The new parent is read from the node's own parent link, so nesting is
      // tracked through node parents rather than a stack.
      state.currentModel = state.parentModel;
      state.parentModel = state.currentModel.getParent();
   }

   /**
    * Returns null when the file is missing or when any exception occurs while parsing; errors are
    * printed, not thrown.
    */
   public ModelNode loadTheme(String themeDir, ParserListener listener) {
      ModelNode root = null;
      // The file path is the theme directory with the configured suffix appended.
      String fileName = themeDir + this.modelConfig.getPathSuffix();
      File modelFile = new File(fileName);
      if(modelFile.exists()) {
         InputStream is = null;

         try {
            is = new FileInputStream(modelFile);
            is = StreamWrapper.wrap(is, themeDir);
            root = this.parseStream(is, listener);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            if(is != null) {
               try {
                  is.close();
               } catch (IOException closeError) {
                  closeError.printStackTrace();
               }
            }

         }
      }

      return root;
   }
}
