/*
 * Draws the aiming lines, reading the ball centres, pocket centre and calculated points from
 * PTable's static fields on every paint. With ghost balls on, it draws two lines from the cue-ball
 * centre to the two ghost points and two lines from the two effective points to the object-ball
 * centre. Otherwise it draws one path: cue ball to contact point, then contact point to pocket.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Line
{
	void draw(Graphics g)
	{
		Point cueBallPoint = PTable.cueBall.getPosition();
		Point objectBallPoint = PTable.objectBall.getPosition();
		Point pocketPoint = PTable.pocket.getPocketCenter();
		Point objectBallContactPoint = PTable.calculations.getContactPoint();
		
		// All points are fetched before the branch, including ones the chosen branch does not
		// draw.
		DPoint dpEff1 = PTable.calculations.getEffectiveAndContactPoints('E', 1);
		DPoint dpEff2 = PTable.calculations.getEffectiveAndContactPoints('E', 2);
		DPoint dpGhost1 = PTable.calculations.getGhostPoints(1);
		DPoint dpGhost2 = PTable.calculations.getGhostPoints(2);
	
		g.setColor(Color.black);
	
		if (Aim.showGhostButton.isSelected())
		{
			//ghost ball and contact point lines
			g.drawLine((int)cueBallPoint.getX(),(int)cueBallPoint.getY(), (int)dpGhost1.getX(), (int)dpGhost1.getY());
			g.drawLine((int)cueBallPoint.getX(),(int)cueBallPoint.getY(), (int)dpGhost2.getX(), (int)dpGhost2.getY());
			g.drawLine((int)dpEff1.getX(), (int)dpEff1.getY(), (int)objectBallPoint.getX(), (int)objectBallPoint.getY());
			g.drawLine((int)dpEff2.getX(), (int)dpEff2.getY(), (int)objectBallPoint.getX(), (int)objectBallPoint.getY());
		}
		else
		{
			//cueBall-ObjectBall and objectBall-pocket flat lines
			g.drawLine((int)cueBallPoint.getX(), (int)cueBallPoint.getY(), (int)objectBallContactPoint.getX(), (int)objectBallContactPoint.getY());
			g.drawLine((int)pocketPoint.getX(), (int)pocketPoint.getY(), (int)objectBallContactPoint.getX(), (int)objectBallContactPoint.getY());
		}
	}

}
