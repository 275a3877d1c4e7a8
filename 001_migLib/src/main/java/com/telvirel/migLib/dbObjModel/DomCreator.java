/*
 * Builds the database object models for one destination database version. Kinds whose form varies
 * by version go through createDom. It looks up the concrete class once per creator by scanning the
 * destination package, then calls that class's public constructor by reflection. The remaining
 * kinds are constructed directly and do not depend on the version. Any failure on the reflective
 * path is logged and rethrown as IllegalStateException, so the create methods declare no checked
 * exception.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.main.MsgConstant;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * DB Object Model factory of one destination database type.
 * 
 * The object kinds that differ per destination version are written as classes named
 * Dom4<Kind>_<a>_<b>_<c>_<d> in the destination's package (getDomPackageName). For each abstract
 * kind the class of the highest version not above the destination version is taken.
 */
public abstract class DomCreator
{
    protected Logger mLogger = Logger.getLogger(getClass().getName());

    /**
     * Upper bound for the class versions getDomClass may pick; the class map is built once from
     * the value held at the first lookup.
     */
    protected DbVersion mDestDbVersion;

    /**
     * Abstract kind to the concrete class chosen for the destination version.
     */
    private HashMap<Class<?>, Class<?>> mDomClassMap = null;

    public DomCreator(DbVersion aDestDbVersion)
    {
        mDestDbVersion = aDestDbVersion;
    }

    /**
     * @return the package that holds the versioned DOM classes of the destination type.
     */
    protected abstract String getDomPackageName();

    public DbVersion getDbVersion()
    {
        return mDestDbVersion;
    }

    private Class<?> getDomClass(Class<?> aAbstractClass) throws MigException
    {
        // Built on first use and then kept, so the package scan runs once per creator instance.
        if (mDomClassMap == null)
        {
            HashMap<Class<?>, Class<?>> classMap = new HashMap<Class<?>, Class<?>>();
            HashMap<Class<?>, DbVersion> versionMap = new HashMap<Class<?>, DbVersion>();

            for (Class<?> cls : ReflectionUtil.getClassesForPackage(getDomPackageName()))
            {
                // Example: Dom4Table_5_5_1_0 is a Dom4Table for version 5.5.1.0.
                String[] names = cls.getSimpleName().split("_", 2);
                // A class with no underscore in its simple name, or with no superclass, carries no
                // version and is skipped.
                if (names.length < 2 || cls.getSuperclass() == null)
                {
                    continue;
                }
                // Everything after the first underscore is the version: Dom4Table_5_5_1_0 gives
                // 5.5.1.0.
                DbVersion version = new DbVersion(names[1].replace('_', '.'));
                // Keyed by the direct superclass, so a versioned class counts only for the
                // abstract kind it extends directly.
                Class<?> kind = cls.getSuperclass();
                if (version.compareTo(mDestDbVersion) <= 0)
                {
                    // Strictly greater, so of two classes with the same version the first one
                    // found stays.
                    if (!versionMap.containsKey(kind) || version.compareTo(versionMap.get(kind)) > 0)
                    {
                        classMap.put(kind, cls);
                        versionMap.put(kind, version);
                    }
                }
            }
            // Assigned only after the scan finishes, so a scan that throws leaves the map null and
            // the next call scans again.
            mDomClassMap = classMap;
        }

        Class<?> cls = mDomClassMap.get(aAbstractClass);
        // No class at or below the destination version for this kind means the destination does
        // not support it.
        if (cls == null)
        {
            throw new MigException(MsgConstant.MSG_GET_ABSTRACT_CLASS_FAILED + aAbstractClass.getSimpleName()
                                   + ": " + MsgConstant.MSG_NOT_SUPPORTED_IN_DEST_DB_FAILED);
        }
        return cls;
    }

    /**
     * Creates the destination version's object of the abstract kind with the constructor of the
     * given parameter types.
     */
    protected <T> T createDom(Class<T> aAbstractClass, Class<?>[] aParamTypes, Object... aArgs)
    {
        try
        {
            // getConstructor finds only public constructors whose declared types match exactly, so
            // long.class and Long.class differ; the boxed arguments are unboxed by newInstance.
            return aAbstractClass.cast(getDomClass(aAbstractClass).getConstructor(aParamTypes).newInstance(aArgs));
        }
        catch (MigException | ReflectiveOperationException e)
        {
            // InvocationTargetException only wraps what the constructor threw, so its cause
            // carries the useful message.
            Throwable cause = (e instanceof InvocationTargetException) ? e.getCause() : e;
            // aArgs[0] is the object name for each caller here, or the table name for
            // createComment.
            String errMsg = MsgConstant.MSG_DOM_CREATION_FAILED + aAbstractClass.getSimpleName() + " " + aArgs[0]
                            + " (" + cause.getMessage() + ")";
            mLogger.error(errMsg, cause);
            // Unchecked, so the create methods need no throws clause and a failed creation stops
            // the caller.
            throw new IllegalStateException(errMsg, cause);
        }
    }

    //==============================================
    // objects that differ per destination version
    //==============================================

    public Dom4Table createTable(String aObjName, long aRecCount, long aSize, boolean aUseDoubleQuotName4Src)
    {
        return createDom(Dom4Table.class, new Class<?>[] {String.class, long.class, long.class, boolean.class},
                         aObjName, aRecCount, aSize, aUseDoubleQuotName4Src);
    }

    public Dom4Table createTemporaryTable(String aObjName, boolean aIsSessionSpecific)
    {
        // Looked up as the Dom4TableTemp kind but returned as Dom4Table.
        return createDom(Dom4TableTemp.class, new Class<?>[] {String.class, boolean.class},
                         aObjName, aIsSessionSpecific);
    }

    public Dom4TableColumn createTableColumn(String aObjName, int aLength, int aScale, boolean aIsNullable,
                                             String aDefault, boolean aIsDefaultValueFunction)
    {
        return createDom(Dom4TableColumn.class,
                         new Class<?>[] {String.class, int.class, int.class, boolean.class, String.class, boolean.class},
                         aObjName, aLength, aScale, aIsNullable, aDefault, aIsDefaultValueFunction);
    }

    public Dom4TableColumn createTableColumn(Dom4TableColumn aSrcTableColumn, DataTypeMap aDtm, IDataType aDataType)
    {
        // The destination column constructor takes length and scale from the map where it sets
        // them, else from the source column.
        return createDom(Dom4TableColumn.class, new Class<?>[] {Dom4TableColumn.class, DataTypeMap.class, IDataType.class},
                         aSrcTableColumn, aDtm, aDataType);
    }

    public Dom4Index createIndex(String aObjName, boolean aUnique, long aSize, boolean aIsNormal,
                                 boolean aIsLocalPartitioned, boolean aIsFunctionBased)
    {
        return createDom(Dom4Index.class,
                         new Class<?>[] {String.class, boolean.class, long.class, boolean.class, boolean.class, boolean.class},
                         aObjName, aUnique, aSize, aIsNormal, aIsLocalPartitioned, aIsFunctionBased);
    }

    public Dom4IndexColumn createIndexColumn(String aObjName, boolean aIsAscending, boolean aIsFunctionBased)
    {
        return createDom(Dom4IndexColumn.class, new Class<?>[] {String.class, boolean.class, boolean.class},
                         aObjName, aIsAscending, aIsFunctionBased);
    }

    public Dom4ConstraintPk createPkConstraint(String aObjName, String aTableName)
    {
        return createDom(Dom4ConstraintPk.class, new Class<?>[] {String.class, String.class}, aObjName, aTableName);
    }

    public Dom4ConstraintUnique createUniqueConstraint(String aObjName, String aTableName)
    {
        return createDom(Dom4ConstraintUnique.class, new Class<?>[] {String.class, String.class}, aObjName, aTableName);
    }

    public Dom4ConstraintCheck createCheckConstraint(String aObjName, String aTableName, String aCondition)
    {
        return createDom(Dom4ConstraintCheck.class, new Class<?>[] {String.class, String.class, String.class},
                         aObjName, aTableName, aCondition);
    }

    public Dom4ConstraintFk createFkConstraint(String aObjName, String aTableName, boolean aIsSetDeleteNull,
                                               boolean aIsSetDeleteCascade)
    {
        return createDom(Dom4ConstraintFk.class, new Class<?>[] {String.class, String.class, boolean.class, boolean.class},
                         aObjName, aTableName, aIsSetDeleteNull, aIsSetDeleteCascade);
    }

    public Dom4Sequence createSequence(String aObjName, long aMinValue, long aMaxValue, long aIncrementBy,
                                       boolean aIsCycle, boolean aIsOrder, long aCacheSize, long aLastNumber)
    {
        return createDom(Dom4Sequence.class,
                         new Class<?>[] {String.class, long.class, long.class, long.class, boolean.class, boolean.class, long.class, long.class},
                         aObjName, aMinValue, aMaxValue, aIncrementBy, aIsCycle, aIsOrder, aCacheSize, aLastNumber);
    }

    public Dom4Synonym createSynonym(String aObjName, String aRefSchema, String aRefName)
    {
        return createDom(Dom4Synonym.class, new Class<?>[] {String.class, String.class, String.class},
                         aObjName, aRefSchema, aRefName);
    }

    public Dom4Queue createQueue(String aObjName, long aSize, boolean aIsFixed, long aInRowSize)
    {
        return createDom(Dom4Queue.class, new Class<?>[] {String.class, long.class, boolean.class, long.class},
                         aObjName, aSize, aIsFixed, aInRowSize);
    }

    public Dom4Queue createQueue(String aObjName, long aSize, boolean aIsFixed, long aMaxRow, long aInRowSize)
    {
        // The two createQueue overloads need different constructors, so a version class must
        // declare the five-argument one for this overload to work.
        return createDom(Dom4Queue.class, new Class<?>[] {String.class, long.class, boolean.class, long.class, long.class},
                         aObjName, aSize, aIsFixed, aMaxRow, aInRowSize);
    }

    public Dom4Comment createComment(String aTableName, String aColumnName, String aCommentStr)
    {
        return createDom(Dom4Comment.class, new Class<?>[] {String.class, String.class, String.class},
                         aTableName, aColumnName, aCommentStr);
    }

    //==============================================
    // objects that are the same for every destination
    //==============================================

    public Dom4TbsDisk createDiskTablespace(String aObjName)
    {
        // The tablespace objects and those that follow are made directly, without the class lookup
        // or its IllegalStateException.
        return new Dom4TbsDisk(aObjName);
    }

    public Dom4Tbs createMemoryTablespace(String aObjName)
    {
        return new Dom4TbsMem(aObjName);
    }

    public Dom4View createView(String aObjName)
    {
        return new Dom4View(aObjName);
    }

    public Dom4MView createMaterialiedView(String aObjName)
    {
        return new Dom4MView(aObjName);
    }

    public Dom4Trigger createTrigger(String aObjName)
    {
        return new Dom4Trigger(aObjName);
    }

    public Dom4Typeset createTypeset(String aObjName)
    {
        return new Dom4Typeset(aObjName);
    }

    public Dom4Procedure createProcedure(String aObjName)
    {
        return new Dom4Procedure(aObjName);
    }

    public Dom4Function createFunction(String aObjName)
    {
        return new Dom4Function(aObjName);
    }

    public Dom4PkgSpec createPackageSpec(String aObjName)
    {
        return new Dom4PkgSpec(aObjName);
    }

    public Dom4PkgBody createPackageBody(String aObjName)
    {
        return new Dom4PkgBody(aObjName);
    }

    public Dom4Library createLibrary(String aObjName)
    {
        return new Dom4Library(aObjName);
    }

    public Dom4Library createLibrary(String aObjName, String aFileSpec)
    {
        return new Dom4Library(aObjName, aFileSpec);
    }

    public Dom4Missing createMissingObject(String aObjName, short aDbObjTypeIdx, String aSrcDdl, String aErrMsg)
    {
        return new Dom4Missing(aObjName, aDbObjTypeIdx, aSrcDdl, aErrMsg);
    }
}
