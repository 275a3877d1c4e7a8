package evriro.gsqlparser;

/**
 * Kinds of expressions built by the parser.
 */
public enum EExpressionType {
    simple_object_name_t, simple_constant_t, simple_source_token_t, function_t, list_t,
    logical_and_t, logical_or_t, logical_not_t, simple_comparison_t, group_comparison_t, in_t,
    between_t, pattern_matching_t, null_t, exists_t, is_of_type_t, member_of_t, arithmetic_plus_t,
    arithmetic_minus_t, arithmetic_times_t, arithmetic_divide_t, arithmetic_modulo_t, concatenate_t,
    unary_plus_t, unary_minus_t, parenthesis_t, subquery_t, case_t, cursor_t, arrayaccess_t,
    object_access_t, type_constructor_t, typecast_t, at_local_t, at_time_zone_t, day_to_second_t,
    year_to_month_t, ref_arrow_t, multiset_t, multiset_union_t, multiset_union_distinct_t,
    multiset_intersect_t, multiset_intersect_distinct_t, multiset_except_t,
    multiset_except_distinct_t
}
