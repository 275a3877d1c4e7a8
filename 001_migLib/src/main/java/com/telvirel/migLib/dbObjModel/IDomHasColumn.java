package com.telvirel.migLib.dbObjModel;

/**
 * Marks the DB objects that hold columns (tables and indexes).
 */
public interface IDomHasColumn
{
}
