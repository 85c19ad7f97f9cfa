// Media3's Cue under its lost name: SetSubtitleCuesCoroutine called its private seventeen-argument constructor; the
// same fields go through Cue.Builder here (a window colour only when it is set, as the constructor keeps it).
package y1;

import android.graphics.Bitmap;
import android.text.Layout;

import androidx.media3.common.text.Cue;

public final class b_2 {
    private b_2() {
    }

    public static Cue cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
            Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
            int verticalType, float shearDegrees) {
        Cue.Builder builder = new Cue.Builder();
        if (text != null) builder.setText(text);
        if (bitmap != null) builder.setBitmap(bitmap);
        builder.setTextAlignment(textAlignment)
                .setMultiRowAlignment(multiRowAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setTextSize(textSize, textSizeType)
                .setSize(size)
                .setBitmapHeight(bitmapHeight)
                .setVerticalType(verticalType)
                .setShearDegrees(shearDegrees);
        if (windowColorSet) builder.setWindowColor(windowColor);
        return builder.build();
    }
}
