/*
 * Records, through setters only, whether the trigger is on the schema or on the database, and its
 * lists of DDL and database events; nothing here reads them back.
 */
package evriro.gsqlparser.nodes;

/**
 * The DDL or database events of a trigger.
 */
public class TNonDmlTriggerClause extends TParseTreeNode {

    /**
     * Both flags stay false until their setters run, and nothing stops both being set.
     */
    private boolean schema;
    private boolean database;
    private TDummyList ddl_event_list;
    private TDummyList database_event_list;

    public void setSchema(boolean schema) {
        this.schema = schema;
    }

    public void setDatabase(boolean database) {
        this.database = database;
    }

    public void setDdl_event_list(TDummyList ddl_event_list) {
        this.ddl_event_list = ddl_event_list;
    }

    public void setDatabase_event_list(TDummyList database_event_list) {
        this.database_event_list = database_event_list;
    }
}
