// Stand-in for a maker's obfuscated type that BaseDataManager.handleResult names; its role cannot
// be told, so it is a type only.
package com.elvotec.elvotec;

public class u2c9u2071 {
}
