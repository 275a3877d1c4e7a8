package evriro.gsqlparser;

/**
 * Helper the parser keeps beside its tables; the semantic actions call none of its members yet.
 */
class ParserHelper {
    ParserHelper() {
    }
}
