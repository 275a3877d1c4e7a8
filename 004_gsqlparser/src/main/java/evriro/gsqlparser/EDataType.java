package evriro.gsqlparser;

/**
 * Data types a type name can stand for.
 */
public enum EDataType {
    generic_t, pls_integer_t, binary_integer_t, simple_integer_t, natural_t, naturaln_t,
    positive_t, positiven_t, signtype_t, float_t, double_t, double_precision_t, dec_t, numeric_t,
    number_t, binary_float_t, binary_double_t, int_t, bigint_t, smallint_t, real_t, boolean_t,
    date_t, timestamp_t, timestamp_with_time_zone_t, timestamp_with_local_time_zone_t,
    interval_year_t, interval_month_t, interval_year_to_month_t, interval_day_t, interval_hour_t,
    interval_minute_t, interval_second_t, interval_day_to_hour_t, interval_day_to_minute_t,
    interval_day_to_second_t, interval_hour_to_minute_t, interval_hour_to_second_t,
    interval_minute_to_second_t, long_t, raw_t, long_raw_t, blob_t, clob_t, nclob_t, bfile_t,
    rowid_t, urowid_t, varchar2_t, varchar_t, nvarchar_t, string_t, char_t, nchar_t, nvarchar2_t
}
