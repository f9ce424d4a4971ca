import java.awt.Point;
import java.awt.Polygon;

/**
 * Pocket numbers: 1 top right, 2 top left, 3 bottom right, 4 bottom left, 5 top side, 6 bottom
 * side. Every getter except getPocketPoints treats any other number as pocket 1.
 */
public class Pocket {

	int selectedPocket = 1;
	
	Point getPocketCenter() {	    	
		// Return the current pocket center coordinates.
		
		if( selectedPocket == 1 )		
			return( Aim.trPocket );
		
		if( selectedPocket == 2 )
			return( Aim.tlPocket );
		
		if( selectedPocket == 3 )
			return( Aim.brPocket );
		
		if( selectedPocket == 4 )
			return( Aim.blPocket );
		
		if( selectedPocket == 5 )
			return( Aim.tsPocket );
		
		if( selectedPocket == 6 )
			return( Aim.bsPocket );
		
		return( Aim.trPocket );
	}
	
	/**
	 * Only two points are added, so the polygon is the segment between the pocket's two target
	 * points. For a number outside 1 to 6, both points stay at (0, 0).
	 */
	Polygon getPocketPoints() {
		
		// Return the current pocket's corner points.
						
		int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
		Polygon poly = new Polygon();
		
		if( selectedPocket == 1 ) {
			x1 = (int) Aim.trPocketPoint1.getX();
			y1 = (int) Aim.trPocketPoint1.getY();
			x2 = (int) Aim.trPocketPoint2.getX();
			y2 = (int) Aim.trPocketPoint2.getY();
		}
		
		if( selectedPocket == 2 ) {
			x1 = (int) Aim.tlPocketPoint1.getX();
			y1 = (int) Aim.tlPocketPoint1.getY();
			x2 = (int) Aim.tlPocketPoint2.getX();
			y2 = (int) Aim.tlPocketPoint2.getY();
		}
		
		if( selectedPocket == 3 ) {
			x1 = (int) Aim.brPocketPoint1.getX();
			y1 = (int) Aim.brPocketPoint1.getY();
			x2 = (int) Aim.brPocketPoint2.getX();
			y2 = (int) Aim.brPocketPoint2.getY();
		}
		
		if( selectedPocket == 4 ) {
			x1 = (int) Aim.blPocketPoint1.getX();
			y1 = (int) Aim.blPocketPoint1.getY();
			x2 = (int) Aim.blPocketPoint2.getX();
			y2 = (int) Aim.blPocketPoint2.getY();
		}
		
		if( selectedPocket == 5 ) {
			x1 = (int) Aim.tsPocketPoint1.getX();
			y1 = (int) Aim.tsPocketPoint1.getY();
			x2 = (int) Aim.tsPocketPoint2.getX();
			y2 = (int) Aim.tsPocketPoint2.getY();
		}
		
		if( selectedPocket == 6 ) {
			x1 = (int) Aim.bsPocketPoint1.getX();
			y1 = (int) Aim.bsPocketPoint1.getY();
			x2 = (int) Aim.bsPocketPoint2.getX();
			y2 = (int) Aim.bsPocketPoint2.getY();
		}
		
		poly.addPoint( x1, y1 );
		poly.addPoint( x2, y2 );
		return( poly );
	}
	
	/**
	 * The size is the pixel distance between the two target points. It is converted to inches if
	 * requested and only then rounded, so the conversion works on the unrounded distance.
	 */
	double getSelectedPocketSize( boolean inches, int decimalPlaces ) {
		
		// Get the current pocket's size in the specified unit
		// and with the specified number of decimal places.
		
		Point p1 = getSelectedPocketTargetPoints(1);
		Point p2 = getSelectedPocketTargetPoints(2);
		double pocketSize = PTable.calculations.distanceBetweenPoints( p1, p2 );
		
		if( inches )
			pocketSize = PTable.calculations.convertPixelsToInches(pocketSize);
		
		pocketSize = PTable.calculations.round( pocketSize, decimalPlaces );
		
		return( pocketSize );
	}
	
	/**
	 * Any ptNbr other than 1 returns the second point, so values such as 0 or 3 are not rejected.
	 */
	Point getSelectedPocketTargetPoints( int ptNbr ) {
		
		// Return the coordinates of the specified target point for the current pocket.
		
		Point pTP = Aim.trPocketPoint1;
		
		if( selectedPocket == 1 ) {
			if( ptNbr == 1 )
				pTP = Aim.trPocketPoint1;
			else
				pTP = Aim.trPocketPoint2;
		}
		
		if( selectedPocket == 2 ) {
			if( ptNbr == 1 )
				pTP = Aim.tlPocketPoint1;
			else
				pTP = Aim.tlPocketPoint2;
		}
		
		if( selectedPocket == 3 ) {
			if( ptNbr == 1 )
				pTP = Aim.brPocketPoint1;
			else
				pTP = Aim.brPocketPoint2;
		}
		
		if( selectedPocket == 4 ) {
			if( ptNbr == 1 )
				pTP = Aim.blPocketPoint1;
			else
				pTP = Aim.blPocketPoint2;
		}
		
		if( selectedPocket == 5 ) {
			if( ptNbr == 1 )
				pTP = Aim.tsPocketPoint1;
			else
				pTP = Aim.tsPocketPoint2;
		}
		
		if( selectedPocket == 6 ) {
			if( ptNbr == 1 )
				pTP = Aim.bsPocketPoint1;
			else
				pTP = Aim.bsPocketPoint2;
		}
		
		return( pTP );
	}
	
	/**
	 * Top corner pockets pair with the bottom side pocket and bottom corners with the top side
	 * pocket. The two side pockets pair with each other. Any ptNbr other than 1 returns the far
	 * end.
	 */
	Point getSelectedPocketTargetLine( int ptNbr ) {
		
		// Return the coordinates of the target line for the current pocket.
		// The target line for a pocket is a segment terminating at the current pocket and the
		// side pocket on the opposite rail. 
		
		Point pTL = Aim.trPocket;
		
		if( selectedPocket == 1 ) {
			if( ptNbr == 1 )
				pTL = Aim.trPocket;
			else
				pTL = Aim.bsPocket;
		}
		
		if( selectedPocket == 2 ) {
			if( ptNbr == 1 )
				pTL = Aim.tlPocket;
			else
				pTL = Aim.bsPocket;
		}
		
		if( selectedPocket == 3 ) {
			if( ptNbr == 1 )
				pTL = Aim.brPocket;
			else
				pTL = Aim.tsPocket;
		}
		
		if( selectedPocket == 4 ) {
			if( ptNbr == 1 )
				pTL = Aim.blPocket;
			else
				pTL = Aim.tsPocket;
		}
		
		if( selectedPocket == 5 ) {
			if( ptNbr == 1 )
				pTL = Aim.tsPocket;
			else
				pTL = Aim.bsPocket;
		}
		
		if( selectedPocket == 6 ) {
			if( ptNbr == 1 )
				pTL = Aim.bsPocket;
			else
				pTL = Aim.tsPocket;
		}
		
		return( pTL );
	}
	
	/**
	 * Rectangles are tested in pocket order 1 to 6, so where two overlap the lower number wins. A
	 * miss leaves the current selection unchanged.
	 */
	boolean pocketClicked( int x, int y ) {

		// Determine which pocket was clicked.  If the click was on a pocket,
		// reset the current pocket and return true.  If not, return false.
		
		Point p = new Point( x, y );
		
		if( Aim.tRPocketSelectionRect.contains(p) ) {
			selectedPocket = 1;
			return( true );
		}
		
		if( Aim.tLPocketSelectionRect.contains(p) ) {
			selectedPocket = 2;
			return( true );
		}
		
		if( Aim.bRPocketSelectionRect.contains(p) ) {
			selectedPocket = 3;
			return( true );
		}
		
		if( Aim.bLPocketSelectionRect.contains(p) ) {
			selectedPocket = 4;
			return( true );
		}
		
		if( Aim.tSPocketSelectionRect.contains(p) ) {
			selectedPocket = 5;
			return( true );
		}
		
		if( Aim.bSPocketSelectionRect.contains(p) ) {
			selectedPocket = 6;
			return( true );
		}
		
		return( false );
	}
}
