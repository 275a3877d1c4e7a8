/*
 * Bundles log, revision and connection files from the current directory, plus every file under
 * ./projects/<name>, into one zip named after the project and a timestamp. execute resets the
 * shared file list, fills it through addMainDirFiles and the recursive addProjectFiles, then zipIt
 * streams each listed path into an entry and returns the archive name. All paths are relative, so
 * results depend on the current working directory.
 */
package com.telvirel.migrationcenter.util;

import com.telvirel.migrationcenter.contants.MigCenterConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** 
 * <code>ZipProject.java</code> 프로젝트 파일과 로그 등을 zip 파일로 묶는다.<br>
 *
 */
public class ZipProject {
    
    private String mProjName;
    private ArrayList<String> mFileList;
    
    public String execute(String aProjName) throws IOException {
        this.mFileList = new ArrayList<String>(0);
        this.mProjName = aProjName;
        
        this.addMainDirFiles();
        String sProjFilePath =  "./projects/" + mProjName;
        
        this.addProjectFiles(new File(sProjFilePath));
        
	    // The timestamp goes down to the second, so two runs for one project within the same
	    // second build the same name, and the later FileOutputStream overwrites the earlier
	    // archive.
	    String zipFileName = aProjName
	    			+ '.'
				    + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				    +".zip";
        
        return this.zipIt(zipFileName);
    }
    
    private void addMainDirFiles() throws IOException {
	    String cwd = "."; 
	    String[] files = new java.io.File( cwd ).list();
	    for( String filename: files ){
	        if( filename.startsWith( MigCenterConstants.FILE_NAME_LOG_PATTERN )
	        	|| filename.equalsIgnoreCase( MigCenterConstants.FILE_NAME_REVISION )
	        	|| filename.equalsIgnoreCase( MigCenterConstants.FILE_NAME_CONNECTION ) ) {
	        	// list() yields bare names, so these entries sit at the zip root and zipIt opens
	        	// them relative to the current directory.
	        	this.mFileList.add( filename );
	        }
	    }
    }
    
    private String zipIt(String aZipFile) throws IOException {
		String zipFileName = aZipFile;
		byte[] buffer = new byte[1024];
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(aZipFile));
		FileInputStream in = null;
		ZipEntry ze = null;
		int len;
		
		for (String file : this.mFileList) {
			ze = new ZipEntry(file);
			in = new FileInputStream(file);
			zos.putNextEntry(ze);
			
			while ((len = in.read(buffer)) > 0) {
				zos.write(buffer, 0, len);
			}
			
			in.close();
		}
		
		zos.closeEntry();
		zos.close();
	
		return zipFileName;
    }
    
    /**
     * Each path is built from the starting File, so a file reached as ./projects/demo/a/b.txt is
     * stored under that same string as its entry name.
     */
    public void addProjectFiles( File aFile ) throws IOException {
        if( aFile.isFile() ){
            this.mFileList.add( aFile.getPath() );
        }
        if( aFile.isDirectory() ){
            String[] files = aFile.list();
            for( String filename: files ){
                this.addProjectFiles( new File( aFile, filename ) );
            }
        }
    }
    
    public static void main( String[] aArgs ) throws IOException {
        ZipProject pr = new ZipProject();
        pr.execute( "./src" );
    }
}
