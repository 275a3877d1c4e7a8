package com.telvirel.migLib.parser;

import com.telvirel.migLib.parser.stmt.Stmt4Ddl;
import com.telvirel.migLib.util.SystemProperty;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a PSM DDL file, such as the PSM_Create.sql the reconcile step exports and the user edits,
 * into CREATE and ALTER statements. A PSM block (procedure, function, package, trigger, typeset,
 * library, type) ends at a line holding only '/'. Any other statement ends at a ';' that closes a
 * line. Comment lines between statements are skipped.
 */
public class Parser4PsmDdl
{
    /** Object kinds whose CREATE statement is a PSM block ended by a '/' line */
    private static final List<String> PSM_KINDS = Arrays.asList(
            "PROCEDURE", "FUNCTION", "PACKAGE", "TRIGGER", "TYPESET", "LIBRARY", "TYPE");
    
    /** Words that may stand between CREATE/ALTER and the object name */
    private static final List<String> KIND_WORDS = Arrays.asList(
            "OR", "REPLACE", "FORCE", "NOFORCE", "PUBLIC", "UNIQUE", "BODY", "MATERIALIZED",
            "VIEW", "TABLE", "INDEX", "SEQUENCE", "SYNONYM", "QUEUE");
    
    private ArrayList<Stmt4Ddl> mStmts = new ArrayList<Stmt4Ddl>();
    
    public Parser4PsmDdl(BufferedReader aReader) throws IOException
    {
        StringBuilder sb = null;
        Boolean isPsm = null;
        String line = null;
        
        try
        {
            while ((line = aReader.readLine()) != null)
            {
                String trimmed = line.trim();
                
                if (sb == null)
                {
                    // Between statements: blank and comment lines are skipped, and a stray '/'
                    // left after a plain statement too.
                    if (trimmed.length() == 0 || trimmed.startsWith("--") || trimmed.equals("/"))
                    {
                        continue;
                    }
                    sb = new StringBuilder();
                    isPsm = null;
                }
                
                sb.append(SystemProperty.NEW_LINE).append(line);
                
                // The kind is known once the header words up to the object kind have been read.
                if (isPsm == null)
                {
                    isPsm = isPsmBlock(sb.toString());
                }
                
                if ((Boolean.TRUE.equals(isPsm) && trimmed.equals("/"))
                        || (!Boolean.TRUE.equals(isPsm) && trimmed.endsWith(";")))
                {
                    addStmt(sb.toString());
                    sb = null;
                }
            }
        }
        finally
        {
            aReader.close();
        }
        
        // The last statement may lack its terminator.
        if (sb != null)
        {
            addStmt(sb.toString());
        }
    }
    
    public Stmt4Ddl[] getStmts()
    {
        return mStmts.toArray(new Stmt4Ddl[mStmts.size()]);
    }
    
    /**
     * TRUE for a CREATE of a PSM kind, FALSE for any other statement, null while the text read so
     * far ends before the object kind.
     */
    private Boolean isPsmBlock(String aHead)
    {
        String[] words = getWords(aHead);
        
        if (!words[0].equals("CREATE"))
        {
            return Boolean.FALSE;
        }
        for (int i = 1; i < words.length; i++)
        {
            if (PSM_KINDS.contains(words[i]))
            {
                return Boolean.TRUE;
            }
            if (!KIND_WORDS.contains(words[i]))
            {
                return Boolean.FALSE;
            }
        }
        return null;
    }
    
    private void addStmt(String aSql)
    {
        String[] words = getWords(aSql);
        int ddlTypeIdx = Stmt4Ddl.DDL_UNKNOWN;
        String objName = "";
        
        if (words.length > 0 && words[0].equals("CREATE"))
        {
            ddlTypeIdx = Stmt4Ddl.DDL_CREATE;
        }
        else if (words.length > 0 && words[0].equals("ALTER"))
        {
            ddlTypeIdx = Stmt4Ddl.DDL_ALTER;
        }
        
        // The name is the first word after CREATE/ALTER that is neither a modifier nor an
        // object kind.
        for (int i = 1; i < words.length; i++)
        {
            if (!KIND_WORDS.contains(words[i]) && !PSM_KINDS.contains(words[i]))
            {
                objName = getSimpleName(aSql, words[i]);
                break;
            }
        }
        
        mStmts.add(new Stmt4Ddl(ddlTypeIdx, objName, aSql));
    }
    
    /**
     * Upper-cased words of the text up to the first '(' so that a name written as PROC1(A IN ...)
     * stands alone.
     */
    private String[] getWords(String aText)
    {
        String head = aText.trim();
        int paren = head.indexOf('(');
        
        if (paren >= 0)
        {
            head = head.substring(0, paren);
        }
        return head.toUpperCase().trim().split("\\s+");
    }
    
    /**
     * The name as written in the statement, without its schema and quotes.
     */
    private String getSimpleName(String aSql, String aUpperWord)
    {
        String upper = aSql.toUpperCase();
        int start = upper.indexOf(aUpperWord);
        int len = aUpperWord.length();
        
        // Skip matches that are only part of an earlier word.
        while (start > 0 && (!Character.isWhitespace(upper.charAt(start - 1))
                || (start + len < upper.length()
                        && !Character.isWhitespace(upper.charAt(start + len))
                        && upper.charAt(start + len) != '(')))
        {
            start = upper.indexOf(aUpperWord, start + 1);
        }
        String name = aSql.substring(start, start + aUpperWord.length());
        
        return name.substring(name.lastIndexOf('.') + 1).replace("\"", "").replace(";", "");
    }
}
