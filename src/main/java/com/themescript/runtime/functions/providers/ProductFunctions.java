/*
 * Answers one script function, getProductId, with ThemeConfig.PRODUCT_ID wrapped in a
 * ParameterObject; any other name returns null.
 */
package com.themescript.runtime.functions.providers;

import com.telbenex.base.theme.ThemeConfig;

import theme_engine.script.CommandParser.ParameterObject;
import theme_engine.script.ScriptFunctionProvider;

/**
 * Facts about the product, registered as "Product".
 */
public class ProductFunctions implements ScriptFunctionProvider {
   private static final String getProductIdName = "getProductId";

   @Override
   public ParameterObject call(String name, ParameterObject... args) {
      ParameterObject returnObject = null;
      // The arguments are not read, so any number of them gives the same result.
      if(getProductIdName.equals(name)) {
         returnObject = new ParameterObject(ThemeConfig.PRODUCT_ID);
      }

      return returnObject;
   }
}
