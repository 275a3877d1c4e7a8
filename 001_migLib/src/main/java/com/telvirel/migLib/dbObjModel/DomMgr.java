/*
 * Holds every database object read from the source for a migration project, grouped by a short
 * type index, and carries them through three stages. Per-type name maps are filled while building,
 * migratable lists are used for reconciliation, and run lists hold what will actually be migrated.
 * Source and destination tablespace maps and a source-to-destination tablespace name mapping are
 * kept in step with the tables and indexes attached to each tablespace. Dependencies between
 * objects are collected in a directed graph, which is split into cycle groups and a reversed
 * topological order that the DDL writer follows. The reconcile lists come from
 * setMigratableDosLists, and the run lists and dependency order from fixDomListsRun, so those
 * calls must precede the writers that read them.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.main.MigLibConstant;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migLib.meta.DestDbMeta;
import com.telvirel.migLib.meta.SrcDbMeta;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.option.MigOptionMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMap;
import com.telvirel.migLib.reconcile.dataMap.DataTypeMapMgr;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.jgrapht.alg.CycleDetector;
import org.jgrapht.alg.StrongConnectivityInspector;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DirectedMultigraph;
import org.jgrapht.graph.DirectedSubgraph;
import org.jgrapht.traverse.TopologicalOrderIterator;

/**
 * Serializable state; the static logger and the transient write flag are not part of the
 * serialized form.
 */
public class DomMgr implements Serializable
{
    private static final long serialVersionUID = 13220071836616596L;

    protected static Logger mLogger = Logger.getLogger(DomMgr.class);
    
    /**
     * Maps a source tablespace name to the destination tablespace name chosen for it; filled by
     * mapAll2DestDefaultTbs and setSrcTbs2DestTbs and read by getTbsMapNameSet.
     */
    private HashMap<String, String> mTbsMap;
    /**
     * Source and destination tablespaces keyed by their getName4Src value; addSrcTbs and
     * addDestTbs keep the first object added under a name and ignore later duplicates.
     */
    private HashMap<String, Dom4Tbs> mSrcTbsMap;
    private HashMap<String, Dom4Tbs> mDestTbsMap;

    /**
     * One name-keyed map per type index, 19 slots. The casting getters show slots 0 to 3 hold
     * constraints, 4 tables, 6 indexes, 12 to 17 view, materialized view, procedure, function,
     * typeset and trigger objects, and 18 comments. A second object with the same source name
     * replaces the first.
     */
    private HashMap<String, Dom>[] mDosMaps4Build; 
    /**
     * Per-type subset of the build maps whose objects report isMigSupported, appended by
     * setMigratableDosLists; reconciliation, tablespace mapping and table selection read it.
     */
    private List<Dom>[] mDosLists4Reconcile;
    /**
     * Per-type lists of objects that will actually be migrated, rebuilt from scratch by
     * fixDomListsRun and counted by the getTargetDomCount methods.
     */
    private List<Dom>[] mDosLists4Run;
    /**
     * Missing objects per type index, 25 slots, so it accepts indices beyond the 19 build maps;
     * objects whose index is -1 go to the separate unknown list instead.
     */
    private ArrayList<Dom4Missing>[] mMissingDomList4Build;
    private ArrayList<Dom4Missing> mMissingDom4UnknownList4Build;

    // Relation Info among PSM objects
    private DirectedMultigraph<Dom, DefaultEdge> mPsmDependencyGraph = null;
    private Vector<DirectedSubgraph<Dom, DefaultEdge>> mCycledSubGraphList = null;
    /**
     * Null means not computed yet: the getters compute it lazily together with the cycled groups,
     * and init resets it to null.
     */
    private Dom[] mPsmDependencyDomsTopologicalReversedOrder = null;
    private Dom[][] mPsmDependencyCycledDomGroups  = null;
    
    /**
     * Type indices the source database can migrate, taken from the source metadata at
     * construction; fixDomListsRun consults it for the PSM types 9 to 17. It stays null when the
     * project has no source metadata.
     */
    private ArrayList<Short> mSupportedDbObjIdxList;
    
    /**
     * Set by writeDdl2File_ on any write error and reset at the start of writeDdl2SqlFile; being
     * transient, it reads false after deserialization.
     */
    private transient boolean mWriteFailed = false;
    
    public DomMgr(Project aProject)
    {
        // init builds every container before the supported list is read, so the object is usable
        // even when the project has no source metadata.
        init();
        if(aProject.getSrcDbMeta() != null)
        {
            mSupportedDbObjIdxList = aProject.getSrcDbMeta().getMigratableDbObjIdxList();
        }
    }

    protected void init()
    {
        mTbsMap  = new HashMap<String, String>(0);
        mSrcTbsMap  = new HashMap<String, Dom4Tbs>(0);
        mDestTbsMap = new HashMap<String, Dom4Tbs>(0);

        // Java cannot create arrays of a generic type, so raw HashMap and ArrayList arrays are
        // created here and in the list initialisers, with unchecked assignment to the typed
        // fields.
        mDosMaps4Build  = new HashMap[19];
        
        for(int i=0; i<19; i++)
        {
            mDosMaps4Build[i] = new HashMap<String, Dom>(0);
        }
        
        initDosLists4Reconcile();
        
        initDosLists4Run();
        
        initMissingDomList4Build();
        
        // Relation Info among PSM objects
        mPsmDependencyGraph = new DirectedMultigraph<Dom, DefaultEdge>(DefaultEdge.class);
        mCycledSubGraphList = new Vector<DirectedSubgraph<Dom, DefaultEdge>>(0);
        // Clearing both cached dependency results to null makes the next getter call recompute
        // them from the new empty graph.
        mPsmDependencyDomsTopologicalReversedOrder  = null;
        mPsmDependencyCycledDomGroups = null;
    }

    /**
     * Replaces all 19 reconcile lists with empty ones; setMigratableDosLists only appends, so this
     * is what clears them.
     */
    protected void initDosLists4Reconcile()
    {
        mDosLists4Reconcile  = new ArrayList[19];
        
        for(int i=0; i<19; i++)
        {
            mDosLists4Reconcile[i] = new ArrayList<Dom>(0);
        }
    }
    
    /**
     * Called by fixDomListsRun on every rebuild, so run lists never carry objects from a previous
     * selection.
     */
    protected void initDosLists4Run()
    {
        mDosLists4Run  = new ArrayList[19];

        for(int i=0; i<19; i++)
        {
            mDosLists4Run[i] = new ArrayList<Dom>(0);
        }
    }
    
    /**
     * Resets both missing-object stores; recorded entries are dropped, but objects already removed
     * from the build maps by addMissingDom are not restored.
     */
    public void initMissingDomList4Build()
    {
        mMissingDomList4Build  = new ArrayList[25];
        
        for(int i=0; i < 25 ; i++)
        {
            mMissingDomList4Build[i] = new ArrayList<Dom4Missing>(0);
        }
        
        mMissingDom4UnknownList4Build = new ArrayList<Dom4Missing>(0);
    }
    
    /**
     * Records a Dom4Missing entry and detaches any built object of the same type and source name.
     * Example: a missing entry of type 6 named IX1 is appended to slot 6, IX1 is removed from the
     * index map, and, if it had an owning table, removed from that table's index list.
     */
    public void addMissingDom(Dom4Missing aDom4Missing)
    {
        String sDom4MissingName = null;
        Dom sDom = null;
        Dom4Tbs sTbs = null;
        Dom4Table sTable = null;
        Dom4Constraint sConst = null;
        Dom4Index sIndex = null;

        short sDomTypeIdx = aDom4Missing.getDbObjTypeIdx();
        
        // -1 marks an unknown type; such entries are only listed, since no build map exists for
        // them.
        if(sDomTypeIdx == -1)
        {
            mMissingDom4UnknownList4Build.add(aDom4Missing);
        }
        else
        {
            mMissingDomList4Build[sDomTypeIdx].add(aDom4Missing);
            
            sDom4MissingName = aDom4Missing.getName4Src();
            // The missing list has 25 slots but the build maps only 19, so indices 19 to 24 are
            // recorded without any lookup.
            sDom = sDomTypeIdx < mDosMaps4Build.length ? mDosMaps4Build[sDomTypeIdx].get(sDom4MissingName) : null;
            
            if(sDom != null)
            {
                mDosMaps4Build[sDomTypeIdx].remove(sDom4MissingName);
                
                // Removal from the map alone would leave the object reachable through its owner,
                // so constraints, tables and indexes are also unlinked; other types are only
                // removed from the map.
                switch(sDomTypeIdx)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        sConst = (Dom4Constraint)sDom;
                        // A constraint is found again through its table name in the table map; if
                        // the table is no longer there, nothing more is done.
                        sTable = (Dom4Table)mDosMaps4Build[4].get(sConst.getTableName());
                        if(sTable != null)
                        {
                            sTable.removeConstraint(sConst);
                        }
                        break;
                    case 4:
                        sTable = (Dom4Table)sDom;
                        sTbs = sTable.getSrcTbs();
                        if(sTbs != null)
                        {
                            sTbs.removeTable(sTable);
                        }
                        break;
                        
                    // The index is unlinked from its table but not from a source tablespace it was
                    // added to.
                    case 6:
                        sIndex = (Dom4Index)sDom;
                        sTable = sIndex.getTable();
                        if(sTable != null)
                        {
                            sTable.removeIndex(sIndex);
                        }
                        break;
                }                
            }
        }
    }
    
    /**
     * -1 selects the unknown-type list; any other value must be a valid slot from 0 to 24.
     */
    public int getMissingDomCount(short aDomTypeIdx)
    {
        if(aDomTypeIdx == -1)
        {
            return mMissingDom4UnknownList4Build.size();
        }
        
        return mMissingDomList4Build[aDomTypeIdx].size();
    }
    
    /**
     * Returns the live list, so callers that modify it change the stored missing entries.
     */
    public ArrayList<Dom4Missing> getMissingDomList4Build(short aDomTypeIdx)
    {
        if(aDomTypeIdx == -1)
        {
            return mMissingDom4UnknownList4Build;
        }
        
        return mMissingDomList4Build[aDomTypeIdx];
    }
    
    /**
     * Counts every object in the build map for the type, whether or not it is supported for
     * migration; getDomCount4Run counts the run list built by fixDomListsRun.
     */
    public int getDomCount4Build(short aDomTypeIdx)
    {
        return mDosMaps4Build[aDomTypeIdx].size();
    }
    
    public int getDomCount4Run(short aDomTypeIdx)
    {
        return mDosLists4Run[aDomTypeIdx].size();
    }
    
    /**
     * Computing the order also computes the groups, so whichever getter runs first fills both
     * fields, and later calls return the cached arrays even if edges were added since.
     */
    public Dom[][] getPsmCycledDomsByGroup()
    {
        if(mPsmDependencyCycledDomGroups == null)
        {
            setPsmDomsByTopologicalReversedOrder();
        }

        return mPsmDependencyCycledDomGroups;
    }
    
    /**
     * Returns an empty array, not null, when the graph has no edges or the computation failed.
     */
    public Dom[] getPsmDomsByTopologicalReversedOrder()
    {
        if(mPsmDependencyDomsTopologicalReversedOrder == null)
        {
            setPsmDomsByTopologicalReversedOrder();
        }
        
        return mPsmDependencyDomsTopologicalReversedOrder;
    }
    
    /**
     * Records that aFromDom points at aToDom; in the reversed topological order aToDom is placed
     * before aFromDom. The graph is a multigraph, so calling this twice for the same pair adds a
     * parallel edge, while each vertex is added once. Both objects are flagged, which keeps
     * writeDdl from writing them in their per-type sections.
     */
    public void add2PsmDependencyGraph(Dom aFromDom, Dom aToDom)
    {
        if(mPsmDependencyGraph.containsVertex(aFromDom) == false)
        {
            mPsmDependencyGraph.addVertex(aFromDom);
        }
        
        if(mPsmDependencyGraph.containsVertex(aToDom) == false)
        {
            mPsmDependencyGraph.addVertex(aToDom);
        }
        
        mPsmDependencyGraph.addEdge(aFromDom, aToDom);
        aFromDom.setHasDependency();
        aToDom.setHasDependency();

        if(mLogger.isDebugEnabled())
        {
            mLogger.debug(aFromDom.getName4Src() + "->" + aToDom.getName4Src());        
        }
    }
    
    /**
     * Uses strongly connected components to find cycles: each component with two or more vertices
     * is one cycle group. DirectedMultigraph does not permit loops, so a single-vertex component
     * holds no cycle and is skipped. Group members are removed from g itself, the shared
     * dependency graph, so what remains is acyclic and can be ordered topologically. Example:
     * edges A->B, B->A and B->C give the group {A, B} and leave only C.
     */
    private void filterCycledSubGraph(DirectedMultigraph<Dom, DefaultEdge> g) throws Exception
    {
        int size = 0;

        StrongConnectivityInspector<Dom, DefaultEdge> inspector =
                new StrongConnectivityInspector<Dom, DefaultEdge>(g);

        Vector<DirectedSubgraph<Dom, DefaultEdge>> mCycledSubGraphList =
                (Vector<DirectedSubgraph<Dom, DefaultEdge>>)inspector.stronglyConnectedSubgraphs();
        
        ArrayList<ArrayList<Dom>> mCycledDomGroupList = new ArrayList<ArrayList<Dom>>(0);
        ArrayList<Dom> mCycledDomGroup = null;
        
        Iterator<DirectedSubgraph<Dom, DefaultEdge>> iter = mCycledSubGraphList.iterator();
        
        while(iter.hasNext())
        {
            DirectedSubgraph<Dom, DefaultEdge> cg = iter.next();            
            Set<Dom> vSet = cg.vertexSet();
            
            size = vSet.size();
            
            if(size < 2)
            {
                continue;
            }
            else
            {
                mCycledDomGroup = new ArrayList<Dom>(size);
            }

            Iterator<Dom> vIter = vSet.iterator();
            
            while(vIter.hasNext())
            {
                Dom d = vIter.next();
                // Removing the vertex also removes all its edges, so the remaining graph no longer
                // mentions any group member.
                g.removeVertex(d);
                
                mCycledDomGroup.add(d);
            }
            
            if(mLogger.isDebugEnabled())
            {
                printEachCycledGroup(mCycledDomGroup);
            }
            
            mCycledDomGroupList.add(mCycledDomGroup);
        }
        
        // Copy Cycled DOM group to memory 
        mPsmDependencyCycledDomGroups = new Dom[mCycledDomGroupList.size()][];
        // Copies the group lists into the jagged array that writeDdlByDependencyCycled walks;
        // group order follows the inspector's component order.
        int groupIdx = 0;
        
        for(ArrayList<Dom> cycledGroup : mCycledDomGroupList)
        {
            size = cycledGroup.size();
            
            mPsmDependencyCycledDomGroups[groupIdx] = new Dom[size];
            
            for(int i=0; i<size; i++)
            {
                mPsmDependencyCycledDomGroups[groupIdx][i] = cycledGroup.get(i);
            }
            
            groupIdx += 1;
        }

        // With no groups the array already has length 0; this replaces it with an equivalent empty
        // array.
        if(groupIdx == 0)
        {
            mPsmDependencyCycledDomGroups = new Dom[0][0];
        }
    }    

    /**
     * Logs one group as comma-separated source names; the caller only passes groups of at least
     * two, so the element builder is always created.
     */
    private void printEachCycledGroup(ArrayList<Dom> aCycledDomGroup)
    {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb4CycledElement = null;
        
        sb.append("Cycled Group: ");
        
        for(Dom dom : aCycledDomGroup)
        {
            if(sb4CycledElement == null)
            {
                sb4CycledElement = new StringBuilder();
            }
            else
            {
                sb4CycledElement.append(", ");
            }
            
            sb4CycledElement.append(dom.getName4Src());
        }
        
        sb.append(sb4CycledElement).append(SystemProperty.NEW_LINE);

        mLogger.debug(sb);
    }
    
    /**
     * Detects whether the whole graph has any cycle; only when it does is the graph split into
     * groups.
     */
    private boolean hasCycle(DirectedMultigraph<Dom, DefaultEdge> g) throws Exception
    {
        return (new CycleDetector<Dom, DefaultEdge>(g)).detectCycles();
    }

    /**
     * Fills both cached fields. They are first set to empty arrays, so an edgeless graph or a
     * failure leaves valid empty results rather than null, which also stops the getters from
     * retrying. Cycle groups are cut out first, then the rest is walked in topological order and
     * reversed. Example: edges A->B and B->C give A, B, C, reversed to C, B, A, so each edge's
     * target comes before its source.
     */
    private void setPsmDomsByTopologicalReversedOrder()
    {
        mPsmDependencyDomsTopologicalReversedOrder = new Dom[0];
        mPsmDependencyCycledDomGroups = new Dom[0][0];

        // No edges means add2PsmDependencyGraph was never called, so there is nothing to order.
        if(mPsmDependencyGraph.edgeSet().size() < 1)
        {
            return;
        }

        try
        {
            ArrayList<Dom> vList = new ArrayList<Dom>(0);

            if(hasCycle(mPsmDependencyGraph) == true)
            {
                filterCycledSubGraph(mPsmDependencyGraph);
            }

            // Vertices left with no edges after group removal are also visited by the iterator and
            // so still appear in the order.
            TopologicalOrderIterator<Dom, DefaultEdge> tpIter =
                new TopologicalOrderIterator<Dom, DefaultEdge>(mPsmDependencyGraph);
    
            while(tpIter.hasNext())
            {
                Dom dom = tpIter.next();
    
                vList.add(dom);
            }
    
            Collections.reverse(vList);

            if(mLogger.isDebugEnabled())
            {
                StringBuilder sb = new StringBuilder();
                
                for(Dom dom: vList)
                {
                    if(sb.length() == 0)
                    {
                        sb = new StringBuilder();
                    }
                    else
                    {
                        sb.append(" -> ");
                    }
                    
                    sb.append(dom.getName4Src());
                }
                
                mLogger.debug("Topological reversed order: " + sb);
            }
    
            mPsmDependencyDomsTopologicalReversedOrder = vList.toArray(new Dom[vList.size()]);
        }
        catch(Exception e)
        {
            // On failure both results fall back to empty arrays, so the writers emit only the
            // section titles.
            mLogger.error(e);
            mPsmDependencyDomsTopologicalReversedOrder = new Dom[0];
            mPsmDependencyCycledDomGroups = new Dom[0][0];
        }
    }

    /**
     * Counts run objects of all 19 types for user scope, leaving out index 3 unless foreign key
     * migration is on and indices 12 to 15 and 17 unless PSM migration is on; indices 9 to 11 and
     * 16 are always counted. Example: run sizes 2 at index 3 and 5 at index 14 add nothing with
     * both options off.
     */
    public int getTargetDomCount4UserMode(MigOptionMgr aMigOptionMgr)
    {
        int result = 0;
        
        boolean isFkInclude = aMigOptionMgr.isFKeyMigration();
        boolean isPsmInclude = aMigOptionMgr.isPsmMigration();
        
        for(short i=0; i<19; i++)
        {
            switch(i)
            {
                case 3:
                    if(isFkInclude == true)
                    {
                        result += mDosLists4Run[i].size();
                    }
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 17:                   
                    if(isPsmInclude == true)
                    {
                        result += mDosLists4Run[i].size();
                    }
                    break;
                default:
                    result += mDosLists4Run[i].size();
            }
        }
        
        return result;
    }
    
    /**
     * Table scope counts only indices 0 to 11, skipping 3 unless foreign key migration is on.
     * Example: run sizes 4, 2, 0, 3 at indices 0 to 3 and 10 at index 4, with the option off, sum
     * to 16 for those slots.
     */
    public int getTargetDomCount4TableMode(MigOptionMgr aMigOptionMgr)
    {
        int result = 0;
        
        boolean isFkMig = aMigOptionMgr.isFKeyMigration();
        
        for(short i=0; i<12; i++)
        {
            if(i != 3 || isFkMig == true)
            {
                result += mDosLists4Run[i].size();
            }
        }
        
        return result;
    }

    /**
     * Rebuilds each migratable table's destination columns from its source columns. The source
     * type name is looked up in the project's data type map, the mapped target name is resolved
     * against the destination metadata, and DomCreator builds the new column, whose name is then
     * converted. Destination columns are cleared first, so repeated calls do not stack columns.
     */
    public void convertColumnDataType() throws MigException
    {
        DataTypeMapMgr sDataTypeMapMgr = MigLibMgr.getInstance().getCurrentProject().getDataTypeMapMgr();
        DataTypeMap dataTypeMap = null;
        
        HashMap<String , DataTypeMap> sDataTypeMapHashMap = sDataTypeMapMgr.getDataTypeHashMap();

        DestDbMeta sDestMeta = MigLibMgr.getInstance().getCurrentProject().getDestDbMeta();
        
        IDataType destIDataType = null;
        
        DomCreator sDomCreator = null;
        
        // These hold the last table, column and types reached, so the error message names the
        // column being converted when a lookup fails.
        String tableName     = "N/A";
        String columnName    = "N/A";
        String srcDataTypeName = "N/A";
        String destDataTypeName = "N/A";

        sDomCreator = MigLibMgr.getInstance().getCurrentProject().getDomCreator();
        
        for(Dom d : mDosLists4Reconcile[4])
        {
            try 
            {
                Dom4Table table = (Dom4Table)d;
                Dom4TableColumn destColumn = null;
                tableName = table.getName4Src();
                
                table.clearDestColumns();
                
                for(Dom4TableColumn column : table.getSrcColumns())
                {
                    
                    columnName = column.getName4Src();
                    srcDataTypeName = column.getDataTypeName();
                    
                    // An unmapped source type gives a null map entry and an unknown target name
                    // gives a null type; either surfaces as the NullPointerException handled
                    // below.
                    dataTypeMap = sDataTypeMapHashMap.get(srcDataTypeName);
                    destIDataType = sDestMeta.getDataTypeByName(dataTypeMap.getToTypeName());
                    
                    destDataTypeName = destIDataType.getDataTypeName();
                    
                    destColumn = sDomCreator.createTableColumn(column, dataTypeMap, destIDataType);
                    destColumn.convertNameFromSrcToDest();
                    table.addColumn4Dest(destColumn);
                }
                
                // This debug line reports only the last column of the table.
                if(mLogger.isDebugEnabled())
                {
                    StringBuffer sb = new StringBuffer();
                    
                    sb.append("Convert column data type-");
                    sb.append("[Table]").append(tableName);
                    sb.append(" ");
                    sb.append("[Column]").append(columnName);
                    sb.append(" ");
                    sb.append("[Src. data type]").append(srcDataTypeName);
                    sb.append(" ");
                    sb.append("[Dest. data type]").append(destDataTypeName);
                    
                    mLogger.debug(sb);
                }
            }
            catch(NullPointerException e)
            {
                // The failure is logged and rethrown as MigException, which stops the remaining
                // tables; tables already processed keep their new columns.
                StringBuffer sb = new StringBuffer();
                
                sb.append("Fail to convert column data type-");
                sb.append("[Table]").append(tableName);
                sb.append(" ");
                sb.append("[Column]").append(columnName);
                sb.append(" ");
                sb.append("[Src. data type]").append(srcDataTypeName);
                sb.append(" ");
                sb.append("[Dest. data type]").append(destDataTypeName);
                
                mLogger.error(sb, e);
                
                throw new MigException(e);
            }
        }
    }
    
    /**
     * Writes the source DDL of built objects into SrcDbObj_Create.sql in the project folder,
     * replacing any existing file. Types 4 to 18 are written when the source metadata marks them
     * migratable, then constraint types 0 to 3 unconditionally, so constraints follow the tables.
     */
    public void writeSrcDbDdl2SqlFile(Project aProject) throws MigException
    {
        SrcDbMeta sSrcDbMeta = aProject.getSrcDbMeta();
        String sSqlFilePath = aProject.getPath() + SystemProperty.FILE_SEPARATOR + "SrcDbObj_Create.sql";
        
        if(FileUtil.isFileExist(sSqlFilePath))
        {
            FileUtil.deleteFile(sSqlFilePath);
        }
        
        BufferedWriter sFileWriter = null;
        
        try
        {
            sFileWriter = new BufferedWriter(new FileWriter(new File(sSqlFilePath)));
                        
            for(short j=4; j<=18; j++)
            {
                if(sSrcDbMeta.isMigratableDom(j) == true)
                {
                    writeSrcDdl(sFileWriter, j, sSrcDbMeta);
                }
            }

            writeSrcDdl(sFileWriter, (short)0, sSrcDbMeta);
            writeSrcDdl(sFileWriter, (short)1, sSrcDbMeta);
            writeSrcDdl(sFileWriter, (short)2, sSrcDbMeta);
            writeSrcDdl(sFileWriter, (short)3, sSrcDbMeta);
            
            sFileWriter.flush();            
            sFileWriter.close();

        }
        catch(IOException e)
        {
            // The IOException becomes a MigException; the finally block still closes the writer.
            mLogger.warn(e.getMessage(), e);
            throw new MigException(e);
        }
        finally
        {
            if(sFileWriter != null)
            {
                try
                {
                    sFileWriter.close();
                }
                catch(IOException e)
                {
                    mLogger.warn(e.getMessage(), e);
                }
            }
        }
    }
    
    /**
     * Writes a section title for the type even when its map is empty, then each object's source
     * DDL in map iteration order, each followed by a blank line.
     */
    private void writeSrcDdl(BufferedWriter aBws, short aObjTypeIdx, SrcDbMeta aSrcDbMeta) throws IOException
    {
        String aTitle = DomConstant.DOM_NAMES[aObjTypeIdx];
        
        aBws.write(getTitle4File(aTitle));
        
        if(mDosMaps4Build[aObjTypeIdx] != null)
        {
            for(Dom dom : mDosMaps4Build[aObjTypeIdx].values())
            {
                aBws.write(getDdl4File(dom.getSrcDdl()));
            }
        }
    }
    
    /**
     * Writes three files in the project folder in parallel: writer 0 gets create DDL, 1 drop DDL
     * and 2 the source DDL of objects the project cannot migrate. Existing files are deleted
     * first. Fixed types follow the order 7, 4, 5, 0, 1, 2, 3 (only with foreign key migration),
     * 6, 8, so constraints and indexes come after tables. The dependency sections need the arrays
     * fixDomListsRun computes in user scope, so that call must come first.
     */
    public void writeDdl2SqlFile(Project aProject) throws MigException
    {
        MigOptionMgr sMigOptionMgr = null;
        String[] sFileNames = null;
        File[] sFiles = null;
        BufferedWriter[] sBws = null;
        
        String sProjPath = null;
        
        sFileNames = new String[3];
        sFiles  = new File[3];
        sBws    = new BufferedWriter[3];
        
        try
        {
            sMigOptionMgr = MigLibMgr.getInstance().getCurrentProject().getMigOption();
            // Reset per call; errors inside writeDdl2File_ are swallowed there and only seen
            // through this flag.
            mWriteFailed = false;
            
            int i = 0;
            
            sProjPath = aProject.getPath() + SystemProperty.FILE_SEPARATOR;
            
            sFileNames[0] = sProjPath + "DbObj_Create.sql";
            sFileNames[1] = sProjPath + "DbObj_Drop.sql";
            sFileNames[2] = sProjPath + "DbObj_Unsupported.sql";
            
            for(i=0; i<3; i++)
            {
                // Delete existing generated DDL file before creates new one.
                if(FileUtil.isFileExist(sFileNames[i]))
                {
                    FileUtil.deleteFile(sFileNames[i]);
                }
                
                sFiles[i] = new File(sFileNames[i]);
                sBws[i] = new BufferedWriter(new FileWriter(sFiles[i]));
            }            
                
            writeDdl(sBws, (short)7, aProject);
            writeDdl(sBws, (short)4, aProject);
            writeDdl(sBws, (short)5, aProject);
            writeDdl(sBws, (short)0, aProject);
            writeDdl(sBws, (short)1, aProject);
            writeDdl(sBws, (short)2, aProject);
            
            if(sMigOptionMgr.isFKeyMigration() == true)
            {
                writeDdl(sBws, (short)3, aProject);
            }
            
            writeDdl(sBws, (short)6, aProject);
            writeDdl(sBws, (short)8, aProject);
            
            // PSM types 9 to 17 are written only in user scope with PSM migration; types the
            // source cannot migrate are skipped here entirely, without the title writeDdl would
            // add.
            if(sMigOptionMgr.isPsmMigration() == true && sMigOptionMgr.isMigScope4User())
            {
                // Objects without dependency, per object type
                for(short j=9; j<=17; j++)
                {
                    if(aProject.getSrcDbMeta().isMigratableDom(j))
                    {
                        writeDdl(sBws, j, aProject);
                    }
                }
                
                // Write DDLs, start point is non cycled.
                writeDdlByDependencyNonCycled(sBws, aProject);
                // Cycle groups come last, after all objects with an acyclic dependency order.
                writeDdlByDependencyCycled(sBws, aProject);
            }
            
            // Failing here skips the success log; the finally block still closes the writers, and
            // BufferedWriter.close flushes, so the files keep whatever was written.
            if(mWriteFailed)
            {
                throw new IOException("Fail to write DDL file.");
            }
            
            for(i=0; i<3; i++)
            {
                sBws[i].flush();            
                sBws[i].close();

                mLogger.info("Writing DDL file: " + sFileNames[i] + " finished succesfully.");
            }
        }
        catch(IOException e)
        {
            mLogger.warn(e.getMessage(), e);
            throw new MigException(e);
        }
        finally
        {
            // Closing a writer already closed above has no effect, and a writer left null because
            // opening failed is skipped.
            for(BufferedWriter sBw : sBws)
            {
                if(sBw != null)
                {
                    try
                    {
                        sBw.close();
                    }
                    catch(IOException e)
                    {
                        mLogger.warn(e.getMessage(), e);
                    }
                }
            }
        }
    }
    
    /**
     * Produces a blank line followed by an SQL line comment holding the title.
     */
    private String getTitle4File(String aTitle)
    {
        return new StringBuilder(SystemProperty.NEW_LINE).append("-- ").append(aTitle)
                                                        .append(SystemProperty.NEW_LINE).toString();
    }
    
    /**
     * Writes one type's section to all three files. If the source cannot migrate the type, each
     * file gets a note instead of objects. Otherwise each object without dependencies is written,
     * and flagged objects are left to the dependency sections. The project's own isMigratableDom
     * then decides between create DDL and the unsupported path.
     */
    private void writeDdl(BufferedWriter[] aBws, short aObjTypeIdx, Project aProject) throws IOException
    {
        String aTitle = DomConstant.DOM_NAMES[aObjTypeIdx];
        boolean isSrcDbSupported = aProject.getSrcDbMeta().isMigratableDom(aObjTypeIdx);
        int i;        
        
        for(i=0; i<3; i++)
        {
            aBws[i].write(getTitle4File(aTitle));
        }

        if(isSrcDbSupported == false)
        {
            for(i=0; i<3; i++)
            {
                aBws[i].write("-- Not supported database object type. " + DomConstant.DOM_NAMES[aObjTypeIdx] + SystemProperty.NEW_LINE);
            }            
        }
        else
        {
            for(Dom dom : mDosMaps4Build[aObjTypeIdx].values())
            {
                if(dom.hasDependency() == false)
                {
                    writeDdl2File(aProject.isMigratableDom(aObjTypeIdx), aBws, dom);
                }
            }
        }
    }
    
    /**
     * Writes objects in reversed topological order; the array must already be computed, which
     * fixDomListsRun does in user scope.
     */
    private void writeDdlByDependencyNonCycled(BufferedWriter[] aBws, Project aProject) throws IOException
    {
        for(int i=0; i<3; i++)
        {
            aBws[i].write(getTitle4File(MigLibConstant.PSM_TITLE_DEPENDENT_NON_CYCLE));
        }
        
        for(Dom dom : mPsmDependencyDomsTopologicalReversedOrder)
        {
            writeDdl2File(aProject.isMigratableDom(dom.getDbObjTypeIdx()), aBws, dom);
        }
    }
    
    /**
     * Each group gets its own numbered title starting at 1; members are written in group order,
     * with no dependency ordering among them.
     */
    private void writeDdlByDependencyCycled(BufferedWriter[] aBws, Project aProject) throws IOException
    {
        for(int i=0; i<3; i++)
        {
            aBws[i].write(getTitle4File(MigLibConstant.PSM_TITLE_DEPENDENT_HAS_CYCLE));
        }
        
        int grpCnt = 1;
        
        for(Dom[] domGrp : mPsmDependencyCycledDomGroups)
        {
            for(int i=0; i<3; i++)
            {
                aBws[i].write(getTitle4File("Cycled Dependency Group: " + grpCnt));
            }
            
            for(Dom dom : domGrp)
            {
                writeDdl2File(aProject.isMigratableDom(dom.getDbObjTypeIdx()), aBws, dom);
            }
            
            grpCnt++;
        }
    }
    
    /**
     * For a migratable object the destination create DDL goes to file 0. Otherwise its source DDL
     * goes to file 2 and a commented-out copy to file 0, so the create file still shows it. Drop
     * DDL is then written to file 1; a MigException from getDdl2Drop is only logged, leaving that
     * object without a drop statement.
     */
    private void writeDdl2File(boolean aIsMigratable, BufferedWriter[] aBws, Dom aDom)
    {
        String srcDdl = "";
        String createDdl = "";
        String dropDdl = "";
        
        if(aIsMigratable == true)
        {
            createDdl = aDom.getDestDdl(); 
        }
        else
        {
            srcDdl = aDom.getSrcDdl();
            
            writeDdl2File_(aBws, 2, aDom, getDdl4File(srcDdl));
            
            createDdl = "/* " + srcDdl + " */";
        }

        writeDdl2File_(aBws, 0, aDom, getDdl4File(createDdl));
        
        try
        {
            dropDdl = aDom.getDdl2Drop();
            
            writeDdl2File_(aBws, 1, aDom, getDdl4File(dropDdl));
        }
        catch(MigException e)
        {
            mLogger.warn(e);
        } 
    }
    
    /**
     * Write failures are logged and recorded, so the caller fails instead of reporting the file as
     * finished.
     */
    private void writeDdl2File_(BufferedWriter[] aBws, int aFileIdx, Dom aDom, String aDdl)
    {
        try
        {
            aBws[aFileIdx].write(aDdl);
        }
        catch(Exception e)
        {
            mWriteFailed = true;
            // DDL_FILE_NAMES is indexed by the same file index as the writer array.
            mLogger.warn(String.format("Fail to set %s DDL for DOM: %s ",
                    MigLibConstant.DDL_FILE_NAMES[aFileIdx],
                    aDom.getName4Src()));
        }
    }

    /**
     * Appends two line separators, leaving a blank line between statements.
     */
    private String getDdl4File(String aDdl)
    {
        return new StringBuilder(aDdl).append(SystemProperty.NEW_LINE).append(SystemProperty.NEW_LINE).toString();
    }
    
    /**
     * Returns one {source, destination} pair per source tablespace in source name order; it throws
     * as soon as one source tablespace has no mapping.
     */
    public String[][] getTbsMapNameSet() throws MigException
    {
        int i = 0;
        String[][] sTbsNameSet = new String[mSrcTbsMap.size()][2];
        
        for(Dom4Tbs sSrcTbs : getSrcTbsListNameOrder())
        {
            sTbsNameSet[i] = getTbsMapNameSet(sSrcTbs.getName4Src());
            i++;
        }
        
        return sTbsNameSet;
    }
    
    /**
     * Throws instead of returning a null destination, so callers never get a half-filled pair.
     */
    protected String[] getTbsMapNameSet(String aSrcTbsName) throws MigException
    {
        String destTbsName = null;
        String errMsg = "";
        
        destTbsName = mTbsMap.get(aSrcTbsName);
        
        if(destTbsName == null)
        {
            errMsg = "Fail to find the requested source tbs name at DomMgr: " + aSrcTbsName;
            mLogger.error(errMsg);
            throw new MigException(errMsg);
        }
        
        return new String[]{aSrcTbsName, destTbsName};
    }
    
    /**
     * Maps a whole source tablespace: the name pair is recorded and every table and index listed
     * in the source tablespace is added to the destination. Both names must exist in their maps,
     * otherwise a MigException is thrown before anything changes.
     */
    public void setSrcTbs2DestTbs(String aSrcTbsName, String aDestTbsName) throws MigException
    {
        String errMsg = "";
        
        Dom4Tbs srcTbs = mSrcTbsMap.get(aSrcTbsName);
        
        if(srcTbs == null)
        {
            errMsg = "Unable to find the tablespace at source database: " + aSrcTbsName; 
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        Dom4Tbs destTbs = mDestTbsMap.get(aDestTbsName);
        
        if(destTbs == null)
        {
            errMsg = "Unable to find the tablespace at destination database : " + aDestTbsName;
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        mTbsMap.put(srcTbs.getName4Src(), destTbs.getName4Src());
        
        for(Dom4Table table : srcTbs.getTableList())
        {
            destTbs.addTable4DestTbs(table);
        }
        
        for(Dom4Index index : srcTbs.getIndexList())
        {
            destTbs.addIndex4DestTbs(index);
        }
    }
    
    public void setTable2DestTbs(String aTableName, String aToTbsName) throws MigException
    {
        setTables2DestTbs(new String[]{aTableName}, aToTbsName);
    }
    
    /**
     * Validates the destination name once, then moves each named table, looked up in the table
     * build map.
     */
    public void setTables2DestTbs(String[] aTableNames, String aToTbsName) throws MigException
    {
        String errMsg = "";
        
        Dom4Tbs toTbs = mDestTbsMap.get(aToTbsName);
        
        if(toTbs == null)
        {
            errMsg = "Unable to find the tablespace at destination database: " + aToTbsName; 
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        for(String tableName : aTableNames)
        {
            toTbs.addTable4DestTbs(getTable(tableName));
        }
    }
    
    public void setIndex2DestTbs(String aIndexName, String aToTbsName) throws MigException
    {
        setIndex2DestTbs(new String[]{aIndexName}, aToTbsName);
        
    }
    
    /**
     * Index counterpart of setTables2DestTbs, looking names up in the index build map.
     */
    public void setIndex2DestTbs(String[] aIndexNames, String aToTbsName) throws MigException
    {
        String errMsg = "";
        
        Dom4Tbs toTbs = mDestTbsMap.get(aToTbsName);
        
        if(toTbs == null)
        {
            errMsg = "Unable to find the tablespace at destination database: " + aToTbsName; 
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
        
        for(String indexName : aIndexNames)
        {
            toTbs.addIndex4DestTbs(getIndex(indexName));
        }
    }
    
    /**
     * Each sorted list is a fresh copy, so sorting never disturbs the maps.
     */
    public List<Dom4Tbs> getSrcTbsListNameOrder()
    {
        List<Dom4Tbs> list = new ArrayList<Dom4Tbs>(mSrcTbsMap.values());
        
        Collections.sort(list, Dom4Tbs.NAME_ORDER);
        
        return list;
    }

    public List<Dom4Tbs> getSrcTbsListSizeOrder()
    {
        List<Dom4Tbs> list = new ArrayList<Dom4Tbs>(mSrcTbsMap.values());
        
        Collections.sort(list, Dom4Tbs.SIZE_ORDER);
        
        return list;
    }
    
    public List<Dom4Tbs> getDestTbsListNameOrder()
    {
        List<Dom4Tbs> list = new ArrayList<Dom4Tbs>(mDestTbsMap.values());
        
        Collections.sort(list, Dom.NAME_ORDER);
        
        return list;
    }
    
    /**
     * Names follow the order of getDestTbsListNameOrder.
     */
    public String[] getDestTbsListNameArray()
    {
        List<String> tbsNameList = new ArrayList<String>(mDestTbsMap.size());
        
        for(Dom4Tbs destTbs : getDestTbsListNameOrder())
        {
            tbsNameList.add(destTbs.getName4Src());
        }
        
        return tbsNameList.toArray(new String[tbsNameList.size()]);
    }
    
    /**
     * When the version flag is set, every destination tablespace is offered. The thresholds are
     * inclusive: 6.5.1 for Telvirel_HDB and 6.1.1.0.3 for Telvirel_HDB_DA. Below them, or for any
     * other database type, only disk tablespaces are offered.
     */
    public String[] getDestTbsNameArray4PartnTbl(Session aSession4Dest)
    {
        ConnInfo.DbTypes destDbType = null;
        DbVersion destDbVersion = null;
        String[] tbsNames = null;
        List<String> tbsNameList = new ArrayList<String>(mDestTbsMap.size());
        
        boolean isCreatablePartnTbl2MemTbs = false;
        
        destDbType = aSession4Dest.getDbType();
        
        switch(destDbType)
        {
        case Telvirel_HDB:
            destDbVersion = new DbVersion(aSession4Dest.getDbVersion());
            isCreatablePartnTbl2MemTbs = destDbVersion.isEqualToOrHigherThan(new DbVersion("6.5.1"));
            break;
        case Telvirel_HDB_DA:
            destDbVersion = new DbVersion(aSession4Dest.getDbVersion());
            isCreatablePartnTbl2MemTbs = destDbVersion.isEqualToOrHigherThan(new DbVersion("6.1.1.0.3"));
            break;
        }
        
        if(isCreatablePartnTbl2MemTbs)
        {
            tbsNames = getDestTbsListNameArray();
        }
        else
        {
            // Only tablespaces whose type is DISK are kept, still in name order.
            for(Dom4Tbs destTbs : getDestTbsListNameOrder())
            {
                if(destTbs.getTbsType() == DomConstant.TbsType.DISK)
                {
                    tbsNameList.add(destTbs.getName4Src());
                }
            }
            
            tbsNames = tbsNameList.toArray(new String[tbsNameList.size()]);
        }
        
        return tbsNames;
    }
    
    public List<Dom4Tbs> getDestTbsListSizeOrder()
    {
        List<Dom4Tbs> list = new ArrayList<Dom4Tbs>(mDestTbsMap.values());
        
        Collections.sort(list, Dom4Tbs.SIZE_ORDER);
        
        return list;
    }
    
    /**
     * Name-ordered copy of the whole build map for the type, including objects not supported for
     * migration.
     */
    public List<Dom> getDomListNameOrder(short aDbObjTypeIdx)
    {
        List<Dom> list = new ArrayList<Dom>(mDosMaps4Build[aDbObjTypeIdx].values());
        
        Collections.sort(list, Dom.NAME_ORDER);
        
        return list;
    }

    /**
     * Works on the reconcile list, so only objects that passed isMigSupported appear.
     */
    public List<Dom> getDomList4ReconcileNameOrder(short aDbObjTypeIdx)
    {
        List<Dom> list = new ArrayList<Dom>(mDosLists4Reconcile[aDbObjTypeIdx]);
        
        Collections.sort(list, Dom.NAME_ORDER);
        
        return list;
    }
    
    /**
     * Returns the live values view of the build map, in HashMap iteration order; changes to the
     * map show through.
     */
    public Collection<Dom> getDomSrcObjNameOrder(short aDbObjTypeIdx)
    {        
        return mDosMaps4Build[aDbObjTypeIdx].values();
    }
    
    public List<Dom> getDomListSizeOrder(short aDbObjTypeIdx)
    {
        List<Dom> list = new ArrayList<Dom>(mDosMaps4Build[aDbObjTypeIdx].values());
        
        Collections.sort(list, Dom.SIZE_ORDER);
        
        return list;
    }

    public Dom getDomByTypeIdxObjName(short aTypeIdx, String aObjName)
    {   
        return mDosMaps4Build[aTypeIdx].get(aObjName); 
    }
    
    /**
     * Resolves the type name to an index with DomConstant; -1 for an unrecognised name returns
     * null without a lookup.
     */
    public Dom getDomByTypeNameObjName(String aObjTypeName, String aObjName)
    {
        mLogger.debug(new StringBuilder("Trying to find [").append(aObjTypeName).append("] ").append(aObjName));
                
        short objTypeIdx = DomConstant.getDbObjTypeIdxByName4SchemaObj(aObjTypeName);
        
        if(objTypeIdx == -1)
        {
            return null;
        }
        else
        {
            return getDomByTypeIdxObjName(objTypeIdx, aObjName);
        }
    }
    
    public List<Dom> getDomListDescSizeOrder(short aDbObjTypeIdx)
    {
        List<Dom> list = new ArrayList<Dom>(mDosMaps4Build[aDbObjTypeIdx].values());
        
        Collections.sort(list, Dom.SIZE_DESC_ORDER);
        
        return list;
    }
    
    /**
     * Sorts every built table by Dom4Table's natural ordering, as its compareTo defines it.
     */
    public Dom4Table[] getTableArraySizeOrder()
    {
        int i = 0;
        Dom4Table[] tables = new Dom4Table[getDomCount4Build((short)4)];
        
        for(Dom dom : mDosMaps4Build[4].values())
        {
            tables[i++] = (Dom4Table)dom;
        }
        
        Arrays.sort(tables);
        
        return tables;
    }
    
    /**
     * Removes only the map entry; unlike addMissingDom it does not unlink the object from its
     * table or tablespace.
     */
    public void removeDomFromList(short aDbObjTypeIdx, Dom obj)
    {
        mDosMaps4Build[aDbObjTypeIdx].remove(obj.getName4Src());
    }
    
    /**
     * Filters the selected tables down to partitioned ones and sorts them by Dom4Table's natural
     * ordering.
     */
    public ArrayList<Dom4Table> getTargetPartitionedTablesNameOrder()
    {
        ArrayList<Dom4Table> tables = new ArrayList<Dom4Table>(0);
        Dom4Table[] targets;
        Dom4Table table;
        Dom d; 
        
        targets = getTargetTableArrayNameOrder4TableMode();
        
        int length = targets.length;
        for(int i=0; i<length; i++)
        {
            d = targets[i];
            
            table = (Dom4Table)d;
            
            if(table.isPartitioned() == true)
            {
                tables.add(table);
            }
        }
        
        Collections.sort(tables);
        
        return tables;
    }
    
    public String[] getAllTableNames()
    {
        List<Dom> tables = getDomListNameOrder((short)4);
        String[] names = new String[tables.size()];
        
        int i=0;
        for(Dom table : tables)
        {
            names[i++] = table.getName4Src();
        }
        
        return names;
    }
    
    public Dom4Table[] getTargetTableArrayNameOrder4TableMode()
    {
        List<Dom> targetTables = getTargetTableList4TableMode();
        
        return targetTables.toArray(new Dom4Table[targetTables.size()]);
    }

    /**
     * Selected tables from the reconcile list, in name order; in user scope
     * initTargetTables4MigScope marks all of them, so this becomes every migratable table.
     */
    public List<Dom> getTargetTableList4TableMode()
    {
        List<Dom> targetTables = new ArrayList<Dom>(0);
        
        for(Dom dom : getDomList4ReconcileNameOrder((short)4))
        {
            Dom4Table table = (Dom4Table)dom;
                    
            if(table.isSelected2Mig())
            {
                targetTables.add(table);
            }
        }

        return targetTables;        
    }
    
    public Dom4Table[] getTargetTableArraySizeOrder4TableMode()
    {
        List<Dom> tableList = getTargetTableList4TableMode();
        
        Dom4Table[] tables = tableList.toArray(new Dom4Table[tableList.size()]);
        
        Arrays.sort(tables);
        
        return tables;
    }
    
    /**
     * True selects every reconcile table and false clears them all, leaving table scope to pick
     * tables with setTargetTables4TableMode.
     */
    public void initTargetTables4MigScope(boolean aIsUserMode)
    {
        for(Dom dom : mDosLists4Reconcile[4])
        {
            ((Dom4Table)dom).setSelected(aIsUserMode);
        }
    }
    
    /**
     * Names not found in the table build map are skipped silently.
     */
    public void setTargetTables4TableMode(String[] aTableNames, boolean aValue)
    {
        Dom4Table table = null;
        
        for(String tableName : aTableNames)
        {
            table = getTable(tableName);
            if(table != null)
            {
                table.setSelected(aValue);
            }
        }
    }
    
    /**
     * Returns the live run list; callers that change it change what will run.
     */
    public List<Dom> getDomList4Run(short aObjTypeIdx)
    {
        return mDosLists4Run[aObjTypeIdx];
    }
    
    /**
     * Scans every comment and compares its table name with the table's source name ignoring case,
     * so each call makes one pass over all comments.
     */
    public List<Dom> getComment4Table(Dom4Table aTable)
    {
        ArrayList<Dom> sList = new ArrayList<Dom>();
        
        for(Dom dom : mDosMaps4Build[18].values())
        {   
            if(( (Dom4Comment)dom).getTableName().equalsIgnoreCase(aTable.getName4Src()))
            {
                sList.add(dom);
            }
        }
        
        return sList;
    }
    
    /**
     * Rebuilds the run lists from the reconcile lists and the current options. Selected tables
     * form slot 4, and their supported constraints, indexes and comments are gathered per table.
     * Foreign keys are gathered only with foreign key migration in user scope. Slots 7, 8 and the
     * PSM types 9 to 17 are filled only in user scope, where the dependency order and cycle groups
     * are also computed; slot 5 is filled in every scope.
     */
    public void fixDomListsRun(SrcDbMeta aSrcDbMeta, MigOptionMgr aMigOptionMgr)                                  
    {
        initDosLists4Run();
        
        boolean isMigScope4User = aMigOptionMgr.isMigScope4User();
        boolean isFkMigration = aMigOptionMgr.isFKeyMigration();

        if(isMigScope4User == true)
        {
            mDosLists4Run[7] = getDomList4ReconcileNameOrder((short)7);
        }
        
        // getTargetTableList4TableMode builds an ArrayList, which makes this raw cast hold.
        mDosLists4Run[4] = (ArrayList)getTargetTableList4TableMode();
        mDosLists4Run[5] = getDomList4ReconcileNameOrder((short)5);
        
        // set constraints, index, comments belong to target tables
        for(Dom dom : mDosLists4Run[4])// target tables
        {   
            // An unsupported table keeps its own entry in slot 4, but none of its children are
            // added.
            if(dom.isMigSupported() == false)
            {
                continue;
            }
            
            Dom4Table table = (Dom4Table)dom;
                    
            for(Dom4ConstraintPk p : table.getConstraint4PkList())
            {
                if(p.isMigSupported())
                {
                    mDosLists4Run[0].add(p);
                }
            }
            
            for(Dom4ConstraintUnique u : table.getConstraint4UniqueList())
            {
                if(u.isMigSupported())
                {
                    mDosLists4Run[1].add(u);
                }
            }
            
            for(Dom4ConstraintCheck c : table.getConstraint4CheckList())
            {
                if(c.isMigSupported())
                {
                    mDosLists4Run[2].add(c);
                }
            }
            
            if(isFkMigration == true && isMigScope4User == true)
            {
                for(Dom4ConstraintFk f : table.getConstraint4FkList())
                {
                    if(f.isMigSupported())
                    {
                        mDosLists4Run[3].add(f);
                    }
                }
            }
        
            for(Dom4Index i : table.getIndexList())
            {
                if(i.isMigSupported())
                {
                    mDosLists4Run[6].add(i);
                }
            }
            
            // Comments are added in table order and are not sorted afterwards, unlike the
            // constraint and index lists.
            for(Dom d : getComment4Table(table))
            {
                if(d.isMigSupported())
                {
                    mDosLists4Run[18].add(d);
                }
            }
        }

        // Sort objects 
        Collections.sort(mDosLists4Run[0], Dom.NAME_ORDER);
        Collections.sort(mDosLists4Run[1], Dom.NAME_ORDER);
        Collections.sort(mDosLists4Run[2], Dom.NAME_ORDER);        
        Collections.sort(mDosLists4Run[3], Dom.NAME_ORDER);
        Collections.sort(mDosLists4Run[6], Dom.NAME_ORDER);

        if(isMigScope4User == true)
        {
            mDosLists4Run[8] = getDomList4ReconcileNameOrder((short)8);
        
            // For PSMs
            // Only checks that the object type is supported by the source database.
            for(short idx=9; idx<=17; idx++) 
            {
                // idx is a short, so it boxes to Short and can match the Short elements of the
                // list; an int would box to Integer and never match.
                if(mSupportedDbObjIdxList.contains(idx)) 
                {
                    mDosLists4Run[idx] = getDomList4ReconcileNameOrder(idx);
                }
            }
            
            // Generated topological reversed order list & Cycled Dependency of DOMs
            mPsmDependencyDomsTopologicalReversedOrder = getPsmDomsByTopologicalReversedOrder();
            // These getters compute only while the cached fields are null, so an order computed
            // earlier is reused unchanged.
            mPsmDependencyCycledDomGroups =  getPsmCycledDomsByGroup(); 
        }        
    }
    
    /**
     * Resets per-run state on every object in every run list, leaving list contents unchanged.
     */
    public void resetDoms4Run()
    {
        for(int i=0; i<19; i++)
        {
            for(Dom dom : mDosLists4Run[i])
            {
                dom.resetState4Run();
            }
        }
    }
    
    /**
     * The table is always put into the build map first, even when its tablespace is unknown. A
     * temporary table without a known tablespace is accepted silently; any other table gets a
     * warning but no exception, and is left without a source tablespace.
     */
    public void addTable4SrcTbs(String aTbsName, Dom4Table aDom4Table) throws MigException
    {
        mDosMaps4Build[4].put(aDom4Table.getName4Src(), aDom4Table);
        
        Dom4Tbs dom4Tbs = mSrcTbsMap.get(aTbsName);

        if(dom4Tbs != null)
        {
            dom4Tbs.addTable4SrcTbs(aDom4Table);
            aDom4Table.setSrcTbs(dom4Tbs);
        }
        else
        {
            if(aDom4Table.isTemporary())
            {
                return;
            }
            else
            {
                String errMsg = "Unable to find TBS: " + aTbsName + " of TABLE: " + aDom4Table.getName4Src();
                mLogger.warn(errMsg);
            }
        }
    }

    /**
     * The constraint is filed under its own type index; if its table is not built yet, it stays in
     * the map without being attached to a table.
     */
    public void addConstraint(String aTableName, Dom4Constraint aDom)
    {
        mDosMaps4Build[aDom.getDbObjTypeIdx()].put(aDom.getName4Src(), aDom);

        Dom4Table table = (Dom4Table)mDosMaps4Build[4].get(aTableName);
        
        if(table != null)
        {
            table.addConstraint(aDom);
        }
    }
    
    /**
     * Searches constraint slots 0 to 3 in order and returns the first match, so a name present in
     * two slots resolves to the lower slot.
     */
    public Dom4Constraint getConstraint(String aConstName)
    {
        Dom4Constraint cons = null;
        
        for(int i = 0 ; i < 4; i++)
        {
            cons = (Dom4Constraint) mDosMaps4Build[i].get(aConstName);
            
            if(cons != null)
            {
                return cons;
            }
        }
        
        return null;
    }
    
    public Dom getDomObj(short aObjType, String aObjectName)
    {
        return mDosMaps4Build[aObjType].get(aObjectName);
    }
    
    public Dom4Table getTable(String aTableName)
    {
        return (Dom4Table)mDosMaps4Build[4].get(aTableName);
    }
    
    public Dom4Index getIndex(String aName)
    {
        return (Dom4Index)mDosMaps4Build[6].get(aName);
    }

    public Dom4Procedure getProcedure(String aName)
    {
        return (Dom4Procedure)mDosMaps4Build[14].get(aName);
    }

    public Dom4Typeset getTypeset(String aName)
    {
        return (Dom4Typeset)mDosMaps4Build[16].get(aName);
    }
    
    public Dom4View getView(String aName)
    {
        return (Dom4View)mDosMaps4Build[12].get(aName);
    }

    public Dom4MView getMView(String aName)
    {
        return (Dom4MView)mDosMaps4Build[13].get(aName);
    }
    
    public Dom4Function getFunction(String aName)
    {
        return (Dom4Function)mDosMaps4Build[15].get(aName);
    }

    public Dom4Trigger getTrigger(String aName)
    {
        return (Dom4Trigger)mDosMaps4Build[17].get(aName);
    }    
    
    /**
     * The index is put into the build map before any check, so it stays there when either
     * exception is thrown. A missing table throws before the tablespace is examined. Local
     * partitioned indexes are linked to their table but never to a tablespace; all others need a
     * known source tablespace.
     */
    public void addIndex(String aTableName, Dom4Index aDom4Index, String aTbsName) throws Exception
    {
        mDosMaps4Build[6].put(aDom4Index.getName4Src(), aDom4Index);
        
        Dom4Table dom4Table = (Dom4Table)mDosMaps4Build[4].get(aTableName);
        
        if(dom4Table != null)
        {
            dom4Table.addIndex(aDom4Index);
            aDom4Index.setTable(dom4Table);
        }
        else
        {
            String errMsg = "Unable to find TABLE: " + aTableName + " of INDEX : " + aDom4Index.getName4Src();
            mLogger.warn(errMsg);
            throw new Exception(errMsg);
        }

        // Names are trimmed before lookup; a null name stays null, finds no tablespace, and throws
        // unless the index is locally partitioned.
        aTbsName = aTbsName != null ? aTbsName.trim() : null;
        Dom4Tbs dom4Tbs = mSrcTbsMap.get(aTbsName);
        
        if(aDom4Index.isLocalPartitionedIndex())
        {
            return;
        }
        
        if(dom4Tbs != null)
        {
            dom4Tbs.addIndex4SrcTbs(aDom4Index);
            aDom4Index.setSrcTbs(dom4Tbs);
        }
        else
        {
            String errMsg = "Unable to find TBS: " + aTbsName + " of INDEX : " + aDom4Index.getName4Src();
            mLogger.warn(errMsg);
            throw new Exception(errMsg);
        }
    }
    
    /**
     * Files any object under its own type index, replacing an earlier object with the same source
     * name.
     */
    public void addSchemaObject(Dom aDom)
    {
        mDosMaps4Build[aDom.getDbObjTypeIdx()].put(aDom.getName4Src(), aDom);
    }
    
    public void addSrcTbs(Dom4Tbs aDom4Tbs)
    {
        String tbsName = aDom4Tbs.getName4Src();
        
        if(!mSrcTbsMap.containsKey(tbsName))
        {
            mSrcTbsMap.put(tbsName, aDom4Tbs);
        }
    }
   
    public void addDestTbs(Dom4Tbs aDom4Tbs)
    {
        String tbsName = aDom4Tbs.getName4Src();
        
        if(!mDestTbsMap.containsKey(tbsName))
        {
            mDestTbsMap.put(tbsName, aDom4Tbs);
        }
    }
    
    public HashMap<String, Dom4Tbs> getDestTbsMap()
    {
        return mDestTbsMap;
    }
    
    /**
     * Reloads destination tablespaces for reconciliation. When every old name is still present,
     * tablespaces new to the old map are added to it, and if the default changed, default flags in
     * that map are reset to the new default name. The field is then replaced by the freshly read
     * map either way, and everything is remapped to its default, which throws if none is flagged.
     */
    public void updateDestTbs4Reconcile(DestDbMeta aDestDbMeta) throws MigException
    {
        HashMap<String, Dom4Tbs> tempDestTbsHashMap = aDestDbMeta.getTablespace4Reconcile();
        
        if(isNewDestTbsSuperSetOverOldDestTbs(tempDestTbsHashMap))
        {
            String oldDefDestTbsName = getDefaultDestTbsName(mDestTbsMap);            
            String newDefDestTbsName = getDefaultDestTbsName(tempDestTbsHashMap);
            
            for(Dom4Tbs newDestTbs : getComplements4DestTbs(tempDestTbsHashMap))
            {
                addDestTbs(newDestTbs);
            }            
            
            if(!oldDefDestTbsName.equalsIgnoreCase(newDefDestTbsName))
            {
                for(Dom4Tbs destTbs : mDestTbsMap.values())
                {
                    destTbs.setDefaultTbs(destTbs.getName4Src().equalsIgnoreCase(newDefDestTbsName));
                }                
            }
        }
        
        mDestTbsMap = tempDestTbsHashMap;
        
        mapAll2DestDefaultTbs();
    }
    
    /**
     * An empty name, which getDefaultDestTbsName returns when no tablespace is flagged, counts as
     * invalid.
     */
    public boolean hasValidDefaultDestTbs()
    {
        String defaultDestTbsName = getDefaultDestTbsName(); 
        
        return defaultDestTbsName != null && defaultDestTbsName.length() > 0;
    }
    
    public String getDefaultDestTbsName()
    {
        return getDefaultDestTbsName(mDestTbsMap);
    }
    
    /**
     * Returns the last flagged tablespace in iteration order, or an empty string when none is
     * flagged.
     */
    protected String getDefaultDestTbsName(HashMap<String, Dom4Tbs> aDestTbsHashMap)
    {
        String result = "";
        
        for(Dom4Tbs destTbs : aDestTbsHashMap.values())
        {
            if(destTbs.isDefaultTbs() == true)
            {
                result = destTbs.getName4Src();
            }
        }
        
        return result;
    }
    
    /**
     * Tablespaces in the new map whose names are absent from the current map, compared
     * case-sensitively by key.
     */
    protected ArrayList<Dom4Tbs> getComplements4DestTbs(HashMap<String, Dom4Tbs> aNewDestTbsHashMap)
    {
        ArrayList<Dom4Tbs> complementsDestTbs = new ArrayList<Dom4Tbs>(0);
        
        String destTbsName = null;
        
        for(Dom4Tbs destTbs : aNewDestTbsHashMap.values())
        {
            destTbsName = destTbs.getName4Src();
            
            if(mDestTbsMap.containsKey(destTbsName) == false)
            {
                complementsDestTbs.add(aNewDestTbsHashMap.get(destTbsName));
            }
        }
        
        return complementsDestTbs;
    }
    
    /**
     * True when every current name is also a key of the new map; an empty current map always
     * yields true.
     */
    protected boolean isNewDestTbsSuperSetOverOldDestTbs(HashMap<String, Dom4Tbs> aNewDestTbsHashMap)
    {
        for(Dom4Tbs destTbs : mDestTbsMap.values())
        {
            if(aNewDestTbsHashMap.containsKey(destTbs.getName4Src()) == false)
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Appends without clearing, so a second call without initDosLists4Reconcile would list every
     * object twice.
     */
    public void setMigratableDosLists()
    {
        for(int i=0; i<19; i++)
        {
            for(Dom d : mDosMaps4Build[i].values())
            {
                if(d.isMigSupported())
                {
                    mDosLists4Reconcile[i].add(d);
                }
            }
        }
    }
    
    /**
     * Points every source tablespace name at the destination default and adds every non-temporary
     * reconcile table and every reconcile index to it. With several tablespaces flagged default,
     * the last one in iteration order is used; with none, a MigException is thrown and nothing is
     * changed.
     */
    public void mapAll2DestDefaultTbs() throws MigException
    {
        Dom4Tbs mDestDefaultTbs = null;
        Dom4Table table = null;
        Dom4Index index = null;
        
        String mDestDefaultTbsName = "";
        String errMsg = "";
        
        for(Dom4Tbs tbs : mDestTbsMap.values())
        {
            if(tbs.isDefaultTbs())
            {
                mDestDefaultTbs = tbs;
            }
        }
        
        if(mDestDefaultTbs != null)
        {
            mDestDefaultTbsName = mDestDefaultTbs.getName4Src();
            
            for(Dom4Tbs srcTbs : mSrcTbsMap.values())
            {
                mTbsMap.put(srcTbs.getName4Src(), mDestDefaultTbsName);
            }
            
            for(Dom t : mDosLists4Reconcile[4])
            {
                table = (Dom4Table)t;
                
                // Temporary tables are left for mapTempTbl2DestVolTbs, which places them in a
                // volatile tablespace.
                if(!table.isTemporary())
                {
                    mDestDefaultTbs.addTable4DestTbs(table);
                }
            }

            for(Dom t : mDosLists4Reconcile[6])
            {
                index = (Dom4Index)t;
                
                mDestDefaultTbs.addIndex4DestTbs(index);
            }
        }
        else
        {
            errMsg = "Fail to find default tablespace at the destination database";
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }
    }
    
    /**
     * Puts temporary tables into the first volatile destination tablespace in HashMap iteration
     * order. User scope takes all migratable tables, table scope only the selected ones; any other
     * scope gathers none. Returns an empty string on success or when there are no temporary
     * tables, and a warning message when no volatile tablespace exists; no exception is thrown.
     */
    public String mapTempTbl2DestVolTbs(MigOptionConstants.MigScope aMigScope)
    {
        String errMsg = "";
        
        ArrayList<Dom4TbsVol> volTbsList = null;
        Dom4TbsVol volTbs = null;
        
        ArrayList<Dom4TableTemp> tempTblList = new ArrayList<Dom4TableTemp>();
        
        switch(aMigScope)
        {
        case USER:
            for(Dom d : mDosLists4Reconcile[4])
            {
                if(((Dom4Table)d).isTemporary())
                {
                    tempTblList.add((Dom4TableTemp)d);
                }
            }
            break;
        case TABLE:
            for(Dom d : getTargetTableList4TableMode())
            {
                if(((Dom4Table)d).isTemporary())
                {
                    tempTblList.add((Dom4TableTemp)d);
                }
            }
            break;
        }

        if(tempTblList.size() > 0)
        {
            volTbsList = getDestVolatileTbsList();
            
            if(volTbsList.size() < 1)
            {
                errMsg = "Unable to find any volatile tablespaces to store temporary tables in the destination database.";
                mLogger.warn(errMsg);
            }
            else
            {
                volTbs = volTbsList.get(0);
                
                Iterator tempIter = tempTblList.iterator();
                
                while(tempIter.hasNext())
                {
                    Dom tbl = (Dom4TableTemp)tempIter.next();         
                    volTbs.addTable4DestTbs((Dom4Table)tbl);
                }                
            }
        }
        return errMsg;
    }
    
    /**
     * Keeps tablespaces of type VOLATILE, cast to Dom4TbsVol.
     */
    private ArrayList<Dom4TbsVol> getDestVolatileTbsList()
    {
        ArrayList<Dom4TbsVol> tbsList = new ArrayList<Dom4TbsVol>();
        Dom4TbsVol tbs4Vol = null;
        
        for(Dom4Tbs tbs : mDestTbsMap.values())
        {
            if(tbs.getTbsType() == DomConstant.TbsType.VOLATILE)
            {
                tbs4Vol = (Dom4TbsVol)tbs;
                tbsList.add(tbs4Vol);
            }
        }
        
        return tbsList;
    }

    /**
     * Logs every built object at debug level, type by type.
     */
    public void logAllObj()
    {
        for(int i=0; i<19; i++)
        {
            for(Dom dom : mDosMaps4Build[i].values())
            {
                mLogger.debug(dom.getName4Src() + " : " + dom.toString());
            }
        }
    }
    
    /**
     * Asks every built object, across all 19 types, to convert its names from source to
     * destination form; objects added after this call are not converted.
     */
    public void convertObjNames4ReservedWord() throws MigException
    {
        for(int i=0; i<19; i++)
        {
            for(Dom dom : mDosMaps4Build[i].values())
            {
                dom.convertNameFromSrcToDest();
            }
        }
    }
}
