/*
 * Keeps the registered command lists and the variable scopes that commands read and write.
 * registerFunction stores each list under its model and action. createInstance or setVariable
 * creates an instance's variable map, and callFunction or CallFunc reach run, which binds
 * arguments into a new Frame and steps through the commands by pc. Commands reach back through
 * Frame.engine() to the two provider registries and to run for nested calls. Globals are shared by
 * all instances, while each instance id has its own map.
 */
package theme_engine.script;

import java.util.HashMap;
import java.util.List;

import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.ParameterObject;

/**
 * Holds the Functions parsed from a theme, keyed by model name and action, with global variables,
 * per-instance variables and the providers scripts call. Names resolve local, then instance, then
 * global.
 */
public class ScriptEngine {
   /**
    * Keyed by key(model, action); registering the same pair again replaces the earlier Function.
    */
   private final HashMap functions = new HashMap();
   private final HashMap globals = new HashMap();
   private final HashMap instances = new HashMap();
   private final ProviderRegistry functionRegistry = new ProviderRegistry();
   private final ProviderRegistry objectRegistry = new ProviderRegistry();
   /**
    * createInstance pre-increments, so the ids it hands out start at 1.
    */
   private int lastInstanceId = 0;

   private static class Function {
      final String[] params;
      final List commands;

      Function(String[] params, List commands) {
         this.params = params;
         this.commands = commands;
      }
   }

   private static String key(String model, String action) {
      // key("bg", "init") gives "bg/init".
      return model + "/" + action;
   }

   // args names the Function's parameters, comma-separated; CallFunc binds its values to them.
   public void registerFunction(String model, String action, String args, List cmds) {
      // run jumps by each command's index, so every index in cmds must equal its position in the
      // list.
      this.functions.put(key(model, action), new Function(CommandParser.split(args), cmds));
   }

   public void addGlobalVar(String name, ParameterObject value) {
      this.globals.put(name, value);
   }

   public ProviderRegistry getFunctionRegistry() {
      return this.functionRegistry;
   }

   public ProviderRegistry getObjectRegistry() {
      return this.objectRegistry;
   }

   public int createInstance() {
      this.instanceVars(++this.lastInstanceId);
      return this.lastInstanceId;
   }

   public boolean hasFunction(String model, String action) {
      return this.functions.containsKey(key(model, action));
   }

   public void setVariable(int instanceId, String name, ParameterObject value) {
      // The map is created on demand, so any id works here, including one that createInstance
      // never returned.
      this.instanceVars(instanceId).put(name, value);
   }

   public ParameterObject callFunction(int instanceId, String model, String action) {
      // No arguments are bound, so declared parameters stay unset and read through to instance or
      // global variables of the same name.
      return this.run(instanceId, model, action, new ParameterObject[0]);
   }

   private HashMap instanceVars(int instanceId) {
      HashMap vars = (HashMap)this.instances.get(instanceId);
      if(vars == null) {
         vars = new HashMap();
         this.instances.put(instanceId, vars);
      }

      return vars;
   }

   ParameterObject run(int instanceId, String model, String action, ParameterObject[] args) {
      Function function = (Function)this.functions.get(key(model, action));
      if(function == null) {
         return null;
      }

      Frame frame = new Frame(instanceId, model, function.commands);
      // Extra arguments are dropped, and a missing one leaves its parameter unbound rather than
      // set to null.
      for(int i = 0; i < function.params.length && i < args.length; ++i) {
         frame.locals.put(function.params[i], args[i]);
      }

      while(frame.pc < function.commands.size()) {
         Command cmd = (Command)function.commands.get(frame.pc);
         // pc is advanced before execute so that a jumping command can overwrite it; the index,
         // not the loop position, decides the next step.
         frame.pc = cmd.index + 1;
         cmd.execute(frame);
      }

      // Stays null unless a Return with a value ran, and a Return naming an unknown variable also
      // gives null.
      return frame.result;
   }

   /**
    * The state of one running Function: its variables, the next command and the returned value.
    */
   class Frame {
      final int instanceId;
      final String model;
      final List commands;
      final HashMap locals = new HashMap();
      /**
       * Position of the next command to run; a jump past the last index ends run's loop.
       */
      int pc = 0;
      ParameterObject result;

      Frame(int instanceId, String model, List commands) {
         this.instanceId = instanceId;
         this.model = model;
         this.commands = commands;
      }

      ScriptEngine engine() {
         return ScriptEngine.this;
      }

      ParameterObject get(String name) {
         // containsKey is used instead of a null check, so a local set to null still hides
         // instance and global variables of the same name.
         if(this.locals.containsKey(name)) {
            return (ParameterObject)this.locals.get(name);
         }

         HashMap vars = instanceVars(this.instanceId);
         return (ParameterObject)(vars.containsKey(name) ? vars.get(name) : globals.get(name));
      }

      // Sets the variable where it already lives, else a new local.
      void set(String name, ParameterObject value) {
         HashMap vars = instanceVars(this.instanceId);
         // A name already local stays local. Otherwise an existing instance variable wins over a
         // global, and a new name becomes a local that disappears when the Function returns; Var
         // score 1 with a global score and no such local updates the global.
         if(!this.locals.containsKey(name) && vars.containsKey(name)) {
            vars.put(name, value);
         } else if(!this.locals.containsKey(name) && globals.containsKey(name)) {
            globals.put(name, value);
         } else {
            this.locals.put(name, value);
         }
      }

      // A literal (number, true/false, 'text') or else a variable name.
      ParameterObject value(String token) {
         // A single quote alone is looked up as a name; "''" gives the empty string and "'hi'"
         // gives "hi".
         if(token.length() > 1 && token.startsWith("'") && token.endsWith("'")) {
            return new ParameterObject(token.substring(1, token.length() - 1));
         } else if("true".equals(token) || "false".equals(token) || CommandParser.isNumber(token)) {
            // Parsed without a type, so "1" becomes the float 1 and "true" the boolean true.
            return new ParameterObject(null, token);
         }

         return this.get(token);
      }

      ParameterObject[] values(String[] tokens) {
         ParameterObject[] values = new ParameterObject[tokens.length];
         for(int i = 0; i < tokens.length; ++i) {
            // Each token is resolved on its own, so an unknown name leaves a null entry in the
            // array.
            values[i] = this.value(tokens[i]);
         }

         return values;
      }
   }
}
