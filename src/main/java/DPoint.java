/**
 * Mutable pair of double coordinates, the type ghost and effective points use.
 */
public class DPoint {
	double x;
	double y;
	public DPoint(double inX, double inY) 
	{
		x = inX;
		y = inY;
	}
	void setX(double inX)
	{
		x = inX;
	}
	void setY(double inY)
	{
		y = inY;
	}
	double getX()
	{
		return x;
	}
	double getY()
	{
		return y;
	}

}
