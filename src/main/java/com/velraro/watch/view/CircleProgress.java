/*
 * Draws a circular gauge: a track arc, a gradient-colored progress arc over it, and centered
 * value, hint and unit text. The constructor reads styled attributes, builds the five paints and
 * starts the first value animation through setValue. onSizeChanged derives the radius, center, arc
 * bounds, text baselines and sweep-gradient shader from the view size. onDraw reads those fields
 * every frame, so drawing before the first size change uses a zero center and an empty arc
 * rectangle. setValue animates from the current animatedProgress toward value divided by maxValue
 * and hands each update to a listener that receives this view, while onDraw scales
 * animatedProgress by sweepAngle.
 */
package com.velraro.watch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.velraro.watch.R;

import kotlin.math.MathKt;

import app.widget.CircleProgressUpdateListener;

import java.util.Locale;

public class CircleProgress extends View {
    /** 动画执行时长 */
    public long animTime;
    /** 开启抗锯齿 */
    public boolean antiAlias;
    /** 默认尺寸 */
    public int defaultSize;
    /** 渐变颜色列表 */
    public int[] gradientColors;
    /** 内容提示文字 */
    public CharSequence hint;
    /** 内容提示文字画笔 */
    public TextPaint hintPaint;
    /** 内容提示文字颜色 */
    public int hintColor;
    /** 内容提示文字大小 */
    public float hintSize;
    /** 最大值 */
    public float maxValue;
    /** 值格式 */
    public String valueFormat;
    /** 保留小数位数 */
    public int precision;
    /** 进度条背景颜色 */
    public int trackColor;
    /**
     * 起始角度，顺时针方向为正角度。
     * 0°为圆的最右边，180°为圆最左边，270°为圆正上方，90°为圆正下方
     */
    public float startAngle;
    /** 值变化动画 */
    public ValueAnimator animator;
    /** 单位文字 */
    public CharSequence unit;
    /** 单位文字画笔 */
    public TextPaint unitPaint;
    /** 单位文字颜色 */
    public int unitColor;
    /** 单位文字尺寸 */
    public float unitSize;
    /** 当前值 */
    public float value;
    /** 当前值画笔 */
    public TextPaint valuePaint;
    /** 当前值字体颜色 */
    public int valueColor;
    /** 当前值文字尺寸 */
    public float valueSize;
    /** 进度条画笔 */
    public Paint progressPaint;
    /** 绘制进度的圆弧扫过的角度 */
    public float sweepAngle;
    /** 进度条宽度 */
    public float progressWidth;
    /** 进度背景画笔 */
    public Paint trackPaint;
    /** 进度条背景宽度 */
    public float trackWidth;
    /** 值动画进度 */
    public float animatedProgress;
    /** 上下文 */
    public Context context;
    /** 当前值文字基线中心坐标y */
    public float valueY;
    /** hint和unit文本上下偏移系数 */
    public float textOffsetPercentInRadius;
    /** 单位文字基线中心坐标y */
    public float unitY;
    /** 内容提示文字基线中心坐标y */
    public float hintY;
    /** 外切正方形 */
    public android.graphics.RectF arcRect;
    /** 绘制半径 */
    public float radius;
    /** 中心点 */
    public android.graphics.Point center;
    {
        // Three opaque default gradient colors, used when no gradient array attribute is given;
        // this runs before the constructor body, so the attribute branch below can overwrite them.
        this.gradientColors = new int[]{0xff00ff00, 0xffffff00, 0xffff0000};
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // Fallback side length of 150 dp converted to pixels, e.g. 300 px at density 2; onMeasure
        // uses it for AT_MOST and UNSPECIFIED specs.
        defaultSize = MathKt.roundToInt(150 * metrics.density);

        // Placeholder animator so setValue finds one to cancel on the first call; setValue
        // replaces it.
        animator = new android.animation.ValueAnimator();
        arcRect = new android.graphics.RectF();
        center = new android.graphics.Point();

        // Attributes are read by index into the CircleProgress styleable, so the indices below
        // must follow that array's order; each default applies when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        animTime = a.getInt(0, 1000);
        antiAlias = a.getBoolean(1, true);
        int gradientArrayId = a.getResourceId(2, 0);//渐变数组
        progressWidth = a.getDimension(3, 15);//进度条宽度
        trackColor = a.getColor(4, Color.WHITE);//进度条背景颜色
        trackWidth = a.getDimension(5, 15);//进度条背景宽度
        hint = a.getString(6);
        hintColor = a.getColor(7, Color.BLACK);
        hintSize = a.getDimension(8, 15);
        maxValue = a.getFloat(9, 100);
        precision = a.getInt(10, 0);
        // Format pattern built from precision, e.g. precision 2 gives "%.2f", which onDraw applies
        // to value; setPrecision rebuilds it the same way.
        valueFormat = "%." + precision + "f";
        startAngle = a.getFloat(11, 270);
        sweepAngle = a.getFloat(12, 360);
        textOffsetPercentInRadius = a.getFloat(13, 0.33f);
        unit = a.getString(14);
        unitColor = a.getColor(15, Color.BLACK);
        unitSize = a.getDimension(16, 30);
        value = a.getFloat(17, 50);
        valueColor = a.getColor(18, Color.BLACK);
        valueSize = a.getDimension(19, 15);
        if (0 != gradientArrayId) {//如果设置了渐变颜色数组值,赋值
            try {
                final int[] intArray = getResources().getIntArray(gradientArrayId);
                // An empty int array makes the resource be read as a single color, and a single
                // color is doubled, because SweepGradient needs at least two colors.
                if (0 == intArray.length) {
                    final int color = getResources().getColor(gradientArrayId);
                    this.gradientColors = new int[]{color, color};
                } else if (1 == intArray.length) {
                    this.gradientColors = new int[]{intArray[0], intArray[0]};
                } else {
                    this.gradientColors = intArray;
                }
            } catch (Resources.NotFoundException e) {
                // Lookup failures are rethrown as a new NotFoundException with a fixed message.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }
        // Recycling hands the TypedArray back, so no attribute may be read after this point.
        a.recycle();

        //内容提示文字画笔
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        //当前值画笔
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //单位文字画笔
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        //进度条画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //背景画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(antiAlias);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // Starts the first animation from animatedProgress 0 toward value / maxValue, e.g. the
        // defaults 50 of 100 animate toward 0.5.
        setValue(value);
    }

    /**
     * 获取绘制文字时文字中心点偏移距离(基于baseline的中心)
     *
     * @param paint 文字画笔
     * @return 画布偏移距离
     */
    public static float textCenterOffset(android.text.TextPaint paint) {
        final android.graphics.Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so this is half the visible glyph height
        // measured from the baseline; e.g. ascent -20 and descent 5 give 7.5, and a baseline
        // placed 7.5 below a center line centers the text on that line.
        return (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
    }

    /**
     * 获取动画执行时长
     *
     * @return 动画执行时长
     */
    public long getAnimTime() {
        return animTime;
    }

    /**
     * 设置动画执行时长
     *
     * @param animTime 动画执行时长
     */
    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /**
     * 对外接口，获取渐变颜色组
     *
     * @return 渐变颜色列表
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    /**
     * 设置渐变颜色组（渐变颜色数组）
     *
     * @param gradientColors 渐变颜色组
     */
    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // The shader is centered on the current center field, which is (0, 0) until onSizeChanged
        // first runs, and onSizeChanged rebuilds it from gradientColors. An array shorter than two
        // colors throws here.
        final android.graphics.SweepGradient gradient = new android.graphics.SweepGradient(center.x, center.y, gradientColors, null);
        progressPaint.setShader(gradient);
    }

    /**
     * 获取提示文字内容
     *
     * @return 提示信息
     */
    public CharSequence getHint() {
        return hint;
    }

    /**
     * 设置提示文字内容
     *
     * @param hint 提示信息
     */
    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /**
     * 获取属性的最大值
     *
     * @return 最大值
     */
    public float getMaxValue() {
        return maxValue;
    }

    /**
     * 设置属性的最大值
     *
     * @param maxValue 最大值
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 获取数值小数点后的精度（位数）
     *
     * @return 精度
     */
    public int getPrecision() {
        return precision;
    }

    /**
     * 设置绘制时的附加值精度,决定小数点后显示的位数
     *
     * @param precision 精度
     */
    public void setPrecision(int precision) {
        this.precision = precision;
        this.valueFormat = "%." + precision + "f";
    }

    /**
     * 获取用于描述属性值的单位
     *
     * @return 单位
     */
    public CharSequence getUnit() {
        return unit;
    }

    /**
     * 设置用于描述属性值的单位
     *
     * @param unit 单位
     */
    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    /**
     * 对外接口，获取value值
     *
     * @return 附加值需要显示的属性值
     */
    public float getValue() {
        return value;
    }

    /**
     * 设置属性值<br>
     * 如果设置的数值大于最大值，则显示的值为最大值
     *
     * @param value 需要显示的属性值
     */
    public void setValue(float value) {

        float localMaxValue = maxValue;
        float localValue = value;
        // Values above maxValue are clamped, e.g. 150 of 100 becomes a target of 1.0; values below
        // zero are not raised. A maxValue of 0 makes the ratio NaN or infinite.
        if (value > maxValue) {
            localValue = localMaxValue;
        }

        if (animator != null) {
            // Cancelling the running animation first keeps two animators from driving the same
            // view at once.
            animator.cancel();
        }
        // Starting from the current animatedProgress lets the arc continue from where it is now
        // instead of jumping back to 0.
        animator = android.animation.ValueAnimator.ofFloat(animatedProgress, localValue / localMaxValue);
        // Duration is read at this point, so setAnimTime affects only later setValue calls.
        animator.setDuration(animTime);
        // Each new animator gets its own listener bound to this view; per-frame handling happens
        // in that listener.
        animator.addUpdateListener(new CircleProgressUpdateListener(this));
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制可变参数值
        final String valueStr = String.format(Locale.ENGLISH, valueFormat, value);
        canvas.drawText(valueStr, center.x, valueY, valuePaint);

        if (!TextUtils.isEmpty(hint)) {
            // 提示文字超过6个字符时，前6个字符画在提示位置，其余画在单位位置
            String hintText = hint.toString();
            final String unitText;
            // Example: a nine-character hint "ABCDEFGHI" draws "ABCDEF" at hintY and "GHI" at
            // unitY, while a hint of six characters or fewer leaves the unit line empty.
            if (hint.length() > 6) {
                unitText = hintText.substring(6, hintText.length());
                hintText = hintText.substring(0, 6);
            } else {
                unitText = "";
            }
            if (null != hint) {
                canvas.drawText(hintText, center.x, hintY, hintPaint);
            }
            // The unit field only decides whether the second line is drawn; the text drawn there
            // comes from the hint.
            if (null != this.unit) {
                canvas.drawText(unitText, center.x, unitY, unitPaint);
            }
        }

        // save and restore bracket the rotation so drawing done later on this canvas is not
        // rotated.
        canvas.save();
        float progress = sweepAngle * animatedProgress;//扫过角度
        canvas.rotate(startAngle, center.x, center.y);//旋转画布到起始角度
        // With the canvas rotated, angle 0 here is startAngle. Example: sweepAngle 360 and
        // animatedProgress 0.5 give progress 180; the track starts at 180° and sweeps 182°, ending
        // at 362° (that is, 2°), and the progress arc then covers 2° to 182°, drawn second so it
        // lies over the track.
        canvas.drawArc(arcRect, progress, sweepAngle - progress + 2, false, trackPaint);
        canvas.drawArc(arcRect, 2, progress, false, progressPaint);//从2°处绘制进度


        canvas.restore();

    }

    @Override
    public final void onMeasure(int width, int height) {
        super.onMeasure(width, height);

        int widthMode = View.MeasureSpec.getMode(width);
        int widthSize = View.MeasureSpec.getSize(width);
        // EXACTLY takes the given size, AT_MOST caps defaultSize by the limit, and UNSPECIFIED
        // uses defaultSize; e.g. AT_MOST 200 with defaultSize 300 gives 200.
        int measuredWidth = widthMode == View.MeasureSpec.EXACTLY ? widthSize
                : (widthMode == View.MeasureSpec.AT_MOST ? Math.min(defaultSize, widthSize) : defaultSize);

        int heightMode = View.MeasureSpec.getMode(height);
        int heightSize = View.MeasureSpec.getSize(height);
        int measuredHeight = heightMode == View.MeasureSpec.EXACTLY ? heightSize
                : (heightMode == View.MeasureSpec.AT_MOST ? Math.min(defaultSize, heightSize) : defaultSize);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // The int cast applies to the max before doubling, so widths 15 and 15 give 30, one full
        // stroke width of room reserved around the circle.
        final int size = (int) Math.max(this.progressWidth, trackWidth) * 2;
        //宽与高中较小的那个
        float minWidthHeight =
                Math.min(width - getPaddingLeft() - getPaddingRight() - size, height - getPaddingTop()
                        - getPaddingBottom() - size);

        //半径
        radius = (int) minWidthHeight / 2;

        // 中心点坐标
        center.x = width / 2;
        center.y = height / 2;
        float maxStrokeWidth = Math.max(this.progressWidth, trackWidth);

        // Example with no padding, a 300 x 300 view and 15 px strokes: the smaller side is 270,
        // radius 135 (the int cast truncates before halving), center (150, 150), and the rect
        // spans 7.5 to 292.5, so a stroke centered on the rect's edge reaches 0 and 300.
        arcRect.left = center.x - radius - maxStrokeWidth / 2;
        arcRect.top = center.y - radius - maxStrokeWidth / 2;
        arcRect.right = center.x + radius + maxStrokeWidth / 2;
        arcRect.bottom = center.y + radius + maxStrokeWidth / 2;

        // Each baseline is shifted by textCenterOffset so its text is centered vertically on the
        // target y.
        valueY = center.y + CircleProgress.textCenterOffset(valuePaint);
        // The hint line sits textOffsetPercentInRadius of the radius above center and the unit
        // line the same distance below, e.g. 0.33 × 135 ≈ 44.6 px, and both are then moved down by
        // a further 50.
        hintY = center.y - radius * textOffsetPercentInRadius + textCenterOffset(hintPaint) + 50;
        unitY = center.y + radius * textOffsetPercentInRadius + textCenterOffset(unitPaint) + 50;

        //渐变色
        final android.graphics.SweepGradient gradient = new android.graphics.SweepGradient(center.x, center.y, gradientColors, null);
        // Rebuilt on each size change so the sweep gradient stays centered on the new center.
        progressPaint.setShader(gradient);
    }
}
