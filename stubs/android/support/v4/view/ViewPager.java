// Stand-in for the Android support library's ViewPager, which no reachable registry serves:
// it hands on to the framework's own internal ViewPager, which pages and swipes for real.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The internal ViewPager keeps one listener: enough for the one listener that the app adds.
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        setOnPageChangeListener(listener);
    }
}
