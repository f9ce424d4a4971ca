import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Every measurement reads the current ball and pocket positions from PTable at call time, so
 * results change as soon as a ball or pocket moves.
 */
public class Calculations {

    // Object Pocket Effective Sizes
    static double effectiveSizes[][] = {
            // FC		SC		FS		SS
            //0:90 degrees
            {0.00, 11.65816327, 13.21705426, 18.88888889, 16.37820513},
            //1:89 degrees
            {1.00, 11.65816327, 13.21705426, 18.88888889, 16.34615385},
            //2:88 degrees
            {2.00, 11.65816327, 13.21705426, 18.88888889, 16.34615385},
            //3:87 degrees
            {3.00, 11.63265306, 13.21705426, 18.84615385, 16.34615385},
            //4:86 degrees
            {4.00, 11.63265306, 13.17829457, 18.84615385, 16.31410256},
            //5:85 degrees
            {5.00, 11.60714286, 13.13953488, 18.84615385, 16.28205128},
            //6:84 degrees
            {6.00, 11.60714286, 13.10077519, 18.8034188, 16.25},
            //7:83 degrees
            {7.00, 11.58163265, 13.0620155, 18.76068376, 16.21794872},
            //8:82 degrees
            {8.00, 11.55612245, 13.02325581, 18.71794872, 16.18589744},
            //9:81 degrees
            {9.00, 11.50510204, 12.98449612, 18.67521368, 16.15384615},
            //10:80 degrees
            {10.00, 11.47959184, 12.90697674, 18.58974359, 16.12179487},
            //11:79 degrees
            {11.00, 11.42857143, 12.82945736, 18.54700855, 16.05769231},
            //12:78 degrees
            {12.00, 11.37755102, 12.75193798, 18.5042735, 15.99358974},
            //13:77 degrees
            {13.00, 11.32653061, 12.6744186, 18.41880342, 15.92948718},
            //14:76 degrees
            {14.00, 11.2755102, 12.59689922, 18.33333333, 15.86538462},
            //15:75 degrees
            {15.00, 11.19897959, 12.51937984, 18.24786325, 15.80128205},
            //16:74 degrees
            {16.00, 11.14795918, 12.40310078, 18.16239316, 15.70512821},
            //17:73 degrees
            {17.00, 11.07142857, 12.3255814, 18.03418803, 15.64102564},
            //18:72 degrees
            {18.00, 10.99489796, 12.20930233, 17.94871795, 15.54487179},
            //19:71 degrees
            {19.00, 10.89285714, 12.09302326, 17.82051282, 15.48076923},
            //20:70 degrees
            {20.00, 10.81632653, 11.97674419, 17.73504274, 15.38461538},
            //21:69 degrees
            {21.00, 10.71428571, 11.82170543, 17.60683761, 15.28846154},
            //22:68 degrees
            {22.00, 10.6122449, 11.70542636, 17.43589744, 15.19230769},
            //23:67 degrees
            {23.00, 10.51020408, 11.5503876, 17.30769231, 15.06410256},
            //24:66 degrees
            {24.00, 10.40816327, 11.39534884, 17.17948718, 14.93589744},
            //25:65 degrees
            {25.00, 10.30612245, 11.24031008, 17.00854701, 14.83974359},
            //26:64 degrees
            {26.00, 10.17857143, 11.12403101, 16.83760684, 14.71153846},
            //27:63 degrees
            {27.00, 10.05102041, 10.96899225, 16.70940171, 14.58333333},
            //28:62 degrees
            {28.00, 9.923469388, 11.12403101, 16.4957265, 14.45512821},
            //29:61 degrees
            {29.00, 9.795918367, 11.47286822, 16.32478632, 14.32692308},
            //30:60 degrees
            {30.00, 9.668367347, 11.82170543, 16.11111111, 14.19871795},
            //31:59 degrees
            {31.00, 9.515306122, 12.20930233, 15.8974359, 14.03846154},
            //32:58 degrees
            {32.00, 9.387755102, 12.51937984, 15.72649573, 13.91025641},
            //33:57 degrees
            {33.00, 9.234693878, 12.90697674, 15.51282051, 13.75},
            //34:56 degrees
            {34.00, 9.056122449, 13.25581395, 15.2991453, 13.58974359},
            //35:55 degrees
            {35.00, 8.928571429, 13.60465116, 15.04273504, 13.42948718},
            //36:54 degrees
            {36.00, 8.75, 13.99224806, 14.82905983, 13.26923077},
            //37:53 degrees
            {37.00, 8.571428571, 14.30232558, 14.27350427, 13.10897436},
            //38:52 degrees
            {38.00, 8.418367347, 14.53488372, 13.37606838, 12.91666667},
            //39:51 degrees
            {39.00, 8.239795918, 14.57364341, 12.39316239, 12.75641026},
            //40:50 degrees
            {40.00, 8.06122449, 14.6124031, 11.41025641, 12.56410256},
            //41:49 degrees
            {41.00, 7.882653061, 14.6124031, 10.42735043, 12.37179487},
            //42:48 degrees
            {42.00, 7.704081633, 14.65116279, 9.358974359, 12.21153846},
            //43:47 degrees
            {43.00, 7.5, 14.65116279, 8.376068376, 12.01923077},
            //44:46 degrees
            {44.00, 7.295918367, 7.558139535, 7.393162393, 11.79487179},
            //45:45 degrees
            {45.00, 7.117346939, 7.558139535, 6.41025641, 11.63461538},
            //46:44 degrees
            {46.00, 0.0, 0.0, 5.341880342, 11.41025641},
            //47:43 degrees
            {47.00, 0.0, 0.0, 4.358974359, 11.21794872},
            //48:42 degrees
            {48.00, 0.0, 0.0, 3.376068376, 10.99358974},
            //49:41 degrees
            {49.00, 0.0, 0.0, 2.264957265, 10.76923077},
            //50:40 degrees
            {50.00, 0.0, 0.0, 1.239316239, 10.54487179},
            //51:39 degrees
            {51.00, 0.0, 0.0, 0.213675214, 10.32051282},
            //52:38 degrees
            {52.00, 0.0, 0.0, 0.0, 10.09615385},
            //53:37 degrees
            {53.00, 0.0, 0.0, 0.0, 9.903846154},
            //54:36 degrees
            {54.00, 0.0, 0.0, 0.0, 9.647435897},
            //55:35 degrees
            {55.00, 0.0, 0.0, 0.0, 9.423076923},
            //56:34 degrees
            {56.00, 0.0, 0.0, 0.0, 9.198717949},
            //57:33 degrees
            {57.00, 0.0, 0.0, 0.0, 8.942307692},
            //58:32 degrees
            {58.00, 0.0, 0.0, 0.0, 8.685897436},
            //59:31 degrees
            {59.00, 0.0, 0.0, 0.0, 8.365384615},
            //60:30 degrees
            {60.00, 0.0, 0.0, 0.0, 7.948717949},
            //61:29 degrees
            {61.00, 0.0, 0.0, 0.0, 7.532051282},
            //62:28 degrees
            {62.00, 0.0, 0.0, 0.0, 7.147435897},
            //63:27 degrees
            {63.00, 0.0, 0.0, 0.0, 6.762820513},
            //64:26 degrees
            {64.00, 0.0, 0.0, 0.0, 6.41025641},
            //65:25 degrees
            {65.00, 0.0, 0.0, 0.0, 6.057692308},
            //66:24 degrees
            {66.00, 0.0, 0.0, 0.0, 5.705128205},
            //67:23 degrees
            {67.00, 0.0, 0.0, 0.0, 5.352564103},
            //68:22 degrees
            {68.00, 0.0, 0.0, 0.0, 4.967948718},
            //69:21 degrees
            {69.00, 0.0, 0.0, 0.0, 4.583333333},
            //70:20 degrees
            {70.00, 0.0, 0.0, 0.0, 4.230769231},
            //71:19 degrees
            {71.00, 0.0, 0.0, 0.0, 3.878205128},
            //72:18 degrees
            {72.00, 0.0, 0.0, 0.0, 3.525641026},
            //73:17 degrees
            {73.00, 0.0, 0.0, 0.0, 3.141025641},
            //74:16 degrees
            {74.00, 0.0, 0.0, 0.0, 2.820512821},
            //75:15 degrees
            {75.00, 0.0, 0.0, 0.0, 2.435897436},
            //76:14 degrees
            {76.00, 0.0, 0.0, 0.0, 2.083333333},
            //77:13 degrees
            {77.00, 0.0, 0.0, 0.0, 1.730769231},
            //78:12 degrees
            {78.00, 0.0, 0.0, 0.0, 1.41025641},
            //79:11 degrees
            {79.00, 0.0, 0.0, 0.0, 1.08974359},
            //80:10 degrees
            {80.00, 0.0, 0.0, 0.0, 0.705128205},
            //81:09 degrees
            {81.00, 0.0, 0.0, 0.0, 0.416666667},
            //82:08 degrees
            {82.00, 0.0, 0.0, 0.0, 0.0},
            //83:07 degrees
            {83.00, 0.0, 0.0, 0.0, 0.0},
            //84:06 degrees
            {84.00, 0.0, 0.0, 0.0, 0.0},
            //85:05 degrees
            {85.00, 0.0, 0.0, 0.0, 0.0},
            //86:04 degrees
            {86.00, 0.0, 0.0, 0.0, 0.0},
            //87:03 degrees
            {87.00, 0.0, 0.0, 0.0, 0.0},
            //88:02 degrees
            {88.00, 0.0, 0.0, 0.0, 0.0},
            //89:01 degrees
            {89.00, 0.0, 0.0, 0.0, 0.0},
            //90:00 degrees
            {90.00, 0.0, 0.0, 0.0, 0.0}
    };

    double getCODistance(boolean inches, int roundDigits) {
        // Get the x,y coordinates of the current Cue & Object Balls
        // then get the distance between the Cue and Object Ball positions
        Point cueBallPoint = PTable.cueBall.getPosition();
        Point objectBallPoint = PTable.objectBall.getPosition();
        double distance = distanceBetweenPoints(cueBallPoint, objectBallPoint);
        // Rounds in pixels before converting, so the inches value carries the pixel rounding error
        // as well as its own.
        distance = round(distance, roundDigits);
        if (inches) {
            distance = convertPixelsToInches(distance);
        }
        distance = round(distance, roundDigits);
        return (distance);
    }

    double getOPDistance(boolean inches, int roundDigits) {
        // Get the x,y coordinates of the current Object Ball & the Pocket Center,
        // then calc the distance between the Object Ball & Pocket Center
        Point objectBallPoint = PTable.objectBall.getPosition();
        Point pocketCenterPoint = PTable.pocket.getPocketCenter();
        double distance = distanceBetweenPoints(objectBallPoint, pocketCenterPoint);
        distance = round(distance, roundDigits);
        if (inches) {
            distance = convertPixelsToInches(distance);
        }
        distance = round(distance, roundDigits);
        return (distance);
    }

    double getCPDistance(boolean inches, int roundDigits) {
        // Get the x,y coordinates of the current Cue Ball & the Pocket Center,
        // then calc the distance between the Cue Ball & Pocket Center
        Point cueBallPoint = PTable.cueBall.getPosition();
        Point pocketCenterPoint = PTable.pocket.getPocketCenter();
        double distance = distanceBetweenPoints(cueBallPoint, pocketCenterPoint);
        distance = round(distance, roundDigits);
        if (inches) {
            distance = convertPixelsToInches(distance);
        }
        distance = round(distance, roundDigits);
        return (distance);
    }

    public double distanceBetweenPoints(Point p1, Point p2) {
        //Calculate distance between 2 supplied points using p1 & p2
        double p1x = p1.getX();
        double p1y = p1.getY();
        double p2x = p2.getX();
        double p2y = p2.getY();
        // Euclidean distance. Example: (0,0) to (3,4) is 5.
        double distanceInUnits = Math.sqrt(Math.pow((p1x - p2x), 2) + Math.pow((p1y - p2y), 2));
        return (distanceInUnits);
    }

    public double distanceBetweenDPoints(DPoint p1, DPoint p2) {
        //Calculate distance between 2 supplied points using p1 & p2
        double p1x = p1.getX();
        double p1y = p1.getY();
        double p2x = p2.getX();
        double p2y = p2.getY();
        double distanceInUnits = Math.sqrt(Math.pow((p1x - p2x), 2) + Math.pow((p1y - p2y), 2));
        return (distanceInUnits);
    }

    /**
     * Law of cosines at the contact point, between the lines to the pocket and to the cue ball. If
     * the cue ball sits on the contact point, dCO is 0 and the result is NaN.
     */
    double getCutAngle(boolean degrees, int roundDigits) {
        double cosAngle = 0;
        double angle = 0;
        Point objectBallContactPoint = getContactPoint();
        Point cueBallPoint = PTable.cueBall.getPosition();
        Point pocketCenterPoint = PTable.pocket.getPocketCenter();
        double dOP = distanceBetweenPoints(objectBallContactPoint, pocketCenterPoint);
        double dCO = distanceBetweenPoints(cueBallPoint, objectBallContactPoint);
        double dCP = distanceBetweenPoints(pocketCenterPoint, cueBallPoint);
        // get the OB and CB cosinus
        cosAngle = (Math.pow(dOP, 2) + Math.pow(dCO, 2) - Math.pow(dCP, 2)) / (2 * dOP * dCO);
        // Get the OB/CB corner angle
        angle = Math.acos(cosAngle);
        // Convert Radian angle to degrees
        if (degrees) {
            // The degree result is 180 minus the vertex angle, so a straight-in shot (vertex angle
            // 180) reads 0. Without degrees, the raw vertex angle in radians is returned, not its
            // complement.
            angle = 180 - convertRadiansToDegrees(angle);  // convert to C angle
        }
        return (round(angle, roundDigits));
    }

    public Point getContactPoint() {
        // Calculate the ObjectBall Contact point using the Object Ball position,
        // the pocket's CenterPoint (a single point between the left/right target points)
        // and the ObjectBall Radius
        Point objectBallPoint = PTable.objectBall.getPosition();
        Point pocketPoint = PTable.pocket.getPocketCenter();
        // A negative length steps one ballSize from the Object Ball centre, directly away from the
        // pocket. The point is truncated to whole pixels.
        Point p = getPointAlongLine(objectBallPoint, pocketPoint, -Aim.ballSize);
        return p;
    }

    public Point getPointAlongLine(Point p1, Point p2, double length) {
        //Returns a point (Pt) a distance x (length) from the supplied Point1 (P1) along the line drawn
        // from Pt1 through P2
        double x1 = p1.getX();
        double y1 = p1.getY();
        double x2 = p2.getX();
        double y2 = p2.getY();
        // If p1 equals p2, atan2(0, 0) is 0, so the point moves along +x.
        double angle = Math.atan2(y2 - y1, x2 - x1); // Angle in radians
        // The int casts truncate toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        Point p = new Point((int) (x1 + length * Math.cos(angle)), (int) (y1 + length * Math.sin(angle)));
        return (p);
    }

    public DPoint getDPointAlongLine(DPoint p1, DPoint p2, double length) {
        //Returns a point (Dp) a distance x (length) from the supplied Point1 (P1) along the line drawn
        // from Pt1 through P2
        double x1 = p1.getX();
        double y1 = p1.getY();
        double x2 = p2.getX();
        double y2 = p2.getY();
        double angle = Math.atan2(y2 - y1, x2 - x1); // Angle in radians
        DPoint p = new DPoint((x1 + length * Math.cos(angle)), (y1 + length * Math.sin(angle)));
        return (p);
    }

    double round(double value, int places) {
        // places must be 0 or more. A negative value makes factor 0 and the result Infinity or
        // NaN. Example: round(3.14159, 2) gives 314.159, then 314, then 3.14. Math.round rounds
        // halves up, so round(-2.5, 0) is -2.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    double convertPixelsToInches(double pixels) {
        // The table's playing surface width in pixels is taken as 100 inches. Example: width 800
        // and 200 pixels give 25. A zero width gives Infinity or NaN.
        double inches = ((pixels / Aim.tablePlayingSurfaceWidth) * 100);
        return (inches);
    }

    DPoint convertPointToDPoint(Point p) {
        double x = p.getX();
        double y = p.getY();
        DPoint dp = new DPoint(x, y);
        return dp;
    }

    double convertRadiansToDegrees(double radians) {
        double degrees = Math.toDegrees(radians);
        return degrees;
    }

    public double getRelativePocketSize(boolean inches, int roundDigits) {
        // Get the x,y coordinates of the current selected pocket's Left/Right Target Point and the Object Ball.
        // The Target Points are the intersection of the left/right target rays with the pocket's throat line
        // Sequence the Target Points lowest D*O from the Object Ball to highest D*O so that
        // we know which Target Point is nearest to the Object Ball (and which is furthest)
        Point ipTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point ipTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point ioBP = PTable.objectBall.getPosition();
        DPoint pTP1 = convertPointToDPoint(ipTP1);
        DPoint pTP2 = convertPointToDPoint(ipTP2);
        DPoint oBP = convertPointToDPoint(ioBP);

        // Get distance x between left Targets points to the Object Ball
        double dL1 = distanceBetweenDPoints(pTP1, oBP);
        // Get distance x between right Targets points to the Object Ball
        double dL2 = distanceBetweenDPoints(pTP2, oBP);
        // Get distance x between Targets points
        double dB = distanceBetweenDPoints(pTP1, pTP2);
        DPoint nearestP;
        DPoint farthestP;
        // Determine the closests Target Point to the Object Ball (lowest L distance between the
        //two target points)
        if (dL1 < dL2) {
            nearestP = pTP1;
            farthestP = pTP2;
        }
        else {
            nearestP = pTP2;
            farthestP = pTP1;
        }

        // Determine the two tangential points from the nearest Target Point to the Object Ball
        DPoint tanPt1 = getTangentPoints(nearestP, oBP, Aim.ballSize / 2, 1);
        DPoint tanPt2 = getTangentPoints(nearestP, oBP, Aim.ballSize / 2, 2);
        // Determine the nearest tangential point to the far pocket Target Point
        double dTanPt1 = distanceBetweenDPoints(tanPt1, farthestP);
        double dTanPt2 = distanceBetweenDPoints(tanPt2, farthestP);

        DPoint nearestTan;


        // Keeps the tangent point farther from the far Target Point. dL1 and dL2 below are
        // measured from that point.
        if (dTanPt1 < dTanPt2) { // Nearest tangent point to the far target point
            nearestTan = tanPt2;  // line between the nearest Target Point runs tangent to the Object Ball
        }
        else {
            nearestTan = tanPt1;
        }

        // Get distance x between left Targets points to the nearest Tangent Point
        dL1 = distanceBetweenDPoints(pTP1, nearestTan);
        // Get distance x between right Targets points to the nearest Tangent Point
        dL2 = distanceBetweenDPoints(pTP2, nearestTan);
        // Get distance x between Targets points
        dB = distanceBetweenDPoints(pTP1, pTP2);

        // Use heron's formula to get Relative Pocket size
        double s = (dL1 + dL2 + dB) / 2;
        double c = dB;
        double a, b;
        if (dL1 < dL2) {
            a = dL1;
            b = dL2;
        }
        else {
            a = dL2;
            b = dL1;
        }
        // Heron gives the triangle's area, and 2 × area / a is the altitude from the vertex
        // opposite side a. a is the shorter of the two tangent-to-target distances, so the
        // altitude runs from the other Target Point. Example: dL1 3, dL2 5, dB 4 gives s 6, area 6
        // and rPS 2 × 6 / 3 = 4. Collinear points give 0.
        double rPS = (2 * Math.sqrt(s * (s - a) * (s - b) * (s - c))) / a;

        // If the Object Ball overlapps the throat line
        Point tl1p = PTable.pocket.getSelectedPocketTargetLine(1);
        Point tl2p = PTable.pocket.getSelectedPocketTargetLine(2);
        double obTldistance = distancePointToLine(oBP.getX(), oBP.getY(), tl1p.getX(), tl1p.getY(), tl2p.getX(), tl2p.getY());
        // When the Object Ball is within one radius of the throat segment, the measured size is
        // replaced by the pocket's own size in pixels before any conversion.
        if (obTldistance <= Aim.ballSize / 2) {
            rPS = PTable.pocket.getSelectedPocketSize(false, 5);
        }
        if (inches) {
            rPS = convertPixelsToInches(rPS);
        }
        rPS = round(rPS, roundDigits);
        return (rPS);
    }

    /**
     * Returns one of the two points where a line from pA touches the circle of radius ra around
     * pB. It intersects a circle around pA whose radius is the tangent length sqrt(c² - ra²) with
     * the circle around pB. Example: pA (0,0), pB (10,0), ra 6 gives tangent length 8 and points
     * (6.4, 4.8) and (6.4, -4.8), each 6 from pB.
     */
    public DPoint getTangentPoints(DPoint pA, DPoint pB, double ra, int pNbr) {
        double x0 = pA.getX();
        double y0 = pA.getY();
        double x1 = pB.getX();
        double y1 = pB.getY();
        double r1 = ra;
        double c = Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
        // If pA lies inside the circle (c < ra), this root is NaN and both returned coordinates
        // are NaN.
        double rb = Math.sqrt((c - ra) * (c + ra));
        double r0 = rb;
        double dx = x1 - x0;
        double dy = y1 - y0;
        double d = Math.sqrt(dy * dy + dx * dx);
        // z is the distance from pA along the centre line to the chord joining the two tangent
        // points, and h is half that chord. With the example above, z = 6.4 and h = 4.8.
        double z = (r0 * r0 - r1 * r1 + d * d) / (2 * d);
        double x2 = x0 + dx * z / d;
        double y2 = y0 + dy * z / d;
        double h = Math.sqrt(r0 * r0 - z * z);
        double rx = -dy * (h / d);
        double ry = dx * (h / d);
        double xi = x2 + rx;
        double xi_prime = x2 - rx;
        double yi = y2 + ry;
        double yi_prime = y2 - ry;
        DPoint intersect = new DPoint(0, 0);
        // pNbr 1 gives the point on the left of the pA to pB direction in standard axes, and 2 the
        // mirror point. Any other value returns (0,0).
        if (pNbr == 1) {
            intersect.setX(xi);
            intersect.setY(yi);
        }
        if (pNbr == 2) {
            intersect.setX(xi_prime);
            intersect.setY(yi_prime);
        }
        return intersect;
    }

    public double distancePointToLine(double pX, double pY, double sX1, double sY1, double sX2, double sY2) {

        //Get ball position
        Point2D p3 = new Point2D.Double(pX, pY);

        //Get segment
        Point2D p1 = new Point2D.Double(sX1, sY1);
        Point2D p2 = new Point2D.Double(sX2, sY2);
        Point2D closestPoint;

        double xDelta = p2.getX() - p1.getX();
        double yDelta = p2.getY() - p1.getY();

        // u is the projection of the point onto the segment as a fraction of its length. Values
        // outside 0 to 1 snap to the nearer end, so this measures distance to the segment, not to
        // the infinite line. Example: segment (0,0) to (10,0) and point (15,3) gives u 1.5 and
        // distance about 5.83. If the two ends coincide, u is NaN and so is the result.
        double u =
                ((p3.getX() - p1.getX()) * xDelta + (p3.getY() - p1.getY()) * yDelta)
                        / (xDelta * xDelta + yDelta * yDelta);

        if (u < 0.0) {
            closestPoint = p1;
        }
        else if (u > 1.0) {
            closestPoint = p2;
        }
        else {
            closestPoint = new Point2D.Double(p1.getX() + u * xDelta, p1.getY() + u * yDelta);
        }
        return closestPoint.distance(p3);
    }

    public double getObjectPocketAngle(boolean degrees, int roundDigits) {
        // Get the x,y coordinates of the current Object Ball and the Left/Right Target Points
        Point oBP = PTable.objectBall.getPosition();
        Point tl1P = PTable.pocket.getSelectedPocketTargetLine(1);
        Point tl2P = PTable.pocket.getSelectedPocketTargetLine(2);

        // Get the distance between the Object Ball & Pocket Target Points
        double a = distanceBetweenPoints(oBP, tl1P);
        double b = distanceBetweenPoints(tl1P, tl2P);
        double c = distanceBetweenPoints(oBP, tl2P);
        // Get the angle between sides a and b using the cosine rule
        double angle = getAnglesGivenSSS('C', a, b, c);         //C angle

        // Convert angle to degrees
        if (degrees) {
            angle = convertRadiansToDegrees(angle);
        }
        angle = round(angle, roundDigits);
        return angle;
    }

    /**
     * Law of cosines: each angle is opposite the side with the same letter, so C lies between
     * sides a and b. Example: 3, 4, 5 gives C = acos(0) = 90 degrees. A zero side divides by zero.
     */
    public double getAnglesGivenSSS(char angle, double a, double b, double c) {
        //Returns the angles in radians between sides a, b and c
        //Angle C is the angle at the intersection of sides a and b etc
        //The length of any three sides is enough to calculate all three angles

        double A = (b * b + c * c - a * a) / (2 * b * c);
        // Only values within 1e-9 of 1 are snapped to 1. This keeps acos from returning NaN when
        // collinear points push the ratio just past 1.
        if (Math.abs(A - 1) < .000000001)
            A = 1;
        A = Math.acos(A);
        double B = (a * a + c * c - b * b) / (2 * a * c);
        if (Math.abs(B - 1) < .000000001)
            B = 1;
        B = Math.acos(B);
        double C = (a * a + b * b - c * c) / (2 * a * b);
        if (Math.abs(C - 1) < .000000001)
            C = 1;
        C = Math.acos(C);

        if (angle == 'A') {
            return A;
        }
        else if (angle == 'B') {
            return B;
        }
        else if (angle == 'C') {
            return C;
        }
        else {
            // Any letter other than A, B or C returns 0.
            return (0);
        }


    }

    /**
     * Reads effectiveSizes by row = Object Ball to Pocket angle in whole degrees. Each row's
     * column 0 repeats its index, and columns 1 to 4 follow the FC, SC, FS, SS header. pocketType
     * is 'S' for the side pockets 5 and 6, else 'C', and the fast-shot button picks F or S. Rows
     * exist only for 0 through 90, so a larger angle has no row to read.
     */
    Double getSelectedPocketEffectiveSize(boolean inches, int roundDigits) {

        // Get Object Ball to Pocket angle (rounded)
        int angle = (int) getObjectPocketAngle(true, 0);
        char speed = 'S';
        double effectiveSize = 0;
        char pocketType = 'C';

        if (PTable.pocket.selectedPocket == 5 || PTable.pocket.selectedPocket == 6) {
            pocketType = 'S';
        }

        if (Aim.fastShotButton.isSelected()) {
            speed = 'F';
        }
        else {
            speed = 'S';
        }
        // Use the provided angle, speed and pocket type to determine the Object Pocket's Effective Size
        if (speed == 'F' && pocketType == 'C') {
            effectiveSize = effectiveSizes[angle][1];
        }
        if (speed == 'S' && pocketType == 'C') {
            effectiveSize = effectiveSizes[angle][2];
        }
        if (speed == 'F' && pocketType == 'S') {
            effectiveSize = effectiveSizes[angle][3];
        }
        if (speed == 'S' && pocketType == 'S') {
            effectiveSize = effectiveSizes[angle][4];
        }

        if (inches) {
            // Table values go through the same pixels-to-inches scaling as measured distances, so
            // callers passing false get the raw table value.
            effectiveSize = convertPixelsToInches(effectiveSize);
        }
        effectiveSize = round(effectiveSize, roundDigits);
        return (effectiveSize);
    }

    Double getMarginOfErrorObjectPocket(boolean degrees, int roundDigits) {

        // Get coordinates of the pocket's Target Points (two corners of a pocket's triangle) and the Object Ball
        // (the other corner of the pocket's triangle)
        Point iTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point iTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point iOBP = PTable.objectBall.getPosition();

        // Convert the Pocket Corners and Object Ball to dpoints (for enhanced calculation precision)
        DPoint dblTP1 = convertPointToDPoint(iTP1);
        DPoint dblTP2 = convertPointToDPoint(iTP2);
        DPoint dblOBP = convertPointToDPoint(iOBP);

        // Get Pocket Effective Size
        Double dblEPSPixels = getSelectedPocketEffectiveSize(false, 9);

        // Get Corner to Corner distance bewteen Target Points
        Double dblTP1TP2 = distanceBetweenDPoints(dblTP1, dblTP2);

        // Get the Effective Points along the Target Points by finding the point along the line
        // between Target Point 1 & Target Point 2 that has a distance of
        // (D*O - Pocket's Effective Size) ÷ 2 from the corner of Target Point 1
        DPoint dblEffP1 = getDPointAlongLine(dblTP1, dblTP2, (dblTP1TP2 - dblEPSPixels) / 2);
        DPoint dblEffP2 = getDPointAlongLine(dblTP2, dblTP1, (dblTP1TP2 - dblEPSPixels) / 2);

        // Determine the pocket's Effective Size triangle
        Double dbla = distanceBetweenDPoints(dblOBP, dblEffP1);
        Double dblc = distanceBetweenDPoints(dblOBP, dblEffP2);
        Double dblb = distanceBetweenDPoints(dblEffP1, dblEffP2);

        // Determine the Object Pocket margin of error angle
        double marginErrorRadians = getAnglesGivenSSS('B', dbla, dblb, dblc);

        // Convert Radian angle to degrees
        if (degrees) {
            marginErrorRadians = convertRadiansToDegrees(marginErrorRadians);

        }
        marginErrorRadians = round(marginErrorRadians, roundDigits);
        return marginErrorRadians;
    }

    Double getMarginOfErrorCueObject(boolean degrees, int roundDigits) {
        // Get coordinates (one corner of a pocket's triangle), the Cue and Object Ball
        // (the other two corners of the pocket's triangle)
        Point iTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point iTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point iOBP = PTable.objectBall.getPosition();
        Point iCBP = PTable.cueBall.getPosition();

        // Convert the Pocket Corners, Object Ball and Cue Ball to dpoints (for enhanced calculation precision)
        DPoint dblTP1 = convertPointToDPoint(iTP1);
        DPoint dblTP2 = convertPointToDPoint(iTP2);
        DPoint dblOBP = convertPointToDPoint(iOBP);
        DPoint dblCBP = convertPointToDPoint(iCBP);

        // Get Pocket Effective Size
        Double dblEPSPixels = getSelectedPocketEffectiveSize(false, 9);

        // Get Corner to Corner distance bewteen Target Points
        Double dblTP1TP2 = distanceBetweenDPoints(dblTP1, dblTP2);

        // Get the Effective Points along the Target Points by finding the point along the line
        // between Target Point 1 & Target Point 2 that has a distance of
        // (D*O - Pocket's Effective Size) ÷ 2 from the corner of Target Point 1
        DPoint dblEffP1 = getDPointAlongLine(dblTP2, dblTP1, (dblTP1TP2 - dblEPSPixels) / 2);
        DPoint dblEffP2 = getDPointAlongLine(dblTP1, dblTP2, (dblTP1TP2 - dblEPSPixels) / 2);

        // Determine the End Points
        // A negative length steps one ballSize back from the Object Ball, away from each effective
        // point. These are the cue ball centre positions that send the Object Ball at each
        // effective point, and B is the angle they span at the Cue Ball.
        DPoint dblContactP1 = getDPointAlongLine(dblOBP, dblEffP1, -Aim.ballSize);
        DPoint dblContactP2 = getDPointAlongLine(dblOBP, dblEffP2, -Aim.ballSize);

        // Determine the Cue Ball's End Point target triangle
        Double dbla = distanceBetweenDPoints(dblCBP, dblContactP1);
        Double dblc = distanceBetweenDPoints(dblCBP, dblContactP2);
        Double dblb = distanceBetweenDPoints(dblContactP1, dblContactP2);

        // Determine the margin of error angle
        double marginErrorRadians = getAnglesGivenSSS('B', dbla, dblb, dblc);

        // Convert Radian angle to degrees
        if (degrees) {
            marginErrorRadians = convertRadiansToDegrees(marginErrorRadians);
        }
        marginErrorRadians = round(marginErrorRadians, roundDigits);
        return marginErrorRadians;
    }

    DPoint getGhostPoints(int pointNbr) {
        // Get coordinates (one corner of a pocket's triangle), the Cue and Object Ball
        // (the other two corners of the pocket's triangle)
        Point iTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point iTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point iOBP = PTable.objectBall.getPosition();
        Point iCBP = PTable.cueBall.getPosition();

        // Convert the Pocket Corners, Object & Cue Ball to dpoints (for enhanced calculation precision)
        DPoint dblTP1 = convertPointToDPoint(iTP1);
        DPoint dblTP2 = convertPointToDPoint(iTP2);
        DPoint dblOBP = convertPointToDPoint(iOBP);
        DPoint dblCBP = convertPointToDPoint(iCBP);

        // Get Pocket Effective Size
        Double dblEPSPixels = getSelectedPocketEffectiveSize(false, 9);

        // Get Corner to Corner distance bewteen Target Points
        Double dblTP1TP2 = distanceBetweenDPoints(dblTP1, dblTP2);

        // Get the Effective Points along the Target Points by finding the point along the line
        // between Target Point 1 & Target Point 2 that has a distance of
        // (D*O - Pocket's Effective Size) ÷ 2 from the corner of Target Point 1
        DPoint dblEffP1 = getDPointAlongLine(dblTP2, dblTP1, (dblTP1TP2 - dblEPSPixels) / 2);
        DPoint dblEffP2 = getDPointAlongLine(dblTP1, dblTP2, (dblTP1TP2 - dblEPSPixels) / 2);

        /// Determine the End Points
        // Must build the same points as getMarginOfErrorCueObject so the drawn positions match the
        // reported angle.
        DPoint dblContactP1 = getDPointAlongLine(dblOBP, dblEffP1, -Aim.ballSize);
        DPoint dblContactP2 = getDPointAlongLine(dblOBP, dblEffP2, -Aim.ballSize);
        //Return requested point
        if (pointNbr == 1) {
            return dblContactP1;
        }
        else {
            return dblContactP2;
        }
    }

    Double getContactPointSize(boolean inches, int roundDigits, char relOrAbsolute) {
        // Get coordinates (one corner of a pocket's triangle), the Cue and Object Ball
        // (the other two corners of the pocket's triangle)
        Point iTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point iTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point iOBP = PTable.objectBall.getPosition();
        Point iCBP = PTable.cueBall.getPosition();

        // Convert the Pocket Corners, Object & Cue Ball to dpoints (for enhanced calculation precision)
        DPoint dblTP1 = convertPointToDPoint(iTP1);
        DPoint dblTP2 = convertPointToDPoint(iTP2);
        DPoint dblOBP = convertPointToDPoint(iOBP);
        DPoint dblCBP = convertPointToDPoint(iCBP);
        Double dblEPSPixels, dblCP1CP2, dblCBPCP1, dblCBPCP2;

        // Get Pocket Effective Size
        dblEPSPixels = getSelectedPocketEffectiveSize(false, 9);

        // Get Corner to Corner distance bewteen Target Points
        Double dblTP1TP2 = distanceBetweenDPoints(dblTP1, dblTP2);

        // Get the Effective Points along the Target Points by finding the point along the line
        // between Target Point 1 & Target Point 2 that has a distance of
        // (D*O - Pocket's Effective Size) ÷ 2 from the corner of Target Point 1
        DPoint dblEffP1 = getDPointAlongLine(dblTP2, dblTP1, (dblTP1TP2 - dblEPSPixels) / 2);
        DPoint dblEffP2 = getDPointAlongLine(dblTP1, dblTP2, (dblTP1TP2 - dblEPSPixels) / 2);

        /// Determine the End Points
        DPoint dblContactP1 = getDPointAlongLine(dblOBP, dblEffP1, -Aim.ballSize / 2);
        DPoint dblContactP2 = getDPointAlongLine(dblOBP, dblEffP2, -Aim.ballSize / 2);

        // Calulate the pixel distance between the ContactPoint1 & ContactPoint2, the Contact Points and Cue Ball
        dblCP1CP2 = distanceBetweenDPoints(dblContactP1, dblContactP2);
        dblCBPCP1 = distanceBetweenDPoints(dblCBP, dblContactP1);
        dblCBPCP2 = distanceBetweenDPoints(dblCBP, dblContactP2);

        //Use heron's formula to get Relative Pocket size between Contact Points
        double s = (dblCBPCP1 + dblCBPCP2 + dblCP1CP2) / 2;
        double c = dblCP1CP2;
        double a, b;
        if (dblCBPCP1 < dblCBPCP2) {
            a = dblCBPCP1;
            b = dblCBPCP2;
        }
        else {
            a = dblCBPCP2;
            b = dblCBPCP1;
        }
        // Same altitude rule as getRelativePocketSize. It runs from the contact point that is
        // farther from the Cue Ball, onto the line from the Cue Ball to the nearer one.
        double relativeDblCP1CP2 = (2 * Math.sqrt(s * (s - a) * (s - b) * (s - c))) / a;

        //If Relative Pocket size requested
        if (relOrAbsolute == 'R') {
            if (inches) {
                relativeDblCP1CP2 = convertPixelsToInches(relativeDblCP1CP2);
            }
            relativeDblCP1CP2 = round(relativeDblCP1CP2, roundDigits);
            return (relativeDblCP1CP2);
        }
        // Else If Absolute Pocket size requested
        else if (relOrAbsolute == 'O') {
            if (inches) {
                dblCP1CP2 = convertPixelsToInches(dblCP1CP2);
            }
            dblCP1CP2 = round(dblCP1CP2, roundDigits);
            return (dblCP1CP2);
        }
        // Any letter other than 'R' or 'O' falls through to the relative size, unconverted and
        // unrounded.
        return relativeDblCP1CP2;
    }

    DPoint getEffectiveAndContactPoints(char what, int which) {
        // Get coordinates (one corner of a pocket's triangle), the Cue and Object Ball
        // (the other two corners of the pocket's triangle)
        Point iTP1 = PTable.pocket.getSelectedPocketTargetPoints(1);
        Point iTP2 = PTable.pocket.getSelectedPocketTargetPoints(2);
        Point iOBP = PTable.objectBall.getPosition();

        // Convert the Pocket Corners and Object Ball to dpoints (for enhanced calculation precision)
        DPoint dblTP1 = convertPointToDPoint(iTP1);
        DPoint dblTP2 = convertPointToDPoint(iTP2);
        DPoint dblOBP = convertPointToDPoint(iOBP);

        // Get Pocket Effective Size
        Double dblEPSPixels = getSelectedPocketEffectiveSize(false, 9);

        // Get Corner to Corner distance between Target Points
        Double dblTP1TP2 = distanceBetweenDPoints(dblTP1, dblTP2);

        // Get the Effective Points along the Target Points by finding the point along the line
        // between Target Point 1 & Target Point 2 that has a distance of
        // (D*O - Pocket's Effective Size) ÷ 2 from the corner of Target Point 1
        DPoint dblEffP1 = getDPointAlongLine(dblTP2, dblTP1, (dblTP1TP2 - dblEPSPixels) / 2);
        DPoint dblEffP2 = getDPointAlongLine(dblTP1, dblTP2, (dblTP1TP2 - dblEPSPixels) / 2);

        /// Determine the End Points
        DPoint dblContactP1 = getDPointAlongLine(dblOBP, dblEffP1, -Aim.ballSize / 2);
        DPoint dblContactP2 = getDPointAlongLine(dblOBP, dblEffP2, -Aim.ballSize / 2);

        //If requested real/virtual effective point
        if (what == 'E') {
            //If requested first Effective Point
            if (which == 1) {
                return dblEffP1;
            }
            // Else requested second Effective Point
            else {
                return dblEffP2;
            }
        } // End if requested real/virtual effective point
        // Else if requested real/virtual contact point
        else if (what == 'C') {
            //If requested first Contact Point
            if (which == 1) {
                return dblContactP1;
            }
            // Else requested second Contact Point
            else {
                return dblContactP2;
            }
        } // End of requested real/virtual contact point
        // Any letter other than 'E' or 'C' returns the first effective point.
        return dblEffP1;
    }
} // end of Calculations.java
