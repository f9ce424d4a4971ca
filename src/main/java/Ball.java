/*
 * Models one ball as a 12-pixel circle stored by its top-left corner. It moves only while fully
 * inside the boundary box, answers hit tests for mouse presses, and paints itself, adding gray
 * ghost outlines when that option is on.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Ball {
	
	int left, top, width, height;
	Color color;
	
	public Ball (int x, int y, Color c)
	{
		left = x;
		top = y;
		color = c;
		width = Aim.ballSize;
		height = Aim.ballSize;
	}
	
	/**
	 * Centre is the corner plus half the width on both axes; this is valid because width equals
	 * height.
	 */
	Point getPosition()
	{
		Point p = new Point(left + width/2 , top + width/2);
		return p;
	}
	
	/**
	 * A move that would push any edge past the boundary is dropped whole, not clamped. For
	 * example, with width 12 a move is refused once left+dx exceeds 523.
	 */
	void moveBy(int dx, int dy) //Moves by dx units to the right and dy units down
	{
		if (left + dx < Aim.ballBoundaryX1)
			return;
		if (left + dx + width > Aim.ballBoundaryX2)
			return;
		if (top + dy < Aim.ballBoundaryY1)
			return;
		if (top + dy + width > Aim.ballBoundaryY2)
			return;
		
		left = left + dx;
		top = top + dy;
	}
	
	void draw(Graphics g)
	{
		
		g.setColor(color);
		g.fillOval(left,top,width,height);
		g.setColor(Color.black);
		g.drawOval(left, top, width, height);
		
		// Ghost centres are truncated to int and each outline is offset by half a ball so it is
		// centred on that point.
		if (Aim.showGhostButton.isSelected())
		{
			DPoint ghost1 = PTable.calculations.getGhostPoints(1); 
			DPoint ghost2 = PTable.calculations.getGhostPoints(2);
			int x1 = (int) ghost1.getX(),
				y1 = (int)ghost1.getY(),	
				x2 = (int)ghost2.getX(),
				y2 = (int)ghost2.getY();
			
			g.setColor(Color.GRAY);
			g.drawOval(x1 - width/2,y1 - width/2,width,height);
			g.drawOval(x2-width/2,y2-width/2,width,height);
		}
	}
	
	/**
	 * Ellipse test (x-cx)²/rx² + (y-cy)²/ry² <= 1, multiplied through by rx²ry² to avoid division.
	 * A ball at (100,50) has centre (106,56); for (112,56) the sum is 36·36=1296 <= 6⁴=1296, so
	 * the edge counts as inside.
	 */
	boolean containsPoint(int x, int y)
	{
		double rx, ry, cx, cy; 
		rx = width/2.0;
		ry = height/2.0;
		cx = left +rx;
		cy = top + ry;
	
		
		double result = ry*(x-cx) * (ry*(x-cx)) + (rx*(y-cy) * (rx*(y-cy)));
		
		if (result <= rx * rx * ry * ry)
			return true;
		
		return false;
	}
}
