package evriro.gsqlparser.nodes;

import evriro.gsqlparser.TSourceToken;

/**
 * A name of up to three parts: schema.object.part. A one-part name is the object alone.
 */
public class TObjectName extends TParseTreeNode {

    private TSourceToken schemaToken;
    private TSourceToken objectToken;
    private TSourceToken atsign;
    private TObjectName dblink;
    private TSourceToken exclamationmark;
    private int objectType;

    /**
     * Takes the given parts in order, skipping nulls: the last is the object, one before it the
     * schema; a third part follows the object and is not kept.
     */
    void setParts(TSourceToken part1, TSourceToken part2, TSourceToken part3) {
        java.util.ArrayList<TSourceToken> parts = new java.util.ArrayList<TSourceToken>();
        for (TSourceToken st : new TSourceToken[]{part1, part2, part3}) {
            if (st != null) {
                parts.add(st);
            }
        }
        if (parts.size() >= 2) {
            schemaToken = parts.get(0);
            objectToken = parts.get(1);
        } else if (parts.size() == 1) {
            objectToken = parts.get(0);
        }
    }

    public TSourceToken getSchemaToken() {
        return schemaToken;
    }

    public String getSchemaString() {
        return (schemaToken == null) ? null : schemaToken.toString();
    }

    public String getObjectString() {
        return (objectToken == null) ? null : objectToken.toString();
    }

    public TObjectName getDblink() {
        return dblink;
    }

    public void setDblink(TObjectName dblink) {
        this.dblink = dblink;
    }

    public void setAtsign(TSourceToken atsign) {
        this.atsign = atsign;
    }

    public void setExclamationmark(TSourceToken exclamationmark) {
        this.exclamationmark = exclamationmark;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
