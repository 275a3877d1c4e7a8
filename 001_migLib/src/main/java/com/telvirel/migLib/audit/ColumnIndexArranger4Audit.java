/*
 * Turns a table's column names into seven int arrays of column positions, indexed by the COL_*
 * constants, so row values can be taken in fixed orders: key columns, non-key columns with and
 * without LOBs, non-key followed by key, and the unchanged order. Positions come from a
 * name-to-index map that is narrowed in two steps, first removing key columns and then LOB
 * columns.
 */
package com.telvirel.migLib.audit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class ColumnIndexArranger4Audit {
    protected static final int COL_PK_IDX                = 0;
    protected static final int COL_NON_PK_IDX            = 1;
    protected static final int COL_NON_PK_NO_LOB_IDX     = 2;
    protected static final int COL_NON_PK_LOB_IDX        = 3;
    protected static final int COL_NON_PK_PK_IDX         = 4;
    protected static final int COL_NON_PK_PK_IDX_NO_LOB  = 5;
    protected static final int COL_AS_IS_IDX             = 6;
    
    /**
     * Returned as is by getColIdxs(), so every caller shares these same arrays.
     */
    protected int[][] mColIdxs;    
    
    public int[][] getColIdxs() {
    	return mColIdxs;
    }
    
	/**
	 * Every key and LOB name must appear in aColNames, and LOB names must not be key names; an
	 * unmatched name puts null in a list, which fails when unboxed into the int arrays. Example:
	 * columns ID, NAME, PHOTO, AGE with key ID and LOB PHOTO give key [0], non-key [1,2,3],
	 * non-key-then-key [1,2,3,0], LOB [2], non-key without LOB [1,3], that followed by key
	 * [1,3,0], as-is [0,1,2,3].
	 */
	protected int[][] getColIdxs(String[] aColNames, String[] aPkColNames, String[] aLobColumnNames) {
		
		int numberOfCols                              = 0;
		int numberOfPkCols                            = 0;
		int numberOfLobCol				              = 0; 
		int numberOfNonPkColsThatDoesNotHaveLobCol    = 0;		
		int numberOfNonPkCols                         = 0; 
		
		int[][] result = new int[7][];
		// These lengths serve only as initial list capacities; the result arrays are sized from
		// the finished lists.
		int[] length   = new int[7];
		
		numberOfCols                    = aColNames.length;      
		length[COL_NON_PK_PK_IDX_NO_LOB] = numberOfCols;
		
		numberOfPkCols                  = aPkColNames.length;
		length[COL_PK_IDX]              = numberOfPkCols;
		
		numberOfLobCol                  = aLobColumnNames.length;
		length[COL_NON_PK_LOB_IDX]      = numberOfLobCol;
					
		numberOfNonPkColsThatDoesNotHaveLobCol = (numberOfCols
				- numberOfPkCols - numberOfLobCol);
		length[COL_NON_PK_NO_LOB_IDX]   = numberOfNonPkColsThatDoesNotHaveLobCol;

		numberOfNonPkCols               = numberOfCols - numberOfPkCols;
		length[COL_NON_PK_IDX]          = numberOfNonPkCols;
		
		length[COL_NON_PK_PK_IDX]       = numberOfCols;		
		
		HashMap<String, Integer> mColMap 				  	= new HashMap<>(length[COL_NON_PK_PK_IDX_NO_LOB]);

		ArrayList<Integer> pkColIdxList 			  		= new ArrayList<>(length[COL_PK_IDX]);
		ArrayList<Integer> nonPkPkColIdxList 		  		= new ArrayList<>(length[COL_NON_PK_PK_IDX]);
		ArrayList<Integer> nonPkPkNoLobColIdxList 			= new ArrayList<>(length[COL_NON_PK_PK_IDX_NO_LOB]);

		ArrayList<Integer> nonPkNoLobColIdxList				= null;
		
		ArrayList<Integer> nonPkLobColIdxList 		  		= new ArrayList<>(length[COL_NON_PK_LOB_IDX]);
		ArrayList<Integer> nonPkColIdxList            		= new ArrayList<>(length[COL_NON_PK_IDX]);
		
		// With duplicate names the map keeps the last position.
		for (int i=0; i < aColNames.length; i++) {
			mColMap.put(aColNames[i], i);
		}
		
		for (int i=0; i < aPkColNames.length; i++) {
			Integer integer = mColMap.get(aPkColNames[i]);

			mColMap.remove(aPkColNames[i]); // mColMap은 NON pk 컬럼들에 대한 자료를 담게 된다.
			// Key positions keep the order of aPkColNames and are never sorted.
			pkColIdxList.add(integer);
		}
		
		for (Integer idx : mColMap.values()) {
			nonPkColIdxList.add(idx);
		}		
		
		// HashMap iteration order is unspecified, so non-key positions are sorted back into table
		// order.
		Collections.sort(nonPkColIdxList);
								
		nonPkPkColIdxList.addAll(nonPkColIdxList);
		nonPkPkColIdxList.addAll(pkColIdxList);
		
		for (int i=0; i < aLobColumnNames.length; i++) {		
			Integer integer = mColMap.get(aLobColumnNames[i]);

			mColMap.remove(aLobColumnNames[i]); // mColMap은 Non pk이면서 lob가  아닌 컬럼들만 남게 된다.
			// LOB positions follow the order of aLobColumnNames, not table order.
			nonPkLobColIdxList.add(integer);
		}
		
		nonPkNoLobColIdxList = new ArrayList<>(mColMap.values());
		Collections.sort(nonPkNoLobColIdxList);
		
		nonPkPkNoLobColIdxList.addAll(nonPkNoLobColIdxList);
		nonPkPkNoLobColIdxList.addAll(pkColIdxList);
		
		int size = nonPkColIdxList.size();
		result[COL_NON_PK_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_NON_PK_IDX][i] = nonPkColIdxList.get(i);
		}
		
		size = pkColIdxList.size();
		result[COL_PK_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_PK_IDX][i] = pkColIdxList.get(i);
		}
		
		size = nonPkNoLobColIdxList.size();
		result[COL_NON_PK_NO_LOB_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_NON_PK_NO_LOB_IDX][i] = nonPkNoLobColIdxList.get(i);
		}
		
		size = nonPkLobColIdxList.size();
		result[COL_NON_PK_LOB_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_NON_PK_LOB_IDX][i] = nonPkLobColIdxList.get(i);
		}
				
		size = nonPkPkNoLobColIdxList.size();
		result[COL_NON_PK_PK_IDX_NO_LOB] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_NON_PK_PK_IDX_NO_LOB][i] = nonPkPkNoLobColIdxList.get(i);
		}

		size = nonPkPkColIdxList.size();
		result[COL_NON_PK_PK_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_NON_PK_PK_IDX][i] = nonPkPkColIdxList.get(i);
		}

		// The as-is layout is the identity mapping, 0 up to the column count minus 1.
		size = aColNames.length;
		result[COL_AS_IS_IDX] = new int[size];
		for (int i=0; i < size; i++) {
			result[COL_AS_IS_IDX][i] = i;
		}

		return result;
	} 
}
