import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;

import org.junit.Test;

/** The geometry, ball and pocket rules, on their own objects without the window. */
public class RulesTest
{
	Calculations calculations = new Calculations();

	@Test
	public void geometry()
	{
		assertEquals(5, calculations.distanceBetweenPoints(new Point(0, 0), new Point(3, 4)), 1e-12);
		assertEquals(90, Math.toDegrees(calculations.getAnglesGivenSSS('C', 3, 4, 5)), 1e-9);
		assertEquals(0, calculations.getAnglesGivenSSS('A', 0.7, 1.0, 0.3), 0);  // ratio 1 + 2e-16 is snapped to 1, not NaN
		assertEquals(0, calculations.getAnglesGivenSSS('X', 3, 4, 5), 0);
		DPoint t1 = calculations.getTangentPoints(new DPoint(0, 0), new DPoint(10, 0), 6, 1);
		DPoint t2 = calculations.getTangentPoints(new DPoint(0, 0), new DPoint(10, 0), 6, 2);
		assertEquals(6.4, t1.getX(), 1e-9);
		assertEquals(4.8, Math.abs(t1.getY()), 1e-9);
		assertEquals(-t1.getY(), t2.getY(), 1e-9);
		// Distance to the segment, not the line: past an end it is measured to that end.
		assertEquals(Math.hypot(5, 3), calculations.distancePointToLine(15, 3, 0, 0, 10, 0), 1e-9);
		assertEquals(3, calculations.distancePointToLine(4, 3, 0, 0, 10, 0), 1e-9);
		assertEquals(3.14, calculations.round(3.14159, 2), 0);
		assertEquals(100, calculations.convertPixelsToInches(Aim.tablePlayingSurfaceWidth), 1e-12);
		// A negative length steps away from p2, and the result is truncated to whole pixels.
		assertEquals(new Point(88, 100), calculations.getPointAlongLine(new Point(100, 100), new Point(200, 100), -12));
		assertEquals(new Point(108, 108), calculations.getPointAlongLine(new Point(100, 100), new Point(200, 200), 12));
	}

	@Test
	public void aBallMovesOnlyWhenItStaysInsideTheCushions()
	{
		Ball ball = new Ball(100, 100, Color.white);
		ball.moveBy(-65, 0);   // left edge exactly on the boundary
		ball.moveBy(0, -65);   // top edge exactly on the boundary
		assertEquals(new Point(41, 41), ball.getPosition());
		ball.moveBy(-1, 5);
		ball.moveBy(5, -1);
		assertEquals(new Point(41, 41), ball.getPosition());
		ball.moveBy(488, 238); // right and bottom edges exactly on the boundaries
		assertEquals(new Point(529, 279), ball.getPosition());
		ball.moveBy(1, 0);
		ball.moveBy(0, 1);
		assertEquals(new Point(529, 279), ball.getPosition());
	}

	@Test
	public void aBallContainsItsRimButNotBeyond()
	{
		Ball ball = new Ball(100, 100, Color.red);
		assertTrue(ball.containsPoint(106, 106));
		assertTrue(ball.containsPoint(112, 106));
		assertTrue(ball.containsPoint(106, 100));
		assertFalse(ball.containsPoint(113, 106));
		assertFalse(ball.containsPoint(111, 111));
	}

	@Test
	public void eachPocketAreaSelectsItsPocketAndAMissKeepsTheSelection()
	{
		Pocket pocket = new Pocket();
		int[][] presses = { {570, 0, 1}, {0, 34, 2}, {536, 320, 3}, {34, 286, 4}, {268, 0, 5}, {302, 320, 6} };
		Point[] centres = { Aim.trPocket, Aim.tlPocket, Aim.brPocket, Aim.blPocket, Aim.tsPocket, Aim.bsPocket };
		for (int[] press : presses)
		{
			assertTrue(pocket.pocketClicked(press[0], press[1]));
			assertEquals(press[2], pocket.selectedPocket);
			assertEquals(centres[press[2] - 1], pocket.getPocketCenter());
		}
		assertFalse(pocket.pocketClicked(200, 10));
		assertFalse(pocket.pocketClicked(35, 35));
		assertFalse(pocket.pocketClicked(303, 0));
		assertEquals(6, pocket.selectedPocket);
	}
}
