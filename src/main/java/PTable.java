/*
 * A panel that paints the table image, the optional grid, the aiming lines and both balls, and
 * lets the user drag either ball or press a pocket area to select it. The balls, pocket, line and
 * calculations are static fields that Ball and Line read back while drawing, so the constructor
 * must run before any paint. A press chooses what is under the cursor, a drag moves the chosen
 * ball by mouse deltas and repaints, and a release repaints and refreshes the five labels.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.JPanel;

class PTable extends JPanel implements ActionListener, MouseListener, MouseMotionListener 
{ 	
  	/**
  	 * Static, so each new PTable replaces the state every other class reads.
  	 */
  	static Image img; 
  	static Ball cueBall, objectBall;
  	static Pocket pocket;
  	static Line line;
  	static Calculations calculations;
  	public PTable()
  	{  
  		// The image is looked up beside this class. Passing this as the observer to drawImage lets
  		// the panel repaint once the image has finished loading.
  		URL imgURL = getClass().getResource("table.png");
  		Toolkit tk = Toolkit.getDefaultToolkit();	
  		img = tk.getImage(imgURL);

  		addMouseListener(this);
  		addMouseMotionListener(this);

    	// Starting centres are (106,56) for the cue ball and (306,206) for the object ball.
    	cueBall = new Ball(100, 50, Color.white);
    	objectBall = new Ball(300, 200, Color.red);

    	line = new Line();
    	pocket = new Pocket();
    	
    	calculations = new Calculations();
  	} // end PTable() constructor

  	/**
  	 * Paint order matters: table, then grid, then lines, then the balls, so the balls cover the
  	 * line ends.
  	 */
  	public void paintComponent(Graphics g) 
  	{ 	
  		super.paintComponent(g);

  		if (img != null)
      		g.drawImage(img, 0, 0, this);
  		
  		if (Aim.showGridButton.isSelected())
  		drawGrid(g); 
  		
  		line.draw(g);
  		cueBall.draw(g);
  		objectBall.draw(g);
  	} // end paintComponent()
  	
  	/**
  	 * Seven vertical and three horizontal lines, each spanning the boundary box.
  	 */
  	public void drawGrid(Graphics g) 
  	{
  		g.setColor(Color.LIGHT_GRAY);
  		//Vertical
  		g.drawLine((int)Aim.gridV1P1.getX(), (int)Aim.gridV1P1.getY(), (int)Aim.gridV1P2.getX(), (int)Aim.gridV1P2.getY());
  		g.drawLine((int)Aim.gridV2P1.getX(), (int)Aim.gridV2P1.getY(), (int)Aim.gridV2P2.getX(), (int)Aim.gridV2P2.getY());
  		g.drawLine((int)Aim.gridV3P1.getX(), (int)Aim.gridV3P1.getY(), (int)Aim.gridV3P2.getX(), (int)Aim.gridV3P2.getY());
  		g.drawLine((int)Aim.gridV4P1.getX(), (int)Aim.gridV4P1.getY(), (int)Aim.gridV4P2.getX(), (int)Aim.gridV4P2.getY());
  		g.drawLine((int)Aim.gridV5P1.getX(), (int)Aim.gridV5P1.getY(), (int)Aim.gridV5P2.getX(), (int)Aim.gridV5P2.getY());
  		g.drawLine((int)Aim.gridV6P1.getX(), (int)Aim.gridV6P1.getY(), (int)Aim.gridV6P2.getX(), (int)Aim.gridV6P2.getY());
  		g.drawLine((int)Aim.gridV7P1.getX(), (int)Aim.gridV7P1.getY(), (int)Aim.gridV7P2.getX(), (int)Aim.gridV7P2.getY());
  		
  		// Horizontal 
  		g.drawLine((int)Aim.gridH1P1.getX(), (int)Aim.gridH1P1.getY(), (int)Aim.gridH1P2.getX(), (int)Aim.gridH1P2.getY());
  		g.drawLine((int)Aim.gridH2P1.getX(), (int)Aim.gridH2P1.getY(), (int)Aim.gridH2P2.getX(), (int)Aim.gridH2P2.getY());
  		g.drawLine((int)Aim.gridH3P1.getX(), (int)Aim.gridH3P1.getY(), (int)Aim.gridH3P2.getX(), (int)Aim.gridH3P2.getY());
  	}
  	/**
  	 * Every value is fetched from pocket and calculations once. The label text then depends on the
  	 * cut angle.
  	 */
  	public void setLabels()
  	{ 
  		double  pocketSize = pocket.getSelectedPocketSize(true,2); 
  		double  relativePocketSize = calculations.getRelativePocketSize(true, 2); 
  		double  effectivePocketSize = calculations.getSelectedPocketEffectiveSize(true, 2);
  		double 	marginErrorOP = calculations.getMarginOfErrorObjectPocket(true, 2);
  		double 	marginErrorCO = calculations.getMarginOfErrorCueObject(true, 2);
  		double 	absoluteContactPointSize = calculations.getContactPointSize(true, 3, 'O');
  		double 	relativeContactPointSize = calculations.getContactPointSize(true, 3, 'R');
  	
  		// Below 90 degrees all five rows show numbers. At 90 or more, the contact-point and
  		// error-margin rows show question marks, even though those values were still computed
  		// above.
  		if (calculations.getCutAngle(true, 1) < 90)
  		{
  			Aim.label1.setText("Distances:   CueBall-ObjectBall " +  calculations.getCODistance(true, 1) + "'' " +
  							"  ObjectBall-Pocket " + calculations.getOPDistance(true, 1) + "'' " +
  							"  CueBall-Pocket " + calculations.getCPDistance(true, 1) + "'' "); 
  			Aim.label2.setText("Pocket Size:  Absolute  " + pocketSize + "''" 
  					+ "  Relative  " + relativePocketSize +"''" + "  Effective  " + effectivePocketSize + "''" );
  			Aim.label3.setText("Angles:  Object Ball-Pocket " +  calculations.getObjectPocketAngle(true, 1) + "\u00B0" +
  					"  Shot Cut " + calculations.getCutAngle(true, 1) + "\u00B0"); 
  			Aim.label4.setText("Contact Point Size:  Absolute " + absoluteContactPointSize + "''" + "  Relative "
  					+ relativeContactPointSize + "''"); 
  			Aim.label5.setText("Error Margin:  ObjectBall-Pocket " + marginErrorOP + "\u00B0" + "   CueBall-ObjectBall " + marginErrorCO + "\u00B0");

  		}
  		else //The object ball is at 90 degrees or more of deflection
  		{
  			Aim.label1.setText("Distances:   CueBall-ObjectBall " +  calculations.getCODistance(true, 1) + "'' " +
  							"  ObjectBall-Pocket " + calculations.getOPDistance(true, 1) + "'' " +
  							"  CueBall-Pocket " + calculations.getCPDistance(true, 1) + "'' "); 
  			Aim.label2.setText("Pocket Size:  Absolute  " + pocketSize + "''" 
  					+ "  Relative  " + relativePocketSize +"''" + "  Effective  " + effectivePocketSize + "''" );
  			Aim.label3.setText("Angles:  Object Ball-Pocket " +  calculations.getObjectPocketAngle(true, 1) + "\u00B0" +
  					"  Shot Cut " + calculations.getCutAngle(true, 1) + "\u00B0"); 
  			Aim.label4.setText("Contact Point Size:  Absolute ?''  Relative ?''"); 
  			Aim.label5.setText("Error Margin:  ObjectBall-Pocket ?\u00B0    CueBall-ObjectBall ?\u00B0");
  		}
  	}
  	/**
  	 * Per-panel drag state; it is null whenever no ball is held.
  	 */
  	Ball ballBeingDragged = null; 
  	int prevDragX, prevDragY;
  	
	/**
	 * A press checks the pocket areas first, then the cue ball, then the object ball. If the balls
	 * overlap, the object ball wins because it is tested last.
	 */
	public void mousePressed(MouseEvent evt) 
	{ 
		int x = evt.getX(); 
		int y = evt.getY();
		// The press point is the base for the first drag delta.
		prevDragX = x; 
		prevDragY = y; 
		ballBeingDragged = null; 
        
		if (pocket.pocketClicked(x,y))   //allows a user to select a pocket area by clicking it                                                
			repaint();
		
		if (cueBall.containsPoint(x, y)) 
			ballBeingDragged = cueBall; 
        if (objectBall.containsPoint(x, y)) 
        	ballBeingDragged = objectBall; 	
	} // end mousePressed()

	/**
	 * The previous position is updated even when moveBy refuses a step, so refused motion is lost
	 * and the ball then lags behind the cursor.
	 */
	public void mouseDragged(MouseEvent evt) 
	{ 
  		int x = evt.getX(); 
  		int y = evt.getY(); 
  		if (ballBeingDragged != null) 
  		{ 
  			ballBeingDragged.moveBy(x - prevDragX, y - prevDragY); 
  			prevDragX = x; 
  			prevDragY = y; 
  			repaint();  
  			} 
	}// end mouseDragged() 

	/**
	 * Labels refresh only on release, not during a drag, so the text reflects the last completed
	 * move.
	 */
	public void mouseReleased(MouseEvent evt) 
	{ 
  		ballBeingDragged = null; 
  		repaint(); 
  		setLabels();
	} // end mouseReleased()
 
	/**
	 * Empty handlers that the listener interfaces require.
	 */
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) { }
 	public void mouseMoved(MouseEvent evt) { }
	public void actionPerformed(ActionEvent e) { }

	@Override
	public void mouseClicked(MouseEvent evt) {}

} // end class PTable
