// Stand-in for the ShowCaseView hint view (the library is not served by the registry): a dimmed
// layer over the whole window with a title and a text placed above the view it points at; a touch
// anywhere removes it and goes on to the screen beneath.
package hint;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HintView extends LinearLayout {
    public final View target;
    public int alignMode;
    public int dismissMode;
    public int pointerMode;
    private final TextView titleView;
    private final TextView contentView;

    public HintView(Activity activity, View target) {
        super(activity);
        this.target = target;
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.END);
        setBackgroundColor(0xCC000000);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        int bottom = target.getHeight() + (int) (96 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, bottom);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(22);
        contentView = new TextView(activity);
        contentView.setTextColor(Color.WHITE);
        addView(titleView);
        addView(contentView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return false;
    }
}
