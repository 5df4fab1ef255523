package theme_engine.model;

/**
 * The document container made when parsing starts; the root model is its first child.
 */
public class ModelScript extends ModelNode {
}
