/*
 * Shows a placeholder made of an image and a text. It inflates its own layout, styles it from XML
 * attributes, and offers setters to change the text or image later.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.krunner.R;

/**
 * 描述：没有数据的时候列表中占位View
 */

public class NoDataView extends RelativeLayout {
    private ImageView imageView;
    private TextView textView;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //将布局文件加载到当前View中
        View view = View.inflate(context, R.layout.layout_no_data_view,null);
        imageView = (ImageView) view.findViewById(R.id.no_data_img);
        textView = (TextView) view.findViewById(R.id.no_data_text);
        addView(view);
        //自定义属性图片、文字和文字颜色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
        // Indexes 0, 1 and 2 are positions in the NoDataView styleable array (text, color and
        // image), so they must match the order in which its attributes are declared. A missing
        // image gives resource id 0, a missing color keeps the text view's current color, and a
        // missing text gives null.
        int imageId = typedArray.getResourceId(2, 0);
        String text = (String) typedArray.getText(0);
        int color = typedArray.getColor(1, textView.getCurrentTextColor());
        imageView.setImageResource(imageId);
        textView.setText(text);
        textView.setTextColor(color);

    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**------------对外提供的方法---------------*/

    public void setTextView(String str){
        textView.setText(str);
    }
    public void setTextView(int res){
        textView.setText(res);
    }
    public void setImageView(int img){
        imageView.setImageResource(img);
    }
}
