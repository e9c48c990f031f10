/*
 * Custom top bar that inflates a fixed layout with left, middle and right containers plus home,
 * refresh and title text views, and funnels clicks from all of them into one listener. Callers
 * register that listener with setOnClickListener, which stores it rather than attaching it to the
 * frame; onClick then forwards each child click, so the listener tells sources apart by view id.
 * Icon buttons can be added to or removed from the left and right containers at run time, sized
 * from the height of the inflated root.
 */
package com.lornerix.tracking;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopBarView extends FrameLayout implements View.OnClickListener {

    public TopBarView(Context context) {
        super(context);
        onCreate();
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate();
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate();
    }

    private void onCreate() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this frame makes the layout's root its first child, which createImageButton
        // later reads through getChildAt(0).
        View v = inflater.inflate(R.layout.top_bar, this, true);
        leftLayout = v.findViewById(R.id.top_bar_left_layout);
        middleLayout = v.findViewById(R.id.top_bar_middle_layout);
        rightLayout = v.findViewById(R.id.top_bar_right_layout);
        btnHome = v.findViewById(R.id.top_bar_navhome);
        btnRefresh = v.findViewById(R.id.top_bar_refresh);
        titleView = v.findViewById(R.id.top_bar_title_view);

        // 传递事件
        leftLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackText(String str) {
        btnHome.setText(str);
    }

    public void setBtnHome(Typeface type) {
        btnHome.setTypeface(type);
    }

    public void setBtnRefresh(Typeface type) {
        btnRefresh.setTypeface(type);
    }

    private LinearLayout leftLayout;
    private LinearLayout middleLayout;
    private LinearLayout rightLayout;
    private TextView btnHome;
    private TextView btnRefresh;
    private TextView titleView;
    private View.OnClickListener onClickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is only stored here, never set on the frame itself, and it is reached
        // through onClick from the child views wired to this bar.
        onClickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any listener is stored are dropped.
        if (onClickListener != null)
            onClickListener.onClick(v);
    }

    /**
     * 加入图标
     */
    public void addLeft(int imgRes, int viewId) {
        addLeft(createImageButton(imgRes, viewId));
    }

    public void addLeft(View view) {
        if (view == null) {
            return;
        }
        leftLayout.addView(view);
        // Added views report to this bar, so the shared listener finds them by their id.
        view.setOnClickListener(this);
    }

    public void addRight(View view) {
        if (view == null) {
            return;
        }
        rightLayout.addView(view);
        view.setOnClickListener(this);
    }

    public void addRight(int imgRes, int viewId) {
        addRight(createImageButton(imgRes, viewId));
    }

    /**
     * 创建button控件
     *
     * @param viewId 按钮id, 为0时使用imgRes做为id
     */
    private ImageView createImageButton(int imgRes, int viewId) {
        ImageView imgBtn = new ImageView(getContext());
        // A zero id falls back to the drawable resource id, so addRight(icon, 0) can later be
        // found with getRight(icon).
        if (viewId == 0) {
            viewId = imgRes;
        }

        // The side is three quarters of the root's layout height, for example 48 px gives 36; this
        // needs the root height to be a fixed pixel size rather than a wrap or match constant.
        int side = getChildAt(0).getLayoutParams().height * 3 / 4;
        imgBtn.setId(viewId);
        imgBtn.setMaxWidth(side);
        imgBtn.setMaxHeight(side);
        imgBtn.setAdjustViewBounds(true);
        imgBtn.setImageResource(imgRes);
        imgBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgBtn.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        return imgBtn;
    }

    public View getLeft(int btnResId) {
        // Searches only the left container's subtree, so a matching id in the right container is
        // not returned.
        return leftLayout.findViewById(btnResId);
    }

    public View getRight(int btnResId) {
        return rightLayout.findViewById(btnResId);
    }

    public void removeLeft(int btnResId) {
        removeLeft(leftLayout.findViewById(btnResId));
    }

    public void removeLeft(View v) {
        if (v != null) {
            // The listener is cleared before removal so a removed view that is reused elsewhere no
            // longer reports to this bar.
            v.setOnClickListener(null);
            leftLayout.removeView(v);
        }
    }

    public void removeRight(int btnResId) {
        removeRight(rightLayout.findViewById(btnResId));
    }

    public void removeRight(View v) {
        if (v != null) {
            v.setOnClickListener(null);
            rightLayout.removeView(v);
        }
    }
}
