package com.telvirel.migrationcenter.help;

import com.telvirel.migrationcenter.action.WindowDispose;
import com.telvirel.migrationcenter.contants.MigCenterConstants;
import com.telvirel.migrationcenter.main.frame.MainFrame;
import com.telvirel.migrationcenter.util.ImageManager;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class AboutDialog extends JDialog
{
	private static final long serialVersionUID = 1480290280273879243L;

	public static final String TITLE = "About";
	
	private final JPanel mMainPanel = new JPanel();
	
	public AboutDialog(MainFrame aFrame)
	{
		// Passing true makes the dialog modal, so the owner frame takes no input while it is
		// shown.
		super(aFrame, true);
		
		this.setResizable(false);
		this.setTitle(TITLE);
		
		initComponents();
	}
	
	private void initComponents() 
	{
		// Fixed 420x250 window at 100,100; because resizing is disabled, the absolute child bounds
		// below always fit it.
		setBounds(100, 100, 420, 250);
		getContentPane().setLayout(new BorderLayout());
		mMainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(mMainPanel, BorderLayout.CENTER);
		// With a null layout, each child must get setBounds or it has zero size and does not
		// appear.
		mMainPanel.setLayout(null);
		JLabel lblProductVersion = new JLabel("Product Version :");
		lblProductVersion.setFont(new Font("Gulim", Font.BOLD, 12));
		lblProductVersion.setBounds(12, 95, 120, 15);
		mMainPanel.add(lblProductVersion);
		JLabel lblMigrationCenter = new JLabel("Migration Center 6.11");
		lblMigrationCenter.setBounds(134, 95, 130, 15);
		mMainPanel.add(lblMigrationCenter);
        JLabel lblInitiallyDesignedBy = new JLabel("Technical support : ");
		lblInitiallyDesignedBy.setFont(new Font("Gulim", Font.BOLD, 12));
		lblInitiallyDesignedBy.setBounds(11, 120, 145, 15);
		mMainPanel.add(lblInitiallyDesignedBy);
		JLabel lblSupportUrl = new JLabel("http://support.telvirel.com");
		lblSupportUrl.setBounds(145, 120, 230, 15);
		mMainPanel.add(lblSupportUrl);
		JLabel lblCopyrightTelvirel = new JLabel("Copyright 2012 Telvirel Corporation. All rights reserved.");
		lblCopyrightTelvirel.setBounds(12, 145, 350, 15);
		mMainPanel.add(lblCopyrightTelvirel);
        									
		JButton sCloseButton = new JButton("Close");
		sCloseButton.addActionListener(new WindowDispose(this));
		sCloseButton.setBounds(152, 184, 97, 23);
		mMainPanel.add(sCloseButton);
		
		// Label with empty text that only carries the logo icon supplied by ImageManager.
		JLabel label = new JLabel("");
		label.setBounds(85, 20, 228, 60);
		label.setIcon(ImageManager.getImageIcon(MigCenterConstants.IMAGE.IMG_COMPANY_LOGO));
		mMainPanel.add(label);
	}
}
