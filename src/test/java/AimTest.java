/*
 * Runs the analyzer's window once for the whole class and checks it through the static fields of
 * Aim and PTable, which every test reads and writes. start waits for the window and keeps the
 * first label texts in startLabels. reset then puts the balls, pocket and buttons back before each
 * test, so no test depends on the order in which they run. Every read or change of Swing state
 * goes through onEdt, which runs it on the event thread and rethrows its exception on the test
 * thread; mouse, drag, click, text and paintTable are built on it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program once through Aim.main on the display (xvfb-run) and drives it as a user
 * would: mouse events go to Aim.table and clicks to the buttons, on the event thread; the Help
 * menu gets a real click through Robot and the dialog is closed with its OK button.
 */
public class AimTest
{
	/**
	 * The five label texts as first filled (index 0 is label1, index 4 is label5); tests compare
	 * against them to see that a change took effect or was undone exactly.
	 */
	static String[] startLabels;

	/**
	 * Aim.main may finish its setup later on the event thread, so this polls every 50 ms for up to
	 * 20 s until the frame is showing and label5 starts with "Error Margin"; if that never
	 * happens, the AssertionError fails the whole class.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		Aim.main(new String[0]);
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			// All five texts are read in one event-thread call, so they come from the same moment.
			String[] texts = onEdt(() -> new String[] { Aim.label1.getText(), Aim.label2.getText(),
				Aim.label3.getText(), Aim.label4.getText(), Aim.label5.getText() });
			if (Aim.f.isShowing() && texts[4].startsWith("Error Margin"))
			{
				startLabels = texts;
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the window did not open with its labels filled");
	}

	/** Puts back the start position: balls at (100,50) and (300,200), pocket 1, fast, grid on. */
	@Before
	public void reset() throws Exception
	{
		// left and top are the balls' upper-left corners and getPosition reports them plus 6, so
		// (100,50) and (300,200) put the centres at (106,56) and (306,206), the points the tests
		// press. setLabels runs last so the labels match the restored position.
		onEdt(() -> {
			PTable.cueBall.left = 100;
			PTable.cueBall.top = 50;
			PTable.objectBall.left = 300;
			PTable.objectBall.top = 200;
			PTable.pocket.selectedPocket = 1;
			Aim.fastShotButton.setSelected(true);
			Aim.showGridButton.setSelected(true);
			Aim.showGhostButton.setSelected(false);
			((PTable) Aim.table).setLabels();
			return null;
		});
	}

	/**
	 * Like Callable, this lets the lambdas passed to onEdt throw checked exceptions.
	 */
	interface EdtCall<T> { T call() throws Exception; }

	/**
	 * invokeAndWait blocks until the call has run on the event thread. The one-element arrays
	 * carry the result and any Exception out of the lambda, because captured locals must be
	 * effectively final. Only Exception is caught; an Error reaches invokeAndWait, which wraps it
	 * in InvocationTargetException. Like invokeAndWait itself, this must not be called from the
	 * event thread.
	 */
	static <T> T onEdt(EdtCall<T> call) throws Exception
	{
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = call.call(); }
			catch (Exception e) { failure[0] = e; }
		});
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/**
	 * Dispatches a synthetic left-button event straight to the table, in the table's own
	 * coordinates, so no screen position is needed; every id, release included, carries
	 * BUTTON1_DOWN_MASK and click count 1.
	 */
	static void mouse(int id, int x, int y) throws Exception
	{
		onEdt(() -> {
			Aim.table.dispatchEvent(new MouseEvent(Aim.table, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/**
	 * The whole movement is a single MOUSE_DRAGGED step, so a step the table refuses leaves the
	 * ball exactly where it was pressed.
	 */
	static void drag(int fromX, int fromY, int toX, int toY) throws Exception
	{
		mouse(MouseEvent.MOUSE_PRESSED, fromX, fromY);
		mouse(MouseEvent.MOUSE_DRAGGED, toX, toY);
		mouse(MouseEvent.MOUSE_RELEASED, toX, toY);
	}

	static String text(JLabel label) throws Exception
	{
		return onEdt(label::getText);
	}

	/**
	 * Paints into an offscreen TYPE_INT_RGB image the table's outside size, so pixels can be read
	 * without a screen capture; that type has no alpha, so its pixels compare equal to
	 * Color.getRGB().
	 */
	static BufferedImage paintTable() throws Exception
	{
		return onEdt(() -> {
			BufferedImage image = new BufferedImage(Aim.outSideTableWidth, Aim.outSideTableHeight, BufferedImage.TYPE_INT_RGB);
			Aim.table.paint(image.getGraphics());
			return image;
		});
	}

	/**
	 * Counts the pixels in the inclusive rectangle x1..x2, y1..y2 that match the colour, ignoring
	 * alpha through the 0xFFFFFF mask. A one-pixel column such as x=97, y=100..150 tests for a
	 * vertical line; coordinates outside the image make getRGB throw.
	 */
	static int countColour(BufferedImage image, Color colour, int x1, int y1, int x2, int y2)
	{
		int count = 0;
		for (int x = x1; x <= x2; x++)
			for (int y = y1; y <= y2; y++)
				if ((image.getRGB(x, y) & 0xFFFFFF) == (colour.getRGB() & 0xFFFFFF))
					count++;
		return count;
	}

	/**
	 * doClick(0) presses and releases with no hold, firing the button's action listeners as a user
	 * click would.
	 */
	static void click(AbstractButton button) throws Exception
	{
		onEdt(() -> { button.doClick(0); return null; });
	}

	/**
	 * Depth-first search that returns the first JButton in component order without reading its
	 * text, so the dialog's first button is taken to be OK; null when there is none.
	 */
	static AbstractButton findOkButton(Container c)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JButton)
				return (JButton) child;
			if (child instanceof Container)
			{
				AbstractButton b = findOkButton((Container) child);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	// ---- one test a job ----

	@Test
	public void startOpensTheWindowWithTheLabelsFilled() throws Exception
	{
		assertEquals("Pool Shot Analyzer", Aim.f.getTitle());
		assertEquals("Distances:   CueBall-ObjectBall 49.9''   ObjectBall-Pocket 55.4''   CueBall-Pocket 84.5'' ", startLabels[0]);
		assertEquals("Pocket Size:  Absolute  4.52''  Relative  4.48''  Effective  2.3''", startLabels[1]);
		assertEquals("Angles:  Object Ball-Pocket 8.5\u00B0  Shot Cut 76.0\u00B0", startLabels[2]);
		assertEquals("Contact Point Size:  Absolute 0.05''  Relative 0.013''", startLabels[3]);
		assertEquals("Error Margin:  ObjectBall-Pocket 2.37\u00B0   CueBall-ObjectBall 0.03\u00B0", startLabels[4]);
		BufferedImage image = paintTable();
		// (106,56) and (306,206) are the two ball centres from reset's corners plus 6.
		assertEquals(Color.white.getRGB(), image.getRGB(106, 56));
		assertEquals(Color.red.getRGB(), image.getRGB(306, 206));
		assertTrue(countColour(image, Color.LIGHT_GRAY, 97, 100, 97, 150) > 0);
	}

	@Test
	public void draggingABallMovesItAndRecomputesTheLabelsOnRelease() throws Exception
	{
		// The press is at the cue ball centre. The drag moves the ball at once, but label1 keeps
		// its old text until the release recomputes it.
		mouse(MouseEvent.MOUSE_PRESSED, 106, 56);
		mouse(MouseEvent.MOUSE_DRAGGED, 156, 106);
		assertEquals(new Point(156, 106), PTable.cueBall.getPosition());
		assertEquals(startLabels[0], text(Aim.label1));
		mouse(MouseEvent.MOUSE_RELEASED, 156, 106);
		// 180.3 px between the centres is 36.0 in.
		assertTrue(text(Aim.label1).startsWith("Distances:   CueBall-ObjectBall 36.0''   ObjectBall-Pocket 55.4''"));
	}

	@Test
	public void pressingAPocketAreaSelectsThatPocket() throws Exception
	{
		mouse(MouseEvent.MOUSE_PRESSED, 10, 10);
		mouse(MouseEvent.MOUSE_RELEASED, 10, 10);
		assertEquals(2, PTable.pocket.selectedPocket);
		// (306,206) to the top left pocket (41,41) is 312.2 px, 62.3 in.
		assertTrue(text(Aim.label1).contains("ObjectBall-Pocket 62.3''"));
	}

	@Test
	public void shotSpeedChangesTheEffectivePocketSizeAndTheMargins() throws Exception
	{
		click(Aim.slowShotButton);
		// Row 9, slow corner column: 12.984 px is 2.59 in.
		assertTrue(text(Aim.label2).endsWith("Effective  2.59''"));
		assertNotEquals(startLabels[4], text(Aim.label5));
		// Switching back must restore exactly the start labels, so the effective size depends only
		// on the current speed, not on earlier clicks.
		click(Aim.fastShotButton);
		assertEquals(startLabels[1], text(Aim.label2));
		assertEquals(startLabels[4], text(Aim.label5));
	}

	@Test
	public void showGridLinesTogglesTheGrid() throws Exception
	{
		// The grid is on after reset, so the first click clears every light gray pixel from the
		// playing area 35..535 by 35..285, and the second brings back more than 200 pixels of the
		// line at x=97.
		click(Aim.showGridButton);
		assertEquals(0, countColour(paintTable(), Color.LIGHT_GRAY, 35, 35, 535, 285));
		click(Aim.showGridButton);
		assertTrue(countColour(paintTable(), Color.LIGHT_GRAY, 97, 35, 97, 285) > 200);
	}

	@Test
	public void showGhostBallsTogglesTheGhostBalls() throws Exception
	{
		// The ghost points are taken as centres, and a 17 by 17 square around each must hold gray
		// once the ghosts are shown.
		DPoint ghost1 = PTable.calculations.getGhostPoints(1);
		DPoint ghost2 = PTable.calculations.getGhostPoints(2);
		click(Aim.showGhostButton);
		BufferedImage image = paintTable();
		for (DPoint ghost : new DPoint[] { ghost1, ghost2 })
		{
			int x = (int) ghost.getX(), y = (int) ghost.getY();
			assertTrue(countColour(image, Color.GRAY, x - 8, y - 8, x + 8, y + 8) > 0);
		}
		click(Aim.showGhostButton);
		assertEquals(0, countColour(paintTable(), Color.GRAY, 35, 35, 535, 285));
	}

	@Test
	public void theHelpMenuOpensTheHelpDialogEveryTime() throws Exception
	{
		// Runs twice, so a dialog that opens only the first time fails on the second round. Robot
		// sends a real press at 10,5 inside the menu's corner through the platform event queue,
		// which needs a display; the help dialog is then looked up by title every 50 ms for up to
		// 10 s.
		for (int time = 0; time < 2; time++)
		{
			Point onScreen = onEdt(Aim.menu::getLocationOnScreen);
			Robot robot = new Robot();
			robot.mouseMove(onScreen.x + 10, onScreen.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Dialog help = null;
			long end = System.currentTimeMillis() + 10000;
			while (help == null && System.currentTimeMillis() < end)
			{
				Thread.sleep(50);
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing() && "Pool Shot Analyzer Help".equals(((Dialog) w).getTitle()))
						help = (Dialog) w;
			}
			assertTrue("help dialog opened, time " + (time + 1), help != null);
			// help is reassigned in the loop, so it is copied to an effectively final local for
			// the lambda.
			Dialog shown = help;
			onEdt(() -> { findOkButton(shown).doClick(0); return null; });
			// The pause lets the dialog close before the next Robot press.
			Thread.sleep(300);
		}
	}

	@Test
	public void aCutOfNinetyDegreesOrMoreShowsQuestionMarks() throws Exception
	{
		// The cue ball goes to (400,150), between the object ball and the top right pocket.
		drag(106, 56, 400, 150);
		assertTrue(PTable.calculations.getCutAngle(true, 1) >= 90);
		assertEquals("Contact Point Size:  Absolute ?''  Relative ?''", text(Aim.label4));
		assertEquals("Error Margin:  ObjectBall-Pocket ?\u00B0    CueBall-ObjectBall ?\u00B0", text(Aim.label5));
		assertTrue(text(Aim.label1).startsWith("Distances:   CueBall-ObjectBall "));
		assertTrue(text(Aim.label3).matches("Angles:  Object Ball-Pocket [0-9.]+\u00B0  Shot Cut [0-9.]+\u00B0"));
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void aDragMovesOnlyTheBallPressedAndNeverOverACushion() throws Exception
	{
		// A press on the cloth moves nothing.
		drag(200, 150, 250, 200);
		assertEquals(new Point(106, 56), PTable.cueBall.getPosition());
		assertEquals(new Point(306, 206), PTable.objectBall.getPosition());
		// A step that would take the cue ball over the top cushion is dropped whole.
		drag(106, 56, 120, 30);
		// The step was (+14,-26): the top would be 50-26=24, above the boundary 35, so the x part
		// is not applied either.
		assertEquals(new Point(106, 56), PTable.cueBall.getPosition());
		// Where the balls overlap, the object ball is the one dragged.
		onEdt(() -> { PTable.cueBall.left = 304; PTable.cueBall.top = 200; return null; });
		drag(308, 206, 358, 206);
		assertEquals(new Point(356, 206), PTable.objectBall.getPosition());
		assertEquals(new Point(310, 206), PTable.cueBall.getPosition());
	}

	@Test
	public void sidePocketsReadTheSideColumnsAndCornersTheCornerColumns() throws Exception
	{
		// Corner pocket 1 at the start position: row 9.
		assertEquals(11.50510204, PTable.calculations.getSelectedPocketEffectiveSize(false, 9), 1e-8);
		// The same arguments are passed each time, so only the speed and the pocket position
		// change the value.
		click(Aim.slowShotButton);
		assertEquals(12.98449612, PTable.calculations.getSelectedPocketEffectiveSize(false, 9), 1e-8);
		// Top side pocket, object ball straight in at (285,200): row 0.
		mouse(MouseEvent.MOUSE_PRESSED, 285, 10);
		// Moving the ball between press and release puts its centre at (285,200) before the
		// release computes the labels.
		onEdt(() -> { PTable.objectBall.left = 279; PTable.objectBall.top = 194; return null; });
		mouse(MouseEvent.MOUSE_RELEASED, 285, 10);
		assertEquals(16.37820513, PTable.calculations.getSelectedPocketEffectiveSize(false, 9), 1e-8);
		click(Aim.fastShotButton);
		assertEquals(18.88888889, PTable.calculations.getSelectedPocketEffectiveSize(false, 9), 1e-8);
		assertTrue(text(Aim.label2).endsWith("Effective  3.77''"));
		// Bottom side pocket, row 61 read in the slow side column.
		onEdt(() -> {
			PTable.pocket.selectedPocket = 6;
			PTable.objectBall.left = 394;
			PTable.objectBall.top = 214;
			return null;
		});
		click(Aim.slowShotButton);
		// The angle truncated to int is the row that is read.
		assertEquals(61, (int) PTable.calculations.getObjectPocketAngle(true, 0));
		assertEquals(7.532051282, PTable.calculations.getSelectedPocketEffectiveSize(false, 9), 1e-8);
	}

	@Test
	public void everyObjectBallPositionInsideTheCushionsHasAnEffectiveSizeRow() throws Exception
	{
		// effectiveSizes has rows 0 to 90: the angle read as its row stays in range for every pocket.
		int largest = onEdt(() -> {
			// Tries every corner position that keeps the whole ball within the boundaries for all
			// six pockets, in one event-thread call. It leaves pocket 6 and the last ball position
			// behind, which reset undoes. The largest truncated angle found must be 89, inside the
			// rows 0 to 90.
			int max = 0;
			for (int pocket = 1; pocket <= 6; pocket++)
			{
				PTable.pocket.selectedPocket = pocket;
				for (int left = Aim.ballBoundaryX1; left + Aim.ballSize <= Aim.ballBoundaryX2; left++)
					for (int top = Aim.ballBoundaryY1; top + Aim.ballSize <= Aim.ballBoundaryY2; top++)
					{
						PTable.objectBall.left = left;
						PTable.objectBall.top = top;
						PTable.calculations.getSelectedPocketEffectiveSize(false, 9);
						max = Math.max(max, (int) PTable.calculations.getObjectPocketAngle(true, 0));
					}
			}
			return max;
		});
		assertEquals(89, largest);
	}

	@Test
	public void relativePocketSizeIsTheAbsoluteSizeOnTheTargetLine() throws Exception
	{
		// (400,170) lies on the line from the top right pocket (529,41) to the bottom side pocket.
		onEdt(() -> { PTable.objectBall.left = 394; PTable.objectBall.top = 164; return null; });
		// At centre (400,170) the ball sits on the target line, so the sizes must be exactly equal
		// (delta 0); off the line at centre (306,206), the relative size must be smaller.
		assertEquals(PTable.pocket.getSelectedPocketSize(true, 2), PTable.calculations.getRelativePocketSize(true, 2), 0);
		onEdt(() -> { PTable.objectBall.left = 300; PTable.objectBall.top = 200; return null; });
		assertTrue(PTable.calculations.getRelativePocketSize(true, 2) < PTable.pocket.getSelectedPocketSize(true, 2));
	}
}
