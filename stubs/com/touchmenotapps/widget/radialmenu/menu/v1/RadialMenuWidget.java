package com.touchmenotapps.widget.radialmenu.menu.v1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the radial menu library's widget (not served): a centre circle,
 * an inner ring of items and, once an item with children is touched, an outer ring of those.
 * A touch on an item runs its listener; a touch on the centre runs the centre item's.
 */
public class RadialMenuWidget extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<RadialMenuItem> items = new ArrayList<RadialMenuItem>();
	private RadialMenuItem centreItem;
	private RadialMenuItem expanded;
	private int x;
	private int y;
	private int centreRadius;
	private int innerMin;
	private int innerMax;
	private int outerMin;
	private int outerMax;
	private int innerColour = Color.LTGRAY;
	private int outerColour = Color.GRAY;
	private int textColour = Color.BLACK;
	private final int centreColour = Color.DKGRAY;
	private int selectedColour = Color.DKGRAY;
	private int borderColour = Color.BLACK;

	public RadialMenuWidget(Context context)
	{
		super(context);
	}

	/** The stand-in shows the menu at once, without animation. */
	public void setAnimationSpeed(long speed)
	{
	}

	public void setTextSize(int size)
	{
		paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
	}

	/** Shows the menu centred at the view pixel x, y, with its first ring. */
	public void setCenterLocation(int centreX, int centreY)
	{
		x = centreX;
		y = centreY;
		expanded = null;
		invalidate();
	}

	/** The stand-in draws labels, not icons, so the icon size has nothing to size. */
	public void setIconSize(int minIconSize, int maxIconSize)
	{
	}

	/** Inner ring radii. */
	public void setInnerRingRadius(int min, int max)
	{
		innerMin = min;
		innerMax = max;
	}

	/** Outer ring radii. */
	public void setOuterRingRadius(int min, int max)
	{
		outerMin = min;
		outerMax = max;
	}

	public void setInnerRingColor(int colour, int alpha)
	{
		innerColour = withAlpha(colour, alpha);
	}

	public void setOuterRingColor(int colour, int alpha)
	{
		outerColour = withAlpha(colour, alpha);
	}

	public void setTextColor(int colour, int alpha)
	{
		textColour = withAlpha(colour, alpha);
	}

	/** The colour of the item whose children are shown. */
	public void setSelectedColor(int colour, int alpha)
	{
		selectedColour = withAlpha(colour, alpha);
	}

	public void setOutlineColor(int colour, int alpha)
	{
		borderColour = withAlpha(colour, alpha);
	}

	private static int withAlpha(int colour, int alpha)
	{
		return Color.argb(alpha, Color.red(colour), Color.green(colour), Color.blue(colour));
	}

	public void setCenterCircle(RadialMenuItem item)
	{
		centreItem = item;
	}

	public void setCenterCircleRadius(int radius)
	{
		centreRadius = radius;
	}

	/** The items of the inner ring. */
	public void addMenuEntry(List menuItems)
	{
		items.clear();
		items.addAll(menuItems);
	}

	/** Hides the menu. */
	public void dismiss()
	{
		expanded = null;
		setVisibility(View.GONE);
	}

	private static RadialMenuItem itemAt(List<RadialMenuItem> ring, double angle)
	{
		return ring.isEmpty() ? null : ring.get((int) (angle * ring.size() / 360) % ring.size());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		double dx = event.getX() - x;
		double dy = event.getY() - y;
		double distance = Math.hypot(dx, dy);
		int reach = expanded != null ? outerMax : innerMax;
		if (distance > reach)
			return false;
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
		RadialMenuItem item = null;
		if (distance <= centreRadius)
			item = centreItem;
		else if (distance >= innerMin && distance <= innerMax)
			item = itemAt(items, angle);
		else if (expanded != null && distance >= outerMin)
			item = itemAt(expanded.children, angle);
		if (item != null && !item.children.isEmpty())
		{
			expanded = item;
			invalidate();
		}
		else if (item != null && item.listener != null)
		{
			item.listener.execute();
		}
		return true;
	}

	private void drawRing(Canvas canvas, List<RadialMenuItem> ring, int min, int max, int colour)
	{
		RectF oval = new RectF(x - (min + max) / 2f, y - (min + max) / 2f,
				x + (min + max) / 2f, y + (min + max) / 2f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(max - min);
		for (int i = 0; i < ring.size(); i++)
		{
			float sweep = 360f / ring.size();
			float start = i * sweep - 90;
			RadialMenuItem item = ring.get(i);
			paint.setColor(item == expanded ? selectedColour : colour);
			canvas.drawArc(oval, start, sweep - 2, false, paint);
			double middle = Math.toRadians(start + sweep / 2);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColour);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(item.label != null ? item.label : item.name,
					(float) (x + Math.cos(middle) * (min + max) / 2),
					(float) (y + Math.sin(middle) * (min + max) / 2), paint);
			paint.setStyle(Paint.Style.STROKE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		drawRing(canvas, items, innerMin, innerMax, innerColour);
		if (expanded != null)
			drawRing(canvas, expanded.children, outerMin, outerMax, outerColour);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(centreColour);
		canvas.drawCircle(x, y, centreRadius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(borderColour);
		canvas.drawCircle(x, y, centreRadius, paint);
	}
}
