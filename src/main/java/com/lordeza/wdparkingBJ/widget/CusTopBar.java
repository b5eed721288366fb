/*
 * A RelativeLayout title bar whose constructor reads the CusTopBar XML attributes into fields and
 * then builds a centred title and, unless disabled, a left back menu. Public methods then add
 * right-side menus chained leftwards from the right edge, extra left-side buttons, a right icon
 * and click listeners. Right and second-left menu buttons copy the current listener when they are
 * added, so those listeners must be set before the buttons. The back menu and the right icon
 * instead read their listener fields on each click. Every size given in dp goes through
 * UIUtil.dp2px.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.utils.Log;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.UIUtil;

public class CusTopBar extends RelativeLayout {

    /**
     * Minimum size for icon and text menu buttons, set to 48dp in initTopBar; it is zero until
     * then.
     */
    private int mButtonMinWidth;
    private int mButtonMinHeight;
    /**
     * Id of the most recently added right menu; the next one is placed LEFT_OF it, and a value of
     * 0 or less means the next one goes at the parent's right edge.
     */
    private int mLastViewId;

    private TextView mTitleTextView;
    private TextView mLeftMenuTextView;
    /**
     * RelativeLayout params that place the left menu container against the parent's left edge,
     * centred vertically.
     */
    private LayoutParams mLeftMenuLayoutParams;
    private LayoutParams mRightMenuLayoutParams;
    private LayoutParams mTitleLayoutParams;
    /**
     * Tag looked up by setTitleText through findViewWithTag to tell whether the title view already
     * exists.
     */
    private final String TAG_TITLE = "TitleTag";
    private final String TAG_LEFT_MENU_TEXT = "LeftMenuTextTag";
    /**
     * Back menu listener; when null, a click calls CActivityManager's finishActivity() instead.
     */
    private View.OnClickListener mOnMenuLeftClickListener;
    /**
     * Listener copied onto each button added through addLeftMenu at the time it is added.
     */
    private View.OnClickListener mOnMenuLeftClickListener2;
    /**
     * Read at click time by the setRightDrawable container, but copied onto addMenu buttons only
     * when they are added.
     */
    private View.OnClickListener mOnMenuRightClickListener;

    private Context mContext;
    private static final String TAG = CusTopBar.class.getSimpleName();
    //自定义属性//
    private String mTitleText;            //标题文本//
    private int mTitleTextColor = Color.WHITE;          //标题文本颜色//
    /**
     * Treated as sp by createTitleView, so the default gives an 18sp title.
     */
    private int mTitleTextSize = 18;           //标题文本字体大小//
    private boolean mTitleCanClick;       //标题文本是否可点击//

    private boolean mLeftButtonIsShow = true;      //左侧按钮是否显示//
    private Drawable mLeftButtonDrawable;   //左侧按钮图片//
    private String mLeftMenuText;
    /**
     * Stays false unless the XML sets leftMenuTextIsShow; the getBoolean default of true below
     * applies only when the attribute is present.
     */
    private boolean mLeftMenuTextIsShow;
    private ImageView leftButton;
    /**
     * Holds only the button from the latest addMenuLeft(int, OnClickListener) call;
     * setLeftMenuIsVisible2 acts on this one.
     */
    private CImageButton leftMenuButoon2;
    private ImageView rightButton;

    public CusTopBar(Context context) {
        this(context, null);
    }

    public CusTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are resolved from the XML, then the defStyleAttr theme attribute, with no
        // default style resource.
        TypedArray tArray =
                context.obtainStyledAttributes(attrs, R.styleable.CusTopBar, defStyleAttr, 0);

        if (tArray != null) {
            // Iterating over getIndexCount visits only the attributes actually set, so unset ones
            // keep their field initialisers (white 18sp title, left button shown).
            for (int i = 0; i < tArray.getIndexCount(); i++) {
                int attr = tArray.getIndex(i);
                switch (attr) {
                    case R.styleable.CusTopBar_leftButtonDrawable:
                        //左侧按钮图片//
                        mLeftButtonDrawable =
                                tArray.getDrawable(attr);
                        break;
                    case R.styleable.CusTopBar_leftButtonIsShow:
                        //左侧按钮是否显示//
                        mLeftButtonIsShow = tArray.getBoolean(attr, true);
                        break;
                    case R.styleable.CusTopBar_titleCanClick:
                        //标题文本是否可以点击//
                        mTitleCanClick = tArray.getBoolean(attr, false);
                        break;
                    case R.styleable.CusTopBar_titleText:
                        //标题文本//
                        mTitleText = tArray.getString(attr);
                        break;
                    case R.styleable.CusTopBar_titleTextColour:
                        //标题文本颜色//
                        mTitleTextColor =
                                tArray.getColor(attr, Color.WHITE);
                        break;
                    case R.styleable.CusTopBar_titleTextSize:
                        //标题文本大小//
                        mTitleTextSize = tArray.getInteger(attr, 18);
                        break;
                    case R.styleable.CusTopBar_leftMenuText:
                        //左侧菜单名称
                        mLeftMenuText = tArray.getString(attr);
                        break;
                    case R.styleable.CusTopBar_leftMenuTextIsShow:
                        //左侧菜单名称显示
                        mLeftMenuTextIsShow = tArray.getBoolean(attr,true);
                        break;
                }

            }
            // Recycled once the loop ends, because no later step reads the array.
            tArray.recycle();
        }
        // With no leftButtonDrawable attribute, the back arrow resource ic_back is used.
        if (mLeftButtonDrawable == null) {
            mLeftButtonDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_back);
        }
        // Must run after the attribute loop, because createTitleView and createLeftMenuView read
        // the parsed fields.
        initTopBar();
    }


    //初始化界面//
    private void initTopBar() {
        // Replaces any id from layout XML with R.id.topbar.
        setId(R.id.topbar);

        mButtonMinWidth = UIUtil.dp2px(48);
        mButtonMinHeight = UIUtil.dp2px(48);

        createTitleView();

    }

    //创建标题//
    private void createTitleView() {
        // A clickable title becomes a CTextButton with a downward arrow drawn at its right. The
        // bounds must be set because setCompoundDrawables, unlike the IntrinsicBounds variant,
        // draws using the drawable's existing bounds.
        if (mTitleCanClick) {
            mTitleTextView = new CTextButton(getContext()); //可点击//
            Drawable allowBottomDw = getResources().getDrawable(R.mipmap.ic_arrow_bottom);
            allowBottomDw.setBounds(0, 0, allowBottomDw.getMinimumWidth(), allowBottomDw.getMinimumHeight());
            mTitleTextView.setCompoundDrawables(null, null, allowBottomDw, null);
        } else {
            mTitleTextView = new TextView(getContext()); //不可点击;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mTitleTextView.setId(R.id.topbar_title);
        mTitleTextView.setText(mTitleText);
        mTitleTextView.setTextColor(mTitleTextColor);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTitleTextView.setSingleLine(true);
        //限制文字长度//
        mTitleTextView.setMaxWidth((wm.getDefaultDisplay().getWidth() / 3) * 2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTag(TAG_TITLE);

        mTitleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTitleLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        // Adding the title is followed by building the left menu, so each call of this method also
        // rebuilds the back menu.
        addView(mTitleTextView, mTitleLayoutParams);

        //创建左侧按钮//

        createLeftMenuView();


    }

    //创建左侧按钮//
    private void createLeftMenuView() {
        Log.logi(TAG,"mLeftButtonIsShow="+mLeftButtonIsShow);
        if (mLeftButtonIsShow) {

            // The container holds the icon and the optional label so both share one click target.
            CLinearLayout leftMenuLayout = new CLinearLayout(getContext());
            LinearLayout.LayoutParams leftMenuLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftMenuLayoutParams.leftMargin = UIUtil.dp2px(12);
            // These LinearLayout params are replaced when addView below supplies
            // mLeftMenuLayoutParams, so the 12dp margin that takes effect is the one in
            // mLeftMenuLayoutParams.
            leftMenuLayout.setLayoutParams(leftMenuLayoutParams);
            leftMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
            leftMenuLayout.setGravity(Gravity.CENTER_VERTICAL);
            leftMenuLayout.setId(R.id.topbar_menu_left);


            leftButton = new ImageView(getContext());
            leftButton.setImageDrawable(mLeftButtonDrawable);

            mLeftMenuLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mLeftMenuLayoutParams.leftMargin = UIUtil.dp2px(12);
            mLeftMenuLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
            mLeftMenuLayoutParams.addRule(CENTER_VERTICAL, TRUE);
            leftMenuLayout.addView(leftButton);

            // The label is created only when there is text and leftMenuTextIsShow was set;
            // otherwise mLeftMenuTextView stays null and setLeftMenuText has nothing to update.
            if (!StringUtil.isEmpty(mLeftMenuText) && mLeftMenuTextIsShow) {
                mLeftMenuTextView = new TextView(getContext());
                mLeftMenuTextView.setText(mLeftMenuText);
                mLeftMenuTextView.setTextColor(Color.WHITE);
                mLeftMenuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mLeftMenuTextView.setSingleLine(true);
                mLeftMenuTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                mLeftMenuTextView.setGravity(Gravity.CENTER);
                mLeftMenuTextView.setTag(TAG_LEFT_MENU_TEXT);
                leftMenuLayout.addView(mLeftMenuTextView);
            }

            leftMenuLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read on each click, so setOnMenuLeftClickListnener
                    // works before or after creation, and setting null brings back the
                    // finishActivity fallback.
                    if (mOnMenuLeftClickListener == null) {
                        CActivityManager.getInstance().finishActivity();
                    } else {
                        mOnMenuLeftClickListener.onClick(view);
                    }
                }
            });
            addView(leftMenuLayout, mLeftMenuLayoutParams);
            // Called only after the container has been added to the bar.
            UIUtil.expendTouchArea(leftMenuLayout, UIUtil.dp2px(24));


        }
    }

    //创建右侧菜单布局参数//
    private LayoutParams getRightMenuLayoutParams(int verb, int anchor) {
        // Builds wrap-content params centred vertically, plus one extra rule. For parent-edge
        // verbs the anchor passed is TRUE, for example (ALIGN_PARENT_RIGHT, TRUE); for sibling
        // verbs it is a view id. addLeftMenu also uses it.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL, TRUE);
        params.addRule(verb, anchor);
        return params;
    }

    //设置标题//
    public CusTopBar setTitleText(int resId) {
        // The resource id is resolved to a string and passed on to the String overload.
        return setTitleText(getContext().getString(resId));
    }

    //设置标题图标//
    public CusTopBar setTitleRightDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Explicit bounds are needed for setCompoundDrawables. This drawable takes the title's
        // only right-hand slot, so it replaces the arrow that a clickable title gets.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleTextView.setCompoundDrawablePadding(UIUtil.dp2px(4));
        mTitleTextView.setCompoundDrawables(null, null, drawable, null);
        return this;
    }

    //设置右侧图标//
    public void setRightDrawable(int resId) {

        // A resId of 0 does nothing. Each nonzero call adds another container with the id
        // topbar_menu_right.
        if (resId != 0) {

            CLinearLayout rightMenuLayout = new CLinearLayout(getContext());
            LinearLayout.LayoutParams rightMenuLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightMenuLayoutParams.leftMargin = UIUtil.dp2px(12);
            rightMenuLayout.setLayoutParams(rightMenuLayoutParams);
            rightMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
            rightMenuLayout.setGravity(Gravity.CENTER_VERTICAL);
            rightMenuLayout.setId(R.id.topbar_menu_right);

            rightButton = new ImageView(getContext());
            Drawable drawable = getResources().getDrawable(resId);
            rightButton.setImageDrawable(drawable);

            mRightMenuLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mRightMenuLayoutParams.rightMargin = UIUtil.dp2px(12);
            mRightMenuLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
            mRightMenuLayoutParams.addRule(CENTER_VERTICAL, TRUE);
            rightMenuLayout.addView(rightButton);

            rightMenuLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click with no right listener set does nothing.
                    if (mOnMenuRightClickListener != null) {
                        mOnMenuRightClickListener.onClick(view);
                    }
                }
            });
            addView(rightMenuLayout, mRightMenuLayoutParams);
            UIUtil.expendTouchArea(rightMenuLayout, UIUtil.dp2px(24));
        }
    }

    public CusTopBar setTitleText(String titleText) {
        this.mTitleText = titleText;
        // When no title view exists yet, one is built, together with a left menu; otherwise only
        // the text of the existing view is changed.
        if (findViewWithTag(TAG_TITLE) == null) {
            createTitleView();
        } else {
            mTitleTextView.setText(titleText);
        }
        return this;
    }

    /**
     * 设置左侧菜单名称
     */
    public void setLeftMenuText(int resId) {
        setLeftMenuText(getContext().getString(resId));
    }


    /**
     * 设置左侧菜单名称
     */
    public void setLeftMenuText(String text) {
        // Empty text, or a label that was never created at construction, leaves the bar unchanged.
        if (!StringUtil.isEmpty(text) && null != mLeftMenuTextView) {
            mLeftMenuTextView.setText(text);
        }
    }

    /**
     * 设置标题栏左侧按钮是否可见
     */
    public void setLeftMenuIsVisible(boolean isVisible) {
        // Visibility is switched on the icon's parent, the left menu container, so the icon and
        // its label show or hide together. When no left menu was ever built, showing it creates
        // one.
        if (isVisible) {
            if (leftButton != null) {
                if (((View) leftButton.getParent()).getVisibility() == GONE) {
                    ((View) leftButton.getParent()).setVisibility(VISIBLE);
                }
            } else {
                mLeftButtonIsShow = true;
                createLeftMenuView();
            }
        } else {
            // Hiding with no left menu built does nothing.
            if (leftButton != null && ((View) leftButton.getParent()).getVisibility() == VISIBLE) {
                ((View) leftButton.getParent()).setVisibility(GONE);
            }
        }
    }

    /**
     * 设置标题栏第二个左侧按钮是否可见
     */
    public void setLeftMenuIsVisible2(boolean isVisible) {
        if (isVisible) {
            // Affects only the last button added through addMenuLeft(int, OnClickListener); it
            // does nothing before that call.
            if (leftMenuButoon2 != null) {
                if (leftMenuButoon2.getVisibility() == GONE) {
                    leftMenuButoon2.setVisibility(VISIBLE);
                }
            }
        } else {
            if (leftMenuButoon2 != null && leftMenuButoon2.getVisibility() == VISIBLE) {
                leftMenuButoon2.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置标题栏左侧按钮
     */
    public void addMenuLeft(View view) {
        // Placed to the right of the back menu container, with a 24dp gap from it.
        LayoutParams layoutParams = getLeftMenuLayoutParams(RIGHT_OF, R.id.topbar_menu_left);
        layoutParams.leftMargin = UIUtil.dp2px(24);
        view.setLayoutParams(layoutParams);

        addView(view);
    }

    //通过资源ID进行设置//
    public View addMenuLeft(int iconResId, OnClickListener listener) {
        // Each call replaces the stored reference, so earlier second-left buttons are no longer
        // reached by setLeftMenuIsVisible2.
        leftMenuButoon2 = new CImageButton(getContext());
        leftMenuButoon2.setImageResource(iconResId);
        leftMenuButoon2.setMinimumWidth(mButtonMinWidth);
        leftMenuButoon2.setMinimumHeight(mButtonMinHeight);
        leftMenuButoon2.setOnClickListener(listener);
        addMenuLeft(leftMenuButoon2);
        Log.logi(TAG, "leftMenuButoon2");
        return leftMenuButoon2;
    }



    //创建左侧菜单按钮布局参数//
    private LayoutParams getLeftMenuLayoutParams(int verb, int anchor) {
        // Same rules as getRightMenuLayoutParams: centred vertically, plus one extra rule.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL, TRUE);
        params.addRule(verb, anchor);
        return params;
    }

    //添加菜单//
    private void addMenu(View view) {
        LayoutParams rightLayoutParams;
        // Menus chain right to left. With ids a then b, a is aligned to the parent's right and b
        // is placed LEFT_OF a. A view whose id is 0 or less resets the chain to the right edge.
        if (mLastViewId > 0) {
            rightLayoutParams = getRightMenuLayoutParams(LEFT_OF, mLastViewId);
        } else {
            rightLayoutParams = getRightMenuLayoutParams(ALIGN_PARENT_RIGHT, TRUE);
        }
        //设置右侧的边距//
        rightLayoutParams.rightMargin = UIUtil.dp2px(10);
        mLastViewId = view.getId();
        // The listener is copied now, so setOnMenuRightClickListener has to be called before this
        // for the button to receive it.
        bindRightMenuClickListener(view);
        addView(view, rightLayoutParams);
    }

    //添加左侧菜单//
    private void addLeftMenu(View view) {
        LayoutParams lefrLayoutParams;
        // Each view added here gets the same parent-left rule and 10dp margin, with no chaining to
        // earlier left buttons.
        lefrLayoutParams = getRightMenuLayoutParams(ALIGN_PARENT_LEFT, TRUE);
        //设置左侧的边距//
        lefrLayoutParams.leftMargin = UIUtil.dp2px(10);
        // Only a listener set beforehand through setsetOnMenuLeftClickListnener2 is attached.
        bindLeftMenuClickListener(view);
        addView(view, lefrLayoutParams);
    }

    //添加图标按钮菜单//
    public View addMenu(int viewId, int iconResId) {
        // The caller supplies the id, which becomes mLastViewId and anchors the next menu, so it
        // should be positive for the chain to continue.
        CImageButton button = new CImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(iconResId);
        button.setMinimumWidth(mButtonMinWidth);
        button.setMinimumHeight(mButtonMinHeight);
        addMenu(button);
        return button;
    }

    //添加文本菜单//
    public View addMenu(int viewId, String text) {
        CTextButton button = new CTextButton(getContext());
        button.setId(viewId);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.WHITE);
        button.setMinimumWidth(mButtonMinWidth);
        button.setMinimumHeight(mButtonMinHeight);
        addMenu(button);
        return button;
    }

    //添加按钮的菜单//
    private void addMenuButton(View view) {
        addMenu(view);
    }

    //添加左侧按钮的菜单//
    private void addMenuLeftButton(View view) {
        addLeftMenu(view);
    }

    //添加按钮//
    public View addMenuButton(int viewId, String text) {
        // Defaults to the text_black colour resource on the bg_shape_corner_blue background.
        return addMenuButton(viewId, text, R.color.text_black, R.drawable.bg_shape_corner_blue);
    }

    //添加左侧按钮//
    public View addMenuLeftButton(int viewId, String text) {
        return addMenuLeftButton(viewId, text, R.color.text_black, R.drawable.bg_shape_corner_blue);
    }

    public View addMenuButton(int viewId, String text, int textColor, int backgroundResId) {
        CTextButton button = new CTextButton(getContext());
        button.setId(viewId);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // textColor is a colour resource id resolved through ContextCompat, not a colour value.
        button.setTextColor(ContextCompat.getColor(mContext, textColor));
        button.setBackgroundResource(backgroundResId);
        // Unlike the addMenu text buttons, no 48dp minimum size is set; padding and background set
        // the size.
        button.setPadding(UIUtil.dp2px(8), UIUtil.dp2px(4), UIUtil.dp2px(8), UIUtil.dp2px(4));
        addMenuButton(button);
        return button;
    }

    public View addMenuLeftButton(int viewId, String text, int textColor, int backgroundResId) {
        CTextButton button = new CTextButton(getContext());
        button.setId(viewId);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // As in addMenuButton, textColor must be a colour resource id.
        button.setTextColor(ContextCompat.getColor(mContext, textColor));
        button.setBackgroundResource(backgroundResId);
        button.setPadding(UIUtil.dp2px(8), UIUtil.dp2px(4), UIUtil.dp2px(8), UIUtil.dp2px(4));
        Log.logi(TAG,"addmenuLeft-------->1");
        addMenuLeftButton(button);
        return button;
    }

    //注册右侧按钮菜单点击监听//
    private void bindRightMenuClickListener(View view) {
        if (mOnMenuRightClickListener != null) {
            view.setOnClickListener(mOnMenuRightClickListener);
        }
    }

    //注册左侧按钮菜单点击监听
    private void bindLeftMenuClickListener(View view) {
        // With no listener set, the button keeps no click handler.
        if (mOnMenuLeftClickListener2 != null) {
            view.setOnClickListener(mOnMenuLeftClickListener2);
        }
    }

    //托管左侧按钮点击监听
    public void setsetOnMenuLeftClickListnener2(OnClickListener listnener) {
        Log.logi(TAG,"setOnMenuLeftClickListnener2");
        // Affects only left buttons added after this call.
        this.mOnMenuLeftClickListener2 = listnener;

    }




    //托管左侧按钮点击监听
    public void setOnMenuLeftClickListnener(OnClickListener listnener) {
        Log.logi(TAG,"setOnMenuLeftClickListnener");
        this.mOnMenuLeftClickListener = listnener;
    }



    //托管右侧按钮点击监听//
    public void setOnMenuRightClickListener(OnClickListener listener) {
        // The setRightDrawable container sees the new value at its next click, but buttons already
        // added through addMenu keep the listener they were given.
        this.mOnMenuRightClickListener = listener;

    }

    //托管标题点击监听//
    public void setOnTitleClickListener(OnClickListener listener) {
        // mTitleTextView is created in the constructor, so this can be called at any time after
        // construction.
        mTitleTextView.setOnClickListener(listener);
    }
}
