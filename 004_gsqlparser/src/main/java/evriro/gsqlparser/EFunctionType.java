package evriro.gsqlparser;

/**
 * Kinds of function calls; unknown_t is an ordinary call.
 */
public enum EFunctionType {
    unknown_t, extract_t, trim_t, cast_t, convert_t, chr_t, extractxml_t, xmlelement_t
}
