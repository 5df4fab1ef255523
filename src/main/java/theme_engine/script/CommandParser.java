/*
 * Builds script commands from tags and runs them against a ScriptEngine.Frame. Each command stores
 * its position in the Function's list, and the run loop moves the frame's pc to that position plus
 * one before calling execute. Most commands therefore fall through, while If, ElseIf, Else and
 * Return may overwrite pc to jump. Branches find their target with skip, which scans forward while
 * counting nested If blocks, and conditions go through judge, which splits a comparison with the
 * shared judgePattern. Operand tokens are resolved by Frame.value, and results are stored in
 * variables through Frame.set.
 */
package theme_engine.script;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ThemeConstants;
import theme_engine.script.ScriptEngine.Frame;

/**
 * Script values and the commands of a Function, one nested class per command tag, each built by
 * its static create(XmlPullParser, int) from the tag's attributes.
 */
public class CommandParser {
   // operand, comparison operator, operand; a judge without an operator tests one value.
   private static final Pattern judgePattern = Pattern.compile("(.+?)\\s*(==|!=|>=|<=|>|<)\\s*(.+)");

   /**
    * A loosely typed value: each constructor fills one field and leaves the others at their
    * defaults (0, null, false), so a reader must check the field that fits its use, and judge
    * relies on those defaults.
    */
   public static class ParameterObject {
      public float mFValue;
      public String mSValue;
      public boolean mBValue;
      public Object mOValue;
      public float[] mFAValue;

      public ParameterObject(float value) {
         this.mFValue = value;
      }

      public ParameterObject(String value) {
         this.mSValue = value;
      }

      public ParameterObject(boolean value) {
         this.mBValue = value;
      }

      public ParameterObject(float[] value) {
         this.mFAValue = value;
      }

      // The digits are kept as floats, so getFloatFromArray can read them.
      public ParameterObject(int[] value) {
         this.mFAValue = new float[value.length];
         for(int i = 0; i < value.length; ++i) {
            this.mFAValue[i] = value[i];
         }
      }

      public ParameterObject(Object value) {
         this.mOValue = value;
      }

      // type float or int gives a number, boolean a boolean, any other a string; without a type a
      // number or true/false is recognised from the value.
      public ParameterObject(String type, String value) {
         // && binds tighter than ||, so the value is only inspected when no type is given; type
         // "string" with value "true" stays the string "true", and type boolean with value "yes"
         // gives false.
         if("boolean".equals(type) || type == null && ("true".equals(value) || "false".equals(value))) {
            this.mBValue = Boolean.parseBoolean(value);
         } else if("float".equals(type) || "int".equals(type) || type == null && isNumber(value)) {
            // With type int the value is still parsed as a float, so "3.5" stays 3.5; with type
            // float or int, a value that is not a number makes parseFloat throw
            // NumberFormatException.
            this.mFValue = Float.parseFloat(value);
         } else {
            this.mSValue = value;
         }
      }
   }

   /**
    * index must equal the command's position in its list, because the run loop sets pc to index +
    * 1 before execute; a command that leaves pc alone falls through to the next one.
    */
   public abstract static class Command {
      public int index;

      abstract void execute(Frame frame);
   }

   public static class If extends Command {
      String judge;

      public static If create(XmlPullParser xpp, int index) {
         If cmd = new If();
         cmd.index = index;
         cmd.judge = xpp.getAttributeValue(null, ThemeConstants.judgeName);
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // A false judge jumps just after the first later ElseIf whose judge holds, or after the
         // Else, or past the matching EndIf; a true judge keeps pc at index + 1 and runs the body.
         if(!judge(frame, this.judge)) {
            frame.pc = skip(frame, this.index, false);
         }
      }
   }

   public static class ElseIf extends Command {
      String judge;

      public static ElseIf create(XmlPullParser xpp, int index) {
         ElseIf cmd = new ElseIf();
         cmd.index = index;
         cmd.judge = xpp.getAttributeValue(null, ThemeConstants.judgeName);
         return cmd;
      }

      // Reached in order only when an earlier branch ran.
      @Override
      void execute(Frame frame) {
         // toEnd skips every later ElseIf and Else at this level, so their judges are not
         // evaluated once a branch has run.
         frame.pc = skip(frame, this.index, true);
      }
   }

   public static class Else extends Command {
      public static Else create(XmlPullParser xpp, int index) {
         Else cmd = new Else();
         cmd.index = index;
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // Reached only by falling out of an earlier branch's body, so it jumps past the matching
         // EndIf.
         frame.pc = skip(frame, this.index, true);
      }
   }

   public static class EndIf extends Command {
      public static EndIf create(XmlPullParser xpp, int index) {
         EndIf cmd = new EndIf();
         cmd.index = index;
         return cmd;
      }

      /**
       * Only a marker that skip searches for; running it changes nothing, and execution continues
       * after it.
       */
      @Override
      void execute(Frame frame) {
      }
   }

   public static class Var extends Command {
      String name;
      String type;
      String value;

      public static Var create(XmlPullParser xpp, int index) {
         Var cmd = new Var();
         cmd.index = index;
         cmd.name = xpp.getAttributeValue(null, ThemeConstants.nameAttrName);
         cmd.type = xpp.getAttributeValue(null, ThemeConstants.typeAttrName);
         cmd.value = xpp.getAttributeValue(null, ThemeConstants.valueAttrName);
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // The raw attribute is typed by ParameterObject(String, String), not by Frame.value, so
         // value "x" without a type stores the string "x" and does not read a variable named x.
         frame.set(this.name, new ParameterObject(this.type, this.value));
      }
   }

   public static class Return extends Command {
      String value;

      public static Return create(XmlPullParser xpp, int index) {
         Return cmd = new Return();
         cmd.index = index;
         cmd.value = xpp.getAttributeValue(null, ThemeConstants.valueAttrName);
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // Unlike Var, the value goes through Frame.value, so it may name a variable or be a
         // quoted literal. Setting pc to the list size ends the run loop.
         frame.result = this.value == null ? null : frame.value(this.value);
         frame.pc = frame.commands.size();
      }
   }

   // Calls a method of an object registered under target, else of a function provider; the
   // result goes to the variable name when one is given.
   public static class CallMethod extends Command {
      String target;
      String method;
      String[] args;
      String name;

      public static CallMethod create(XmlPullParser xpp, int index) {
         CallMethod cmd = new CallMethod();
         cmd.index = index;
         cmd.target = xpp.getAttributeValue(null, ThemeConstants.targetName);
         cmd.method = xpp.getAttributeValue(null, ThemeConstants.methodAttrName);
         cmd.args = split(xpp.getAttributeValue(null, ThemeConstants.argsAttrName));
         cmd.name = xpp.getAttributeValue(null, ThemeConstants.nameAttrName);
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // The object registry is searched first, so an object registered under the same name as a
         // function provider hides that provider.
         ScriptFunctionProvider provider = frame.engine().getObjectRegistry().get(this.target);
         if(provider == null) {
            provider = frame.engine().getFunctionRegistry().get(this.target);
         }

         // Arguments are resolved before the call. When no provider is found the result is null,
         // and a named variable is still set to null.
         ParameterObject result = provider == null ? null : provider.call(this.method, frame.values(this.args));
         if(this.name != null) {
            frame.set(this.name, result);
         }
      }
   }

   // Runs another Function, by default one of the current model, in the same instance.
   public static class CallFunc extends Command {
      String model;
      String action;
      String[] args;
      String name;

      public static CallFunc create(XmlPullParser xpp, int index) {
         CallFunc cmd = new CallFunc();
         cmd.index = index;
         cmd.model = xpp.getAttributeValue(null, ThemeConstants.modelAttrName);
         cmd.action = xpp.getAttributeValue(null, ThemeConstants.actionName);
         cmd.args = split(xpp.getAttributeValue(null, ThemeConstants.argsAttrName));
         cmd.name = xpp.getAttributeValue(null, ThemeConstants.nameAttrName);
         return cmd;
      }

      @Override
      void execute(Frame frame) {
         // frame.model is the model of the running Function, so a CallFunc without a model
         // attribute calls another action of that same model.
         String model = this.model == null ? frame.model : this.model;
         // run builds a fresh Frame, so the callee sees none of the caller's locals, only its own
         // bound parameters plus instance and global variables; an unknown action yields null.
         ParameterObject result = frame.engine().run(frame.instanceId, model, this.action, frame.values(this.args));
         if(this.name != null) {
            frame.set(this.name, result);
         }
      }
   }

   // Comma-separated tokens, trimmed; none for a null or empty text.
   static String[] split(String text) {
      if(text == null || text.trim().length() == 0) {
         return new String[0];
      }

      // String.split drops trailing empty tokens, so "a,b," gives two tokens while "a,,b" keeps an
      // empty middle one; "'tap','',''" gives three tokens, two of them the quoted empty literal.
      String[] tokens = text.split(",");
      for(int i = 0; i < tokens.length; ++i) {
         tokens[i] = tokens[i].trim();
      }

      return tokens;
   }

   /**
    * Accepts anything Float.parseFloat does, including "1e3", "NaN" and "Infinity", so Frame.value
    * treats a token spelled NaN or Infinity as a number and never looks it up as a variable.
    */
   static boolean isNumber(String text) {
      try {
         Float.parseFloat(text);
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   // Where the run goes on after the branch command at index: past the matching ENDIF, or, unless
   // toEnd, into the next ELSE or the next ELSEIF whose judge holds.
   static int skip(Frame frame, int index, boolean toEnd) {
      List cmds = frame.commands;
      // Counts the If blocks opened after index and not yet closed; only commands at depth 0
      // belong to the branch at index.
      int depth = 0;
      // Example: [0 If a, 1 Var, 2 ElseIf b, 3 Var, 4 Else, 5 Var, 6 EndIf] with a and b false
      // gives 5 from If; the Var at 3 then falls through to Else, whose toEnd skip returns 7.
      for(int i = index + 1; i < cmds.size(); ++i) {
         Object cmd = cmds.get(i);
         if(cmd instanceof If) {
            ++depth;
         } else if(cmd instanceof EndIf) {
            // Post-decrement tests the depth before closing, so an EndIf seen at depth 0 matches
            // the branch at index, while deeper ones only close a nested If.
            if(depth-- == 0) {
               return i + 1;
            }
         } else if(depth == 0 && !toEnd && (cmd instanceof Else || cmd instanceof ElseIf && judge(frame, ((ElseIf)cmd).judge))) {
            return i + 1;
         }
      }

      // When no matching EndIf is found, the jump goes to the end of the list, which stops the
      // Function.
      return cmds.size();
   }

   static boolean judge(Frame frame, String judge) {
      Matcher m = judgePattern.matcher(judge.trim());
      if(!m.matches()) {
         ParameterObject value = frame.value(judge.trim());
         // Without an operator the judge is one value that holds when its boolean is true or its
         // float is non-zero; a string or an unknown variable counts as false.
         return value != null && (value.mBValue || value.mFValue != 0.0F);
      }

      // The lazy first group stops at the first operator, and >= is tried before >, so "x>=3"
      // splits into "x", ">=" and "3", with surrounding spaces absorbed by \s*.
      ParameterObject a = frame.value(m.group(1));
      ParameterObject b = frame.value(m.group(3));
      if(a == null || b == null) {
         return false;
      }

      String op = m.group(2);
      // Two strings compare lexicographically. Otherwise the floats are compared, and since a
      // string leaves mFValue at 0, 'abc' < 1 compares 0 with 1 and holds.
      int order = a.mSValue != null && b.mSValue != null ? a.mSValue.compareTo(b.mSValue) : (a.mFValue < b.mFValue ? -1 : (a.mFValue > b.mFValue ? 1 : 0));
      // Booleans leave mFValue at 0, so equality also needs equal booleans: true == 0 has order 0
      // but is not equal, while false == 0 is.
      boolean equal = order == 0 && a.mBValue == b.mBValue;
      if("==".equals(op)) {
         return equal;
      } else if("!=".equals(op)) {
         return !equal;
      } else if(">".equals(op)) {
         return order > 0;
      } else if("<".equals(op)) {
         return order < 0;
      } else if(">=".equals(op)) {
         return order >= 0;
      }

      // The pattern allows only six operators, so what is left here is <=.
      return order <= 0;
   }
}
