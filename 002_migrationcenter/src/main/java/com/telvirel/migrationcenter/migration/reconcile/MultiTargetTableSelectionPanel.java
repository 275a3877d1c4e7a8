/*
 * Swing panel for choosing which tables take part in table-mode migration. The left list starts
 * with every table name from the project's DomMgr and the right list starts empty; the arrow
 * buttons, or an imported text file, move names between the two list models, and each move
 * re-sorts the receiving list and refreshes the two count fields. Export writes candidate names to
 * a text file, one per line. OK hands the selected names to the DomMgr, closes the owning dialog,
 * and asks the reconcile dialog to redo its table mapping.
 */
package com.telvirel.migrationcenter.migration.reconcile;

import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.project.Project;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.UserMessage;
import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.util.MigUserMessage;
import com.telvirel.migrationcenter.util.StringUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class MultiTargetTableSelectionPanel extends JPanel
{

	private static final long serialVersionUID = 166246340350185867L;
	/**
	 * Read-only count of the names currently in the candidate list, not of all tables in the
	 * project.
	 */
	private JTextField sAllTbCntTxt;
	private JTextField sSelectedTbCntTxt;
	private JList      mCandidateTbList;
    private JList      mSelectedTbList;
    /**
     * The two list models are the only record of the user's choice; a name sits in at most one of
     * them, because every move adds it to one model and removes it from the other.
     */
    private DefaultListModel mCandidateTbListModel;
    private DefaultListModel mSelectedTbListModel;
    private DomMgr     mDomMgr;
    private SetTargetTbDialog   mParent;
    private Project    mProject;
    
    public MultiTargetTableSelectionPanel(SetTargetTbDialog aSetTargetTbDialog)
    {
        // Absolute layout: every child is placed with setBounds, so new controls need explicit
        // coordinates.
        setLayout(null);	
        setBounds(5, 5, 590, 390);
        mParent = aSetTargetTbDialog;
        mParent.getReconcileDialog().getMainFrame().getProject();
        // The project is reached through the parent dialog chain, so the dialog must already be
        // attached to a reconcile dialog whose main frame has a project.
        mProject = mParent.getReconcileDialog().getMainFrame().getProject();
        mDomMgr = mProject.getDomMgr();
        
        // Components are built last because their listeners and the initial candidate fill use
        // mDomMgr and mProject.
        initComponents(); 
    }
    
    private void initComponents()
    {
        JButton sOkButton = new JButton("OK");
        sOkButton.setBounds(435, 359, 65, 23);
        sOkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Copies the selected model into a String array in its current sorted order; an
                // empty selection passes an empty array.
                String[] sTableArray = new String[mSelectedTbListModel.toArray().length];
                Object[] sSelectedTablesArray = mSelectedTbListModel.toArray();
                for (int i = 0; i < sTableArray.length; i++)
                {
                    sTableArray[i] = (String)sSelectedTablesArray[i];
                }
                
                // The true flag is passed as is; the selection is stored before the dialog closes,
                // so the remap below sees the new target tables.
                mDomMgr.setTargetTables4TableMode(sTableArray,true);
                mParent.dispose();
                try
                {
					// Runs after dispose; a MigException is shown as a warning and the dialog is
					// not reopened.
					mParent.getReconcileDialog().mapTempTbl2DestVolTbs();
				}
                catch (MigException e1)
                {
                	MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_WARN, e1.getMessage());
				}
            }
        });
        add(sOkButton);
        
        JButton sCancelButton = new JButton("Cancel");
        sCancelButton.setBounds(505, 359, 80, 23);
        sCancelButton.addActionListener( new WindowDispose(mParent) );
        add(sCancelButton);
        
        mCandidateTbListModel = new DefaultListModel();
        mCandidateTbList = new JList(mCandidateTbListModel);
        JPanel sPanel4Candidate = new JPanel();
        sPanel4Candidate.setBounds(10, 10, 250, 340);
        sPanel4Candidate.setBorder(BorderFactory.createTitledBorder("Candidate"));
        add(sPanel4Candidate);
        sPanel4Candidate.setLayout(null);
       
        mSelectedTbListModel = new DefaultListModel();
        mSelectedTbList = new JList(mSelectedTbListModel);
        JButton sSetSelectedButton = new JButton("\u25b7");
        sSetSelectedButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Moves every highlighted candidate, keeping the multi-selection together; with
                // nothing highlighted the loop does nothing and only the counts are refreshed.
                Object[] sSelectedTbStrs = mCandidateTbList.getSelectedValues();
                for(Object str : sSelectedTbStrs)
                {
                    mSelectedTbListModel.addElement(str);
                    mCandidateTbListModel.removeElement(str);   
                }
                // Only the receiving list is re-sorted; removing elements leaves the source list
                // in order.
                sortListModel(mSelectedTbListModel);
                refreshPanel();
            }
        });
        sSetSelectedButton.setBounds(270, 130, 55, 40);
        add(sSetSelectedButton);
        
        JButton sRemoveSelectedTbButton = new JButton("\u25c1");
        sRemoveSelectedTbButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Mirror of the move above: highlighted selected names go back to the candidate
                // list, which is then re-sorted.
                Object[] sSelectedTbStrs = mSelectedTbList.getSelectedValues();
                for(Object str : sSelectedTbStrs)
                {
                    mCandidateTbListModel.addElement(str);
                    mSelectedTbListModel.removeElement(str);   
                }
                sortListModel(mCandidateTbListModel);
                refreshPanel();
            }
        });
        sRemoveSelectedTbButton.setBounds(270, 220, 55, 40);
        add(sRemoveSelectedTbButton);
         
        JLabel sLabel4CandidateNumber = new JLabel("Number :");
        sLabel4CandidateNumber.setBounds(12, 21, 65, 15);
        sPanel4Candidate.add(sLabel4CandidateNumber);
        
        sAllTbCntTxt = new JTextField()
        {
            // Overriding setBorder with an empty body means no border is ever set, so the field
            // looks like a plain label.
            public void setBorder(Border sBorder){}
        };
        sAllTbCntTxt.setBounds(73, 19, 60, 20);
        sPanel4Candidate.add(sAllTbCntTxt);
        // 4 is the value of SwingConstants.RIGHT, so counts are right-aligned.
        sAllTbCntTxt.setHorizontalAlignment(4);
        sAllTbCntTxt.setEditable(false);
        sAllTbCntTxt.setColumns(10);
       
        //export
        JButton sExportButton = new JButton("Export");
        sExportButton.setBounds(158, 307, 80, 23);
        sPanel4Candidate.add(sExportButton);
        sExportButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
               JFileChooser sFileChooser = new JFileChooser(mProject.getPath());
               sFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
               
               // The chooser allows directories to be picked, so a directory is rejected after
               // approval instead.
               int sReturnState = sFileChooser.showSaveDialog(mParent);
               if(sReturnState == JFileChooser.APPROVE_OPTION)
               {
                   File file = sFileChooser.getSelectedFile();
                   
                   if(file.isDirectory())
                   {
                        MigUserMessage.openMsgDialog(
                                null, 
                                MigUserMessage.MESSAGE_WARN,
                                  "Exporting table name to file has been failed."
                                + StringUtil.NEW_LINE
                                + "Table names could be saved in file only.");
                        return;
                      
                   }
                   
                   try
                   {
                       Object[] sCandidateListArray = null; 
                       BufferedWriter sWriter = new BufferedWriter(new FileWriter(file));
                       // Exports only the highlighted names when two or more are highlighted; with
                       // none or exactly one highlighted the whole candidate list is written. For
                       // example, highlighting just "T1" out of 50 candidates still writes all 50
                       // lines.
                       if( ( mCandidateTbList.getSelectedIndex() != -1 )
                           && (mCandidateTbList.getSelectedValues().length >1) )
                       {
                           sCandidateListArray = mCandidateTbList.getSelectedValues();
                       }
                       else
                       {
                           sCandidateListArray = mCandidateTbListModel.toArray();
                       }
                       for(int i=0; i< sCandidateListArray.length; i++)
                       {
                           // Each name ends with StringUtil.NEW_LINE, matching the
                           // one-name-per-line format that Import reads.
                           sWriter.write((String)sCandidateListArray[i]  + StringUtil.NEW_LINE );
                       }
                       sWriter.flush();
                       sWriter.close();
                   }
                   catch (IOException ex)
                   {
                   MigUserMessage.openMsgDialog(
                                null,
                                MigUserMessage.MESSAGE_WARN,
                                  "Exporting table name to file has been failed."
                                + StringUtil.NEW_LINE
                                + ex.getMessage() );
                        return;
                   }
                   MigUserMessage.openMsgDialog(
                           null,
                           MigUserMessage.MESSAGE_INFO,
                             "Successfully export table name to file.");
                   // Clears the highlight after a successful export, so the next export defaults
                   // to the full list unless the user selects again.
                   if(mCandidateTbList.getSelectedIndex() != -1)
                   {
                       mCandidateTbList.clearSelection();  
                   }
               }
            }
        });
        
        JScrollPane sScrollPane4Candidate = new JScrollPane(mCandidateTbList);
        sScrollPane4Candidate.setBounds(12, 46, 226, 255);
        sPanel4Candidate.add(sScrollPane4Candidate);
        
        JPanel sPanel4Selected = new JPanel();
        sPanel4Selected.setBounds(335, 10, 247, 340);
        sPanel4Selected.setBorder(BorderFactory.createTitledBorder("Selected"));
        add(sPanel4Selected);
        sPanel4Selected.setLayout(null);
        
        JLabel sLabel4SelectedNumber = new JLabel("Number :");
        sLabel4SelectedNumber.setBounds(12, 21, 57, 15);
        sPanel4Selected.add(sLabel4SelectedNumber);
        
        sSelectedTbCntTxt = new JTextField()
        {
            public void setBorder(Border sBorder){}
        };
        sSelectedTbCntTxt.setBounds(70, 19, 60, 20);
        sPanel4Selected.add(sSelectedTbCntTxt);
        sSelectedTbCntTxt.setHorizontalAlignment(4);
        sSelectedTbCntTxt.setEditable(false);
        sSelectedTbCntTxt.setColumns(10);
        
        JScrollPane sScrollPane4Selected = new JScrollPane(mSelectedTbList);
        sScrollPane4Selected.setBounds(12, 46, 226, 255);
        sPanel4Selected.add(sScrollPane4Selected);
        
        //import
        JButton sbutton4Import = new JButton("Import");
        sbutton4Import.setBounds(158, 307, 80, 23);
        sPanel4Selected.add(sbutton4Import);
        sbutton4Import.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                
               JFileChooser sFileChooser = new JFileChooser(mProject.getPath());
               sFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
               
               int sReturnState = sFileChooser.showOpenDialog(mParent);
               
               if(sReturnState == JFileChooser.APPROVE_OPTION)
               {
                   File file = sFileChooser.getSelectedFile();
                   
                   if(file.isDirectory())
                   {
                      MigUserMessage.openMsgDialog(
                              null,
                              MigUserMessage.MESSAGE_WARN,
                                "Table names could be imported from file only.");
                      return;
                   }
                   
                   ArrayList<String> sCorrectNameList = new ArrayList<String>();
                   ArrayList<String> sWrongNameList   = new ArrayList<String>();
                   BufferedReader sReader = null;
                   String name = "";
                   
                   try
                   {
                       // Import works all or nothing: the whole file is checked first, and names
                       // move only if every non-empty line is known.
                       sReader = new BufferedReader(new FileReader(file));
                       boolean isWrongNameExist = false;
                       while((name = sReader.readLine()) != null)
                       {
                           // Blank lines are skipped before trimming, so surrounding spaces on a
                           // name do not stop it from matching.
                           if(name.length()<1) continue;
                           name = name.trim();
                           if(mCandidateTbListModel.contains(name))
                           {
                               // A name repeated in the file is queued once, so addElement never
                               // duplicates it in the selected list.
                               if(!sCorrectNameList.contains(name))
                               {
                                   sCorrectNameList.add(name);
                               }
                           }
                           else if(mSelectedTbListModel.contains(name))
                           {
                               continue;
                           }
                           else
                           {
                               sWrongNameList.add(name);
                               isWrongNameExist = true;
                           }
                       }
                      
                       // If even one unknown name is found, nothing is moved and the dialog lists
                       // every unknown line.
                       if(isWrongNameExist == false)
                       {
                           for(String str : sCorrectNameList)
                           {
                               mSelectedTbListModel.addElement(str);
                               mCandidateTbListModel.removeElement(str);   
                           }
                           sortListModel(mSelectedTbListModel);
                           refreshPanel();
                       }
                       else
                       {
                            StringBuilder sBuilder = new StringBuilder();
                            for (String wrongname : sWrongNameList)
                            {
                                sBuilder.append(wrongname + StringUtil.NEW_LINE);
                            }
                            // The detail text holds the unknown names one per line; a name
                            // repeated in the file appears once for each repeat.
                            WarningDialogWithDetailMsg sWarnDialog = new WarningDialogWithDetailMsg( mParent,
                                    UserMessage.getWarnMsg( "Unidentified table name(s).",
                                            "Unable to find matching table name(s) in the candidiate list.",
                                            "Please check the candidate list and retry." ),
                                    sBuilder.toString() );
                            sWarnDialog.setVisible(true);
                       }
                    
                   }
                   catch (IOException ex)
                   {
                       MigUserMessage.openMsgDialog(
                               null,
                               MigUserMessage.MESSAGE_WARN,
                              "Fail to choose tables for table mode."  
                              + StringUtil.NEW_LINE + ex.getMessage() );
                    
                   }
                   finally
                   {
                       // The reader is closed whether reading succeeded or not, and a failure on
                       // close is ignored.
                       if(sReader != null)
                       {
                           try
                           {
                               sReader.close();
                           }
                           catch (IOException ex)
                           {
                           }
                       }
                   }
               }
            }
        });
        
        // Filling the candidates here makes the panel ready as soon as the constructor returns.
        setCandidateTbModel();
    }
    
    private void refreshPanel()
    {
        // Revalidates both lists and then updates both counters; each move path calls this after
        // changing the models.
        mSelectedTbList.validate();
        mCandidateTbList.validate();
        updateAllTbCnt();
        updateSelectedTbCnt();
    }
    
    private void setCandidateTbModel()
    {
        // Adds names in DomMgr order and then sorts them, so the displayed order does not depend
        // on the DomMgr.
        for(String table : mDomMgr.getAllTableNames())
        {
            mCandidateTbListModel.addElement(table);
        }
        sortListModel(mCandidateTbListModel);
        updateAllTbCnt();
        updateSelectedTbCnt();
    }
    
    private void setDummyModel()
    {
        // Fills the candidate list with generated names "Table 0" to "Table 99" instead of DomMgr
        // tables, then sorts and updates the counts in the same way.
        String sTestTableStr = "Table ";
        for(int i=0;i<100; i++)
        {
            mCandidateTbListModel.addElement(sTestTableStr+i);
        }
        sortListModel(mCandidateTbListModel);
        updateAllTbCnt();
        updateSelectedTbCnt();
    }
    
    private void updateAllTbCnt()
    {
        sAllTbCntTxt.setText(String.valueOf(mCandidateTbListModel.getSize()));     
    }
    
    private void updateSelectedTbCnt()
    {
        sSelectedTbCntTxt.setText(String.valueOf(mSelectedTbListModel.getSize()));
    }


    /**
     * Sorts by copying the elements out, clearing the model and adding them back in natural order.
     * Strings compare character by character, so "Table 10" sorts before "Table 2"; elements must
     * be mutually Comparable or Arrays.sort throws.
     */
    private void sortListModel(DefaultListModel aListModel) 
    {
        Object[] sDataArray = aListModel.toArray();
        aListModel.clear();
        Arrays.sort(sDataArray);
        for( Object str : sDataArray )
        {
            aListModel.addElement( str );
        }
    }

    
}
