// Stand-in for the Android support library's PagerAdapter, which no reachable registry serves:
// it hands on to the framework's own internal PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
