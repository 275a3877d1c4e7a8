package evriro.gsqlparser;

/**
 * Kinds of source tokens, set by the lexer.
 */
public enum ETokenType {
    ttidentifier, ttkeyword, ttdqstring, ttdbstring, ttbrstring, ttperiod, ttleftparenthesis,
    ttrightparenthesis, ttsemicolon, ttwhitespace, ttreturn, ttsimplecomment, ttbracketedcomment,
    ttnumber, ttsqstring, ttbindvar, ttsymbol
}
