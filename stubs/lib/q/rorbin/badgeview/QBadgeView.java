// Stand-in for the BadgeView library's badge: draws the number in a red pill over its target (the target's overlay).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Unlike the library's badge, which is a View placed over its target, this stub is a Drawable in
 * the target's overlay, resized on each layout of the target.
 */
public class QBadgeView extends Drawable implements Badge {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float textSize, offsetX, offsetY;

    public QBadgeView(Context context) {
        this.context = context;
        textSize = px(TypedValue.COMPLEX_UNIT_SP, 11);
        offsetX = offsetY = px(TypedValue.COMPLEX_UNIT_DIP, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View target) {
        target.getOverlay().add(this);
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t));
        return this;
    }

    @Override
    public void setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidateSelf();
    }

    @Override
    public int getBadgeNumber() { return number; }

    @Override
    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
    }

    @Override
    public void setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size;
        invalidateSelf();
    }

    @Override
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, offsetX) : offsetX;
        this.offsetY = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, offsetY) : offsetY;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Zero or below draws nothing here, while the library shows a plain dot for a negative
        // number and hides the badge only at zero.
        if (number <= 0) return;
        String text = number > 99 ? "99+" : String.valueOf(number);
        paint.setTextSize(textSize);
        float h = textSize * 1.4f, w = Math.max(paint.measureText(text) + textSize * 0.6f, h);
        Rect out = new Rect();
        Gravity.apply(gravity, (int) w, (int) h, getBounds(), (int) offsetX, (int) offsetY, out, getLayoutDirection());
        paint.setColor(Color.rgb(0xe8, 0x4e, 0x40));
        canvas.drawRoundRect(new RectF(out), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
