package evriro.gsqlparser;

/**
 * Kinds of joins.
 */
public enum EJoinType {
    cross, natural, natural_inner, natural_full, natural_fullouter, natural_left,
    natural_leftouter, natural_right, natural_rightouter
}
