package evriro.gsqlparser;

/**
 * The ALL or DISTINCT quantifier of an aggregate call.
 */
public enum EAggregateType {
    all, distinct
}
