package b.b.a.a;

import android.app.Activity;

/**
 * Stand-in for the map library's map activity, the base of an activity that shows a map view.
 * The stand-in map view needs no life-cycle help, so this is a plain Activity.
 */
public class d extends Activity
{
}
