/*
 * Builds the whole window: a PTable drawing panel, a row of four radio buttons, a Help menu and
 * five text rows stacked by a centered FlowLayout. Widgets and table geometry are static fields
 * that other classes read directly; for example, Ball checks ballSize and the ballBoundary values,
 * and PTable reads the grid points and showGridButton. main creates everything on the calling
 * thread, then hands sizing, showing and the first label fill to the event dispatch thread. As a
 * result, the labels hold only blank text until the frame has been built.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class Aim
{
	static JFrame f;
	static JPanel table;
	static JMenuBar menuBar;
	static JMenu menu;
	static JRadioButton fastShotButton, slowShotButton, showGridButton, showGhostButton;
	static ButtonGroup shotSpeedButtonGroup;
	static RadioButtonItemListener rBIL;
	static JLabel label1, label2, label3, label4, label5;
	/**
	 * The 571x321 outer size matches the panel's preferred size and its corner rectangles below.
	 * The boundary box runs from 35 to 535 horizontally and from 35 to 285 vertically, a 500x250
	 * area that Ball.moveBy never lets a ball leave.
	 */
	static int outSideTableWidth = 571,
					  outSideTableHeight = 321,
				      tablePlayingSurfaceWidth = 501,
				      tablePlayingSurfaceHeight = 251,	    
				      ballBoundaryX1 = 35,  //Leftmost border
				      ballBoundaryX2 = 535, //Rightmost border
				      ballBoundaryY1 = 35,  //Top border
				      ballBoundaryY2 = 285, //Bottom border
				      ballSize = 12;
	
	/**
	 * Corner pockets sit 6 pixels in from each boundary corner (35+6=41, 535-6=529). Side pockets
	 * sit on the top and bottom borders at x=285, the midpoint (35+535)/2.
	 */
	static Point tlPocket = new Point(41,41);
	static Point tsPocket = new Point (285,ballBoundaryY1);
	static Point trPocket = new Point (529, 41);
	static Point blPocket = new Point(41,279);
	static Point bsPocket = new Point (285,ballBoundaryY2);
	static Point brPocket = new Point (529,279);
	
	//POCKET SELECTION AREAS
  	static Rectangle tRPocketSelectionRect = new Rectangle(536,0,35,35);
	/**
	 * Each area is a 35x35 square outside the boundary box. The four corner ones fill the frame
	 * corners, e.g. bottom right covers x 536..571 and y 286..321. The two side ones span x
	 * 268..303, centred near the side pocket at 285.
	 */
	static Rectangle tLPocketSelectionRect = new Rectangle(0,0,35,35);
	static Rectangle bRPocketSelectionRect = new Rectangle(536,286,35,35);
	static Rectangle bLPocketSelectionRect = new Rectangle(0,286,35,35);
	static Rectangle tSPocketSelectionRect = new Rectangle(268,0,35,35);
	static Rectangle bSPocketSelectionRect = new Rectangle(268,286,35,35);	
	
	//POCKET LINES
    static Point tlPocketPoint1 = new Point (ballBoundaryX1+16, ballBoundaryY1),
    		     tlPocketPoint2 = new Point (ballBoundaryX1, ballBoundaryY1+16),
		         tsPocketPoint1 = new Point (272, ballBoundaryY1),
		         tsPocketPoint2 = new Point (298, ballBoundaryY1),
		         trPocketPoint1 = new Point (ballBoundaryX2-16, ballBoundaryY1),
		         trPocketPoint2 = new Point (ballBoundaryX2, ballBoundaryY1+16),
		         blPocketPoint1 = new Point(ballBoundaryX1,ballBoundaryY2-16),
		         blPocketPoint2 = new Point(ballBoundaryX1+16,ballBoundaryY2),
		         bsPocketPoint1 = new Point(272,ballBoundaryY2),
		         bsPocketPoint2 = new Point(298,ballBoundaryY2),
		         brPocketPoint1 = new Point(ballBoundaryX2-16,ballBoundaryY2),
		         brPocketPoint2 = new Point(ballBoundaryX2, ballBoundaryY2-16);
		
	//GRID LINES
	static Point  gridV1P1 = new Point(97, ballBoundaryY1),
				  gridV1P2 = new Point(97, ballBoundaryY2),
				  gridV2P1 = new Point(160, ballBoundaryY1),
				  gridV2P2 = new Point(160, ballBoundaryY2),
				  gridV3P1 = new Point(223, ballBoundaryY1),
				  gridV3P2 = new Point(223, ballBoundaryY2),
				  gridV4P1 = new Point(285, ballBoundaryY1),
				  gridV4P2 = new Point(285, ballBoundaryY2),
				  gridV5P1 = new Point(347, ballBoundaryY1),
				  gridV5P2 = new Point(347, ballBoundaryY2),
				  gridV6P1 = new Point(410, ballBoundaryY1),
				  gridV6P2 = new Point(410, ballBoundaryY2),
				  gridV7P1 = new Point(473, ballBoundaryY1),
				  gridV7P2 = new Point(473, ballBoundaryY2),
				  gridH1P1 = new Point(ballBoundaryX1, 97),
				  gridH1P2 = new Point(ballBoundaryX2, 97),
				  gridH2P1 = new Point(ballBoundaryX1, 160),
				  gridH2P2 = new Point(ballBoundaryX2, 160),
				  gridH3P1 = new Point(ballBoundaryX1, 223),
				  gridH3P2 = new Point(ballBoundaryX2, 223);  
		
	/**
	 * Builds every component, then shows the frame on the event dispatch thread.
	 */
	public static void main(String[] args) 
	{
		f = new JFrame("Pool Shot Analyzer");
		table = new PTable();
		// The blank strings give each label a visible but empty row until setLabels fills them.
		label1 = new JLabel("              ", SwingConstants.CENTER);
		label2 = new JLabel("              ", SwingConstants.CENTER);
		label3 = new JLabel("              ", SwingConstants.CENTER);
		label4 = new JLabel("              ", SwingConstants.CENTER);
		label5 = new JLabel("              ", SwingConstants.CENTER);
		// Each label is as wide as the table, so the 600-pixel frame's FlowLayout wraps every
		// label onto its own 20-pixel row.
		label1.setPreferredSize(new Dimension(outSideTableWidth,20));
		label2.setPreferredSize(new Dimension(outSideTableWidth,20));
		label3.setPreferredSize(new Dimension(outSideTableWidth,20));
		label4.setPreferredSize(new Dimension(outSideTableWidth,20));
		label5.setPreferredSize(new Dimension(outSideTableWidth,20));
		label1.setVisible(true);
		label2.setVisible(true);
		label3.setVisible(true);
		label4.setVisible(true);
		label5.setVisible(true);
		// FlowLayout sizes children by preferred size, so without this the panel would collapse to
		// nothing.
		table.setPreferredSize(new Dimension(outSideTableWidth, outSideTableHeight));
		table.setVisible(true);
		
		f.setLayout(new FlowLayout(FlowLayout.CENTER));
		f.add(table);
		// Initial states decide the first paint: fast shot chosen, grid shown, ghost balls hidden.
		fastShotButton = new JRadioButton(" Fast Shot ", true);
		slowShotButton = new JRadioButton(" Slow Shot ", false);
		showGridButton = new JRadioButton("Show Grid Lines ", true);
		showGhostButton = new JRadioButton("Show Ghost Balls ", false);
		// Only the two speed buttons are grouped; grid and ghost toggle independently of each
		// other.
		shotSpeedButtonGroup = new ButtonGroup(); //Allows only one RadioButton at a time to be active
		shotSpeedButtonGroup.add(fastShotButton);
		shotSpeedButtonGroup.add(slowShotButton);
		
		menuBar = new JMenuBar();
		menu = new JMenu("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		
		// One listener instance is shared by the four buttons and the menu.
		rBIL = new RadioButtonItemListener();
		fastShotButton.addItemListener(rBIL);
		slowShotButton.addItemListener(rBIL);
		showGridButton.addItemListener(rBIL);
		showGhostButton.addItemListener(rBIL);
		menu.addItemListener(rBIL);	
		
		JPanel radioPanel = new JPanel();
		// A 1x4 grid gives the four buttons equal cells in a single row.
		radioPanel.setLayout(new GridLayout(1,4));
		radioPanel.add(fastShotButton);
		radioPanel.add(slowShotButton);
		radioPanel.add(showGridButton);
		radioPanel.add(showGhostButton);
		
		menuBar.add(menu);
		f.add(radioPanel);
		f.setJMenuBar(menuBar);
		f.add(label1);
		f.add(label2);
		f.add(label3);
		f.add(label4);
		f.add(label5);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Sizing, showing and the first label fill run later on the event dispatch thread, after
		// main has finished building components.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// A fixed 600x540 frame leaves room for the 321-pixel table, the button row and
				// five 20-pixel labels; turning off resizing keeps these FlowLayout rows in place.
				f.setSize(600,540);
				f.setLocationRelativeTo(null);
				f.setVisible(true);
				f.setResizable(false);
		
				((PTable)table).setLabels();
			}
		});
	}
}
